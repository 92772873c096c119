/*
 * Paged listing: data holds a GoodsBean list and a pager whose page_count is 0 when absent.
 */
package com.bradano.action.bean;

import java.util.List;

public class GoodsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until assigned, so check it before iterating.
         */
        private List<GoodsBean> list;
        private PagerBean pager;

        public List<GoodsBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }
    }
}
