/*
 * Holds the result of opening a paid membership: text code and message, then a DataBean whose
 * PaymentBean carries payment details and a nested PrepayBean of signing parameters. Callers reach
 * those parameters by chaining getData, getPayment and getPrepay, and any of these may return
 * null.
 */
package com.bradano.RetrofitHttpApi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 开通 plus 会员 (act=payment/plusMembersOpened): 支付参数
 */
public class MembersOpenedBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PaymentBean payment;

        public PaymentBean getPayment() {
            return payment;
        }

        public static class PaymentBean {
            /**
             * This is a string field named payment inside PaymentBean, distinct from DataBean's
             * payment object.
             */
            private String payment;
            private String prepay_id;
            private String payment_name;
            private String time_expire;
            private String pay_log_id;
            /**
             * The nested parameter block is null when the response holds no prepay object.
             */
            private PrepayBean prepay;

            public String getPayment() {
                return payment;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public String getTime_expire() {
                return time_expire;
            }

            public String getPay_log_id() {
                return pay_log_id;
            }

            public PrepayBean getPrepay() {
                return prepay;
            }

            public static class PrepayBean {
                private String appid;
                private String noncestr;
                /**
                 * The JSON key is package, a reserved word in Java, so the field is named packageX
                 * and this annotation maps the key to it for Gson.
                 */
                @SerializedName("package")
                private String packageX;
                private String partnerid;
                /**
                 * prepayid here and prepay_id in PaymentBean are separate fields, and nothing
                 * copies one into the other.
                 */
                private String prepayid;
                private String sign;
                /**
                 * The timestamp is kept as a string, so it passes through unchanged and is never
                 * reformatted.
                 */
                private String timestamp;

                public String getAppid() {
                    return appid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public String getPackageX() {
                    return packageX;
                }

                public String getPartnerid() {
                    return partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public String getSign() {
                    return sign;
                }

                public String getTimestamp() {
                    return timestamp;
                }
            }
        }
    }
}
