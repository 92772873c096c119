/*
 * Nested response: data holds package_goods, and each package carries an act_id, a formatted
 * package price, a subtotal and a goods_list of member items. Prices arrive as strings, so display
 * code can show them directly but arithmetic needs parsing first. Either list is null when its key
 * is absent, so callers iterating package_goods or goods_list must check first.
 */
package com.bradano.action.bean;

import java.util.List;

public class DiscountSuitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PackageGoodsBean> package_goods;

        public List<PackageGoodsBean> getPackage_goods() {
            return package_goods;
        }

        public static class PackageGoodsBean {
            private String act_id;
            /**
             * Comes preformatted, while subtotal is a separate string; nothing here keeps the two
             * consistent.
             */
            private String format_package_price;
            private String subtotal;
            private List<GoodsListBean> goods_list;

            public String getAct_id() {
                return act_id;
            }

            public String getFormat_package_price() {
                return format_package_price;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {
                private String goods_id;
                private String goods_name;
                private String goods_thumb;
                /**
                 * Member items expose only a formatted rank price, with no raw number to sum.
                 */
                private String format_rank_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public String getFormat_rank_price() {
                    return format_rank_price;
                }
            }
        }
    }
}
