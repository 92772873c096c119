/*
 * Declares the requests for listing payment methods and creating a prepayment; both report through
 * IActionCallbackListener, so callers handle onFailure as well.
 */
package com.bradano.action.action;

import com.bradano.action.IActionCallbackListener;

public interface PayWayAction {

    /**
     * 支付方式接口
     */
    void  pay_list(String modules, IActionCallbackListener listener);


    /*
    * 创建付款状态
    * */

    void payment_prepay(String user_id,String order_id ,String order_amount,String order_type,IActionCallbackListener listener);

}
