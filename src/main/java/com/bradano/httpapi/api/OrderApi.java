package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * Declares order requests: listing, checkout and placing orders, order details, cancel, delete and
 * arrival, after-sale returns with their details and lists, comments and shipment lookup. All
 * values, amounts and flags included, are passed as Strings.
 */
public interface OrderApi {
    RequestBean UserOrder_get(String userId, String composite_status, String pageSize, String page);
    RequestBean order_checkout_post(String user_id, String sel_goods, String flow_type, String address_id);
    RequestBean addOrder_post(String user_id, String sel_goods, String supplier, String address_id, String pay_id, String integral, String surplus, String invoice, String flow_type);
    RequestBean back_order_detail(String order_id);
    RequestBean getUserOrder(String user_id, String page, String page_size, String status);
    RequestBean getUserAfterSaleOrderDetail(String user_id, String back_id);
    RequestBean getUserOrderDetail(String user_id, String order_id);
    RequestBean cancelUserOrder(String user_id, String order_id);
    RequestBean delUserOrder(String user_id, String order_id);
    RequestBean ArrivedUserOrder(String user_id, String order_id);
    RequestBean getUserBackOrder(String user_id, String type, String status, String page, String page_size);
    RequestBean getUserBackOrderDetail(String user_id, String order_id, String goods_id, String product_id, String type_id);
    /**
     * Nine image slots, back_imgs0 to back_imgs8, come last. Java requires every slot to be
     * passed, even when a caller has fewer images.
     */
    RequestBean apply_back_order(String user_id, String reason_id, String product_id, String tui_goods_price, String tui_goods_number, String order_id, String order_all, String order_sn, String goods_id, String back_reason, String back_postscript, String tui_goods_price2, String back_type, String back_imgs0, String back_imgs1, String back_imgs2, String back_imgs3, String back_imgs4, String back_imgs5, String back_imgs6, String back_imgs7, String back_imgs8);
    RequestBean getback_list(String order_id);
    /**
     * Fifteen Strings; the five image slots img_srcs0 to img_srcs4 come last and must all be
     * passed.
     */
    RequestBean addUserComment(String user_id, String goods_id, String order_id, String comment_rank, String rec_id, String hide_username, String content, String server, String send, String shipping, String img_srcs0, String img_srcs1, String img_srcs2, String img_srcs3, String img_srcs4);
    RequestBean getKuaiDi(String com, String nu);
}
