/*
 * Binds OpenMembershipActivity's annotated view fields by looking up each id in a view tree, and
 * wires three clickable views to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root, so the activity's layout must already be set. unbind undoes the binding:
 * it nulls every field, then detaches the three click listeners. A binding can be cleared only
 * once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.shanweitang.R;

public class OpenMembershipActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null, which marks the binding as cleared.
   */
  private OpenMembershipActivity target;

  /**
   * The three saved views are kept only so unbind can remove the click listeners set on them.
   */
  private View view2131297272;

  private View view2131297454;

  private View view2131297456;

  @UiThread
  public OpenMembershipActivity_ViewBinding(OpenMembershipActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMembershipActivity_ViewBinding(final OpenMembershipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.TvVPIState = Utils.findRequiredViewAsType(source, R.id.TvVPIState, "field 'TvVPIState'", TextView.class);
    target.tv_user_timek = Utils.findRequiredViewAsType(source, R.id.tv_user_timek, "field 'tv_user_timek'", TextView.class);
    target.tv_user_rank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tv_user_rank'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    // For clickable views, the lookup and the cast are separate steps, so the same View is stored
    // in the activity field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.rlOpenPlus, "field 'rlOpenPlus' and method 'onViewClicked'");
    target.rlOpenPlus = Utils.castView(view, R.id.rlOpenPlus, "field 'rlOpenPlus'", RelativeLayout.class);
    view2131297272 = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExclusiveCustomerService = Utils.findRequiredViewAsType(source, R.id.llExclusiveCustomerService, "field 'llExclusiveCustomerService'", LinearLayout.class);
    target.llDiscountCoupons = Utils.findRequiredViewAsType(source, R.id.llDiscountCoupons, "field 'llDiscountCoupons'", LinearLayout.class);
    target.llExclusiveDiscount = Utils.findRequiredViewAsType(source, R.id.llExclusiveDiscount, "field 'llExclusiveDiscount'", LinearLayout.class);
    target.llOpenCoupon = Utils.findRequiredViewAsType(source, R.id.llOpenCoupon, "field 'llOpenCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvQuanMore, "field 'tvQuanMore' and method 'onViewClicked'");
    target.tvQuanMore = Utils.castView(view, R.id.tvQuanMore, "field 'tvQuanMore'", TextView.class);
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommendMore, "field 'tvRecommendMore' and method 'onViewClicked'");
    target.tvRecommendMore = Utils.castView(view, R.id.tvRecommendMore, "field 'tvRecommendMore'", TextView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VipQuanRView = Utils.findRequiredViewAsType(source, R.id.VipQuanRView, "field 'VipQuanRView'", RecyclerView.class);
    target.RecommendRView = Utils.findRequiredViewAsType(source, R.id.RecommendRView, "field 'RecommendRView'", RecyclerView.class);
    target.mIVTVJoinMembershipHint = Utils.findRequiredViewAsType(source, R.id.IVTVJoinMembershipHint, "field 'mIVTVJoinMembershipHint'", ImageView.class);
    target.mTVJoinMembershipHint = Utils.findRequiredViewAsType(source, R.id.TVJoinMembershipHint, "field 'mTVJoinMembershipHint'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_exclusive_discount = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_discount, "field 'tv_exclusive_discount'", TextView.class);
    target.tv_text_logistics = Utils.findRequiredViewAsType(source, R.id.tv_text_logistics, "field 'tv_text_logistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMembershipActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a repeat call fail the check above.
    this.target = null;

    target.TvVPIState = null;
    target.tv_user_timek = null;
    target.tv_user_rank = null;
    target.tv_user_name = null;
    target.circleImageView = null;
    target.rlOpenPlus = null;
    target.llExclusiveCustomerService = null;
    target.llDiscountCoupons = null;
    target.llExclusiveDiscount = null;
    target.llOpenCoupon = null;
    target.tvQuanMore = null;
    target.tvRecommendMore = null;
    target.VipQuanRView = null;
    target.RecommendRView = null;
    target.mIVTVJoinMembershipHint = null;
    target.mTVJoinMembershipHint = null;
    target.tv_coupon = null;
    target.tv_exclusive_discount = null;
    target.tv_text_logistics = null;

    // Removing the anonymous listeners stops the views from holding a reference to the activity
    // through them.
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
