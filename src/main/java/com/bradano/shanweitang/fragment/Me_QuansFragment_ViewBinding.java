/*
 * Looks up four views in Me_QuansFragment's inflated layout by resource id and stores them in the
 * fragment's fields, then clears those fields again on unbind. None of these views gets a
 * listener, so unbinding only drops references. The constructor must run on the UI thread, after
 * the layout exists.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class Me_QuansFragment_ViewBinding implements Unbinder {
  private Me_QuansFragment target;

  @UiThread
  public Me_QuansFragment_ViewBinding(Me_QuansFragment target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_404 = Utils.findRequiredViewAsType(source, R.id.ll_404, "field 'll_404'", LinearLayout.class);
    target.quansRecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'", RecyclerView.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Me_QuansFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ll_404 = null;
    target.quansRecyclerView = null;
    target.pullLayout = null;
  }
}
