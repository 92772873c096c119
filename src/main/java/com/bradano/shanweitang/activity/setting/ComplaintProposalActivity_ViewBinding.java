/*
 * Binds the five check-icon ImageViews of ComplaintProposalActivity by their ids and releases them
 * again. The one-argument constructor searches from the activity window's decor view.
 * Utils.findRequiredViewAsType throws if an id is absent or if the view found has a different
 * type.
 */
package com.bradano.shanweitang.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class ComplaintProposalActivity_ViewBinding implements Unbinder {
  private ComplaintProposalActivity target;

  @UiThread
  public ComplaintProposalActivity_ViewBinding(ComplaintProposalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintProposalActivity_ViewBinding(ComplaintProposalActivity target, View source) {
    this.target = target;

    target.mIvMain1 = Utils.findRequiredViewAsType(source, R.id.iv_main_1, "field 'mIvMain1'", ImageView.class);
    target.mIvMain2 = Utils.findRequiredViewAsType(source, R.id.iv_main_2, "field 'mIvMain2'", ImageView.class);
    target.mIvMain3 = Utils.findRequiredViewAsType(source, R.id.iv_main_3, "field 'mIvMain3'", ImageView.class);
    target.mIvMain4 = Utils.findRequiredViewAsType(source, R.id.iv_main_4, "field 'mIvMain4'", ImageView.class);
    target.mIvMain5 = Utils.findRequiredViewAsType(source, R.id.iv_main_5, "field 'mIvMain5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second unbind hits the null check
    // and throws IllegalStateException. The five assignments then drop the activity's references
    // to the icon views.
    ComplaintProposalActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvMain1 = null;
    target.mIvMain2 = null;
    target.mIvMain3 = null;
    target.mIvMain4 = null;
    target.mIvMain5 = null;
  }
}
