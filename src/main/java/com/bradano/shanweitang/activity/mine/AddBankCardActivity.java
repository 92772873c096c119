/*
 * Screen for adding a bank card: the user picks a bank from a popup list, types the card number,
 * branch and holder name, and submits. Picking a bank opens a BankPopuWindow, which calls back
 * setBank through the ISetBank interface. setBank stores the chosen bank id, which is the only
 * value the submit check reads from outside the text fields. On submit, every field must be
 * non-empty; then PersonalInformationActionImpl.addBank runs while a loading dialog shows until it
 * reports success or error. On success the activity returns its launching intent with a Refresh
 * flag under result code 10, so the caller can reload.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddBankBean;
import com.bradano.action.bean.FixedBankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.ISetBank;
import com.bradano.shanweitang.weiget.BankPopuWindow;

//新增银行卡
public class AddBankCardActivity extends BaseActivity implements ISetBank {

    /**
     * 加载
     */
    private LoadingDialog loadingDialog;

    /**
     * 银行卡操作类
     */
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * 银行列表弹窗
     */
    private BankPopuWindow bankPopuWindow;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;//银行名称
    @BindView(R.id.et_bank_number)
    EditTextView etBankNumber;//银行卡号
    @BindView(R.id.et_account_branch)
    EditTextView etAccountBranch;//开户支行
    @BindView(R.id.et_name)
    EditTextView etName;//储户名称
    @BindView(R.id.rl_bank_list)
    RelativeLayout rlBankList;//银行列表
    @BindView(R.id.btn_commit)
    Button btnCommit;//提交
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * 银行卡id
     */
    private String bank_id="";

    @Override
    public int setLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public String setTopTitle() {
        return "新增银行卡";
    }

    @Override
    public void init() {
        // Calls loadAagin first, then creates the dialog and the action object that submit uses;
        // loadData is empty, so the screen opens with nothing fetched.
        loadAagin();
        loadingDialog = DialogUtil.loadingDialog(this);
        personalInformationAction = new PersonalInformationActionImpl(this);
        loadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.btn_commit, R.id.rl_bank_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // bank_id starts as the empty string and is set only in setBank, so this check
                // means no bank has been picked from the popup yet.
                if (bank_id.equals("")) {
                    ToastUtil.showToast(this, "银行名称不能为空");
                    return;
                }
                // Only emptiness is checked here, so any non-empty text is sent to the server as
                // the card number.
                if (etBankNumber.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "银行卡号不能为空");
                    return;
                }
                if (etAccountBranch.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "开户支行不能为空");
                    return;
                }
                if (etName.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "姓名不能为空");
                    return;
                }
                loadingDialog.show();
                // Argument order after the user id is holder name, bank id, card number, branch,
                // then this class's simple name.
                personalInformationAction.addBank(BaseApplication.user_id, etName.getText().toString(), bank_id, etBankNumber.getText().toString(), etAccountBranch.getText().toString(),getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        AddBankBean addBankBean = (AddBankBean) data;
                        loadingDialog.dismiss();
                        // Sends the intent that started this screen back with Refresh=true and
                        // result code 10, so the caller must check for 10 to refresh its list.
                        Intent intent = getIntent();
                        intent.putExtra("Refresh",true);
                        setResult(10,intent);
                        finish();
                        ToastUtil.showToast(activity, addBankBean.getMessage());
                    }

                    @Override
                    public void onError(String message) {
                        // On error the form keeps its values so the user can submit again.
                        loadingDialog.dismiss();
                        ToastUtil.showToast(activity, message);
                    }
                });
                break;
            case R.id.rl_bank_list:
                // Each tap creates a new popup anchored on rlMain and keeps it in bankPopuWindow
                // so that setBank can dismiss it.
                bankPopuWindow = new BankPopuWindow(this, rlMain);
                break;
        }
    }

    @Override
    public void setBank(FixedBankList.DataBean.ListBean listBean) {
        // Called from the popup with the chosen entry: it closes the popup, shows the bank name in
        // normal black text instead of the placeholder style, and records the id that the submit
        // check reads.
        bankPopuWindow.dismiss();
        tvBankName.setText(listBean.getBank_name());
        tvBankName.setTextColor(ContextCompat.getColor(activity,R.color.text_black_color));
        bank_id=listBean.getId();
    }
}
