/*
 * Binds the views of the bargain goods-detail sub-activity's layout to fields on that activity and
 * routes four clickable views to its single onViewClicked(View) handler. The constructor looks up
 * each id under a root view, casts the result to the field's type and stores it on the target. For
 * the four clickable views, it also keeps the view in this binding's own fields. unbind later uses
 * those fields to detach the listeners after it has nulled the activity's fields. Construct the
 * binding once the layout is in place, and call unbind at most once.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

public class BargainMall_GoodsDetailSubActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here is how unbind detects that the bindings were already cleared.
   */
  private BargainMall_GoodsDetailSubActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View rightImg2ClickView;
  private View tvHelpBargainClickView;
  private View tvBuyNow2ClickView;
  private View tvBargainRecordClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public BargainMall_GoodsDetailSubActivity_ViewBinding(BargainMall_GoodsDetailSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainMall_GoodsDetailSubActivity_ViewBinding(final BargainMall_GoodsDetailSubActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws IllegalStateException if the id is absent under
    // source; the descriptive string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.right_img2, "field 'rightImg2' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of widget type
    // surfaces here rather than later.
    target.rightImg2 = Utils.castView(view, R.id.right_img2, "field 'rightImg2'", ImageView.class);
    rightImg2ClickView = view;
    // All four listeners call the same handler with the clicked view, so onViewClicked must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_bargain, "field 'tvHelpBargain' and method 'onViewClicked'");
    target.tvHelpBargain = Utils.castView(view, R.id.tv_help_bargain, "field 'tvHelpBargain'", TextView.class);
    tvHelpBargainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now2, "field 'tvBuyNow2' and method 'onViewClicked'");
    target.tvBuyNow2 = Utils.castView(view, R.id.tv_buy_now2, "field 'tvBuyNow2'", TextView.class);
    tvBuyNow2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bargain_record, "field 'tvBargainRecord' and method 'onViewClicked'");
    target.tvBargainRecord = Utils.castView(view, R.id.tv_bargain_record, "field 'tvBargainRecord'", TextView.class);
    tvBargainRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views take no clicks, so lookup and cast are combined in
    // findRequiredViewAsType and no listener reference is kept.
    target.clBargainLayout = Utils.findRequiredViewAsType(source, R.id.cl_bargain_layout, "field 'clBargainLayout'", ConstraintLayout.class);
    target.viewpagerGoodsImg = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'", ViewPager.class);
    target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layout_imageView, "field 'layoutImageView'", RelativeLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tvPagerIndex = Utils.findRequiredViewAsType(source, R.id.tv_pager_index, "field 'tvPagerIndex'", TextView.class);
    target.tvPagerSize = Utils.findRequiredViewAsType(source, R.id.tv_pager_size, "field 'tvPagerSize'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.sbBar = Utils.findRequiredViewAsType(source, R.id.sb_bar, "field 'sbBar'", SeekBar.class);
    target.tvHintBar = Utils.findRequiredViewAsType(source, R.id.tv_hint_bar, "field 'tvHintBar'", TextView.class);
    target.tvStockp = Utils.findRequiredViewAsType(source, R.id.tv_stock_p, "field 'tvStockp'", TextView.class);
    target.tvP1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'tvP1'", TextView.class);
    target.tvP2 = Utils.findRequiredViewAsType(source, R.id.tv_p2, "field 'tvP2'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvbraactionhit = Utils.findRequiredViewAsType(source, R.id.tv_bra_action_hit, "field 'tvbraactionhit'", TextView.class);
    // CountDownView is the app's own widget; binding fails if the layout holds a different type
    // under this id.
    target.cvEndHint = Utils.findRequiredViewAsType(source, R.id.cv_endHint, "field 'cvEndHint'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled
    // below.
    BargainMall_GoodsDetailSubActivity target = this.target;
    // A second unbind call lands here and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightImg2 = null;
    target.tvHelpBargain = null;
    target.tvBuyNow2 = null;
    target.tvBargainRecord = null;
    target.clBargainLayout = null;
    target.viewpagerGoodsImg = null;
    target.layoutImageView = null;
    target.rlItem = null;
    target.tvPagerIndex = null;
    target.tvPagerSize = null;
    target.tvGoodsName = null;
    target.sbBar = null;
    target.tvHintBar = null;
    target.tvStockp = null;
    target.tvP1 = null;
    target.tvP2 = null;
    target.tvKucun = null;
    target.scrollView = null;
    target.tvbraactionhit = null;
    target.cvEndHint = null;

    // Each anonymous listener captures target, so clearing it drops the reference from the view
    // back to the activity.
    rightImg2ClickView.setOnClickListener(null);
    rightImg2ClickView = null;
    tvHelpBargainClickView.setOnClickListener(null);
    tvHelpBargainClickView = null;
    tvBuyNow2ClickView.setOnClickListener(null);
    tvBuyNow2ClickView = null;
    tvBargainRecordClickView.setOnClickListener(null);
    tvBargainRecordClickView = null;
  }
}
