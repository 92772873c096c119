package com.bradano.shanweitang.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.CountdownUtils;

/**
 * 描述：手机验证码快捷登录（由登录页打开，extra type="logout" 时登录后回到首页）
 */
public class PhoneLoginActivity extends BaseActivity {
    EditTextView etUsername;
    EditTextView etVerifyCode;
    Button btnGetVerifyCode;
    Button btnLogin;

    private LoginActionImpl loginAction;

    @Override
    public int setLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.phone_login);
    }

    @Override
    public void init() {
        loadAagin();
        loginAction = new LoginActionImpl(this);
        etUsername = (EditTextView) findViewById(R.id.et_username);
        etVerifyCode = (EditTextView) findViewById(R.id.et_verify_code);
        btnGetVerifyCode = (Button) findViewById(R.id.btn_get_verify_code);
        btnLogin = (Button) findViewById(R.id.btn_login);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        btnGetVerifyCode.setOnClickListener(listener);
        btnLogin.setOnClickListener(listener);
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
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                loginAction.sendMessages(BaseApplication.user_id, etUsername.getText().toString(), "3", getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object result) {
                        new CountdownUtils(btnGetVerifyCode).startCountdown();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(PhoneLoginActivity.this, message);
                    }
                });
                break;
//            登录
            case R.id.btn_login:
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                if (etVerifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "验证码不能为空！");
                    return;
                }
                final Dialog dialog = DialogUtil.loadingDialog(this);
                dialog.show();
                loginAction.loginMobile(etUsername.getText().toString(), etVerifyCode.getText().toString(), new IActionCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        dialog.dismiss();
                        LoginAccount loginAccount = (LoginAccount) obj;
                        String userId = loginAccount.getData().getUser_id();
                        ShareUtil shareUtil = new ShareUtil(activity);
                        shareUtil.SetContent("mobile_phone", etUsername.getText().toString());
                        shareUtil.SetContent("userid", userId);
                        BaseApplication.user_id = userId;
                        LoginUtil.LoginOK(PhoneLoginActivity.this, userId);
                        //设置jpush别名，用userid做为标示
                        JPushInterface.setAlias(activity, 1, userId);

                        if ("logout".equals(getIntent().getStringExtra("type"))) {
                            Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                            Bundle bundle = new Bundle();
                            if (loginAccount.getData().getReg_gift_pack() != null) {
                                bundle.putString("Reg_gift_pack", new Gson().toJson(loginAccount.getData().getReg_gift_pack()));
                                shareUtil.SetContent("gift_msg", loginAccount.getMessage());
                                bundle.putInt("Count_user_num", loginAccount.getData().getCount_user_num());
                                bundle.putInt("isGiftPackage", 1);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ActivityManager.getInstance().finishAllActivity();
                        } else {
                            // 同时关闭下面的密码登录页，回到打开登录的界面
                            for (Activity opened : ActivityManager.getInstance().activitys()) {
                                if (opened instanceof LoginActivity) {
                                    opened.finish();
                                }
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                        ToastUtil.showToast(PhoneLoginActivity.this, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dialog.dismiss();
                        ToastUtil.showToast(PhoneLoginActivity.this, message);
                    }
                });
                break;
        }
    }
}
