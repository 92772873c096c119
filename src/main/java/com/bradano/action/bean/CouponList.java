/*
 * Paged response: data holds a list of QuansBean entries and a pager.
 */
package com.bradano.action.bean;

import java.util.List;

public class CouponList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuansBean> list;
        private PagerBean pager;

        public List<QuansBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            /**
             * Primitive int, so a missing key reads as 0 rather than null.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
