/*
 * Maps the sign-in response: a status code and message, then data with the user's profile and
 * sign-in history plus a list of goods. Amounts such as integral, points and exchange_integral
 * arrive as strings and need parsing before arithmetic, while code and sign_in are ints. Fields
 * have getters only, so missing keys leave them null or 0.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 签到信息 (act=user/getSignIn)
 */
public class SignInBean {
    private int code;
    private String message;
    /**
     * Null when the response has no data object, so check it before reading user_info or
     * goods_list.
     */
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
        private UserInfoBean user_info;
        private List<GoodsListBean> goods_list;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class UserInfoBean {
            private String headimg;
            private String integral;
            private String user_name;
            private String clear_time;
            private List<SignInfoBean> sign_info;
            /**
             * An int, unlike the other user fields; if the key is absent it stays 0.
             */
            private int sign_in;

            public String getHeadimg() {
                return headimg;
            }

            public String getIntegral() {
                return integral;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getClear_time() {
                return clear_time;
            }

            public List<SignInfoBean> getSign_info() {
                return sign_info;
            }

            public int getSign_in() {
                return sign_in;
            }

            /**
             * One entry in sign_info, pairing a running_days value with its points, both as
             * strings.
             */
            public static class SignInfoBean {
                private String running_days;
                private String points;

                public String getRunning_days() {
                    return running_days;
                }

                public String getPoints() {
                    return points;
                }
            }
        }

        /**
         * Each goods entry keeps both goods_id and product_id as separate strings.
         */
        public static class GoodsListBean {
            private String goods_name;
            private String exchange_integral;
            private String goods_thumb;
            private String goods_id;
            private String product_id;

            public String getGoods_name() {
                return goods_name;
            }

            public String getExchange_integral() {
                return exchange_integral;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getProduct_id() {
                return product_id;
            }
        }
    }
}
