/*
 * Connects InvoiceInformationListActivity's add-invoice button and pull-to-refresh list to its
 * fields, and sends button clicks to the activity's onClick. The list gets no listener here.
 * unbind clears both fields and the button's listener, and a second call throws.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;

public class InvoiceInformationListActivity_ViewBinding implements Unbinder {
  private InvoiceInformationListActivity target;

  /**
   * Kept so unbind can remove the button's listener after the activity's field is cleared.
   */
  private View view7f08010d;

  @UiThread
  public InvoiceInformationListActivity_ViewBinding(InvoiceInformationListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInformationListActivity_ViewBinding(final InvoiceInformationListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btn_add_invoice' and method 'onClick'");
    target.btn_add_invoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btn_add_invoice'", Button.class);
    view7f08010d = view;
    // A debouncing listener, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found and cast in one step, and throws if the id is missing or of another type. With no
    // listener attached, unbind only nulls it.
    target.pull_RecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_RecyclerView, "field 'pull_RecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInformationListActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add_invoice = null;
    target.pull_RecyclerView = null;

    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
  }
}
