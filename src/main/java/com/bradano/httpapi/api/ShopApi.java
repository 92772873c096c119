/*
 * Declares supplier requests for details, goods and getSupplierGuanzhu. getSupplierGoods pages
 * with current_page rather than page.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface ShopApi {
    RequestBean getSupplierDetails(String user_id, String supplier_id);
    RequestBean getSupplierGoods(String supplier_id, String page_size, String current_page, String filter, String sort, String order);
    RequestBean getSupplierGuanzhu(String supplier_id, String user_id);
}
