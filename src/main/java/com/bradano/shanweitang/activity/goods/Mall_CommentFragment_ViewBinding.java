package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;

public class Mall_CommentFragment_ViewBinding implements Unbinder {
  private Mall_CommentFragment target;

  @UiThread
  public Mall_CommentFragment_ViewBinding(Mall_CommentFragment target, View source) {
    this.target = target;

    target.tablayoutComment = Utils.findRequiredViewAsType(source, R.id.tablayout_comment, "field 'tablayoutComment'", TabLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mall_CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutComment = null;
    target.rvComments = null;
  }
}
