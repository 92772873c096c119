/*
 * Declares cart requests to list, drop and update entries. cart_updateCart takes number before
 * userid.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

public interface ShoppingCartApi {
    RequestBean shoppingcart_list_post(String userid);
    RequestBean cart_dropCart(String userid, String rec_id);
    RequestBean cart_updateCart(String number, String userid, String rec_id, String goods_id);
}
