/*
 * Holds only a text status code and a message from a balance payment call, each read back through
 * a getter.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 会员余额支付 (act=payment/plusMembersOpened, pay_id 0)
 */
public class BalancePaymentBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
