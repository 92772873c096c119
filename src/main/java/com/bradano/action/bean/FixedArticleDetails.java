/*
 * Wrapper whose data carries one content string, returned exactly as stored.
 */
package com.bradano.action.bean;

public class FixedArticleDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
