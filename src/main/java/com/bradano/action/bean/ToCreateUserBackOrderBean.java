/*
 * Models the data for an after-sale request form: the order number, a whole-or-partial return
 * flag, the returnable quantity and subtotal, the goods lines, the reasons to choose from and the
 * return types. All values are Strings read through getters, and no type here has a setter.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 申请售后页面数据 (act=user/ToCreateUserBackOrder)
 */
public class ToCreateUserBackOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        /**
         * 0 部分退货
         */
        private String order_all;
        /**
         * order_all above is a String, so compare it with "0".equals(...); a null value matches no
         * code.
         */
        private String tui_goods_number;
        /**
         * tui_goods_number and tui_goods_subtotal are Strings; parse them before any arithmetic.
         */
        private String tui_goods_subtotal;
        private String format_tui_goods_subtotal;
        private List<GoodsListBean> goods_list;
        private List<ReasonListBean> reason_list;
        private List<BackTypeBean> back_type;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_all() {
            return order_all;
        }

        public String getTui_goods_number() {
            return tui_goods_number;
        }

        public String getTui_goods_subtotal() {
            return tui_goods_subtotal;
        }

        public String getFormat_tui_goods_subtotal() {
            return format_tui_goods_subtotal;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<ReasonListBean> getReason_list() {
            return reason_list;
        }

        public List<BackTypeBean> getBack_type() {
            return back_type;
        }

        /**
         * These goods lines are kept separate from the order-level returnable totals above.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String product_id;
            private String goods_name;
            private String goods_attr;
            private String goods_thumb;
            private String goods_number;
            private String goods_price;
            private String format_goods_price;
            /**
             * subtotal comes from the server as a String; it is not computed here from goods_price
             * and goods_number.
             */
            private String subtotal;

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

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getFormat_goods_price() {
                return format_goods_price;
            }

            public String getSubtotal() {
                return subtotal;
            }
        }

        /**
         * Each reason is an id and name pair, both Strings.
         */
        public static class ReasonListBean {
            private String reason_id;
            private String reason_name;

            public String getReason_id() {
                return reason_id;
            }

            public String getReason_name() {
                return reason_name;
            }
        }

        /**
         * These are the return type options; more than one may be marked selected, since nothing
         * here enforces a single default.
         */
        public static class BackTypeBean {
            private String type_id;
            private String type_name;
            /**
             * "checked" 为默认选中
             */
            private String selected;

            public String getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            /**
             * Returns the raw String; test it with equals on the marker text, since null or any
             * other value is a different String.
             */
            public String getSelected() {
                return selected;
            }
        }
    }
}
