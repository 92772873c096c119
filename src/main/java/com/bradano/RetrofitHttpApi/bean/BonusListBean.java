/*
 * Lists coupons a user can claim, split inside DataBean into two lists with different element
 * types. PlusBean entries are read-only, while IntegralBean entries also have setters, so code
 * holding an integral coupon can overwrite some of its fields after parsing. Dates, amounts and
 * ids all stay strings. Nothing here parses or validates them, and either list is null if its key
 * is missing.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 可领取的优惠券 (act=bonus/getCanReceiveBonusList)
 */
public class BonusListBean {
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
         * The two lists are independent, so an empty plus list says nothing about the integral
         * list.
         */
        private List<PlusBean> plus;
        private List<IntegralBean> integral;

        public List<PlusBean> getPlus() {
            return plus;
        }

        public List<IntegralBean> getIntegral() {
            return integral;
        }

        /**
         * PlusBean has only getters, so each instance keeps exactly the values it was built with.
         */
        public static class PlusBean {
            private String type_id;
            private String min_goods_amount;
            private String use_end_date;
            private String use_start_date;
            private String type_name;
            private String type_money;
            private String send_type;

            public String getType_id() {
                return type_id;
            }

            public String getMin_goods_amount() {
                return min_goods_amount;
            }

            public String getUse_end_date() {
                return use_end_date;
            }

            public String getUse_start_date() {
                return use_start_date;
            }

            public String getType_name() {
                return type_name;
            }

            public String getType_money() {
                return type_money;
            }

            public String getSend_type() {
                return send_type;
            }
        }

        /**
         * Carries every PlusBean field plus send_start_date, integral_exchange,
         * format_use_start_date and bonus_type_id. It does not extend PlusBean, so code cannot
         * treat the two lists as one type.
         */
        public static class IntegralBean {
            private String type_id;
            private String min_goods_amount;
            private String use_end_date;
            private String use_start_date;
            private String type_name;
            private String type_money;
            private String send_start_date;
            private String integral_exchange;
            private String format_use_start_date;
            private String send_type;
            /**
             * bonus_type_id is a separate field from type_id. Their setters update each one
             * independently and never copy one into the other.
             */
            private String bonus_type_id;

            public String getType_id() {
                return type_id;
            }

            /**
             * Setters replace the field without checks, so null and empty strings are stored as
             * given.
             */
            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getMin_goods_amount() {
                return min_goods_amount;
            }

            public void setMin_goods_amount(String min_goods_amount) {
                this.min_goods_amount = min_goods_amount;
            }

            public String getUse_end_date() {
                return use_end_date;
            }

            public void setUse_end_date(String use_end_date) {
                this.use_end_date = use_end_date;
            }

            public String getUse_start_date() {
                return use_start_date;
            }

            public void setUse_start_date(String use_start_date) {
                this.use_start_date = use_start_date;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getType_money() {
                return type_money;
            }

            public void setType_money(String type_money) {
                this.type_money = type_money;
            }

            public void setSend_start_date(String send_start_date) {
                this.send_start_date = send_start_date;
            }

            public String getIntegral_exchange() {
                return integral_exchange;
            }

            public String getFormat_use_start_date() {
                return format_use_start_date;
            }

            public String getSend_type() {
                return send_type;
            }

            public String getBonus_type_id() {
                return bonus_type_id;
            }
            public void setBonus_type_id(String bonus_type_id) {
                this.bonus_type_id = bonus_type_id;
            }
        }
    }
}
