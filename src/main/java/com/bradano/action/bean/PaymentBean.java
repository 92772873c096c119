/*
 * Carries the payment data returned with an order or top-up: payment and payment_name values, a
 * log id, an expiry value, an order string and a nested prepay parameter set. Every field has a
 * setter, but only prepay_id and prepay have getters.
 */
package com.bradano.action.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单/充值返回的支付信息 (AddOrderBean.payment)
 * prepay_id: 支付宝订单串; prepay: 微信支付参数
 */
public class PaymentBean {

    /**
     * payment, payment_name, pay_log_id and time_expire have setters but no getters, so Java code
     * can write them but can read them back only through reflection.
     */
    private String payment;
    private String payment_name;
    private String pay_log_id;
    private int time_expire;
    private String prepay_id;
    private PrepayEntity prepay;

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setPay_log_id(String pay_log_id) {
        this.pay_log_id = pay_log_id;
    }

    public void setTime_expire(int time_expire) {
        this.time_expire = time_expire;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public PrepayEntity getPrepay() {
        return prepay;
    }

    public void setPrepay(PrepayEntity prepay) {
        this.prepay = prepay;
    }

    public static class PrepayEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is an int, so it cannot hold any value above 2147483647.
         */
        private int timestamp;
        /**
         * sign is carried as received; nothing here checks or recomputes it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
