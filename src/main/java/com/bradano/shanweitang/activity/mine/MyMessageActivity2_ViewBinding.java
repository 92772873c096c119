/*
 * Connects MyMessageActivity2's annotated view fields and its onClick handler to views in the
 * activity's window, in the form ButterKnife generates. The constructor looks up each view by id,
 * fails on a missing or wrongly typed view, and gives the two bottom-bar buttons debouncing
 * listeners that call onClick. unbind clears the fields and listeners and may run only once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class MyMessageActivity2_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind fails.
   */
  private MyMessageActivity2 target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View tvRealView;

  private View tvOrderformCommitView;

  @UiThread
  public MyMessageActivity2_ViewBinding(MyMessageActivity2 target) {
    // Uses the window's decor view as the root, so every bound id must be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity2_ViewBinding(final MyMessageActivity2 target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pull_layout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pull_layout'", PullToRefreshLayout.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    // tv_real is both a field and a click source, so it is found as a plain view first, then cast,
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_real, "field 'tv_real' and method 'onClick'");
    target.tv_real = Utils.castView(view, R.id.tv_real, "field 'tv_real'", TextView.class);
    tvRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderform_commit, "field 'tv_orderform_commit' and method 'onClick'");
    target.tv_orderform_commit = Utils.castView(view, R.id.tv_orderform_commit, "field 'tv_orderform_commit'", TextView.class);
    tvOrderformCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.pull_layout = null;
    target.cl_layout = null;
    target.tv_real = null;
    target.tv_orderform_commit = null;

    // Removing the listeners drops their references to the activity, which they capture to call
    // onClick.
    tvRealView.setOnClickListener(null);
    tvRealView = null;
    tvOrderformCommitView.setOnClickListener(null);
    tvOrderformCommitView = null;
  }
}
