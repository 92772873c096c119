package com.bradano.RetrofitHttpApi.bean;

/**
 * 积分任务
 */
public class PointsTaskBean {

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
