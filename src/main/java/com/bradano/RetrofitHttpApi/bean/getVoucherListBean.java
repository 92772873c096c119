/*
 * Declares the voucher model only as getVoucherListBean.DataBean.ListBean. The outer class and
 * DataBean hold no fields. Each entry keeps the amount, name, code and exchange start and end
 * times as strings, and carries is_exchanged together with is_exchanged_name, also both strings.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 优惠券列表 (act=voucher/getVoucherList)
 */
public class getVoucherListBean {

    public static class DataBean {

        public static class ListBean {
            private String voucher_amount;
            private String voucher_name;
            private String exchange_start_time;
            private String exchange_end_time;
            private String is_exchanged;
            private String voucher_code;
            private String is_exchanged_name;

            public String getVoucher_amount() {
                return voucher_amount;
            }

            public String getVoucher_name() {
                return voucher_name;
            }

            public String getExchange_start_time() {
                return exchange_start_time;
            }

            public String getExchange_end_time() {
                return exchange_end_time;
            }

            public String getIs_exchanged() {
                return is_exchanged;
            }

            public String getVoucher_code() {
                return voucher_code;
            }

            public String getIs_exchanged_name() {
                return is_exchanged_name;
            }
        }
    }
}
