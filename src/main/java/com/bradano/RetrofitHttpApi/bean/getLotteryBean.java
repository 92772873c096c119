/*
 * Declares the bonus model only as the nested type getLotteryBean.DataBean.BonusBean. The outer
 * class and DataBean have no fields, so they add only the qualified name. Every BonusBean value,
 * including type_money and min_goods_amount, is a string that must be parsed before any numeric
 * use.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 红包抽奖 (act=redEnvelope/lottery)
 */
public class getLotteryBean {

    public static class DataBean {

        public static class BonusBean {
            private String type_money;
            private String min_goods_amount;
            private String format_use_start_date;
            private String format_use_end_date;
            private String type_name;

            public String getType_money() {
                return type_money;
            }

            public String getMin_goods_amount() {
                return min_goods_amount;
            }

            public String getFormat_use_start_date() {
                return format_use_start_date;
            }

            public String getFormat_use_end_date() {
                return format_use_end_date;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
