/*
 * Holds only the reply code, as a String, so compare it with equals.
 */
package com.bradano.action.bean;

/**
 * 删除购物车商品的返回 (act=cart/dropCart)
 */
public class ShopCartInfoBean {
    private String code;

    public String getCode() {
        return code;
    }
}
