/*
 * Shows the detail page of one flash-sale item. The host activity passes in a loaded goods record
 * through fillViews, and that method fills the gallery, price, stock, comment list,
 * recommendations, shop card, parameter popup and promotion rows. Before it fills any view,
 * fillViews starts loadData, a separate request whose reply later overwrites the price with the
 * flash-sale price and fills the sold-progress bar. setGoods_id must run before either request,
 * since both send goods_id. Event-bus messages from the activity scroll the page to stored section
 * offsets or reload the record, and click handlers hand shop, comment-tab and attribute actions
 * back to the activity.
 */
package com.bradano.shanweitang.activity.goods.Spike;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.bradano.RetrofitHttpApi.bean.CheckSeckillDetialBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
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
import com.bradano.shanweitang.activity.goods.DiscountSuitActivity;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Seckill_GoodsFragment extends BaseFragment {
    @BindView(R.id.viewpager_goods_img)
    AutoScrollViewPager viewpagerGoodsImg;
    @BindView(R.id.tv_pager_index)
    TextView tvPagerIndex;
    @BindView(R.id.tv_pager_size)
    TextView tvPagerSize;
    @BindView(R.id.goods_counts)
    TextView goodsCounts;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @BindView(R.id.mWiWebview)
    WebView mWiWebview;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.cl_shop_rank)
    ConstraintLayout clShopRank;
    @BindView(R.id.TvLogisticsServicesHint2)
    TextView TvLogisticsServicesHint2;
    @BindView(R.id.TvLogisticsServices)
    TextView TvLogisticsServices;
    @BindView(R.id.TvSellerServiceHint2)
    TextView TvSellerServiceHint2;
    @BindView(R.id.TvSellerService)
    TextView TvSellerService;
    @BindView(R.id.TvGoodDescriptionHint2)
    TextView TvGoodDescriptionHint2;
    @BindView(R.id.TvGoodDescriptionNum)
    TextView TvGoodDescriptionNum;
    @BindView(R.id.TvYouLikeTitle1)
    TextView mTvYouLikeTitle1;
    @BindView(R.id.rv_recommend_goods)
    MyGridview rvRecommendGoods;
    @BindView(R.id.iv_attribute)
    ImageView ivAttribute;
    @BindView(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_go_shop)
    LinearLayout llGoShop;
    @BindView(R.id.TvShopFollowPeople)
    TextView TvShopFollowPeople;
    @BindView(R.id.TvShopCommodity)
    TextView TvShopCommodity;
    @BindView(R.id.TvGoodsLikeShop)
    TextView TvGoodsLikeShop;
    @BindView(R.id.cl_attribute)
    ConstraintLayout clAttribute;
    @BindView(R.id.tv_choos_goods_parameter)
    TextView tv_choos_goods_parameter;
    @BindView(R.id.LLFoorCommentsTop)
    LinearLayout LLFoorCommentsTop;
    @BindView(R.id.scrollView)
    StickyScrollView scrollView;
    @BindView(R.id.floor1_top)
    LinearLayout floor1_top;
    @BindView(R.id.layout_shop_Info)
    ConstraintLayout layout_shop_Info;
    @BindView(R.id.layout_shop_Info_line)
    View layout_shop_Info_line;
    @BindView(R.id.TvNewPresaleTitle1)
    TextView TvNewPresaleTitle1;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.FLayoutSold)
    FrameLayout FLayoutSold;
    @BindView(R.id.PBarSold)
    ProgressBar PBarSold;


    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;


    /**
     * Built in init and used only by RefreshData, so a refresh event needs onViewCreated to have
     * run first.
     */
    private GoodsActionImpl goodsAction;
    /**
     * Created on the first fillViews call and refreshed in place on later calls. onDestroyView
     * nulls it so a rebuilt view gets a fresh adapter attached to its new grid.
     */
    private HomeGoodsAdapter recommendAdapter;
    /**
     * Sent with both the flash-sale check in loadData and the reload in RefreshData; stays null
     * until setGoods_id is called.
     */
    private String goods_id;

    private GoodsCommentAdapter goodsCommentAdapter;
    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    /**
     * One list reused by every coupon dialog, cleared before each use so it never holds more than
     * one entry.
     */
    private List<BonusBean> bonusBeansList;

    /**
     * Built once in fillViews; later calls only replace its data, so the popup instance stays the
     * same.
     */
    private GoodsParameterPopuWindow goodsParameterPopuWindow;


    /**
     * Stays "0" unless fillViews finds a supplier with a non-"0" id. The shop link and the follow
     * request send whatever value it holds at the time.
     */
    private String Supplier_id = "0";
    private GoodsInfoBean MgoodsInfoBean;//用于记录传入的值

    /**
     * Seven promotion rows follow. fillViews fills row 0 with the coupon, row 1 with points, rows
     * 2 and 3 with the first two promotion entries, row 4 with the purchase limit and row 5 with
     * package goods.
     */
    @BindView(R.id.tv_promotion_hit0)
    TextView tvPromotionHit0;
    @BindView(R.id.tv_promotion_0)
    TextView tvPromotion0;
    @BindView(R.id.ll_item_promotion_0)
    LinearLayout LlItemPromotion0;

    @BindView(R.id.tv_promotion_hit1)
    TextView tvPromotionHit1;
    @BindView(R.id.tv_promotion_1)
    TextView tvPromotion1;
    @BindView(R.id.ll_item_promotion_1)
    LinearLayout LlItemPromotion1;

    @BindView(R.id.tv_promotion_hit2)
    TextView tvPromotionHit2;
    @BindView(R.id.tv_promotion_2)
    TextView tvPromotion2;
    @BindView(R.id.ll_item_promotion_2)
    LinearLayout LlItemPromotion2;

    @BindView(R.id.tv_promotion_hit3)
    TextView tvPromotionHit3;
    @BindView(R.id.tv_promotion_3)
    TextView tvPromotion3;
    @BindView(R.id.ll_item_promotion_3)
    LinearLayout LlItemPromotion3;

    @BindView(R.id.tv_promotion_hit4)
    TextView tvPromotionHit4;
    @BindView(R.id.tv_promotion_4)
    TextView tvPromotion4;
    @BindView(R.id.ll_item_promotion_4)
    LinearLayout LlItemPromotion4;

    @BindView(R.id.tv_promotion_hit5)
    TextView tvPromotionHit5;
    @BindView(R.id.tv_promotion_5)
    TextView tvPromotion5;
    @BindView(R.id.ll_item_promotion_5)
    LinearLayout LlItemPromotion5;

    @BindView(R.id.tv_promotion_hit6)
    TextView tvPromotionHit6;
    @BindView(R.id.tv_promotion_6)
    TextView tvPromotion6;
    @BindView(R.id.ll_item_promotion_6)
    LinearLayout LlItemPromotion6;

    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;

    /**
     * Set by casting getActivity() in onViewCreated, so hosting this fragment in any other
     * activity fails there with a ClassCastException.
     */
    private Seckill_GoodsDetailActivity mall_goodsDetailActivity;//用于调用活动中的方法

    //记录距离顶部高度
    private int offset;
    /**
     * Together with offset, holds the getTop() of a section as recorded after layout. Both stay 0
     * until the layout listeners set in fillViews have fired, so an early scroll command goes to
     * the top.
     */
    private int LLFoorCommentsTopOffset;


    @BindView(R.id.ll_like_shop)
    LinearLayout llLikeShop;

    /**
     * Inflates the page layout and binds the annotated fields and click handlers to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fm_seckill_goods, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Runs after the view is bound, so the views are ready. The cast, the WebView setup and init
     * all need them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mall_goodsDetailActivity = (Seckill_GoodsDetailActivity) getActivity();
        WebViewUtil webViewUtil = new WebViewUtil(getActivity(), mWiWebview);
        webViewUtil.setWebView();
        init();


        // Colors characters 3 and 4 (span end 5 is exclusive) with the accent color. The string
        // resource must be at least 5 characters long, or setSpan throws.
        SpannableString titleColor4Upstart = new SpannableString(getString(R.string.text_orders));
        titleColor4Upstart.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TvNewPresaleTitle1.setText(titleColor4Upstart);

        // Applies the same 3-to-5 accent span to the second section title.
        SpannableString titleColor4Upstart2 = new SpannableString(getString(R.string.text_you_like));
        titleColor4Upstart2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvYouLikeTitle1.setText(titleColor4Upstart2);
    }

    @Override
    public void init() {
        initBanner("");
        goodsAction = new GoodsActionImpl(getActivity());
    }

    private void initBanner(String img_url) {

        // ViewPager page indices start at 0 while the counter starts at 1, so selecting page 0
        // shows "1" and page 2 shows "3".
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The null check covers a page callback that arrives after onDestroyView has
                // cleared the bound views.
                if (tvPagerIndex != null) {
                    tvPagerIndex.setText((i + 1) + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Called by the host activity, and by RefreshData on a reload event. The first call creates
     * the adapters and popup and later calls update them in place. Because loadData is
     * asynchronous, the shop price set further down shows only until the flash-sale reply replaces
     * it.
     */
    public void fillViews(GoodsInfoBean goodsInfoBean) {//接收活动传来的数据
        this.MgoodsInfoBean = goodsInfoBean;
        loadData();//设置商品抢购购价部分
        // Auto-scroll is set up only on the first fill, with a 4000 ms interval and cycling. Later
        // fills just swap the gallery list, so the timer is not restarted.
        if (goodDetailPagerAdapter == null) {
            //顶部图片
            goodDetailPagerAdapter = new GoodDetailPagerAdapter(getActivity(), goodsInfoBean.getData().getGoods_gallery(), true);
            viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);
            // The total count comes from the gallery list size. A null gallery list would throw
            // here or inside the adapter.
            tvPagerSize.setText(String.valueOf(goodsInfoBean.getData().getGoods_gallery().size()));

            viewpagerGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer(), 0);
            viewpagerGoodsImg.setInterval(4000);
            viewpagerGoodsImg.startAutoScroll();
            viewpagerGoodsImg.setCycle(true);
        } else {
            goodDetailPagerAdapter.updatalist(goodsInfoBean.getData().getGoods_gallery());
        }
        // Resets the counter to "1" on every fill, including refreshes, whatever page is showing.
        tvPagerIndex.setText("1");
//图文
        mWiWebview.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");
        //商品名称：
        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());

        // Stock and sales values are appended to fixed label prefixes as raw strings, with no
        // formatting.
        goodsCounts.setText("库存：" + goodsInfoBean.getData().getGoods_number());
        tvGoodsSales.setText("销量：" + goodsInfoBean.getData().getSelled_count());

        //商品市场价格
        tvMarketPrice.setText(goodsInfoBean.getData().getFormat_market_price());
        tvGoodsPrice.setText(goodsInfoBean.getData().getFormat_shop_price());

        // Called after the market price text is set, so it applies to the new value.
        MyUtil.setTextLine(tvMarketPrice);

        tvExpressPrice.setText("快递：" + goodsInfoBean.getData().getShipping_fee());
        tvCommentsCount.setText("商品评论（" + goodsInfoBean.getData().getComment_count() + "）");

        //商品评论
        if (goodsCommentAdapter == null) {
            goodsCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, goodsInfoBean.getData().getComment());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvProductPageComment.setAdapter(goodsCommentAdapter);
            rvProductPageComment.setLayoutManager(linearLayoutManager);
            rvProductPageComment.setNestedScrollingEnabled(false);
        } else {
            goodsCommentAdapter.updatalist(goodsInfoBean.getData().getComment());
        }



        if (recommendAdapter == null) {

            recommendAdapter = new HomeGoodsAdapter(goodsInfoBean.getData().getRelative_goods(), getActivity(), R.layout.item_home_goods);
            rvRecommendGoods.setAdapter(recommendAdapter);
            rvRecommendGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The network is checked first. The quick-click guard returns silently so one
                    // tap opens the detail screen only once.
                    if (SystemHelper.checkNewWork(getActivity())) {
                        // 防止快速点击 跳转到商品详情页面
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The position maps straight to the adapter item, whose goods id goes to
                        // Mall_GoodsDetailActivity under "goods_id".
                        bundle.putString("goods_id", recommendAdapter.getItem(position).getGoods_id());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));
                    }
                }
            });
        } else {
            recommendAdapter.updatalist(goodsInfoBean.getData().getRelative_goods());
        }


        SupplierBeanX supplierBeanX = goodsInfoBean.getData().getSupplier();

        // The shop card is filled only for a real supplier: non-null, with an id other than "0".
        // Otherwise the card and its divider are hidden and Supplier_id keeps its previous value.
        if (supplierBeanX != null && supplierBeanX.getSupplier_id() != null && !supplierBeanX.getSupplier_id().equals("0")) {
            String is_guanzhu = supplierBeanX.getIs_guanzhu(); //1 已经关注  0 没有关注
            // Only the exact string "1" counts as followed. Null or any other value shows the
            // follow prompt.
            if ("1".equals(is_guanzhu)) {
                TvGoodsLikeShop.setText(R.string.is_follow);
            } else {
                TvGoodsLikeShop.setText(R.string.follow_shop);
            }

            tvShopName.setText(goodsInfoBean.getData().getSupplier_name());//店铺名称
            TvShopFollowPeople.setText(getString(R.string.follow_people_count) + ":" + supplierBeanX.getFensi());//店铺粉丝
            TvShopCommodity.setText(getString(R.string.text_commodity) + ":" + supplierBeanX.getSell_num());//店铺商品

            TvGoodDescriptionNum.setText(supplierBeanX.getAvg_comment());//商品描述
            TvGoodDescriptionHint2.setText(supplierBeanX.getAvg_comment_name());

            TvSellerService.setText(supplierBeanX.getAvg_server());//卖家服务
            TvSellerServiceHint2.setText(supplierBeanX.getAvg_server_name());

            TvLogisticsServices.setText(supplierBeanX.getAvg_shipping());//物流服务
            TvLogisticsServicesHint2.setText(supplierBeanX.getAvg_shipping_name());

            // Stored for the shop-page link and the follow request in onViewClicked.
            Supplier_id = supplierBeanX.getSupplier_id();//商家ID

            //头像
            String shop_logo = supplierBeanX.getShop_logo();
            GlideUtils.loadImageView(getActivity(), shop_logo, ivShopAvatar);
        } else {
            //隐藏信息，样式没有处理
            layout_shop_Info.setVisibility(View.GONE);
            layout_shop_Info_line.setVisibility(View.GONE);
        }


        //商品参数
        if (goodsParameterPopuWindow == null) {
            // The popup is filled here, but it is shown only from the tv_choos_goods_parameter
            // click.
            goodsParameterPopuWindow = new GoodsParameterPopuWindow(getActivity());
            goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
        } else {
            goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
        }


        //获取滑动距离
        floor1_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                offset = floor1_top.getTop();
                floor1_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        LLFoorCommentsTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LLFoorCommentsTopOffset = LLFoorCommentsTop.getTop();
                LLFoorCommentsTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        //一般活动
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGive_integral())) {
            if (!goodsInfoBean.getData().getGive_integral().equals("0")) {
                LlItemPromotion1.setVisibility(View.VISIBLE);
                tvPromotion1.setText(getString(R.string.test_ponts_get) + goodsInfoBean.getData().getGive_integral() + getString(R.string.test_points));
                tvPromotion1.setPadding(15, 5, 15, 5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));

                tvPromotion1.setPadding(15, 5, 15, 5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            } else {
                LlItemPromotion1.setVisibility(View.GONE);
            }

        } else {
            LlItemPromotion1.setVisibility(View.GONE);
        }

        // Only indices 0 and 1 of the promotion list are shown, in rows 2 and 3. A list of 4
        // entries still shows two rows, and the other indices fall through the switch.
        if (goodsInfoBean.getData().getPromotion() != null && goodsInfoBean.getData().getPromotion().size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            for (int i = 0; i < goodsInfoBean.getData().getPromotion().size(); i++) {
                switch (i) {
                    case 0:
                        LlItemPromotion2.setVisibility(View.VISIBLE);
                        tvPromotionHit2.setText(goodsInfoBean.getData().getPromotion().get(0).getAct_type());
                        tvPromotion2.setText(goodsInfoBean.getData().getPromotion().get(0).getAct_name());

                        tvPromotion2.setPadding(15, 5, 15, 5);
                        tvPromotion2.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                        tvPromotion2.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));

                        break;
                    case 1:
                        LlItemPromotion3.setVisibility(View.VISIBLE);
                        tvPromotionHit3.setText(goodsInfoBean.getData().getPromotion().get(1).getAct_type());
                        tvPromotion3.setText(goodsInfoBean.getData().getPromotion().get(1).getAct_name());

                        tvPromotion3.setPadding(15, 5, 15, 5);
                        tvPromotion3.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                        tvPromotion3.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
                        break;
                }
            }
        }

        // The purchase-limit row is filled only when buymax is non-empty and not "0". Its value is
        // wrapped between two label strings.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getBuymax())) {
            if (!goodsInfoBean.getData().getBuymax().equals("0")) {
                LlItemPromotion4.setVisibility(View.VISIBLE);
                tvPromotionHit4.setText(getString(R.string.test_buymax_hint));
                tvPromotion4.setText(getString(R.string.test_buymax1) + goodsInfoBean.getData().getBuymax() + getString(R.string.test_buymax2));

                tvPromotion4.setPadding(15, 5, 15, 5);
                tvPromotion4.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion4.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            }
        } else {
            LlItemPromotion4.setVisibility(View.GONE);
        }

        // Any non-empty package list turns on row 5. Tapping it opens DiscountSuitActivity with
        // the goods id under the key "good_id".
        if (goodsInfoBean.getData().getPackage_goods() != null && goodsInfoBean.getData().getPackage_goods().size() > 0) {
            LlItemPromotion5.setVisibility(View.VISIBLE);
            tvPromotionHit5.setText(getString(R.string.test_package_goods));
            tvPromotion5.setText(getString(R.string.test_package_goods_hit));

            LlItemPromotion5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DiscountSuitActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", goodsInfoBean.getData().getGoods_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            LlItemPromotion5.setVisibility(View.GONE);
        }

        //店铺优惠券
        if (goodsInfoBean.getData().getBonus() != null && !goodsInfoBean.getData().getBonus().equals("")) {
            LlItemPromotion0.setVisibility(View.VISIBLE);
            try {
                BonusBean bonusBean = goodsInfoBean.getData().getBonus();
                tvPromotion0.setText(getString(R.string.full) + "¥" + bonusBean.getMin_goods_amount() + getString(R.string.reduce));

                tvPromotion0.setPadding(15, 5, 15, 5);
                tvPromotion0.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion0.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            LlItemPromotion0.setVisibility(View.GONE);
        }



    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        onDialogStart();
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getCheckSeckill(BaseApplication.user_id, goods_id).enqueue(new Callback<CheckSeckillDetialBean>() {
            @Override
            public void onResponse(Call<CheckSeckillDetialBean> call, Response<CheckSeckillDetialBean> response) {
                try {
                    onDialogEnd();

                    // A null body throws here and is caught below. Only code 200 updates the
                    // views, and other codes leave the shop price in place.
                    if (response.body().getCode() == 200) {
                        CheckSeckillDetialBean.DataBean dataBean = response.body().getData();
                        tvGoodsPrice.setText(dataBean.getFormat_goods_price());//价格
                        if (!TextUtils.isEmpty(dataBean.getSell_num())) {

                            FLayoutSold.setVisibility(View.VISIBLE);
                            // sell_num must parse as an integer. A non-numeric value throws
                            // NumberFormatException, which the catch below swallows, leaving the
                            // sold frame visible with its progress unchanged.
                            int sell_num = Integer.valueOf(dataBean.getSell_num());
                            PBarSold.setProgress(sell_num);
                            tvNumber.setText(getString(R.string.text_sold) + dataBean.getSell_percent() + getString(R.string.text_sold_1) + dataBean.getRemaining() + getString(R.string.grouped_hint2));

                            // Passes the flash-sale price up to the host activity, only when
                            // sell_num is present.
                            if (mall_goodsDetailActivity != null) {
                                mall_goodsDetailActivity.setGoodsModifyThePrice(dataBean.getFormat_goods_price());
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CheckSeckillDetialBean> call, Throwable t) {
                try {
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

        recommendAdapter = null;
        recommendAdapter = null;
    }

    /**
     * One handler serves the ids listed. ll_like_shop does nothing here, and the coupon case needs
     * fillViews to have stored MgoodsInfoBean first.
     */
    @OnClick({R.id.TvGoodsLikeShop, R.id.ll_go_shop, R.id.tv_comments_count, R.id.tv_choos_goods_parameter, R.id.cl_attribute, R.id.ll_like_shop, R.id.ll_item_promotion_0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_like_shop:
                break;
            case R.id.ll_item_promotion_0: //优惠券
                ShowListOfOffers(MgoodsInfoBean.getData().getBonus());
                break;
            case R.id.tv_comments_count:
                // Asks the host to select page 2 and then update its tab.
                mall_goodsDetailActivity.SelectPage(2);
                mall_goodsDetailActivity.SelectTab();
                break;
            case R.id.tv_choos_goods_parameter:
                if (goodsParameterPopuWindow == null) {
                    break;
                }
                // Dims the activity window to alpha 0.5 while the popup is open. The dismiss
                // listener below sets it back to 1, so the popup must be dismissed for the window
                // to brighten.
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 0.5f;
                getActivity().getWindow().setAttributes(layoutParams);
                goodsParameterPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                goodsParameterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                        layoutParams.alpha = 1f;
                        getActivity().getWindow().setAttributes(layoutParams);
                    }
                });
                break;
            case R.id.ll_go_shop:
                Intent intent_go = new Intent(getActivity(), ShopPageActivity.class);
                Bundle bundle = new Bundle();
                // The shop id goes inside a nested Bundle stored under the "data" extra, not as a
                // top-level extra.
                bundle.putString("shop_id", Supplier_id);
                intent_go.putExtra("data", bundle);
                startActivity(intent_go);
                break;

            case R.id.cl_attribute:
                // Hands attribute selection to the host activity with the view and "0".
                mall_goodsDetailActivity.chooseProductProperties(view, "0");
                break;

            case R.id.TvGoodsLikeShop:
                // Logged-out users get a toast and no request.
                if (!LoginUtil.isLogin(getActivity())) {
                    ToastUtil.showToast(getActivity(), getString(R.string.please_login));
                    return;
                }

                ShopApiAction shopApiAction = new ShopApiAction(getActivity());
                shopApiAction.getSupplierGuanzhu(Supplier_id, BaseApplication.user_id)
                        .setiRequestListener(new RequestBean.IRequestListener() {
                            @Override
                            public void onSuccess(String s, Object o) {
                                JsonMessageBean jsonMessageBean = (JsonMessageBean) o;
                                // The label is toggled by comparing the current text with the
                                // followed string, not by reading the server reply. A label that
                                // shows the followed text therefore switches to the follow prompt
                                // after any successful call.
                                if (getString(R.string.is_follow).equals(TvGoodsLikeShop.getText().toString().trim())) {
                                    TvGoodsLikeShop.setText(R.string.follow_shop);
                                } else {
                                    TvGoodsLikeShop.setText(R.string.is_follow);
                                }

                                // Shows the server message only when the data object and its
                                // message are both present.
                                if (jsonMessageBean.getData() != null && !jsonMessageBean.getData().equals("")) {
                                    if (!TextUtils.isEmpty(jsonMessageBean.getData().getMessage())) {
                                        ToastUtil.showToast(getActivity(), jsonMessageBean.getData().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(String s) {
                                ToastUtil.showToast(getActivity(), s);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                ToastUtil.showToast(getActivity(), s);
                            }
                        });
                break;
        }
    }


    /**
     * A second binding for ll_like_shop with an empty body.
     */
    @OnClick(R.id.ll_like_shop)
    public void onLlLikeShopClicked() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 用于接收活动中的滑动命令
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        // Delivered on the main thread. The scroll command carries "0" for the top, "1" for the
        // section at offset and "2" for the comments section.
        if (event == null)
            return;
        switch (event.getScode()) {
            case "Seckill_GoodsDetailActivity":  //滚动到指定位置

                switch (event.getData().toString()) {
                    case "0":  //顶部
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                        break;
                    case "1":
                        // Posting puts the scroll after pending layout work, which reads offset
                        // when the runnable executes.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, offset);
                            }
                        });
                        break;
                    case "2":
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(0, LLFoorCommentsTopOffset);
                            }
                        });
                        break;
                }
                break;
            case "Mall_Goods_Refresh": //重新加载数据
                // Handles a reload request by fetching the record again and refilling the views.
                RefreshData();
                break;
        }
    }

    /**
     * 更新数据
     */
    private void RefreshData() {
        // Uses the current user id and goods_id, with the three middle arguments left empty. A
        // successful reply goes through fillViews, which reuses the existing adapters.
        final String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, "", "", "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                GoodsInfoBean mGoodsDetailInfoObject = (GoodsInfoBean) data;
                fillViews(mGoodsDetailInfoObject);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示优惠券dialog
     */
    private void ShowListOfOffers(BonusBean bonusBean) {
        // Builds a bottom dialog listing the single coupon passed in. The shared list is cleared
        // first, so earlier coupons never carry over into the dialog.
        if (bonusBeansList == null) {
            bonusBeansList = new ArrayList<>();
        }
        bonusBeansList.clear();
        bonusBeansList.add(bonusBean);

        //优惠券数组
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_of_offers, null, false);
        View dialogView = view;
        // Back and outside taps are disabled below, so the close text is the only way to dismiss
        // the dialog.
        final MainListItemDialog dialog = new MainListItemDialog(getActivity(), dialogView, true, Gravity.BOTTOM, R.style.DialogBottomEnter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        GoodCouponRVAdapter goodCouponRVAdapter = new GoodCouponRVAdapter(getActivity(), R.layout.item_good_list_quan, bonusBeansList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(goodCouponRVAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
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
     * Must be called before loadData or a refresh event runs, since both requests send this id.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
