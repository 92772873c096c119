/*
 * Reuses WXEntryActivity's intent handling and overrides onResp to route payment results to a
 * static listener.
 */
package com.bradano.shanweitang.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调页（微信 SDK 约定：<包名>.wxapi.WXPayEntryActivity），与 WXEntryActivity 相同地交给微信 SDK 处理
 * 支付结果交给发起支付的页面设置的监听：errCode 0 成功，其余（取消、失败）为失败
 */
public class WXPayEntryActivity extends WXEntryActivity {

    /**
     * Static, so it outlives any single activity and stays set until replaced; while it is null,
     * results are dropped and the page just closes.
     */
    private static WXEntryActivity.WxOnResponseListener wxOnResponseListener;

    public static void setWxResListener(WXEntryActivity.WxOnResponseListener listener) {
        wxOnResponseListener = listener;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types skip the listener and only finish.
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
