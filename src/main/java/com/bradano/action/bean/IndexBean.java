package com.bradano.action.bean;

/**
 * 首页头部/广告 (act=index/head, act=index/ad 的 data)
 */
public class IndexBean {
}
