/*
 * Holds a flash-sale item snapshot: an int code and a DataBean with price, sold count, sold
 * percentage and remaining stock, all kept as strings.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 秒杀商品信息 (act=seckill/checkSeckill)
 */
public class CheckSeckillDetialBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String format_goods_price;
        private String sell_num;
        /**
         * The percentage comes as text, so parse it before using it as a number.
         */
        private String sell_percent;
        private String remaining;

        public String getFormat_goods_price() {
            return format_goods_price;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getSell_percent() {
            return sell_percent;
        }

        public String getRemaining() {
            return remaining;
        }
    }
}
