/*
 * Connects a Mall_GoodsFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under the source root, checks its type and stores it in the fragment's
 * matching field. It also attaches a click listener to six of those views, and all six forward to
 * the fragment's single onViewClicked(View), which must tell the clicks apart by the view it
 * receives. The six clickable views are also kept in fields of this object, so unbind() can detach
 * their listeners after it has cleared the fragment's fields. The constructor must run before the
 * fragment reads any bound field, and unbind() may run only once per binding.
 */
package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Mall_GoodsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and nulled at the start of
   * unbind(), so a non-null value means the binding is still live.
   */
  private Mall_GoodsFragment target;

  /**
   * Holds the same view as the fragment's clAttribute field. This separate reference stays set
   * after unbind() has nulled the fragment's fields, so its listener can still be removed. The
   * five fields below follow the same rule for their own clickable views.
   */
  private View boundClAttributeView;
  private View boundTvCommentsCountView;
  private View boundLlGoShopView;
  private View boundTvChoosGoodsParameterView;
  private View boundLlItemPromotion0View;
  private View boundTvGoodsLikeShopView;

  @UiThread
  public Mall_GoodsFragment_ViewBinding(final Mall_GoodsFragment target, View source) {
    // Stored so unbind() can reach the fragment later; the constructor itself works through the
    // final parameter.
    this.target = target;

    // Reused for each clickable view: it holds the uncast view long enough to cast it, remember it
    // and attach a listener.
    View view;
    // Each lookup searches below source for the id and throws if the view is absent or not of the
    // given class; the quoted text names the field in that error. The constructor therefore stops
    // at the first view that is missing from the layout or has the wrong type.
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
    // Clickable views are first found without a cast, because the same View object is needed both
    // as the fragment's typed field and as the listener host. The message mentions the method too,
    // so the error for a missing view names both uses.
    view = Utils.findRequiredView(source, R.id.cl_attribute, "field 'clAttribute' and method 'onViewClicked'");
    // Casts the found view to ConstraintLayout, throwing with the given field name if the layout
    // declares a different type at this id.
    target.clAttribute = Utils.castView(view, R.id.cl_attribute, "field 'clAttribute'", ConstraintLayout.class);
    boundClAttributeView = view;
    // The debouncing listener accepts a click, then drops further clicks on any debounced view
    // until the main thread runs the re-enable step it posted. A fast double tap on the attribute
    // row therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can compare its id with
        // R.id.cl_attribute, R.id.tv_comments_count and the other four ids wired below.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the attribute row: find the view, cast it to TextView, remember it for
    // unbind(), then forward its clicks.
    view = Utils.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount' and method 'onViewClicked'");
    target.tvCommentsCount = Utils.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    boundTvCommentsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups of views that are not clickable only assign fields; this constructor sets no
    // adapters, layout managers or text on them.
    target.rvProductPageComment = Utils.findRequiredViewAsType(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", MyGridview.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.ivShopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.clShopNum = Utils.findRequiredViewAsType(source, R.id.cl_shop_num, "field 'clShopNum'", ConstraintLayout.class);
    target.llLikeShop = Utils.findRequiredViewAsType(source, R.id.ll_like_shop, "field 'llLikeShop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_shop, "field 'llGoShop' and method 'onViewClicked'");
    target.llGoShop = Utils.castView(view, R.id.ll_go_shop, "field 'llGoShop'", LinearLayout.class);
    boundLlGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_shop_Info = Utils.findRequiredViewAsType(source, R.id.layout_shop_Info, "field 'layout_shop_Info'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter' and method 'onViewClicked'");
    target.tv_choos_goods_parameter = Utils.castView(view, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter'", TextView.class);
    boundTvChoosGoodsParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up without a class, so the field receives a plain View and only its existence is
    // checked.
    target.layout_shop_Info_line = Utils.findRequiredView(source, R.id.layout_shop_Info_line, "field 'layout_shop_Info_line'");
    // Of the seven promotion rows, ids 0 to 6, only this first one gets a click listener; rows 1
    // to 6 are bound below as plain LinearLayout fields.
    view = Utils.findRequiredView(source, R.id.ll_item_promotion_0, "field 'LlItemPromotion0' and method 'onViewClicked'");
    target.LlItemPromotion0 = Utils.castView(view, R.id.ll_item_promotion_0, "field 'LlItemPromotion0'", LinearLayout.class);
    boundLlItemPromotion0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each promotion row is bound as three views: its container, a hint TextView and a text
    // TextView, all found by ids that carry the same index.
    target.tvPromotionHit0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit0, "field 'tvPromotionHit0'", TextView.class);
    target.tvPromotion0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_0, "field 'tvPromotion0'", TextView.class);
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
    // The web view type comes from com.tencent.smtt.sdk rather than android.webkit, so the layout
    // must declare that class at this id or the cast fails.
    target.mWiWebview = Utils.findRequiredViewAsType(source, R.id.mWiWebview, "field 'mWiWebview'", WebView.class);
    target.floor1_top = Utils.findRequiredViewAsType(source, R.id.floor1_top, "field 'floor1_top'", LinearLayout.class);
    target.TvShopFollowPeople = Utils.findRequiredViewAsType(source, R.id.TvShopFollowPeople, "field 'TvShopFollowPeople'", TextView.class);
    target.TvShopCommodity = Utils.findRequiredViewAsType(source, R.id.TvShopCommodity, "field 'TvShopCommodity'", TextView.class);
    target.TvGoodDescriptionNum = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionNum, "field 'TvGoodDescriptionNum'", TextView.class);
    target.TvGoodDescriptionHint2 = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionHint2, "field 'TvGoodDescriptionHint2'", TextView.class);
    target.TvSellerService = Utils.findRequiredViewAsType(source, R.id.TvSellerService, "field 'TvSellerService'", TextView.class);
    target.TvSellerServiceHint2 = Utils.findRequiredViewAsType(source, R.id.TvSellerServiceHint2, "field 'TvSellerServiceHint2'", TextView.class);
    target.TvLogisticsServices = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServices, "field 'TvLogisticsServices'", TextView.class);
    target.TvLogisticsServicesHint2 = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServicesHint2, "field 'TvLogisticsServicesHint2'", TextView.class);
    // The sixth and last clickable view; it is also kept in boundTvGoodsLikeShopView so unbind()
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop' and method 'onViewClicked'");
    target.TvGoodsLikeShop = Utils.castView(view, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop'", TextView.class);
    boundTvGoodsLikeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_promotion_get_quan = Utils.findRequiredViewAsType(source, R.id.tv_promotion_get_quan, "field 'tv_promotion_get_quan'", TextView.class);
    // Field and id differ here: the fragment's mTvYouLikeTitle1 is filled from
    // R.id.TvYouLikeTitle1.
    target.mTvYouLikeTitle1 = Utils.findRequiredViewAsType(source, R.id.TvYouLikeTitle1, "field 'mTvYouLikeTitle1'", TextView.class);
    target.TvNewPresaleTitle1 = Utils.findRequiredViewAsType(source, R.id.TvNewPresaleTitle1, "field 'TvNewPresaleTitle1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before the field is cleared, so the rest of the method can
    // still reach the fragment.
    Mall_GoodsFragment target = this.target;
    // A second call finds target already null and fails here, instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a failure later in this method still leaves the
    // binding marked as used.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order; fragment code that runs after
    // unbind() must expect these views to be null.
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
    target.clShopNum = null;
    target.llLikeShop = null;
    target.llGoShop = null;
    target.layout_shop_Info = null;
    target.tv_choos_goods_parameter = null;
    target.layout_shop_Info_line = null;
    target.LlItemPromotion0 = null;
    target.tvPromotionHit0 = null;
    target.tvPromotion0 = null;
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
    target.TvShopFollowPeople = null;
    target.TvShopCommodity = null;
    target.TvGoodDescriptionNum = null;
    target.TvGoodDescriptionHint2 = null;
    target.TvSellerService = null;
    target.TvSellerServiceHint2 = null;
    target.TvLogisticsServices = null;
    target.TvLogisticsServicesHint2 = null;
    target.TvGoodsLikeShop = null;
    target.tv_promotion_get_quan = null;
    target.mTvYouLikeTitle1 = null;
    target.TvNewPresaleTitle1 = null;

    // Listeners are removed through this object's own references, because the fragment's fields
    // were nulled above. Removing them also drops the anonymous listeners, each of which holds the
    // fragment.
    boundClAttributeView.setOnClickListener(null);
    boundClAttributeView = null;
    boundTvCommentsCountView.setOnClickListener(null);
    boundTvCommentsCountView = null;
    boundLlGoShopView.setOnClickListener(null);
    boundLlGoShopView = null;
    boundTvChoosGoodsParameterView.setOnClickListener(null);
    boundTvChoosGoodsParameterView = null;
    boundLlItemPromotion0View.setOnClickListener(null);
    boundLlItemPromotion0View = null;
    boundTvGoodsLikeShopView.setOnClickListener(null);
    boundTvGoodsLikeShopView = null;
  }
}
