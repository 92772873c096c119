/*
 * Connects PointsGoodsDetailActivity's @BindView fields and its onViewClicked method to views. The
 * constructor finds each id under a source view, which by default is the window's decor view, and
 * casts it to the field's type. For the back, share and buy-now views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears every field and
 * listener, and a second call throws IllegalStateException.
 */
package com.bradano.shanweitang.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class PointsGoodsDetailActivity_ViewBinding implements Unbinder {
  private PointsGoodsDetailActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view2131297004;

  private View view2131297005;

  private View view2131297507;

  @UiThread
  public PointsGoodsDetailActivity_ViewBinding(PointsGoodsDetailActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsGoodsDetailActivity_ViewBinding(final PointsGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layout_imageView, "field 'layoutImageView'", RelativeLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'tvPageCount'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.layoutFloor = Utils.findRequiredViewAsType(source, R.id.layout_floor, "field 'layoutFloor'", ConstraintLayout.class);
    target.goodsWebview = Utils.findRequiredViewAsType(source, R.id.goods_webview, "field 'goodsWebview'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // For a clickable view, the raw View is found first and then cast, so the same object receives
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.layout_srcoll_back, "field 'layoutSrcollBack' and method 'onViewClicked'");
    target.layoutSrcollBack = Utils.castView(view, R.id.layout_srcoll_back, "field 'layoutSrcollBack'", LinearLayout.class);
    view2131297004 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the clicked view to onViewClicked so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_srcoll_share, "field 'layoutSrcollShare' and method 'onViewClicked'");
    target.layoutSrcollShare = Utils.castView(view, R.id.layout_srcoll_share, "field 'layoutSrcollShare'", LinearLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", LinearLayout.class);
    target.viewpagerGoodsImg = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'", ViewPager.class);
    target.tv_express_1 = Utils.findRequiredViewAsType(source, R.id.tv_express_1, "field 'tv_express_1'", TextView.class);
    target.tv_express_2 = Utils.findRequiredViewAsType(source, R.id.tv_express_2, "field 'tv_express_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsGoodsDetailActivity target = this.target;
    // Guards against unbinding twice; this.target is cleared next, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImageView = null;
    target.tvGoodsPrice = null;
    target.tvGoodsName = null;
    target.tvMarketPrice = null;
    target.tvPageCount = null;
    target.tvPage = null;
    target.layoutFloor = null;
    target.goodsWebview = null;
    target.scrollView = null;
    target.layoutSrcollBack = null;
    target.layoutSrcollShare = null;
    target.tvBuyNow = null;
    target.drawerLayout = null;
    target.viewpagerGoodsImg = null;
    target.tv_express_1 = null;
    target.tv_express_2 = null;

    // Removing the listeners stops the views from still calling into the activity after unbind.
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
  }
}
