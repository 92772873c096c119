/*
 * Holds the message string of a submit reply; it has no setter.
 */
package com.bradano.action.bean;

/**
 * 评价/申请售后提交的返回
 */
public class RefundBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
