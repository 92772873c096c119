/*
 * Holds bargain counts, pre-formatted prices and an end time. The class is Serializable and every
 * field is a String, so an instance can be passed whole in an Intent or Bundle.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class BargainInfoBean implements Serializable {
    private String guanzhu_num;
    private String bargain_num;
    private String join_num;
    private String format_shop_price;
    private String format_low_price;
    private String format_end_time;

    public String getGuanzhu_num() {
        return guanzhu_num;
    }

    public String getBargain_num() {
        return bargain_num;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getFormat_shop_price() {
        return format_shop_price;
    }

    public String getFormat_low_price() {
        return format_low_price;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }
}
