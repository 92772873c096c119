/*
 * Binds the goods-detail activity's views: each is looked up by id under a root view (the window's
 * decor view by default), cast, and assigned to a field on the target. Ten clickable views send
 * their clicks to target.onViewClicked through DebouncingOnClickListener. These views are also
 * kept in this class's own fields so that unbind can remove their listeners after clearing the
 * target's fields. As with the comment fragment's binding, unbind succeeds only once.
 */
package com.bradano.shanweitang.activity.goods.VirtualProduct;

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

public class VirtualMall_GoodsDetailActivity_ViewBinding implements Unbinder {
  private VirtualMall_GoodsDetailActivity target;

  /**
   * Each of these holds a clickable view so that unbind can later remove its listener; layout_home
   * and layout_collect are held only here and get no field on the activity.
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
  public VirtualMall_GoodsDetailActivity_ViewBinding(VirtualMall_GoodsDetailActivity target) {
    // The activity constructor searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualMall_GoodsDetailActivity_ViewBinding(final VirtualMall_GoodsDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the cast and for
    // attaching its listener.
    View view;
    // findRequiredView and castView throw IllegalStateException, quoting this text, when the id is
    // missing or the view has an unexpected type.
    view = Utils.findRequiredView(source, R.id.common_iv_logo, "field 'commonIvLogo' and method 'onViewClicked'");
    target.commonIvLogo = Utils.castView(view, R.id.common_iv_logo, "field 'commonIvLogo'", LinearLayout.class);
    commonIvLogoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable has run on the main thread, and this state is shared by every such listener, so a
    // rapid double tap, even across two of these views, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten views share one handler, which must tell them apart by the view it receives.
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
    // Views without click handling are looked up and cast in a single call.
    target.goodsdetailGoods = Utils.findRequiredViewAsType(source, R.id.goodsdetail_goods, "field 'goodsdetailGoods'", RadioButton.class);
    target.goodsdetailDetail = Utils.findRequiredViewAsType(source, R.id.goodsdetail_detail, "field 'goodsdetailDetail'", RadioButton.class);
    target.goodsdetailPingjia = Utils.findRequiredViewAsType(source, R.id.goodsdetail_pingjia, "field 'goodsdetailPingjia'", RadioButton.class);
    target.goodsDetailRadiogroup = Utils.findRequiredViewAsType(source, R.id.goodsDetail_radiogroup, "field 'goodsDetailRadiogroup'", RadioGroup.class);
    target.underLine1 = Utils.findRequiredViewAsType(source, R.id.under_line1, "field 'underLine1'", ImageView.class);
    target.goodsDetailViewpager = Utils.findRequiredViewAsType(source, R.id.goodsDetail_viewpager, "field 'goodsDetailViewpager'", ViewPager.class);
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
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
    target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", ConstraintLayout.class);
    layoutCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_ShopCartNum, "field 'tv_ShopCartNum'", TextView.class);
    // This view is found only to attach a listener; the activity has no field for it.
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
    VirtualMall_GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first; the listeners are removed afterwards through this
    // class's own view fields.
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

    // Each listener captures the target, so removing it stops the views from keeping the activity
    // reachable once the bindings are cleared.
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
