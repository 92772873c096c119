/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the incoming intent to an IWXAPI
 * built with APP_ID, which then calls onReq or onResp. Requests are ignored and any response
 * simply finishes the activity; subclasses override onResp to act on results.
 */
package com.bradano.shanweitang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页（微信 SDK 约定：<包名>.wxapi.WXEntryActivity，登录/分享的结果由微信回到此页）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    /**
     * 微信返回结果的监听（支付结果见 WXPayEntryActivity.setWxResListener）
     */
    public interface WxOnResponseListener {
        void onSuccess(BaseResp baseResp);

        void onFail(BaseResp baseResp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Finishes when the intent carries nothing the SDK can handle, so the blank page does not
        // stay open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        finish();
    }
}
