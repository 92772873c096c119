/*
 * Lets the user enter the courier company and tracking number for a return and sends them to the
 * server. init only reads the return id from the bundle; loadData is the submit action, run from
 * the submit button's click, and it validates both fields before posting. On a "200" reply it
 * broadcasts an event tagged "AfterSaleActivity" and then closes; any other reply only shows the
 * server's message.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FillInTheCourierInformationActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.et_courier_company)
    EditTextView mEtCourierCompany;
    @BindView(R.id.et_tracking_number)
    EditTextView mEtTrackingNumber;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Taken from the bundle's "order_id" key and sent as back_id; null if there is no bundle or no
     * such key.
     */
    private String back_id;
    @Override
    public int setLayout() {
        return R.layout.activity_fill_in_information;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.fill_in_information);
    }

    @Override
    public void init() {
        loadAagin();
        if (bundle!=null){
            back_id=bundle.getString("order_id");
        }
    }

    @Override
    public void loadData() {
        // Text is trimmed before the check, so whitespace-only input counts as empty and stops
        // with a toast before any dialog opens or request is made.
        if (TextUtils.isEmpty(mEtCourierCompany.getText().toString().trim())){
            ToastUtil.showToast(this,"快递公司不能为空！");
            return;
        }
        if (TextUtils.isEmpty(mEtTrackingNumber.getText().toString().trim())){
            ToastUtil.showToast(this,"快递单号不能为空！");
            return;
        }
        onDialogStart();
        RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // Fields sent: user_id, shipping_name for the company, invoice_no for the tracking number,
        // and back_id.
        HashMap<String,String> map =new HashMap<>();
        map.put("user_id",BaseApplication.user_id);
        map.put("shipping_name",mEtCourierCompany.getText().toString().trim());
        map.put("invoice_no",mEtTrackingNumber.getText().toString().trim());
        map.put("back_id",back_id);
        service.getUserRefundLogistics(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                try {
                    // A null body throws inside this try, so the catch shows the retry toast
                    // rather than letting the exception escape.
                    onDialogEnd();
                    if (response.body().getCode().equals("200")){
                        ToastUtil.showToast(activity, response.body().getMessage());
                        // Sent before finish() so subscribers for that tag receive it while this
                        // screen is closing.
                        EventBusUtil.sendEvent(new Event("AfterSaleActivity", ""));
                        finish();
                    }else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(activity, "提交失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                 // Failure only closes the dialog; the typed inputs stay in place for another try.
                 onDialogEnd();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * The binding class wires the button to this method, so the switch only ever sees btn_submit.
     */
    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                loadData();
                break;
        }
    }
}
