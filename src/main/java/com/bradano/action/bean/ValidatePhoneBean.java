/*
 * Read-only model of the phone-validation response. Its nested data object exposes the verify_code
 * string, and neither level has setters.
 */
package com.bradano.action.bean;

/**
 * 验证手机号 (act=passport/validate_phone)
 */
public class ValidatePhoneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String verify_code;

        public String getVerify_code() {
            return verify_code;
        }
    }
}
