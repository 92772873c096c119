/*
 * Lists the after-sale types an order may use. Here data is a list directly, not a wrapper object,
 * and each entry carries a name, icon, description, id, a flag and an error message.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * 订单可提交的售后类型 (act=user/checkCreateBackOrder)
 */
public class CheckCreateBackOrderBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_name;
        /**
         * The flag is a string, so checks on it must compare text rather than booleans.
         */
        private String is_can_refund;
        private String error_msg;
        private String describe;
        private String bg_icon;
        private String type_id;

        public String getType_name() {
            return type_name;
        }

        public String getIs_can_refund() {
            return is_can_refund;
        }

        public String getError_msg() {
            return error_msg;
        }

        public String getDescribe() {
            return describe;
        }

        public String getBg_icon() {
            return bg_icon;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
