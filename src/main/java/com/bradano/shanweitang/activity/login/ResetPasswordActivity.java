/*
 * Sets a new password for a phone number whose code was already checked. init reads Phone and Code
 * from the launching intent, and the confirm click validates the two password fields before
 * calling resetPassword with them. On success the screen closes; on error it only shows the
 * message.
 */
package com.bradano.shanweitang.activity.login;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditTextView etPassword;
    @BindView(R.id.et_repeat_password)
    EditTextView etRepeatPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private LoginActionImpl loginAction;

    /**
     * Both stay null if the activity is started without the Phone and Code extras, and are passed
     * to resetPassword unchanged.
     */
    private String phone;
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.reset_password);
    }

    @Override
    public void init() {
        loadAagin();

        loginAction = new LoginActionImpl(this);

        Intent intent = getIntent();
        phone = intent.getStringExtra("Phone");
        code = intent.getStringExtra("Code");
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (etPassword.isEmpty()) {
            ToastUtil.showToast(this, "新密码不能为空！");
            return;
        }
        if (etRepeatPassword.isEmpty()) {
            ToastUtil.showToast(this, "确认密码不能为空！");
            return;
        }
        // The strings must match exactly with no trimming; for example "abc" and "abc " are
        // rejected.
        if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
            ToastUtil.showToast(this, "两次输入的密码不一致！");
            return;
        }
        // After an error the user stays on this screen, so the passwords can be edited and
        // submitted again.
        loginAction.resetPassword(phone, code, etPassword.getText().toString(), getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                        ToastUtil.showToast(ResetPasswordActivity.this, "修改成功！");
                        finish();
                    }

            @Override
            public void onError(String message) {
                        ToastUtil.showToast(ResetPasswordActivity.this, message);
                    }
        });
    }
}
