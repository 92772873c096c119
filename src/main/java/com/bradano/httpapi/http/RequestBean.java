/*
 * Holds a request URL and its parameter map. The listener is set separately through
 * setiRequestListener and stays null until then.
 */
package com.bradano.httpapi.http;

import java.util.Map;

public class RequestBean {
    String URL;


    Map<String, String> maps;

    IRequestListener iRequestListener;

    public IRequestListener getiRequestListener() {
        return iRequestListener;
    }

    public void setiRequestListener(IRequestListener iRequestListener) {
        this.iRequestListener = iRequestListener;
    }

    public RequestBean(String URL, Map<String, String> maps) {
        this.URL = URL;
        this.maps = maps;
    }

    public Map<String, String> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, String> maps) {
        this.maps = maps;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Generic over the success payload type T, but the field above stores it as a raw type, so T
     * is not checked when the bean is used.
     */
    public interface IRequestListener<T> {
     void onSuccess(String code,T t);
     void onFailure(int code,String msg);
     void onError(String  msg);
    }
}
