/*
 * Pairs a text value with a checked flag. Both have setters, and check starts false on a new
 * instance.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 提现金额选项 (界面用)
 */
public class ItemBean {
    private String code;
    private boolean check;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
