/*
 * Holds one attribute-price lookup result: quantity, attribute price and formatted result strings
 * as Strings, plus result_jf as an int.
 */
package com.bradano.action.bean;

public class GoodsAttrBean {

    /**
     * qty : 1
     * attr_num : 5499.00
     * result : ￥5499.00
     * result1 :
     * result_jf : 0
     */

    private String qty;
    private String attr_num;
    private String result;
    private String result1;
    /**
     * As a primitive, result_jf reads 0 until set, whereas the String fields read null; the sample
     * shows result1 as an empty string.
     */
    private int result_jf;

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setAttr_num(String attr_num) {
        this.attr_num = attr_num;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public void setResult_jf(int result_jf) {
        this.result_jf = result_jf;
    }

    public String getQty() {
        return qty;
    }

    public String getAttr_num() {
        return attr_num;
    }

    public String getResult() {
        return result;
    }

    public String getResult1() {
        return result1;
    }

    public int getResult_jf() {
        return result_jf;
    }
}
