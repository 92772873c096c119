/*
 * Holds an order detail: the order info object and its goods list, both package-level types read
 * through getters.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 订单详情 (act=user/getUserOrderDetail 的 data)
 */
public class OrderDetailBean {

    private OrderInfoBean order_info;
    private List<GoodsBean> goods_list;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }
}
