/*
 * Binds the pull-to-refresh list of the bank card screen into BankListActivity by id and clears it
 * again in unbind. Binding throws if the view is absent or has another type, and a second unbind
 * throws because the target is already null.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    this.target = target;

    target.pull_RecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_RecyclerView, "field 'pull_RecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_RecyclerView = null;
  }
}
