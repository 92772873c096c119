/*
 * Holds one tracking entry: its description text and its time as a String.
 */
package com.bradano.action.bean;

/**
 * 物流轨迹 (ShippingBean.data)
 */
public class ShippingInfoBean {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
