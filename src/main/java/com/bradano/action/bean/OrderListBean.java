/*
 * Wraps one page of an order list: the OrdersBean entries plus a PagerEntity with the page number,
 * page size, page count and total record count. Accessors store and return references as given.
 * Nothing here checks that the list size matches page_size or that page lies within page_count.
 */
package com.bradano.action.bean;

import java.util.List;

public class OrderListBean {

    private PagerEntity pager;
    private List<OrdersBean> order_list;

    public List<OrdersBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrdersBean> order_list) {
        this.order_list = order_list;
    }

    public void setPager(PagerEntity pager) {
        this.pager = pager;
    }

    public PagerEntity getPager() {
        return pager;
    }

    /**
     * Static nested, so it can be created without an OrderListBean. The int fields default to 0,
     * while record_count, a String, defaults to null.
     */
    public static class PagerEntity {
        private int page;
        private int page_count;
        private int page_size;
        private String record_count;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setRecord_count(String record_count) {
            this.record_count = record_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public String getRecord_count() {
            return record_count;
        }

        public int getPage_count() {
            return page_count;
        }
    }


}
