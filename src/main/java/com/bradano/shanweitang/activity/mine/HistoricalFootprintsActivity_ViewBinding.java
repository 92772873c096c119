/*
 * Finds the history screen's list and pull-to-refresh layout by id, stores them in the activity's
 * fields and releases them on unbind. The one-argument form searches from the window's decor view,
 * so the layout must already be set.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class HistoricalFootprintsActivity_ViewBinding implements Unbinder {
  private HistoricalFootprintsActivity target;

  @UiThread
  public HistoricalFootprintsActivity_ViewBinding(HistoricalFootprintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalFootprintsActivity_ViewBinding(HistoricalFootprintsActivity target,
      View source) {
    this.target = target;

    // Throws if either id is missing or points to a view of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pull_layout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pull_layout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalFootprintsActivity target = this.target;
    // unbind works only once: target is cleared first, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.pull_layout = null;
  }
}
