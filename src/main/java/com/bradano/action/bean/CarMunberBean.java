/*
 * Response wrapper whose nested data carries a single number value held as a string.
 */
package com.bradano.action.bean;

public class CarMunberBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
