/*
 * Maps the invoice-read response. Unlike the int codes in some other beans, code is a String here,
 * so checks must compare text; the image URL sits under data.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * 读取发票 (act=easyApi/readInvoice)
 */
public class ReadInvoiceBean {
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
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
