/*
 * Holds one message's detail reply: data carries the title, the receive time and the body text,
 * all as Strings with getters only.
 */
package com.bradano.action.bean;

/**
 * 消息详情 (act=user/getMyNewsDetail)
 */
public class MyNewsDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String receive_time;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getMessage() {
            return message;
        }
    }
}
