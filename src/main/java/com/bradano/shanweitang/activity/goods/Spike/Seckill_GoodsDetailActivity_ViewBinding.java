/*
 * Binds the views of Seckill_GoodsDetailActivity by id and routes eleven clickable views to the
 * activity's single onViewClicked(View), passing it the tapped view. The constructor fills
 * fourteen fields on the activity. Three layout views are wired for clicks but assigned to no
 * activity field. Every clickable view is also kept in a private field, so unbind can detach its
 * listener after nulling the activity's fields. unbind may run only once.
 */
package com.bradano.shanweitang.activity.goods.Spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.NoScrollViewPager;

public class Seckill_GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private Seckill_GoodsDetailActivity target;

  /**
   * These references exist only so unbind can remove the listener set on each clickable view.
   */
  private View commonIvLogoView;
  private View commonRighttvView;
  private View tvHomeView;
  private View tvCollectView;
  private View tvCartView;
  private View tvBuyNowView;
  private View tvAddCartView;
  private View rightkfView;
  private View layoutHomeView;
  private View layoutCollectView;
  private View layoutCartView;

  @UiThread
  public Seckill_GoodsDetailActivity_ViewBinding(Seckill_GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Seckill_GoodsDetailActivity_ViewBinding(final Seckill_GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    // findRequiredView throws if the id is missing, and castView then checks the type. The quoted
    // text names the field or method in the error message.
    view = Utils.findRequiredView(source, R.id.common_iv_logo, "field 'commonIvLogo' and method 'onViewClicked'");
    target.commonIvLogo = Utils.castView(view, R.id.common_iv_logo, "field 'commonIvLogo'", LinearLayout.class);
    commonIvLogoView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly on an earlier one, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked and passes the tapped view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_righttv, "field 'commonRighttv' and method 'onViewClicked'");
    target.commonRighttv = Utils.castView(view, R.id.common_righttv, "field 'commonRighttv'", TextView.class);
    commonRighttvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHomeIcon = Utils.findRequiredViewAsType(source, R.id.img_home_icon, "field 'imgHomeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollectIcon = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'imgCollectIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCartIcon = Utils.findRequiredViewAsType(source, R.id.img_cart_icon, "field 'imgCartIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id common_rightkf fills the field rightkf; binding goes by id, not by field
    // name.
    view = Utils.findRequiredView(source, R.id.common_rightkf, "field 'rightkf' and method 'onViewClicked'");
    target.rightkf = Utils.castView(view, R.id.common_rightkf, "field 'rightkf'", TextView.class);
    rightkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, bound without a listener.
    target.tv_ShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_ShopCartNum, "field 'tv_ShopCartNum'", TextView.class);
    target.goodsDetailViewpager = Utils.findRequiredViewAsType(source, R.id.goodsDetail_viewpager, "field 'goodsDetailViewpager'", NoScrollViewPager.class);
    // These three views get a listener but no activity field, so their only reference is kept in
    // this binding.
    view = Utils.findRequiredView(source, R.id.layout_home, "method 'onViewClicked'");
    layoutHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cart, "method 'onViewClicked'");
    layoutCartView = view;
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
    Seckill_GoodsDetailActivity target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so the activity keeps no view references after
    // unbind.
    target.tl = null;
    target.commonIvLogo = null;
    target.commonRighttv = null;
    target.imgHomeIcon = null;
    target.tvHome = null;
    target.imgCollectIcon = null;
    target.tvCollect = null;
    target.imgCartIcon = null;
    target.tvCart = null;
    target.tvBuyNow = null;
    target.tvAddCart = null;
    target.rightkf = null;
    target.tv_ShopCartNum = null;
    target.goodsDetailViewpager = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer keep the activity reachable. Each held view is then nulled.
    commonIvLogoView.setOnClickListener(null);
    commonIvLogoView = null;
    commonRighttvView.setOnClickListener(null);
    commonRighttvView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    rightkfView.setOnClickListener(null);
    rightkfView = null;
    layoutHomeView.setOnClickListener(null);
    layoutHomeView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutCartView.setOnClickListener(null);
    layoutCartView = null;
  }
}
