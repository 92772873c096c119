/*
 * Both code and message are strings, and both read null when their keys are absent.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 只有 code / message 的返回
 */
public class BaseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
