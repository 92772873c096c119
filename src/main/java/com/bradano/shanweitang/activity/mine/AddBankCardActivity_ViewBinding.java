/*
 * Connects an AddBankCardActivity to its layout. The constructor finds the bank-name text, the
 * three input fields, the bank-list row, the commit button and the root layout in the source view,
 * and assigns them to the activity's fields. Clicks on the bank-list row and on the commit button
 * both go to the activity's onViewClicked, which switches on the view id. rlMain is bound too
 * because the activity uses it as the anchor for its bank popup. unbind clears every field and
 * both listeners and may run only once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Holds the bank-list row so that unbind can detach its listener.
   */
  private View view2131297274;

  /**
   * Holds the commit button for the same reason.
   */
  private View view2131296525;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Searches from the decor view, so setContentView must already have run, or a missing view
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditTextView.class);
    target.etAccountBranch = Utils.findRequiredViewAsType(source, R.id.et_account_branch, "field 'etAccountBranch'", EditTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_list, "field 'rlBankList' and method 'onViewClicked'");
    target.rlBankList = Utils.castView(view, R.id.rl_bank_list, "field 'rlBankList'", RelativeLayout.class);
    view2131297274 = view;
    // The debouncing listener ignores a quick second tap before the first is handled, so one
    // double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Has no click listener, so unbind only clears its field.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.etBankNumber = null;
    target.etAccountBranch = null;
    target.etName = null;
    target.rlBankList = null;
    target.btnCommit = null;
    target.rlMain = null;

    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
