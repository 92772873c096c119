/*
 * Collects request fields through setters only, with the same fields as SubmitProductBean_POST
 * minus group_log_id; any field never set stays null.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 砍价商品加入购物车的请求参数, 用 Gson 转成 json 作为 goods 参数提交
 */
public class SubmitProductBean_POST2 {
    private String goods_id;
    /**
     * 0 加入购物车, 1 立即购买
     */
    private String quick;
    private String number;
    private List<String> spec;
    private String parent;
    private String flow_type;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setQuick(String quick) {
        this.quick = quick;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The list is stored by reference, so changes made to it after this call carry into the
     * request.
     */
    public void setSpec(List<String> spec) {
        this.spec = spec;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }
}
