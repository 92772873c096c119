/*
 * Holds one group-buy item record: ids, goods name and image, start and end times, several prices,
 * flags, counters and preformatted display strings. Every field is a String, including those shown
 * as numbers in the sample, and the class only stores and returns them, so any parsing or
 * comparison is up to callers. It implements Serializable so a record can be handed on through
 * Java serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class GroupInfoBean implements Serializable {


    /**
     * id : 2
     * goods_id : 6
     * product_id : 0
     * goods_name : 花色宛丝 KINGKOW 高档时尚气质开衫短外套厚蕾丝衫女防晒衣   小空调
     * start_time : 1532409600
     * end_time : 1593446400
     * shop_price :
     * low_price : 299.00
     * min_price : 299.00
     * max_price : 299.00
     * is_index : 1
     * is_recommend : 0
     * sort_order : 0
     * guanzhu_num : 0
     * join_num : 0
     * bargain_num : 0
     * add_time : 0
     * is_inform : 0
     * format_start_time : 2018-07-24
     * format_end_time : 2020-06-29
     * format_shop_price : ￥0.00
     * format_low_price : ￥299.00
     */

    private String id;
    /**
     * Ids arrive as strings such as "6" for goods_id; compare them with equals, not ==, and parse
     * only after a non-empty check.
     */
    private String goods_id;
    private String product_id;
    private String goods_name;
    private String image;
    /**
     * start_time and end_time are raw numeric strings; the sample pairs start_time 1532409600 with
     * format_start_time 2018-07-24, so display code can use the format_ fields instead of
     * converting.
     */
    private String start_time;
    private String end_time;
    /**
     * shop_price may be an empty string, as in the sample, where format_shop_price still reads
     * ￥0.00; Double.parseDouble on that empty value throws NumberFormatException.
     */
    private String shop_price;
    private String low_price;
    private String min_price;
    private String max_price;
    /**
     * is_index and is_recommend carry 0 or 1 in the sample; being Strings, a check must compare
     * against "1" rather than test a boolean.
     */
    private String is_index;
    private String is_recommend;
    private String sort_order;
    /**
     * guanzhu_num, join_num and bargain_num are counters kept as strings, all "0" in the sample.
     */
    private String guanzhu_num;
    private String join_num;
    private String bargain_num;
    private String add_time;
    private String is_inform;
    /**
     * The format_ fields are ready-made display text with a currency sign or a date, and are not
     * meant to be fed back into numeric parsing.
     */
    private String format_start_time;
    private String format_end_time;
    private String format_shop_price;
    private String format_low_price;
    /**
     * format_market_price and format_group_price, like image, are not among the sample keys, so
     * they read null when a reply omits them.
     */
    private String format_market_price;
    private String format_group_price;

    /**
     * Accessors only store and return the field, with no trimming or conversion, so a null from
     * the source comes back as null.
     */
    public String getFormat_market_price() {
        return format_market_price;
    }

    public void setFormat_market_price(String format_market_price) {
        this.format_market_price = format_market_price;
    }

    public String getFormat_group_price() {
        return format_group_price;
    }

    public void setFormat_group_price(String format_group_price) {
        this.format_group_price = format_group_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getLow_price() {
        return low_price;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getGuanzhu_num() {
        return guanzhu_num;
    }

    public void setGuanzhu_num(String guanzhu_num) {
        this.guanzhu_num = guanzhu_num;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public String getBargain_num() {
        return bargain_num;
    }

    public void setBargain_num(String bargain_num) {
        this.bargain_num = bargain_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_inform() {
        return is_inform;
    }

    public void setIs_inform(String is_inform) {
        this.is_inform = is_inform;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public String getFormat_shop_price() {
        return format_shop_price;
    }

    public void setFormat_shop_price(String format_shop_price) {
        this.format_shop_price = format_shop_price;
    }

    public String getFormat_low_price() {
        return format_low_price;
    }

    public void setFormat_low_price(String format_low_price) {
        this.format_low_price = format_low_price;
    }
}
