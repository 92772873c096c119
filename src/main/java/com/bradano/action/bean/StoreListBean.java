package com.bradano.action.bean;

/**
 * 门店列表 (act=supplier/getSupplierList)
 */
public class StoreListBean {
}
