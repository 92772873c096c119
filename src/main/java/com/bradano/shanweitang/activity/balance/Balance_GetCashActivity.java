/*
 * Runs the commission withdrawal screen. It loads the wallet's cash amount, the user's default
 * bank card, the allowed withdrawal methods and a set of preset amounts, then submits a withdrawal
 * request. init creates the HTTP service and the personal-information action before loadData and
 * withdrawList, because both use them. The user's choices live in shared fields: the three method
 * options or the server's preselection set is_withdrawal, the default-card lookup or the bank list
 * result sets card_id, and the amount grid writes into etMoney. withdraw gathers these fields and
 * the text inputs into a sorted parameter map, and on success it posts an event and closes the
 * screen.
 */
package com.bradano.shanweitang.activity.balance;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.AffiliateCenterBean;
import com.bradano.RetrofitHttpApi.bean.ApplyDepositPagBean;
import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.ItemBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GetBankDefault;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.BankListActivity;
import com.bradano.shanweitang.adapter.PaymentCRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.CashierInputFilter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现界面
 */

public class Balance_GetCashActivity extends BaseActivity implements PaymentCRVAdapter.OnActionCallback {

    @BindView(R.id.tv_tx_wx)
    TextView tv_tx_wx;
    @BindView(R.id.tv_tx_zfb)
    TextView tv_tx_zfb;
    @BindView(R.id.tv_tx_e)
    TextView tv_tx_e;
    @BindView(R.id.iv_payment_type)
    ImageView imgTypeIcon;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_my_money_1)
    TextView tv_my_money_1;
    @BindView(R.id.tv_my_money_2)
    TextView tv_my_money_2;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;

    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.et_money)
    EditTextView etMoney;
    @BindView(R.id.et_zfb)
    EditTextView et_zfb;
    @BindView(R.id.et_name)
    EditTextView et_name;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Backs the preset-amount grid. The same list instance is handed to paymentRVAdapter and
     * refilled in place. Each ItemBean's code holds one amount as text, and its check flag marks
     * the tapped cell.
     */
    private List<ItemBean> paymentEntityList = new ArrayList<>();
    /**
     * Withdrawal methods from the last page response. The list is cleared before each refill so
     * repeated loads do not pile up entries.
     */
    private List<ApplyDepositPagBean.DataBean.WithdrawalTypeBean> withdrawalTypeBeanList = new ArrayList<>();
    private PaymentCRVAdapter paymentRVAdapter;
    RetrofitHttpService retrofitHttpService;
    /**
     * Method key sent as is_withdrawal: "1" for tv_tx_e, "2" for tv_tx_wx and "3" for tv_tx_zfb.
     * It stays null until an option is tapped or the server supplies withdrawal_checked, and
     * withdraw refuses to submit while it is empty.
     */
    private String is_withdrawal;
    private String amount;
    private String balance;
    /**
     * Id of the card to withdraw to. The default-card lookup or the bank list result sets it, a
     * result with an empty name resets it to null, and it is sent only when non-empty.
     */
    private String card_id;

    private String identity; //支付宝账号
    private String username; //姓名

    private PersonalInformationActionImpl personalInformationAction;

    @Override
    public int setLayout() {
        return R.layout.activity_get_cash;
    }

    @Override
    public String setTopTitle() {
        return "佣金提现";
    }

    @Override
    public void init() {
        loadAagin();
        // The service has to exist before loadData and withdrawList run below, since both enqueue
        // calls on it.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        tvTypeName.setText(R.string.please_choose_bankcard);
        imgTypeIcon.setVisibility(View.GONE);
        balance = getIntent().getStringExtra("Balance");

        // Created before loadData, which uses it for the default-card lookup.
        personalInformationAction = new PersonalInformationActionImpl(this);

        //金额选项列表
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Lays out the preset amounts in a three-column grid with white gaps of
        // spacing_normal_plus between cells.
        rv.addItemDecoration(new FullVerGLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, R.color.white))//分割线的背景色
        ));
        // The adapter holds paymentEntityList and calls onPaymentItemClick on this activity when a
        // cell is tapped.
        paymentRVAdapter = new PaymentCRVAdapter(this, R.layout.item_payment_cv, paymentEntityList, this);
        rv.setAdapter(paymentRVAdapter);
        initView();
        loadData();
        withdrawList();
    }

    /**
     * Limits etMoney to decimal input shaped by CashierInputFilter and wires the three method
     * options. Each option sets is_withdrawal, shows or hides the name row and the ll_zfb row, and
     * marks itself through changeImg.
     */
    private void initView() {

        //设置输入类型为小数
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //限制金额输入格式
        etMoney.setFilters(new InputFilter[]{new CashierInputFilter()});

        //微信
        tv_tx_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_tx_wx needs only the name row, so the ll_zfb account row is hidden.
                is_withdrawal = "2";
                ll_name.setVisibility(View.VISIBLE);
                ll_zfb.setVisibility(View.GONE);

                changeImg(tv_tx_wx);
            }
        });
        //支付宝
        tv_tx_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_tx_zfb shows both the name row and the ll_zfb account row, and withdraw sends
                // their inputs as username and identity.
                is_withdrawal = "3";
                ll_name.setVisibility(View.VISIBLE);
                ll_zfb.setVisibility(View.VISIBLE);
                changeImg(tv_tx_zfb);
            }
        });
        //余额
        tv_tx_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImg(tv_tx_e);
                // tv_tx_e hides both rows, so this method needs no name or account.
                is_withdrawal = "1";
                ll_name.setVisibility(View.GONE);
                ll_zfb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fires two independent requests. The wallet summary fills tv_my_money_2, and the default bank
     * lookup fills tvTypeName and card_id. With no logged-in user_id, neither request is made.
     */
    @Override
    public void loadData() {
        //我的钱包
        if (TextUtils.isEmpty(BaseApplication.user_id)) return;
        retrofitHttpService.getAffiliateCenter(BaseApplication.user_id)
                .enqueue(new retrofit2.Callback<AffiliateCenterBean>() {
                    @Override
                    public void onResponse(Call<AffiliateCenterBean> call, Response<AffiliateCenterBean> response) {
                        // Any exception while reading the response, including a missing body or
                        // data, is caught and printed and leaves tv_my_money_2 unchanged. A
                        // non-200 code also leaves it as it is.
                        try {
                            onDialogEnd();
                            if (response.body().getCode().equals("200")) {
                                AffiliateCenterBean.DataBean data = response.body().getData();
                                // An empty or null cash_money is shown as 0.00 rather than left
                                // blank.
                                if (TextUtils.isEmpty(data.getCommontop().getCash_money()))
                                    tv_my_money_2.setText("0.00");
                                else
                                    tv_my_money_2.setText(data.getCommontop().getCash_money());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<AffiliateCenterBean> call, Throwable t) {

                        try {
                            onDialogEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        personalInformationAction.getBankDefault(BaseApplication.user_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                onDialogEnd();
                GetBankDefault userInfoEntity = (GetBankDefault) object;
                String bank_name = userInfoEntity.getData().getBank_name();
                // With no default card the prompt stays and card_id keeps its previous value.
                if (bank_name == null) {
                    tvTypeName.setText(R.string.please_choose_bankcard);
                } else {
                    tvTypeName.setText(bank_name);
                    // card_id is only set together with a non-null bank name.
                    card_id = userInfoEntity.getData().getId();
                }
            }

            @Override
            public void onError(String error) {
                onDialogEnd();

            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.linearLayout2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the bank list for a result; the chosen card comes back through
            // onActivityResult.
            case R.id.linearLayout2://选择银行卡
                Intent intent = new Intent(Balance_GetCashActivity.this, BankListActivity.class);
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                break;
            case R.id.btn_commit://确认提现
                // Only an empty amount is rejected here. withdraw checks the method, and the
                // amount's format is shaped by CashierInputFilter.
                if (!etMoney.getText().toString().equals("")) {
                    withdraw();
                } else {
                    ToastUtil.showToast(Balance_GetCashActivity.this, "请输入提现金额");
                }
                break;
        }
    }

    /**
     * 提现
     */
    private void withdraw() {
        if (TextUtils.isEmpty(BaseApplication.user_id)) return;
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> map = new TreeMap<>();

        amount = etMoney.getText().toString();
        identity = et_zfb.getText().toString();
        username = et_name.getText().toString();
        map.put("user_id", BaseApplication.user_id);
        map.put("amount", amount);
        // user_id and amount are already in the map, but without a method the request is dropped
        // with a prompt and nothing is sent.
        if (TextUtils.isEmpty(is_withdrawal)) {
            ToastUtil.showToast(Balance_GetCashActivity.this, "请选择提现方式");
            return;
        }
        map.put("is_withdrawal", is_withdrawal);

        // The optional fields are read from their inputs whether or not their rows are visible,
        // and only non-empty ones are added. Example: method "3" with name and account filled and
        // no card gives amount, identity, is_withdrawal, user_id and username.
        if (!TextUtils.isEmpty(username)) {
            map.put("username", username);
        }
        if (!TextUtils.isEmpty(identity)) {
            map.put("identity", identity);
        }
        if (!TextUtils.isEmpty(card_id)) {
            map.put("card_id", card_id);
        }
        // Both callbacks close the progress dialog opened here before doing anything else.
        onDialogStart();
        retrofitHttpService.getApplyDeposit(map)
                .enqueue(new retrofit2.Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        try {
                            onDialogEnd();
                            // Retrofit leaves the body null for a non-2xx response, and that case
                            // is reported as a failed withdrawal.
                            if (response.body() == null) {
                                ToastUtil.showToast(Balance_GetCashActivity.this, "提现失败，请稍后重试");
                                return;
                            }
                            if (response.body().getCode().equals("200")) {

                                // On code "200" an event named after this screen is posted, then
                                // the server message is shown and the screen closes. Other codes
                                // show the server message and keep the screen open.
                                EventBusUtil.sendEvent(new Event("Balance_GetCashActivity", ""));

                                ToastUtil.showToast(Balance_GetCashActivity.this, response.body().getMessage());
                                finish();

                            } else {
                                ToastUtil.showToast(Balance_GetCashActivity.this, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                        try {
                            onDialogEnd();
                            ToastUtil.showToast(Balance_GetCashActivity.this, "提现失败，请稍后重试");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the page configuration: the preset amounts for the grid, which of the three method
     * options to show and their labels, and an optional preselected method. Unlike loadData, it
     * does not check user_id first.
     */
    private void withdrawList() {
        TreeMap<String, String> map = new TreeMap<>();
        onDialogStart();
        map.put("user_id", BaseApplication.user_id);
        retrofitHttpService.getApplyDepositPage(map)
                .enqueue(new retrofit2.Callback<ApplyDepositPagBean>() {
                    @Override
                    public void onResponse(Call<ApplyDepositPagBean> call, Response<ApplyDepositPagBean> response) {
                        try {
                            onDialogEnd();
                            // The code is compared as a number here, while loadData and withdraw
                            // compare it as the string "200".
                            if (response.body().getCode() == 200) {


                                // Both lists are emptied before refilling so that a repeated load
                                // replaces entries instead of appending them.
                                if (paymentEntityList != null) {
                                    paymentEntityList.clear();
                                }
                                if (withdrawalTypeBeanList != null) {
                                    withdrawalTypeBeanList.clear();
                                }
                                if (response.body().getData().getAmount_range() != null && response.body().getData().getAmount_range().size() > 0) {
                                    for (int i = 0; i < response.body().getData().getAmount_range().size(); i++) {
                                        ItemBean bean = new ItemBean();
                                        // Each amount_range entry becomes one grid cell holding
                                        // its toString text, which onPaymentItemClick later copies
                                        // into etMoney.
                                        bean.setCode(response.body().getData().getAmount_range().get(i).toString());
                                        paymentEntityList.add(bean);
                                    }
                                }


                                if (response.body().getData().getWithdrawal_type() != null && response.body().getData().getWithdrawal_type().size() > 0) {

                                    withdrawalTypeBeanList.addAll(response.body().getData().getWithdrawal_type());
                                    for (int i = 0; i < withdrawalTypeBeanList.size(); i++) {
                                        // Keys "1", "2" and "3" make the matching option visible
                                        // and label it with lang_val. Any other key is ignored.
                                        switch (withdrawalTypeBeanList.get(i).getKey()) {
                                            case "1":
                                                tv_tx_e.setVisibility(View.VISIBLE);
                                                tv_tx_e.setText(withdrawalTypeBeanList.get(i).getLang_val());
                                                break;
                                            case "2":
                                                tv_tx_wx.setVisibility(View.VISIBLE);
                                                tv_tx_wx.setText(withdrawalTypeBeanList.get(i).getLang_val());
                                                break;
                                            case "3":
                                                tv_tx_zfb.setVisibility(View.VISIBLE);
                                                tv_tx_zfb.setText(withdrawalTypeBeanList.get(i).getLang_val());
                                                break;
                                        }
                                    }
                                }


                                // A server preselection sets is_withdrawal and draws the checked
                                // icon, so the user can submit without tapping an option. Unlike a
                                // tap, it does not change the ll_name or ll_zfb rows.
                                if (!TextUtils.isEmpty(response.body().getData().getWithdrawal_checked())) {
                                    is_withdrawal = response.body().getData().getWithdrawal_checked();

                                    switch (response.body().getData().getWithdrawal_checked()) {
                                        case "1":
                                            tv_tx_e.setVisibility(View.VISIBLE);
                                            changeImg(tv_tx_e);
                                            break;
                                        case "2":
                                            tv_tx_wx.setVisibility(View.VISIBLE);
                                            changeImg(tv_tx_wx);
                                            break;
                                        case "3":
                                            tv_tx_zfb.setVisibility(View.VISIBLE);
                                            changeImg(tv_tx_zfb);
                                            break;
                                    }
                                }


                                // Refreshes the grid from the rebuilt list. This line runs only on
                                // code 200.
                                paymentRVAdapter.updatalist(paymentEntityList);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplyDepositPagBean> call, Throwable t) {

                        try {
                            onDialogEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Treats any returned Intent as a bank list result, whatever the requestCode or resultCode. An
     * empty BankName restores the prompt and clears card_id. Otherwise the name is shown and
     * CardId becomes the card that withdraw sends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String stringExtra = data.getStringExtra("BankName");
            if (stringExtra.equals("")) {
                tvTypeName.setText(R.string.please_choose_bankcard);
                card_id = null;
            } else {
                tvTypeName.setText(stringExtra);
                card_id = data.getStringExtra("CardId");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws the selection state of the three method options. All three get the unchecked icon with
     * 10 px padding, then the passed view gets the checked icon. The three views share one
     * unchecked Drawable instance.
     */
    private void changeImg(TextView v) {
        Drawable drawable2 = getResources().getDrawable(R.mipmap.check_not_icon4);
        tv_tx_e.setCompoundDrawablePadding(10);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        tv_tx_e.setCompoundDrawables(drawable2, null, null, null);

        tv_tx_zfb.setCompoundDrawablePadding(10);
        tv_tx_zfb.setCompoundDrawables(drawable2, null, null, null);

        tv_tx_wx.setCompoundDrawablePadding(10);
        tv_tx_wx.setCompoundDrawables(drawable2, null, null, null);


        // Only one of the three option views gets the checked icon. Any other view leaves all
        // three unchecked.
        if (v.getId() == R.id.tv_tx_e) {
            Drawable drawable1 = getResources().getDrawable(R.mipmap.check_is_icon4);
            v.setCompoundDrawablePadding(10);
            drawable1.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            v.setCompoundDrawables(drawable1, null, null, null);
        }
        if (v.getId() == R.id.tv_tx_zfb) {
            Drawable drawable1 = getResources().getDrawable(R.mipmap.check_is_icon4);
            v.setCompoundDrawablePadding(10);

            drawable1.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            drawable1.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            v.setCompoundDrawables(drawable1, null, null, null);
        }

        if (v.getId() == R.id.tv_tx_wx) {
            Drawable drawable1 = getResources().getDrawable(R.mipmap.check_is_icon4);
            v.setCompoundDrawablePadding(10);
            drawable1.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            v.setCompoundDrawables(drawable1, null, null, null);

        }

    }

    /**
     * Gives the amount grid single selection: it clears every check flag, checks the tapped cell,
     * refreshes the adapter and copies the cell's amount text into etMoney. An out-of-range
     * position throws inside the try and is caught and ignored.
     */
    @Override
    public void onPaymentItemClick(int position) {
        try {
            for (int i = 0; i < paymentEntityList.size(); i++) {
                paymentEntityList.get(i).setCheck(false);
            }
            paymentEntityList.get(position).setCheck(true);
            paymentRVAdapter.updatalist(paymentEntityList);

            // setText passes the text through CashierInputFilter just like typed input, and the
            // user can still edit the amount afterward.
            etMoney.setText(paymentEntityList.get(position).getCode());
        } catch (Exception e) {

        }


    }
}
