/*
 * Binds the activity's pull-to-refresh layout from a view tree and clears that reference on
 * unbind. Each binding can be unbound only once.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MyCommodityEvaluationPointActivity_ViewBinding implements Unbinder {
  private MyCommodityEvaluationPointActivity target;

  @UiThread
  public MyCommodityEvaluationPointActivity_ViewBinding(
      MyCommodityEvaluationPointActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommodityEvaluationPointActivity_ViewBinding(MyCommodityEvaluationPointActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the tree or the view is not a
    // PullToRefreshLayout.
    target.pllBalance = Utils.findRequiredViewAsType(source, R.id.pll_balance, "field 'pllBalance'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommodityEvaluationPointActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pllBalance = null;
  }
}
