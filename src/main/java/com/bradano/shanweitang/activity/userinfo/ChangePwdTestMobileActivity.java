/*
 * Runs one of two flows, chosen by the "type" extra. "2" changes the logged-in user's password;
 * any other value, or none, binds a phone number to a third-party login. init reads type, looks up
 * the views by id and routes both buttons to onViewClicked. onViewClicked checks the inputs and
 * either requests a verification code or dispatches to changePassword or bindMobile. Binding is a
 * chain: the phone and code are verified, then the third-party account is bound, then the new user
 * id is stored and MainActivity is started.
 */
package com.bradano.shanweitang.activity.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BindLogin;
import com.bradano.action.bean.ChangePWDBean;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.CountdownUtils;
import com.bradano.shanweitang.uitls.NetWorkUtils;

/**
 * 描述：验证手机号后
 * 第三方登录未绑定账号时（LoginActivity，extra nickname/headimg/uid/type=WeChat|QQ）绑定手机号并登录；
 * 我的信息（MyInfoActivity，extra type="2"）修改密码
 */
public class ChangePwdTestMobileActivity extends BaseActivity {
    EditTextView etPhoneNumber;
    EditTextView etVerifyCode;
    Button btnGetVerifyCode;
    LinearLayout llPassword;
    EditTextView etOldPassword;
    EditTextView etNewPassword;
    Button btnConfirm;

    /**
     * "2" 修改密码，否则为第三方登录的平台（WeChat / QQ）
     */
    private String type;
    /**
     * Captures BaseApplication.user_id when init runs; a later change to user_id is not seen by
     * this instance.
     */
    private MineInfoActionImpl mineInfoAction;

    @Override
    public int setLayout() {
        return R.layout.activity_change_pwd_test_mobile;
    }

    @Override
    public String setTopTitle() {
        // Any value other than "2", including a missing extra, gives the bind-mobile title.
        return "2".equals(getIntent().getStringExtra("type")) ? getString(R.string.change_password) : getString(R.string.bind_mobile);
    }

    @Override
    public void init() {
        loadAagin();
        // A missing extra leaves type null, and "2".equals(null) is false, so a null type follows
        // the binding flow.
        type = getIntent().getStringExtra("type");
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        etPhoneNumber = (EditTextView) findViewById(R.id.et_phone_number);
        etVerifyCode = (EditTextView) findViewById(R.id.et_verify_code);
        btnGetVerifyCode = (Button) findViewById(R.id.btn_get_verify_code);
        llPassword = (LinearLayout) findViewById(R.id.ll_password);
        etOldPassword = (EditTextView) findViewById(R.id.et_old_password);
        etNewPassword = (EditTextView) findViewById(R.id.et_new_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        if ("2".equals(type)) {
            // 修改密码：验证码发到当前登录的手机号
            etPhoneNumber.setText(new ShareUtil(this).GetContent("mobile_phone"));
            // Disabled so the user cannot change which number receives the code.
            etPhoneNumber.setEnabled(false);
            llPassword.setVisibility(View.VISIBLE);
        } else {
            llPassword.setVisibility(View.GONE);
        }
        // One listener serves both buttons; onViewClicked chooses the action by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        btnGetVerifyCode.setOnClickListener(listener);
        btnConfirm.setOnClickListener(listener);
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
//            获取验证码
            case R.id.btn_get_verify_code:
                if (etPhoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // A password change sends code type "6" and an empty platform; binding sends "4"
                // and the platform held in type. For example, type "QQ" sends ("4", "QQ"), and
                // type "2" sends ("6", "").
                mineInfoAction.act_get_code_type(etPhoneNumber.getText().toString(), "2".equals(type) ? "6" : "4",
                        "2".equals(type) ? "" : type, TAG, new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                // The countdown starts only when the request succeeds, so a failed
                                // request starts no countdown.
                                new CountdownUtils(btnGetVerifyCode).startCountdown();
                                ToastUtil.showToast(ChangePwdTestMobileActivity.this, ((MineUpLoadPcBean) data).getMessage());
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.showToast(ChangePwdTestMobileActivity.this, message);
                            }
                        });
                break;
            case R.id.btn_confirm:
                // Phone and code are checked in both flows; the password fields are checked only
                // later, inside changePassword.
                if (etPhoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                if (etVerifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "验证码不能为空！");
                    return;
                }
                if ("2".equals(type)) {
                    changePassword();
                } else {
                    bindMobile();
                }
                break;
        }
    }

    /**
     * 修改密码：旧密码、新密码和验证码一起提交
     */
    private void changePassword() {
        if (etOldPassword.isEmpty()) {
            ToastUtil.showToast(this, "原密码不能为空！");
            return;
        }
        if (etNewPassword.isEmpty()) {
            ToastUtil.showToast(this, "新密码不能为空！");
            return;
        }
        // The phone number is not sent here; the request is tied to the user through the user id
        // that mineInfoAction was created with.
        mineInfoAction.act_change_pwd(etOldPassword.getText().toString(), etNewPassword.getText().toString(),
                etVerifyCode.getText().toString(), TAG, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(ChangePwdTestMobileActivity.this, ((ChangePWDBean) data).getMessage());
                        // The screen closes only on success; an error shows a toast and keeps the
                        // entered values.
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(ChangePwdTestMobileActivity.this, message);
                    }
                });
    }

    /**
     * 绑定手机号：先验证手机号和验证码，再绑定第三方账号，然后登录
     */
    private void bindMobile() {
        // final so that both nested callbacks can use it, and the number that was verified is the
        // one bound and saved.
        final String phone = etPhoneNumber.getText().toString();
        // Step one of the chain: bindThirdPartyLogin is called only inside this success callback,
        // so a rejected code never reaches binding.
        mineInfoAction.act_change_mobile(phone, etVerifyCode.getText().toString(), TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // uid, nickname and headimg come from the intent extras and type is the platform;
                // the empty string and the local IP address are passed as they are.
                new LoginActionImpl(activity).bindThirdPartyLogin(getIntent().getStringExtra("uid"), type, phone,
                        getIntent().getStringExtra("nickname"), getIntent().getStringExtra("headimg"), "",
                        NetWorkUtils.getLocalIpAddress(activity), TAG, new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                BindLogin bindLogin = (BindLogin) data;
                                // The returned id becomes the logged-in identity: it is saved in
                                // preferences, set in BaseApplication.user_id and passed to
                                // LoginUtil.LoginOK.
                                String userId = bindLogin.getData().getUser_id();
                                ShareUtil shareUtil = new ShareUtil(activity);
                                shareUtil.SetContent("mobile_phone", phone);
                                shareUtil.SetContent("userid", userId);
                                BaseApplication.user_id = userId;
                                LoginUtil.LoginOK(activity, userId);
                                //设置jpush别名，用userid做为标示
                                JPushInterface.setAlias(activity, 1, userId);
                                // All login state is written before ActivityManager exits and
                                // MainActivity is started, so MainActivity sees the new user_id.
                                ActivityManager.getInstance().exit();
                                startActivity(new Intent(activity, MainActivity.class));
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.showToast(activity, message);
                            }
                        });
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(activity, message);
            }
        });
    }
}
