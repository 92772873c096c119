/*
 * Holds one promotion's type code and name as Strings; it is Serializable, so it can be written
 * with Java serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 商品促销活动 (GoodsBean.promotion)
 */
public class PromotionBean implements Serializable {
    private String act_type;
    private String act_name;

    public String getAct_type() {
        return act_type;
    }

    public String getAct_name() {
        return act_name;
    }
}
