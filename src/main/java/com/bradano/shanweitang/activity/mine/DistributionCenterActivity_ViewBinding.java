/*
 * Binds the distribution-center screen's views to DistributionCenterActivity fields and routes
 * taps on eight of them to its onViewClicked. The constructor looks up each view by id under a
 * source view and assigns it to the matching target field. For each clickable view it also keeps
 * the view in a field of its own. unbind is meant to run once after construction: it clears every
 * target field and detaches the eight listeners, after which the binding is spent.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.shanweitang.R;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class DistributionCenterActivity_ViewBinding implements Unbinder {
  private DistributionCenterActivity target;

  /**
   * The eight views below are kept only so unbind can remove the click listeners set on them; the
   * activity's own fields are cleared separately.
   */
  private View circleImageViewView;

  private View itemEarnCommissionView;

  private View itemPullCustomersView;

  private View itemQiPromotionView;

  private View commonIvLogoView;

  private View cl1View;

  private View cl2View;

  private View cl3View;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * window.
   */
  @UiThread
  public DistributionCenterActivity_ViewBinding(DistributionCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Lookups happen in statement order, and the first failed lookup
   * aborts the bind with an exception, leaving the earlier fields of the target already set.
   */
  @UiThread
  public DistributionCenterActivity_ViewBinding(final DistributionCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent or the view is not of the given class.
    target.TopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'TopTitle'", TextView.class);
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    // Clickable views take two steps: find the plain View, then cast it for the field, so the same
    // View object can also be stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewView = view;
    // Each listener captures the final target and forwards the tapped view, so onViewClicked must
    // tell the eight sources apart by view id. DebouncingOnClickListener drops a click that
    // arrives before the main thread has re-enabled clicks, and that gate is shared by all such
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tvUserRank'", TextView.class);
    target.commonRighttv = Utils.findRequiredViewAsType(source, R.id.common_righttv, "field 'commonRighttv'", TextView.class);
    target.mingeTypeRecyclertview = Utils.findRequiredViewAsType(source, R.id.minge_type_Recyclertview, "field 'mingeTypeRecyclertview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_earn_commission, "field 'itemEarnCommission' and method 'onViewClicked'");
    target.itemEarnCommission = Utils.castView(view, R.id.item_earn_commission, "field 'itemEarnCommission'", ImgTvItemView.class);
    itemEarnCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pull_customers, "field 'itemPullCustomers' and method 'onViewClicked'");
    target.itemPullCustomers = Utils.castView(view, R.id.item_pull_customers, "field 'itemPullCustomers'", ImgTvItemView.class);
    itemPullCustomersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_qi_promotion, "field 'itemQiPromotion' and method 'onViewClicked'");
    target.itemQiPromotion = Utils.castView(view, R.id.item_qi_promotion, "field 'itemQiPromotion'", ImgTvItemView.class);
    itemQiPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ClSettlement = Utils.findRequiredViewAsType(source, R.id.cl_settlement, "field 'ClSettlement'", ConstraintLayout.class);
    target.ClAccumulatedBenefit = Utils.findRequiredViewAsType(source, R.id.cl_accumulated_benefit, "field 'ClAccumulatedBenefit'", ConstraintLayout.class);
    target.TvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'TvSettlement'", TextView.class);
    target.tv_my_balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tv_my_balance'", TextView.class);
    target.tv_cashable_commission = Utils.findRequiredViewAsType(source, R.id.tv_cashable_commission, "field 'tv_cashable_commission'", TextView.class);
    target.tv_cumulative_customer = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_customer, "field 'tv_cumulative_customer'", TextView.class);
    target.tv_cumulative_order = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_order, "field 'tv_cumulative_order'", TextView.class);
    // The id common_iv_logo is cast to LinearLayout, so the layout element behind it must be a
    // LinearLayout or the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.common_iv_logo, "field 'CommonIvLogo' and method 'onViewClicked'");
    target.CommonIvLogo = Utils.castView(view, R.id.common_iv_logo, "field 'CommonIvLogo'", LinearLayout.class);
    commonIvLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_1 to cl_3 follow the same find, cast, store and listen steps as the items above.
    view = Utils.findRequiredView(source, R.id.cl_1, "field 'cl_1' and method 'onViewClicked'");
    target.cl_1 = Utils.castView(view, R.id.cl_1, "field 'cl_1'", ConstraintLayout.class);
    cl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_2, "field 'cl_2' and method 'onViewClicked'");
    target.cl_2 = Utils.castView(view, R.id.cl_2, "field 'cl_2'", ConstraintLayout.class);
    cl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_3, "field 'cl_3' and method 'onViewClicked'");
    target.cl_3 = Utils.castView(view, R.id.cl_3, "field 'cl_3'", ConstraintLayout.class);
    cl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: the target reference, then the twenty-one view fields, then the eight
   * listeners. A second call finds target null and throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    DistributionCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before the field clears means a failure partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.TopTitle = null;
    target.imgTopBg = null;
    target.circleImageView = null;
    target.tvUserName = null;
    target.tvUserRank = null;
    target.commonRighttv = null;
    target.mingeTypeRecyclertview = null;
    target.itemEarnCommission = null;
    target.itemPullCustomers = null;
    target.itemQiPromotion = null;
    target.ClSettlement = null;
    target.ClAccumulatedBenefit = null;
    target.TvSettlement = null;
    target.tv_my_balance = null;
    target.tv_cashable_commission = null;
    target.tv_cumulative_customer = null;
    target.tv_cumulative_order = null;
    target.CommonIvLogo = null;
    target.cl_1 = null;
    target.cl_2 = null;
    target.cl_3 = null;

    // Removing each listener drops the anonymous object that holds the activity, so these views no
    // longer keep it reachable through them.
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    itemEarnCommissionView.setOnClickListener(null);
    itemEarnCommissionView = null;
    itemPullCustomersView.setOnClickListener(null);
    itemPullCustomersView = null;
    itemQiPromotionView.setOnClickListener(null);
    itemQiPromotionView = null;
    commonIvLogoView.setOnClickListener(null);
    commonIvLogoView = null;
    cl1View.setOnClickListener(null);
    cl1View = null;
    cl2View.setOnClickListener(null);
    cl2View = null;
    cl3View.setOnClickListener(null);
    cl3View = null;
  }
}
