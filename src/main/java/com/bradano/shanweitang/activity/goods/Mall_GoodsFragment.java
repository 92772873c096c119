/*
 * Shows one product's detail page: an image carousel, an HTML description, price and stock,
 * comments, related goods, the seller block and promotion rows. The host calls setGoods_id, then
 * loadData asks GoodsActionImpl for the detail, and on success fillViews fills every view from the
 * returned GoodsInfoBean. Adapters and the parameter popup are built on the first fill and only
 * get new lists on later fills. Fields such as Supplier_id, MgoodsInfoBean and the two measured
 * scroll offsets are written by fillViews and read later by click handlers and EventBus events.
 * Several actions go through the hosting Mall_GoodsDetailActivity, which this fragment casts its
 * activity to.
 */
package com.bradano.shanweitang.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BonusBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.SupplierBeanX;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.ShopApiAction;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.MyGridview;
import com.bradano.common.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.adapter.GoodCouponRVAdapter;
import com.bradano.shanweitang.adapter.GoodDetailPagerAdapter;
import com.bradano.shanweitang.adapter.GoodsCommentAdapter;
import com.bradano.shanweitang.adapter.HomeGoodsAdapter;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.ZoomOutPageTransformer;
import com.bradano.shanweitang.uitls.view.StickyScrollView;
import com.bradano.shanweitang.weiget.GoodsParameterPopuWindow;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife in onCreateView, so none of the bound fields may be touched
 * before that bind call has run.
 */
public class Mall_GoodsFragment extends BaseFragment {

    @BindView(R.id.floor1_top)
    LinearLayout floor1_top;
    @BindView(R.id.LLFoorCommentsTop)
    LinearLayout LLFoorCommentsTop;
    @BindView(R.id.mWiWebview)
    WebView mWiWebview;
    @BindView(R.id.TvLogisticsServices)
    TextView TvLogisticsServices;
    @BindView(R.id.TvGoodDescriptionNum)
    TextView TvGoodDescriptionNum;
    @BindView(R.id.TvSellerService)
    TextView TvSellerService;
    @BindView(R.id.TvGoodDescriptionHint2)
    TextView TvGoodDescriptionHint2;
    @BindView(R.id.TvSellerServiceHint2)
    TextView TvSellerServiceHint2;
    @BindView(R.id.TvLogisticsServicesHint2)
    TextView TvLogisticsServicesHint2;
    @BindView(R.id.TvShopFollowPeople)
    TextView TvShopFollowPeople;
    @BindView(R.id.TvShopCommodity)
    TextView TvShopCommodity;
    @BindView(R.id.TvGoodsLikeShop)
    TextView TvGoodsLikeShop;
    @BindView(R.id.TvNewPresaleTitle1)
    TextView TvNewPresaleTitle1;
    @BindView(R.id.TvYouLikeTitle1)
    TextView mTvYouLikeTitle1;
    @BindView(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @BindView(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R.id.rv_recommend_goods)
    MyGridview rvRecommendGoods;
    @BindView(R.id.viewpager_goods_img)
    AutoScrollViewPager viewpagerGoodsImg;
    @BindView(R.id.tv_pager_index)
    TextView tvPagerIndex;
    @BindView(R.id.tv_pager_size)
    TextView tvPagerSize;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.goods_counts)
    TextView goodsCounts;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;

    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.cl_attribute)
    ConstraintLayout clAttribute;
    @BindView(R.id.cl_shop_num)
    ConstraintLayout clShopNum;
    @BindView(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @BindView(R.id.scrollView)
    StickyScrollView scrollView;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_attribute)
    ImageView ivAttribute;
    @BindView(R.id.ll_go_shop)
    LinearLayout llGoShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_promotion_0)
    TextView tvPromotion0;
    @BindView(R.id.tv_promotion_1)
    TextView tvPromotion1;
    @BindView(R.id.tv_promotion_2)
    TextView tvPromotion2;
    @BindView(R.id.tv_promotion_3)
    TextView tvPromotion3;
    @BindView(R.id.tv_promotion_4)
    TextView tvPromotion4;
    @BindView(R.id.tv_promotion_5)
    TextView tvPromotion5;
    @BindView(R.id.ll_like_shop)
    LinearLayout llLikeShop;
    @BindView(R.id.tv_promotion_get_quan)
    TextView tv_promotion_get_quan;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_item_promotion_0) LinearLayout LlItemPromotion0;
    @BindView(R.id.tv_promotion_hit0) TextView tvPromotionHit0;
   @BindView(R.id.ll_item_promotion_1)  LinearLayout LlItemPromotion1;
  @BindView(R.id.tv_promotion_hit1)   TextView tvPromotionHit1;
   @BindView(R.id.ll_item_promotion_2)  LinearLayout LlItemPromotion2;
   @BindView(R.id.tv_promotion_hit2)   TextView tvPromotionHit2;
   @BindView(R.id.ll_item_promotion_3)  LinearLayout LlItemPromotion3;
   @BindView(R.id.tv_promotion_hit3)   TextView tvPromotionHit3;
   @BindView(R.id.ll_item_promotion_4)  LinearLayout LlItemPromotion4;
  @BindView(R.id.tv_promotion_hit4)   TextView tvPromotionHit4;
   @BindView(R.id.ll_item_promotion_5)  LinearLayout LlItemPromotion5;
   @BindView(R.id.tv_promotion_hit5)   TextView tvPromotionHit5;
   @BindView(R.id.ll_item_promotion_6)  LinearLayout LlItemPromotion6;
  @BindView(R.id.tv_promotion_hit6)   TextView tvPromotionHit6;
   @BindView(R.id.tv_promotion_6)      TextView tvPromotion6;
    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    private GoodsCommentAdapter goodsCommentAdapter;
    private HomeGoodsAdapter recommendAdapter;
    /**
     * Shop id sent with the follow request and passed to the shop page; it stays "0" until
     * fillViews sees a supplier whose id is set and differs from "0".
     */
    private String Supplier_id = "0";
    @BindView(R.id.tv_choos_goods_parameter)
    TextView tv_choos_goods_parameter;
    /**
     * Created on the first fillViews, so tapping the parameter row before any data has loaded does
     * nothing.
     */
    private GoodsParameterPopuWindow goodsParameterPopuWindow;
    private GoodsActionImpl goodsAction;
    /**
     * Product id sent by loadData; it is empty until setGoods_id is called.
     */
    private String goods_id = "";
    /**
     * Latest bean given to fillViews; the coupon row click reads its bonus from here.
     */
    private  GoodsInfoBean MgoodsInfoBean;
    /**
     * Reused holder for the coupon dialog's adapter; ShowListOfOffers clears it each time, so it
     * holds one bonus at most.
     */
    private List<BonusBean> bonusBeansList;
    /**
     * Host activity, taken by a cast in onViewCreated; page switching and the property chooser are
     * delegated to it.
     */
    private Mall_GoodsDetailActivity mall_goodsDetailActivity;
    @BindView(R.id.layout_shop_Info) ConstraintLayout layout_shop_Info ;
    @BindView(R.id.layout_shop_Info_line) View layout_shop_Info_line;
    /**
     * Top of floor1_top, read once after layout; it is 0 until the layout listener fires and is
     * used as the scroll target for event data "1".
     */
    private int offset;
    /**
     * Top of the comments header, captured the same way and used as the scroll target for event
     * data "2".
     */
    private int LLFoorCommentsTopoffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mall_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast below throws ClassCastException if this fragment sits in any activity other
        // than Mall_GoodsDetailActivity.
        goodsAction = new GoodsActionImpl(getActivity());
        mall_goodsDetailActivity = ((Mall_GoodsDetailActivity) getActivity());
        // The WebView is set up here, before fillViews loads description HTML into it.
        WebViewUtil webViewUtil = new WebViewUtil(getActivity(), mWiWebview);
        webViewUtil.setWebView();
        this.init();
        // Highlight characters 3..5 of the section titles
        SpannableString ss = new SpannableString(getString(R.string.text_orders));
        // The span runs from index 3 up to, but not including, 5, so only the fourth and fifth
        // characters take the accent color; a title shorter than five characters would make
        // setSpan throw.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TvNewPresaleTitle1.setText(ss);
        SpannableString ss1 = new SpannableString(getString(R.string.text_you_like));
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYouLikeTitle1.setText(ss1);
    }

    @Override
    public void init() {
        // Only attaches the carousel page listener; the images themselves arrive later through
        // fillViews.
        this.initBanner("");
    }

    /**
     * The string argument is not read; the method only registers the listener that keeps the page
     * counter in step with swipes.
     */
    private void initBanner(String imgDatas) {
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager pages are 0-based, so selecting page i = 2 shows "3"; the null check
                // covers a callback that arrives when the view is no longer bound.
                if (null != tvPagerIndex) {
                    tvPagerIndex.setText("" + (i + 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @SuppressLint("SetTextI18n")
    public void fillViews(GoodsInfoBean goodsInfoBean) {
        MgoodsInfoBean=goodsInfoBean;

        // On the first call the adapter is built, the total count label is set, and auto-scroll
        // starts with a 4000 ms interval and cycling on; later calls only swap the gallery list
        // and leave the total label as it was.
        if (null == goodDetailPagerAdapter) {
            goodDetailPagerAdapter = new GoodDetailPagerAdapter(getActivity(), goodsInfoBean.getData().getGoods_gallery(), true);
            viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);
            tvPagerSize.setText(String.valueOf(goodsInfoBean.getData().getGoods_gallery().size()));
            viewpagerGoodsImg.setPageTransformer(true,new ZoomOutPageTransformer(),0);
            // 设置时间
            viewpagerGoodsImg.setInterval(4000);
            // 开始轮播
            viewpagerGoodsImg.startAutoScroll();
            viewpagerGoodsImg.setCycle(true);
        } else {
            goodDetailPagerAdapter.updatalist(goodsInfoBean.getData().getGoods_gallery());
        }
        // Resets the visible counter to the first page after the data changes.
        tvPagerIndex.setText("1");

        // The description is run through WebViewUtil.getNewContent and loaded as inline HTML with
        // UTF-8 so that non-ASCII text shows correctly.
        mWiWebview.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData()
                .getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");

        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
        // Each label below is a fixed prefix joined to the raw server value, which is shown as it
        // comes without formatting.
        goodsCounts.setText("\u5e93\u5b58\uff1a" + goodsInfoBean.getData().getGoods_number());
        tvGoodsSales.setText("\u9500\u91cf\uff1a" + goodsInfoBean.getData().getSelled_count());
        tvGoodsPrice.setText(goodsInfoBean.getData().getFormat_shop_price());
        tvMarketPrice.setText(goodsInfoBean.getData().getFormat_market_price());
        MyUtil.setTextLine(tvMarketPrice);
        tvExpressPrice.setText("\u5feb\u9012\uff1a" + goodsInfoBean.getData().getShipping_fee());
        tvCommentsCount.setText("\u5546\u54c1\u8bc4\u8bba\uff08" + goodsInfoBean.getData().getComment_count() + "\uff09");
        // Nested scrolling is turned off so the comment list moves with the outer StickyScrollView
        // rather than scrolling by itself.
        if (null == goodsCommentAdapter) {
            goodsCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, goodsInfoBean.getData().getComment());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvProductPageComment.setAdapter(goodsCommentAdapter);
            rvProductPageComment.setLayoutManager(linearLayoutManager);
            rvProductPageComment.setNestedScrollingEnabled(false);
        } else {
            goodsCommentAdapter.updatalist(goodsInfoBean.getData().getComment());
        }
        if (null == recommendAdapter) {
            recommendAdapter = new HomeGoodsAdapter(goodsInfoBean.getData().getRelative_goods(), getActivity(), R.layout.item_home_goods);
            rvRecommendGoods.setAdapter(recommendAdapter);
            // The listener is added only once, but it reads the item from recommendAdapter when
            // the tap happens, so it follows lists swapped in by later fills.
            rvRecommendGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Checks the network first, then the fast-click guard, and only then opens a
                    // new detail screen for the tapped product under the "goods_id" key.
                    if (SystemHelper.checkNewWork(getActivity())) {
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                        Bundle mbundle = new Bundle();
                        mbundle.putString("goods_id", recommendAdapter.getItem(position).getGoods_id());
                        intent.putExtras(mbundle);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));
                    }
                }
            });


        } else {
            recommendAdapter.updatalist(goodsInfoBean.getData().getRelative_goods());
        }
        SupplierBeanX supplier = goodsInfoBean.getData().getSupplier();
        // The shop block is filled only for a real supplier, meaning a non-null object with a
        // non-null id other than "0"; in every other case the block and its divider are hidden.
        if(supplier!=null&&supplier.getSupplier_id()!=null&&!supplier.getSupplier_id().equals("0")) {
            Supplier_id = supplier.getSupplier_id();
            // An is_guanzhu value of exactly "1" shows the already-following label; any other
            // value, null included, shows the follow prompt.
            if("1".equals(supplier.getIs_guanzhu())){
                TvGoodsLikeShop.setText(R.string.is_follow);
            }else {
                TvGoodsLikeShop.setText(R.string.follow_shop);
            }
            String img = supplier.getShop_logo();
            GlideUtils.loadImageView(getActivity(), img, ivShopAvatar);
            tvShopName.setText(goodsInfoBean.getData().getSupplier_name());

            TvShopFollowPeople.setText(getString(R.string.follow_people_count) + ":" + supplier.getFensi());
            TvShopCommodity.setText(getString(R.string.text_commodity) + ":" + supplier.getSell_num());
            TvGoodDescriptionNum.setText(supplier.getAvg_comment());
            TvGoodDescriptionHint2.setText(supplier.getAvg_comment_name());
            TvSellerService.setText(supplier.getAvg_server());
            TvSellerServiceHint2.setText(supplier.getAvg_server_name());
            TvLogisticsServices.setText(supplier.getAvg_shipping());
            TvLogisticsServicesHint2.setText(supplier.getAvg_shipping_name());
        }else {
            layout_shop_Info.setVisibility(View.GONE);
            layout_shop_Info_line.setVisibility(View.GONE);
        }

        // Built with the activity context on the first fill; later fills only replace its property
        // data.
        if (null == goodsParameterPopuWindow) {
            goodsParameterPopuWindow = new GoodsParameterPopuWindow(getActivity());
            goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
        } else {
            goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
        }

        // Each listener records the view's top after the next layout pass and then removes itself,
        // so every fillViews call measures once and does not keep piling up listeners.
        floor1_top.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        offset = floor1_top.getTop();
                        floor1_top.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
        LLFoorCommentsTop.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LLFoorCommentsTopoffset = LLFoorCommentsTop.getTop();
                        LLFoorCommentsTop.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
//优惠信息填充
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGive_integral())) {
            if(!goodsInfoBean.getData().getGive_integral().equals("0")) {
                LlItemPromotion1.setVisibility(View.VISIBLE);
                tvPromotion1.setText(getString(R.string.test_ponts_get) + goodsInfoBean.getData().getGive_integral() + getString(R.string.test_points));
                tvPromotion1.setPadding(15,5,15,5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(),R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_integral_bg));
            }
        } else {
            LlItemPromotion1.setVisibility(View.GONE);
        }

        // Only the first two promotions appear, in rows 2 and 3, because the switch has cases for
        // indexes 0 and 1 only; a third entry goes through the loop without effect.
        if (null !=goodsInfoBean.getData().getPromotion()&&goodsInfoBean.getData().getPromotion().size()>0 ) {
            llPromotion.setVisibility(View.VISIBLE);

            for (int i = 0; i < goodsInfoBean.getData().getPromotion().size(); i++) {
                switch (i){
                    case 0:
                        LlItemPromotion2.setVisibility(View.VISIBLE);
                        tvPromotionHit2.setText(goodsInfoBean.getData().getPromotion().get(0).getAct_type());
                        tvPromotion2.setText(goodsInfoBean.getData().getPromotion().get(0).getAct_name());
                        tvPromotion2.setPadding(15,5,15,5);
                        tvPromotion2.setTextColor(ContextCompat.getColor(getActivity(),R.color.red_c0));
                        tvPromotion2.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_integral_bg));
                        break;
                    case 1:
                        LlItemPromotion3.setVisibility(View.VISIBLE);
                        tvPromotionHit3.setText(goodsInfoBean.getData().getPromotion().get(1).getAct_type());
                        tvPromotion3.setText(goodsInfoBean.getData().getPromotion().get(1).getAct_name());
                        tvPromotion3.setPadding(15,5,15,5);
                        tvPromotion3.setTextColor(ContextCompat.getColor(getActivity(),R.color.red_c0));
                        tvPromotion3.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_integral_bg));
                        break;
                }
            }
        }
        // The purchase-limit row follows the same rule as the points row: shown for a non-empty
        // value other than "0", hidden when empty, left unchanged for "0".
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getBuymax())) {
            if(!goodsInfoBean.getData().getBuymax().equals("0")) {
                LlItemPromotion4.setVisibility(View.VISIBLE);
                tvPromotionHit4.setText(getString(R.string.test_buymax_hint));
                tvPromotion4.setText(getString(R.string.test_buymax1) + goodsInfoBean.getData().getBuymax() + getString(R.string.test_buymax2));
                tvPromotion4.setPadding(15,5,15,5);
                tvPromotion4.setTextColor(ContextCompat.getColor(getActivity(),R.color.red_c0));
                tvPromotion4.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_integral_bg));
            }
        } else {
            LlItemPromotion4.setVisibility(View.GONE);
        }
        // The package row opens DiscountSuitActivity; the product id is passed under the key
        // "good_id", and the receiver must read that exact key.
        if (null !=goodsInfoBean.getData().getPackage_goods()&&goodsInfoBean.getData().getPackage_goods().size()>0 ) {
            LlItemPromotion5.setVisibility(View.VISIBLE);
            tvPromotionHit5.setText(getString(R.string.test_package_goods));
            tvPromotion5.setText(getString(R.string.test_package_goods_hit));
            LlItemPromotion5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),DiscountSuitActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("good_id", goodsInfoBean.getData().getGoods_id());
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
            });
        } else {
            LlItemPromotion5.setVisibility(View.GONE);
        }
        // The coupon row text is the "full" string, a currency sign, the bonus's minimum order
        // amount, then the "reduce" string; a minimum of 99 therefore puts 99 between the two
        // strings.
        if (null !=goodsInfoBean.getData().getBonus()&&!goodsInfoBean.getData().getBonus().equals("")) {
            LlItemPromotion0.setVisibility(View.VISIBLE);
            try {
                BonusBean bonusBean = goodsInfoBean.getData().getBonus();
                tvPromotion0.setText(getString(R.string.full)+"\u00a5"
                             + bonusBean.getMin_goods_amount()
                             + getString(R.string.reduce));

                tvPromotion0.setPadding(15,5,15,5);
                tvPromotion0.setTextColor(ContextCompat.getColor(getActivity(),R.color.red_c0));
                tvPromotion0.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_integral_bg));
            }catch (JsonSyntaxException e){
                e.printStackTrace();
            }

        } else {
            LlItemPromotion0.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadData() {
        String user_id= BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, "", "", ""/*现在默认不传*/, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The callback's result is cast straight to GoodsInfoBean, so the action must
                // return that type for this screen.
                GoodsInfoBean goodsInfoBean = (GoodsInfoBean) data;
                fillViews(goodsInfoBean);
            }

            @Override
            public void onError(String message) {
                // Errors only show a toast; the views keep whatever the last successful load put
                // in them.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recommendAdapter = null;
        recommendAdapter = null;
    }

    @OnClick({R.id.tv_choos_goods_parameter, R.id.cl_attribute, R.id.TvGoodsLikeShop, R.id.ll_go_shop, R.id.tv_comments_count, R.id.ll_item_promotion_0})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle mbundle = null;
        switch (view.getId()) {
            case R.id.cl_attribute:
                mall_goodsDetailActivity.chooseProductProperties(view, "0");
                break;
            case R.id.TvGoodsLikeShop:
                // Following a shop needs a logged-in user; without one the handler only shows a
                // toast and sends no request.
                if (!LoginUtil.isLogin(getActivity())) {
                    ToastUtil.showToast(getActivity(), getString(R.string.please_login));
                    return;
                }
                ShopApiAction shopApiAction=new ShopApiAction(getActivity());
                // The request uses the current Supplier_id and the global user id.
                shopApiAction.getSupplierGuanzhu(Supplier_id, BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String requestCode, Object data) {
                        JsonMessageBean jsonMessageBean =(JsonMessageBean)data;
                       // The label is flipped by comparing its current text with the following
                       // string, not by reading the response; for example, if it shows the
                       // following label it switches to the follow prompt.
                       if( getString(R.string.is_follow).equals(TvGoodsLikeShop.getText().toString().trim())){
                                TvGoodsLikeShop.setText(R.string.follow_shop);
                       }else {
                           TvGoodsLikeShop.setText(R.string.is_follow);
                       }
                        // A server message is shown only when the response data exists and its
                        // message is non-empty.
                        if (jsonMessageBean.getData() !=null && !jsonMessageBean.getData().equals("")) {
                            if (!TextUtils.isEmpty(jsonMessageBean.getData().getMessage())) {
                                ToastUtil.showToast(getActivity(), jsonMessageBean.getData().getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(getActivity(), message);
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showToast(getActivity(), message);
                    }
                });
                break;
            case R.id.ll_go_shop:
                // The shop id goes inside a nested Bundle under the extra "data", so
                // ShopPageActivity has to unpack that bundle and cannot read "shop_id" straight
                // from the intent.
                intent = new Intent(getActivity(), ShopPageActivity.class);
                 mbundle = new Bundle();
                mbundle.putString("shop_id", Supplier_id);
                intent.putExtra("data", mbundle);
                startActivity(intent);
                break;
            case R.id.tv_choos_goods_parameter:
                //产品参数
                if (null == goodsParameterPopuWindow) {
                    break;
                }
                // Dims the whole window to half opacity while the popup is open; the dismiss
                // listener sets it back to full opacity.
                WindowManager.LayoutParams params1 = getActivity().getWindow().getAttributes();
                params1.alpha = 0.5f;
                getActivity().getWindow().setAttributes(params1);
                goodsParameterPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                goodsParameterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getActivity()
                                .getWindow().getAttributes();
                        params.alpha = 1f;
                        getActivity().getWindow().setAttributes(params);
                    }
                });
                break;

            case R.id.tv_comments_count:
                // Moves the host to page index 2 and then brings its tab strip in line with that
                // page.
                mall_goodsDetailActivity.SelectPage(2);
                mall_goodsDetailActivity.SelectTab();
                break;
            case R.id.ll_item_promotion_0:
                // Opens the coupon dialog for the bonus held by the last loaded bean.
                ShowListOfOffers(MgoodsInfoBean.getData().getBonus());
                break;
        }
    }



    /**
     * Puts the single bonus into the reused list, inflates the offers layout into a bottom dialog
     * and binds a coupon adapter to it. The dialog ignores back and outside taps, so the close
     * text is its only way out.
     */
    private void ShowListOfOffers(BonusBean bonusBeans) {
        if(bonusBeans==null){
            return;
        }
        if (null == bonusBeansList) {
            bonusBeansList = new ArrayList<>();
            // Clearing right after construction does nothing; in both branches the list ends up
            // holding just this bonus.
            bonusBeansList.clear();
            bonusBeansList.add(bonusBeans);

        } else {
            bonusBeansList.clear();
            bonusBeansList.add(bonusBeans);
        }
        View view1 = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_list_of_offers, null, false);
        final MainListItemDialog dialog = new MainListItemDialog(getActivity(), view1, true, Gravity.BOTTOM, R.style.DialogBottomEnter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView rv = view1.findViewById(R.id.rv);
        GoodCouponRVAdapter goodCouponRVAdapter = new GoodCouponRVAdapter(getActivity(), R.layout.item_good_list_quan, bonusBeansList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setAdapter(goodCouponRVAdapter);
        rv.setLayoutManager(linearLayoutManager);
        rv.setNestedScrollingEnabled(false);
        TextView tv = view1.findViewById(R.id.tv_close);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (null != event && null != event) {
            switch (event.getScode()) {
                case "Mall_Goods_Refresh":

                    loadData();

                    break;
                case "Mall_GoodsDetailActivity":
                    switch (event.getData().toString()) {
                        case "0":
                            this.scrollView.fullScroll(ScrollView.FOCUS_UP);
                            break;
                        case "1":
                            // Posting defers the smooth scroll to the scroll view's message queue,
                            // so it runs after pending layout work and uses the offset stored by
                            // the layout listener.
                            this.scrollView.post(new Runnable() {
                                public void run() {
                                    Mall_GoodsFragment.this.scrollView.smoothScrollTo(0, offset);
                                }
                            });
                            break;
                        case "2":
                            this.scrollView.post(new Runnable() {
                                public void run() {
                                    Mall_GoodsFragment.this.scrollView.smoothScrollTo(0, LLFoorCommentsTopoffset);
                                }
                            });

                            break;
                    }


            }

        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Must be called before loadData; otherwise the request is sent with an empty product id.
     */
    public void setGoods_id(String goods_id){
        this.goods_id=goods_id;
    }


}
