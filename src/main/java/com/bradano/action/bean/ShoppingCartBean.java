/*
 * Wraps a cart reply whose data holds one list of package-level CartListBean entries under the key
 * supplier_list.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 购物车 (act=cart/get_cart_goods, act=cart/updateCart)
 */
public class ShoppingCartBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CartListBean> supplier_list;

        public List<CartListBean> getSupplier_list() {
            return supplier_list;
        }
    }
}
