/*
 * Declares request builders for goods listings, categories, detail pages, bargain, group, presale
 * and seckill lists, collections, gifts, packages, comments and prices. Every parameter is a
 * String, including ids, page numbers and page sizes, and each method returns a RequestBean.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface GoodsApi {
    RequestBean goods_list_bargainLog(String userId ,String bargainId, String page, String pageSize);
    RequestBean getPackageGoodsList(String userId, String packageId);
    RequestBean category_query_get(String catId, String supplierId);
    /**
     * Thirteen String parameters in a fixed order. Since all share one type, swapped arguments
     * still compile, so callers must match this order exactly.
     */
    RequestBean goods_list_post(String userId, String catId, String supplierId, String brandId, String minPrice, String maxPrice, String pageSize, String page, String sort, String order, String filterJson, String keywords, String is_real);
    RequestBean goods_detail_info_presale(String userId, String goodsId ,String action_id ,String current_num);
    RequestBean goods_detail_info_get(String userId, String goodsId, String bargainId, String groupId, String proxyId);
    RequestBean addCollect(String userId, String goodsId);
    RequestBean cart_getGift(String userId, String packageId);
    RequestBean addGiftToCart(String userId, String actId, String giftIds);
    RequestBean goods_seckill_list_get(String userId, String supplierId);
    RequestBean goods_comment_list_get(String goodsId, String userId, String pageSize, String page, String cTag, String type);
    RequestBean add_package_to_cart(String userId, String packageId);
    RequestBean submit_product_post(String userId, String jsonParam);
    RequestBean product_bargain_detail(String user_id, String bargain_id , String help_user_id);
    RequestBean submit_product_bargain(String user_id, String bargain_id, String help_user_id);
    RequestBean searchGood();
    RequestBean getGoodsPrice(String user_id, String act_id, String num, String goods_id, String attr);
    RequestBean cancelCollection(String userId, String goods_id);
    RequestBean get_GoodsInfo(String productId, String userId);
    RequestBean getShopCartNum(String userId);
    /**
     * getBarginList, getGroupList and getPresaleList share one order: list id, page, order, sort,
     * keywords, then userId last. Most other methods here put the user id first.
     */
    RequestBean getBarginList(String bargain_id, String page, String order, String sort, String keywords, String userId);
    RequestBean getGroupList(String group_id , String page, String order, String sort, String keywords, String userId);
    RequestBean getPresaleList(String presale_id , String page, String order, String sort, String keywords, String userId);
}
