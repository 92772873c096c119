/*
 * Serializable pair of name and value strings; both stay null unless a deserializer fills them.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 商品参数 (GoodsBean.properties_pro)
 */
public class KeyValueBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
