/*
 * Loads payment methods and starts prepay, repay and change-of-payment requests, all sent as HTTP
 * POST. The callback-style methods get their RequestBean from a held PayWayApiImpl and report to
 * the listener passed in. The two RequestBean-returning overrides build their requests through the
 * parent class and report to the listener stored on the bean they return. Every request goes
 * through the HttpUtil singleton, tagged with the context's simple class name.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.PayWayAction;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.PayBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.PayWayApiImpl;

import java.util.List;

public class PayWayActionImpl extends PayWayApiImpl implements PayWayAction {

    /**
     * Separate builder instance used by the callback-style methods; the overrides call super
     * instead.
     */
    private PayWayApiImpl payWayApi = new PayWayApiImpl();
    Context context;
    IActionCallbackListener CallbackListener;

    public IActionCallbackListener getCallbackListener() {
        return CallbackListener;
    }

    public void setCallbackListener(IActionCallbackListener callbackListener) {
        CallbackListener = callbackListener;
    }

    /**
     * The context is passed to every request and supplies the tag through its class name.
     */
    public PayWayActionImpl(Context context){
        this.context = context;
    }
    @Override
    public void payment_prepay(String user_id, String order_id, String order_amount, String order_type, IActionCallbackListener callbackListener) {
        RequestBean requestBean = payWayApi.payment_prepay(user_id,order_id,order_amount,order_type);
        final IActionCallbackListener actionCallbackListener = callbackListener;
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {

            }

            // Error and Failure both go to onError, so the failure code is not passed on.
            @Override
            public void Error(String e) {
                actionCallbackListener.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                actionCallbackListener.onError(e);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,context.getClass().getSimpleName(),getResultListener);
    }

    @Override
    public void pay_list(String modules, final IActionCallbackListener actionCallbackListener){
        RequestBean requestBean = payWayApi.pay_list(modules);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                // The JSON array from getJsonArray is mapped to a list of PayBean; the TypeToken
                // keeps the element type through erasure.
                List<PayBean> list = StringRequest.getList(StringRequest.getJsonArray(result),
                        new TypeToken<List<PayBean>>() {});
                actionCallbackListener.onSuccess(list);
            }

            @Override
            public void Error(String e) {
                actionCallbackListener.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                actionCallbackListener.onError(e);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,context.getClass().getSimpleName(),getResultListener);
    }

    /**
     * 再次支付
     * @param user_id
     * @param order_id
     * @return
     */
    @Override
    public RequestBean payment_repay(String user_id, String order_id) {
        // The parent builds the repay request, and its outcome goes to the listener on the
        // returned bean, which is read when the response arrives.
        final RequestBean requestBean = super.payment_repay(user_id,order_id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String s) {
                BaseBean<AddOrderBean> baseBean = StringRequest.getBean(s, new TypeToken<BaseBean<AddOrderBean>>() {});
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(), baseBean);
            }

            @Override
            public void Error(String e) {
                requestBean.getiRequestListener().onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                // Failure keeps the server's code here, unlike the callback-style methods above.
                requestBean.getiRequestListener().onFailure(code, e);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
        return requestBean;
    }

    /**
     * 选择支付方式
     * @param user_id
     * @param order_id
     * @param pay_id
     * @return
     */
    @Override
    public RequestBean change_pay(String user_id, String order_id, String pay_id) {
        // Built and reported the same way as payment_repay, with pay_id added, and parsed into the
        // same BaseBean<AddOrderBean> shape.
        final RequestBean requestBean = super.change_pay(user_id, order_id, pay_id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String s) {
                BaseBean<AddOrderBean> baseBean = StringRequest.getBean(s, new TypeToken<BaseBean<AddOrderBean>>() {});
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(), baseBean);
            }

            @Override
            public void Error(String e) {
                requestBean.getiRequestListener().onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                requestBean.getiRequestListener().onFailure(code, e);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
        return requestBean;
    }
}
