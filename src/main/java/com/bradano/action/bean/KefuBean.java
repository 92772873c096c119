/*
 * Holds cus_name, cus_no and cus_type, all as Strings, so the sample's cus_type 2 is read back as
 * "2"; it is Serializable so an instance can be passed through Java serialization.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class KefuBean implements Serializable {

    /**
     * cus_type : 2
     */

    private String cus_name;
    private String cus_no;
    private String cus_type;

    public void setCus_name(String cus_name) {
        this.cus_name = cus_name;
    }

    public void setCus_no(String cus_no) {
        this.cus_no = cus_no;
    }

    public void setCus_type(String cus_type) {
        this.cus_type = cus_type;
    }

    public String getCus_name() {
        return cus_name;
    }

    public String getCus_no() {
        return cus_no;
    }

    public String getCus_type() {
        return cus_type;
    }
}
