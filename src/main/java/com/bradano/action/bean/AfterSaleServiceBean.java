/*
 * Maps the after-sale list response: data holds one page of refund records and a pager. Each
 * record has ids, a time, several status strings and the returned goods. Each goods line carries a
 * name, attributes, thumbnail, returned quantity and formatted price. All values are strings, so
 * quantities and page counts need parsing.
 */
package com.bradano.action.bean;

import java.util.List;

public class AfterSaleServiceBean {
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
             * page_count is a String here, though ArticleList and BankList declare it as an int;
             * parse it before comparing it with the current page.
             */
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String back_id;
            private String back_sn;
            private String refund_time;
            /**
             * Three separate status strings are kept as sent; nothing here maps them to labels.
             */
            private String refund_status;
            private String status_back;
            private String refund_handle;
            private List<GoodsListBean> goods_list;

            public String getBack_id() {
                return back_id;
            }

            public String getBack_sn() {
                return back_sn;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public String getStatus_back() {
                return status_back;
            }

            public String getRefund_handle() {
                return refund_handle;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {
                private String goods_name;
                private String goods_attr;
                private String goods_thumb;
                /**
                 * The returned quantity is text; for example, "2" must be parsed to 2 before
                 * summing.
                 */
                private String back_goods_number;
                private String format_back_goods_price;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public String getBack_goods_number() {
                    return back_goods_number;
                }

                public String getFormat_back_goods_price() {
                    return format_back_goods_price;
                }
            }
        }
    }
}
