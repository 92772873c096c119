/*
 * Holds one goods record as a serializable bean that can be filled from JSON, with string, list
 * and nested-bean fields and plain accessors. The same type carries several views of a product:
 * catalogue and detail fields, order line-item fields, and fields for timed or grouped sales such
 * as deposits, group prices, bargain data and purchase limits. Nothing links related fields:
 * setting a raw value never updates its formatted twin, so whoever fills the bean must keep pairs
 * consistent. Nested RelativeCategoriesBean adds static Gson factories that parse either a whole
 * JSON string or one keyed member of a JSON object. Each factory builds its own Gson, so the class
 * keeps no parsing state between calls.
 */
package com.bradano.action.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization of an instance writes every non-null reference field too, so each nested bean
 * or list element type stored here must itself be Serializable or writeObject fails with
 * NotSerializableException. No serialVersionUID is declared, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field then makes previously serialized instances
 * unreadable.
 */
public class GoodsBean implements Serializable {
    /**
     * Every scalar in this class, including prices, counts, flags and timestamps, is kept as a
     * String, so callers must parse before doing arithmetic or comparisons. When the bean is
     * filled by a default Gson parse, JSON keys match these exact snake_case field names, so
     * renaming a field silently drops its value. A key that is absent leaves the field null.
     */
    private String goods_id;
    private String is_on_sale;
    private String goods_sn;
    private String is_shipping;
    private String add_time;
    private String supplier_id;
    /**
     * The raw price and format_shop_price are separate fields. Writing one leaves the other
     * unchanged, so code that edits a price must set both if both are shown.
     */
    private String shop_price;
    private String market_price;
    private String goods_brief;
    private String goods_desc;
    private String goods_brand;//此处为品牌ID,其他为品牌名称
    private String goods_img;
    private String cat_id;
    private String cat_name;
    /**
     * Element type is the nested RelativeCategoriesBean below, whose static factories can parse
     * such a list on their own. This field is the one member before bonus_type_id that toString
     * leaves out.
     */
    private List<RelativeCategoriesBean> relative_categories;
    private String format_add_time;
    private String discount_price;
    private String is_collected;
    private String comment_count;
    private String is_only_one;
    private String supplier_name;
    private String format_shop_price;
    private String format_market_price;
    /**
     * The type SupplierBeanX is used as it stands. Its accessors sit further down, after getBonus
     * and setBonus, rather than next to this declaration.
     */
    private SupplierBeanX supplier;
    private String shipping_str;//发货地址
    /**
     * Elements reuse the gallery type nested inside GoodsInfoBean, so gallery JSON for this bean
     * must have the same shape as in that class.
     */
    private List<GoodsInfoBean.GoodsGalleryBean> goods_gallery;
    private List<GoodsGuiGe> properties;
    /**
     * Self-typed list: each related entry is a full GoodsBean with all the same fields. toString
     * prints this list, so printing one goods also calls toString on every related goods in turn.
     */
    private List<GoodsBean> relative_goods;
    /**
     * Elements reuse a class nested two levels inside GoodsCommentBean, so each comment entry here
     * is read with that response's comment-list layout.
     */
    private List<GoodsCommentBean.DataBean.CommentListBean> comment;
    private List<KeyValueBean> properties_pro;
    private List<KefuBean> chat;
    private String salenum;
    /**
     * Kept apart from goods_id. Both are printed by toString, and nothing in this class ties one
     * value to the other.
     */
    private String id;
    private String start_time;
    private String end_time;
    private String low_price;
    private String format_start_time;
    private String format_end_time;
    private String format_low_price;
    private String join_num;//参团人数

    private String goods_name;
    private String goods_number;
    private String selled_count;
    private String label;//标签

    /**
     * Starts a block of line-item fields such as rec_id, order_id, subtotal and the back_can pair.
     * Their setters are declared together and their getters follow as a separate group further
     * down.
     */
    private String back_goods_number;
    private String rec_id;
    private String order_id;
    private String goods_price;
    private String goods_attr;//显示型号等属性，在订单详情的时候显示；列表显示时，要获取商品规格
    private String send_number;
    private String goods_attr_id;
    private String comment_state;
    private String shaidan_state;
    private String is_back;
    private String attr_value;
    private String goods_thumb;
    private String formated_subtotal;
    private String formated_goods_price;
    private String subtotal;
    private String back_can;
    private String back_can_no;
    private String can_goods_do;

    /**
     * From this field onward the declarations are not included in toString. A printed bean
     * therefore shows nothing about types, promotion dates, shipping, bonus or activity data.
     */
    private String bonus_type_id;
    private String goods_type;//1普通商品，2预售商品，3拼团商品，4抽奖商品
    private String promote_start_date;
    private String promote_end_date;
    private String brand_id;//品牌链接使用品牌ID
    private String is_virtual;//是否虚拟商品0普通，1虚拟
    private String goods_weight;
    private String format_discount_price;
    private String discount_end_time;
    private String discount_start_time;
    private String format_discount_start_time;
    private String format_discount_end_time;
    private String discount_price_img;

    /**
     * Shipping method and fee stay as strings like the other scalars, so a fee must be parsed
     * before it can be added to a price.
     */
    private String shipping_way;
    private String shipping_fee;
    /**
     * Single nested bonus object, not a list. Its accessors are the first methods in the class.
     */
    private BonusBean bonus;
    private String act_id;//商品活动id，商品团、定金商品预售、秒杀等商品时领取优惠券使用
    /**
     * The button and group values are stored as text, not booleans, so checks must compare against
     * the expected string and treat null as its own case.
     */
    private String bargain_button;
    private String group_button;
    private String group_num;

    public BonusBean getBonus() {
        return bonus;
    }

    public void setBonus(BonusBean bonus) {
        this.bonus = bonus;
    }

    public void setSupplier(SupplierBeanX supplier) {
        this.supplier = supplier;
    }

    public SupplierBeanX getSupplier() {
        return supplier;
    }

    /**
     * Declared between methods. Java and Gson do not depend on where a field is declared, so this
     * field and the other late ones behave exactly like those at the top.
     */
    private String original_img;

    public String getOriginal_img() {
        return original_img;
    }

    /**
     * Has both a getter and a setter right below. original_img's setter appears much later, after
     * setAct_id.
     */
    private String package_img;

    public String getPackage_img() {
        return package_img;
    }

    public void setPackage_img(String package_img) {
        this.package_img = package_img;
    }

    /**
     * This is one of several parallel start and end pairs, alongside start_time,
     * promote_start_date, buymax_start_date and discount_start_time. Each pair is an independent
     * field with its own formatted variant. No method chooses between them, so callers must read
     * the pair that matches the sale type.
     */
    private String start_date;
    private String end_date;
    private String deposit;
    private String valid_order;//是否允许下订单0无限制，1只有一个生效的订单，2无生效订单时才可下单

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getValid_order() {
        return valid_order;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }


    /**
     * These use the formated_ spelling, while other fields use format_. The two spellings are
     * distinct keys and fields, not aliases: formated_subtotal and format_subtotal can hold
     * different values.
     */
    private String formated_start_date;
    private String formated_end_date;
    private String formated_deposit;

    public String getFormated_start_date() {
        return formated_start_date;
    }

    public void setFormated_start_date(String formated_start_date) {
        this.formated_start_date = formated_start_date;
    }

    public String getFormated_end_date() {
        return formated_end_date;
    }

    public void setFormated_end_date(String formated_end_date) {
        this.formated_end_date = formated_end_date;
    }

    public String getFormated_deposit() {
        return formated_deposit;
    }

    public void setFormated_deposit(String formated_deposit) {
        this.formated_deposit = formated_deposit;
    }

    /**
     * cur_price and formated_cur_price are another raw and formatted pair with no link between
     * them. Setting cur_price does not refresh formated_cur_price.
     */
    private String cur_price;
    private String formated_cur_price;

    public String getCur_price() {
        return cur_price;
    }

    public void setCur_price(String cur_price) {
        this.cur_price = cur_price;
    }

    public String getFormated_cur_price() {
        return formated_cur_price;
    }

    public void setFormated_cur_price(String formated_cur_price) {
        this.formated_cur_price = formated_cur_price;
    }

    private String cur_status;

    public String getCur_status() {
        return cur_status;
    }

    public void setCur_status(String cur_status) {
        this.cur_status = cur_status;
    }

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    /**
     * format_valid_date and valid_date below are separate fields, and the setters do not convert
     * between them.
     */
    private String format_valid_date;

    public String getFormat_valid_date() {
        return format_valid_date;
    }

    public void setFormat_valid_date(String format_valid_date) {
        this.format_valid_date = format_valid_date;
    }

    private String valid_date;

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    private String org_price;

    public String getOrg_price() {
        return org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    /**
     * The stored list reference is returned and replaced as-is. A caller that adds to the list it
     * got from getGroup_log changes this bean's contents.
     */
    private List<GroupLogBean> group_log;

    public List<GroupLogBean> getGroup_log() {
        return group_log;
    }

    public void setGroup_log(List<GroupLogBean> group_log) {
        this.group_log = group_log;
    }

    /**
     * Single nested group object, alongside the group_log list and the is_group, group_price and
     * group_num strings. No method here checks that they agree.
     */
    private GroupInfoBean group_info;

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public void setGroup_info(GroupInfoBean group_info) {
        this.group_info = group_info;
    }

    private String is_group;//是否正在拼团标识

    public String getIs_group() {
        return is_group;
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    private String format_group_price;

    public String getFormat_group_price() {
        return format_group_price;
    }

    public void setFormat_group_price(String format_group_price) {
        this.format_group_price = format_group_price;
    }

    private String group_price;

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    private String buymax;//每人限购数量

    public String getBuymax() {
        return buymax;
    }

    public void setBuymax(String buymax) {
        this.buymax = buymax;
    }

    /**
     * These four accessors come before their fields, which are declared further down next to
     * package_goods. The placement has no effect on behaviour.
     */
    public String getBuymax_start_date() {
        return buymax_start_date;
    }

    public void setBuymax_start_date(String buymax_start_date) {
        this.buymax_start_date = buymax_start_date;
    }

    public String getBuymax_end_date() {
        return buymax_end_date;
    }

    public void setBuymax_end_date(String buymax_end_date) {
        this.buymax_end_date = buymax_end_date;
    }

    public String getFormat_buymax_start_date() {
        return format_buymax_start_date;
    }

    public void setFormat_buymax_start_date(String format_buymax_start_date) {
        this.format_buymax_start_date = format_buymax_start_date;
    }

    public String getFormat_buymax_end_date() {
        return format_buymax_end_date;
    }

    public void setFormat_buymax_end_date(String format_buymax_end_date) {
        this.format_buymax_end_date = format_buymax_end_date;
    }

    private String buymax_start_date;
    private String buymax_end_date;
    private String format_buymax_start_date;
    private String format_buymax_end_date;
    /**
     * Typed element lists, unlike package_goods_list further down, which has no element type.
     */
    private List<PackageGoodsBean> package_goods;
    private List<PromotionBean> promotion;

    public List<PackageGoodsBean> getPackage_goods() {
        return package_goods;
    }

    public void setPackage_goods(List<PackageGoodsBean> package_goods) {
        this.package_goods = package_goods;
    }

    public List<PromotionBean> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<PromotionBean> promotion) {
        this.promotion = promotion;
    }

    private String give_integral;

    public String getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

    /**
     * Nested bargain object paired with the is_bargain string flag. Nothing keeps the flag and the
     * object in step, so one can be null while the other is set.
     */
    private BargainInfoBean bargain_info;

    public BargainInfoBean getBargain_info() {
        return bargain_info;
    }

    public void setBargain_info(BargainInfoBean bargain_info) {
        this.bargain_info = bargain_info;
    }

    private String is_bargain;

    public String getIs_bargain() {
        return is_bargain;
    }

    public void setIs_bargain(String is_bargain) {
        this.is_bargain = is_bargain;
    }

    /**
     * Begins the refund and after-sale fields, where back_goods_price has its own formatted twin
     * format_back_goods_price. shouhou is kept under its own name and handled like any other
     * string field.
     */
    private String back_goods_price;

    public String getBack_goods_price() {
        return back_goods_price;
    }

    public void setBack_goods_price(String back_goods_price) {
        this.back_goods_price = back_goods_price;
    }

    private String status_refund;

    public String getStatus_refund() {
        return status_refund;
    }

    public void setStatus_refund(String status_refund) {
        this.status_refund = status_refund;
    }

    /**
     * format_goods_price is a different field from formated_goods_price declared near the top.
     * toString prints only the formated_ one.
     */
    private String format_back_goods_price;
    private String format_goods_price;
    private String shouhou;

    public String getFormat_back_goods_price() {
        return format_back_goods_price;
    }

    public void setFormat_back_goods_price(String format_back_goods_price) {
        this.format_back_goods_price = format_back_goods_price;
    }

    public String getShouhou() {
        return shouhou;
    }

    public void setShouhou(String shouhou) {
        this.shouhou = shouhou;
    }

    public String getCan_evaluate() {
        return can_evaluate;
    }

    public void setCan_evaluate(String can_evaluate) {
        this.can_evaluate = can_evaluate;
    }

    private String can_evaluate;

    public String getFormat_goods_price() {
        return format_goods_price;
    }

    public void setFormat_goods_price(String format_goods_price) {
        this.format_goods_price = format_goods_price;
    }

    public String getFormat_subtotal() {
        return format_subtotal;
    }

    public void setFormat_subtotal(String format_subtotal) {
        this.format_subtotal = format_subtotal;
    }

    /**
     * Declared after its accessors. This field is separate from formated_subtotal, and only
     * formated_subtotal appears in toString.
     */
    private String format_subtotal;

    /**
     * The wildcard element type gives a parser no bean class to build. With a default Gson parse,
     * elements arrive as generic maps, lists, strings or numbers, so callers must cast or convert
     * each element.
     */
    private List<?> package_goods_list;

    public List<?> getPackage_goods_list() {
        return package_goods_list;
    }

    public void setPackage_goods_list(List<?> package_goods_list) {
        this.package_goods_list = package_goods_list;
    }

    public String getIs_type() {
        return is_type;
    }

    public void setIs_type(String is_type) {
        this.is_type = is_type;
    }

    /**
     * Another opaque string field. Its getter and setter come before the declaration and simply
     * store and return the value.
     */
    private String is_type;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    private String product_id;

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public List<KefuBean> getChat() {
        return chat;
    }

    public void setChat(List<KefuBean> chat) {
        this.chat = chat;
    }

    public String getFormat_market_price() {
        return format_market_price;
    }

    public void setFormat_market_price(String format_market_price) {
        this.format_market_price = format_market_price;
    }

    public String getPackage_attr_id() {
        return package_attr_id;
    }

    public void setPackage_attr_id(String package_attr_id) {
        this.package_attr_id = package_attr_id;
    }

    /**
     * Declared after its accessors, like product_id and is_type above.
     */
    private String package_attr_id;

    public List<KeyValueBean> getProperties_pro() {
        return properties_pro;
    }

    public void setProperties_pro(List<KeyValueBean> properties_pro) {
        this.properties_pro = properties_pro;
    }

    public String getBack_goods_number() {
        return back_goods_number;
    }

    public void setBack_goods_number(String back_goods_number) {
        this.back_goods_number = back_goods_number;
    }

    public List<GoodsCommentBean.DataBean.CommentListBean> getComment() {
        return comment;
    }

    public void setComment(List<GoodsCommentBean.DataBean.CommentListBean> comment) {
        this.comment = comment;
    }

    public String getFormat_shop_price() {
        return format_shop_price;
    }

    public void setFormat_shop_price(String format_shop_price) {
        this.format_shop_price = format_shop_price;
    }

    public String getSelled_count() {
        return selled_count;
    }

    public void setSelled_count(String selled_count) {
        this.selled_count = selled_count;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public void setGoods_brand(String goods_brand) {
        this.goods_brand = goods_brand;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getFormat_add_time() {
        return format_add_time;
    }

    public void setFormat_add_time(String format_add_time) {
        this.format_add_time = format_add_time;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getIs_only_one() {
        return is_only_one;
    }

    public void setIs_only_one(String is_only_one) {
        this.is_only_one = is_only_one;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getShipping_str() {
        return shipping_str;
    }

    public void setShipping_str(String shipping_str) {
        this.shipping_str = shipping_str;
    }

    /**
     * Like the other list getters, this returns the live stored list rather than a copy, and the
     * setter keeps the passed list itself. Changes made through either reference are visible to
     * both.
     */
    public List<GoodsInfoBean.GoodsGalleryBean> getGoods_gallery() {
        return goods_gallery;
    }

    public void setGoods_gallery(List<GoodsInfoBean.GoodsGalleryBean> goods_gallery) {
        this.goods_gallery = goods_gallery;
    }

    public List<GoodsGuiGe> getProperties() {
        return properties;
    }

    public void setProperties(List<GoodsGuiGe> properties) {
        this.properties = properties;
    }

    /**
     * Returns the live list of nested GoodsBean objects, so edits to those entries change the
     * beans reachable from this one.
     */
    public List<GoodsBean> getRelative_goods() {
        return relative_goods;
    }

    public void setRelative_goods(List<GoodsBean> relative_goods) {
        this.relative_goods = relative_goods;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * Setters for the line-item block declared near the top. Their matching getters are grouped
     * separately right after them.
     */
    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setSend_number(String send_number) {
        this.send_number = send_number;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public void setComment_state(String comment_state) {
        this.comment_state = comment_state;
    }

    public void setShaidan_state(String shaidan_state) {
        this.shaidan_state = shaidan_state;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setFormated_subtotal(String formated_subtotal) {
        this.formated_subtotal = formated_subtotal;
    }

    public void setFormated_goods_price(String formated_goods_price) {
        this.formated_goods_price = formated_goods_price;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setBack_can(String back_can) {
        this.back_can = back_can;
    }

    public void setBack_can_no(String back_can_no) {
        this.back_can_no = back_can_no;
    }

    public void setCan_goods_do(String can_goods_do) {
        this.can_goods_do = can_goods_do;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getSend_number() {
        return send_number;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getComment_state() {
        return comment_state;
    }

    public String getShaidan_state() {
        return shaidan_state;
    }

    public String getIs_back() {
        return is_back;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getFormated_subtotal() {
        return formated_subtotal;
    }

    public String getFormated_goods_price() {
        return formated_goods_price;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getBack_can() {
        return back_can;
    }

    public String getBack_can_no() {
        return back_can_no;
    }

    public String getCan_goods_do() {
        return can_goods_do;
    }

    /**
     * Setters for the salenum and id block with its time and low-price fields. The matching
     * getters follow as a group.
     */
    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_low_price(String format_low_price) {
        this.format_low_price = format_low_price;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLow_price() {
        return low_price;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_low_price() {
        return format_low_price;
    }

    /**
     * Builds a debug string from a fixed list of fields. It covers the fields declared from
     * goods_id through can_goods_do, except relative_categories. Fields declared later, from
     * bonus_type_id onward, and the late blocks after the field list do not appear.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null goods_id prints as
        // goods_id='null', while an empty one prints as goods_id=''. Lists and nested beans print
        // through their own toString or as null without quotes. can_goods_do is the last entry and
        // is also printed without quotes.
        return "GoodsBean{" +
                "goods_id='" + goods_id + '\'' +
                ", is_on_sale='" + is_on_sale + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", is_shipping='" + is_shipping + '\'' +
                ", add_time='" + add_time + '\'' +
                ", supplier_id='" + supplier_id + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", goods_brief='" + goods_brief + '\'' +
                ", goods_desc='" + goods_desc + '\'' +
                ", goods_brand='" + goods_brand + '\'' +
                ", goods_img='" + goods_img + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", format_add_time='" + format_add_time + '\'' +
                ", discount_price='" + discount_price + '\'' +
                ", is_collected='" + is_collected + '\'' +
                ", comment_count='" + comment_count + '\'' +
                ", is_only_one='" + is_only_one + '\'' +
                ", supplier_name='" + supplier_name + '\'' +
                ", format_shop_price='" + format_shop_price + '\'' +
                ", format_market_price='" + format_market_price + '\'' +
                ", supplier=" + supplier +
                ", shipping_str='" + shipping_str + '\'' +
                ", goods_gallery=" + goods_gallery +
                ", properties=" + properties +
                ", relative_goods=" + relative_goods +
                ", comment=" + comment +
                ", properties_pro=" + properties_pro +
                ", chat=" + chat +
                ", salenum='" + salenum + '\'' +
                ", id='" + id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", low_price='" + low_price + '\'' +
                ", format_start_time='" + format_start_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", format_low_price='" + format_low_price + '\'' +
                ", join_num='" + join_num + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", selled_count='" + selled_count + '\'' +
                ", label='" + label + '\'' +
                ", back_goods_number='" + back_goods_number + '\'' +
                ", rec_id='" + rec_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", send_number='" + send_number + '\'' +
                ", goods_attr_id='" + goods_attr_id + '\'' +
                ", comment_state='" + comment_state + '\'' +
                ", shaidan_state='" + shaidan_state + '\'' +
                ", is_back='" + is_back + '\'' +
                ", attr_value='" + attr_value + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", formated_subtotal='" + formated_subtotal + '\'' +
                ", formated_goods_price='" + formated_goods_price + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", back_can='" + back_can + '\'' +
                ", back_can_no='" + back_can_no + '\'' +
                ", can_goods_do=" + can_goods_do +
                '}';
    }

    /**
     * Accessors declared after toString belong to fields that toString never prints, so a value
     * set here will not show up in that debug output.
     */
    public String getBonus_type_id() {
        return bonus_type_id;
    }

    public void setBonus_type_id(String bonus_type_id) {
        this.bonus_type_id = bonus_type_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getPromote_start_date() {
        return promote_start_date;
    }

    public void setPromote_start_date(String promote_start_date) {
        this.promote_start_date = promote_start_date;
    }

    public String getPromote_end_date() {
        return promote_end_date;
    }

    public void setPromote_end_date(String promote_end_date) {
        this.promote_end_date = promote_end_date;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(String is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getFormat_discount_price() {
        return format_discount_price;
    }

    public void setFormat_discount_price(String format_discount_price) {
        this.format_discount_price = format_discount_price;
    }

    public String getDiscount_end_time() {
        return discount_end_time;
    }

    public void setDiscount_end_time(String discount_end_time) {
        this.discount_end_time = discount_end_time;
    }

    public String getDiscount_start_time() {
        return discount_start_time;
    }

    public void setDiscount_start_time(String discount_start_time) {
        this.discount_start_time = discount_start_time;
    }

    public String getFormat_discount_start_time() {
        return format_discount_start_time;
    }

    public void setFormat_discount_start_time(String format_discount_start_time) {
        this.format_discount_start_time = format_discount_start_time;
    }

    public String getFormat_discount_end_time() {
        return format_discount_end_time;
    }

    public void setFormat_discount_end_time(String format_discount_end_time) {
        this.format_discount_end_time = format_discount_end_time;
    }

    public String getDiscount_price_img() {
        return discount_price_img;
    }

    public void setDiscount_price_img(String discount_price_img) {
        this.discount_price_img = discount_price_img;
    }

    public String getShipping_way() {
        return shipping_way;
    }

    public void setShipping_way(String shipping_way) {
        this.shipping_way = shipping_way;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getBargain_button() {
        return bargain_button;
    }

    public void setBargain_button(String bargain_button) {
        this.bargain_button = bargain_button;
    }

    public String getGroup_button() {
        return group_button;
    }

    public void setGroup_button(String group_button) {
        this.group_button = group_button;
    }

    public String getGroup_num() {
        return group_num;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    /**
     * Accessors for the one early field left out of toString. The list is stored and returned by
     * reference, so edits made through either the getter or the setter argument are visible to
     * both.
     */
    public List<RelativeCategoriesBean> getRelative_categories() {
        return relative_categories;
    }

    public void setRelative_categories(List<RelativeCategoriesBean> relative_categories) {
        this.relative_categories = relative_categories;
    }

    /**
     * Holds one related category as id, name and url strings. The static factories below read it
     * from JSON with Gson, optionally after picking out one member of an outer JSON object with
     * org.json.
     */
    public static class RelativeCategoriesBean implements Serializable {
        /**
         * id : 24
         * name : 运动户外
         * url : /categroylist_callback.htm?id=24&noHead=yes
         */

        private String id;
        private String name;
        private String url;

        /**
         * Parses the whole string as one category object. A malformed string makes Gson throw its
         * own unchecked exception, which is not caught here. A null or empty string gives null
         * rather than an object.
         */
        public static RelativeCategoriesBean objectFromData(String str) {

            return new Gson().fromJson(str, RelativeCategoriesBean.class);
        }

        /**
         * Parses str as an outer JSON object and reads only the member named key. Any
         * JSONException is caught, so a missing key or a non-object str returns null. Gson parse
         * errors are not JSONException and still propagate.
         */
        public static RelativeCategoriesBean objectFromData(String str, String key) {

            try {
                // str must be a JSON object. Text such as a top-level array fails right here, and
                // the catch then returns null.
                JSONObject jsonObject = new JSONObject(str);

                // The member is read with getString and that text is handed to Gson, so it must
                // form JSON text for one category object.
                return new Gson().fromJson(jsonObject.getString(key), RelativeCategoriesBean.class);
            } catch (JSONException e) {
                // The failure is only printed. The caller sees just the null returned below, with
                // no exception and no reason.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses the whole string as a list of categories. For example, a JSON array holding one
         * object with id "24" becomes a list of one bean whose name and url are null if they are
         * absent. Null or empty input yields null, not an empty list.
         */
        public static List<RelativeCategoriesBean> arrayRelativeCategoriesBeanFromData(String str) {

            // An anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise lose. Without it, Gson would fill the list with generic maps instead of
            // RelativeCategoriesBean objects.
            Type listType = new TypeToken<ArrayList<RelativeCategoriesBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant. It returns an empty list on JSONException, whereas the keyed
         * single-object variant returns null. For str {"a":1} and key "cats", this method yields
         * an empty list and objectFromData yields null.
         */
        public static List<RelativeCategoriesBean> arrayRelativeCategoriesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RelativeCategoriesBean>>() {
                }.getType();

                // Gson errors in the member text are not caught here and reach the caller.
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A fresh empty ArrayList is returned on every failure, so callers may add to it
            // without affecting other results.
            return new ArrayList<>();
        }

        /**
         * The id stays a String even when it holds a number such as 24, so comparisons must be
         * made as text or after parsing.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
