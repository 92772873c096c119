/*
 * Describes one payment method: id, code, name, description, icon, a balance string and a boolean
 * Check flag, each stored and returned unchanged.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * Serializable, which lets an OrderInfoBean that holds one in its payment field be serialized.
 */
public class PayBean implements Serializable {
    public String getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(String pay_balance) {
        this.pay_balance = pay_balance;
    }

    /**
     * A String, so no numeric check or rounding applies to the balance here.
     */
    private String pay_balance;
    /**
     * The is-prefixed boolean getter makes JavaBeans introspection report a property named check;
     * the Check field defaults to false until setCheck runs.
     */
    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }

    private boolean Check;
    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String pay_id;
    private String pay_code;
    private String pay_name;
    private String pay_desc;
    private String icon;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getIcon() {
        return icon;
    }
}
