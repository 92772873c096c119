/*
 * Links Good_GetGiftListActivity's view fields and its click handler to views found under a given
 * root view, and removes those links on unbind. The constructor fills tvChoseHit and
 * quansRecyclerView and sends clicks on tv_buy_now through a DebouncingOnClickListener to
 * onViewClicked. The clicked view is kept so unbind can detach its listener.
 */
package com.bradano.shanweitang.activity.goods.gifts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class Good_GetGiftListActivity_ViewBinding implements Unbinder {
  private Good_GetGiftListActivity target;

  /**
   * Keeps the tv_buy_now view so unbind can remove its click listener.
   */
  private View view2131297507;

  @UiThread
  public Good_GetGiftListActivity_ViewBinding(Good_GetGiftListActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Good_GetGiftListActivity_ViewBinding(final Good_GetGiftListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup fails with a message built from this field description if the
    // view is missing or of the wrong type.
    target.tvChoseHit = Utils.findRequiredViewAsType(source, R.id.tv_chose_hit, "field 'tvChoseHit'", TextView.class);
    target.quansRecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Good_GetGiftListActivity target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoseHit = null;
    target.quansRecyclerView = null;

    view2131297507.setOnClickListener(null);
    view2131297507 = null;
  }
}
