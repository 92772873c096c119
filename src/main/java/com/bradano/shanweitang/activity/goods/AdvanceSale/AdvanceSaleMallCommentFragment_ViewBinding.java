/*
 * Links the comment fragment's tab layout and list fields to views found under the given root
 * view. unbind clears those fields and its own target reference, so the pair of calls works only
 * once.
 */
package com.bradano.shanweitang.activity.goods.AdvanceSale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;

public class AdvanceSaleMallCommentFragment_ViewBinding implements Unbinder {
  private AdvanceSaleMallCommentFragment target;

  @UiThread
  public AdvanceSaleMallCommentFragment_ViewBinding(AdvanceSaleMallCommentFragment target,
      View source) {
    this.target = target;

    // The lookup throws if the view is absent or not of the given type, and the quoted text names
    // the field in the error.
    target.tablayoutComment = Utils.findRequiredViewAsType(source, R.id.tablayout_comment, "field 'tablayoutComment'", TabLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSaleMallCommentFragment target = this.target;
    // Because the target is cleared below, a second unbind ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutComment = null;
    target.rvComments = null;
  }
}
