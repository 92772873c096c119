/*
 * Binds MyCommissionActivity's tab layout, pager, commission label and cash button by id, each
 * through findRequiredViewAsType, which fails with the quoted field name when a view is missing or
 * of another type; unbind sets the same four fields back to null.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    // Uses the window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target, View source) {
    this.target = target;

    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_order, "field 'tabsLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_order_list, "field 'viewPager'", ViewPager.class);
    target.tv_commission_num = Utils.findRequiredViewAsType(source, R.id.tv_commission_num, "field 'tv_commission_num'", TextView.class);
    target.btn_cash = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field 'btn_cash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsLayout = null;
    target.viewPager = null;
    target.tv_commission_num = null;
    target.btn_cash = null;
  }
}
