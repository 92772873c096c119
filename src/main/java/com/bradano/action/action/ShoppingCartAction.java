/*
 * Declares a single cart-list request that takes a user id and a listener receiving the result.
 */
package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

public interface ShoppingCartAction {

    /**
     * 购物车列表
     */
    void shoppingcart_list_post( String userid, ActionCallbackListener listener);
}
