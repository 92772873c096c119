/*
 * First step of password recovery. It sends an SMS code to the entered phone number, then has the
 * code checked through act_change_mobile. On success it opens ResetPasswordActivity with the phone
 * number and the verify code from the response, and closes itself. Both action objects are created
 * in init, which must run before any click.
 */
package com.bradano.shanweitang.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ValidatePhoneBean;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.CountdownUtils;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    EditTextView etPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditTextView etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private LoginActionImpl loginAction;
    /**
     * Receives BaseApplication.user_id as read when init runs.
     */
    private MineInfoActionImpl mineInfoAction;

    @Override
    public int setLayout() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.retrieve_password);
    }

    @Override
    public void init() {
        loadAagin();

        loginAction = new LoginActionImpl(this);
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                if (etPhoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                // The request passes "2" where the registration screen passes "1". The countdown
                // starts only on success, and no loading dialog is shown here.
                loginAction.sendMessages(BaseApplication.user_id, etPhoneNumber.getText().toString(), "2", getClass().getSimpleName(), new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object result) {
                              new CountdownUtils(btnGetVerifyCode).startCountdown();
                            }

                            @Override
                            public void onError(String message) {
                              ToastUtil.showToast(RetrievePasswordActivity.this, message);
                            }
                        });
                break;
            case R.id.btn_confirm:
                // Only the presence of the phone and code is checked; the new password is entered
                // later, in ResetPasswordActivity.
                if (etPhoneNumber.isEmpty()) {
                    ToastUtil.showToast(this, "手机号不能为空！");
                    return;
                }
                if (etVerifyCode.isEmpty()) {
                    ToastUtil.showToast(this, "验证码不能为空！");
                    return;
                }
                // Captured as final so the callback forwards the number as it was when the request
                // was made, even if the field is edited meanwhile.
                final String phoneNumber = etPhoneNumber.getText().toString();
                mineInfoAction.act_change_mobile(phoneNumber, etVerifyCode.getText().toString(), getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object result) {
                      ValidatePhoneBean bean = (ValidatePhoneBean) result;
                      Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
                      intent.putExtra("Phone", phoneNumber);
                      // The code forwarded is the one in the response's data, not the text the
                      // user typed; ResetPasswordActivity reads both values under the keys Phone
                      // and Code.
                      intent.putExtra("Code", bean.getData().getVerify_code());
                      startActivity(intent);
                      // Finishing here means that going back from ResetPasswordActivity, or its
                      // own finish after success, does not return to this screen.
                      finish();
                    }

                    @Override
                    public void onError(String message) {
                      ToastUtil.showToast(activity, message);
                    }
                });
                break;
        }
    }
}
