package com.bradano.shanweitang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页（微信 SDK 约定：<包名>.wxapi.WXPayEntryActivity）
 * 支付结果交给发起支付的页面设置的监听：errCode 0 成功，其余（取消、失败）为失败
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static WXEntryActivity.WxOnResponseListener wxOnResponseListener;

    private IWXAPI api;

    public static void setWxResListener(WXEntryActivity.WxOnResponseListener listener) {
        wxOnResponseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && wxOnResponseListener != null) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                wxOnResponseListener.onSuccess(baseResp);
            } else {
                wxOnResponseListener.onFail(baseResp);
            }
        }
        finish();
    }
}
