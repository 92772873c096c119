/*
 * Builds request descriptions for the home screen without sending them. Each method fills a new
 * TreeMap, lets ContactUtil.putConstantParams add the shared parameters, and wraps the map in a
 * RequestBean with an index endpoint URL. It also stores the result in requestBean.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.IndexApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class IndexApiImpl implements IndexApi {
    private RequestBean requestBean;
    @Override
    public RequestBean getIndexHead() {
        TreeMap<String , String> tree = new TreeMap<>();
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=index/head", tree);
        return requestBean;
    }

    @Override
    public RequestBean getIndexAd() {
        TreeMap<String , String> tree = new TreeMap<>();
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=index/ad", tree);
        return requestBean;
    }

    /**
     * Same index/ad endpoint as the no-argument overload, plus position_id. The id is put even
     * when null or empty.
     */
    @Override
    public RequestBean getIndexAd(String postionId) {
        Map<String ,String > tree = new TreeMap<>();
        tree.put("position_id" , postionId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=index/ad" , tree);
        return requestBean;
    }

    @Override
    public RequestBean getHome(String userId) {
        Map<String ,String > tree = new TreeMap<>();
        // An empty userId is left out, so the request is still built without a user.
        if (!TextUtils.isEmpty(userId)) tree.put("user_id" , userId);
        ContactUtil.putConstantParams(tree);
        requestBean = new RequestBean("https://www.shop.example/qdapi/?act=index/all" , tree);
        return requestBean;
    }
}
