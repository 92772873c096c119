/*
 * Carries one message string that nothing in the class assigns.
 */
package com.bradano.action.bean;

/**
 * 修改密码的返回 (act=passport/updateUserPWD)
 */
public class ChangePWDBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
