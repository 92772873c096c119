/*
 * Lets a signed-in user pick a PLUS membership tier and a payment method, then open the
 * membership. init builds the payment helpers and calls loadData, which fetches the tier list
 * through Retrofit and the payment methods through PayWayActionImpl at the same time. A tier pick
 * arrives as an EventBus event that sets rank_id, a payment-row tap sets pay_id, and the submit
 * button passes both to toPay. toPay posts to one of two endpoints depending on pay_id and hands
 * non-"0" results to setPayWay, which launches Alipay or WeChat. On success the screen broadcasts
 * an "OpenMembershipPayWayActivity" event and finishes, while the second button goes to
 * PayPalHelper, whose lifecycle calls are forwarded from here.
 */
package com.bradano.shanweitang.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bradano.RetrofitHttpApi.bean.BalancePaymentBean;
import com.bradano.RetrofitHttpApi.bean.GetPlusBean;
import com.bradano.RetrofitHttpApi.bean.MembersOpenedBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.PayBean;
import com.bradano.action.bean.PaymentBean;
import com.bradano.action.impl.PayWayActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.pay.PayHelper;
import com.bradano.shanweitang.activity.pay.PayPalHelper;
import com.bradano.shanweitang.adapter.OpenMembershipPayWayPlusListAdapter;
import com.bradano.shanweitang.adapter.PaymentRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;
import com.bradano.shanweitang.wxapi.WXEntryActivity;
import com.bradano.shanweitang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenMembershipPayWayActivity extends BaseActivity implements PaymentRVAdapter.OnActionCallback {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.RvPlusList)
    RecyclerView RvPlusList;
    @BindView(R.id.TvSOM)
    TextView TvSOM;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_submit2)
    Button btnSubmit2;
    /**
     * When this equals "1", tapping a payment row returns the choice to the caller and closes the
     * screen; it starts empty, which skips that branch.
     */
    private String IntetnType = "";

    /**
     * Replaced wholesale by each pay_list result; onPaymentItemClick indexes it by adapter
     * position, so it must be the same list the adapter shows.
     */
    List<PayBean> paymentEntityList = new ArrayList<>();
    private PaymentRVAdapter paymentRVAdapter;
    /**
     * Id of the last tapped payment row, "" until a tap; toPay receives it and setPayWay reads
     * this field directly.
     */
    private String pay_id = "";
    /**
     * Set from the pay_log_id of an opened order; the Alipay and WeChat success callbacks only
     * finish the screen when it is non-empty.
     */
    private String Order_id = "";
    private String order_price;
    private OpenMembershipPayWayPlusListAdapter openMembershipPayWayPlusListAdapter;
    /**
     * Filled by "PlusListAdapter" events; toPay refuses to run while it is empty.
     */
    private String rank_id = "";
    private PayWayActionImpl payWayApi;
    private PayPalHelper payPalHelper;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.acitivty_open_membership_payway;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.text_my_vip);
    }

    @Override
    public void init() {

        loadAagin();
        // payWayApi must exist before loadData below, which calls pay_list on it.
        payWayApi = new PayWayActionImpl(this);
        payPalHelper = new PayPalHelper(OpenMembershipPayWayActivity.this);
        // Started here because the PayPal button can be pressed at any time after init.
        payPalHelper.onCreate();
        //PlusList
        RvPlusList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Transparent spacing between tier rows, so the gap shows but no line is drawn.
        RvPlusList.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_ele),
                new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent))));
        loadData();
        // Nested scrolling is turned off on both lists so they do not scroll on their own.
        rv.setNestedScrollingEnabled(false);
        RvPlusList.setNestedScrollingEnabled(false);
    }

    /**
     * Parses a JSON string into PayBean rows and builds a fresh adapter over them, with the same
     * list setup as initParams.
     */
    private void loadPayList(String result) {
        paymentEntityList = StringRequest.getList(result, new TypeToken<List<PayBean>>() {
        });
        // 刷新
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_line),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        paymentRVAdapter = new PaymentRVAdapter(this, R.layout.item_payment, paymentEntityList, this);
        rv.setAdapter(paymentRVAdapter);
    }


    @Override
    public void loadData() {
        // Without a user id nothing is requested, so both lists stay empty and no dialog is shown.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        // The tier request has its own onDialogStart/onDialogEnd pair and runs alongside pay_list
        // below.
        LoadList();
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();

        //2秒后无论请求是否完成都关闭加载框
        Handler handler = new Handler();
        // Closes the loading dialog after 2000 ms whether or not pay_list has answered, so the
        // screen is not left blocked; any exception from dismiss is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }, 2000); //2000毫秒后执行
        // The callback result is cast to List<PayBean>; each branch also dismisses the dialog if
        // the timer has not already done so.
        payWayApi.pay_list(BaseApplication.user_id, new IActionCallbackListener() {

            @Override
            public void onSuccess(Object object) {
                // Swap in the new list before initParams, which builds the adapter over
                // paymentEntityList.
                paymentEntityList = (List<PayBean>) object;
                initParams();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String Error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for the PLUS tiers of the current user. On code 200 with a non-empty list,
     * the first answer creates the tier adapter and later answers update it in place. An empty
     * list leaves the old rows showing. A non-200 code shows the server message, and any
     * exception, such as a null body, is only printed.
     */
    private void LoadList() {
        onDialogStart();

        RetrofitHttpService apiService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<GetPlusBean> call = apiService.GetPlusList(BaseApplication.user_id);
        call.enqueue(new Callback<GetPlusBean>() {
            @Override
            public void onResponse(Call<GetPlusBean> call, Response<GetPlusBean> response) {
                try {
                    onDialogEnd();
                    if (response.body().getCode() == 200) {
                        if (response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                            if (null == openMembershipPayWayPlusListAdapter) {
                                openMembershipPayWayPlusListAdapter = new OpenMembershipPayWayPlusListAdapter(activity, R.layout.item_openmembershippayway, response.body().getData().getList());
                                RvPlusList.setAdapter(openMembershipPayWayPlusListAdapter);
                            } else {
                                openMembershipPayWayPlusListAdapter.updatalist(response.body().getData().getList());
                            }
                        }

                        // Reattaches whatever payment adapter initParams last built; before
                        // pay_list has answered, that is still null.
                        rv.setAdapter(paymentRVAdapter);
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetPlusBean> call, Throwable t) {
                try {
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Runs once per successful pay_list and builds a new adapter over the current
     * paymentEntityList.
     */
    private void initParams() {
        //支付方式列表
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_line),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        paymentRVAdapter = new PaymentRVAdapter(this, R.layout.item_payment, paymentEntityList, this);
        rv.setAdapter(paymentRVAdapter);
    }

    /**
     * Keeps a single selection. Every row is unchecked, the tapped one is checked, and the list is
     * redrawn. For example, with rows whose pay_ids are "1" and "7", tapping position 1 checks
     * only the second row and sets pay_id to "7".
     */
    @Override
    public void onPaymentItemClick(int position) {
        for (PayBean bean : paymentRVAdapter.getDatas()) {
            bean.setCheck(false);
        }
        paymentRVAdapter.getDatas().get(position).setCheck(true);
        paymentRVAdapter.notifyDataSetChanged();
        pay_id = paymentEntityList.get(position).getPay_id();
        // 跳转过来，需要点一下后就将信息传回
        if (IntetnType != null && IntetnType.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("pay_id", paymentEntityList.get(position).getPay_id());
            bundle.putString("pay_name", paymentEntityList.get(position).getPay_desc());
            bundle.putString("pay_icon", paymentEntityList.get(position).getIcon());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(AppConfig.RequestCode_UpdataPayWay, intent);
            finish();
        }

    }

    /**
     * 去支付
     *
     * @param pay_id
     */
    private void toPay(final String pay_id) {
        // Returns silently without a user id; the rank check below tells the user to choose a
        // membership first.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        if (TextUtils.isEmpty(rank_id)) {
            ToastUtil.showToast(activity, "请选择需要充值的会员");
            return;
        }
        // Each callback below calls onDialogEnd, so the dialog is closed on success, server error
        // and network failure alike.
        onDialogStart();

        RetrofitHttpService apiService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // A pay_id of "0" uses PostPlusMembersOpened2 and needs no client-side payment step. Any
        // other value uses PostPlusMembersOpened, whose payment data goes on to setPayWay.
        if (pay_id.equals("0")) {
            Call<BalancePaymentBean> call = apiService.PostPlusMembersOpened2(BaseApplication.user_id, rank_id, pay_id);
            call.enqueue(new Callback<BalancePaymentBean>() {
                @Override
                public void onResponse(Call<BalancePaymentBean> call, Response<BalancePaymentBean> response) {
                    onDialogEnd();
                    try {
                        // A missing body is reported as a failed payment.
                        if (response.body() == null) {
                            ToastUtil.showToast(activity, "支付失败");
                            return;
                        }
                        // The code here is a String compared with "200", unlike the numeric code
                        // checked in LoadList.
                        if (response.body().getCode().equals("200")) {
                            ToastUtil.showToast(activity, response.body().getMessage());
                            // pay_id is "0" on this branch, so a success always broadcasts the
                            // refresh event and closes the screen.
                            if ("0".equals(pay_id)) {
                                EventBusUtil.sendEvent(new Event("OpenMembershipPayWayActivity", ""));
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(activity, response.body().getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BalancePaymentBean> call, Throwable t) {
                    try {
                        onDialogEnd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Call<MembersOpenedBean> call = apiService.PostPlusMembersOpened(BaseApplication.user_id, rank_id, pay_id);
            call.enqueue(new Callback<MembersOpenedBean>() {
                @Override
                public void onResponse(Call<MembersOpenedBean> call, Response<MembersOpenedBean> response) {
                    onDialogEnd();
                    try {
                        if (response.body() == null) {
                            ToastUtil.showToast(activity, "支付失败");
                            return;
                        }
                        if (response.body().getCode().equals("200")) {

                            // Copies the server payment fields into an AddOrderBean for setPayWay.
                            // time_expire goes through Integer.valueOf, so a non-numeric value
                            // throws, and the catch below swallows it before any payment starts.
                            AddOrderBean addOrderBean = new AddOrderBean();
                            MembersOpenedBean.DataBean.PaymentBean paymentBean = response.body().getData().getPayment();
                            PaymentBean payment = new PaymentBean();
                            payment.setPayment(paymentBean.getPayment());
                            payment.setPrepay_id(paymentBean.getPrepay_id());
                            payment.setPayment_name(paymentBean.getPayment_name());
                            payment.setTime_expire(Integer.valueOf(paymentBean.getTime_expire()));
                            payment.setPay_log_id(paymentBean.getPay_log_id());
                            // Stored so the SDK success callbacks in setPayWay know an order
                            // exists.
                            Order_id = String.valueOf(paymentBean.getPay_log_id());
                            // WeChat prepay data is copied only for pay_id "7" and only when the
                            // server sent it; its timestamp is also parsed as an Integer.
                            if (pay_id.equals("7") && paymentBean.getPrepay() != null) //微信支付
                            {
                                PaymentBean.PrepayEntity prepayEntity = new PaymentBean.PrepayEntity();
                                prepayEntity.setAppid(paymentBean.getPrepay().getAppid());
                                prepayEntity.setNoncestr(paymentBean.getPrepay().getNoncestr());
                                prepayEntity.setPackageX(paymentBean.getPrepay().getPackageX());
                                prepayEntity.setPartnerid(paymentBean.getPrepay().getPartnerid());
                                prepayEntity.setPrepayid(paymentBean.getPrepay().getPrepayid());
                                prepayEntity.setSign(paymentBean.getPrepay().getSign());
                                prepayEntity.setTimestamp(Integer.valueOf(paymentBean.getPrepay().getTimestamp()));
                                payment.setPrepay(prepayEntity);
                            }
                            addOrderBean.setPayment(payment);

                            setPayWay(addOrderBean);

                        } else {
                            ToastUtil.showToast(activity, response.body().getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MembersOpenedBean> call, Throwable t) {
                    try {
                        onDialogEnd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 支付方式选择
     *
     * @param addOrderBean
     */
    private void setPayWay(AddOrderBean addOrderBean) {
        // Dispatches on the field pay_id. For "1", the server's prepay_id goes to
        // PayHelper.AliPay; an Alipay error is ignored and the screen stays open.
        if (pay_id.equals("1")) {
            //支付宝
            PayHelper payHelper = new PayHelper(this);
            payHelper.AliPay(addOrderBean.getPayment().getPrepay_id())
                    .setActionCallbackListener(new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            EventBusUtil.sendEvent(new Event("OpenMembershipPayWayActivity", ""));
                            if (!TextUtils.isEmpty(Order_id)) {
                                finish();
                            }

                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
        }
        // WeChat needs the prepay block; without it only a failure toast appears.
        if (pay_id.equals("7")) {
            //微信
            if (null != addOrderBean.getPayment().getPrepay()) {
                PayHelper payHelper = new PayHelper(this);
                payHelper.WeiXinPay(addOrderBean.getPayment());
                // The listener is set on the WXPayEntryActivity class and cleared in onDestroy, so
                // a later WeChat result does not reach a closed screen; a failed payment leaves
                // the screen open.
                WXPayEntryActivity.setWxResListener(new WXEntryActivity.WxOnResponseListener() {
                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        EventBusUtil.sendEvent(new Event("OpenMembershipPayWayActivity", ""));
                        if (!TextUtils.isEmpty(Order_id)) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(BaseResp baseResp) {

                    }
                });
            } else {
                ToastUtil.showToast(OpenMembershipPayWayActivity.this, "支付失败");
            }
        }

        // Broadcasts the refresh event and closes the screen when pay_id is "0".
        if ("0".equals(pay_id)) {
            EventBusUtil.sendEvent(new Event("OpenMembershipPayWayActivity", ""));
            finish();
        }


    }


    /**
     * All three views share this handler and are told apart by id.
     */
    @OnClick({R.id.btn_submit, R.id.btn_submit2, R.id.TvSOM})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit2) {
            // PayPal uses neither pay_id nor rank_id; PayPalHelper handles the whole flow.
            payPalHelper.onBuyPressed(view);
        }

        if (view.getId() == R.id.btn_submit) {
            // Uses the last tapped payment row; toPay itself checks the user id and rank_id.
            toPay(pay_id);
        }
        if (view.getId() == R.id.TvSOM) {
            // Opens the membership agreement in ArticleWebActivity using the typeId and Title
            // extras.
            Intent intent = new Intent(activity, ArticleWebActivity.class);
            intent.putExtra("typeId", "11");
            intent.putExtra("Title", "示例商城PLUS会员服务协议");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the WeChat listener before teardown so it does not refer to this finished
        // activity.
        WXPayEntryActivity.setWxResListener(null);
        super.onDestroy();
        payPalHelper.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to PayPalHelper, which needs it to finish a PayPal payment.
        payPalHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread. Only the "PlusListAdapter" code is handled, and its data is cast to
     * a tier ListBean. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                case "PlusListAdapter":
                    GetPlusBean.DataBean.ListBean listBean = (GetPlusBean.DataBean.ListBean) event.getData();
                    // Null data leaves the previous rank_id in place.
                    if (listBean != null && !listBean.equals("")) {
                        rank_id = listBean.getRank_id();
                    }
                    break;
            }

        }
    }
}
