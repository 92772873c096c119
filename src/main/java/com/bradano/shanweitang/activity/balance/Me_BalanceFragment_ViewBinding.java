/*
 * Assigns Me_BalanceFragment's RecyclerView and pll_balance fields from the inflated layout,
 * throwing if either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.bradano.shanweitang.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class Me_BalanceFragment_ViewBinding implements Unbinder {
  private Me_BalanceFragment target;

  @UiThread
  public Me_BalanceFragment_ViewBinding(Me_BalanceFragment target, View source) {
    this.target = target;

    target.RecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_RecyclerView, "field 'RecyclerView'", RecyclerView.class);
    target.pll_balance = Utils.findRequiredViewAsType(source, R.id.pll_balance, "field 'pll_balance'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Me_BalanceFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target; onDestroyView calls it
    // once per view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerView = null;
    target.pll_balance = null;
  }
}
