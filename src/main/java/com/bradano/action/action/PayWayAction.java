package com.bradano.action.action;

import com.bradano.action.IActionCallbackListener;

public interface PayWayAction {

    /**
     * 支付方式接口
     */
    void  pay_list(String user_id, IActionCallbackListener listener);


    /*
    * 创建付款状态
    * */

    void payment_prepay(String au,String ikey ,String payId,String payPass,IActionCallbackListener listener);

}
