/*
 * Plain holder pairing a new order id with its payment details as a nested PaymentBean. The field
 * names follow the snake_case keys in the sample response.
 */
package com.bradano.action.bean;

public class AddOrderBean {

    /**
     * payment : {"pay_id":"3","pay_code":"paypal","pay_name":"PAYPAL","pay_fee":"3.0%","pay_desc":"","pay_order":"2","pay_config":[{"name":"paypal_currency","type":"text","value":"USD"},{"name":"pay_fee","type":"text","value":"0.03"}],"is_cod":"0","is_online":"1","format_pay_fee":"3.0%"}
     * order_id : 29537
     */

    private PaymentBean payment;
    /**
     * Kept as a String even though the sample shows an unquoted number; compare it as text or
     * parse it first.
     */
    private String order_id;

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
