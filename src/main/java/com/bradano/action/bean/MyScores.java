/*
 * Models a paged balance and points history reply: data carries the current balance and points
 * totals, a pager and a list of change records. Each record holds the money and points change, its
 * time, a description and a type code.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 余额/积分明细 (act=user/getUserIntegral)
 */
public class MyScores {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * surplus and integral are Strings; parse them before comparing or summing.
         */
        private String surplus;
        private String integral;
        private PagerBean pager;
        private List<ListBean> list;

        public String getSurplus() {
            return surplus;
        }

        public String getIntegral() {
            return integral;
        }

        public PagerBean getPager() {
            return pager;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PagerBean {
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String user_money;
            private String pay_points;
            private String change_time;
            private String change_desc;
            /**
             * 0 支出
             */
            private int type;

            public String getUser_money() {
                return user_money;
            }

            public String getPay_points() {
                return pay_points;
            }

            public String getChange_time() {
                return change_time;
            }

            public String getChange_desc() {
                return change_desc;
            }

            /**
             * Returns the raw int code; an unset value reads as 0, the same as the documented
             * code, so a missing key cannot be told apart from it.
             */
            public int getType() {
                return type;
            }
        }
    }
}
