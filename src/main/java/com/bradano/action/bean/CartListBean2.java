/*
 * Models one cart line: ids, name, thumbnail, attributes, quantity and prices as strings, a
 * favourable_info list of untyped objects, and an isCheck flag that callers change.
 */
package com.bradano.action.bean;

import java.util.List;

public class CartListBean2 {
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String goods_attr;
    private String goods_number;
    private String goods_price;
    private String format_goods_price;
    private String is_gift;
    /**
     * Elements are plain Object, so their structure is whatever the deserializer produced, and
     * callers must cast or inspect them.
     */
    private List<Object> favourable_info;
    /**
     * Only mutable field; it is 0 when absent and changes only through setIsCheck.
     */
    private int isCheck;

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_attr() {
        return goods_attr;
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

    public String getIs_gift() {
        return is_gift;
    }

    public List<Object> getFavourable_info() {
        return favourable_info;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
