/*
 * Holds one return or refund record: order identifiers, times, refund type and amounts, back type,
 * status texts, and the goods involved. Every scalar value is a String, amounts and times
 * included, so arithmetic or date comparison needs parsing first. Field names mirror the
 * snake_case keys in the sample so a name-based JSON mapper can fill them. The three refund fields
 * are declared after the accessors, with their own get/set pairs.
 */
package com.bradano.action.bean;

import java.util.List;

public class BackListBean {

    /**
     * back_id : 129
     * order_sn : 24212
     * order_id : 29556
     * add_time : 2019-01-09 16:46:00
     * refund_type : 1
     * refund_desc : 退回余额备注-后台
     * refund_money_1 : 1.00
     * refund_money_2 : 0.00
     * back_type : 1
     * status_refund : 退回余额
     * status_back : 已换货
     * back_reason : 下单后第二件5折具体多少
     * order_time : 2019-01-07 10:50:19
     * status_back_1 : 已换货
     */

    private String back_id;
    private String order_sn;
    private String order_id;
    /**
     * add_time and order_time are kept as formatted text, not as parsed date values, so sorting
     * them relies on the string layout.
     */
    private String add_time;
    private String refund_type;
    private String refund_desc;
    /**
     * Two refund amounts held side by side as decimal strings, for example 1.00 and 0.00 in the
     * sample. Parse them before adding or comparing.
     */
    private String refund_money_1;
    private String refund_money_2;
    private String back_type;
    private String status_refund;
    /**
     * status_back and status_back_1 are separate status texts; in the sample both hold the same
     * value, but nothing here keeps them equal.
     */
    private String status_back;
    private String back_reason;
    private String order_time;
    private String status_back_1;
    /**
     * GoodsBean has no import, so it resolves to a class in this same package. goods_list does not
     * appear in the sample response above.
     */
    private List<GoodsBean> goods_list;

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public void setBack_id(String back_id) {
        this.back_id = back_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public void setRefund_money_1(String refund_money_1) {
        this.refund_money_1 = refund_money_1;
    }

    public void setRefund_money_2(String refund_money_2) {
        this.refund_money_2 = refund_money_2;
    }

    public void setBack_type(String back_type) {
        this.back_type = back_type;
    }

    public void setStatus_refund(String status_refund) {
        this.status_refund = status_refund;
    }

    public void setStatus_back(String status_back) {
        this.status_back = status_back;
    }

    public void setBack_reason(String back_reason) {
        this.back_reason = back_reason;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setStatus_back_1(String status_back_1) {
        this.status_back_1 = status_back_1;
    }

    public String getBack_id() {
        return back_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public String getRefund_money_1() {
        return refund_money_1;
    }

    public String getRefund_money_2() {
        return refund_money_2;
    }

    public String getBack_type() {
        return back_type;
    }

    public String getStatus_refund() {
        return status_refund;
    }

    public String getStatus_back() {
        return status_back;
    }

    public String getBack_reason() {
        return back_reason;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getStatus_back_1() {
        return status_back_1;
    }

    /**
     * Refund tracking fields: like the others they are Strings, each with a setter and a getter.
     */
    private String refund_time;
    private String refund_id;
    private String refund_status;

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public String getRefund_status() {
        return refund_status;
    }
}
