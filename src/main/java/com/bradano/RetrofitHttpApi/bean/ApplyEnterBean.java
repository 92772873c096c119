package com.bradano.RetrofitHttpApi.bean;

/**
 * 申请成为供应商 (act=supplier/apply_enter, supplier/apply_enter_company)
 */
public class ApplyEnterBean {
}
