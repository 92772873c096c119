/*
 * Maps the guess-you-like response: an int code, a message and a flat list of goods. Each entry
 * holds the raw market_price next to pre-formatted price strings, plus name, thumbnail and id. The
 * data is a List directly, not wrapped with a pager, so no page count comes with it.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 猜你喜欢 (act=goods/getUserLike)
 */
public class YouLIkeBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String market_price;
        private String format_market_price;
        private String goods_name;
        private String format_shop_price;
        private String goods_thumb;
        private String goods_id;

        public String getMarket_price() {
            return market_price;
        }

        public String getFormat_market_price() {
            return format_market_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getFormat_shop_price() {
            return format_shop_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
