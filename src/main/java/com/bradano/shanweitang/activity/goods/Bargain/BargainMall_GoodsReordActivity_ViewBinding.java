/*
 * Binds the activity's rv and pull_layout fields to the views with those ids under a root view,
 * and sets them back to null on unbind.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class BargainMall_GoodsReordActivity_ViewBinding implements Unbinder {
  private BargainMall_GoodsReordActivity target;

  @UiThread
  public BargainMall_GoodsReordActivity_ViewBinding(BargainMall_GoodsReordActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainMall_GoodsReordActivity_ViewBinding(BargainMall_GoodsReordActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pull_layout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pull_layout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainMall_GoodsReordActivity target = this.target;
    // target is nulled after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.pull_layout = null;
  }
}
