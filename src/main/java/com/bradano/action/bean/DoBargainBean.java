/*
 * Response wrapper whose data holds bargain_str, bargain_price and headimg strings, each null if
 * absent.
 */
package com.bradano.action.bean;

public class DoBargainBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bargain_str;
        /**
         * A string, not a number; parse it before comparing or adding.
         */
        private String bargain_price;
        private String headimg;

        public String getBargain_str() {
            return bargain_str;
        }

        public String getBargain_price() {
            return bargain_price;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
