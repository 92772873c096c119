/*
 * Wraps a promotion link response: a text code and a DataBean with one code_url string and the
 * user's avatar inside its own UserInfoBean.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 我的推广链接 (act=user/getPromotionUrl)
 */
public class DistributionPromotionBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The link is returned as given, and this class does no URL parsing or checks.
         */
        private String code_url;
        private UserInfoBean user_info;

        public String getCode_url() {
            return code_url;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
