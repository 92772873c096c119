/*
 * Shows payment methods and pays an order, in one of two modes chosen by the bundle's type. In
 * type "1" the list comes from pay_json, the price row and button are hidden, and tapping a row
 * returns the choice through setResult and finishes. Otherwise the order id and price come from
 * the bundle, the list loads from pay_list, and tapping only records pay_id. The confirm button
 * then asks the server for payment parameters through change_pay. toPay dispatches on pay_id, and
 * each success path ends in paySucceed. The WeChat result listener is a static hook on
 * WXPayEntryActivity that onDestroy clears.
 */
package com.bradano.shanweitang.activity.pay;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.PayBean;
import com.bradano.action.impl.PayWayActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PaymentRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;
import com.bradano.shanweitang.wxapi.WXEntryActivity;
import com.bradano.shanweitang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 * data type "1"：选择支付方式（pay_json 为支付方式列表），点选后以 RequestCode_UpdataPayWay 返回 pay_id/pay_name/pay_icon
 * data type "2"：支付已有的待付款订单（order_id、order_price），选择支付方式后确认支付
 */
public class PaymentActivity extends BaseActivity implements PaymentRVAdapter.OnActionCallback {

    @BindView(R.id.rv_payment)
    RecyclerView rvPayment;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.btn_confirm_pay)
    Button btnConfirmPay;

    /**
     * A value other than "1" takes the order branch in init, but loadData fetches only for "2", so
     * the list then stays empty.
     */
    private String type;
    private String order_id;
    /**
     * Starts empty, so confirmPay refuses until a row is tapped.
     */
    private String pay_id = "";
    /**
     * Replaced whole by parsed JSON or by server data, and initList must follow each replacement
     * because the adapter is built from the list.
     */
    private List<PayBean> payBeanList = new ArrayList<>();
    private PaymentRVAdapter paymentRVAdapter;
    private PayWayActionImpl payWayAction;

    @Override
    public String setTopTitle() {
        return getString(R.string.payment_way);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void init() {
        // type stays null here, so a later retry through loadData returns at once.
        if (bundle == null) {
            setNoContentVisible(true, getString(R.string.data_error_please_again));
            return;
        }
        type = bundle.getString("type");
        payWayAction = new PayWayActionImpl(this);
        rvPayment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPayment.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        if ("1".equals(type)) {
            llOrderPrice.setVisibility(View.GONE);
            btnConfirmPay.setVisibility(View.GONE);
            // TypeToken keeps the List<PayBean> element type for Gson, since generics are erased
            // at runtime.
            payBeanList = new Gson().fromJson(bundle.getString("pay_json"), new TypeToken<List<PayBean>>() {
            }.getType());
            initList();
        } else {
            order_id = bundle.getString("order_id");
            tvOrderPrice.setText(bundle.getString("order_price"));
            btnConfirmPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPay();
                }
            });
            loadData();
        }
    }

    /**
     * 支付已有订单时取支付方式列表
     */
    @Override
    public void loadData() {
        if (!"2".equals(type)) {
            return;
        }
        onDialogStart();
        payWayAction.pay_list(BaseApplication.user_id, new IActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                onDialogEnd();
                payBeanList = (List<PayBean>) data;
                // Hides a no-content view left by an earlier failed load.
                setNoContentVisible(false);
                initList();
            }

            @Override
            public void onError(String msg) {
                onDialogEnd();
                setNoContentVisible(true, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                onDialogEnd();
                setNoContentVisible(true, msg);
            }
        });
    }

    private void initList() {
        // A new adapter is built each time, so onPaymentItemClick reads the current list through
        // getDatas.
        paymentRVAdapter = new PaymentRVAdapter(this, R.layout.item_payment, payBeanList, this);
        rvPayment.setAdapter(paymentRVAdapter);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onPaymentItemClick(int position) {
        // Clears every check before setting one, which keeps a single selection.
        for (PayBean bean : paymentRVAdapter.getDatas()) {
            bean.setCheck(false);
        }
        PayBean payBean = paymentRVAdapter.getDatas().get(position);
        payBean.setCheck(true);
        paymentRVAdapter.notifyDataSetChanged();
        // Recorded in both modes, and in order mode it is the id confirmPay sends.
        pay_id = payBean.getPay_id();
        if ("1".equals(type)) {
            // 选择模式：点选即返回
            Bundle bundle = new Bundle();
            bundle.putString("pay_id", payBean.getPay_id());
            bundle.putString("pay_name", payBean.getPay_desc());
            bundle.putString("pay_icon", payBean.getIcon());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The request-code constant is passed as the result code, so the caller must compare
            // resultCode against it.
            setResult(AppConfig.RequestCode_UpdataPayWay, intent);
            finish();
        }
    }

    /**
     * 确认支付：以所选支付方式向服务器取支付参数（payment/change_pay），再去支付
     */
    private void confirmPay() {
        // Example: no row tapped means pay_id is "", which shows the toast and sends no request.
        if (TextUtils.isEmpty(pay_id)) {
            ToastUtil.showToast(this, getString(R.string.please_choose_pay_way));
            return;
        }
        onDialogStart();
        RequestBean requestBean = payWayAction.change_pay(BaseApplication.user_id, order_id, pay_id);
        requestBean.setiRequestListener(new RequestBean.IRequestListener<BaseBean<AddOrderBean>>() {
            @Override
            public void onSuccess(String code, BaseBean<AddOrderBean> baseBean) {
                onDialogEnd();
                // toPay dispatches on the pay_id field as it stands when the answer arrives.
                toPay(baseBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                onDialogEnd();
                ToastUtil.showToast(PaymentActivity.this, msg);
            }

            @Override
            public void onError(String msg) {
                onDialogEnd();
                ToastUtil.showToast(PaymentActivity.this, msg);
            }
        });
    }

    /**
     * "1" 支付宝，"7" 微信，"0" 余额（由服务器在 change_pay 时扣款，答复成功即已付）
     */
    private void toPay(BaseBean<AddOrderBean> baseBean) {
        if ("1".equals(pay_id)) {
            // Here prepay_id carries the signed Alipay order string. AliPay only ever calls
            // onError, so this branch ends in the cancel toast and does not reach paySucceed.
            new PayHelper(this).AliPay(baseBean.getData().getPayment().getPrepay_id())
                    .setActionCallbackListener(new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            paySucceed();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.showToast(PaymentActivity.this, msg);
                        }
                    });
        } else if ("7".equals(pay_id)) {
            // A null prepay stops here, because WeiXinPay dereferences it without a check.
            if (baseBean.getData().getPayment().getPrepay() != null) {
                new PayHelper(this).WeiXinPay(baseBean.getData().getPayment());
                // Registered after sendReq even when WeiXinPay returned early for a missing WeChat
                // app. The static hook keeps this activity reachable until onDestroy clears it.
                WXPayEntryActivity.setWxResListener(new WXEntryActivity.WxOnResponseListener() {
                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        paySucceed();
                    }

                    @Override
                    public void onFail(BaseResp baseResp) {
                        ToastUtil.showToast(PaymentActivity.this, "支付失败");
                    }
                });
            } else {
                ToastUtil.showToast(this, "支付失败");
            }
        } else if ("0".equals(pay_id)) {
            // Any pay_id other than "1", "7" or "0" matches no branch, so nothing happens once the
            // dialog closes.
            paySucceed();
        }
    }

    /**
     * 支付成功：刷新订单列表，进入支付成功页
     */
    private void paySucceed() {
        Intent intent = new Intent();
        // Tells any registered order-list receiver to reload.
        intent.setAction("com.bradano.order_list.updata");
        sendBroadcast(intent);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        openActivity(PaymentSucceedActivity.class, bundle);
        // Finishing here means Back from the success page does not return to this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that WXPayEntryActivity no longer calls into this
        // destroyed activity.
        WXPayEntryActivity.setWxResListener(null);
        super.onDestroy();
    }
}
