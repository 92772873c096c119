/*
 * Serializable, read-only model of an order's invoice. It holds the payee type code and its label,
 * the payee, the invoice type label, the content, and the company name and taxpayer id for VAT
 * invoices. There are no setters or constructor arguments, so values can arrive only by writing
 * the fields directly, as deserialization does.
 */
package com.bradano.action.bean;

import java.io.Serializable;

/**
 * 订单发票信息 (OrderInfoBean.invoice)
 */
public class invoiceBean implements Serializable {
    /**
     * Code for the payee type; inv_payee_type_name holds its display text.
     */
    private String inv_payee_type;
    private String inv_payee_type_name;
    private String inv_payee;
    private String inv_type_name;
    private String inv_content;
    private String vat_inv_company_name;
    private String vat_inv_taxpayer_id;

    public String getInv_payee_type() {
        return inv_payee_type;
    }

    public String getInv_payee_type_name() {
        return inv_payee_type_name;
    }

    public String getInv_payee() {
        return inv_payee;
    }

    public String getInv_type_name() {
        return inv_type_name;
    }

    public String getInv_content() {
        return inv_content;
    }

    public String getVat_inv_company_name() {
        return vat_inv_company_name;
    }

    public String getVat_inv_taxpayer_id() {
        return vat_inv_taxpayer_id;
    }
}
