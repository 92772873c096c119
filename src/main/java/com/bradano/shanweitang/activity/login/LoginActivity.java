/*
 * Login screen that signs users in with phone and password or through third-party accounts handled
 * by Umeng's UMShareAPI. Password login calls loginAccount. On success it stores the user id in
 * BaseApplication and ShareUtil, records the login with LoginUtil and sets the JPush alias. Then
 * it either restarts MainActivity with gift-pack extras, when started with type "logout", or just
 * finishes. Third-party logins get profile data from UMShareAPI in authorization or through the
 * IThirdPartyLoginSuccess callback and call thirdPartyLogin. A "bind" of 0 opens the bind page,
 * and any other value logs in and opens MainActivity. onActivityResult forwards results to
 * UMShareAPI, and onDestroy posts "hf_refresh" when tag_class is "RedEnvelope".
 */
package com.bradano.shanweitang.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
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
import com.bradano.shanweitang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.shanweitang.uitls.tripartite_login.IThirdPartyLoginSuccess;
import com.bradano.shanweitang.uitls.tripartite_login.MThirdPartyLogin;
import com.bradano.shanweitang.uitls.tripartite_login.QQSDKHelper;
import com.bradano.shanweitang.uitls.tripartite_login.WeiboLogin;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录
 */
public class LoginActivity extends BaseActivity implements IThirdPartyLoginSuccess {
    @BindView(R.id.et_username)
    EditTextView etUsername;
    @BindView(R.id.et_password)
    EditTextView etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.iv_alipay_login)
    ImageView ivAlipayLogin;
    @BindView(R.id.iv_ver_line_0)
    ImageView ivVerLine0;
    /**
     * Copied from the "tag_class" extra in init and read only in onDestroy.
     */
    private String tag_class;
    private LoginActionImpl loginAction;
    private QQSDKHelper QQSDKHelper;
    private WeiboLogin weiboLogin;

    private Bundle bundle;
    MThirdPartyLogin thirdPartyLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.login);
    }

    @Override
    public void init() {
        loadAagin();
        loginAction = new LoginActionImpl(this);
        thirdPartyLogin = new MThirdPartyLogin(this, SHARE_MEDIA.WEIXIN, bundle);
        // Only a non-empty extra is kept; otherwise tag_class stays null and onDestroy posts no
        // event.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.iv_wechat_login, R.id.iv_qq_login, R.id.btn_login, R.id.iv_alipay_login,
            R.id.tv_register, R.id.tv_login_fast, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            快速登录
            case R.id.tv_login_fast: {
                Intent intent2 = new Intent(LoginActivity.this, PhoneLoginActivity.class);
                // Passes the type extra on to the phone login page only when it is exactly
                // "logout".
                if (getIntent().getStringExtra("type") != null) {
                    if (getIntent().getStringExtra("type").equals("logout")) {
                        intent2.putExtra("type", "logout");
                    }
                }
                startActivity(intent2);
                break;
            }
//            忘记密码
            case R.id.tv_forget_password:
                Intent intent1 = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                startActivity(intent1);
                break;
//            登录
            case R.id.btn_login:
                // An empty phone number shows a toast and ends the case. The else branch goes on
                // only if the password is also non-empty, returning early otherwise.
                if (etUsername.isEmpty()) {
                    ToastUtil.showToast(LoginActivity.this, "手机号不能为空！");
                } else {
                    if (etPassword.isEmpty()) {
                        ToastUtil.showToast(LoginActivity.this, "密码不能为空！");
                        return;
                    }
                    // The dialog is also closed by the delayed runnable after 2000 ms whatever the
                    // response. The callbacks close it only if it is still showing, so a late
                    // reply does not dismiss it twice.
                    Dialog dialog = DialogUtil.loadingDialog(this);
                    dialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any exception thrown while dismissing is ignored.
                                if (dialog != null)
                                    dialog.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    }, 2000);
                    // Sends the entered phone number and password plus this class's simple name,
                    // "LoginActivity", as the source.
                    loginAction.loginAccount(etUsername.getText().toString(),
                            etPassword.getText().toString(), getClass().getSimpleName(),
                            new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object obj) {
                                    if (dialog.isShowing())
                                        dialog.dismiss();
                                    LoginAccount loginAccount = (LoginAccount) obj;
                                    // The id is also saved under "userid" in ShareUtil just below.
                                    // The JPush alias call reads "userid" back from ShareUtil, so
                                    // it depends on that write coming first.
                                    BaseApplication.user_id = loginAccount.getData().getUser_id();

                                    ShareUtil globalValue_util = new ShareUtil(activity);
                                    globalValue_util.SetContent("mobile_phone", etUsername.getText().toString());
                                    globalValue_util.SetContent("userid", loginAccount.getData().getUser_id());
                                    BaseApplication.user_id = loginAccount.getData().getUser_id();
                                    LoginUtil.LoginOK(LoginActivity.this, loginAccount.getData().getUser_id());
                                    //设置jpush别名，用userid做为标示
                                    JPushInterface.setAlias(activity, 1, new ShareUtil(activity).GetContent("userid"));

                                    // When started with type "logout", MainActivity is started
                                    // anew with extras, and all tracked activities are closed.
                                    // Otherwise this screen simply finishes and returns to the
                                    // caller.
                                    if (getIntent().getStringExtra("type") != null
                                            && getIntent().getStringExtra("type").equals("logout")) {
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        Bundle bundle = new Bundle();
                                        if (loginAccount.getData() != null) {
                                            // Without a registration gift pack MainActivity gets
                                            // an empty bundle. With one, the pack goes in as Gson
                                            // JSON under "Reg_gift_pack" with Count_user_num and
                                            // isGiftPackage set to 1, and the server message is
                                            // saved as "gift_msg".
                                            if (loginAccount.getData().getReg_gift_pack() != null) {
                                                LoginAccount.DataBean.RegGiftPackBean list = loginAccount.getData().getReg_gift_pack();
                                                Gson gson = new Gson();
                                                String json = gson.toJson(list);
                                                bundle.putString("Reg_gift_pack", json);
                                                ShareUtil globalvlue_util = new ShareUtil(activity);
                                                globalvlue_util.SetContent("gift_msg", loginAccount.getMessage());
                                                bundle.putInt("Count_user_num", loginAccount.getData().getCount_user_num());
                                                bundle.putInt("isGiftPackage", 1);
                                            }
                                        }
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // Closes every activity tracked by ActivityManager after
                                        // MainActivity has been started.
                                        ActivityManager.getInstance().finishAllActivity();

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        }, 1000);
                                    } else {
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // The dialog may already have been closed by the 2000 ms
                                    // timer, so it is dismissed only if still showing before the
                                    // error toast.
                                    if (dialog.isShowing())
                                        dialog.dismiss();
                                    showToast(LoginActivity.this, message);
                                }
                            });
                }
                break;
//            注册
            case R.id.tv_register:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
//            微信登录
            case R.id.iv_wechat_login:
                // Starts Umeng authorization for WEIXIN; the result arrives in authorization's
                // listener.
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            // Does the same as the quick-login text: opens PhoneLoginActivity and passes on a
            // "logout" type.
            case R.id.iv_qq_login: {
                Intent intent2 = new Intent(LoginActivity.this, PhoneLoginActivity.class);
                if (getIntent().getStringExtra("type") != null) {
                    if (getIntent().getStringExtra("type").equals("logout")) {
                        intent2.putExtra("type", "logout");
                    }
                }
                startActivity(intent2);
                break;
            }
            case R.id.iv_alipay_login:
                // Starts authorization with SHARE_MEDIA.SINA; authorization's switch maps this
                // platform to an empty type and id.
                authorization(SHARE_MEDIA.SINA);
                break;

        }
    }

    /**
     * Always sends unionid as the id with type "WeChat", an empty openid and the icon URL. name
     * and iconurl are used for the bind page when the account is not bound.
     */
    @Override
    public void thirdPartyLoginSuccess(String Platform, String unionid,
                                       String name, String token, String iconurl) {
        loginAction.thirdPartyLogin(unionid, "WeChat", "", iconurl, getClass().getSimpleName(),
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            // The callback delivers the raw response text. Its "data" object must
                            // hold an int "bind", and when bind is non-zero it must also hold
                            // "user_id", or a JSONException is thrown.
                            JSONObject jsonObject =
                                    new JSONObject((String) obj).getJSONObject("data");
                            // A bind of 0 opens ChangePwdTestMobileActivity with the nickname,
                            // avatar URL, unionid and type so the third-party account can be
                            // linked.
                            if (jsonObject.getInt("bind") == 0) {
                                Intent intent = new Intent(activity, ChangePwdTestMobileActivity.class);
                                intent.putExtra("nickname", name);
                                intent.putExtra("headimg", iconurl);
                                intent.putExtra("uid", unionid);
                                intent.putExtra("type", "WeChat");
                                activity.startActivity(intent);
                            } else {
                                String userid = jsonObject.getString("user_id");
                                BaseApplication.user_id = userid;
                                LoginUtil.LoginOK(activity, userid);
                                //设置jpush别名，用userid做为标示
                                JPushInterface.setAlias(activity, 1, new ShareUtil(activity).GetContent("userid"));

                                // ActivityManager.exit is called before MainActivity is started,
                                // so the new screen is launched only after that call returns.
                                ActivityManager.getInstance().exit();
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(LoginActivity.this, message);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng authorization results come back through activity results, so they must be
        // forwarded here for the UMAuthListener in authorization to be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void authorization(SHARE_MEDIA platform) {
        // getPlatformInfo asks the chosen platform for the user's profile; onComplete receives it
        // as a string map read by key below.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {  //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                String share_type = "";
                String share_typeId = "";
                // Switches on the method's platform argument. WEIXIN sends type "WeChat" with
                // unionid as the id, and QQ sends type "QQ" with uid.
                switch (platform) {
                    case WEIXIN:
                        share_type = "WeChat";
                        share_typeId = unionid;
                        break;
                    case QQ:
                        share_type = "QQ";
                        share_typeId = uid;
                        break;
                    // Any other platform sends an empty type and an empty id to thirdPartyLogin.
                    default:
                        share_type = "";
                        share_typeId = "";
                        break;
                }
                // Effectively final copy so the inner callback can read the chosen type.
                String finalShare_type = share_type;
                loginAction.thirdPartyLogin(share_typeId, share_type, openid, iconurl, LoginActivity.this.getClass().getSimpleName(),
                        new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                try {
                                    JSONObject jsonObject =
                                            new JSONObject((String) obj).getJSONObject("data");
//                                    未绑定账号,跳转到绑定账号页面
                                    if (jsonObject.getInt("bind") == 0) {
                                        Intent intent = new Intent(activity, ChangePwdTestMobileActivity.class);
                                        intent.putExtra("nickname", name);
                                        intent.putExtra("headimg", iconurl);
                                        // Picks the same id source as the switch above: unionid
                                        // for WeChat, uid for QQ, and no uid extra for any other
                                        // type.
                                        switch (finalShare_type) {
                                            case "WeChat":
                                                intent.putExtra("uid", unionid);
                                                break;
                                            case "QQ":
                                                intent.putExtra("uid", uid);
                                                break;
                                            default:

                                                break;
                                        }
                                        intent.putExtra("type", finalShare_type);
                                        activity.startActivity(intent);
                                    } else {//已绑定账号,直接登录
                                        String userid = jsonObject.getString("user_id");
                                        BaseApplication.user_id = userid;
                                        LoginUtil.LoginOK(activity, userid);
                                        // Unlike password login, this branch does not store the id
                                        // in ShareUtil or set a JPush alias before opening
                                        // MainActivity.
                                        ActivityManager.getInstance().exit();
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        activity.startActivity(intent);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String message) {
                                showToast(LoginActivity.this, message);
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Authorization failure and cancel are only logged; the user gets no message.
                Log.d(TAG, "onError " + "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel " + "授权取消");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When opened with tag_class "RedEnvelope", closing this screen posts an "hf_refresh"
        // Event with an empty payload through EventBusUtil to its subscribers.
        if (tag_class != null) {
            if (tag_class.equals("RedEnvelope")) {
                EventBusUtil.sendEvent(new Event("hf_refresh", ""));
            }
        }
    }

}
