/*
 * Holds one page of the commission ledger: a top-level status code wrapping a DataBean with the
 * list of entries, a pager and a summary block. Every field is private and has only a getter, and
 * nothing here sets them, so unset references read as null and page_count reads as 0.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 佣金明细 (act=user/affiliateAccount)
 */
public class AffiliateAccountBean {
    /**
     * The status code is text, so compare it with equals; some other beans in this package hold it
     * as an int.
     */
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
        private CommontopBean commontop;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public CommontopBean getCommontop() {
            return commontop;
        }

        public static class PagerBean {
            /**
             * This is an int here, unlike the String page counts in the other paged beans, so a
             * missing value reads as 0, not null.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class CommontopBean {
            private String cash_money;

            public String getCash_money() {
                return cash_money;
            }
        }

        public static class ListBean {
            private String change_desc;
            private String add_time;
            private String amount;

            public String getChange_desc() {
                return change_desc;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
