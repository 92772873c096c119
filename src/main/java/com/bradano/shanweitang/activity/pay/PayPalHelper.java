// Stand-in for PayPal payments through the unserved PayPal Android SDK: only the members this app calls.
// No PayPal payment can be made here; a purchase answers "unpaid" and nothing is ever marked paid.
package com.bradano.shanweitang.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradano.common.utils.ToastUtil;

/**
 * PayPal 支付
 */
public class PayPalHelper {

    private Activity context;

    public PayPalHelper(Activity context) {
        this.context = context;
    }

    /**
     * 启动 PayPal 服务（SDK 不可用，无事可做）
     */
    public void onCreate() {
    }

    /**
     * 购买：PayPal 不可用，答复未支付
     */
    public void onBuyPressed(View pressed) {
        ToastUtil.showToast(context, "PayPal支付不可用，未支付");
    }

    /**
     * 停止 PayPal 服务
     */
    public void onDestroy() {
    }

    /**
     * PayPal 支付页的结果：从未启动，无结果可处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
