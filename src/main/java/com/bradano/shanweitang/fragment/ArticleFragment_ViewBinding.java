/*
 * Binds ArticleFragment's RecyclerView and PullToRefreshLayout fields to views found in the
 * inflated layout, and unbind sets those fields back to null.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.quansRecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'", RecyclerView.class);
    target.pllBalance = Utils.findRequiredViewAsType(source, R.id.pll_balance, "field 'pllBalance'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quansRecyclerView = null;
    target.pllBalance = null;
  }
}
