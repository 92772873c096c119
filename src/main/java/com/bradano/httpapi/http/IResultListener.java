/*
 * Empty implementation of HttpUtil.GetResultListener, so a subclass overrides only the callbacks
 * it needs.
 */
package com.bradano.httpapi.http;

public class IResultListener implements HttpUtil.GetResultListener {

    @Override
    public void Result(String result) {

    }

    @Override
    public void Error(String e) {

    }

    @Override
    public void Failure(int statuscode, String msg) {
    }

}
