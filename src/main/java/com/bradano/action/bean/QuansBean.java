/*
 * Holds one coupon: ids and serial number, type name and amount, minimum spend, validity dates,
 * supplier and status, plus three int flags. It is Serializable and has getters only.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 优惠券 (我的优惠券列表、结算页 SupplierListBean.bonus_list)
 */
public class QuansBean implements Serializable {
    private String bonus_id;
    private String bonus_sn;
    private String bonus_type_id;
    private String type_id;
    private String type_name;
    private String type_money;
    private String bonus_money_formated;
    /**
     * min_goods_amount is a String; parse it before testing whether a cart total reaches it.
     */
    private String min_goods_amount;
    private String use_startdate;
    private String use_enddate;
    private String supplier_id;
    private String status;
    /**
     * 1 可用
     */
    private int can_use;
    /**
     * can_use, is_used and send_type are ints that stay 0 when unset, so a missing can_use reads
     * the same as a 0 sent by the server.
     */
    private int is_used;
    private int send_type;

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus_sn() {
        return bonus_sn;
    }

    public String getBonus_type_id() {
        return bonus_type_id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_money() {
        return type_money;
    }

    public String getBonus_money_formated() {
        return bonus_money_formated;
    }

    public String getMin_goods_amount() {
        return min_goods_amount;
    }

    /**
     * The validity dates are Strings in whatever format the server sends; nothing here parses
     * them.
     */
    public String getUse_startdate() {
        return use_startdate;
    }

    public String getUse_enddate() {
        return use_enddate;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getStatus() {
        return status;
    }

    public int getCan_use() {
        return can_use;
    }

    public int getIs_used() {
        return is_used;
    }

    public int getSend_type() {
        return send_type;
    }
}
