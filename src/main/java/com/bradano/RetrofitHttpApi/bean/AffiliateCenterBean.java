/*
 * Carries the commission-center summary: a text status code and a DataBean that pairs money and
 * count totals with the user's name and avatar. All fields are read through getters only and
 * nothing here sets them, so a missing block returns null.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 分佣中心信息 (act=user/affiliateCenter)
 */
public class AffiliateCenterBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommontopBean commontop;
        private UserInfoBean user_info;

        public CommontopBean getCommontop() {
            return commontop;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class CommontopBean {
            /**
             * Amounts and counts all arrive as strings. Callers must parse them before doing
             * arithmetic, and parsing null or non-numeric text throws.
             */
            private String cash_money;
            private String total_money;
            private String customer_sum;
            private String order_count;

            public String getCash_money() {
                return cash_money;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getCustomer_sum() {
                return customer_sum;
            }

            public String getOrder_count() {
                return order_count;
            }
        }

        public static class UserInfoBean {
            private String user_name;
            private String headimg;

            public String getUser_name() {
                return user_name;
            }

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
