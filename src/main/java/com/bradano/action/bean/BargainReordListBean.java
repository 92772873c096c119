/*
 * Maps the bargain record list: one page of entries and a pager under data. Each entry gives the
 * user name and avatar, plus the bargain amount, the current price and the add time, all as
 * pre-formatted strings.
 */
package com.bradano.action.bean;

import java.util.List;

public class BargainReordListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PagerBean pager;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            /**
             * page_count is a String here, as in AfterSaleServiceBean; parse it before comparing
             * it with the page index, for example "3" to 3.
             */
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String user_name;
            private String headimg;
            private String format_bargain_price;
            private String format_now_price;
            private String format_add_time;

            public String getUser_name() {
                return user_name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getFormat_bargain_price() {
                return format_bargain_price;
            }

            public String getFormat_now_price() {
                return format_now_price;
            }

            public String getFormat_add_time() {
                return format_add_time;
            }
        }
    }
}
