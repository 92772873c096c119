/*
 * Holds the summary of one order as it appears in an order list: identifiers, time, shop, status
 * codes with their names, activity, group and deposit fields, shipping and payment ids, and the
 * goods it contains as a list of GoodsBean. Each accessor reads or writes a single field with no
 * logic. Paired values such as total_fee and format_total_fee, or a status and its name, are only
 * as consistent as the caller makes them. Unset references read as null, and the two int fields,
 * status and can_do, read as 0.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Java serialization writes goods_list and its elements too; the list object and
 * every GoodsBean in it must be serializable for that to succeed.
 */
public class OrdersBean implements Serializable {
    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public String getActivity_status_name() {
        return activity_status_name;
    }

    public void setActivity_status_name(String activity_status_name) {
        this.activity_status_name = activity_status_name;
    }

    /**
     * A status code and its display name held separately; setting one never updates the other.
     */
    private String activity_status;
    private String activity_status_name;
    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getFormatDeposit() {
        return formatDeposit;
    }

    public void setFormatDeposit(String formatDeposit) {
        this.formatDeposit = formatDeposit;
    }

    public String getFinalPayment() {
        return finalPayment;
    }

    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public String getFormatFinalPayment() {
        return formatFinalPayment;
    }

    public void setFormatFinalPayment(String formatFinalPayment) {
        this.formatFinalPayment = formatFinalPayment;
    }

    /**
     * Raw and formatted deposit and final-payment strings; the format* value is not derived from
     * its raw partner here.
     */
    private String deposit;
    private String formatDeposit;
    private String finalPayment;
    private String formatFinalPayment;

    public String getFlow_type() {
        return flow_type;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    private String flow_type;




    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getGroup_status_name() {
        return group_status_name;
    }

    public void setGroup_status_name(String group_status_name) {
        this.group_status_name = group_status_name;
    }

    /**
     * Three independent Strings, stored and returned exactly as given.
     */
    private String group_id;
    private String group_status;
    private String group_status_name;

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    private String order_type_name;
    public String getShouhou() {
        return shouhou;
    }

    public void setShouhou(String shouhou) {
        this.shouhou = shouhou;
    }

    private String shouhou;

    public String getCan_goods_do() {
        return can_goods_do;
    }

    public void setCan_goods_do(String can_goods_do) {
        this.can_goods_do = can_goods_do;
    }

    public String getCan_evaluate() {
        return can_evaluate;
    }

    public void setCan_evaluate(String can_evaluate) {
        this.can_evaluate = can_evaluate;
    }

    /**
     * These two are Strings while can_do below is an int, so the three cannot be tested the same
     * way.
     */
    private String can_goods_do;//是否可以操作商品字段
    private String can_evaluate;//可否进行订单评价

    public String getOrder_handle() {
        return order_handle;
    }

    public void setOrder_handle(String order_handle) {
        this.order_handle = order_handle;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    private String order_handle;
    private String status_name;
    /**
     * A String held apart from goods_list and not computed from the list size, so the two can
     * differ: goods_count "3" with a two-element goods_list is accepted as is.
     */
    private String goods_count;

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Stores the caller's list itself, not a copy, and getGoods_list hands back that same list, so
     * additions or removals made through either reference are seen by both.
     */
    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    private List<GoodsBean> goods_list;
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setBack_can(String back_can) {
        this.back_can = back_can;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setFormat_total_fee(String format_total_fee) {
        this.format_total_fee = format_total_fee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCan_do(int can_do) {
        this.can_do = can_do;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    /**
     * Setters for this block come before it and getters after it. The total is named
     * format_total_fee here but formated_total_fee in OrderInfoBean, so code that moves values
     * between the two beans must map these names by hand.
     */
    private String order_id;
    private String order_sn;
    private String order_time;
    private String shopname;
    private String back_can;
    private String total_fee;
    private String format_total_fee;
    /**
     * status is an int while status_name is a String, so only the code can be compared
     * numerically.
     */
    private int status;
    private int can_do;
    /**
     * Only the shipping and payment ids and the shipping name are held, not a PayBean, unlike
     * OrderInfoBean's payment field.
     */
    private String shipping_id;
    private String shipping_name;
    private String pay_id;
    private String invoice_no;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getShopname() {
        return shopname;
    }

    public String getBack_can() {
        return back_can;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getFormat_total_fee() {
        return format_total_fee;
    }

    public int getStatus() {
        return status;
    }

    public int getCan_do() {
        return can_do;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getPay_id() {
        return pay_id;
    }

    public String getInvoice_no() {
        return invoice_no;
    }
}
