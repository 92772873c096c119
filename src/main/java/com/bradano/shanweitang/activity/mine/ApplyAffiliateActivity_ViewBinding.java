/*
 * Binds the views of the affiliate application screen into fields of an ApplyAffiliateActivity and
 * wires its commit button, then undoes both in unbind. The one-argument constructor looks the
 * views up under the activity window's decor view, so it must run after the content view is set.
 * Each lookup throws if the id is missing or the view has another type, and it names the field in
 * the message. The click listener's view is kept in view2131296257 so unbind can detach it, and
 * after unbind the binding cannot be used again.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class ApplyAffiliateActivity_ViewBinding implements Unbinder {
  private ApplyAffiliateActivity target;

  private View view2131296257;

  @UiThread
  public ApplyAffiliateActivity_ViewBinding(ApplyAffiliateActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAffiliateActivity_ViewBinding(final ApplyAffiliateActivity target, View source) {
    this.target = target;

    View view;
    target.YouthBanner = Utils.findRequiredViewAsType(source, R.id.YouthBanner, "field 'YouthBanner'", Banner.class);
    target.mWVAffiliateProcess = Utils.findRequiredViewAsType(source, R.id.WVAffiliateProcess, "field 'mWVAffiliateProcess'", WebView.class);
    target.mLLWVAffiliateProcess = Utils.findRequiredViewAsType(source, R.id.LLWVAffiliateProcess, "field 'mLLWVAffiliateProcess'", LinearLayout.class);
    target.mLLWVEarningStrategyProcess = Utils.findRequiredViewAsType(source, R.id.LLWVEarningStrategyProcess, "field 'mLLWVEarningStrategyProcess'", LinearLayout.class);
    target.mLLBottomApplyAffiliate = Utils.findRequiredViewAsType(source, R.id.LLBottomApplyAffiliate, "field 'mLLBottomApplyAffiliate'", LinearLayout.class);
    target.mETName = Utils.findRequiredViewAsType(source, R.id.ETName, "field 'mETName'", EditTextView.class);
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.ETPhone, "field 'mETPhone'", EditTextView.class);
    target.mETAddress = Utils.findRequiredViewAsType(source, R.id.ETAddress, "field 'mETAddress'", EditTextView.class);
    target.mETStrengths = Utils.findRequiredViewAsType(source, R.id.ETStrengths, "field 'mETStrengths'", EditText.class);
    // BTNCommit serves as both a field and a click handler, so it is found as a plain View first
    // and cast to Button in a separate step.
    view = Utils.findRequiredView(source, R.id.BTNCommit, "field 'mBTNCommit' and method 'onClick'");
    target.mBTNCommit = Utils.castView(view, R.id.BTNCommit, "field 'mBTNCommit'", Button.class);
    view2131296257 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap reaches onClick once.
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
    ApplyAffiliateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.YouthBanner = null;
    target.mWVAffiliateProcess = null;
    target.mLLWVAffiliateProcess = null;
    target.mLLWVEarningStrategyProcess = null;
    target.mLLBottomApplyAffiliate = null;
    target.mETName = null;
    target.mETPhone = null;
    target.mETAddress = null;
    target.mETStrengths = null;
    target.mBTNCommit = null;

    // Removing the listener stops the anonymous class, which captured the activity, from keeping
    // it reachable through the button.
    view2131296257.setOnClickListener(null);
    view2131296257 = null;
  }
}
