/*
 * OkHttp cookie jar that files cookies by host in a map supplied by the caller and reads them back
 * for requests to the same host.
 */
package com.bradano.shanweitang.uitls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 网页拦截请求的 Cookie：按 host 存进页面自己的 Cookie 容器，请求时从中取出
 */
public class HostCookieJar implements CookieJar {
    private final Map<String, List<Cookie>> cookieStore;

    public HostCookieJar(Map<String, List<Cookie>> cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        // The whole list for the host is replaced, so cookies from earlier responses that are
        // missing from this one are dropped.
        cookieStore.put(httpUrl.host(), cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookies = cookieStore.get(httpUrl.host());
        // Unknown hosts get a new empty list.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }
}
