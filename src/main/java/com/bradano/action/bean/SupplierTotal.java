/*
 * Holds one supplier's subtotal: goods count, goods price and shipping fee, all as Strings; it is
 * Serializable and has getters only.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 店铺小计 (SupplierListBean.supplier_total)
 */
public class SupplierTotal implements Serializable {
    private String real_goods_count;
    private String formated_goods_price;
    private String shipping_fee_formated;

    public String getReal_goods_count() {
        return real_goods_count;
    }

    public String getFormated_goods_price() {
        return formated_goods_price;
    }

    public String getShipping_fee_formated() {
        return shipping_fee_formated;
    }
}
