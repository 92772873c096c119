/*
 * Keeps the message one level down inside data, unlike MSGBean and ChangeMobileBean, which hold it
 * at the top level.
 */
package com.bradano.action.bean;

/**
 * 只带提示信息的返回: {"code":200,"message":"","data":{"message":"..."}}
 */
public class JsonMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
