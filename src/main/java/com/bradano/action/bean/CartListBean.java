/*
 * Groups the cart items of one supplier: supplier id and name, the supplier's list of
 * CartListBean2 items, and a local selection state in isCheck.
 */
package com.bradano.action.bean;

import java.util.List;

public class CartListBean {


    private String supplier_id;
    private String supplier_name;
    private List<CartListBean2> goods_list;
    /**
     * 选中
     */
    private int isCheck=0;

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * isCheck is an int flag rather than a boolean and starts at 0; callers set it through
     * setIsCheck, and the code here gives its other values no meaning.
     */
    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public List<CartListBean2> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CartListBean2> goods_list) {
        this.goods_list = goods_list;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
