/*
 * ButterKnife Unbinder for OpenMembershipPayWayActivity. The constructor fills the activity's
 * bound view fields and routes clicks on TvSOM, btn_submit and btn_submit2 to its onViewClicked.
 * unbind reverses this: it nulls those fields and removes the listeners. unbind may be called
 * once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class OpenMembershipPayWayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OpenMembershipPayWayActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296544;

  private View view2131296545;

  private View view2131296413;

  @UiThread
  public OpenMembershipPayWayActivity_ViewBinding(OpenMembershipPayWayActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMembershipPayWayActivity_ViewBinding(final OpenMembershipPayWayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, and its message
    // names the field that failed.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.RvPlusList = Utils.findRequiredViewAsType(source, R.id.RvPlusList, "field 'RvPlusList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.TvSOM, "field 'TvSOM' and method 'onViewClicked'");
    target.TvSOM = Utils.castView(view, R.id.TvSOM, "field 'TvSOM'", TextView.class);
    view2131296413 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap on submit does not start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit2, "field 'btnSubmit2' and method 'onViewClicked'");
    target.btnSubmit2 = Utils.castView(view, R.id.btn_submit2, "field 'btnSubmit2'", Button.class);
    view2131296545 = view;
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
    OpenMembershipPayWayActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.rv = null;
    target.RvPlusList = null;
    target.TvSOM = null;
    target.btnSubmit = null;
    target.btnSubmit2 = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
