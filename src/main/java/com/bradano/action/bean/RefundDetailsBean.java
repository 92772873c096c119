/*
 * Models an after-sale detail reply: data carries the return number and status, the time, the
 * order number, the order and refund amounts, the reason, the refund type and the affected goods.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 售后详情 (act=user/refundDetails)
 */
public class RefundDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String back_sn;
        /**
         * back_status and refund_type are Strings, so compare codes with equals rather than as
         * numbers.
         */
        private String back_status;
        private String add_time;
        private String order_sn;
        private String format_order_amount;
        private String refund_reason;
        private String refund_type;
        private String format_refund_amount;
        /**
         * GoodsBean is a package-level type; the list stays null when the key is absent.
         */
        private List<GoodsBean> goods_list;

        public String getBack_sn() {
            return back_sn;
        }

        public String getBack_status() {
            return back_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getFormat_order_amount() {
            return format_order_amount;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_type() {
            return refund_type;
        }

        public String getFormat_refund_amount() {
            return format_refund_amount;
        }

        public List<GoodsBean> getGoods_list() {
            return goods_list;
        }
    }
}
