/*
 * Binds PaymentSuccessActivity's buttons and images to views in its layout and routes clicks on
 * the two buttons and the ll_item view to onViewClicked. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind then nulls the activity's fields and those
 * references.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  /**
   * Holds the return-to-index button so its click listener can be removed on unbind.
   */
  private View view2131296512;

  /**
   * Holds the message-record button so its click listener can be removed on unbind.
   */
  private View view2131296510;

  /**
   * Holds the ll_item view, which has no field on the activity, so its listener can be removed on
   * unbind.
   */
  private View view2131297053;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a layout that drops it breaks binding when the screen opens.
    view = Utils.findRequiredView(source, R.id.bt_return_index, "field 'btReturnIndex' and method 'onViewClicked'");
    target.btReturnIndex = Utils.castView(view, R.id.bt_return_index, "field 'btReturnIndex'", Button.class);
    view2131296512 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_message_record, "field 'messageRecord' and method 'onViewClicked'");
    target.messageRecord = Utils.castView(view, R.id.bt_message_record, "field 'messageRecord'", Button.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.clWx = Utils.findRequiredViewAsType(source, R.id.cl_wx, "field 'clWx'", ConstraintLayout.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.clZhifubao = Utils.findRequiredViewAsType(source, R.id.cl_zhifubao, "field 'clZhifubao'", ConstraintLayout.class);
    target.iv_item = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'iv_item'", ImageView.class);
    // ll_item is looked up only to attach the click listener; nothing is stored on the activity
    // for it.
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // Calling unbind twice fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btReturnIndex = null;
    target.messageRecord = null;
    target.ivWx = null;
    target.clWx = null;
    target.ivZhifubao = null;
    target.clZhifubao = null;
    target.iv_item = null;

    // Listeners are removed so the views no longer point back at the activity.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
