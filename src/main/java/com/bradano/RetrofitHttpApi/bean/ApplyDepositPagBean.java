/*
 * Describes the withdrawal request page: an int code and a DataBean listing amount options, payout
 * types as key and label pairs, and a single checked value. All of it is read-only here.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 申请提现页面 (act=user/applyDepositPage)
 */
public class ApplyDepositPagBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each amount option is a plain string, so any selection state has to live elsewhere, such
         * as in ItemBean's check flag.
         */
        private List<String> amount_range;
        private List<WithdrawalTypeBean> withdrawal_type;
        private String withdrawal_checked;

        public List<String> getAmount_range() {
            return amount_range;
        }

        public List<WithdrawalTypeBean> getWithdrawal_type() {
            return withdrawal_type;
        }

        public String getWithdrawal_checked() {
            return withdrawal_checked;
        }

        public static class WithdrawalTypeBean {
            private String key;
            private String lang_val;

            public String getKey() {
                return key;
            }

            public String getLang_val() {
                return lang_val;
            }
        }
    }
}
