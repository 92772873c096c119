/*
 * Connects PointsGoodsListActivity's grid, empty view and pull-to-refresh container. The
 * constructor looks each one up under the source view, which is the decor view by default, and
 * unbind nulls all three, throwing if it is called again.
 */
package com.bradano.shanweitang.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class PointsGoodsListActivity_ViewBinding implements Unbinder {
  private PointsGoodsListActivity target;

  @UiThread
  public PointsGoodsListActivity_ViewBinding(PointsGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsGoodsListActivity_ViewBinding(PointsGoodsListActivity target, View source) {
    this.target = target;

    target.goodsGridView = Utils.findRequiredViewAsType(source, R.id.goods_GridView, "field 'goodsGridView'", GridView.class);
    // empty_view is kept as a plain View, so no type cast is applied.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.pullContainer = Utils.findRequiredViewAsType(source, R.id.pull_container, "field 'pullContainer'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsGoodsListActivity target = this.target;
    // After the first unbind the target is null, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsGridView = null;
    target.empty_view = null;
    target.pullContainer = null;
  }
}
