/*
 * Bridges page JavaScript to the app by posting EventBus events. The bridge methods run on
 * WebView's background bridge thread, so UI work belongs in the event subscriber.
 */
package com.bradano.RetrofitHttpApi.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bradano.RetrofitHttpApi.bean.ShareTypeBean;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.google.gson.Gson;

/**
 * 网页调用的 java 接口 (以 "android" 加到 WebView)
 * 通过 Event("TurntableWebViewActivity", "1"|"2"|"3", ShareTypeBean) 通知页面所在的 Activity
 * 分享/商品的参数是 ShareTypeBean 的 json: {"data":{"share_url","title","image","goods_id"}}
 */
public class MJavascriptInterface {
    private Activity activity;

    public MJavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void close() {
        // Sends no payload; only the target name and code 1 identify the close request.
        EventBusUtil.sendEvent(new Event("TurntableWebViewActivity", "1"));
    }

    /**
     * 展示分享界面
     */
    @JavascriptInterface
    public void share(String json) {
        // Gson returns null for a null or empty string, so the event may carry a null bean.
        // Malformed JSON throws JsonSyntaxException out of this call.
        ShareTypeBean bean = new Gson().fromJson(json, ShareTypeBean.class);
        EventBusUtil.sendEvent(new Event("TurntableWebViewActivity", "2", bean));
    }

    /**
     * 打开商品详情
     */
    @JavascriptInterface
    public void goodsDetail(String json) {
        ShareTypeBean bean = new Gson().fromJson(json, ShareTypeBean.class);
        EventBusUtil.sendEvent(new Event("TurntableWebViewActivity", "3", bean));
    }
}
