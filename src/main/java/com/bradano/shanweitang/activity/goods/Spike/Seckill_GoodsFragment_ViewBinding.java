/*
 * Connects a Seckill_GoodsFragment to the views of its inflated layout and wires its click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by resource id
 * inside source, checks it against the expected class, and stores it on a field of target. Seven
 * clickable views get debouncing listeners that call target.onViewClicked; the like-shop row also
 * calls onLlLikeShopClicked. Those seven views are also kept in this class's own fields, so unbind
 * can detach their listeners after it has nulled the fragment's fields. unbind works once: it
 * clears every field, removes the listeners and drops target, and a second call throws.
 */
package com.bradano.shanweitang.activity.goods.Spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.MyGridview;
import com.bradano.common.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.view.StickyScrollView;
import com.tencent.smtt.sdk.WebView;

public class Seckill_GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as cleared, which
   * is how unbind detects that it is being called a second time.
   */
  private Seckill_GoodsFragment target;

  /**
   * The seven ...ClickView fields keep the views that received listeners. unbind nulls the
   * matching fields on target before it detaches the listeners, so it needs these separate
   * references to reach the views.
   */
  private View clAttributeClickView;
  private View tvCommentsCountClickView;
  private View llLikeShopClickView;
  private View tvGoodsLikeShopClickView;
  private View llGoShopClickView;
  private View tvChoosGoodsParameterClickView;
  private View llItemPromotion0ClickView;

  /**
   * Must be called on the UI thread with source as the root of the fragment's layout. Every id
   * below is required. If a lookup or cast fails partway through, it throws, and any fields
   * already assigned on target stay assigned.
   */
  @UiThread
  public Seckill_GoodsFragment_ViewBinding(final Seckill_GoodsFragment target, View source) {
    this.target = target;

    // Temporary reused for each view that is both stored on target and given a listener. It is
    // overwritten at each clickable block.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted string only describes the field in that error message.
    target.LLFoorCommentsTop = Utils.findRequiredViewAsType(source, R.id.LLFoorCommentsTop, "field 'LLFoorCommentsTop'", LinearLayout.class);
    target.viewpagerGoodsImg = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'", AutoScrollViewPager.class);
    target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layout_imageView, "field 'layoutImageView'", RelativeLayout.class);
    target.tvPagerIndex = Utils.findRequiredViewAsType(source, R.id.tv_pager_index, "field 'tvPagerIndex'", TextView.class);
    target.tvPagerSize = Utils.findRequiredViewAsType(source, R.id.tv_pager_size, "field 'tvPagerSize'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'tvGoodsSales'", TextView.class);
    target.goodsCounts = Utils.findRequiredViewAsType(source, R.id.goods_counts, "field 'goodsCounts'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ivAttribute = Utils.findRequiredViewAsType(source, R.id.iv_attribute, "field 'ivAttribute'", ImageView.class);
    // Clickable views are found untyped first and then cast with castView. The untyped reference
    // is the one that receives the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.cl_attribute, "field 'clAttribute' and method 'onViewClicked'");
    target.clAttribute = Utils.castView(view, R.id.cl_attribute, "field 'clAttribute'", ConstraintLayout.class);
    clAttributeClickView = view;
    // Every listener forwards the clicked view to the same onViewClicked. That method therefore
    // has to tell the seven sources apart from v alone, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as clAttribute: the comment-count text is stored typed on target, and the raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount' and method 'onViewClicked'");
    target.tvCommentsCount = Utils.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    tvCommentsCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvProductPageComment = Utils.findRequiredViewAsType(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", MyGridview.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.ivShopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.clShopRank = Utils.findRequiredViewAsType(source, R.id.cl_shop_rank, "field 'clShopRank'", ConstraintLayout.class);
    // The description names two methods because this row's listener calls both, in the order shown
    // below.
    view = Utils.findRequiredView(source, R.id.ll_like_shop, "field 'llLikeShop', method 'onViewClicked', and method 'onLlLikeShopClicked'");
    target.llLikeShop = Utils.castView(view, R.id.ll_like_shop, "field 'llLikeShop'", LinearLayout.class);
    llLikeShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        // Runs only after onViewClicked returns normally. If onViewClicked throws, this call is
        // skipped for that click.
        target.onLlLikeShopClicked();
      }
    });
    // The field name starts with an uppercase letter and is matched exactly by the id
    // TvGoodsLikeShop. A rename on either side has to keep the two in step.
    view = Utils.findRequiredView(source, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop' and method 'onViewClicked'");
    target.TvGoodsLikeShop = Utils.castView(view, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop'", TextView.class);
    tvGoodsLikeShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_shop, "field 'llGoShop' and method 'onViewClicked'");
    target.llGoShop = Utils.castView(view, R.id.ll_go_shop, "field 'llGoShop'", LinearLayout.class);
    llGoShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_shop_Info = Utils.findRequiredViewAsType(source, R.id.layout_shop_Info, "field 'layout_shop_Info'", ConstraintLayout.class);
    // The parameter-choice text is the sixth view wired to onViewClicked. Its raw view is saved as
    // tvChoosGoodsParameterClickView.
    view = Utils.findRequiredView(source, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter' and method 'onViewClicked'");
    target.tv_choos_goods_parameter = Utils.castView(view, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter'", TextView.class);
    tvChoosGoodsParameterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup uses findRequiredView with no class argument, so any view type carrying this id
    // is accepted. Only its presence is checked.
    target.layout_shop_Info_line = Utils.findRequiredView(source, R.id.layout_shop_Info_line, "field 'layout_shop_Info_line'");
    // The promotion rows 1 to 6 each bind a container, a hint text and a promotion text. None of
    // them gets a listener here.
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
    // The web view expected here is com.tencent.smtt.sdk.WebView, as imported, not
    // android.webkit.WebView. The layout must provide that class, or the type check throws.
    target.mWiWebview = Utils.findRequiredViewAsType(source, R.id.mWiWebview, "field 'mWiWebview'", WebView.class);
    target.floor1_top = Utils.findRequiredViewAsType(source, R.id.floor1_top, "field 'floor1_top'", LinearLayout.class);
    // FLayoutSold, PBarSold and tvNumber are bound as plain fields with no listeners. Whatever
    // fills or shows them lives in the fragment.
    target.FLayoutSold = Utils.findRequiredViewAsType(source, R.id.FLayoutSold, "field 'FLayoutSold'", FrameLayout.class);
    target.PBarSold = Utils.findRequiredViewAsType(source, R.id.PBarSold, "field 'PBarSold'", ProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.TvShopFollowPeople = Utils.findRequiredViewAsType(source, R.id.TvShopFollowPeople, "field 'TvShopFollowPeople'", TextView.class);
    target.TvShopCommodity = Utils.findRequiredViewAsType(source, R.id.TvShopCommodity, "field 'TvShopCommodity'", TextView.class);
    target.TvGoodDescriptionNum = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionNum, "field 'TvGoodDescriptionNum'", TextView.class);
    target.TvGoodDescriptionHint2 = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionHint2, "field 'TvGoodDescriptionHint2'", TextView.class);
    target.TvSellerService = Utils.findRequiredViewAsType(source, R.id.TvSellerService, "field 'TvSellerService'", TextView.class);
    target.TvSellerServiceHint2 = Utils.findRequiredViewAsType(source, R.id.TvSellerServiceHint2, "field 'TvSellerServiceHint2'", TextView.class);
    target.TvLogisticsServices = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServices, "field 'TvLogisticsServices'", TextView.class);
    target.TvLogisticsServicesHint2 = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServicesHint2, "field 'TvLogisticsServicesHint2'", TextView.class);
    // Promotion row 0 is the only promotion row wired for clicks, again through onViewClicked, so
    // clicks on rows 1 to 6 reach no handler from this class.
    view = Utils.findRequiredView(source, R.id.ll_item_promotion_0, "field 'LlItemPromotion0' and method 'onViewClicked'");
    target.LlItemPromotion0 = Utils.castView(view, R.id.ll_item_promotion_0, "field 'LlItemPromotion0'", LinearLayout.class);
    llItemPromotion0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPromotionHit0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit0, "field 'tvPromotionHit0'", TextView.class);
    target.tvPromotion0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_0, "field 'tvPromotion0'", TextView.class);
    target.TvNewPresaleTitle1 = Utils.findRequiredViewAsType(source, R.id.TvNewPresaleTitle1, "field 'TvNewPresaleTitle1'", TextView.class);
    // The field mTvYouLikeTitle1 is bound to id TvYouLikeTitle1. Here, unlike the other bindings,
    // the field name and the id differ.
    target.mTvYouLikeTitle1 = Utils.findRequiredViewAsType(source, R.id.TvYouLikeTitle1, "field 'mTvYouLikeTitle1'", TextView.class);
  }

  /**
   * CallSuper requires any override of unbind to call this implementation. Otherwise the fields
   * and listeners below would not be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before any cleanup. After this point, a
    // repeated call finds null and throws at the check, instead of nulling fields a second time.
    Seckill_GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the fragment no longer references the old
    // views. Fragment code that reads any of these fields after unbind gets null and must not
    // assume they are bound.
    target.LLFoorCommentsTop = null;
    target.viewpagerGoodsImg = null;
    target.layoutImageView = null;
    target.tvPagerIndex = null;
    target.tvPagerSize = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvExpressPrice = null;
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
    target.clShopRank = null;
    target.llLikeShop = null;
    target.TvGoodsLikeShop = null;
    target.llGoShop = null;
    target.layout_shop_Info = null;
    target.tv_choos_goods_parameter = null;
    target.layout_shop_Info_line = null;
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
    target.mWiWebview = null;
    target.floor1_top = null;
    target.FLayoutSold = null;
    target.PBarSold = null;
    target.tvNumber = null;
    target.TvShopFollowPeople = null;
    target.TvShopCommodity = null;
    target.TvGoodDescriptionNum = null;
    target.TvGoodDescriptionHint2 = null;
    target.TvSellerService = null;
    target.TvSellerServiceHint2 = null;
    target.TvLogisticsServices = null;
    target.TvLogisticsServicesHint2 = null;
    target.LlItemPromotion0 = null;
    target.tvPromotionHit0 = null;
    target.tvPromotion0 = null;
    target.TvNewPresaleTitle1 = null;
    target.mTvYouLikeTitle1 = null;

    // Each anonymous listener refers to target, so removing it from the view cuts the path from
    // the view hierarchy back to the fragment. Nulling the stored reference afterwards lets this
    // binding hold no views either.
    clAttributeClickView.setOnClickListener(null);
    clAttributeClickView = null;
    tvCommentsCountClickView.setOnClickListener(null);
    tvCommentsCountClickView = null;
    // The like-shop listener is cleared the same way. Removing it stops both onViewClicked and
    // onLlLikeShopClicked, since the single listener made both calls.
    llLikeShopClickView.setOnClickListener(null);
    llLikeShopClickView = null;
    tvGoodsLikeShopClickView.setOnClickListener(null);
    tvGoodsLikeShopClickView = null;
    llGoShopClickView.setOnClickListener(null);
    llGoShopClickView = null;
    tvChoosGoodsParameterClickView.setOnClickListener(null);
    tvChoosGoodsParameterClickView = null;
    // The promotion-row-0 view is the last saved reference. Once it is cleared, none of the seven
    // views keeps a listener from this class.
    llItemPromotion0ClickView.setOnClickListener(null);
    llItemPromotion0ClickView = null;
  }
}
