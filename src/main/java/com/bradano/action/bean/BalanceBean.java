package com.bradano.action.bean;

//余额
public class BalanceBean {
}
