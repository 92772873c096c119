/*
 * Holds a text code and a list of question and answer entries, each with a title and content
 * string. The list is null if absent.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 问答列表 (act=article/getanswerList)
 */
public class GetanswerListBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
