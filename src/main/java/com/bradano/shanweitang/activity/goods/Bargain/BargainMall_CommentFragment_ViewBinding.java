/*
 * Connects the comment fragment's two view fields to views in an inflated layout, and clears them
 * again. The constructor looks up both ids under source and throws if either is missing or has the
 * wrong type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;

public class BargainMall_CommentFragment_ViewBinding implements Unbinder {
  private BargainMall_CommentFragment target;

  @UiThread
  public BargainMall_CommentFragment_ViewBinding(BargainMall_CommentFragment target, View source) {
    this.target = target;

    target.tablayoutComment = Utils.findRequiredViewAsType(source, R.id.tablayout_comment, "field 'tablayoutComment'", TabLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainMall_CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutComment = null;
    target.rvComments = null;
  }
}
