/*
 * Lists goods that can be returned or exchanged: an int code and a flat list of entries. Each
 * entry carries its order, goods and product ids plus name, attributes, price, quantity and
 * thumbnail, all as strings.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 可退/可换货商品 (act=user/getGoodsByBackExchange)
 */
public class GoodsByBackExchangeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String goods_id;
        /**
         * product_id is kept separately from goods_id, and the class does not tie the two
         * together.
         */
        private String product_id;
        private String goods_name;
        private String goods_attr;
        private String format_goods_price;
        private String goods_number;
        private String goods_thumb;

        public String getOrder_id() {
            return order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getFormat_goods_price() {
            return format_goods_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
