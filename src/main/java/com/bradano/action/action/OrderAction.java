package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

public interface OrderAction {

    /**
     * 提交订单
     */
    void  order_checkout_post( String user_id,  String point, String coupon_id, String lang, IActionCallbackListener listener);

    void  addOrder_post(String coupon_id, String bonus_id, String point, String pay_id, String pass, String shipping, String surplus, String address, String lang, ActionCallbackListener listener);



    void UserOrder(int type, String id, String lang, ActionCallbackListener listener);
    void getUserOrder( String status, String page, String id, String lang,ActionCallbackListener listener);
    void getUserOrderDetail( String status, String id,ActionCallbackListener listener);
    void getUserBackOrder(String back_type,String status,String page,String id,String lang,ActionCallbackListener listener);

    void getUserBackOrderDetail(String back_id, String back_type, String back_reason, String refund_desc, String id, String lang, ActionCallbackListener listener);

    void getUserAfterSaleOrderDetail(String userId, String form, ActionCallbackListener listener);
}
