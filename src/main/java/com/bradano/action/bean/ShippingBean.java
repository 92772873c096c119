/*
 * Holds a list of ShippingInfoBean entries plus the nu, com and state strings; each setter stores
 * the given value or list reference as-is and each getter returns it, with no checks or copying.
 */
package com.bradano.action.bean;

import java.util.List;

public class ShippingBean {
    private List<ShippingInfoBean> data;
    private String nu;
    private String com;
    private String state;

    public List<ShippingInfoBean> getData() {
        return data;
    }

    public void setData(List<ShippingInfoBean> data) {
        this.data = data;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNu() {
        return nu;
    }

    public String getCom() {
        return com;
    }

    public String getState() {
        return state;
    }
}
