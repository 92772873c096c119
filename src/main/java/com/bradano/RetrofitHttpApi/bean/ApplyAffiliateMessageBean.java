/*
 * Holds the data for the affiliate application page: an int status code, a message, and a DataBean
 * bundling ad entries, one article body and the user's application fields. Every field is
 * read-only through its getter, reads null when absent, and code reads 0 when absent.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 申请分销页面信息 (act=user/applyAffiliateMessage)
 */
public class ApplyAffiliateMessageBean {
    /**
     * The code is an int here, so a missing key reads as 0, which cannot be told apart from a real
     * 0 status.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a list of AdBean, and each AdBean exposes only its ad_code string.
         */
        private List<AdBean> ad;
        private ArticleBean article;
        private UserInfoBean user_info;

        public List<AdBean> getAd() {
            return ad;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class AdBean {
            private String ad_code;

            public String getAd_code() {
                return ad_code;
            }
        }

        public static class ArticleBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class UserInfoBean {
            /**
             * Status stays a raw string, and this class does no decoding of its values.
             */
            private String affiliate_status;
            private String affiliate_real_name;
            private String affiliate_address;
            private String affiliate_message;
            private String affiliate_mobile;

            public String getAffiliate_status() {
                return affiliate_status;
            }

            public String getAffiliate_real_name() {
                return affiliate_real_name;
            }

            public String getAffiliate_address() {
                return affiliate_address;
            }

            public String getAffiliate_message() {
                return affiliate_message;
            }

            public String getAffiliate_mobile() {
                return affiliate_mobile;
            }
        }
    }
}
