/*
 * Loads home-screen data with HTTP GET requests and passes the parsed results to caller callbacks.
 * Each method asks indexApi for a RequestBean that holds a URL and a parameter map. It then builds
 * a GetResultListener that parses the response body and sends it through the shared HttpUtil
 * instance, using the context field inherited from ActionImpl. Results arrive later through the
 * listener, not as return values. Error and Failure both end in onError, so the numeric error code
 * never reaches the caller.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.IndexAction;
import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.Home;
import com.bradano.action.bean.IndexBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.IndexApiImpl;

import java.util.List;

public class IndexActionImpl extends ActionImpl implements IndexAction {
    /**
     * Created once in the constructor and reused for every request; it only supplies URL and
     * parameters, and sends nothing itself.
     */
    IndexApiImpl indexApi;

    public IndexActionImpl(Context context) {
        super(context);
        indexApi = new IndexApiImpl();
    }

    @Override
    public void getIndexHead(IActionCallbackListener iActionCallbackListener) {
        RequestBean requestParams = indexApi.getIndexHead();

        HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {

            @Override
            public void Result(String result) {
                Gson gson = new Gson();
                // The body is first reduced to a JSON object by StringRequest.getJsonObj and then
                // mapped by Gson. No try/catch surrounds this step, so a parse exception
                // propagates out of Result instead of reaching onError.
                IndexBean bean = gson.fromJson(StringRequest.getJsonObj(result), IndexBean.class);
                iActionCallbackListener.onSuccess(bean);

            }

            @Override
            public void Error(String errorMsg) {
                iActionCallbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                iActionCallbackListener.onError(strMsg);
            }
        };
        HttpUtil.getInstance().RequestGet(requestParams.getURL(), requestParams.getMaps(), context, context.getClass().getSimpleName(), resultListener);
    }

    @Override
    public void getIndexAd(IActionCallbackListener iActionCallbackListener) {
        RequestBean requestParams = indexApi.getIndexAd();

        HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {

            @Override
            public void Result(String result) {
                Gson gson = new Gson();
                IndexBean bean = gson.fromJson(StringRequest.getJsonObj(result), IndexBean.class);
                iActionCallbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                iActionCallbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                iActionCallbackListener.onError(strMsg);
            }
        };
        HttpUtil.getInstance().RequestGet(requestParams.getURL(), requestParams.getMaps(), context, context.getClass().getSimpleName(), resultListener);
    }

    @Override
    public void getIndexAd(String adPosition, IActionCallbackListener iActionCallbackListener) {
        RequestBean requestParams = indexApi.getIndexAd(adPosition);

        HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {

            @Override
            public void Result(String result) {
                // The anonymous TypeToken subclass records List<BannerBean> at runtime, so the
                // element type survives erasure when getList builds the list.
                List<BannerBean> bean = StringRequest.getList(StringRequest.getJsonArray(result), new TypeToken<List<BannerBean>>() {
                });
                iActionCallbackListener.onSuccess(bean);
            }

            @Override
            public void Error(String errorMsg) {
                iActionCallbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                iActionCallbackListener.onError(strMsg);
            }
        };
        HttpUtil.getInstance().RequestGet(requestParams.getURL(), requestParams.getMaps(), context, context.getClass().getSimpleName(), resultListener);
    }

    @Override
    public void getHome(String userId, String tag, ActionCallbackListener callbackListener) {
        RequestBean requestParams = indexApi.getHome(userId);
        HttpUtil.getInstance().RequestGet(requestParams.getURL(), requestParams.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String jsonString) {
                if (null != callbackListener) {
                    Home bean = StringRequest.getBean(jsonString, new TypeToken<Home>() {
                    });
                    callbackListener.onSuccess(bean);
                }

            }

            @Override
            public void Error(String errorMsg) {
                if (null != callbackListener) callbackListener.onError(errorMsg);
            }

            @Override
            public void Failure(int errorNo, String strMsg) {
                if (null != callbackListener) callbackListener.onError(strMsg);
            }
        });
    }
}
