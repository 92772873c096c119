/*
 * Models a paged points-mall listing: data carries a pager with the page count and a list of
 * goods, each with ids, name, thumbnail and points cost as Strings.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 积分商城商品列表 (act=Exchange/query)
 */
public class PointsMall {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PagerBean pager;
        /**
         * Stays null when the key is absent; check it before iterating.
         */
        private List<GoodsListBean> goods_list;

        public PagerBean getPager() {
            return pager;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class PagerBean {
            /**
             * Stays 0 if the pager has no page_count, which a page loop would read as no pages.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class GoodsListBean {
            private String goods_id;
            private String product_id;
            private String goods_name;
            private String goods_thumb;
            /**
             * exchange_integral is a String; parse it before any arithmetic.
             */
            private String exchange_integral;

            public String getGoods_id() {
                return goods_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getExchange_integral() {
                return exchange_integral;
            }
        }
    }
}
