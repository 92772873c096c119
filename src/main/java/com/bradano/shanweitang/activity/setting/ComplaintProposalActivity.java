/*
 * Screen where the user picks one of five message categories, types up to 200 characters and
 * submits them as feedback. init looks up the views in initView, requests the user's message
 * types, reads an optional balance from the bundle and attaches a length watcher to the body
 * field. Tapping an option row updates the shared msg_type and msg_title pair and repaints the
 * rows through ModifyButtonStyle. The submit button calls loadData, which posts user_id, that pair
 * and the trimmed text. Replies arrive in Retrofit callbacks that close the loading dialog and
 * report the result by toast.
 */
package com.bradano.shanweitang.activity.setting;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.LimitTextWatcher;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.bean.PayBean;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：投诉建议/客服
 */
public class ComplaintProposalActivity extends BaseActivity implements View.OnClickListener {

    List<PayBean> paymentEntityList = new ArrayList<>();
    /**
     * 0：留言，1：投诉，2：询问，3：售后，4：求购
     */
    String msg_type = "0", msg_title = "留言";
    /**
     * 我的余额
     */
    private TextView mTvMyMoney;

    LoadingDialog loadingDialog;

    /**
     * The five option rows and their labels. Row n stands for msg_type code n-1, so row 1 is 留言
     * with code "0" and row 5 is 求购 with code "4".
     */
    private LinearLayout mLayoutMain1;
    private TextView mLayoutMain1Tv;
    private LinearLayout mLayoutMain2;
    private TextView mLayoutMain2Tv;
    private LinearLayout mLayoutMain3;
    private TextView mLayoutMain3Tv;
    private LinearLayout mLayoutMain4;
    private TextView mLayoutMain4Tv;
    private LinearLayout mLayoutMain5;
    private TextView mLayoutMain5Tv;

    private String balance;
    /**
     * 提交
     */
    private Button mBtSubmitMessage;
    /**
     * Message body. Its trimmed text is sent as msg_content and is cleared after a successful
     * submit.
     */
    private EditText mEtCentent;
    /**
     * Remaining-character counter, handed to the length watcher in init.
     */
    private TextView mTvCount;

    /**
     * 输入字数限制监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mTvCount.setText("" + (200 - s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEtCentent.getSelectionStart();
            editEnd = mEtCentent.getSelectionEnd();
            if (temp.length() - 1 == 200) {
                Toast.makeText(ComplaintProposalActivity.this, "你输入的字数已经达到了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                mEtCentent.setText(s);
                mEtCentent.setSelection(tempSelection);
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_complaint_proposal;
    }

    @Override
    public String setTopTitle() {
        return "意见反馈";
    }

    /**
     * Check icons bound by id through ButterKnife rather than in initView. ModifyButtonStyle swaps
     * their backgrounds to mark the chosen category.
     */
    @BindView(R.id.iv_main_1)
    ImageView mIvMain1;
    @BindView(R.id.iv_main_2)
    ImageView mIvMain2;
    @BindView(R.id.iv_main_3)
    ImageView mIvMain3;
    @BindView(R.id.iv_main_4)
    ImageView mIvMain4;
    @BindView(R.id.iv_main_5)
    ImageView mIvMain5;

    /**
     * Runs initView first because every later step dereferences views it looks up, including
     * mEtCentent and mTvCount, which the watcher below uses.
     */
    @Override
    public void init() {
        initView();

        loadAagin();
        // Fires the message-type request asynchronously; init carries on without waiting for the
        // reply.
        initLoadData();

        // bundle is inherited from the base class and may be null when the screen opens without
        // extras, in which case balance stays null.
        if (bundle != null) {
            balance = bundle.getString("Balance");
        }

        EditText mEtCentent = this.mEtCentent;
        // Passes the limit of 200 and the counter view to LimitTextWatcher, which then receives
        // every edit of the body field.
        mEtCentent.addTextChangedListener(new LimitTextWatcher(mEtCentent, 200, this, mTvCount));
    }

    /**
     * 获取用户留言类型
     */
    private void initLoadData() {
        // A new service proxy is created from the shared Retrofit instance on each call, and the
        // request is keyed only by BaseApplication.user_id.
        RetrofitHttpService httpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<BaseBean> payInfo = httpService.getUserMessageType(BaseApplication.user_id);
        payInfo.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                try {
                    // The loading dialog is closed before the reply is inspected, so a reply that
                    // throws below still leaves the dialog dismissed.
                    onDialogEnd();

                    // Only a code other than "200" is shown to the user. Any exception thrown
                    // here, such as one from an absent body, is caught and printed so it does not
                    // escape the callback.
                    if (!response.body().getCode().equals("200")) {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                try {
                    // On a transport failure the dialog is closed with no toast.
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits the feedback when the button is tapped. A new LoadingDialog is made on each call.
     * The emptiness check runs before onDialogStart, so an empty body only shows a toast and sends
     * no request.
     */
    @Override
    public void loadData() {
        loadingDialog = new LoadingDialog(this);
        if (TextUtils.isEmpty(mEtCentent.getText().toString())){
            ToastUtil.showToast(this, "请输入内容");
            return;
        }
        onDialogStart();
        RetrofitHttpService httpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // Form fields of the request are user_id from the application, msg_type and msg_title from
        // the last option tapped (defaulting to "0" and 留言), and the trimmed body. For example,
        // after the user taps row 4 and types " late parcel ", the map carries msg_type "3",
        // msg_title 售后 and msg_content "late parcel".
        Map<String, String> map = new HashMap<>();
        map.put("user_id", BaseApplication.user_id);
        map.put("msg_type", msg_type);
        map.put("msg_title", msg_title);
        map.put("msg_content", mEtCentent.getText().toString().trim());
        Call<BaseBean> baseBeanCall = httpService.getAdvise(map);
        baseBeanCall.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                try {
                    onDialogEnd();
                    // Retrofit leaves body() null for a reply it cannot treat as successful, such
                    // as an HTTP error status. That case gets a generic retry toast instead of a
                    // server message.
                    if (response.body() == null) {
                        ToastUtil.showToast(activity, "提交失败，请稍后重试");
                        return;
                    }
                    // On code "200" the body field is emptied while the chosen category stays
                    // selected. In both branches the server's message is shown.
                    if (response.body().getCode().equals("200")) {
                        mEtCentent.getText().clear();
                        ToastUtil.showToast(activity, response.body().getMessage());
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                try {
                    // Transport failure: the dialog is closed and the user is asked to check the
                    // network and retry.
                    onDialogEnd();
                    ToastUtil.showToast(activity, "提交失败，请检查网络后重试");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the base class's retry listener to it unchanged.
     */
    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Looks up every view that ButterKnife does not bind. It routes clicks on the submit button,
     * the balance text and the five option rows to this activity's onClick.
     */
    public void initView() {
        mTvMyMoney = (TextView) findViewById(R.id.tv_my_money);
        mTvMyMoney.setOnClickListener(this);
        mLayoutMain2Tv = (TextView) findViewById(R.id.layout_main_2_tv);
        mLayoutMain3Tv = (TextView) findViewById(R.id.layout_main_3_tv);
        mLayoutMain4Tv = (TextView) findViewById(R.id.layout_main_4_tv);
        mLayoutMain5Tv = (TextView) findViewById(R.id.layout_main_5_tv);
        mBtSubmitMessage = (Button) findViewById(R.id.bt_submit_message);
        mBtSubmitMessage.setOnClickListener(this);
        mEtCentent = (EditText) findViewById(R.id.et_centent);
        mLayoutMain1Tv = (TextView) findViewById(R.id.layout_main_1_tv);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mLayoutMain1 = (LinearLayout) findViewById(R.id.layout_main_1);
        mLayoutMain1.setOnClickListener(this);
        mLayoutMain2 = (LinearLayout) findViewById(R.id.layout_main_2);
        mLayoutMain2.setOnClickListener(this);
        mLayoutMain3 = (LinearLayout) findViewById(R.id.layout_main_3);
        mLayoutMain3.setOnClickListener(this);
        mLayoutMain4 = (LinearLayout) findViewById(R.id.layout_main_4);
        mLayoutMain4.setOnClickListener(this);
        mLayoutMain5 = (LinearLayout) findViewById(R.id.layout_main_5);
        mLayoutMain5.setOnClickListener(this);
    }

    /**
     * Each option row sets both halves of the msg_type/msg_title pair together and then repaints.
     * Keeping the pair in step matters because loadData sends both. For example, tapping
     * layout_main_3 sets "2" and 询问 and highlights the third row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_message:
                loadData();
                break;
            case R.id.layout_main_1:
                msg_type = "0";
                msg_title ="留言";
                ModifyButtonStyle(msg_type);
                break;
            case R.id.layout_main_2:
                msg_type = "1";
                msg_title ="投诉";
                ModifyButtonStyle(msg_type);
                break;
            case R.id.layout_main_3:
                msg_type = "2";
                msg_title ="询问";
                ModifyButtonStyle(msg_type);
                break;
            case R.id.layout_main_4:
                msg_type = "3";
                msg_title ="售后";
                ModifyButtonStyle(msg_type);
                break;
            case R.id.layout_main_5:
                msg_type = "4";
                msg_title ="求购";
                ModifyButtonStyle(msg_type);
                break;
        }
    }

    /**
     * Repaints the five rows as a radio group. The row matching msgType gets colorAccent text and
     * check_is_icon, and the other four get radio_text and check_not_icon3. For "2", row 3 is
     * highlighted and rows 1, 2, 4 and 5 are reset. A code outside "0" to "4" matches no case and
     * leaves every row as it was.
     */
    private void ModifyButtonStyle(String msgType) {
        switch (msgType){
            case "0":
                mLayoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                mLayoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain5Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mIvMain1.setBackgroundResource(R.mipmap.check_is_icon);
                mIvMain2.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain3.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain4.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain5.setBackgroundResource(R.mipmap.check_not_icon3);
                break;
            case "1":

                mLayoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                mLayoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain5Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mIvMain1.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain2.setBackgroundResource(R.mipmap.check_is_icon);
                mIvMain3.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain4.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain5.setBackgroundResource(R.mipmap.check_not_icon3);

                break;
            case "2":

                mLayoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                mLayoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain5Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mIvMain1.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain2.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain3.setBackgroundResource(R.mipmap.check_is_icon);
                mIvMain4.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain5.setBackgroundResource(R.mipmap.check_not_icon3);

                break;
            case "3":
                mLayoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                mLayoutMain5Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mIvMain1.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain2.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain3.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain4.setBackgroundResource(R.mipmap.check_is_icon);
                mIvMain5.setBackgroundResource(R.mipmap.check_not_icon3);
                break;
            case "4":
                mLayoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.radio_text));
                mLayoutMain5Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                mIvMain1.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain2.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain3.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain4.setBackgroundResource(R.mipmap.check_not_icon3);
                mIvMain5.setBackgroundResource(R.mipmap.check_is_icon);
                break;
        }
    }
}
