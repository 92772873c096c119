/*
 * Read-only brand record of id, name and logo strings, each null until a deserializer fills it.
 */
package com.bradano.action.bean;

public class BrandBean {
    private String brand_id;
    private String brand_name;
    private String brand_logo;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }
}
