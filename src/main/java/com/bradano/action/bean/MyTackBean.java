/*
 * Declares nested DataBean and ListBean types that have no fields or methods.
 */
package com.bradano.action.bean;

/**
 * 我的足迹
 */
public class MyTackBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
