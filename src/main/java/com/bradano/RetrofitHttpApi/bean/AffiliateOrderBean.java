/*
 * Models a page of commission orders: a status code, then a DataBean with a pager and a list of
 * orders, where each order carries its own list of goods lines. Data flows downward through
 * getters, from getData to getList to getGoods_list. Any level may be null when the response omits
 * it, so callers should check each step before going deeper.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 分佣订单 (act=user/affiliateOrder)
 */
public class AffiliateOrderBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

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
             * The page count is text, not an int, so parse it before comparing it with a page
             * index.
             */
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String format_money;
            /**
             * One order can hold several goods lines. An empty list is distinct from null, and
             * both need handling when the lines are walked.
             */
            private List<GoodsListBean> goods_list;
            /**
             * Status is kept as raw text, and this class maps it to no meaning.
             */
            private String status;
            private String user_name;
            private String order_sn;
            private String format_add_time;
            private String format_total_fee;

            public String getFormat_money() {
                return format_money;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getStatus() {
                return status;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getFormat_add_time() {
                return format_add_time;
            }

            public String getFormat_total_fee() {
                return format_total_fee;
            }

            public static class GoodsListBean {
                /**
                 * Both shouhou and back_can are raw strings, and any flag check on them is left to
                 * the caller.
                 */
                private String shouhou;
                private String back_can;
                private String goods_name;
                private String goods_attr;
                private String formated_goods_price;
                /**
                 * Quantity comes as a string, so parse it before any arithmetic.
                 */
                private String goods_number;
                private String goods_thumb;
                private String goods_id;

                public String getShouhou() {
                    return shouhou;
                }

                public String getBack_can() {
                    return back_can;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getFormated_goods_price() {
                    return formated_goods_price;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public String getGoods_id() {
                    return goods_id;
                }
            }
        }
    }
}
