/*
 * Holds one page of browsing history: an int code, a message and a DataBean with a pager and goods
 * entries. Each entry has an id, name, thumbnail and price text.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 浏览足迹 (act=goods/getHistory)
 */
public class HistoryFootprintsBean {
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
        private List<ListBean> list;
        private PagerBean pager;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            /**
             * The page count is text, so parse it before comparing it with the current page, and
             * expect null when the pager is missing.
             */
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String goods_id;
            private String goods_name;
            private String goods_thumb;
            /**
             * Price is a string, so any arithmetic needs parsing first.
             */
            private String format_shop_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getFormat_shop_price() {
                return format_shop_price;
            }
        }
    }
}
