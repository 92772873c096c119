package com.bradano.action.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape and
 * any field change alters it.
 */
public class BonusBean implements Serializable {
    /**
     * Every field is a string, including the money amounts and dates, so callers must parse them
     * before doing arithmetic.
     */
    private String type_id;
    private String type_money;
    private String min_goods_amount;
    private String format_use_start_date;
    private String format_use_end_date;

    public String getType_id() {
        return type_id;
    }

    public String getType_money() {
        return type_money;
    }

    public String getMin_goods_amount() {
        return min_goods_amount;
    }

    public String getFormat_use_start_date() {
        return format_use_start_date;
    }

    public String getFormat_use_end_date() {
        return format_use_end_date;
    }
}
