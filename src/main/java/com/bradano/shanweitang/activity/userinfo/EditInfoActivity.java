/*
 * Lets the user edit one profile field, chosen by the "type" intent extra: 1 nickname, 2 phone
 * number (checked with a code fetched through act_get_code), 3 email, 4 birthday. onCreate binds
 * the views. setTopTitle then reads the extras and reshapes the layout for the mode. init prefills
 * the phone number and creates the MineInfoActionImpl, and initDatePicker prepares the birthday
 * picker. onClick validates input and calls the matching MineInfoActionImpl method. On success the
 * nickname, email and birthday modes broadcast the new value within this app, return it as the
 * activity result and close, while the phone mode moves on to ChangeMobileActivity.
 */
package com.bradano.shanweitang.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.ChangeMobileActivity;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.CountdownUtils;
import com.bradano.shanweitang.uitls.datepicker.CustomDatePicker;
import com.bradano.shanweitang.uitls.datepicker.DateFormatUtils;

public class EditInfoActivity extends AppCompatActivity {
    /**
     * Simple class name, passed as the tag argument of every MineInfoActionImpl call in this
     * class.
     */
    private String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and cleared by unbind in
     * onDestroy, so they are only usable in between. etUsername is the single text input reused
     * for nickname, phone number or email depending on type, and is hidden in birthday mode.
     */
    @BindView(R.id.et_username)
    EditTextView etUsername;//输入框
    /**
     * Code input, left visible only in mode 2, where it must be non-empty before submit.
     */
    @BindView(R.id.et_verify_code)
    EditTextView etVerifyCode;//验证码框
    /**
     * Hidden in modes 1, 3 and 4, so it can only be pressed in mode 2.
     */
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;//获取验证码
    @BindView(R.id.btn_submit)
    Button btnSubmit;//底部按钮 提交
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Year, month and day labels inside rl_br, the birthday row that is made visible only in mode
     * 4 and opens the date picker when tapped.
     */
    @BindView(R.id.tv_br_year)
    TextView tv_br_year;
    @BindView(R.id.tv_br_mon)
    TextView tv_br_mon;
    @BindView(R.id.tv_br_day)
    TextView tv_br_day;
    @BindView(R.id.rl_br)
    RelativeLayout rl_br;

    /**
     * Created in init once type is known; every server request in this screen goes through it.
     */
    private MineInfoActionImpl mineInfoAction;

    /**
     * Read from the intent in setTopTitle; every later branch compares it with equals, so the
     * extra must be present.
     */
    private String type;//类型 1:修改昵称 2.修改手机号 3.修改邮箱 4.修改生日
    /**
     * Starts as the "mobile" extra and is the number the get-code button sends.
     */
    private String mobile;
    private String eMail;
    /**
     * Birthday string in the yyyy-MM-dd layout the slicing below expects, taken from the extra or
     * the picker; it is sent on submit in mode 4 and stays null until one of those sets it.
     */
    private String Birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        // Binding must follow setContentView so the views exist, and precede setTopTitle, which
        // writes to them.
        unbinder = ButterKnife.bind(this);
        setTopTitle();
        // init runs after setTopTitle because it reads type, which setTopTitle fills in;
        // initDatePicker must run before any tap on rl_br uses mDatePicker.
        init();
        initDatePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references and click listeners taken by bind; the view fields are null
        // afterwards.
        unbinder.unbind();
    }

    /**
     * Built once in initDatePicker and shown by tapping rl_br.
     */
    private CustomDatePicker mDatePicker;

    private void initDatePicker() {
        // Selectable dates run from 2009-05-01 up to the current time.
        long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false);
        long endTimestamp = System.currentTimeMillis();

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Storing the pick in Birthday means submit sends it and the next show call
                // receives it.
                Birthday = DateFormatUtils.long2Str(timestamp, false);
                // The slices assume the yyyy-MM-dd layout: for 2012-03-09, characters 0 to 4 give
                // 2012, 5 to 7 give 03 and 8 to 10 give 09.
                String year = Birthday.substring(0, 4);
                String mou = Birthday.substring(5, 7);
                String day = Birthday.substring(8, 10);
                tv_br_year.setText(year);
                tv_br_mon.setText(mou);
                tv_br_day.setText(day);
            }
        }, beginTimestamp, endTimestamp);
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    /**
     * 设置头部
     */
    public void setTopTitle() {
        // 后退图片设置颜色
        ivBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        type = getIntent().getStringExtra("type");
        mobile = getIntent().getStringExtra("mobile");
        // Each branch shows only the widgets its mode needs; mode 2 keeps the default layout with
        // the code field and button visible and only switches the keyboard to digits.
        if (type.equals("1")) {
            // A missing or empty nickname extra leaves the field blank for a fresh entry.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("nickname"))) {
                String nickname = getIntent().getStringExtra("nickname");
                etUsername.setText(nickname);
            }
            // Caps nicknames at 13 characters as they are typed.
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            tvTitle.setText(getResources().getString(R.string.change_nickname));
            etVerifyCode.setVisibility(View.GONE);
            etUsername.setHint(R.string.nickname);
            btnGetVerifyCode.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            tvTitle.setText(getResources().getString(R.string.change_mobile));
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type.equals("3")) {
            tvTitle.setText("我的邮箱");
            etVerifyCode.setVisibility(View.GONE);
            etUsername.setHint("请输入您的电子邮箱");
            // Only a non-empty extra is copied into eMail and the field.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("eMail"))) {
                eMail = getIntent().getStringExtra("eMail");
                etUsername.setText(eMail);
            }
            btnGetVerifyCode.setVisibility(View.GONE);
        } else if (type.equals("4")) {
            // A stored birthday prefills the three labels with the same slicing as the picker
            // callback, and also seeds Birthday, so submitting without a new pick resends it.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("Birthday"))) {
                Birthday = getIntent().getStringExtra("Birthday");
                String year = Birthday.substring(0, 4);
                String mou = Birthday.substring(5, 7);
                String day = Birthday.substring(8, 10);
                tv_br_year.setText(year);
                tv_br_mon.setText(mou);
                tv_br_day.setText(day);
            }
            // Swaps the text inputs for the birthday row and relabels the submit button.
            rl_br.setVisibility(View.VISIBLE);
            etUsername.setVisibility(View.GONE);
            etVerifyCode.setVisibility(View.GONE);
            btnGetVerifyCode.setVisibility(View.GONE);
            btnSubmit.setText("修改出生日期");
            tvTitle.setText("修改出生日期");
        }
    }

    public void init() {
        // Phone mode prefills the input with the current number; submit later sends whatever is in
        // this field to act_change_mobile together with the code.
        if (type.equals("2")) {
            etUsername.setText(mobile);
        }
        // The action object is tied to BaseApplication.user_id and this activity.
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }

    public void loadData() {

    }

    /**
     * 按钮监听
     */
    @OnClick({R.id.rl_br, R.id.iv_back, R.id.btn_get_verify_code, R.id.btn_submit})
    public void onClick(View v) {
        // Read for every click but used only by the mode 2 submit.
        final String verify_code = etVerifyCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_br:
                // Opens the picker with the current Birthday, which is still null if neither the
                // extra nor an earlier pick set it.
                mDatePicker.show(Birthday);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_verify_code://获取验证码
                // Uses mobile, the number from the extra or the last submitted input, not what is
                // currently typed in etUsername.
                if (!TextUtils.isEmpty(mobile)) {
                    // The countdown starts before the request is sent and runs regardless of its
                    // result.
                    new CountdownUtils(btnGetVerifyCode).startCountdown();
                    //发送验证码
                    mineInfoAction.act_get_code(mobile, TAG, new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            // The server message is taken by casting data to MineUpLoadPcBean
                            // without a check, so the action must deliver that type on success.
                            String message = ((MineUpLoadPcBean) data).getMessage();
                            ToastUtil.showToast(EditInfoActivity.this, message);
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.showToast(EditInfoActivity.this, message);
                        }
                    });
                } else {
                    ToastUtil.showToast(EditInfoActivity.this, getResources().getString(R.string.input_phone_number));
                }
                break;
            case R.id.btn_submit://提交
                // The trimmed input overwrites mobile in every mode and is the value modes 1 to 3
                // send.
                mobile = etUsername.getText().toString().trim();
                if (type.equals("2")) {
                    if (!TextUtils.isEmpty(mobile)) {
                        // Both number and code must be non-empty; otherwise a toast names the
                        // missing one and nothing is sent.
                        if (!TextUtils.isEmpty(verify_code)) {
                            // The loading dialog is dismissed in both the success and the error
                            // callback, so each outcome closes it.
                            final LoadingDialog loadingDialog = DialogUtil.loadingDialog(EditInfoActivity.this);
                            loadingDialog.show();
                            mineInfoAction.act_change_mobile(mobile, verify_code, TAG, new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    loadingDialog.dismiss();
                                    // the number is verified: the new one is entered on the next screen
                                    startActivity(new Intent(EditInfoActivity.this, ChangeMobileActivity.class));
                                    finish();
                                }

                                @Override
                                public void onError(String message) {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast(EditInfoActivity.this, message);
                                }
                            });
                        } else {
                            ToastUtil.showToast(EditInfoActivity.this, getResources().getString(R.string.input_code));
                        }
                    } else {
                        ToastUtil.showToast(EditInfoActivity.this, getResources().getString(R.string.input_phone_number));
                    }
                } else if (type.equals("1")) {
                    if (!TextUtils.isEmpty(mobile)) {
                        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(EditInfoActivity.this);
                        loadingDialog.show();
                        // act_change_nickname serves all three profile fields: the value goes in
                        // the first slot for nickname, the second for email and the third for
                        // birthday, with the other two empty.
                        mineInfoAction.act_change_nickname(mobile, "", "", TAG, new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadingDialog.dismiss();
                                String message = ((MineUpLoadPcBean) data).getMessage();
                                ToastUtil.showToast(EditInfoActivity.this, message);
                                // Clears the input before the new value is sent out and the screen
                                // closes.
                                etUsername.setText("");
                                //修改名称保存到广播
                                Intent intent = new Intent();
                                intent.putExtra("username", mobile);
                                intent.setAction("com.bradano.hunuoshanweitang");
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                                EditInfoActivity.this.setResult(AppConfig.RequestCode_UpdataInfo, intent);
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                loadingDialog.dismiss();
                                ToastUtil.showToast(EditInfoActivity.this, message);
                            }
                        });
                    } else {
                        ToastUtil.showToast(EditInfoActivity.this, getResources().getString(R.string.input_nickname));
                    }
                } else if (type.equals("3")) {
                    if (!TextUtils.isEmpty(mobile)) {
                        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(EditInfoActivity.this);
                        loadingDialog.show();
                        // Email goes in the second slot, with nickname and birthday left empty.
                        mineInfoAction.act_change_nickname("", mobile, "", TAG, new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadingDialog.dismiss();
                                String message = ((MineUpLoadPcBean) data).getMessage();
                                ToastUtil.showToast(EditInfoActivity.this, message);
                                etUsername.setText("");
                                //修改邮箱保存到广播
                                Intent intent = new Intent();
                                intent.putExtra("Email", mobile);
                                intent.setAction("com.bradano.hunuoshanweitang");
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                                EditInfoActivity.this.setResult(AppConfig.RequestCode_UpdataInfo, intent);
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                loadingDialog.dismiss();
                                ToastUtil.showToast(EditInfoActivity.this, message);
                            }
                        });
                    } else {
                        ToastUtil.showToast(EditInfoActivity.this, "请输入您的电子邮箱");
                    }
                } else if (type.equals("4")) {
                    // If neither the extra nor the picker set Birthday, the toast asks for a date
                    // and break leaves the switch without sending.
                    if (TextUtils.isEmpty(Birthday)) {
                        ToastUtil.showToast(EditInfoActivity.this, "请选择出生日期");
                        break;
                    }
                    final LoadingDialog loadingDialog = DialogUtil.loadingDialog(EditInfoActivity.this);
                    loadingDialog.show();
                    // Birthday goes in the third slot, with nickname and email left empty.
                    mineInfoAction.act_change_nickname("", "", Birthday, TAG, new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            loadingDialog.dismiss();
                            String message = ((MineUpLoadPcBean) data).getMessage();
                            ToastUtil.showToast(EditInfoActivity.this, message);
                            etUsername.setText("");
                            //修改生日保存到广播
                            Intent intent = new Intent();
                            intent.putExtra("Birthday", Birthday);
                            intent.setAction("com.bradano.hunuoshanweitang");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            EditInfoActivity.this.setResult(AppConfig.RequestCode_UpdataInfo, intent);
                            finish();
                        }

                        @Override
                        public void onError(String message) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(EditInfoActivity.this, message);
                        }
                    });
                }
                break;
        }
    }

}
