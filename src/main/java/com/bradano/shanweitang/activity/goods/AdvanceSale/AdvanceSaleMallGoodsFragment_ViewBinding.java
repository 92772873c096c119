/*
 * Looks up the views of an inflated layout and stores them in the fields of
 * AdvanceSaleMallGoodsFragment, and sends clicks on six of those views to the fragment's single
 * onViewClicked method. The constructor takes the fragment and the root view of its layout. It
 * resolves each resource id with Butter Knife's Utils, which throws when a view is missing or has
 * the wrong class. The six clickable views are also kept in private fields of this binder, so that
 * unbind can take their listeners off again. unbind sets every bound field back to null and
 * removes the listeners; it may run only once per binding.
 */
package com.bradano.shanweitang.activity.goods.AdvanceSale;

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
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;
import com.bradano.shanweitang.uitls.view.StickyScrollView;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the fragment from construction until unbind. While bound, the fragment's view fields point
 * into the layout passed to the constructor.
 */
public class AdvanceSaleMallGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind. A null value here means the
     * bindings are already gone, and a second unbind call relies on that to throw.
     */
    private AdvanceSaleMallGoodsFragment target;

    /**
     * The binder keeps its own references to the clickable views. unbind nulls the fragment's
     * fields before it reaches the listeners, so it can only detach them through these.
     */
    private View clAttributeView;
    private View tvCommentsCountView;
    private View llLikeShopView;
    private View llGoShopView;
    private View tvChoosGoodsParameterView;
    private View llItemPromotion0View;

    /**
     * Must run on the UI thread with a source view that already contains every id looked up below.
     * If one lookup throws, the fields assigned before it stay set on the fragment and the rest
     * stay untouched, leaving a partial binding.
     */
    @UiThread
    public AdvanceSaleMallGoodsFragment_ViewBinding(final AdvanceSaleMallGoodsFragment target, View source) {
        this.target = target;

        // Reused temporary for the clickable views. Each one is first found as a plain View, then
        // cast, stored and given a listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
        // only feeds the exception message when the id is missing or the class does not match.
        target.LLFoorCommentsTop = Utils.findRequiredViewAsType(source, R.id.LLFoorCommentsTop, "field 'LLFoorCommentsTop'", LinearLayout.class);
        target.viewpagerGoodsImg = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'", AutoScrollViewPager.class);
        target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layout_imageView, "field 'layoutImageView'", RelativeLayout.class);
        target.tvPagerIndex = Utils.findRequiredViewAsType(source, R.id.tv_pager_index, "field 'tvPagerIndex'", TextView.class);
        target.tvPagerSize = Utils.findRequiredViewAsType(source, R.id.tv_pager_size, "field 'tvPagerSize'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.goodsCounts = Utils.findRequiredViewAsType(source, R.id.goods_counts, "field 'goodsCounts'", TextView.class);
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
        target.ivAttribute = Utils.findRequiredViewAsType(source, R.id.iv_attribute, "field 'ivAttribute'", ImageView.class);
        // Views that also take a click are found in two steps, so the uncast View can be kept in
        // clAttributeView and given a listener. The description names both the field and the
        // method so that a failure points at either use.
        view = Utils.findRequiredView(source, R.id.cl_attribute, "field 'clAttribute' and method 'onViewClicked'");
        target.clAttribute = Utils.castView(view, R.id.cl_attribute, "field 'clAttribute'", ConstraintLayout.class);
        clAttributeView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick. This keeps a
        // burst of taps from running onViewClicked several times in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // fragment has to branch on the view's id. The listener captures the final
                // constructor parameter, not this.target, so it would keep calling the fragment
                // after unbind if unbind did not remove it.
                target.onViewClicked(v);
            }
        });
        target.LLAttribute = Utils.findRequiredViewAsType(source, R.id.LLAttribute, "field 'LLAttribute'", LinearLayout.class);
        // The comment count text is itself clickable and goes through the same shared handler as
        // the attribute row above it.
        view = Utils.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount' and method 'onViewClicked'");
        target.tvCommentsCount = Utils.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
        tvCommentsCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvProductPageComment = Utils.findRequiredViewAsType(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'", RecyclerView.class);
        // The requested class must be the runtime class of the view in the layout, or a superclass
        // of it. Here that class is the custom MyGridview, and the cast fails otherwise.
        target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", MyGridview.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
        target.ivShopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.clShopLikes = Utils.findRequiredViewAsType(source, R.id.cl_shop_likes, "field 'clShopLikes'", ConstraintLayout.class);
        target.clShopRank = Utils.findRequiredViewAsType(source, R.id.cl_shop_rank, "field 'clShopRank'", ConstraintLayout.class);
        // The shop-like row and the go-to-shop row below it both use the same find, cast, store
        // and listen pattern. They differ only in the id they report to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_like_shop, "field 'llLikeShop' and method 'onViewClicked'");
        target.llLikeShop = Utils.castView(view, R.id.ll_like_shop, "field 'llLikeShop'", LinearLayout.class);
        llLikeShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoodsGoShop = Utils.findRequiredViewAsType(source, R.id.tv_goods_go_shop, "field 'tvGoodsGoShop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_go_shop, "field 'llGoShop' and method 'onViewClicked'");
        target.llGoShop = Utils.castView(view, R.id.ll_go_shop, "field 'llGoShop'", LinearLayout.class);
        llGoShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layout_shop_Info = Utils.findRequiredViewAsType(source, R.id.layout_shop_Info, "field 'layout_shop_Info'", ConstraintLayout.class);
        // The field name and the id both keep the spelling choos. The lookup depends only on
        // R.id.tv_choos_goods_parameter, so renaming the field alone would not change which view
        // is found.
        view = Utils.findRequiredView(source, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter' and method 'onViewClicked'");
        target.tv_choos_goods_parameter = Utils.castView(view, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter'", TextView.class);
        tvChoosGoodsParameterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Promotion rows 1 through 6 are bound here as display-only views, each with a container,
        // a hint and a text. Row 0 is bound much further down and is the only promotion row that
        // gets a click listener.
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
        target.TvGoodDescriptionHint2 = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionHint2, "field 'TvGoodDescriptionHint2'", TextView.class);
        target.TvSellerService = Utils.findRequiredViewAsType(source, R.id.TvSellerService, "field 'TvSellerService'", TextView.class);
        target.TvSellerServiceHint2 = Utils.findRequiredViewAsType(source, R.id.TvSellerServiceHint2, "field 'TvSellerServiceHint2'", TextView.class);
        target.TvLogisticsServices = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServices, "field 'TvLogisticsServices'", TextView.class);
        target.TvLogisticsServicesHint2 = Utils.findRequiredViewAsType(source, R.id.TvLogisticsServicesHint2, "field 'TvLogisticsServicesHint2'", TextView.class);
        target.floor1_top = Utils.findRequiredViewAsType(source, R.id.floor1_top, "field 'floor1_top'", LinearLayout.class);
        target.TvShopFollowPeople = Utils.findRequiredViewAsType(source, R.id.TvShopFollowPeople, "field 'TvShopFollowPeople'", TextView.class);
        target.TvShopCommodity = Utils.findRequiredViewAsType(source, R.id.TvShopCommodity, "field 'TvShopCommodity'", TextView.class);
        target.TvGoodDescriptionNum = Utils.findRequiredViewAsType(source, R.id.TvGoodDescriptionNum, "field 'TvGoodDescriptionNum'", TextView.class);
        target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'tvGoodsSales'", TextView.class);
        target.TvGoodsLikeShop = Utils.findRequiredViewAsType(source, R.id.TvGoodsLikeShop, "field 'TvGoodsLikeShop'", TextView.class);
        target.tvReserved = Utils.findRequiredViewAsType(source, R.id.tvReserved, "field 'tvReserved'", TextView.class);
        // This WebView is the class from com.tencent.smtt.sdk, not android.webkit.WebView. The
        // layout must therefore declare that same class for the cast to succeed.
        target.mWiWebview = Utils.findRequiredViewAsType(source, R.id.mWiWebview, "field 'mWiWebview'", WebView.class);
        // The divider is bound with findRequiredView and no cast, so any View subclass in the
        // layout satisfies it. It can only be treated as a plain View.
        target.layout_shop_Info_line = Utils.findRequiredView(source, R.id.layout_shop_Info_line, "field 'layout_shop_Info_line'");
        target.TvStartPayingTheLastPaymentTime = Utils.findRequiredViewAsType(source, R.id.TvStartPayingTheLastPaymentTime, "field 'TvStartPayingTheLastPaymentTime'", TextView.class);
        target.TvDueDateOfPayment = Utils.findRequiredViewAsType(source, R.id.TvDueDateOfPayment, "field 'TvDueDateOfPayment'", TextView.class);
        target.TvShippingInstructionsDate = Utils.findRequiredViewAsType(source, R.id.TvShippingInstructionsDate, "field 'TvShippingInstructionsDate'", TextView.class);
        // Despite the Tv prefix, this field is typed as CountDownView. The layout element with id
        // TvEndHint must be that custom view, not a TextView.
        target.TvEndHint = Utils.findRequiredViewAsType(source, R.id.TvEndHint, "field 'TvEndHint'", CountDownView.class);
        target.TvRestrictedPurchasePerPerson = Utils.findRequiredViewAsType(source, R.id.TvRestrictedPurchasePerPerson, "field 'TvRestrictedPurchasePerPerson'", TextView.class);
        // The last of the six clickable views. Its reference is stored in llItemPromotion0View,
        // the field unbind detaches last.
        view = Utils.findRequiredView(source, R.id.ll_item_promotion_0, "field 'LlItemPromotion0' and method 'onViewClicked'");
        target.LlItemPromotion0 = Utils.castView(view, R.id.ll_item_promotion_0, "field 'LlItemPromotion0'", LinearLayout.class);
        llItemPromotion0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromotionHit0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_hit0, "field 'tvPromotionHit0'", TextView.class);
        target.tvPromotion0 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_0, "field 'tvPromotion0'", TextView.class);
        // Another RecyclerView bound by id alone. The adapter and layout manager for it are not
        // set in this binder.
        target.RVPrognosisList = Utils.findRequiredViewAsType(source, R.id.RVPrognosisList, "field 'RVPrognosisList'", RecyclerView.class);
        target.TvNewPresaleTitle1 = Utils.findRequiredViewAsType(source, R.id.TvNewPresaleTitle1, "field 'TvNewPresaleTitle1'", TextView.class);
        // The field name mTvYouLikeTitle1 differs from the id TvYouLikeTitle1. As everywhere in
        // this class, the id decides which view is found, and the field name is used only in the
        // error text.
        target.mTvYouLikeTitle1 = Utils.findRequiredViewAsType(source, R.id.TvYouLikeTitle1, "field 'mTvYouLikeTitle1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied into a local before the field is cleared. The field nulling
        // below still needs the fragment after this.target is already null.
        AdvanceSaleMallGoodsFragment target = this.target;
        // A second call after a completed unbind fails fast here instead of walking already-null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the binder counts as unbound even if a later step
        // throws.
        this.target = null;

        // Each field assigned in the constructor is reset to null, which lets the old view
        // hierarchy be collected. Code in the fragment that reads these fields after unbind will
        // see null.
        target.LLFoorCommentsTop = null;
        target.viewpagerGoodsImg = null;
        target.layoutImageView = null;
        target.tvPagerIndex = null;
        target.tvPagerSize = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvMarketPrice = null;
        target.tvExpressPrice = null;
        target.goodsCounts = null;
        target.tvAttribute = null;
        target.ivAttribute = null;
        target.clAttribute = null;
        target.LLAttribute = null;
        target.tvCommentsCount = null;
        target.rvProductPageComment = null;
        target.rvRecommendGoods = null;
        target.scrollView = null;
        target.ivShopAvatar = null;
        target.tvShopName = null;
        target.clShopLikes = null;
        target.clShopRank = null;
        target.llLikeShop = null;
        target.tvGoodsGoShop = null;
        target.llGoShop = null;
        target.layout_shop_Info = null;
        target.tv_choos_goods_parameter = null;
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
        target.TvGoodDescriptionHint2 = null;
        target.TvSellerService = null;
        target.TvSellerServiceHint2 = null;
        target.TvLogisticsServices = null;
        target.TvLogisticsServicesHint2 = null;
        target.floor1_top = null;
        target.TvShopFollowPeople = null;
        target.TvShopCommodity = null;
        target.TvGoodDescriptionNum = null;
        target.tvGoodsSales = null;
        target.TvGoodsLikeShop = null;
        target.tvReserved = null;
        target.mWiWebview = null;
        target.layout_shop_Info_line = null;
        target.TvStartPayingTheLastPaymentTime = null;
        target.TvDueDateOfPayment = null;
        target.TvShippingInstructionsDate = null;
        target.TvEndHint = null;
        target.TvRestrictedPurchasePerPerson = null;
        target.LlItemPromotion0 = null;
        target.tvPromotionHit0 = null;
        target.tvPromotion0 = null;
        target.RVPrognosisList = null;
        target.TvNewPresaleTitle1 = null;
        target.mTvYouLikeTitle1 = null;

        // Listeners are removed only after the fragment's fields are cleared. Because these six
        // fields were set unconditionally in the constructor, no null check comes before
        // setOnClickListener here. Each one is then nulled so the binder drops the view as well.
        clAttributeView.setOnClickListener(null);
        clAttributeView = null;
        tvCommentsCountView.setOnClickListener(null);
        tvCommentsCountView = null;
        llLikeShopView.setOnClickListener(null);
        llLikeShopView = null;
        llGoShopView.setOnClickListener(null);
        llGoShopView = null;
        tvChoosGoodsParameterView.setOnClickListener(null);
        tvChoosGoodsParameterView = null;
        // The final detach covers the promotion-0 row. After this line neither the binder nor the
        // listeners hold any reference to the fragment or its views.
        llItemPromotion0View.setOnClickListener(null);
        llItemPromotion0View = null;
    }
}
