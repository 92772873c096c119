/*
 * Describes a bundle of goods sold together: act_id, package price, subtotal, a double zhekou and
 * saving, their formatted strings, and a list of GoodsListBean entries for the goods in it. The
 * outer bean and the nested GoodsListBean each hold plain fields with paired getters and setters
 * and no computation. As a result, saving is not derived from package_price and subtotal, and
 * format_saving is not derived from saving. Whoever fills the bean supplies all of them.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐中的商品基本信息
 */
public class PackageGoodsBean implements Serializable {
    /**
     * Prices are Strings, but zhekou and saving are doubles that default to 0.0. Double arithmetic
     * carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004. format_saving holds a separate
     * text form beside saving.
     */
    private String act_id;
    private String package_price;
    private String subtotal;
    private double zhekou;
    private double saving;
    private String format_saving;
    private String format_package_price;
    /**
     * Stored by reference and null until set; serializing this bean writes the list and its
     * GoodsListBean elements, so the list object must itself be serializable.
     */
    private List<GoodsListBean> goods_list;

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public double getZhekou() {
        return zhekou;
    }

    public void setZhekou(double zhekou) {
        this.zhekou = zhekou;
    }

    public double getSaving() {
        return saving;
    }

    public void setSaving(double saving) {
        this.saving = saving;
    }

    public String getFormat_saving() {
        return format_saving;
    }

    public void setFormat_saving(String format_saving) {
        this.format_saving = format_saving;
    }

    public String getFormat_package_price() {
        return format_package_price;
    }

    public void setFormat_package_price(String format_package_price) {
        this.format_package_price = format_package_price;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Static nested and Serializable, so it can be built without a PackageGoodsBean and is written
     * out along with the outer bean's list.
     */
    public static class GoodsListBean implements Serializable {
        /**
         * package_id here and act_id on the outer bean are separate Strings; nothing checks that
         * they match.
         */
        private String package_id;
        private String goods_id;
        private String product_id;
        /**
         * A String, so a quantity must be parsed before any arithmetic, and a non-numeric value
         * passes through unchecked.
         */
        private String goods_number;
        private String admin_id;
        private String goods_attr;
        private String goods_sn;
        private String goods_name;
        private String market_price;
        private String goods_thumb;
        private String rank_price;
        /**
         * rank_price_zk is a double while rank_price is a String. Each has its own formatted
         * field, and none of the four is computed from another.
         */
        private double rank_price_zk;
        private String format_rank_price_zk;
        private String format_rank_price;
        /**
         * goods_attr_str and goods_attr are two independent Strings; setting one leaves the other
         * unchanged.
         */
        private String goods_attr_str;

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getRank_price() {
            return rank_price;
        }

        public void setRank_price(String rank_price) {
            this.rank_price = rank_price;
        }

        public double getRank_price_zk() {
            return rank_price_zk;
        }

        public void setRank_price_zk(double rank_price_zk) {
            this.rank_price_zk = rank_price_zk;
        }

        public String getFormat_rank_price_zk() {
            return format_rank_price_zk;
        }

        public void setFormat_rank_price_zk(String format_rank_price_zk) {
            this.format_rank_price_zk = format_rank_price_zk;
        }

        public String getFormat_rank_price() {
            return format_rank_price;
        }

        public void setFormat_rank_price(String format_rank_price) {
            this.format_rank_price = format_rank_price;
        }

        public String getGoods_attr_str() {
            return goods_attr_str;
        }

        public void setGoods_attr_str(String goods_attr_str) {
            this.goods_attr_str = goods_attr_str;
        }
    }
}
