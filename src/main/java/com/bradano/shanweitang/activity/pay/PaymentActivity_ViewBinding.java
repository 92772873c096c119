/*
 * Binds four views of PaymentActivity's layout into its fields and clears them again. The
 * one-argument constructor looks the views up in the window's decor view, and the two-argument one
 * looks them up under any root passed in. unbind nulls the same four fields. Each lookup throws if
 * its id is missing or the view has another type, so the layout ids and view classes must match
 * these calls.
 */
package com.bradano.shanweitang.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
    target.llOrderPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_price, "field 'llOrderPrice'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.btnConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayment = null;
    target.llOrderPrice = null;
    target.tvOrderPrice = null;
    target.btnConfirmPay = null;
  }
}
