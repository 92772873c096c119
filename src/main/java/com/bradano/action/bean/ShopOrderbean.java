/*
 * Holds an order's shipping, payment, bonus, integral, surplus and invoice settings as strings,
 * alongside three allow_use_ values, each field with its own setter and getter. Nothing links the
 * allow_use_ fields to the amounts: setIntegral, setSurplus and setBonus store their values
 * whatever the matching allow_use_ field holds, so any such check happens outside this class.
 */
package com.bradano.action.bean;

/**
 * Unlike the other beans in this package it does not implement Serializable, so Java serialization
 * of an instance throws NotSerializableException.
 */
public class ShopOrderbean {
    private String shipping_id;
    private String pay_id;
    private String shipping_pay;
    private String bonus;
    private String integral;//使用积分
    private String surplus;//使用余额
    private String can_invoice;//是否开发票



    /**
     * These three are stored as strings, not booleans, and this class imposes no allowed values on
     * them.
     */
    private String allow_use_surplus;
    private String allow_use_integral;
    private String allow_use_bonus;

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setShipping_pay(String shipping_pay) {
        this.shipping_pay = shipping_pay;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setAllow_use_surplus(String allow_use_surplus) {
        this.allow_use_surplus = allow_use_surplus;
    }

    public void setAllow_use_integral(String allow_use_integral) {
        this.allow_use_integral = allow_use_integral;
    }

    public void setAllow_use_bonus(String allow_use_bonus) {
        this.allow_use_bonus = allow_use_bonus;
    }

    public void setCan_invoice(String can_invoice) {
        this.can_invoice = can_invoice;
    }

    public String getShipping_id() {
        return shipping_id;
    }

    public String getPay_id() {
        return pay_id;
    }

    public String getShipping_pay() {
        return shipping_pay;
    }

    public String getBonus() {
        return bonus;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getAllow_use_surplus() {
        return allow_use_surplus;
    }

    public String getAllow_use_integral() {
        return allow_use_integral;
    }

    public String getAllow_use_bonus() {
        return allow_use_bonus;
    }

    public String getCan_invoice() {
        return can_invoice;
    }
}
