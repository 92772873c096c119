/*
 * Builds RequestBean objects for the payment/prepay, payment/pay_list, payment/repay and
 * payment/change_pay actions. Each method fills a fresh TreeMap and adds ContactUtil's shared
 * parameters. It then stores the bean in the requestBean field before returning it, so the field
 * holds the last one built.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.PayWayApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class PayWayApiImpl implements PayWayApi{
    private RequestBean requestBean;
    @Override
	public RequestBean payment_prepay(String user_id, String order_id,
			String order_amount, String order_type) {
		Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        // Keys differ from argument names: order_amount goes out as payment and order_type as
        // payment_code.
        mMap.put("payment", order_amount);
        mMap.put("payment_code", order_type);
        ContactUtil.putConstantParams(mMap);

        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "payment/prepay", mMap);
		
		return requestBean;
	}

	@Override
	public RequestBean pay_list(String modules) {
		 TreeMap<String, String> mMap = new TreeMap<String, String>();
	        // The map carries only the shared parameters, so this request has no per-call keys.
	        ContactUtil.putConstantParams(mMap);

	        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
	                + "payment/pay_list", mMap);
		return requestBean;
	}

	@Override
	public RequestBean payment_repay(String user_id, String order_id) {
		Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        ContactUtil.putConstantParams(mMap);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "payment/repay", mMap);
		return requestBean;
	}

	@Override
	public RequestBean change_pay(String user_id, String order_id, String pay_id) {
		Map<String, String> mMap = new TreeMap<String, String>();
        mMap.put("user_id", user_id);
        mMap.put("order_id", order_id);
        mMap.put("pay_id", pay_id);
        
        ContactUtil.putConstantParams(mMap);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act="
                + "payment/change_pay", mMap);
		return requestBean;
	}

}
