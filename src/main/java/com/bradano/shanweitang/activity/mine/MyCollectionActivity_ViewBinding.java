/*
 * Connects MyCollectionActivity's list, tab layout, pull-to-refresh layout, check boxes, bottom
 * bars and two clickable views to its fields. The delete button and tv_orderform_commit both send
 * clicks to the activity's onViewClicked, which receives the clicked view. unbind nulls every
 * field and detaches both listeners, and it may run only once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Holds the delete button so its listener can be removed in unbind. view7f090598 does the same
   * for tv_orderform_commit.
   */
  private View view7f08010d;

  private View view7f090598;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the root, so every id below must be present in the layout
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the requested
    // class, so a layout change here fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivHorLine0 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_0, "field 'ivHorLine0'", ImageView.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
    // Kept as a plain View first, because both the field assignment and the listener need it.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view7f08010d = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.pull_layout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pull_layout'", PullToRefreshLayout.class);
    // This second clickable view shares the onViewClicked handler, so that method must branch on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.tv_orderform_commit, "field 'tv_orderform_commit' and method 'onViewClicked'");
    target.tv_orderform_commit = Utils.castView(view, R.id.tv_orderform_commit, "field 'tv_orderform_commit'", TextView.class);
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_total_allcheck = Utils.findRequiredViewAsType(source, R.id.cb_total_allcheck, "field 'cb_total_allcheck'", CheckBox.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind throws instead of running on a
    // released activity.
    this.target = null;

    target.rv = null;
    target.ivHorLine0 = null;
    target.cbCheckAll = null;
    target.btnDelete = null;
    target.clBottom = null;
    target.pull_layout = null;
    target.tv_orderform_commit = null;
    target.cb_total_allcheck = null;
    target.cl_layout = null;
    target.tl = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
  }
}
