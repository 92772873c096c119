/*
 * Holds one selectable goods attribute value with its label, raw and formatted prices, thumbnail
 * and id, plus a layout tag, and is Serializable so instances can travel through Java
 * serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class GoodsValues implements Serializable {

    /**
     * label : 紫色
     * price : 5499.00
     * format_price : ￥5,499.00
     * id : 0
     */

    private String label;
    private String price;
    private String goods_attr_thumb;
    /**
     * format_price is display text with currency sign and digit grouping, as ￥5,499.00 for price
     * 5499.00 in the sample, so numeric work should start from price.
     */
    private String format_price;
    private String id;
    /**
     * TAG_Layout is not among the sample keys; as an int it reads 0 until setTAG_Layout is called.
     */
    private int TAG_Layout;

    @Override
    public String toString() {
        return "GoodsValues{" +
                "label='" + label + '\'' +
                ", price='" + price + '\'' +
                ", goods_attr_thumb='" + goods_attr_thumb + '\'' +
                ", format_price='" + format_price + '\'' +
                ", id='" + id + '\'' +
                ", TAG_Layout=" + TAG_Layout +
                '}';
    }

    public int getTAG_Layout() {
        return TAG_Layout;
    }

    public void setTAG_Layout(int TAG_Layout) {
        this.TAG_Layout = TAG_Layout;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoods_attr_thumb(String goods_attr_thumb) {
        this.goods_attr_thumb = goods_attr_thumb;
    }

    public void setFormat_price(String format_price) {
        this.format_price = format_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_attr_thumb() {
        return goods_attr_thumb;
    }

    public String getFormat_price() {
        return format_price;
    }

    public String getId() {
        return id;
    }
}
