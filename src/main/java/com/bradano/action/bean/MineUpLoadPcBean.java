/*
 * Holds the message string of a server reply; it has no setter.
 */
package com.bradano.action.bean;

/**
 * 上传头像/修改资料/发送验证码的返回
 */
public class MineUpLoadPcBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
