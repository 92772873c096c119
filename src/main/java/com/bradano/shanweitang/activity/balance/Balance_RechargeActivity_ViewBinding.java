/*
 * Connects Balance_RechargeActivity's bound fields to the views in its layout and sends clicks on
 * the recharge button and both pay rows to onViewClicked. The constructor looks up each id in the
 * source view and throws if a required view is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners and clear every field it set.
 */
package com.bradano.shanweitang.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class Balance_RechargeActivity_ViewBinding implements Unbinder {
  private Balance_RechargeActivity target;

  private View view2131296511;

  private View view2131296649;

  private View view2131296650;

  @UiThread
  public Balance_RechargeActivity_ViewBinding(Balance_RechargeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Balance_RechargeActivity_ViewBinding(final Balance_RechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onViewClicked'");
    target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    view2131296511 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_wx, "field 'clWx' and method 'onViewClicked'");
    target.clWx = Utils.castView(view, R.id.cl_wx, "field 'clWx'", ConstraintLayout.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_zhifubao, "field 'clZhifubao' and method 'onViewClicked'");
    target.clZhifubao = Utils.castView(view, R.id.cl_zhifubao, "field 'clZhifubao'", ConstraintLayout.class);
    view2131296650 = view;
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
    Balance_RechargeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyMoney = null;
    target.etMoney = null;
    target.btRecharge = null;
    target.ivWx = null;
    target.clWx = null;
    target.ivZhifubao = null;
    target.clZhifubao = null;

    // The listeners are removed so these views no longer hold references back to the activity.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
