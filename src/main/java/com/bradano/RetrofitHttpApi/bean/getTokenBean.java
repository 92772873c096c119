/*
 * Maps the invoice-service token response: code and message as strings, and data with the username
 * and accessToken. Check getData() for null before reading the token, since a response without
 * data leaves it unset.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 发票服务的 token (act=easyApi/getToken)
 */
public class getTokenBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String accessToken;

        public String getUsername() {
            return username;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
