/*
 * Connects InviteRegisterActivity's commit button and rule text view to its fields, and sends
 * clicks on both to the activity's single onClick method, which tells them apart by the view
 * passed in. unbind undoes all of this and can run only once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class InviteRegisterActivity_ViewBinding implements Unbinder {
  private InviteRegisterActivity target;

  /**
   * Keeps its own reference to the commit button so unbind can detach the listener after the
   * target's field has been nulled. view7f080020 plays the same role for the rule text.
   */
  private View view7f080371;

  private View view7f080020;

  @UiThread
  public InviteRegisterActivity_ViewBinding(InviteRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRegisterActivity_ViewBinding(final InviteRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.BTNCommit, "field 'mBTNCommit' and method 'onClick'");
    target.mBTNCommit = Utils.castView(view, R.id.BTNCommit, "field 'mBTNCommit'", Button.class);
    view7f080371 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'onClick'");
    target.tv_rule = Utils.castView(view, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    view7f080020 = view;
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
    InviteRegisterActivity target = this.target;
    // Nulling target first makes a second unbind fail fast instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBTNCommit = null;
    target.tv_rule = null;

    // Clearing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    view7f080371.setOnClickListener(null);
    view7f080371 = null;
    view7f080020.setOnClickListener(null);
    view7f080020 = null;
  }
}
