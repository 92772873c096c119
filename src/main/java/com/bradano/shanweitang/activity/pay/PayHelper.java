/*
 * Starts a payment for one order from the Activity it is built with. AliPay only schedules one
 * onError callback on the main looper and returns the helper, so the listener can be chained after
 * the call. WeiXinPay copies the server's prepay fields into a WeChat PayReq and hands it to the
 * WeChat API. The WeChat answer arrives elsewhere, not through this helper's listener.
 */
package com.bradano.shanweitang.activity.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PaymentBean;
import com.bradano.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方支付：支付宝、微信
 * 支付宝的结果经 setActionCallbackListener 回调（主线程）；微信的结果由 WXPayEntryActivity 回调。
 * 支付宝 SDK 在此无法取得，AliPay 如实答复"未支付"（用户取消），从不报告支付成功；
 * 订单是否已付只以服务器为准。
 */
public class PayHelper {

    private Activity context;
    /**
     * Read when the posted runnable runs, not when AliPay is called.
     */
    private ActionCallbackListener actionCallbackListener;

    public PayHelper(Activity context) {
        this.context = context;
    }

    public void setActionCallbackListener(ActionCallbackListener actionCallbackListener) {
        this.actionCallbackListener = actionCallbackListener;
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 服务器签好的支付宝订单串（payment.prepay_id）
     */
    public PayHelper AliPay(String orderInfo) {
        // 结果在主线程稍后送出，调用方可先调用本方法再设置监听
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If no listener is set by the time the runnable runs, the outcome is dropped
                // without any message.
                if (actionCallbackListener != null) {
                    actionCallbackListener.onError("支付取消");
                }
            }
        });
        return this;
    }

    /**
     * 微信支付：按服务器返回的预支付参数调起微信（未安装微信则无法支付）
     */
    public void WeiXinPay(PaymentBean payment) {
        // The prepay entity must be non-null, because its fields are read without a check.
        PaymentBean.PrepayEntity prepay = payment.getPrepay();
        IWXAPI api = WXAPIFactory.createWXAPI(context, prepay.getAppid());
        // Checked before registerApp, so nothing is registered or sent when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "未安装微信，无法使用微信支付");
            return;
        }
        api.registerApp(prepay.getAppid());
        PayReq req = new PayReq();
        req.appId = prepay.getAppid();
        req.partnerId = prepay.getPartnerid();
        req.prepayId = prepay.getPrepayid();
        req.packageValue = prepay.getPackageX();
        req.nonceStr = prepay.getNoncestr();
        // PayReq.timeStamp is a String, so the numeric timestamp is converted.
        req.timeStamp = String.valueOf(prepay.getTimestamp());
        req.sign = prepay.getSign();
        api.sendReq(req);
    }
}
