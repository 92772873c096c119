/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on
 * linearLayout2 and btn_commit to onViewClicked; unbind reverses both. Each lookup is by id with a
 * type check, and a missing view or a wrong type throws with the quoted field description in its
 * message. The two click views are also kept in fields so that unbind can detach their listeners
 * after clearing the activity's references.
 */
package com.bradano.shanweitang.activity.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class Balance_GetCashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind; a null value marks the bindings as cleared.
   */
  private Balance_GetCashActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View linearLayout2View;
  private View btnCommitView;

  @UiThread
  public Balance_GetCashActivity_ViewBinding(Balance_GetCashActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Balance_GetCashActivity_ViewBinding(final Balance_GetCashActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if source has no view with the id or the view is not of the
    // given type, and the message names the field.
    target.tv_tx_wx = Utils.findRequiredViewAsType(source, R.id.tv_tx_wx, "field 'tv_tx_wx'", TextView.class);
    target.tv_tx_zfb = Utils.findRequiredViewAsType(source, R.id.tv_tx_zfb, "field 'tv_tx_zfb'", TextView.class);
    target.tv_tx_e = Utils.findRequiredViewAsType(source, R.id.tv_tx_e, "field 'tv_tx_e'", TextView.class);
    target.imgTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_payment_type, "field 'imgTypeIcon'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tv_my_money_1 = Utils.findRequiredViewAsType(source, R.id.tv_my_money_1, "field 'tv_my_money_1'", TextView.class);
    target.tv_my_money_2 = Utils.findRequiredViewAsType(source, R.id.tv_my_money_2, "field 'tv_my_money_2'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onViewClicked'");
    target.linearLayout2 = Utils.castView(view, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    linearLayout2View = view;
    // DebouncingOnClickListener drops clicks that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap opens the bank list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditTextView.class);
    target.et_zfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'et_zfb'", EditTextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The same debouncing applies to btn_commit, so a quick double tap does not call withdraw
    // twice.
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
    Balance_GetCashActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tx_wx = null;
    target.tv_tx_zfb = null;
    target.tv_tx_e = null;
    target.imgTypeIcon = null;
    target.tvTypeName = null;
    target.tv_my_money_1 = null;
    target.tv_my_money_2 = null;
    target.ll_name = null;
    target.ll_zfb = null;
    target.linearLayout2 = null;
    target.etMoney = null;
    target.et_zfb = null;
    target.et_name = null;
    target.rv = null;
    target.linearLayout3 = null;
    target.btnCommit = null;

    // Detaching the listeners stops these views from keeping the activity reachable through them.
    linearLayout2View.setOnClickListener(null);
    linearLayout2View = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
