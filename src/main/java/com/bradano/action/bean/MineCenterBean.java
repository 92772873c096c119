/*
 * Wrapper for one user profile: data holds identity fields, rank, money-like values and a set of
 * counts, every one of them a string. Nothing here is mutable, so showing updated values means
 * replacing the whole object.
 */
package com.bradano.action.bean;

/**
 * 个人中心 (act=user/getUserInfo)
 */
public class MineCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String headimg;
        private String sex;
        private String birthday;
        private String email;
        private String mobile_phone;
        private String rank_name;
        /**
         * plus_user and affiliate_status are strings rather than booleans, so flag checks compare
         * string values.
         */
        private String plus_user;
        /**
         * surplus and integral are strings even when numeric, so they must be parsed before
         * arithmetic, for example with Double.parseDouble on surplus, and a null must be handled.
         */
        private String surplus;
        private String integral;
        /**
         * Counts are strings as well; null means never set, while "0" parses to zero, so callers
         * testing for an empty count must handle both.
         */
        private String bonus_count;
        private String collect_count;
        private String goods_history_count;
        private String pay_count;
        private String ship_count;
        private String shipped_count;
        private String message_count;
        private String affiliate_status;

        public String getUser_name() {
            return user_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getPlus_user() {
            return plus_user;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getIntegral() {
            return integral;
        }

        public String getBonus_count() {
            return bonus_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getGoods_history_count() {
            return goods_history_count;
        }

        public String getPay_count() {
            return pay_count;
        }

        public String getShip_count() {
            return ship_count;
        }

        public String getShipped_count() {
            return shipped_count;
        }

        public String getMessage_count() {
            return message_count;
        }

        public String getAffiliate_status() {
            return affiliate_status;
        }
    }
}
