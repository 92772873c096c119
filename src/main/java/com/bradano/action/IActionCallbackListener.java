package com.bradano.action;

public interface IActionCallbackListener<T> extends ActionCallbackListener {



    /**
     * 访问网络失败
     * @param code
     * @param nessage
     */
    void onFailure(int code, String nessage);



}
