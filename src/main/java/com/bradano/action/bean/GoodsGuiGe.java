/*
 * Serializable name plus GoodsValues list; serialization also requires the list and each element
 * in it to be serializable.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsGuiGe implements Serializable {
    private String name;
    private List<GoodsValues> values;

    public String getName() {
        return name;
    }

    public List<GoodsValues> getValues() {
        return values;
    }
}
