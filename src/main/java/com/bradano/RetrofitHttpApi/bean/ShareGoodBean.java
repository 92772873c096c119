package com.bradano.RetrofitHttpApi.bean;

/**
 * 商品详情分享 (act=goods/share_goods)
 */
public class ShareGoodBean {
}
