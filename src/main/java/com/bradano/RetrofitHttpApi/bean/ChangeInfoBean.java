/*
 * Same shape as BaseBean except that code is an int, which defaults to 0.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 申请分销 / 修改信息的返回
 */
public class ChangeInfoBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
