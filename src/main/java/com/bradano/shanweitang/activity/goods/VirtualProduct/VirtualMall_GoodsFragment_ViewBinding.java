/*
 * Connects a VirtualMall_GoodsFragment to the views of an inflated layout and later disconnects
 * it. The constructor looks up each view by resource id under the given source view, checks its
 * class, and stores it in a field of the fragment. For six clickable views it also installs a
 * click listener that forwards to a handler on the fragment. unbind reverses this: it clears every
 * bound field, detaches those six listeners and drops its own reference to the fragment, so it
 * must run once, after the constructor has finished.
 */
package com.bradano.shanweitang.activity.goods.VirtualProduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.MyGridview;
import com.bradano.shanweitang.R;

/**
 * Implements Unbinder so the owner can keep a single handle and call unbind when its views go
 * away; an instance is single-use because unbind clears target and a second call throws.
 */
public class VirtualMall_GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private VirtualMall_GoodsFragment target;

  /**
   * Each of these six fields keeps a view that received a click listener, so unbind can detach
   * exactly those listeners without looking the views up again in source.
   */
  private View viewClAttribute;
  private View viewCommentsCount;
  private View viewGoShop;
  private View viewChooseParameter;
  private View viewGoodsLikeShop;
  private View viewPromotion0;

  /**
   * Marked to run on the main thread. Every lookup here is required: if an id is absent under
   * source, or the view found is not of the requested class, the constructor throws partway and
   * the remaining fields stay unset, so the layout must contain every id used below.
   */
  @UiThread
  public VirtualMall_GoodsFragment_ViewBinding(final VirtualMall_GoodsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; it holds the found view long enough to cast
    // it, remember it in a field and attach a listener.
    View view;
    // The quoted text only names the field in the exception message when the lookup fails; it
    // plays no part in a successful binding.
    target.viewpagerGoodsImg = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'", ViewPager.class);
    target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layout_imageView, "field 'layoutImageView'", RelativeLayout.class);
    target.tvPagerIndex = Utils.findRequiredViewAsType(source, R.id.tv_pager_index, "field 'tvPagerIndex'", TextView.class);
    target.tvPagerSize = Utils.findRequiredViewAsType(source, R.id.tv_pager_size, "field 'tvPagerSize'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvGoodsComments = Utils.findRequiredViewAsType(source, R.id.tv_goods_comments, "field 'tvGoodsComments'", TextView.class);
    target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'tvGoodsSales'", TextView.class);
    target.goodsCounts = Utils.findRequiredViewAsType(source, R.id.goods_counts, "field 'goodsCounts'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ivAttribute = Utils.findRequiredViewAsType(source, R.id.iv_attribute, "field 'ivAttribute'", ImageView.class);
    // Clickable views use the untyped lookup followed by castView so the plain view can be kept
    // for unbind, whereas views without listeners are found and typed in one call.
    view = Utils.findRequiredView(source, R.id.cl_attribute, "field 'clAttribute' and method 'onViewClicked'");
    target.clAttribute = Utils.castView(view, R.id.cl_attribute, "field 'clAttribute'", ConstraintLayout.class);
    viewClAttribute = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a fast double tap reaches the fragment once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind removes the listener. onViewClicked is shared by five
        // views, so the fragment's handler must tell them apart from the clicked view p0, for
        // example by its id.
        target.onViewClicked(p0);
      }
    });
    // Second of the five views routed to onViewClicked; the field and the listener refer to the
    // same view instance.
    view = Utils.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount' and method 'onViewClicked'");
    target.tvCommentsCount = Utils.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    viewCommentsCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only fields are filled for these views; no listener is attached to them here.
    target.rvProductPageComment = Utils.findRequiredViewAsType(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'", RecyclerView.class);
    // Bound with class MyGridview rather than RecyclerView, so code using rvRecommendGoods works
    // with MyGridview's API and the layout must declare that class for this id.
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", MyGridview.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivShopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopNumHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_num_hint, "field 'tvShopNumHint'", TextView.class);
    target.clShopNum = Utils.findRequiredViewAsType(source, R.id.cl_shop_num, "field 'clShopNum'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_shop, "field 'llGoShop' and method 'onLlGoShopClicked'");
    target.llGoShop = Utils.castView(view, R.id.ll_go_shop, "field 'llGoShop'", LinearLayout.class);
    viewGoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls onLlGoShopClicked with no argument, since
        // only this view leads to that handler.
        target.onLlGoShopClicked();
      }
    });
    target.llItemPrivce = Utils.findRequiredViewAsType(source, R.id.ll_item_privce, "field 'llItemPrivce'", LinearLayout.class);
    target.layout_shop_Info = Utils.findRequiredViewAsType(source, R.id.layout_shop_Info, "field 'layout_shop_Info'", ConstraintLayout.class);
    // The fragment field must be named exactly tv_choos_goods_parameter, spelling and underscores
    // included, for this assignment to compile.
    view = Utils.findRequiredView(source, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter' and method 'onViewClicked'");
    target.tv_choos_goods_parameter = Utils.castView(view, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter'", TextView.class);
    viewChooseParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupStart = Utils.findRequiredViewAsType(source, R.id.group_start, "field 'groupStart'", TextView.class);
    // Promotion rows 1 to 6 are bound as a row layout, a hint text and a value text each, without
    // listeners; row 0 is bound further down and is the only promotion row that is clickable.
    target.LlItemPromotion1 = Utils.findRequiredViewAsType(source, R.id.ll_item_promotion_1, "field 'LlItemPromotion1'", LinearLayout.class);
    target.tvPromotionHit1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit1, "field 'tvPromotionHit1'", TextView.class);
    target.tvPromotion1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_1, "field 'tvPromotion1'", TextView.class);
    target.LlItemPromotion2 = Utils.findRequiredViewAsType(source, R.id.ll_item_promotion_2, "field 'LlItemPromotion2'", LinearLayout.class);
    target.tvPromotionHit2 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit2, "field 'tvPromotionHit2'", TextView.class);
    target.tvPromotion2 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_2, "field 'tvPromotion2'", TextView.class);
    target.LlItemPromotion3 = Utils.findRequiredViewAsType(source, R.id.ll_item_promotion_3, "field 'LlItemPromotion3'", LinearLayout.class);
    target.tvPromotionHit3 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit3, "field 'tvPromotionHit3'", TextView.class);
    target.tvPromotion3 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_3, "field 'tvPromotion3'", TextView.class);
    target.LlItemPromotion4 = Utils.findRequiredViewAsType(source, R.id.ll_item_promotion_4, "field 'LlItemPromotion4'", LinearLayout.class);
    target.tvPromotionHit4 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit4, "field 'tvPromotionHit4'", TextView.class);
    target.tvPromotion4 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_4, "field 'tvPromotion4'", TextView.class);
    target.LlItemPromotion5 = Utils.findRequiredViewAsType(source, R.id.ll_item_promotion_5, "field 'LlItemPromotion5'", LinearLayout.class);
    target.tvPromotionHit5 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit5, "field 'tvPromotionHit5'", TextView.class);
    target.tvPromotion5 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_5, "field 'tvPromotion5'", TextView.class);
    target.LlItemPromotion6 = Utils.findRequiredViewAsType(source, R.id.ll_item_promotion_6, "field 'LlItemPromotion6'", LinearLayout.class);
    target.tvPromotionHit6 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit6, "field 'tvPromotionHit6'", TextView.class);
    target.tvPromotion6 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_6, "field 'tvPromotion6'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    // Promotion row 0 is the clickable one and also forwards to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_item_promotion_0, "field 'LlItemPromotion0' and method 'onViewClicked'");
    target.LlItemPromotion0 = Utils.castView(view, R.id.ll_item_promotion_0, "field 'LlItemPromotion0'", LinearLayout.class);
    viewPromotion0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPromotionHit0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit0, "field 'tvPromotionHit0'", TextView.class);
    target.tvPromotion0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_0, "field 'tvPromotion0'", TextView.class);
    target.TvTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_of_validity, "field 'TvTermOfValidity'", TextView.class);
    // Bound as a plain View with no class check, so a view of any type with this id is accepted.
    target.layout_shop_Info_line = Utils.findRequiredView(source, R.id.layout_shop_Info_line, "field 'layout_shop_Info_line'");
    target.TvSellerService = Utils.findRequiredViewAsType(source, R.id.TvSellerService, "field 'TvSellerService'", TextView.class);
    target.TvSellerServiceHint2 = Utils.findRequiredViewAsType(source, R.id.TvSellerServiceHint2, "field 'TvSellerServiceHint2'", TextView.class);
    target.TvLogisticsServices = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServices, "field 'TvLogisticsServices'", TextView.class);
    target.TvGoodDescriptionHint2 = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionHint2, "field 'TvGoodDescriptionHint2'", TextView.class);
    target.TvLogisticsServicesHint2 = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServicesHint2, "field 'TvLogisticsServicesHint2'", TextView.class);
    target.TvGoodDescriptionNum = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionNum, "field 'TvGoodDescriptionNum'", TextView.class);
    // Last of the six clickable views, routed to the shared onViewClicked like the other four.
    view = Utils.findRequiredView(source, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop' and method 'onViewClicked'");
    target.TvGoodsLikeShop = Utils.castView(view, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop'", TextView.class);
    viewGoodsLikeShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TvShopFollowPeople = Utils.findRequiredViewAsType(source, R.id.TvShopFollowPeople, "field 'TvShopFollowPeople'", TextView.class);
    target.TvShopCommodity = Utils.findRequiredViewAsType(source, R.id.TvShopCommodity, "field 'TvShopCommodity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualMall_GoodsFragment target = this.target;
    // A repeated call fails loudly here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call, even one made
    // while this call is still running.
    this.target = null;

    // Nulling every field lets the old views be collected while the fragment object lives on, and
    // makes any use of them after unbind fail with a NullPointerException instead of touching
    // detached views.
    target.viewpagerGoodsImg = null;
    target.layoutImageView = null;
    target.tvPagerIndex = null;
    target.tvPagerSize = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvExpressPrice = null;
    target.tvGoodsComments = null;
    target.tvGoodsSales = null;
    target.goodsCounts = null;
    target.tvAttribute = null;
    target.ivAttribute = null;
    target.clAttribute = null;
    target.tvCommentsCount = null;
    target.rvProductPageComment = null;
    target.rvRecommendGoods = null;
    target.scrollView = null;
    target.ivShopAvatar = null;
    target.tvShopName = null;
    target.tvShopNumHint = null;
    target.clShopNum = null;
    target.llGoShop = null;
    target.llItemPrivce = null;
    target.layout_shop_Info = null;
    target.tv_choos_goods_parameter = null;
    target.groupStart = null;
    target.LlItemPromotion1 = null;
    target.tvPromotionHit1 = null;
    target.tvPromotion1 = null;
    target.LlItemPromotion2 = null;
    target.tvPromotionHit2 = null;
    target.tvPromotion2 = null;
    target.LlItemPromotion3 = null;
    target.tvPromotionHit3 = null;
    target.tvPromotion3 = null;
    target.LlItemPromotion4 = null;
    target.tvPromotionHit4 = null;
    target.tvPromotion4 = null;
    target.LlItemPromotion5 = null;
    target.tvPromotionHit5 = null;
    target.tvPromotion5 = null;
    target.LlItemPromotion6 = null;
    target.tvPromotionHit6 = null;
    target.tvPromotion6 = null;
    target.llPromotion = null;
    target.LlItemPromotion0 = null;
    target.tvPromotionHit0 = null;
    target.tvPromotion0 = null;
    target.TvTermOfValidity = null;
    target.layout_shop_Info_line = null;
    target.TvSellerService = null;
    target.TvSellerServiceHint2 = null;
    target.TvLogisticsServices = null;
    target.TvGoodDescriptionHint2 = null;
    target.TvLogisticsServicesHint2 = null;
    target.TvGoodDescriptionNum = null;
    target.TvGoodsLikeShop = null;
    target.TvShopFollowPeople = null;
    target.TvShopCommodity = null;

    // Removing each listener drops the anonymous object that holds the fragment, so a view kept
    // alive elsewhere no longer keeps the fragment reachable; the field is then nulled so this
    // object holds no views either.
    viewClAttribute.setOnClickListener(null);
    viewClAttribute = null;
    viewCommentsCount.setOnClickListener(null);
    viewCommentsCount = null;
    viewGoShop.setOnClickListener(null);
    viewGoShop = null;
    viewChooseParameter.setOnClickListener(null);
    viewChooseParameter = null;
    viewGoodsLikeShop.setOnClickListener(null);
    viewGoodsLikeShop = null;
    viewPromotion0.setOnClickListener(null);
    viewPromotion0 = null;
  }
}
