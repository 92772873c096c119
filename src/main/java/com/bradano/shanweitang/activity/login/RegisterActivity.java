/*
 * Registers a new account by phone number, SMS code and password, then logs in with the same
 * credentials and opens the main screen. init builds the agreement text with two clickable,
 * colored ranges and creates loginAction through loadData, which every click handler relies on.
 * onViewClicked routes the bound clicks. The code button requests an SMS code and starts a
 * countdown on success. The register button validates the form in a fixed order and calls
 * registerAccount, whose success hands the register response to JumpLogin for the automatic login
 * and navigation.
 */
package com.bradano.shanweitang.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.ArticleWebActivity;
import com.bradano.shanweitang.uitls.CountdownUtils;
import com.bradano.shanweitang.uitls.NetWorkUtils;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_o_logon)
    TextView Tvlogon;
    @BindView(R.id.et_username)
    EditTextView etUsername;
    @BindView(R.id.et_verify_code)
    EditTextView etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R.id.et_password)
    EditTextView etPassword;
    @BindView(R.id.et_confirm_password)
    EditTextView etConfirmPassword;
    @BindView(R.id.cb_service_rules)
    CheckBox cbServiceRules;
    @BindView(R.id.tv_service_rules)
    TextView tvServiceRules;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Created in loadData, which init calls before any click can arrive, and null until then.
     */
    private LoginActionImpl loginAction;


    @Override
    public int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.register);
    }

    @Override
    public void init() {
        // Calling loadData here is what creates loginAction; onViewClicked and JumpLogin use it
        // without a null check.
        loadAagin();
        loadData();
        //设置服务条款带字体色
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //添加一段文本，然后单独设置“用户协议”文本点击事件和点击后颜色
        ssb.append(getString(R.string.txt_privacy_tips_1));
        // Opens ArticleWebActivity with typeId "7" and the page title in the Title extra;
        // updateDrawState keeps the link color but drops the underline.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(activity, ArticleWebActivity.class);
                intent.putExtra("typeId", "7");
                intent.putExtra("Title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        };
        // Same as span1 but passes typeId "14" and its own title.
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(activity, ArticleWebActivity.class);
                intent.putExtra("typeId", "14");
                intent.putExtra("Title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // The ranges 22–28 and 29–35 are character offsets into the txt_privacy_tips_1 text and
        // must follow it. If that text is edited they cover the wrong characters, and if it
        // becomes shorter than 35 characters setSpan throws IndexOutOfBoundsException.
        ssb.setSpan(span1, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span2, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two ForegroundColorSpan objects are needed because calling setSpan again with a span
        // already attached moves it rather than copying it, so one object could not color both
        // ranges.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        ForegroundColorSpan span_2 = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        ssb.setSpan(span, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span_2, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes touches on the text to the ClickableSpan onClick
        // handlers; without it the spans are only drawn.
        tvServiceRules.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceRules.setText(ssb);
        tvServiceRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void loadData() {
        loginAction = new LoginActionImpl(this);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @OnClick({R.id.tv_o_logon, R.id.btn_get_verify_code, R.id.tv_service_rules, R.id.btn_register})
    public void onViewClicked(View view) {
        final String simpleName = getClass().getSimpleName();
        // tv_service_rules is also bound to this method but has no case, so a tap on it outside
        // the two spans does nothing here.
        switch (view.getId()) {
            case R.id.tv_o_logon:
              finish();
                break;
            case R.id.btn_get_verify_code://获取验证码
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // The loading dialog is dismissed in both callbacks. The countdown on
                // btnGetVerifyCode starts only after the request succeeds, so a failed send leaves
                // the button usable.
                final Dialog dialog = DialogUtil.loadingDialog(this);
                dialog.show();
                loginAction.sendMessages(BaseApplication.user_id, etUsername.getText().toString(), "1", simpleName, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object result) {
                        new CountdownUtils(btnGetVerifyCode).startCountdown();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(RegisterActivity.this, message);
                        dialog.dismiss();
                    }
                });
                break;
                // Checks run in this order and stop at the first failure with its own toast:
                // phone, code, password, confirmation, matching passwords, then the agreement
                // checkbox. Example: with password "abc" and confirmation "abd" the mismatch toast
                // shows and no request is sent.
                case R.id.btn_register://注册
                    //最终注册动作
                    if (etUsername.isEmpty()) {
                        ToastUtil.showToast(this, "手机号不能为空！");
                        return;
                    }
                    if (etVerifyCode.isEmpty()) {
                        ToastUtil.showToast(this, "验证码不能为空！");
                        return;
                    }
                    if (etPassword.isEmpty()) {
                        ToastUtil.showToast(this, "密码不能为空！");
                        return;
                    }
                    if (etConfirmPassword.isEmpty()) {
                        ToastUtil.showToast(this, "确认密码不能为空！");
                        return;
                    }
                    String pass = etPassword.getText().toString();
                    if (!pass.equals(etConfirmPassword.getText().toString())) {
                        ToastUtil.showToast(this, "两次输入的密码不一致！");
                        return;
                    }
                    if (!cbServiceRules.isChecked()) {
                        ToastUtil.showToast(this, "请同意服务条款！");
                        return;
                    }
                    // onDialogEnd is called on all three callback paths, so the dialog opened here
                    // is closed whether the call succeeds, errors or fails.
                    onDialogStart();
                    //获取本机IP地址
                  String ip = NetWorkUtils.getLocalIpAddress(this);
                  // Sends the fixed "1", the typed code and phone, the already compared password
                  // and the address from NetWorkUtils.
                  loginAction.registerAccount("1", etVerifyCode.getText().toString(), etUsername.getText().toString(), pass, ip , simpleName, new IActionCallbackListener() {
                            @Override
                            public void onSuccess(Object result) {
                                onDialogEnd();
                                // The result is cast to LoginAccount and passed on whole;
                                // JumpLogin needs this register response for its gift-pack data,
                                // while the login response supplies the user id.
                                LoginAccount Mdata = (LoginAccount)result;
                                ToastUtil.showToast(RegisterActivity.this,"注册成功," + Mdata.getMessage());
                                //自动登录
                                JumpLogin(Mdata);
                            }
                            @Override
                            public void onError(String message) {
                                ToastUtil.showToast(RegisterActivity.this, message);
                                onDialogEnd();
                            }
                        @Override
                        public void onFailure(int errorCode, String message) {
                                ToastUtil.showToast(RegisterActivity.this, message);
                                onDialogEnd();

                        }
                    });
                break;
        }
    }

    /**
     * Logs in with the text still in etUsername and etPassword, so those fields must hold the
     * registered values when this runs. Mdata is the registration response and only decides
     * whether gift-pack extras go to MainActivity. Login errors are shown as a toast, leaving the
     * user on this screen.
     */
    public void JumpLogin(final LoginAccount Mdata){
        final String simpleName = getClass().getSimpleName();
        loginAction.loginAccount(etUsername.getText().toString(), etPassword.getText().toString(),simpleName,  new ActionCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                //成功,跳主页
                LoginAccount data = (LoginAccount)result;
                BaseApplication.user_id = data.getData().getUser_id() ;
                ShareUtil share = new ShareUtil(activity);
                share.SetContent("mobile_phone",etUsername.getText().toString());
                // Must be stored before the setAlias call below, which reads "userid" back from
                // ShareUtil rather than from data.
                share.SetContent("userid",data.getData().getUser_id() );
                BaseApplication.user_id = data.getData().getUser_id();
                LoginUtil.LoginOK(activity,data.getData().getUser_id());
                //注册成功后设置登录id
                JPushInterface.setAlias(activity,1, new ShareUtil(activity).GetContent("userid"));
                Intent intent=new Intent(activity, MainActivity.class);
                Bundle bundle=new Bundle();
                // Gift extras are added only when the registration response carries data and a
                // reg_gift_pack. The pack is serialized to JSON with Gson, while the stored
                // gift_msg comes from the login response's message, not from Mdata.
                if (Mdata.getData()!= null && Mdata.getData().getReg_gift_pack()!= null){
                    Gson mGson = new Gson();
                    bundle.putString("Reg_gift_pack",mGson.toJson(Mdata.getData().getReg_gift_pack()));
                    new ShareUtil(activity).SetContent("gift_msg",data.getMessage());
                    bundle.putInt("Count_user_num",Mdata.getData().getCount_user_num());
                    bundle.putInt("isGiftPackage",1);
                }
                // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TASK, and
                // finishAllActivity afterwards closes the screens still tracked by
                // ActivityManager.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
                // This uses the ShareUtil from com.bradano.httpapi.http, not the common one, and
                // stores "1" whether or not gift extras were added to the bundle.
                new com.bradano.httpapi.http.ShareUtil(activity).SetContent("isGiftPackage", "1");
                // The LotteryBean event with "4" goes out through EventBusUtil 100 ms later rather
                // than at once.
                new Handler().postDelayed(
                        new Runnable() {
                        @Override
                        public void run() {
                            EventBusUtil.sendEvent(new Event("LotteryBean", "4"));
                        }
                    },100
                );
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(RegisterActivity.this, message);
            }
        });
    }
}
