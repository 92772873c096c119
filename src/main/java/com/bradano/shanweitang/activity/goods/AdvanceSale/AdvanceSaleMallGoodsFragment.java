/*
 * Shows the detail page of a presale product inside a host AdvanceSaleMallGoodsDetailActivity. The
 * host passes a GoodsInfoBean to fillViews, which stores it, starts loadData and fills the
 * gallery, HTML description, comments, recommendations, shop panel and promotion rows. loadData
 * asks GoodsActionImpl for presale data using the goods id and act_id, then fills the deposit
 * price, countdown, balance-payment dates and price ladder. setAct_id must run before fillViews,
 * or loadData returns without a request. Events with scode "AdvanceSaleMallGoodsDetailActivity"
 * scroll the page to the top, to floor1_top or to the comments header, using offsets measured by
 * one-shot layout listeners that fillViews registers.
 */
package com.bradano.shanweitang.activity.goods.AdvanceSale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BonusBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.PresaleBean;
import com.bradano.action.bean.SupplierBeanX;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.MyTime;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.MyGridview;
import com.bradano.common.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.DiscountSuitActivity;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.adapter.GoodCouponRVAdapter;
import com.bradano.shanweitang.adapter.GoodDetailPagerAdapter;
import com.bradano.shanweitang.adapter.GoodsCommentAdapter;
import com.bradano.shanweitang.adapter.GoodspriceLadderAdapter;
import com.bradano.shanweitang.adapter.HomeGoodsAdapter;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.ZoomOutPageTransformer;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;
import com.bradano.shanweitang.uitls.view.StickyScrollView;
import com.bradano.shanweitang.weiget.GoodsParameterPopuWindow;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城商品主详情
 */
public class AdvanceSaleMallGoodsFragment extends BaseFragment {
    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroyView, so they
     * are usable only between those two calls.
     */
    @BindView(R.id.viewpager_goods_img) AutoScrollViewPager viewpagerGoodsImg;
    @BindView(R.id.layout_imageView)RelativeLayout layoutImageView;
    @BindView(R.id.tv_goods_name) TextView tvGoodsName;
    @BindView(R.id.goods_counts) TextView goodsCounts;
    @BindView(R.id.tv_goods_sales) TextView tvGoodsSales;
    @BindView(R.id.tv_express_price) TextView tvExpressPrice;
    @BindView(R.id.ll_promotion) LinearLayout llPromotion;
    /**
     * fillViews uses row 0 for the coupon, row 1 for gifted points, rows 2 and 3 for the first two
     * promotions, row 4 for the purchase limit and row 5 for package goods.
     */
    @BindView(R.id.ll_item_promotion_0) LinearLayout LlItemPromotion0;
    @BindView(R.id.ll_item_promotion_1) LinearLayout LlItemPromotion1;
    @BindView(R.id.ll_item_promotion_2) LinearLayout LlItemPromotion2;
    @BindView(R.id.ll_item_promotion_3) LinearLayout LlItemPromotion3;
    @BindView(R.id.ll_item_promotion_4) LinearLayout LlItemPromotion4;
    @BindView(R.id.ll_item_promotion_5) LinearLayout LlItemPromotion5;
    @BindView(R.id.ll_item_promotion_6) LinearLayout LlItemPromotion6;
    @BindView(R.id.tv_promotion_hit0) TextView tvPromotionHit0;
    @BindView(R.id.tv_promotion_hit1) TextView tvPromotionHit1;
    @BindView(R.id.tv_promotion_hit2) TextView tvPromotionHit2;
    @BindView(R.id.tv_promotion_hit3) TextView tvPromotionHit3;
    @BindView(R.id.tv_promotion_hit4) TextView tvPromotionHit4;
    @BindView(R.id.tv_promotion_hit5) TextView tvPromotionHit5;
    @BindView(R.id.tv_promotion_hit6) TextView tvPromotionHit6;
    @BindView(R.id.tv_promotion_0) TextView tvPromotion0;
    @BindView(R.id.tv_promotion_1) TextView tvPromotion1;
    @BindView(R.id.tv_promotion_2) TextView tvPromotion2;
    @BindView(R.id.tv_promotion_3) TextView tvPromotion3;
    @BindView(R.id.tv_promotion_4) TextView tvPromotion4;
    @BindView(R.id.tv_promotion_5) TextView tvPromotion5;
    @BindView(R.id.tv_promotion_6) TextView tvPromotion6;

    @BindView(R.id.cl_attribute) ConstraintLayout clAttribute;
    @BindView(R.id.cl_shop_likes) ConstraintLayout clShopLikes;
    @BindView(R.id.cl_shop_rank) ConstraintLayout clShopRank;
    @BindView(R.id.LLAttribute) LinearLayout LLAttribute;
    @BindView(R.id.tv_attribute) TextView tvAttribute;
    @BindView(R.id.iv_attribute) ImageView ivAttribute;
    @BindView(R.id.tv_comments_count) TextView tvCommentsCount;
    @BindView(R.id.rv_product_page_comment) RecyclerView rvProductPageComment;
    @BindView(R.id.mWiWebview) WebView mWiWebview;
    @BindView(R.id.rv_recommend_goods) MyGridview rvRecommendGoods;
    @BindView(R.id.tv_pager_index) TextView tvPagerIndex;
    @BindView(R.id.tv_pager_size) TextView tvPagerSize;
    @BindView(R.id.scrollView) StickyScrollView scrollView;
    @BindView(R.id.ll_go_shop) LinearLayout llGoShop;
    @BindView(R.id.ll_like_shop) LinearLayout llLikeShop;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.tv_goods_price) TextView tvGoodsPrice;
    @BindView(R.id.tv_market_price) TextView tvMarketPrice;
    @BindView(R.id.tv_goods_go_shop) TextView tvGoodsGoShop;

    @BindView(R.id.LLFoorCommentsTop) LinearLayout LLFoorCommentsTop;
    @BindView(R.id.tv_choos_goods_parameter) TextView tv_choos_goods_parameter;
    private GoodsParameterPopuWindow goodsParameterPopuWindow;
    @BindView(R.id.iv_shop_avatar) ImageView ivShopAvatar;
    @BindView(R.id.TvGoodsLikeShop) TextView TvGoodsLikeShop;
    @BindView(R.id.TvShopFollowPeople) TextView TvShopFollowPeople;
    @BindView(R.id.TvGoodDescriptionNum) TextView TvGoodDescriptionNum;
    @BindView(R.id.TvGoodDescriptionHint2) TextView TvGoodDescriptionHint2;
    @BindView(R.id.TvSellerService) TextView TvSellerService;
    @BindView(R.id.TvSellerServiceHint2) TextView TvSellerServiceHint2;
    @BindView(R.id.TvLogisticsServices) TextView TvLogisticsServices;
    @BindView(R.id.TvLogisticsServicesHint2) TextView TvLogisticsServicesHint2;
    @BindView(R.id.layout_shop_Info) ConstraintLayout layout_shop_Info;
    @BindView(R.id.layout_shop_Info_line) View layout_shop_Info_line;
    @BindView(R.id.TvShopCommodity) TextView TvShopCommodity;
    @BindView(R.id.floor1_top) LinearLayout floor1_top;
    /**
     * Top of floor1_top, captured once by a layout listener registered in fillViews and used as
     * the scroll target for event index 1; it stays 0 until that layout pass runs.
     */
    private int offset;
    /**
     * Top of LLFoorCommentsTop, captured the same way and used as the scroll target for event
     * index 2.
     */
    private int LLFoorCommentsTopOffset;
    //优惠券列表
    private List<BonusBean> bonusBeansList;
    /**
     * The same bean as AdvanceSaleGoodsInfo; the coupon row click reads its bonus from here.
     */
    private GoodsInfoBean MgoodsInfoBean;
    private HomeGoodsAdapter recommendAdapter;
    private GoodsCommentAdapter goodsCommentAdapter;
    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    private GoodsActionImpl goodsAction;
    /**
     * Host activity, cast in onViewCreated. Attaching this fragment to any other activity type
     * throws ClassCastException there.
     */
    private AdvanceSaleMallGoodsDetailActivity mall_goodsDetailActivity;
    /**
     * Stays "0" until fillViews finds a non-zero supplier id; it is passed as shop_id when the
     * shop row is clicked.
     */
    private String Supplier_id="0";
    /**
     * Set by fillViews; loadData does nothing while it is null.
     */
    private GoodsInfoBean AdvanceSaleGoodsInfo;

    @BindView(R.id.TvNewPresaleTitle1) TextView TvNewPresaleTitle1;//最新预售
    @BindView(R.id.TvEndHint) CountDownView TvEndHint;//倒计时
    @BindView(R.id.TvStartPayingTheLastPaymentTime) TextView TvStartPayingTheLastPaymentTime;//开始付尾款时间
    @BindView(R.id.TvDueDateOfPayment) TextView TvDueDateOfPayment;//付尾款截止日期
    @BindView(R.id.TvShippingInstructionsDate) TextView TvShippingInstructionsDate;//发货说明
    @BindView(R.id.TvRestrictedPurchasePerPerson) TextView TvRestrictedPurchasePerPerson;//每人限购
    @BindView(R.id.RVPrognosisList) RecyclerView RVPrognosisList;//阶梯价格列表
    /**
     * Created on the first response that has a non-empty price ladder; later responses update it
     * in place instead of replacing it.
     */
    private GoodspriceLadderAdapter goodspriceLadderAdapter;
    @BindView(R.id.TvYouLikeTitle1) TextView mTvYouLikeTitle1;
    @BindView(R.id.tvReserved) TextView tvReserved;//人已经预定
    private Unbinder unbinder;
    /**
     * Empty by default, which makes loadData skip the presale request until setAct_id supplies an
     * id.
     */
    private String act_id="";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fm_advance_sale_mall_goods, container,false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mall_goodsDetailActivity = (AdvanceSaleMallGoodsDetailActivity) getActivity();
        goodsAction = new GoodsActionImpl(getActivity());
        // Registers the page-change listener before any adapter exists, so the index label tracks
        // pages once fillViews sets the gallery.
        init();
        SpannableString spannableString = new SpannableString(getString(R.string.text_orders));
        // Colours characters 3 to 5 (end exclusive) of the string resource. The string must be at
        // least 5 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor( getContext(), R.color.colorAccent)),
                3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TvNewPresaleTitle1.setText(spannableString);
        SpannableString spannableString1 = new SpannableString(getString(R.string.text_you_like));
        // Same 3 to 5 accent span on the "you may like" title.
        spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor( getContext(), R.color.colorAccent)),
                3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYouLikeTitle1.setText(spannableString1);
    }
    @Override
    public void init() {
        initBanner("");
    }
    private void initBanner(String data) {
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Null check because a page change can still arrive after unbind has cleared the
                // bound fields.
                if(tvPagerIndex!=null)
                    tvPagerIndex.setText(position+1+"");
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @SuppressLint("ClickableViewAccessibility")
    public void fillViews(final GoodsInfoBean goodsInfoBean){
        // Both fields are assigned before loadData because loadData reads AdvanceSaleGoodsInfo and
        // returns early while it is null.
        AdvanceSaleGoodsInfo = goodsInfoBean;
        this.MgoodsInfoBean = goodsInfoBean;
        loadData();
        goodDetailPagerAdapter = new GoodDetailPagerAdapter(getActivity(), goodsInfoBean.getData().getGoods_gallery(), true);
        viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);
        // The index label is reset to the first page and the size label shows the gallery count,
        // so an empty gallery shows "0".
        tvPagerIndex.setText("1");
        tvPagerSize.setText(String.valueOf(goodsInfoBean.getData().getGoods_gallery().size()));
        viewpagerGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer(), 0);
        // Auto-scroll advances every 4000 ms, and setCycle lets it wrap from the last page back to
        // the first.
        viewpagerGoodsImg.setInterval(4000);
        viewpagerGoodsImg.startAutoScroll();
        viewpagerGoodsImg.setCycle(true);
        // The description HTML is rewritten by WebViewUtil.getNewContent and loaded as UTF-8 text,
        // not from a URL.
        mWiWebview.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()),"text/html;charset=UTF-8", "UTF-8");
        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
        goodsCounts.setText(getString(R.string.goods_counts) + goodsInfoBean.getData().getGoods_number());
        tvGoodsSales.setText("销量："+goodsInfoBean.getData().getSelled_count());
        tvExpressPrice.setText("快递："+goodsInfoBean.getData().getShipping_fee());
        tvCommentsCount.setText(getString(R.string.goods_comments) + "（" + goodsInfoBean.getData().getComment_count() + "）");
        goodsCommentAdapter = new GoodsCommentAdapter(getActivity(),com.bradano.shanweitang.R.layout.item_comment, goodsInfoBean.getData().getComment());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvProductPageComment.setAdapter(goodsCommentAdapter);
        rvProductPageComment.setLayoutManager(manager);
        // Nested scrolling is off so the comment list scrolls with the outer StickyScrollView
        // instead of on its own.
        rvProductPageComment.setNestedScrollingEnabled(false);
        recommendAdapter = new HomeGoodsAdapter(goodsInfoBean.getData().getRelative_goods(),getActivity(),R.layout.item_home_goods);
        rvRecommendGoods.setAdapter(recommendAdapter);
        rvRecommendGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network connection a toast is shown instead. With one, rapid repeat
                // taps are dropped by isFastClick before a detail page opens for the tapped goods
                // id.
                if (SystemHelper.checkNewWork(getActivity())) {
                    if (MyUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    GoodsBean goodsBean = recommendAdapter.getItem(position);
                    bundle.putString("goods_id", goodsBean.getGoods_id());
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));
                }
            }
        });

        //商家信息
        SupplierBeanX supplier = goodsInfoBean.getData().getSupplier();
        // The shop panel is filled only for a supplier whose id is present and not "0"; otherwise
        // both the panel and its divider are hidden.
        if(supplier!=null && supplier.getSupplier_id()!=null && !supplier.getSupplier_id().equals("0")){
            Supplier_id = supplier.getSupplier_id();
            // Integer.valueOf throws NumberFormatException on a non-numeric id. A negative id
            // becomes 0 and skips the filling below: "12" fills the panel, while "-3" leaves it
            // untouched with Supplier_id already set to "-3".
            int supplier_id = Integer.valueOf(supplier.getSupplier_id())>0?Integer.valueOf(supplier.getSupplier_id()):0;
            if(supplier_id>0) {
                // An is_guanzhu of "1" shows the already-followed label; any other value shows the
                // follow prompt.
                if("1".equals(supplier.getIs_guanzhu())){
                    TvGoodsLikeShop.setText(R.string.is_follow);
                }else{
                    TvGoodsLikeShop.setText(R.string.follow_shop);
                }
                TvShopFollowPeople.setText(getString(R.string.follow_people_count) + ":" + supplier.getFensi());//店铺粉丝
                TvShopCommodity.setText(getString(R.string.text_commodity) + ":" + supplier.getSell_num());//店铺在售商品
                TvGoodDescriptionNum.setText(supplier.getAvg_comment());//商品描述
                TvGoodDescriptionHint2.setText(supplier.getAvg_comment_name());
                TvSellerService.setText(supplier.getAvg_server());//卖家服务
                TvSellerServiceHint2.setText(supplier.getAvg_server_name());
                TvLogisticsServices.setText(supplier.getAvg_shipping());//物流服务
                TvLogisticsServicesHint2.setText(supplier.getAvg_shipping_name());
                String IconUrl = supplier.getShop_logo();
                //头像
                GlideUtils.loadImageView(getActivity(), IconUrl,ivShopAvatar);
            }
        }else{
            layout_shop_Info.setVisibility(View.GONE);
            layout_shop_Info_line.setVisibility(View.GONE);
        }
        // Supplier_id is a field, so it keeps "0" unless this call or an earlier fillViews call
        // copied a real supplier id into it.
        if("0".equals(Supplier_id)){
            layout_shop_Info.setVisibility(View.GONE);
        }

        // A new popup is created on each fillViews call; the parameter click later shows whichever
        // instance is current.
        goodsParameterPopuWindow = new GoodsParameterPopuWindow(getActivity());
        // An empty points value hides row 1 and a non-zero value shows it with text. A value of
        // "0" changes nothing, so the row keeps the visibility from the layout.
        if(!TextUtils.isEmpty( goodsInfoBean.getData().getGive_integral())){
            if(!goodsInfoBean.getData().getGive_integral().equals("0")){
                LlItemPromotion1.setVisibility(View.VISIBLE);
                tvPromotion1.setText(getString(R.string.test_ponts_get) +goodsInfoBean.getData().getGive_integral()+ getString(R.string.test_points));
                tvPromotion1.setPadding(15, 5, 15, 5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
                tvPromotion1.setPadding(15, 5, 15, 5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            }
        }else{
            LlItemPromotion1.setVisibility(View.GONE);
        }
        // Only the first two promotions map to rows 2 and 3, and indexes past 1 match no case.
        // With three promotions, rows 2 and 3 become visible and no text is set on them here.
        if(goodsInfoBean.getData().getPromotion()!=null&&goodsInfoBean.getData().getPromotion().size()>0){
            llPromotion.setVisibility(View.VISIBLE);
            for (int i = 0; i < goodsInfoBean.getData().getPromotion().size(); i++) {
                switch (i) {
                    case 0:
                        LlItemPromotion2.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        LlItemPromotion3.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // Same three-way rule as the points row: empty hides row 4, non-zero shows the limit text,
        // and "0" leaves the row as it was.
        if(!TextUtils.isEmpty(goodsInfoBean.getData().getBuymax())){
            if(!goodsInfoBean.getData().getBuymax().equals("0")){
                LlItemPromotion4.setVisibility(View.VISIBLE);
                tvPromotionHit4.setText(getString(R.string.test_buymax_hint));
                tvPromotion4.setText(getString(R.string.test_buymax1)+goodsInfoBean.getData().getBuymax()+getString(R.string.test_buymax2));
                tvPromotion4.setPadding(15, 5, 15, 5);
                tvPromotion4.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion4.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            }
        }else{
            LlItemPromotion4.setVisibility(View.GONE);
        }
        if(goodsInfoBean.getData().getPackage_goods()!=null&&goodsInfoBean.getData().getPackage_goods().size()>0){
            LlItemPromotion5.setVisibility(View.VISIBLE);
            tvPromotionHit5.setText(getString(R.string.test_package_goods));
            tvPromotion5.setText(getString(R.string.test_package_goods_hit));
            // The click passes the goods id under the key "good_id" to the discount suit screen.
            LlItemPromotion5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DiscountSuitActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", goodsInfoBean.getData().getGoods_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }else{
            LlItemPromotion5.setVisibility(View.GONE);
        }
        // Runs on the next layout pass and then removes itself, so offset is read once after the
        // page content is laid out and is not overwritten by later layouts.
        floor1_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // getTop is relative to the parent, and the code uses it directly as the scroll
                // view's y target.
                offset = floor1_top.getTop();
                floor1_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        LLFoorCommentsTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Same one-shot capture for the comments header, read by event index 2.
                LLFoorCommentsTopOffset = LLFoorCommentsTop.getTop();
                LLFoorCommentsTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A null bonus hides row 0; otherwise the row is shown with the minimum order amount from
        // the bonus.
        if(goodsInfoBean.getData().getBonus()!=null && !goodsInfoBean.getData().getBonus().equals("")){
            LlItemPromotion0.setVisibility(View.VISIBLE);
            // Only JsonSyntaxException is caught here; any other exception from the bonus getters
            // propagates out of fillViews.
            try{
                BonusBean bonusBean =  goodsInfoBean.getData().getBonus() ;
                tvPromotion0.setText(getString(R.string.full)+"¥"+ bonusBean.getMin_goods_amount() +getString(R.string.reduce));
                tvPromotion0.setPadding(15, 5, 15, 5);
                tvPromotion0.setTextColor(ContextCompat.getColor( getActivity(), R.color.red_c0));
                tvPromotion0.setBackground(ContextCompat.getDrawable( getActivity(), R.mipmap.ic_integral_bg));
            }catch (JsonSyntaxException e1){
                e1.printStackTrace();
            }
        }else{
            LlItemPromotion0.setVisibility(View.GONE);
        }
    }

    @Override
   public void loadData() {
        // Both guards must pass: fillViews must have stored a bean and setAct_id must have
        // supplied a non-empty id.
        if(AdvanceSaleGoodsInfo==null)
            return;
        if(TextUtils.isEmpty(act_id))
            return;
           //预售
        goodsAction.goods_detail_info_presale(BaseApplication.user_id,
                AdvanceSaleGoodsInfo.getData().getGoods_id(),
                act_id,
                "0",
                new ActionCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    PresaleBean presaleBean = (PresaleBean) response;
                    if (presaleBean != null && presaleBean.getData() != null) {
                        tvGoodsPrice.setText(presaleBean.getData().getFormat_deposit());//预售价
                        // The formatted deposit is also handed to the host activity, not only
                        // shown here.
                        mall_goodsDetailActivity.setFormat_deposit(presaleBean.getData().getFormat_deposit());
                        tvMarketPrice.setText(presaleBean.getData().getFormat_shop_price());//市场价
                        MyUtil.setTextLine(tvMarketPrice);
                        // Shows the count of valid orders followed by the reserved label.
                        tvReserved.setText(presaleBean.getData().getValid_order() + "人" + getString(R.string.already_reserved));
                        // Remaining time runs from now until the presale end time. The countdown
                        // starts only when it is positive, so an ended presale leaves the
                        // countdown view untouched.
                        long endtime = MyTime.getTimeDifference(MyTime.getTime(), MyTime.Totime(presaleBean.getData().getEnd_time()));
                        if (endtime > 0) {
                            TvEndHint.setLeftTime(endtime);
                            TvEndHint.start();
                        }
                        TvStartPayingTheLastPaymentTime.setText(getString(R.string.start_paying_the_last_payment_time) + presaleBean.getData().getFormat_retainage_start());//开始付尾款时间
                        TvDueDateOfPayment.setText(getString(R.string.due_date_of_payment)+presaleBean.getData().getFormat_retainage_end());//付尾款截止日期
                        // A null or empty ladder leaves any earlier ladder list on screen
                        // unchanged.
                        if (presaleBean.getData().getPrice_ladder() != null && presaleBean.getData().getPrice_ladder().size() > 0) {
                            if (goodspriceLadderAdapter == null) {
                                goodspriceLadderAdapter = new GoodspriceLadderAdapter(getActivity(), R.layout.item_good_price_ladder, presaleBean.getData().getPrice_ladder());
                                RVPrognosisList.setAdapter(goodspriceLadderAdapter);
                                RVPrognosisList.setLayoutManager(new LinearLayoutManager( getActivity() ));
                                RVPrognosisList.setNestedScrollingEnabled(false);
                            } else {
                                goodspriceLadderAdapter.updatalist(presaleBean.getData().getPrice_ladder());
                            }
                        }
                        TvShippingInstructionsDate.setText(presaleBean.getData().getDeliver_goods());//发货说明
                        // The per-person limit is shown with the 件 unit appended.
                        TvRestrictedPurchasePerPerson.setText(getString(R.string.restricted_purchase_per_person) + presaleBean.getData().getRestrict_number() + "件");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the page listener and any late
        // callbacks must tolerate null views.
        unbinder.unbind();
        recommendAdapter = null;
        recommendAdapter = null;
    }

    @OnClick({R.id.cl_attribute,R.id.ll_go_shop,R.id.ll_item_promotion_0,R.id.tv_choos_goods_parameter, R.id.tv_comments_count,R.id.ll_like_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_attribute:
                mall_goodsDetailActivity.chooseProductProperties(view,"0");
                break;
            case R.id.ll_go_shop://点击进入店铺
                Intent intent = new Intent(getActivity(), ShopPageActivity.class);
                Bundle bundle = new Bundle();
                // The shop id goes inside a nested bundle stored under the extra key "data", not
                // directly in the intent extras.
                bundle.putString("shop_id",Supplier_id);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            case R.id.ll_item_promotion_0:
                {
                    // Opens the coupon list dialog for the bonus of the bean last passed to
                    // fillViews.
                    ShowListOfOffers(MgoodsInfoBean.getData().getBonus());
                }
                break;
            case R.id.tv_choos_goods_parameter:
                // Dims the activity window to half opacity while the parameter popup shows; the
                // dismiss listener restores full opacity.
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 0.5f;
                getActivity().getWindow().setAttributes(attributes);
                goodsParameterPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is set after showAtLocation but still runs when this popup is later
                // dismissed.
                goodsParameterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                        attributes.alpha = 1f;
                        getActivity().getWindow().setAttributes(attributes);
                    }
                });
                break;
            case R.id.tv_comments_count:
                // Asks the host to switch to its page 2, the one this fragment's scroll events
                // also tie to comments.
                mall_goodsDetailActivity.SelectPage(2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        // Only events with this scode are handled; any other scode is ignored.
        if (event != null) {
            switch (event.getScode()) {
                case "AdvanceSaleMallGoodsDetailActivity":
                    // Maps the event data "0", "1" or "2" to a scroll target. Any other value
                    // leaves index at -1, and no case matches.
                    String mData = event.getData().toString();
                    int index = -1;
                    switch (mData) {
                        case "0"://商品
                            index = 0;
                            break;
                        case "1":
                            index = 1;
                            break;
                        case "2"://评论
                            index = 2;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // Jumps straight to the top without smooth scrolling.
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                            break;
                        case 1:
                            // Posted so the scroll runs after pending layout work. If the layout
                            // listener has not fired yet, offset is still 0 and the page scrolls
                            // to the top.
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.smoothScrollTo(0, offset);
                                }
                            });
                            break;
                        case  2:
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.smoothScrollTo(0, LLFoorCommentsTopOffset);
                                }
                            });
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 查看更多优惠
     */
    private void ShowListOfOffers(BonusBean bonusBean) {
        // The list is built only once, holding the first bonus passed in. Later calls show that
        // same list even if the bean has changed.
        if (bonusBeansList == null) {
            bonusBeansList = new ArrayList<>();
           bonusBeansList.add(bonusBean);
        }
        LayoutInflater.from(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_of_offers, null, false);
        // The dialog slides in at the bottom and can be closed neither by back nor by an outside
        // touch, so tv_close is the only way to dismiss it.
        final MainListItemDialog dialog = new MainListItemDialog(getActivity(), view, true, Gravity.BOTTOM, R.style.DialogBottomEnter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        // A new adapter is made on every click, always over the same cached bonusBeansList.
        GoodCouponRVAdapter adapter = new GoodCouponRVAdapter( getActivity(),R.layout.item_good_list_quan,bonusBeansList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true for the base class's event bus flag; onEventReceived is the subscriber that
     * depends on it.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Returns the activity id that loadData sends with the presale request.
     */
    public String getAct_id() {
        return act_id;
    }

    /**
     * Must be called before fillViews for the presale request to run. After a later change,
     * loadData has to be called again to fetch data for the new id.
     */
    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }
}
