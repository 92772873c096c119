/*
 * Lets the user submit a new mobile number. The submit button reads the entered number, sends it
 * through MineInfoActionImpl and shows the server's reply. A loading dialog covers the request and
 * closes on success or error, and nothing is loaded when the screen opens.
 */
package com.bradano.shanweitang.activity.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ChangeMobileBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;

public class ChangeMobileActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    EditTextView etUsername;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private MineInfoActionImpl mineInfoAction;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public String setTopTitle() {
        return getResources().getString(R.string.change_mobile);
    }

    @Override
    public void init() {
        loadAagin();
        // The value read here is replaced in onClick before any request is made.
        mobile = etUsername.getText().toString().trim();
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    /**
     * Bound to btn_submit, so each click sends its own request and shows its own dialog.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        // read the number the user entered at submit time
        mobile = etUsername.getText().toString().trim();
        mineInfoAction.act_change_mobile(mobile, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                // The toast text is the message from the response, so the success wording is
                // whatever the server returns.
                String message = ((ChangeMobileBean) data).getMessage();
                ToastUtil.showToast(ChangeMobileActivity.this, message);
                // The field is cleared only after success, and on error the entered number stays
                // for another try.
                etUsername.setText("");
            }

            @Override
            public void onError(String msg) {
                // Errors only close the dialog, and no message is shown here.
                loadingDialog.dismiss();
            }
        });
    }
}
