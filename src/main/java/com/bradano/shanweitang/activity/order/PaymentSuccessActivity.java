/*
 * Screen shown after a payment succeeds, offering two exits: one to the order list and one to the
 * main screen. Both exits broadcast an update to receivers of the "com.MineFragment" action, then
 * start the next activity and finish this one. The main-screen exit also posts an EventBus event
 * first. A static reference to the live instance is kept from init until onDestroy.
 */
package com.bradano.shanweitang.activity.order;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;

public class PaymentSuccessActivity extends BaseActivity {


    /**
     * Set in init and cleared in onDestroy, letting code outside this class reach the current
     * instance.
     */
    public static PaymentSuccessActivity mActivity;
    @BindView(R.id.bt_return_index)
    Button btReturnIndex;
    @BindView(R.id.bt_message_record)
    Button messageRecord;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.cl_wx)
    ConstraintLayout clWx;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.cl_zhifubao)
    ConstraintLayout clZhifubao;
    @BindView(R.id.iv_item)
    ImageView iv_item;

    @Override
    public String setTopTitle() {
        return "支付成功";
    }

    /**
     * Order id from the launching bundle; stays null when no bundle was passed.
     */
    private String order_id ;


    @Override
    public void init() {
        mActivity=this;
        loadAagin();
        try {
            if (bundle != null) {
                order_id = bundle.getString("order_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_integral_payment_success;
    }


    @OnClick({R.id.bt_message_record, R.id.bt_return_index,R.id.ll_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_message_record:
                //发送广播
                Intent intent = new Intent();
                intent.setAction("com.MineFragment");
                intent.putExtra("update", "update");
                sendBroadcast(intent);
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();
                break;
            case R.id.bt_return_index:
                // Posts an event with this screen's name and value "0" before the broadcast and
                // navigation.
                EventBusUtil.sendEvent(new Event("PaymentSuccessActivity","0"));
                //发送广播
                Intent intent1 = new Intent();
                intent1.setAction("com.MineFragment");
                intent1.putExtra("update", "update");
                sendBroadcast(intent1);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

}
