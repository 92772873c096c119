/*
 * Declares payment requests: prepaying and repaying an order, pay_list by modules, and changing an
 * order's pay_id.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface PayWayApi {
    RequestBean payment_prepay(String user_id, String order_id, String order_amount, String order_type);
    RequestBean pay_list(String modules);
    RequestBean payment_repay(String user_id, String order_id);
    RequestBean change_pay(String user_id, String order_id, String pay_id);
}
