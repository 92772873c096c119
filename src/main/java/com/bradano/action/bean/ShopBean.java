/*
 * Carries a shop's profile as plain strings together with two lists, ad of BannerBean and
 * goods_list of GoodsBean, reached only through getters and setters. It implements Serializable
 * with no declared serialVersionUID, so Java computes one from the class's shape, and adding,
 * removing or retyping a field makes earlier serialized copies unreadable. Nothing validates or
 * converts values, so numeric-looking fields such as avg_comment or goods_number stay strings.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a ShopBean also writes the elements of ad and goods_list, so BannerBean
 * and GoodsBean must implement Serializable whenever those lists hold entries; otherwise writing
 * throws NotSerializableException.
 */
public class ShopBean  implements Serializable {
    /**
     * There is no constructor and no initializer, so every field starts null until a setter runs.
     */
    private String rank;
    private String fensi;
    private String supplier_id;
    private String supplier_name;
    private String supplier_title;
    private String content;
    private String supplier_desc;
    private String logo;
    /**
     * logo and logopath are separate fields with separate setters; setting one never updates the
     * other.
     */
    private String logopath;
    private String water_mark_photo; //商家首页水印
    private String address;
    private String qq;
    private String ww;
    private String service_phone;
    private String shop_notice;
    private String open_time;//营业时间
    private String zhizhao;//商家营业执照
    private String city;
    /**
     * Stored as a String rather than a boolean; this class imposes no allowed values on it.
     */
    private String is_guanzhu;
    private String avg_comment;
    private String avg_server;
    private String avg_shipping;
    private String haoping;
    /**
     * Held by reference: setAd keeps the caller's list and getAd hands back that same object, so
     * edits made through either side show up in this bean.
     */
    private List<BannerBean> ad;
    private String goods_number;//商品数
    /**
     * Same reference behaviour as ad; it stays null until set, because nothing creates an empty
     * list.
     */
    private List<GoodsBean> goods_list;

    public String getWater_mark_photo() {
        return water_mark_photo;
    }

    public void setWater_mark_photo(String water_mark_photo) {
        this.water_mark_photo = water_mark_photo;
    }

    public String getZhizhao() {
        return zhizhao;
    }

    public void setZhizhao(String zhizhao) {
        this.zhizhao = zhizhao;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<BannerBean> getAd() {
        return ad;
    }

    public void setAd(List<BannerBean> ad) {
        this.ad = ad;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getFensi() {
        return fensi;
    }

    public void setFensi(String fensi) {
        this.fensi = fensi;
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

    public String getSupplier_title() {
        return supplier_title;
    }

    public void setSupplier_title(String supplier_title) {
        this.supplier_title = supplier_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSupplier_desc() {
        return supplier_desc;
    }

    public void setSupplier_desc(String supplier_desc) {
        this.supplier_desc = supplier_desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWw() {
        return ww;
    }

    public void setWw(String ww) {
        this.ww = ww;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public void setIs_guanzhu(String is_guanzhu) {
        this.is_guanzhu = is_guanzhu;
    }

    public String getAvg_comment() {
        return avg_comment;
    }

    public void setAvg_comment(String avg_comment) {
        this.avg_comment = avg_comment;
    }

    public String getAvg_server() {
        return avg_server;
    }

    public void setAvg_server(String avg_server) {
        this.avg_server = avg_server;
    }

    public String getAvg_shipping() {
        return avg_shipping;
    }

    public void setAvg_shipping(String avg_shipping) {
        this.avg_shipping = avg_shipping;
    }

    public String getHaoping() {
        return haoping;
    }

    public void setHaoping(String haoping) {
        this.haoping = haoping;
    }

    /**
     * goods_number is independent of goods_list: nothing keeps it equal to the list's size.
     */
    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

}
