/*
 * Declares the order requests: checkout, order creation, user order lists and details, and return
 * and after-sale records. Results come back through listeners. order_checkout_post is the only
 * member that takes an IActionCallbackListener, which adds an onFailure(code, message) path, and
 * page and page_size are passed as strings.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

public interface OrderAction {

    /**
     * 提交订单
     */
    void  order_checkout_post( String user_id,  String sel_goods, String flow_type, String address_id, IActionCallbackListener listener);

    void  addOrder_post(String user_id, String sel_goods, String supplier, String address_id, String pay_id, String integral, String surplus, String invoice, String flow_type, ActionCallbackListener listener);



    /**
     * UserOrder takes an int flag together with the user and order ids; nothing in this signature
     * fixes which flag values are valid.
     */
    void UserOrder(int flag, String user_id, String order_id, ActionCallbackListener listener);
    void getUserOrder( String user_id, String page, String page_size, String status,ActionCallbackListener listener);
    void getUserOrderDetail( String user_id, String order_id,ActionCallbackListener listener);
    void getUserBackOrder(String user_id,String type,String status,String page,String page_size,ActionCallbackListener listener);

    /**
     * The return-order detail lookup needs order, goods, product and type ids plus a tag, whereas
     * getUserAfterSaleOrderDetail below needs only the user and a back_id.
     */
    void getUserBackOrderDetail(String user_id, String order_id, String goods_id, String product_id, String type_id, String tag, ActionCallbackListener listener);

    void getUserAfterSaleOrderDetail(String userId, String back_id, ActionCallbackListener listener);
}
