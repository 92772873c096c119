/*
 * Assigns MyBalanceActivity's bound fields from views looked up in a root view and routes clicks
 * on the recharge and cash buttons to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong type throws during construction. unbind clears the fields and detaches the listeners, and
 * it may run only once.
 */
package com.bradano.shanweitang.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  /**
   * The buttons are kept here because unbind nulls the activity's fields but must still detach
   * their listeners.
   */
  private View btnRechargeView;
  private View btnCashView;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.collapsingToolbarlayout = Utils.findRequiredViewAsType(source, R.id.CollapsingToolbarLayout, "field 'collapsingToolbarlayout'", CollapsingToolbarLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    btnRechargeView = view;
    // The debouncing listener filters quick repeated clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cash button follows the same pattern and shares onViewClicked with recharge.
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'onViewClicked'");
    target.btnCash = Utils.castView(view, R.id.btn_cash, "field 'btnCash'", TextView.class);
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second unbind finds target already null and throws, since target is cleared before any
    // field.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.collapsingToolbarlayout = null;
    target.toolbar_title = null;
    target.tvBalanceNum = null;
    target.btnRecharge = null;
    target.btnCash = null;
    target.bannerLayout = null;
    target.toolbar = null;
    target.tabsLayout = null;
    target.appBar = null;
    target.viewpager = null;
    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the anonymous classes.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
  }
}
