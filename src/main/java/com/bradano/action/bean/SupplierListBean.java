/*
 * Gathers one supplier's data in a single Serializable object. It holds the supplier's identifying
 * strings and a SupplierTotal, plus lists of goods, shipping options, QuansBean entries and
 * OrderCheckoutBean.DataBean.AddressListBean entries. Money values are kept as strings:
 * quans_money and shipping_money start at "0", and the other strings start at null. A boolean
 * records whether a pick point was chosen, separately from the pickup_point string. The nested
 * ShippingListBean holds one shipping option's strings and is Serializable on its own.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes supplier_total and every non-null list, so their element classes
 * must implement Serializable or writing throws NotSerializableException; ShippingListBean does.
 */
public class SupplierListBean implements Serializable {
    private String beizhu_content;
    private String quans_name;
    private String invoice_name;
    private String supplier_id;
    private String supplier_name;
    private SupplierTotal supplier_total;
    private List<GoodsBean> goods_list;
    private List<ShippingListBean> shipping_list;
    private List<QuansBean> bonus_list;
    /**
     * Reuses the address type nested in OrderCheckoutBean.DataBean, so changes to that class also
     * change what this list holds.
     */
    private List<OrderCheckoutBean.DataBean.AddressListBean> shipping_ziti;
    /**
     * Because of the "0" initializer, a freshly created bean returns "0" from getQuans_money
     * instead of null; setQuans_money(null) can still make it null.
     */
    private String quans_money = "0";
    /**
     * Same "0" start as quans_money; nothing here derives it from shipping_list or any
     * shipping_fee, and it changes only through setShipping_money.
     */
    private String shipping_money = "0";
    private String bonus_num;
    private String bonus_money_formated;
    /**
     * The accessors are isChoosePickPoint and setChoosePickPoint, so bean-style tools see a
     * property named choosePickPoint. It is not linked to pickup_point, so setting one leaves the
     * other unchanged.
     */
    private boolean isChoosePickPoint = false;
    private String pickup_point;

    public String getBonus_money_formated() {
        return bonus_money_formated;
    }

    public void setBonus_money_formated(String bonus_money_formated) {
        this.bonus_money_formated = bonus_money_formated;
    }

    public String getBonus_num() {
        return bonus_num;
    }

    public void setBonus_num(String bonus_num) {
        this.bonus_num = bonus_num;
    }

    public String getShipping_money() {
        return shipping_money;
    }

    public void setShipping_money(String shipping_money) {
        this.shipping_money = shipping_money;
    }

    public boolean isChoosePickPoint() {
        return isChoosePickPoint;
    }

    public void setChoosePickPoint(boolean choosePickPoint) {
        isChoosePickPoint = choosePickPoint;
    }

    public String getPickup_point() {
        return pickup_point;
    }

    public void setPickup_point(String pickup_point) {
        this.pickup_point = pickup_point;
    }

    public List<OrderCheckoutBean.DataBean.AddressListBean> getShipping_ziti() {
        return shipping_ziti;
    }

    public void setShipping_ziti(List<OrderCheckoutBean.DataBean.AddressListBean> shipping_ziti) {
        this.shipping_ziti = shipping_ziti;
    }

    public String getQuans_money() {
        return quans_money;
    }

    public void setQuans_money(String quans_money) {
        this.quans_money = quans_money;
    }

    public String getBeizhu_content() {
        return beizhu_content;
    }

    public void setBeizhu_content(String beizhu_content) {
        this.beizhu_content = beizhu_content;
    }

    public String getInvoice_name() {
        return invoice_name;
    }

    public void setInvoice_name(String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public String getQuans_name() {
        return quans_name;
    }

    public void setQuans_name(String quans_name) {
        this.quans_name = quans_name;
    }

    public SupplierTotal getSupplier_total() {
        return supplier_total;
    }

    public void setSupplier_total(SupplierTotal supplier_total) {
        this.supplier_total = supplier_total;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public List<ShippingListBean> getShipping_list() {
        return shipping_list;
    }

    public void setShipping_list(List<ShippingListBean> shipping_list) {
        this.shipping_list = shipping_list;
    }

    public List<QuansBean> getBonus_list() {
        return bonus_list;
    }

    public void setBonus_list(List<QuansBean> bonus_list) {
        this.bonus_list = bonus_list;
    }

    /**
     * One shipping option for a supplier. Nothing here adds its shipping_fee string into the outer
     * shipping_money. Being static, it is built without an enclosing SupplierListBean.
     */
    public static class ShippingListBean implements Serializable{
        private String shipping_id;
        private String shipping_code;
        private String shipping_name;
        private String supplier_id;
        private String shipping_fee;

        public String getShipping_id() {
            return shipping_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

    }

}
