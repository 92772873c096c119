/*
 * Connects MyQuansActivity's tab texts, underline images, tab layouts and pager to views in its
 * layout, and sends clicks on the two tab layouts to onViewClicked. Each lookup fails at bind time
 * if its id is missing under the source view or the view has the wrong type. The two clickable
 * layouts are also kept here so unbind can detach their listeners after it has nulled the
 * activity's fields, which leaves only the pager's own listener on the activity.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class MyQuansActivity_ViewBinding implements Unbinder {
  private MyQuansActivity target;

  private View layoutNeverUseView;
  private View layoutIsUseView;

  @UiThread
  public MyQuansActivity_ViewBinding(MyQuansActivity target) {
    // The decor view as the root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuansActivity_ViewBinding(final MyQuansActivity target, View source) {
    this.target = target;

    View view;
    target.tvNeverUser = Utils.findRequiredViewAsType(source, R.id.tv_neverUser, "field 'tvNeverUser'", TextView.class);
    target.lineNeverUser = Utils.findRequiredViewAsType(source, R.id.line_neverUser, "field 'lineNeverUser'", ImageView.class);
    // The layout is first found as a plain View so it can take the listener, then cast for the
    // typed field.
    view = Utils.findRequiredView(source, R.id.layout_never_use, "field 'layoutNeverUse' and method 'onViewClicked'");
    target.layoutNeverUse = Utils.castView(view, R.id.layout_never_use, "field 'layoutNeverUse'", LinearLayout.class);
    layoutNeverUseView = view;
    // Rapid repeated taps are debounced, so a burst of clicks on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsUser = Utils.findRequiredViewAsType(source, R.id.tv_is_User, "field 'tvIsUser'", TextView.class);
    target.lineIsUser = Utils.findRequiredViewAsType(source, R.id.line_is_user, "field 'lineIsUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_is_use, "field 'layoutIsUse' and method 'onViewClicked'");
    target.layoutIsUse = Utils.castView(view, R.id.layout_is_use, "field 'layoutIsUse'", LinearLayout.class);
    layoutIsUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is looked up last; init relies on it being set when it attaches the adapter.
    target.quansPager = Utils.findRequiredViewAsType(source, R.id.quans_pager, "field 'quansPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuansActivity target = this.target;
    // A null target means unbind already ran; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNeverUser = null;
    target.lineNeverUser = null;
    target.layoutNeverUse = null;
    target.tvIsUser = null;
    target.lineIsUser = null;
    target.layoutIsUse = null;
    target.quansPager = null;

    // The listeners are removed after the fields are nulled, using the view references this
    // binding kept for that purpose.
    layoutNeverUseView.setOnClickListener(null);
    layoutNeverUseView = null;
    layoutIsUseView.setOnClickListener(null);
    layoutIsUseView = null;
  }
}
