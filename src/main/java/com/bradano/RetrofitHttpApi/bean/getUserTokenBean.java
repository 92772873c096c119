package com.bradano.RetrofitHttpApi.bean;

/**
 * 用户 token (act=user/getUserToken)
 */
public class getUserTokenBean {
}
