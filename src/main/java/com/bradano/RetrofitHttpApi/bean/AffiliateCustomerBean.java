/*
 * Represents one page of customer records: a status code and a DataBean holding the viewer's
 * avatar, a customer total, a pager and the list of customers. Each nested class keeps only the
 * fields it exposes, and every getter returns the stored reference, or null when that key was
 * absent.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 最新的顾客 (act=user/affiliateCustomer)
 */
public class AffiliateCustomerBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This UserInfoBean is a separate type from the one of the same name in
         * AffiliateCenterBean, and it holds only headimg.
         */
        private UserInfoBean user_info;
        private CommontopBean commontop;
        private PagerBean pager;
        private List<ListBean> list;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public CommontopBean getCommontop() {
            return commontop;
        }

        public PagerBean getPager() {
            return pager;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class UserInfoBean {
            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }

        public static class CommontopBean {
            private String customer_sum;

            public String getCustomer_sum() {
                return customer_sum;
            }
        }

        public static class PagerBean {
            /**
             * The page count is text here, so loops over pages need Integer.parseInt, which throws
             * on null.
             */
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String user_name;
            private String reg_time;
            private String order_acount;
            /**
             * Order count and order sum are per-customer strings, and neither is parsed in this
             * class.
             */
            private String order_sum;
            private String headimg;

            public String getUser_name() {
                return user_name;
            }

            public String getReg_time() {
                return reg_time;
            }

            public String getOrder_acount() {
                return order_acount;
            }

            public String getOrder_sum() {
                return order_sum;
            }

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
