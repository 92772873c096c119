/*
 * Maps the points-task response: an int status code and a list of ad tasks, each with names, a
 * finish flag and a type as strings. Fields have only getters, so their values come from
 * reflective JSON parsing and stay null or 0 when a key is absent.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 积分任务
 */
public class PointsTaskBean {

    private int code;
    private List<DataBean.AdBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean.AdBean> getData() {
        return data;
    }

    public static class DataBean {

        public static class AdBean {
            private String ad_name;
            private String ad_name_hit;
            private String is_finish;
            private String type;

            public String getAd_name() {
                return ad_name;
            }

            public String getAd_name_hit() {
                return ad_name_hit;
            }

            public String getIs_finish() {
                return is_finish;
            }

            public String getType() {
                return type;
            }
        }
    }
}
