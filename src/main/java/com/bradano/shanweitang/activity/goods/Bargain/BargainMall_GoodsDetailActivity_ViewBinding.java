package com.bradano.shanweitang.activity.goods.Bargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

/**
 * Connects the goods detail activity's header, tab, pager and bottom bar views to its fields, and
 * routes clicks from ten of those views to its onViewClicked method. Each clickable view is kept
 * in a private field so unbind can remove its listener. The binding holds the activity until
 * unbind runs. Every view is looked up by id under one root, and a missing id or wrong type makes
 * the constructor throw.
 */
public class BargainMall_GoodsDetailActivity_ViewBinding implements Unbinder {
  private BargainMall_GoodsDetailActivity target;

  /**
   * These are kept only for unbind, which detaches each listener and drops the reference. Two of
   * them, the home and collect layouts, have no matching field on the activity.
   */
  private View commonIvLogoView;
  private View commonRighttvView;
  private View tvHomeView;
  private View tvCollectView;
  private View tvCartView;
  private View tvBuyNowView;
  private View tvAddCartView;
  private View layoutCartView;
  private View layoutHomeView;
  private View layoutCollectView;

  @UiThread
  public BargainMall_GoodsDetailActivity_ViewBinding(BargainMall_GoodsDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainMall_GoodsDetailActivity_ViewBinding(final BargainMall_GoodsDetailActivity target,
      View source) {
    // Stored so unbind can null the activity's fields. The final parameter is what the click
    // listeners capture to call back into the activity.
    this.target = target;

    View view;
    // The same view fills commonIvLogo, cast to LinearLayout, and receives the click handler. The
    // description string appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.common_iv_logo, "field 'commonIvLogo' and method 'onViewClicked'");
    target.commonIvLogo = Utils.castView(view, R.id.common_iv_logo, "field 'commonIvLogo'", LinearLayout.class);
    commonIvLogoView = view;
    // DebouncingOnClickListener drops rapid repeat taps and forwards the clicked view.
    // onViewClicked must tell the ten views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views that take no clicks are found and cast in one step, and no copy is kept.
    target.goodsdetailGoods = Utils.findRequiredViewAsType(source, R.id.goodsdetail_goods, "field 'goodsdetailGoods'", RadioButton.class);
    target.goodsdetailDetail = Utils.findRequiredViewAsType(source, R.id.goodsdetail_detail, "field 'goodsdetailDetail'", RadioButton.class);
    target.goodsdetailPingjia = Utils.findRequiredViewAsType(source, R.id.goodsdetail_pingjia, "field 'goodsdetailPingjia'", RadioButton.class);
    target.goodsDetailRadiogroup = Utils.findRequiredViewAsType(source, R.id.goodsDetail_radiogroup, "field 'goodsDetailRadiogroup'", RadioGroup.class);
    target.underLine1 = Utils.findRequiredViewAsType(source, R.id.under_line1, "field 'underLine1'", ImageView.class);
    target.goodsDetailViewpager = Utils.findRequiredViewAsType(source, R.id.goodsDetail_viewpager, "field 'goodsDetailViewpager'", ViewPager.class);
    target.imgHomeIcon = Utils.findRequiredViewAsType(source, R.id.img_home_icon, "field 'imgHomeIcon'", ImageView.class);
    // Home, collect and cart each wire both a text view and a surrounding layout to onViewClicked,
    // so the handler may receive either one.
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
    // Buy now and add-to-cart forward to the same handler.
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
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
    target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", ConstraintLayout.class);
    layoutCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This count view only displays text and gets no listener.
    target.tv_ShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_ShopCartNum, "field 'tv_ShopCartNum'", TextView.class);
    // The description names only the method because the activity has no field for this layout.
    // Only the listener and the stored reference are set.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainMall_GoodsDetailActivity target = this.target;
    // A second unbind on the same binding fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen activity fields are set to null, so the activity must not touch them after
    // unbind.
    target.commonIvLogo = null;
    target.commonRighttv = null;
    target.goodsdetailGoods = null;
    target.goodsdetailDetail = null;
    target.goodsdetailPingjia = null;
    target.goodsDetailRadiogroup = null;
    target.underLine1 = null;
    target.goodsDetailViewpager = null;
    target.imgHomeIcon = null;
    target.tvHome = null;
    target.imgCollectIcon = null;
    target.tvCollect = null;
    target.imgCartIcon = null;
    target.tvCart = null;
    target.tvBuyNow = null;
    target.tvAddCart = null;
    target.layoutCart = null;
    target.tv_ShopCartNum = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners and, through them, the activity.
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
    layoutCartView.setOnClickListener(null);
    layoutCartView = null;
    layoutHomeView.setOnClickListener(null);
    layoutHomeView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
  }
}
