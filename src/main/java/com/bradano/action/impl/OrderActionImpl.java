/*
 * Turns order, after-sale, shipping-tracking and review operations into HTTP calls and hands the
 * parsed results to callbacks. Each method first gets a RequestBean (a URL plus a parameter map)
 * from an OrderApiImpl. It then sends the bean through HttpUtil with a GetResultListener, whose
 * Result, Error and Failure branches parse the body with Gson or StringRequest and forward the
 * outcome. Methods that take an action callback report through that callback. Methods that
 * override a RequestBean-returning parent method report instead through the listener stored on the
 * bean they return. Several Result handlers strip empty "data" or "invoice" fields from the raw
 * text before parsing.
 */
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

/**
 * Extends OrderApiImpl so it can override the parent's request builders, yet the callback-style
 * methods build their requests through a separate OrderApiImpl instance held in a field.
 */
public class OrderActionImpl extends OrderApiImpl implements OrderAction {

    /**
     * Needed for string resources and toasts, and passed to HttpUtil with each request; its simple
     * class name also serves as the request tag in most methods.
     */
    private Context context;
    /**
     * Shared HttpUtil singleton used by the listener-based requests; the two upload methods call
     * the static UpLoadPhoto instead.
     */
    private HttpUtil httpUtil;
    private OrderApiImpl orderApi;
    private String status = "0";

    /**
     * Only stores the context and prepares the HTTP helper and the request builder; no request is
     * sent until a method is called.
     */
    public OrderActionImpl(Context context) {
        this.context = context;
        httpUtil = HttpUtil.getInstance();
        orderApi = new OrderApiImpl();
    }

    //订单
    @Override
    public void order_checkout_post(String user_id, String sel_goods, String flow_type, String address_id, final IActionCallbackListener actionCallbackListener) {
        final RequestBean requestBean = orderApi.order_checkout_post(user_id,sel_goods,flow_type,address_id);
        HttpUtil.GetResultListener o = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String response) {
                try {
                    // The whole body is parsed as OrderCheckoutBean; malformed JSON becomes
                    // onError with the parser's message instead of escaping as an exception.
                    OrderCheckoutBean result = new Gson().fromJson(response,OrderCheckoutBean.class);
                    actionCallbackListener.onSuccess(result);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    actionCallbackListener.onError(e.getMessage());
                }

            }

            @Override
            public void Error(String e) {
                // An error text equal to the NetworkError string resource goes to onError
                // unchanged; any other text, such as a server message, is reported as
                // onFailure(4001, text).
                if (e.equals(context.getString(R.string.NetworkError))){
                    actionCallbackListener.onError(e);
                } else {
                    actionCallbackListener.onFailure(4001,e);
                }
            }

            @Override
            public void Failure(int code, String e) {
                // Failure keeps the server's code here, while most other callback-style methods in
                // this class forward only the message through onError.
                actionCallbackListener.onFailure(code,e);
            }
        };
        // Sent as a POST and tagged with the calling context's simple class name.
        httpUtil.RequestPost(requestBean.getURL(),requestBean.getMaps(),context,context.getClass().getSimpleName(),o);
    }

    //增加订单
    @Override
    public void addOrder_post(String user_id, String sel_goods, String supplier, String address_id, String pay_id,
                              String integral, String surplus, String invoice, String flow_type, final ActionCallbackListener actionCallbackListener) {
        final RequestBean requestBean = orderApi.addOrder_post(user_id, sel_goods, supplier, address_id, pay_id,
                integral, surplus, invoice, flow_type);
        HttpUtil.GetResultListener o = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String response) {
                // The anonymous TypeToken subclass keeps the AddOrderBean type argument, which a
                // plain class literal would lose to erasure.
                BaseBean<AddOrderBean> baseBean = StringRequest.getBean(response, new TypeToken<BaseBean<AddOrderBean>>() {
                });
                actionCallbackListener.onSuccess(baseBean);
            }

            @Override
            public void Error(String e) {
                actionCallbackListener.onError(e);
            }

            // Failure forwards only the message; the numeric code is not passed to the caller.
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
     * @param user_id
     * @param page
     * @param page_size
     * @param status
     * @param callback
     */
    @Override
    public void getUserOrder(String user_id, final String page, final String page_size, final String status, final ActionCallbackListener callback) {
        // Without a user id, the user is prompted to log in and the method returns without calling
        // the callback, so the caller gets neither success nor error in this case.
        if (TextUtils.isEmpty(user_id)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        final RequestBean requestBean = orderApi.getUserOrder(user_id, page, page_size, status);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    // Only the object extracted by StringRequest.getJsonObj is mapped to
                    // OrderListBean, not the full response text.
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
        // The list query goes out as a GET, whereas the state-changing calls in this class use
        // POST.
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    /**
     * 获取售后订单详情
     *
     * @param user_id
     * @param back_id
     * @param callback
     */
    @Override
    public void getUserAfterSaleOrderDetail(String user_id, final String back_id, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(user_id)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        // An empty back_id returns silently, with no toast and no callback.
        if (TextUtils.isEmpty(back_id)) {
            return;
        }
        final RequestBean requestBean = orderApi.getUserAfterSaleOrderDetail(user_id, back_id);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    // The body is parsed as RefundDetailsBean; a JsonSyntaxException becomes
                    // onError with its message.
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
    public void getUserOrderDetail(String user_id, final String order_id, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(user_id)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        final RequestBean requestBean = orderApi.getUserOrderDetail(user_id, order_id);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                try {
                    // The raw body is logged before any rewriting.
                    MyLog.logResponse("result>>>" + result);
                    // Empty placeholders are removed as text before parsing, so Gson never meets
                    // an empty array or an empty string where the bean may hold an object. For
                    // example, {"code":200,"data":[],"msg":"ok"} becomes {"code":200,"msg":"ok"}.
                    // Only forms followed by a comma match, and String.replace removes every
                    // occurrence, including nested ones.
                    if (result.contains("\"data\":[],")) {
                        result = result.replace("\"data\":[],", "");
                    }
                    if (result.contains("\"data\":\"\",")) {
                        result = result.replace("\"data\":\"\",", "");
                    }
                    // The same removal is applied to invoice, both as an empty array and as an
                    // empty string.
                    if (result.contains("\"invoice\":[],")) {
                        result = result.replace("\"invoice\":[],", "");
                    }
                    if (result.contains("\"invoice\":\"\",")) {
                        result = result.replace("\"invoice\":\"\",", "");
                    }
                    // Parsing uses the cleaned text, so each stripped field simply keeps its
                    // default value in OrderDetailBean.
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
    /**
     * Together with OrderCancle above, these flags select the request UserOrder builds: 1 cancels,
     * 2 deletes and 3 marks the order arrived. They are plain static ints, not final.
     */
    public static int OrderDelete = 0x2;
    public static int OrderArrive = 0x3;

    //取消和删除订单
    @Override
    public void UserOrder(int flag, String user_id, String order_id, final ActionCallbackListener callback) {
        if (TextUtils.isEmpty(user_id)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        // The flag picks which builder produces the request; all three cases share the same
        // listener and the POST below.
        RequestBean requestBean = null;
        if(flag == OrderCancle){
            requestBean = orderApi.cancelUserOrder(user_id, order_id);
        }else if(flag == OrderDelete){
            requestBean = orderApi.delUserOrder(user_id, order_id);
        }else if(flag == OrderArrive){
            requestBean = orderApi.ArrivedUserOrder(user_id, order_id);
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
                // Besides the forms with a trailing comma, a data array that ends the object is
                // removed together with its leading comma. For example,
                // {"code":200,"msg":"ok","data":[]} becomes {"code":200,"msg":"ok"}.
                if (result.contains(",\"data\":[]")) {
                    result = result.replace(",\"data\":[]", "");
                }
                // The cleaned body is parsed as JsonMessageBean and passed to onSuccess whichever
                // flag was used.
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
     * @param user_id
     * @param type
     * @param status
     * @param page
     * @param page_size
     */
    @Override
    public RequestBean getUserBackOrder(String user_id, String type, String status, String page, String page_size) {
        // Builds the back-order query exactly as the parent does; this overload sends nothing.
        return super.getUserBackOrder(user_id, type, status, page, page_size);

    }

    /**
     * Sends a back-order query built by the held OrderApiImpl rather than by the override above.
     */
    @Override
    public void getUserBackOrder(String user_id, String type, String status, String page, String page_size, final ActionCallbackListener callback) {

        if (TextUtils.isEmpty(user_id)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }
        final RequestBean requestBean = orderApi.getUserBackOrder(user_id, type, status, page, page_size);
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
     * @param user_id
     * @param order_id
     * @param goods_id
     * @param product_id
     * @param type_id
     * @param tag
     * @param callback
     */
    @Override
    public void getUserBackOrderDetail(String user_id, String order_id, String goods_id, String product_id, String type_id, String tag, final ActionCallbackListener callback) {
        // No login or id check is done, and the request is tagged with the caller-supplied tag
        // rather than the context's class name.
        final RequestBean requestBean = orderApi.getUserBackOrderDetail(user_id, order_id, goods_id, product_id, type_id);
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
     * @param com
     * @param nu
     * @return
     */
    @Override
    public RequestBean getKuaiDi(String com, String nu) {
        // The parent builds the request, and the outcome goes to whatever listener is set on this
        // same bean when the response arrives, because getiRequestListener is read inside the
        // callbacks rather than here.
        final RequestBean requestBean = super.getKuaiDi(com, nu);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String s) {
                // Only the object from getJsonObj is turned back into text and then parsed as
                // ShippingBean.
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
        // The same bean whose listener receives the outcome is handed back to the caller.
        return requestBean;
    }

    /**
     * 发表评论
     * @param user_id
     * @param goods_id
     * @param order_id
     * @param comment_rank
     * @param rec_id
     * @param hide_username
     * @param content
     * @param server
     * @param send
     * @param shipping
     * @param img_srcs0
     * @param img_srcs1
     * @param img_srcs2
     * @param img_srcs3
     * @param img_srcs4
     * @return
     */
    @Override
    public RequestBean addUserComment(String user_id, String goods_id, String order_id, String comment_rank, String rec_id,
                                      String hide_username, String content, String server, String send, String shipping,
                                      String img_srcs0, String img_srcs1, String img_srcs2, String img_srcs3, String img_srcs4) {
        // The review fields and the five img_srcs values all go to the parent builder, which
        // produces the upload request.
        final RequestBean requestBean = super.addUserComment(user_id, goods_id, order_id, comment_rank, rec_id, hide_username, content, server, send, shipping, img_srcs0, img_srcs1, img_srcs2, img_srcs3, img_srcs4);
        final HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                MyLog.logResponse("result>>>" + result);
                MyLog.logResponse("result>>>" + result);
                // Empty data placeholders followed by a comma are stripped before parsing, as in
                // the order detail path.
                if (result.contains("\"data\":[],")) {
                    result = result.replace("\"data\":[],", "");
                }
                if (result.contains("\"data\":\"\",")) {
                    result = result.replace("\"data\":\"\",", "");
                }
                // Any exception during parsing goes to onError instead of escaping the listener.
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
        // The request goes through the static upload helper with an OkHttp Callback rather than
        // through the listener-based HttpUtil path. The code below therefore has to turn the raw
        // OkHttp outcome into Result, Error or Failure itself.
        HttpUtil.UpLoadPhoto(requestBean.getURL(), requestBean.getMaps(), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so each outcome is posted to the main
                // looper before any listener runs.
                new Handler(Looper.getMainLooper()).post(() -> listener.Error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a String on the OkHttp thread first, because it can be
                // read only once and reading it is blocking I/O kept off the main thread.
                String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A checked code of 200 counts as success. Any other code is reported as
                    // Failure with the fixed code 500 and the message taken from the body; for
                    // example, a body whose code is 400 reaches the listener as onFailure(500, its
                    // message).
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
     * @param user_id
     * @param reason_id
     * @param product_id
     * @param tui_goods_price
     * @param tui_goods_number
     * @param order_id
     * @param order_all
     * @param order_sn
     * @param goods_id
     * @param back_reason
     * @param back_postscript
     * @param tui_goods_price2
     * @param back_type
     * @param back_imgs0
     * @param back_imgs1
     * @param back_imgs2
     * @param back_imgs3
     * @param back_imgs4
     * @param back_imgs5
     * @param back_imgs6
     * @param back_imgs7
     * @param back_imgs8
     * @return
     */
    @Override
    public RequestBean apply_back_order(String user_id, String reason_id, String product_id, String tui_goods_price, String tui_goods_number, String order_id, String order_all, String order_sn, String goods_id, String back_reason, String back_postscript, String tui_goods_price2, String back_type, String back_imgs0, String back_imgs1, String back_imgs2, String back_imgs3, String back_imgs4, String back_imgs5, String back_imgs6, String back_imgs7, String back_imgs8) {
        // The refund fields and the nine back_imgs values go to the parent builder; the cleaning,
        // upload and result handling below follow addUserComment.
        final RequestBean requestBean = super.apply_back_order(user_id, reason_id, product_id, tui_goods_price, tui_goods_number, order_id, order_all, order_sn, goods_id, back_reason, back_postscript, tui_goods_price2, back_type, back_imgs0, back_imgs1, back_imgs2, back_imgs3, back_imgs4, back_imgs5, back_imgs6, back_imgs7, back_imgs8);
        final HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                MyLog.logResponse("result>>>" + result);
                // Strips the same empty data placeholders as the comment upload before the body is
                // parsed into RefundBean.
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
                // A transport error passes only the exception message into Error, delivered on the
                // main thread.
                new Handler(Looper.getMainLooper()).post(() -> listener.Error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Same rule as the comment upload: 200 is success, and anything else becomes
                    // Failure with code 500.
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
