/*
 * Builds request descriptions for the supplier (shop) endpoints without sending anything. Each
 * method copies its non-empty arguments into a TreeMap and lets ContactUtil.putConstantParams add
 * the shared parameters. It then pairs that map with a fixed endpoint URL in a new RequestBean.
 * The bean is stored in the field and returned.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.ShopApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class ShopApiImpl implements ShopApi {

    /**
     * Holds the most recently built request. Every method overwrites it, so two calls on one
     * instance leave only the second bean here.
     */
    private RequestBean requestBean;
    @Override
    public RequestBean getSupplierDetails(String user_id, String supplier_id) {
        // TreeMap iterates keys in sorted order whatever the insertion order. Null or empty
        // arguments are left out rather than sent as blank values.
        Map<String,String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(supplier_id)) {
            map.put("supplier_id",supplier_id);
        }
        if (!TextUtils.isEmpty(user_id)) {
            map.put("user_id",user_id);
        }
        //公共参数
        ContactUtil.putConstantParams(map);
        //请求地址
        requestBean = new RequestBean("https://api.shop.example/qdapi/?act=supplier/getSupplierDetails", map);
        return requestBean;
    }

    @Override
    public RequestBean getSupplierGoods(String supplier_id, String page_size, String current_page, String filter, String sort, String order) {
        Map<String,String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(supplier_id)) {
            map.put("supplier_id",supplier_id);
        }
        if (!TextUtils.isEmpty(filter)) {
            map.put("filter",filter);
        }
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort",sort);
            map.put("order",order);
        }
        // page is added only when page_size is non-empty, and current_page itself is not checked.
        // For example, page_size "10" with current_page null stores null under "page" (TreeMap
        // accepts null values).
        if (!TextUtils.isEmpty(page_size)) {
            map.put("page_size",page_size);
            map.put("page",current_page);
        }
        //公共参数
        ContactUtil.putConstantParams(map);
        //请求地址
        requestBean = new RequestBean("https://api.shop.example/qdapi/?act=supplier/getSupplierGoods", map);
        return requestBean;
    }

    @Override
    public RequestBean getSupplierGuanzhu(String supplier_id, String user_id) {
        Map<String,String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(supplier_id)) {
            map.put("supplier_id",supplier_id);
        }
        if (!TextUtils.isEmpty(user_id)) {
            map.put("user_id",user_id);
        }
        //公共参数
        ContactUtil.putConstantParams(map);
        //请求地址
        requestBean = new RequestBean("https://api.shop.example/qdapi/?act=supplier/getGuanzhu", map);
        return requestBean;
    }
}
