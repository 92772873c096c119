/*
 * Binds rvPointsTask of PointsTaskActivity, from the decor view or from a given root, and unbind
 * clears it. The lookup throws if the id is absent or the view is not a RecyclerView.
 */
package com.bradano.shanweitang.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class PointsTaskActivity_ViewBinding implements Unbinder {
  private PointsTaskActivity target;

  @UiThread
  public PointsTaskActivity_ViewBinding(PointsTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsTaskActivity_ViewBinding(PointsTaskActivity target, View source) {
    this.target = target;

    target.rvPointsTask = Utils.findRequiredViewAsType(source, R.id.rv_points_task, "field 'rvPointsTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsTaskActivity target = this.target;
    // Throws on a second unbind, since the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPointsTask = null;
  }
}
