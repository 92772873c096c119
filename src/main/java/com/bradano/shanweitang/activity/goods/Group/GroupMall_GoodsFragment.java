/*
 * Shows one group-buy product inside its host detail activity, which it casts on view creation and
 * calls back into for tab and property choices. The three setters store the goods, bargain and
 * group ids, and loadData sends them with the global user id to GoodsActionImpl, which needs init
 * to have run. The returned GoodsInfoBean goes to fillViews, which fills every bound section and
 * keeps the bean for later clicks. Adapters and the parameter popup are built on the first fill
 * and only refreshed after that. EventBus events from the host either scroll to anchor positions
 * recorded after layout or trigger a reload.
 */
package com.bradano.shanweitang.activity.goods.Group;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.bradano.shanweitang.activity.goods.DiscountSuitActivity;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.adapter.GoodCouponRVAdapter;
import com.bradano.shanweitang.adapter.GoodDetailPagerAdapter;
import com.bradano.shanweitang.adapter.GoodsCommentAdapter;
import com.bradano.shanweitang.adapter.GroupSubInfoFragmentAdapter;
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
 * Most fields are ButterKnife-bound views that are valid only between onCreateView and
 * onDestroyView. The remaining fields hold request ids, adapters and scroll anchors that last
 * across repeated fillViews calls.
 */
public class GroupMall_GoodsFragment extends BaseFragment {

    private View view;
    @BindView(R.id.mWiWebview)
    WebView mWiWebview;
    private Unbinder unbinder;
    @BindView(R.id.viewpager_goods_img)
    AutoScrollViewPager viewpagerGoodsImg;
    @BindView(R.id.tv_pager_index)
    TextView tvPagerIndex;
    @BindView(R.id.tv_pager_size)
    TextView tvPagerSize;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.goods_counts)
    TextView goodsCounts;
    @BindView(R.id.tvGrouped)
    TextView tvGrouped;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.tv_promotion_hit0)
    TextView tvPromotionHit0;
    @BindView(R.id.tv_promotion_0)
    TextView tvPromotion0;
    @BindView(R.id.tv_promotion_hit1)
    TextView tvPromotionHit1;
    @BindView(R.id.tv_promotion_1)
    TextView tvPromotion1;
    @BindView(R.id.tv_promotion_hit2)
    TextView tvPromotionHit2;
    @BindView(R.id.tv_promotion_2)
    TextView tvPromotion2;
    @BindView(R.id.tv_promotion_hit3)
    TextView tvPromotionHit3;
    @BindView(R.id.tv_promotion_3)
    TextView tvPromotion3;
    @BindView(R.id.tv_promotion_hit4)
    TextView tvPromotionHit4;
    @BindView(R.id.tv_promotion_4)
    TextView tvPromotion4;
    @BindView(R.id.tv_promotion_hit5)
    TextView tvPromotionHit5;
    @BindView(R.id.tv_promotion_5)
    TextView tvPromotion5;
    @BindView(R.id.tv_promotion_hit6)
    TextView tvPromotionHit6;
    @BindView(R.id.tv_promotion_6)
    TextView tvPromotion6;
    @BindView(R.id.ll_item_promotion_0)
    LinearLayout LlItemPromotion0;
    @BindView(R.id.ll_item_promotion_1)
    LinearLayout LlItemPromotion1;
    @BindView(R.id.ll_item_promotion_2)
    LinearLayout LlItemPromotion2;
    @BindView(R.id.ll_item_promotion_3)
    LinearLayout LlItemPromotion3;
    @BindView(R.id.ll_item_promotion_4)
    LinearLayout LlItemPromotion4;
    @BindView(R.id.ll_item_promotion_5)
    LinearLayout LlItemPromotion5;
    @BindView(R.id.ll_item_promotion_6)
    LinearLayout LlItemPromotion6;


    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_goods_go_shop)
    TextView tvGoodsGoShop;
    @BindView(R.id.tv_choos_goods_parameter)
    TextView tv_choos_goods_parameter;
    @BindView(R.id.TvActivityTime)
    TextView TvActivityTime;
    @BindView(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;
    @BindView(R.id.rv_recommend_goods)
    MyGridview rvRecommendGoods;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R.id.scrollView)
    StickyScrollView scrollView;
    @BindView(R.id.floor1_top)
    LinearLayout floor1_top;
    @BindView(R.id.TvNewPresaleTitle1)
    TextView TvNewPresaleTitle1;
    @BindView(R.id.TvYouLikeTitle1)
    TextView mTvYouLikeTitle1;

    @BindView(R.id.rv_group_log_count)
    RecyclerView mRvGroupLogCount;

    /**
     * Reused as a one-element list each time the coupon dialog opens, so the dialog adapter always
     * receives a List.
     */
    private List<BonusBean> bonusBeansList;

    @BindView(R.id.TvSellerService)
    TextView TvSellerService;
    @BindView(R.id.TvLogisticsServices)
    TextView TvLogisticsServices;

    @BindView(R.id.tv_group_log_count)
    TextView mTvGroupLogCount;

    //点击收藏id参数
    private String Supplier_id = "0";
    @BindView(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @BindView(R.id.TvGoodsLikeShop)
    TextView TvGoodsLikeShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    //查看店铺
    @BindView(R.id.ll_go_shop)
    LinearLayout llGoShop;
    //  点击收藏店铺
    @BindView(R.id.ll_like_shop)
    LinearLayout llLikeShop;
    @BindView(R.id.TvShopFollowPeople)
    TextView TvShopFollowPeople;
    @BindView(R.id.TvShopCommodity)
    TextView TvShopCommodity;
    //描述相符
    @BindView(R.id.TvGoodDescriptionNum)
    TextView TvGoodDescriptionNum;
    //描述质量
    @BindView(R.id.TvGoodDescriptionHint2)
    TextView TvGoodDescriptionHint2;
    //服务质量
    @BindView(R.id.TvSellerServiceHint2)
    TextView TvSellerServiceHint2;
    //物流服务
    @BindView(R.id.TvLogisticsServicesHint2)
    TextView TvLogisticsServicesHint2;
    //店铺信息
    @BindView(R.id.layout_shop_Info)
    ConstraintLayout layout_shop_Info;
    @BindView(R.id.layout_shop_Info_line)
    View layout_shop_Info_line;
    //    选择属性
    @BindView(R.id.cl_attribute)
    ConstraintLayout clAttribute;
    @BindView(R.id.iv_attribute)
    ImageView ivAttribute;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.cl_shop_likes)
    ConstraintLayout clShopLikes;
    @BindView(R.id.cl_shop_rank)
    ConstraintLayout clShopRank;
    @BindView(R.id.LLGroup)
    LinearLayout mLLGroup;
    @BindView(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @BindView(R.id.LLFoorCommentsTop)
    LinearLayout LLFoorCommentsTop;
    /**
     * Runs on the main thread, so it can touch views directly. For the host's scode the event data
     * is read with toString, so those events must carry data: "0" jumps to the top, "1" to the
     * floor1_top anchor, and "2" to the comments anchor. Any other data value does nothing.
     * "Mall_Goods_Refresh" repeats the network load and then refills the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                case "GroupMall_GoodsDetailActivity":
                    switch (event.getData().toString()) {
                        case "0":
                            scrollView.fullScroll(View.FOCUS_UP);//ScrollView跳转到顶部
                            break;
                        case "1":
                            // Posting lets the smooth scroll run after any pending layout on the
                            // UI queue. offset stays 0 until the layout listener in fillViews has
                            // stored floor1_top's position, so an early request scrolls to the
                            // top.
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
                case "Mall_Goods_Refresh":
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The last bean passed to fillViews. It is null until the first successful load, and the
     * promotion_0 click reads its bonus.
     */
    private GoodsInfoBean MgoodsInfoBean;
    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    private GoodsCommentAdapter goodsCommentAdapter;
    private HomeGoodsAdapter recommendAdapter;
    private GoodsParameterPopuWindow goodsParameterPopuWindow;
    private GoodsActionImpl goodsAction;
    private String goods_id = "";
    private String bargain_id = "";
    private String group_id = "";
    private GroupSubInfoFragmentAdapter groupSubInfoFragmentAdapter;
    /**
     * Pixel tops of floor1_top and LLFoorCommentsTop. One-shot global layout listeners set them
     * after each fillViews, and onEventReceived uses them as scroll targets.
     */
    private int offset;
    private int LLFoorCommentsTopOffset;
    /**
     * Host activity taken from getActivity in onViewCreated. Clicks forward tab selection and
     * property choice to it.
     */
    private GroupMall_GoodsDetailActivity mall_goodsDetailActivity;

    /**
     * Returning true opts this fragment into EventBus delivery, which onEventReceived depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This inflates into a local variable, not the view field. The Unbinder kept here is
        // released in onDestroyView so bound fields stop pointing at the destroyed hierarchy.
        View view = inflater.inflate(R.layout.fm_group_mall_goods, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a GroupMall_GoodsDetailActivity, otherwise this cast throws
        // ClassCastException.
        mall_goodsDetailActivity = (GroupMall_GoodsDetailActivity) getActivity();
        // Sets up the WebView before init and before any fillViews call loads HTML into it.
        new WebViewUtil(getActivity(), mWiWebview).setWebView();
        init();
        Spannable spanTextOrders = new SpannableString(getString(R.string.text_orders));
        // Colours the characters at indices 3 and 4 (end 5 is exclusive) with the accent colour.
        // The string resource must therefore be at least five characters long, or setSpan throws.
        spanTextOrders.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TvNewPresaleTitle1.setText(spanTextOrders);
        Spannable spanTextYou_like = new SpannableString(getString(R.string.text_you_like));
        spanTextYou_like.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYouLikeTitle1.setText(spanTextYou_like);
    }

    @Override
    public void init() {
        // The attribute row starts hidden, and nothing in this class shows it again.
        clAttribute.setVisibility(View.GONE);
        // loadData calls goodsAction, so loadData must not run before init has created it here.
        goodsAction = new GoodsActionImpl(getActivity());
        // The argument is not read by initBanner.
        initBanner("");
    }

    /**
     * Only attaches a page listener that converts the zero-based page to a one-based label, so
     * page 0 shows "1". The null check covers callbacks arriving after ButterKnife has unbound the
     * view.
     */
    private void initBanner(String data) {
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(tvPagerIndex != null){
                    tvPagerIndex.setText((position + 1) + "");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fills every section from the bean and may run many times, through a reload event or
     * loadData. Each list adapter is created and attached on the first call and fed new data with
     * updatalist afterwards. The bean's data, gallery and group_info must be non-null, because
     * their getters are dereferenced without checks.
     */
    public void fillViews(final GoodsInfoBean goodsInfoBean) {
        MgoodsInfoBean = goodsInfoBean;
        if (goodDetailPagerAdapter == null) {
            goodDetailPagerAdapter = new GoodDetailPagerAdapter(getActivity(), goodsInfoBean.getData().getGoods_gallery(), true);
            viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);
            // Pager setup happens only once: zoom-out transformer, auto-advance every 4000 ms, and
            // cycling so the last image wraps to the first.
            viewpagerGoodsImg.setPageTransformer(true, new ZoomOutPageTransformer(), 0);
            viewpagerGoodsImg.setInterval(4000);
            viewpagerGoodsImg.startAutoScroll();
            viewpagerGoodsImg.setCycle(true);
        } else {
            goodDetailPagerAdapter.updatalist(goodsInfoBean.getData().getGoods_gallery());
        }

        // Resets the index label to the first image, and the size label shows the gallery count,
        // for example "1" and "5" for five images.
        tvPagerIndex.setText("1");
        tvPagerSize.setText(goodsInfoBean.getData().getGoods_gallery().size() + "");
        // The description HTML is passed through WebViewUtil.getNewContent and loaded as UTF-8
        // text/html.
        mWiWebview.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");
        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
        goodsCounts.setText(getString(R.string.goods_counts) + goodsInfoBean.getData().getGoods_number());
        tvGoodsSales.setText("销量：" + goodsInfoBean.getData().getSelled_count());
        // The group label is the localised prefix, a colon and join_num, for example
        // "<t_grouped>:12". The price shown is the group price, not the normal shop price.
        tvGrouped.setText(getString(R.string.t_grouped) + ":" + goodsInfoBean.getData().getGroup_info().getJoin_num());
        tvMarketPrice.setText(goodsInfoBean.getData().getFormat_market_price());
        tvGoodsPrice.setText(goodsInfoBean.getData().getGroup_info().getFormat_group_price());
        MyUtil.setTextLine(tvMarketPrice);
        TvActivityTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
        TvActivityTime.setText("活动时间：" + goodsInfoBean.getData().getGroup_info().getFormat_start_time() + "-" + goodsInfoBean.getData().getGroup_info().getFormat_end_time());
        // Nested scrolling is turned off so the comment list scrolls with the outer
        // StickyScrollView instead of by itself.
        if (goodsCommentAdapter == null) {
            goodsCommentAdapter = new GoodsCommentAdapter(getActivity(),
                    R.layout.item_comment, goodsInfoBean.getData().getComment());
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
            rvProductPageComment.setAdapter(goodsCommentAdapter);
            rvProductPageComment.setLayoutManager(linearLayoutManager);
            rvProductPageComment.setNestedScrollingEnabled(false);
        } else {
            goodsCommentAdapter.updatalist(goodsInfoBean.getData().getComment());
        }

        if (recommendAdapter == null) {
            recommendAdapter = new HomeGoodsAdapter(goodsInfoBean.getData().getRelative_goods(), getActivity(), R.layout.item_home_goods);
            rvRecommendGoods.setAdapter(recommendAdapter);
            // The listener is attached only when the adapter is first created. On later fills it
            // still reads recommendAdapter, which updatalist keeps current. A tap needs a network
            // connection, is dropped if it comes too fast after the previous one, and opens the
            // regular goods detail activity with the tapped item's goods_id.
            rvRecommendGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (SystemHelper.checkNewWork(getActivity())) {
                        if (MyUtil.isFastClick()) return;
                        Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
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

        // Shipping fee, comment count and supplier name are shown as raw strings from the bean,
        // for example "（8）" after the comments prefix.
        tvExpressPrice.setText("快递：" + goodsInfoBean.getData().getShipping_fee());
        tvCommentsCount.setText(getString(R.string.goods_comments) + "（" + goodsInfoBean.getData().getComment_count() + "）");
        tvShopName.setText(goodsInfoBean.getData().getSupplier_name());//店铺名称

        // Null supplier, null id or id "0" hides the shop card and its divider. Once hidden, this
        // method does not make them visible again on a later call. Otherwise Supplier_id is stored
        // for the shop and follow clicks even before the numeric check. Integer.valueOf throws on
        // a non-numeric id, and a negative id leaves the card showing its previous contents.
        SupplierBeanX supplier = goodsInfoBean.getData().getSupplier();
        if (supplier != null && supplier.getSupplier_id() != null && !supplier.getSupplier_id().equals("0")) {
            Supplier_id = supplier.getSupplier_id();
            if (Integer.valueOf(supplier.getSupplier_id()) > 0) {
                // is_guanzhu "1" means the user already follows the shop. Any other value,
                // including null, shows the follow prompt.
                if ("1".equals(supplier.getIs_guanzhu())) {
                    TvGoodsLikeShop.setText(R.string.is_follow);
                } else {
                    TvGoodsLikeShop.setText(R.string.follow_shop);
                }

                TvShopFollowPeople.setText(getString(R.string.follow_people_count) + ":" + supplier.getFensi());
                TvShopCommodity.setText(getString(R.string.text_commodity) + ":" + supplier.getSell_num());
                //描述相符
                TvGoodDescriptionNum.setText(supplier.getAvg_comment());
                TvGoodDescriptionHint2.setText(supplier.getAvg_comment_name());
                //服务质量
                TvSellerService.setText(supplier.getAvg_server());
                TvSellerServiceHint2.setText(supplier.getAvg_server_name());
                //物流服务
                TvLogisticsServices.setText(supplier.getAvg_shipping());
                TvLogisticsServicesHint2.setText(supplier.getAvg_shipping_name());

                String shop_logo = supplier.getShop_logo();
                GlideUtils.loadImageView(getActivity(), shop_logo, ivShopAvatar);
            }

        } else {
            layout_shop_Info.setVisibility(View.GONE);
            layout_shop_Info_line.setVisibility(View.GONE);
        }
        // The popup is created once and its property data replaced on every fill. Both branches
        // call setDatas, so the popup always reflects the latest bean.
        if (goodsParameterPopuWindow == null) {
            goodsParameterPopuWindow = new GoodsParameterPopuWindow(getActivity());
            goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
        } else {
            goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
        }

        // An empty value hides the points row. A value of "0" leaves the row's visibility as it
        // was, and any other value shows it as prefix, points and suffix, for example 20 giving
        // "<get>20<points>".
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGive_integral())) {
            if (!goodsInfoBean.getData().getGive_integral().equals("0")) {
                LlItemPromotion1.setVisibility(View.VISIBLE);
                tvPromotion1.setText(getString(R.string.test_ponts_get) + goodsInfoBean.getData().getGive_integral() + getString(R.string.test_points));
                tvPromotion1.setPadding(15, 5, 15, 5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            }
        } else {
            LlItemPromotion1.setVisibility(View.GONE);
        }
        //        促销活动
        if (goodsInfoBean.getData().getPromotion() != null && goodsInfoBean.getData().getPromotion().size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            for (int i = 0; i < goodsInfoBean.getData().getPromotion().size(); i++) {
                switch (i) {
                    case 0:
                        LlItemPromotion2.setVisibility(View.VISIBLE);
                        tvPromotion2.setPadding(15, 5, 15, 5);
                        tvPromotion2.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                        tvPromotion2.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
                        tvPromotionHit2.setText(goodsInfoBean.getData().getPromotion().get(0).getAct_type());
                        tvPromotion2.setText(goodsInfoBean.getData().getPromotion().get(0).getAct_name());
                        tvPromotion2.setPadding(15, 5, 15, 5);
                        tvPromotion2.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                        tvPromotion2.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
                        break;
                    case 1:
                        LlItemPromotion3.setVisibility(View.VISIBLE);
                        tvPromotion3.setPadding(15, 5, 15, 5);
                        tvPromotion3.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                        tvPromotion3.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));

                        tvPromotionHit3.setText(goodsInfoBean.getData().getPromotion().get(1).getAct_type());
                        tvPromotion3.setText(goodsInfoBean.getData().getPromotion().get(1).getAct_name());
                        tvPromotion3.setPadding(15, 5, 15, 5);
                        tvPromotion3.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                        tvPromotion3.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
                }
            }
        }
        //        团购记录
        if (goodsInfoBean.getData().getGroup_log() != null && goodsInfoBean.getData().getGroup_log().size() > 0) {
            mLLGroup.setVisibility(View.VISIBLE);
            mTvGroupLogCount.setText(goodsInfoBean.getData().getGroup_num() + "人在拼单");
            if (groupSubInfoFragmentAdapter == null) {
                groupSubInfoFragmentAdapter = new GroupSubInfoFragmentAdapter(getActivity(), R.layout.item_group_sub_info, goodsInfoBean.getData().getGroup_log());
                mRvGroupLogCount.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRvGroupLogCount.setAdapter(groupSubInfoFragmentAdapter);
            } else {
                groupSubInfoFragmentAdapter.updatalist(goodsInfoBean.getData().getGroup_log());
            }
        } else {
            mLLGroup.setVisibility(View.GONE);
        }

//        最多可购买
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getBuymax())) {
            if (!goodsInfoBean.getData().getBuymax().equals("0")) {
                LlItemPromotion4.setVisibility(View.VISIBLE);
                tvPromotionHit4.setText(getString(R.string.test_buymax_hint));
                tvPromotion4.setPadding(15, 5, 15, 5);
                tvPromotion4.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion4.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
                tvPromotion4.setText(getString(R.string.test_buymax1) + goodsInfoBean.getData().getBuymax() + getString(R.string.test_buymax2));
                tvPromotion4.setPadding(15, 5, 15, 5);
                tvPromotion4.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion4.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));
            }
        } else {
            LlItemPromotion4.setVisibility(View.GONE);
        }
        //        礼包商品（套餐）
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
        //获取滑动的高度,垂直滚动必须要加这个,他管锚点用的。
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
        // Row 0 shows the threshold text, for example a min_goods_amount of 99 giving
        // "<full>¥99<reduce>". Tapping the row opens the coupon dialog. JsonSyntaxException from
        // the bean's getters is caught and logged, leaving the row visible with whatever text it
        // had.
        if (goodsInfoBean.getData().getBonus() != null && !goodsInfoBean.getData().getBonus().equals("")) {
            LlItemPromotion0.setVisibility(View.VISIBLE);
            try {
                BonusBean bonusBean = goodsInfoBean.getData().getBonus();
                tvPromotion0.setText(getString(R.string.full)+"¥"+bonusBean.getMin_goods_amount()+getString(R.string.reduce));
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

    /**
     * Unbinding after super releases the bound views. recommendAdapter is cleared so the next fill
     * after the view is recreated builds a new adapter and click listener for the new grid.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        recommendAdapter = null;
    }

    /**
     * Sends the global user id and the three ids set through the setters, with defaults of "" when
     * unset, plus an empty final argument. Success casts the result to GoodsInfoBean and fills the
     * views. An error shows the message as a short toast.
     */
    @Override
    public void loadData() {
        String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, bargain_id, group_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {

                final GoodsInfoBean goodsInfoBean = (GoodsInfoBean) data;
                fillViews(goodsInfoBean);

            }

            @Override
            public void onError(String errMessage) {
                Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One handler for all ButterKnife click bindings, switching on the clicked view's id.
     */
    @OnClick({R.id.TvGoodsLikeShop, R.id.ll_go_shop, R.id.ll_like_shop, R.id.tv_choos_goods_parameter, R.id.cl_attribute, R.id.tv_comments_count,R.id.ll_item_promotion_0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item_promotion_0:
                // Reads the stored bean, so this click needs fillViews to have run at least once.
                ShowListOfOffers(MgoodsInfoBean.getData().getBonus());
                break;
            case R.id.tv_comments_count:
                // Asks the host activity to switch to its tab at index 2.
                mall_goodsDetailActivity.SelectPage(2);
                break;
            case R.id.cl_attribute:
                mall_goodsDetailActivity.chooseProductProperties(view, "0");
                break;
            case R.id.ll_go_shop://店铺详情
                // The shop id is nested in a Bundle stored under the extra "data", not put on the
                // intent directly. It is "0" when no supplier was loaded.
                Intent intent = new Intent(getActivity(), ShopPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", Supplier_id);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            case R.id.TvGoodsLikeShop:
                // Following needs a logged-in user. Otherwise a toast asks the user to log in and
                // no request is sent.
                if (!LoginUtil.isLogin(getActivity())) {
                    ToastUtil.showToast(getActivity(), getString(R.string.please_login));
                    return;
                }

                ShopApiAction shopApiAction = new ShopApiAction(getActivity());
                // On success the label flips based on its current text rather than the response:
                // showing the followed string switches it to the follow prompt, and anything else
                // switches it to followed. A non-empty message from the response is then shown as
                // a toast.
                shopApiAction.getSupplierGuanzhu(Supplier_id, BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String url, Object object) {
                        JsonMessageBean jsonBean = (JsonMessageBean) object;
                        if (getString(R.string.is_follow).equals(TvGoodsLikeShop.getText().toString().trim())) {
                            TvGoodsLikeShop.setText(R.string.follow_shop);
                        } else {
                            TvGoodsLikeShop.setText(R.string.is_follow);
                        }
                        if (jsonBean.getData() != null
                                && !jsonBean.getData().equals("")
                                && !TextUtils.isEmpty(jsonBean.getData().getMessage())) {
                            ToastUtil.showToast(getActivity(), jsonBean.getData().getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(getActivity(), error);
                    }

                    @Override
                    public void onFailure(int errCode, String failureMessage) {
                        ToastUtil.showToast(getActivity(), failureMessage);
                    }
                });

                break;
            case R.id.tv_choos_goods_parameter:
                // The popup does not exist before the first fill, so the click is ignored until
                // then. The window is dimmed to alpha 0.5 while the popup shows, and the dismiss
                // listener restores it to 1.
                if (goodsParameterPopuWindow == null) {
                    break;
                }
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
                goodsParameterPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                goodsParameterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1;
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
                break;
        }
    }

    /**
     * Puts the single bonus into the reused list and shows it in a bottom dialog. Back press and
     * outside touches are turned off, so the close text is the only way to dismiss it. A new
     * dialog and adapter are built on every call.
     */
    private void ShowListOfOffers(BonusBean bonusBeansList1) {
        if (bonusBeansList == null) {
            bonusBeansList = new ArrayList<>();
        }
        bonusBeansList.clear();
        bonusBeansList.add(bonusBeansList1);
        LayoutInflater factory = LayoutInflater.from(getActivity());
        //主要是用取xml中数据的
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_list_of_offers, null, false);
        final MainListItemDialog dialog = new MainListItemDialog(this.getActivity(), view, true, Gravity.BOTTOM, R.style.DialogBottomEnter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);

        GoodCouponRVAdapter goodCouponRVAdapter = new GoodCouponRVAdapter(getActivity(), R.layout.item_good_list_quan, bonusBeansList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setAdapter(goodCouponRVAdapter);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The three setters must be called before loadData, because it sends these values as they
     * stand and they default to empty strings.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setBargain_id(String bargain_id) {
        this.bargain_id = bargain_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
