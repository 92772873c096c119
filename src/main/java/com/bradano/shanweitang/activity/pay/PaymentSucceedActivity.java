/*
 * Shows the payment-success screen: init reads the order id and an optional prompt text from the
 * launch bundle, and the two buttons either return to MainActivity or open OrderDetailActivity for
 * that order. Before navigating, each button sends broadcasts so that screens listening on those
 * actions can refresh. Both buttons then finish this screen.
 */
package com.bradano.shanweitang.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.common.base.BaseActivity;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.OrderDetailActivity;

public class PaymentSucceedActivity extends BaseActivity {


    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_submit2)
    Button btnSubmit2;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;



    /**
     * Order id from the launch bundle; it stays null when no bundle arrived, and the order-detail
     * button then does nothing.
     */
    String Order_id;

    @Override
    public String setTopTitle() {
        return getString(R.string.pay_succeed);
    }

    @Override
    public void init() {
        // Without a bundle there is no order id, so the no-content view with a retry message is
        // shown instead.
        if (bundle != null) {
            Order_id = bundle.getString("order_id");
            loadAagin();
            // The prompt text from the layout is kept when "order_prompt" is missing or empty.
            if (!TextUtils.isEmpty(bundle.getString("order_prompt"))) {
                tv_prompt.setText(bundle.getString("order_prompt"));
            }
        } else {
            setNoContentVisible(true, getString(R.string.data_error_please_again));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_payment_succeed;
    }


    @OnClick({R.id.btn_submit, R.id.btn_submit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent();
                // The broadcast carries the "update" extra and is sent before MainActivity is
                // started.
                intent.setAction("com.MineFragment");
                intent.putExtra("update", "update");
                sendBroadcast(intent);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_submit2:
                // Acts only when an order id was received; otherwise the click is ignored and the
                // screen stays open.
                if (!TextUtils.isEmpty(Order_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", Order_id);
                    Intent intent2 = new Intent();
                    // One Intent is reused for two broadcasts by changing its action between the
                    // sends.
                    intent2.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent2);
                    intent2.setAction("com.bradano.order_list.updata");
                    sendBroadcast(intent2);
                    openActivity(OrderDetailActivity.class, bundle);
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
