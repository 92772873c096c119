/*
 * Binds CompanyEntryFragment2's view fields under the root passed in, and routes seven clickable
 * views to the fragment's single onClick through DebouncingOnClickListener. Those seven views are
 * also kept in this object's own fields, so that unbind can detach their listeners after it nulls
 * the fragment's fields. Only a constructor with an explicit root exists, so the caller must
 * supply the fragment's view. Every lookup throws if an id is missing or the view has another
 * type, so the layout must contain all these ids.
 */
package com.bradano.shanweitang.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.bradano.shanweitang.R;

public class CompanyEntryFragment2_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null first, and later calls check it to tell that bindings were already
   * cleared.
   */
  private CompanyEntryFragment2 target;

  /**
   * Kept only so unbind can remove the click listeners; until then each view holds a listener that
   * refers to the fragment.
   */
  private View ivAdd1View;
  private View ivAdd2View;
  private View rlDelete1View;
  private View rlDelete2View;
  private View btnGetVerifyCodeView;
  private View tvServiceRulesView;
  private View btSubmissionView;

  @UiThread
  public CompanyEntryFragment2_ViewBinding(final CompanyEntryFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the fragment's field, saved
    // in its own field, then given a listener.
    View view;
    target.mPullView = Utils.findRequiredViewAsType(source, R.id.pull_view, "field 'mPullView'", PullToRefreshLayout.class);
    // Bound as a plain View, so no type check is made for this id.
    target.mV = Utils.findRequiredView(source, R.id.v, "field 'mV'");
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mLlProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'mLlProvince'", LinearLayout.class);
    target.mRlTopRight = Utils.findRequiredViewAsType(source, R.id.rl_top_right, "field 'mRlTopRight'", RelativeLayout.class);
    // Found untyped first because the same view also needs a listener; castView then checks that
    // it is an ImageView before the field is set.
    view = Utils.findRequiredView(source, R.id.iv_add_1, "field 'mIvAdd1' and method 'onClick'");
    target.mIvAdd1 = Utils.castView(view, R.id.iv_add_1, "field 'mIvAdd1'", ImageView.class);
    ivAdd1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same onClick with the clicked view, so the fragment must tell
        // them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_2, "field 'mIvAdd2' and method 'onClick'");
    target.mIvAdd2 = Utils.castView(view, R.id.iv_add_2, "field 'mIvAdd2'", ImageView.class);
    ivAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete1, "field 'mRlDelete1' and method 'onClick'");
    target.mRlDelete1 = Utils.castView(view, R.id.rl_delete1, "field 'mRlDelete1'", RelativeLayout.class);
    rlDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete2, "field 'mRlDelete2' and method 'onClick'");
    target.mRlDelete2 = Utils.castView(view, R.id.rl_delete2, "field 'mRlDelete2'", RelativeLayout.class);
    rlDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mClIv1 = Utils.findRequiredViewAsType(source, R.id.cl_iv_1, "field 'mClIv1'", ConstraintLayout.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mClIv2 = Utils.findRequiredViewAsType(source, R.id.cl_iv_2, "field 'mClIv2'", ConstraintLayout.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditTextView.class);
    target.mEtMoney2 = Utils.findRequiredViewAsType(source, R.id.et_money2, "field 'mEtMoney2'", EditTextView.class);
    target.mEtMoney3 = Utils.findRequiredViewAsType(source, R.id.et_money3, "field 'mEtMoney3'", EditTextView.class);
    // Same find, cast, save and listen sequence as the add and delete views.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode' and method 'onClick'");
    target.mBtnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'", Button.class);
    btnGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtMoney4 = Utils.findRequiredViewAsType(source, R.id.et_money4, "field 'mEtMoney4'", EditTextView.class);
    target.LLVerificationCode = Utils.findRequiredViewAsType(source, R.id.LLVerificationCode, "field 'LLVerificationCode'", LinearLayout.class);
    target.mEtMoney5 = Utils.findRequiredViewAsType(source, R.id.et_money5, "field 'mEtMoney5'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_rules, "field 'mTvServiceRules' and method 'onClick'");
    target.mTvServiceRules = Utils.castView(view, R.id.tv_service_rules, "field 'mTvServiceRules'", TextView.class);
    tvServiceRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLServiceRules = Utils.findRequiredViewAsType(source, R.id.LLServiceRules, "field 'mLLServiceRules'", LinearLayout.class);
    // The id is case-sensitive and must match the layout's bt_Submission exactly, or the lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.bt_Submission, "field 'mBtSubmission' and method 'onClick'");
    target.mBtSubmission = Utils.castView(view, R.id.bt_Submission, "field 'mBtSubmission'", Button.class);
    btSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbServiceRules = Utils.findRequiredViewAsType(source, R.id.cb_service_rules, "field 'mCbServiceRules'", CheckBox.class);
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.IvFront, "field 'mIvFront'", ImageView.class);
    target.mIvReverse = Utils.findRequiredViewAsType(source, R.id.IvReverse, "field 'mIvReverse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyEntryFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the fragment no longer refers to these views.
    target.mPullView = null;
    target.mV = null;
    target.mRlItem = null;
    target.mLlProvince = null;
    target.mRlTopRight = null;
    target.mIvAdd1 = null;
    target.mIvAdd2 = null;
    target.mRlDelete1 = null;
    target.mRlDelete2 = null;
    target.mTvProvince = null;
    target.mClIv1 = null;
    target.mIv1 = null;
    target.mClIv2 = null;
    target.mIv2 = null;
    target.mEtMoney = null;
    target.mEtMoney2 = null;
    target.mEtMoney3 = null;
    target.mBtnGetVerifyCode = null;
    target.mEtMoney4 = null;
    target.LLVerificationCode = null;
    target.mEtMoney5 = null;
    target.mTvServiceRules = null;
    target.mLLServiceRules = null;
    target.mBtSubmission = null;
    target.mCbServiceRules = null;
    target.mIvFront = null;
    target.mIvReverse = null;

    // These calls rely on all seven saved views being non-null, which holds because the
    // constructor either sets each one or throws. Each listener is removed before its view
    // reference is dropped.
    ivAdd1View.setOnClickListener(null);
    ivAdd1View = null;
    ivAdd2View.setOnClickListener(null);
    ivAdd2View = null;
    rlDelete1View.setOnClickListener(null);
    rlDelete1View = null;
    rlDelete2View.setOnClickListener(null);
    rlDelete2View = null;
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    tvServiceRulesView.setOnClickListener(null);
    tvServiceRulesView = null;
    btSubmissionView.setOnClickListener(null);
    btSubmissionView = null;
  }
}
