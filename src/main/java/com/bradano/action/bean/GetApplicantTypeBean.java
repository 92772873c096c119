/*
 * The outer class declares nothing besides nested DataBean, an id and name pair read through
 * getters.
 */
package com.bradano.action.bean;

public class GetApplicantTypeBean {
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
