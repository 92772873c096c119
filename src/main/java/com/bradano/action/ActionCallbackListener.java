package com.bradano.action;

public interface ActionCallbackListener<T> {

    /**
     * 数据请求成功时调用
     *
     * @param data 返回的数据
     */
    void onSuccess(T data);

    /**
     * 数据请求失败时调用
     *
     * @param exception 返回的数据
     */
    void onError(String exception);

}
