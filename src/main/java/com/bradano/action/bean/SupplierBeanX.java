/*
 * Stores a supplier's summary as sixteen String fields, each with a getter and setter and no
 * checks or conversion. Several values come in pairs, such as avg_comment with avg_comment_name,
 * avg_server with avg_server_name, avg_shipping with avg_shipping_name, and add_time with
 * format_add_time. Each half of a pair has its own setter, so nothing keeps a pair consistent when
 * only one side changes. The class implements Serializable without a declared serialVersionUID, so
 * the runtime derives one from the class structure.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * Because every field is a String, Java serialization needs no further Serializable types.
 * Renaming or retyping a field changes the derived serialVersionUID, so earlier serialized copies
 * then fail to load with InvalidClassException.
 */
public class SupplierBeanX implements Serializable {
    private String supplier_id;
    private String supplier_name;
    private String add_time;
    private String rank_name;
    private String avg_comment;
    private String avg_comment_name;
    private String avg_server;
    private String avg_server_name;
    private String avg_shipping;
    private String avg_shipping_name;
    private String format_add_time;
    private String qq;
    /**
     * Text, not a boolean; any value is accepted and stored unchanged.
     */
    private String is_guanzhu;
    private String fensi;
    /**
     * Kept as a String; nothing parses it, so a non-numeric value is stored as given.
     */
    private String sell_num;
    private String shop_logo;

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getAvg_comment() {
        return avg_comment;
    }

    public void setAvg_comment(String avg_comment) {
        this.avg_comment = avg_comment;
    }

    public String getAvg_comment_name() {
        return avg_comment_name;
    }

    public void setAvg_comment_name(String avg_comment_name) {
        this.avg_comment_name = avg_comment_name;
    }

    public String getAvg_server() {
        return avg_server;
    }

    public void setAvg_server(String avg_server) {
        this.avg_server = avg_server;
    }

    public String getAvg_server_name() {
        return avg_server_name;
    }

    public void setAvg_server_name(String avg_server_name) {
        this.avg_server_name = avg_server_name;
    }

    public String getAvg_shipping() {
        return avg_shipping;
    }

    public void setAvg_shipping(String avg_shipping) {
        this.avg_shipping = avg_shipping;
    }

    public String getAvg_shipping_name() {
        return avg_shipping_name;
    }

    public void setAvg_shipping_name(String avg_shipping_name) {
        this.avg_shipping_name = avg_shipping_name;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public void setIs_guanzhu(String is_guanzhu) {
        this.is_guanzhu = is_guanzhu;
    }

    public String getFensi() {
        return fensi;
    }

    public void setFensi(String fensi) {
        this.fensi = fensi;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getFormat_add_time() {
        return format_add_time;
    }

    public void setFormat_add_time(String format_add_time) {
        this.format_add_time = format_add_time;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }


}
