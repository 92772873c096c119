/*
 * Top-level message string with no data wrapper, null if absent.
 */
package com.bradano.action.bean;

/**
 * 删除消息/已读/取消收藏的返回
 */
public class MSGBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
