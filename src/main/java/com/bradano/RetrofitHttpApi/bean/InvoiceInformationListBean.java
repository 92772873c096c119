/*
 * Models a page of saved invoice profiles: an int code, a message and a DataBean with a pager and
 * list entries. Each entry is read-only except is_default, which has a setter, so the default
 * marker can change on a parsed item while every other field stays as received.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 发票列表 (act=user/getInvoiceList)
 */
public class InvoiceInformationListBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PagerBean pager;
        private List<ListBean> list;

        public PagerBean getPager() {
            return pager;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PagerBean {
            private String page_count;

            public String getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            /**
             * The default marker is text, not a boolean, so comparisons must use string equality.
             */
            private String is_default;
            private String inv_type;
            private String inv_belong;
            private String inv_taxpayer_id;
            private String company_name;
            private String inv_content;
            /**
             * invoice_id is a string id and is kept apart from the entry's list position.
             */
            private String invoice_id;

            public String getIs_default() {
                return is_default;
            }

            /**
             * This changes only this entry. Making one invoice the default does not clear the flag
             * on the others, so callers must do that themselves to keep at most one default.
             */
            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getInv_type() {
                return inv_type;
            }

            public String getInv_belong() {
                return inv_belong;
            }

            public String getInv_taxpayer_id() {
                return inv_taxpayer_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getInv_content() {
                return inv_content;
            }

            public String getInvoice_id() {
                return invoice_id;
            }
        }
    }
}
