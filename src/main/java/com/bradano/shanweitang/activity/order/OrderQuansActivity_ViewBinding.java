/*
 * Finds the activity's list and pull-to-refresh views by id, stores them into its @BindView
 * fields, and clears those fields on unbind.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class OrderQuansActivity_ViewBinding implements Unbinder {
  private OrderQuansActivity target;

  @UiThread
  public OrderQuansActivity_ViewBinding(OrderQuansActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderQuansActivity_ViewBinding(OrderQuansActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view there has a different type.
    target.quansRecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'", RecyclerView.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderQuansActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quansRecyclerView = null;
    target.pullLayout = null;
  }
}
