package com.bradano.action.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.R;
import com.bradano.action.action.OrderAction;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.action.bean.OrderDetailBean;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.RefundBean;
import com.bradano.action.bean.RefundDetailsBean;
import com.bradano.action.bean.ShippingBean;
import com.bradano.action.bean.ToCreateUserBackOrderBean;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.OrderApiImpl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrderActionImpl extends OrderApiImpl implements OrderAction {

    private Context context;
    private HttpUtil httpUtil;
    private OrderApiImpl orderApi;
    private String status = "0";

    public OrderActionImpl(Context context) {
        this.context = context;
        httpUtil = HttpUtil.getInstance();
        orderApi = new OrderApiImpl();
    }

    //订单
    @Override
    public void order_checkout_post(String value1, String value2, String value3, String value4, final IActionCallbackListener actionCallbackListener) {
        final RequestBean requestBean = orderApi.order_checkout_post(value1,value2,value3,value4);
        HttpUtil.GetResultListener o = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String response) {
                try {
                    OrderCheckoutBean result = new Gson().fromJson(response,OrderCheckoutBean.class);
                    actionCallbackListener.onSuccess(result);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    actionCallbackListener.onError(e.getMessage());
                }

            }

            @Override
            public void Error(String e) {
                if (e.equals(context.getString(R.string.NetworkError))){
                    actionCallbackListener.onError(e);
                } else {
                    actionCallbackListener.onFailure(4001,e);
                }
            }

            @Override
            public void Failure(int code, String e) {
                actionCallbackListener.onFailure(code,e);
            }
        };
        httpUtil.RequestPost(requestBean.getURL(),requestBean.getMaps(),context,context.getClass().getSimpleName(),o);
    }

    //增加订单
    @Override
    public void addOrder_post(String value1, String value2, String value3, String value4, String value5,
                              String value6, String value7, String value8, String value9, final ActionCallbackListener actionCallbackListener) {
        final RequestBean requestBean = orderApi.addOrder_post(value1, value2, value3, value4, value5,
                value6, value7, value8, value9);
        HttpUtil.GetResultListener o = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String response) {
                BaseBean<AddOrderBean> baseBean = StringRequest.getBean(response, new TypeToken<BaseBean<AddOrderBean>>() {
                });
                actionCallbackListener.onSuccess(baseBean);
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
        httpUtil.RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), o);
    }

    /**
     * 获取用户订单
     *
     * @param token
     * @param userId
     * @param status
     * @param page
     * @param callback
     */
    @Override
    public void getUserOrder(String token, final String userId, final String status, final String page, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        final RequestBean requestBean = orderApi.getUserOrder(token, userId, status, page);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    OrderListBean bean = new Gson().fromJson(StringRequest.getJsonObj(result),OrderListBean.class);
                    callback.onSuccess(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String e) {
                callback.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                callback.onError(e);
            }
        };
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    /**
     * 获取售后订单详情
     *
     * @param token
     * @param userId
     * @param callback
     */
    @Override
    public void getUserAfterSaleOrderDetail(String token, final String userId, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final RequestBean requestBean = orderApi.getUserAfterSaleOrderDetail(token, userId);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    RefundDetailsBean bean = StringRequest.getBean(result, new TypeToken<RefundDetailsBean>() {
                    });
                    callback.onSuccess(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String e) {
                callback.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                callback.onError(e);
            }
        };
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    /**
     * 查询订单详情
     */
    //查询订单详情
    @Override
    public void getUserOrderDetail(String token, final String userId, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final RequestBean requestBean = orderApi.getUserOrderDetail(token, userId);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    MyLog.logResponse("result>>>" + result);
                    if (result.contains("\"data\":[],")) {
                        result = result.replace("\"data\":[],", "");
                    }
                    if (result.contains("\"data\":\"\",")) {
                        result = result.replace("\"data\":\"\",", "");
                    }
                    if (result.contains("\"invoice\":[],")) {
                        result = result.replace("\"invoice\":[],", "");
                    }
                    if (result.contains("\"invoice\":\"\",")) {
                        result = result.replace("\"invoice\":\"\",", "");
                    }
                    OrderDetailBean bean = new Gson().fromJson(StringRequest.getJsonObj(result),OrderDetailBean.class);
                    callback.onSuccess(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String e) {
                callback.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                callback.onError(e);
            }
        };
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    /**
     * 取消订单
     */
    public static int OrderCancle = 0x1;
    public static int OrderDelete = 0x2;
    public static int OrderArrive = 0x3;

    //取消和删除订单
    @Override
    public void UserOrder(int flag, String token, String id, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestBean requestBean = null;
        if(flag == OrderCancle){
            requestBean = orderApi.cancelUserOrder(token, id);
        }else if(flag == OrderDelete){
            requestBean = orderApi.delUserOrder(token, id);
        }else if(flag == OrderArrive){
            requestBean = orderApi.ArrivedUserOrder(token, id);
        }
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                if (result.contains("\"data\":[],")) {
                    result = result.replace("\"data\":[],", "");
                }
                if (result.contains("\"data\":\"\",")) {
                    result = result.replace("\"data\":\"\",", "");
                }
                if (result.contains(",\"data\":[]")) {
                    result = result.replace(",\"data\":[]", "");
                }
                JsonMessageBean bean = StringRequest.getBean(result, new TypeToken<JsonMessageBean>() {
                });
                callback.onSuccess(bean);
            }

            @Override
            public void Error(String e) {
                callback.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                callback.onError(e);
            }
        };
        httpUtil.RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    /**
     * 查询退货订单
     *
     * @param token
     * @param userId
     * @param status
     * @param page
     * @param size
     */
    @Override
    public RequestBean getUserBackOrder(String token, String userId, String status, String page, String size) {
        return super.getUserBackOrder(token, userId, status, page, size);

    }

    @Override
    public void getUserBackOrder(String token, String userId, String status, String page, String size, final ActionCallbackListener callback) {

        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        final RequestBean requestBean = orderApi.getUserBackOrder(token, userId, status, page, size);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    AfterSaleServiceBean bean = StringRequest.getBean(result, new TypeToken<AfterSaleServiceBean>() {
                    });
                    callback.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void Error(String e) {
                callback.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                callback.onError(e);
            }
        };
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    /**
     * 查询退货详情
     *
     * @param token
     * @param userId
     * @param status
     * @param orderId
     * @param page
     * @param tag
     * @param callback
     */
    @Override
    public void getUserBackOrderDetail(String token, String userId, String status, String orderId, String page, String tag, final ActionCallbackListener callback) {
        final RequestBean requestBean = orderApi.getUserBackOrderDetail(token, userId, status, orderId, page);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                ToCreateUserBackOrderBean bean = StringRequest.getBean(result, new TypeToken<ToCreateUserBackOrderBean>() {
                });
                callback.onSuccess(bean);
            }

            @Override
            public void Error(String e) {
                callback.onError(e);
            }

            @Override
            public void Failure(int code, String e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 查询物流信息
     *
     * @param userId
     * @param type
     * @return
     */
    @Override
    public RequestBean getKuaiDi(String userId, String type) {
        final RequestBean requestBean = super.getKuaiDi(userId, type);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String s) {
                String json = StringRequest.getJsonObj(s).toString();
                ShippingBean shippingBean = StringRequest.getBean(json, new TypeToken<ShippingBean>() {
                });
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(), shippingBean);
            }
            @Override
            public void Error(String e) {
                requestBean.getiRequestListener().onError(e);
            }
            @Override
            public void Failure(int code, String e) {
                requestBean.getiRequestListener().onFailure(code,e);
            }
        };
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
        return requestBean;
    }

    /**
     * 发表评论
     * @param token
     * @param userId
     * @param goodsId
     * @param orderId
     * @param score
     * @param comment
     * @param images1
     * @param images2
     * @param images3
     * @param images4
     * @param images5
     * @param images6
     * @param images7
     * @param images8
     * @param images9
     * @return
     */
    @Override
    public RequestBean addUserComment(String token, String userId, String goodsId, String orderId, String score,
                                      String comment, String images1, String images2, String images3, String images4,
                                      String images5, String images6, String images7, String images8, String images9) {
        final RequestBean requestBean = super.addUserComment(token, userId, goodsId, orderId, score, comment, images1, images2, images3, images4, images5, images6, images7, images8, images9);
        final HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                MyLog.logResponse("result>>>" + result);
                MyLog.logResponse("result>>>" + result);
                if (result.contains("\"data\":[],")) {
                    result = result.replace("\"data\":[],", "");
                }
                if (result.contains("\"data\":\"\",")) {
                    result = result.replace("\"data\":\"\",", "");
                }
                try {
                    RefundBean bean = StringRequest.getBean(result, new TypeToken<RefundBean>() {
                    });
                    requestBean.getiRequestListener().onSuccess(requestBean.getURL(),bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestBean.getiRequestListener().onError(e.getMessage());
                }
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
        HttpUtil.UpLoadPhoto(requestBean.getURL(), requestBean.getMaps(), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.Error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (StringRequest.checkJsonCode(context, body, true) == 200) {
                        listener.Result(body);
                    } else {
                        listener.Failure(500, StringRequest.getJsonMsg(body));
                    }
                });
            }
        });
        return requestBean;
    }

    /**
     * 申请售后
     * @param token
     * @param type
     * @param userId
     * @param orderSn
     * @param reason
     * @param remark
     * @param verify
     * @param account
     * @param sbTel
     * @param sbHb
     * @param sbBank
     * @param alName
     * @param ailSerialNum
     * @param goodsImages1
     * @param goodsImages2
     * @param goodsImages3
     * @param goodsImages4
     * @param goodsImages5
     * @param goodsImages6
     * @param goodsImages7
     * @param goodsImages8
     * @param goodsImages9
     * @return
     */
    @Override
    public RequestBean apply_back_order(String token, String type, String userId, String orderSn, String reason, String remark, String verify, String account, String sbTel, String sbHb, String sbBank, String alName, String ailSerialNum, String goodsImages1, String goodsImages2, String goodsImages3, String goodsImages4, String goodsImages5, String goodsImages6, String goodsImages7, String goodsImages8, String goodsImages9) {
        final RequestBean requestBean = super.apply_back_order(token, type, userId, orderSn, reason, remark, verify, account, sbTel, sbHb, sbBank, alName, ailSerialNum, goodsImages1, goodsImages2, goodsImages3, goodsImages4, goodsImages5, goodsImages6, goodsImages7, goodsImages8, goodsImages9);
        final HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                MyLog.logResponse("result>>>" + result);
                if (result.contains("\"data\":[],")) {
                    result = result.replace("\"data\":[],", "");
                }
                if (result.contains("\"data\":\"\",")) {
                    result = result.replace("\"data\":\"\",", "");
                }
                try {
                    RefundBean bean = StringRequest.getBean(result, new TypeToken<RefundBean>() {
                    });
                    requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestBean.getiRequestListener().onError(e.getMessage());
                }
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
        HttpUtil.UpLoadPhoto(requestBean.getURL(), requestBean.getMaps(), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.Error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (StringRequest.checkJsonCode(context, body, true) == 200) {
                        listener.Result(body);
                    } else {
                        listener.Failure(500, StringRequest.getJsonMsg(body));
                    }
                });
            }
        });
        return requestBean;
    }
}
