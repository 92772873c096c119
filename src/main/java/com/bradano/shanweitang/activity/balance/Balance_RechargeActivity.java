/*
 * Lets the user top up their balance: init shows the balance passed in the bundle, preselects the
 * WeChat row and loads the available pay methods. Each tap on a pay row maps that choice to a
 * server pay id. The recharge button sends the amount with that id, and the reply goes to
 * PayHelper: the AliPay path when payId is "1", the WeChat SDK otherwise. A WeChat success posts a
 * "Balance_RechargeActivity" event, which Me_BalanceFragment answers by reloading its first page,
 * and then closes the screen.
 */
package com.bradano.shanweitang.activity.balance;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.PayBean;
import com.bradano.action.impl.PayWayActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.pay.PayHelper;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.wxapi.WXEntryActivity;
import com.bradano.shanweitang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class Balance_RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.et_money)
    TextInputEditText etMoney;
    @BindView(R.id.bt_recharge)
    Button btRecharge;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.cl_wx)
    ConstraintLayout clWx;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.cl_zhifubao)
    ConstraintLayout clZhifubao;

    private PersonalInformationActionImpl personalInformationAction;
    private PayWayActionImpl payWayApi;
    List<PayBean> paymentEntityList = new ArrayList<>();
    int PayWay = 1;
    /**
     * Pay id of the selected method, set by setPayID from paymentEntityList; it stays null while
     * the list is unloaded or has no matching entry, and loadData sends it as is.
     */
    private String payId;
    private String balance;

    @Override
    public String setTopTitle() {
        return getString(R.string.recharge);
    }

    @Override
    public void init() {
        // All setup depends on the bundle, including creating both action objects; the caller is
        // expected to pass one with a "Balance" entry.
        if (bundle != null) {
            balance = bundle.getString("Balance");
            tvMyMoney.setText("我的余额("+balance+")");
            personalInformationAction = new PersonalInformationActionImpl(this);
            payWayApi = new PayWayActionImpl(this);
            ivWx.setImageResource(R.mipmap.check_is_icon);
            // The tag mirrors the drawable shown, so setCheck can read the current state; both
            // tags must be set here before any click, because setCheck unboxes the tag as an int.
            ivWx.setTag(R.mipmap.check_is_icon);
            ivZhifubao.setImageResource(R.mipmap.check_not_icon3);
            ivZhifubao.setTag(R.mipmap.check_not_icon3);
            loadPayList();
        }


    }


    private void loadPayList() {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        payWayApi.pay_list(BaseApplication.user_id, new IActionCallbackListener() {
            @Override
            public void onFailure(int errorEvent, String message) {
                setNoContentVisible(true, message);
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onSuccess(Object object) {
                // Replaces the list, then reselects the WeChat entry to match the checked image
                // init set up.
                paymentEntityList = (List<PayBean>) object;
                setPayID(1);
                setNoContentVisible(false);
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onError(String message) {
                setNoContentVisible(true, message);
                if (null != dialog && dialog.isShowing())
                    dialog.dismiss();
            }
        });

    }

    /**
     * Scans the whole list for the entry whose pay_desc equals the fixed label for the chosen row
     * (1 for the WeChat row, 2 for the ivZhifubao row); if several entries match, the last one
     * wins. For example, a list with no WeChat label leaves payId null after setPayID(1) and hides
     * clWx. Any other id only clears payId.
     */
    private void setPayID(int id) {
        // Cleared first so a failed match never leaves the previous method's id behind.
        payId = null;
        if (id == 1) {
            for (int i = 0; i < paymentEntityList.size(); i++) {
                if ("微信支付".equals(paymentEntityList.get(i).getPay_desc())) {
                    payId = paymentEntityList.get(i).getPay_id();
                }
            }
            if (TextUtils.isEmpty(payId))
                clWx.setVisibility(View.GONE);
        }
        if (id == 2) {
            for (int i = 0; i < paymentEntityList.size(); i++) {
                if ("支付宝".equals(paymentEntityList.get(i).getPay_desc())) {
                    payId = paymentEntityList.get(i).getPay_id();
                }
            }
            if (TextUtils.isEmpty(payId))
                clZhifubao.setVisibility(View.GONE);
        }

    }


    @Override
    public void loadData() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The amount is sent as the raw EditText text, unparsed; the only check before this is the
        // empty test in onViewClicked.
        personalInformationAction.recharge(BaseApplication.user_id, payId, "", etMoney.getText().toString(), "", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                loadingDialog.dismiss();
                BaseBean baseBean = (BaseBean) o;
                final PayHelper mPayHelper = new PayHelper(Balance_RechargeActivity.this);
                mPayHelper.setActionCallbackListener(payCallbackListener);
                // A payId of "1" sends only the prepay_id string through AliPay and reports back
                // through payCallbackListener; every other id uses the full WeChat payment object.
                if (payId.equals("1")) {
                    mPayHelper.AliPay(((AddOrderBean) baseBean.getData()).getPayment().getPrepay_id());
                } else {
                    if (((AddOrderBean) baseBean.getData()).getPayment().getPrepay() != null) {
                        new PayHelper(Balance_RechargeActivity.this).WeiXinPay(((AddOrderBean) baseBean.getData()).getPayment());
                        // The listener is held statically by WXPayEntryActivity, so it is replaced
                        // on each attempt and cleared in onDestroy.
                        WXPayEntryActivity.setWxResListener(new WXEntryActivity.WxOnResponseListener() {
                            @Override
                            public void onSuccess(BaseResp baseResp) {
                                // Me_BalanceFragment matches this scode and reloads from page 1.
                                EventBusUtil.sendEvent(new Event("Balance_RechargeActivity", "Refresh"));
                                finish();
                            }

                            @Override
                            public void onFail(BaseResp baseResp) {

                            }
                        });
                    } else {
                        // Without prepay data in the reply, the WeChat app is never launched.
                        ToastUtil.showToast(Balance_RechargeActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onError(String s) {
                loadingDialog.dismiss();
                ToastUtil.showToast(Balance_RechargeActivity.this, s);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.acitivty_recharge;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Used only on the AliPay path; on success it sets AppConfig.RequestCode_UpdataInfo as the
     * result code, then closes.
     */
    ActionCallbackListener payCallbackListener = new ActionCallbackListener() {
        @Override
        public void onSuccess(Object o) {
            setResult(AppConfig.RequestCode_UpdataInfo);
            finish();
        }

        @Override
        public void onError(String message) {
        }
    };


    @OnClick({R.id.cl_wx, R.id.cl_zhifubao, R.id.bt_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_wx:
                setCheck(ivWx, ivZhifubao);
                setPayID(1);
                break;
            case R.id.cl_zhifubao:
                setCheck(ivZhifubao, ivWx);
                setPayID(2);
                break;
            case R.id.bt_recharge:
                // Only an empty field is rejected; any other text, numeric or not, reaches
                // loadData.
                if(etMoney.getText().toString().equals("")){
                    ToastUtil.showToast(this,"请输入充值金额");
                }else {
                    loadData();
                }
                break;
        }
    }

    private void setCheck(ImageView ivCurrent, ImageView ivOld) {
        // Acts only when the tapped row is unchecked, so tapping the row that is already selected
        // changes nothing; the other row is then marked unchecked.
        if ((int) ivCurrent.getTag() == R.mipmap.check_not_icon3) {
            ivCurrent.setImageResource(R.mipmap.check_is_icon);
            ivCurrent.setTag(R.mipmap.check_is_icon);
            ivOld.setImageResource(R.mipmap.check_not_icon3);
            ivOld.setTag(R.mipmap.check_not_icon3);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so the static reference no longer points at this activity.
        WXPayEntryActivity.setWxResListener(null);
        super.onDestroy();
    }
}
