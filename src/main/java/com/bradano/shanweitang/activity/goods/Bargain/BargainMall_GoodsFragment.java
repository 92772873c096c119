/*
 * Shows the detail page of a bargain goods item inside BargainMall_GoodsDetailActivity and handles
 * the taps on that page. The views are bound in onCreateView, then onViewCreated takes the host
 * activity and sets up the gallery page counter. The page stays empty until a caller passes a
 * GoodsInfoBean to fillViews. fillViews fills the gallery, prices, counters, comments,
 * recommendations, the shop block, the bargain countdown and the promotion rows. It also stores
 * the bean, the supplier id and a parameter popup, and the click handlers read these later. So
 * fillViews must run before any of those taps, or the handlers meet null fields or the default
 * supplier id "0".
 */
package com.bradano.shanweitang.activity.goods.Bargain;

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
import com.bradano.action.bean.BonusBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.SupplierBeanX;
import com.bradano.action.impl.ShopApiAction;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyTime;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.MyGridview;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.DiscountSuitActivity;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.adapter.GoodCouponRVAdapter;
import com.bradano.shanweitang.adapter.GoodDetailPagerAdapter;
import com.bradano.shanweitang.adapter.GoodsCommentAdapter;
import com.bradano.shanweitang.adapter.HomeGoodsAdapter;
import com.bradano.shanweitang.fragment.HomeFragment;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView2;
import com.bradano.shanweitang.weiget.GoodsParameterPopuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be BargainMall_GoodsDetailActivity, because onViewCreated casts getActivity() to
 * it and several clicks call back into it. Any other host fails with a ClassCastException.
 */
public class BargainMall_GoodsFragment extends BaseFragment {


    @BindView(R.id.iv_attribute)
    ImageView ivAttribute;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.cl_attribute)
    ConstraintLayout clAttribute;
    @BindView(R.id.goods_counts)
    TextView goodsCounts;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @BindView(R.id.viewpager_goods_img)
    ViewPager viewpagerGoodsImg;
    @BindView(R.id.tv_pager_index)
    TextView tvPagerIndex;
    @BindView(R.id.tv_pager_size)
    TextView tvPagerSize;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.tv_goods_comments)
    TextView tvGoodsComments;
    @BindView(R.id.floor1_top)
    LinearLayout floor1_top;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R.id.tv_goods_go_shop)
    TextView tvGoodsGoShop;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_peopleb_count)
    TextView tvPeoplebCount;
    @BindView(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;
    @BindView(R.id.rv_recommend_goods)
    MyGridview rvRecommendGoods;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private Unbinder unbinder;
    @BindView(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.TvShopFollowPeople)
    TextView TvShopFollowPeople;
    @BindView(R.id.TvShopCommodity)
    TextView TvShopCommodity;
    @BindView(R.id.TvGoodsLikeShop)
    TextView TvGoodsLikeShop;
    @BindView(R.id.layout_shop_Info)
    ConstraintLayout layout_shop_Info;
    @BindView(R.id.TvGoodDescriptionNum)
    TextView TvGoodDescriptionNum;
    @BindView(R.id.TvGoodDescriptionHint2)
    TextView TvGoodDescriptionHint2;
    @BindView(R.id.TvSellerService)
    TextView TvSellerService;
    @BindView(R.id.TvSellerServiceHint2)
    TextView TvSellerServiceHint2;
    @BindView(R.id.TvLogisticsServices)
    TextView TvLogisticsServices;
    @BindView(R.id.TvLogisticsServicesHint2)
    TextView TvLogisticsServicesHint2;
    @BindView(R.id.tv_peoplec_count)
    TextView tvPeoplecCount;
    @BindView(R.id.layout_shop_Info_line)
    View layout_shop_Info_line;
    @BindView(R.id.tv_choos_goods_parameter)
    TextView tv_choos_goods_parameter;
    @BindView(R.id.ll_like_shop)
    LinearLayout llLikeShop;
    @BindView(R.id.ll_go_shop)
    LinearLayout llGoShop;
    @BindView(R.id.ll_item_privce)
    LinearLayout llItemPrivce;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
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
    @BindView(R.id.tv_promotion_6)
    TextView tvPromotion6;
    @BindView(R.id.tv_promotion_hit0)
    TextView tvPromotionHit0;
    @BindView(R.id.tv_promotion_hit1)
    TextView tvPromotionHit1;
    @BindView(R.id.tv_promotion_hit2)
    TextView tvPromotionHit2;
    @BindView(R.id.tv_promotion_hit3)
    TextView tvPromotionHit3;
    @BindView(R.id.tv_promotion_hit4)
    TextView tvPromotionHit4;
    @BindView(R.id.tv_promotion_hit5)
    TextView tvPromotionHit5;
    @BindView(R.id.tv_promotion_hit6)
    TextView tvPromotionHit6;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.cv_endHint)
    CountDownView2 cvEndHint;
    @BindView(R.id.tv_bra_action_hit)
    TextView tvbraactionhit;
    @BindView(R.id.tv_bra_p)
    TextView tvbrap;
    @BindView(R.id.tv_bra_p2)
    TextView tvbrap2;
    /**
     * The bean from the last fillViews call. The coupon-row click reads its bonus, so it is null
     * until fillViews has run.
     */
    private GoodsInfoBean MgoodsInfoBean;
    /**
     * Built lazily the first time the coupon dialog opens, holding the bonus at that moment. Later
     * openings reuse the same list and do not re-read the bonus.
     */
    private List<BonusBean> bonusBeansList;
    /**
     * Recreated on every fillViews call with that goods item's properties. The product-parameter
     * click shows whichever instance was built last.
     */
    private GoodsParameterPopuWindow goodsParameterPopuWindow;

    /**
     * Stays "0" unless fillViews finds a supplier whose id is non-null and not "0". The follow
     * request and the shop-page intent both send this value.
     */
    private String Supplier_id = "0";
    @BindView(R.id.TvYouLikeTitle1)
    TextView mTvYouLikeTitle1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载自己的Fragment布局
        View view = inflater.inflate(R.layout.fm_bar_mall_goods, container, false);
        // Binding has to happen here, before onViewCreated, because init() and the span code below
        // use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private GoodsCommentAdapter goodsCommentAdapter;
    private HomeGoodsAdapter recommendAdapter;
    private BargainMall_GoodsDetailActivity mall_goodsDetailActivity;
    private GoodDetailPagerAdapter goodDetailPagerAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the attribute and "more comments" clicks can call chooseProductProperties and
        // SelectPage on the host.
        mall_goodsDetailActivity = (BargainMall_GoodsDetailActivity) getActivity();
        init();
        SpannableString spannableString = new SpannableString(getString(R.string.text_you_like));
        // Colours the characters at indices 3 and 4 (end index 5 is exclusive) of the
        // text_you_like string with colorAccent. If that string is shorter than 5 characters,
        // setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYouLikeTitle1.setText(spannableString);
    }

    /**
     * Left empty: this fragment loads nothing itself and gets its data only through fillViews.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        initBanner("");
    }

    /**
     * Only registers the page listener. The gallery adapter is attached later in fillViews, so the
     * listener is ready before any page can be selected.
     */
    private void initBanner(String s) {
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // After onDestroyView the bound fields are null, so the check stops a late page
                // event from crashing. Pages are zero-based: i = 2 gives 2 + 1 = 3 first, then
                // string concatenation gives "3".
                if (tvPagerIndex != null)
                    tvPagerIndex.setText(i + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 商品信息
     *
     * @param goodsInfoBean
     */
    public void fillViews(GoodsInfoBean goodsInfoBean) {
        // Stored so the coupon-row click can reach the bonus after this method returns.
        MgoodsInfoBean = goodsInfoBean;
        //加载图片
        goodDetailPagerAdapter = new GoodDetailPagerAdapter(getActivity(),
                goodsInfoBean.getData().getGoods_gallery(), true);
        viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);


        // The counter is reset to "1" for the new adapter's first page. The size is the gallery
        // count, so 4 images show "1" and "4".
        tvPagerIndex.setText("1");
        tvPagerSize.setText(goodsInfoBean.getData().getGoods_gallery().size() + "");
        // The transformer's first argument is false, so pages are drawn in normal order while
        // HomeFragment.ScaleTransformer scales them.
        viewpagerGoodsImg.setPageTransformer(false, new HomeFragment.ScaleTransformer());


        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
        // Each counter is a localized label plus the raw server value. For example, a goods_number
        // of 12 appears straight after the goods_counts text.
        goodsCounts.setText(getString(R.string.goods_counts) + goodsInfoBean.getData().getGoods_number());
        tvGoodsSales.setText(getString(R.string.test_goods_sales) + goodsInfoBean.getData().getSelled_count());//已售
        tvGoodsPrice.setText(goodsInfoBean.getData().getFormat_shop_price());
        tvMarketPrice.setText(goodsInfoBean.getData().getFormat_market_price());
        MyUtil.setTextLine(tvMarketPrice);
        tvExpressPrice.setText(goodsInfoBean.getData().getShipping_str());
        tvGoodsComments.setText(getString(R.string.test_comment) + goodsInfoBean.getData().getComment_count());


        // The comment count is wrapped in full-width brackets, e.g. the goods_comments label
        // followed by （8） for 8 comments.
        tvCommentsCount.setText(getString(R.string.goods_comments) + "（" + goodsInfoBean.getData().getComment_count() + "）");
        // The three bargain counters need getBargain_info() to be non-null for every bean,
        // including beans whose is_bargain is not "1".
        tvPeopleCount.setText(goodsInfoBean.getData().getBargain_info().getGuanzhu_num());
        tvPeoplebCount.setText(goodsInfoBean.getData().getBargain_info().getBargain_num());
        tvPeoplecCount.setText(goodsInfoBean.getData().getBargain_info().getJoin_num());


        //商品评论
        goodsCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, goodsInfoBean.getData().getComment());
        LinearLayoutManager goodsCommentLinearLayoutManager = new LinearLayoutManager(getActivity());
        rvProductPageComment.setAdapter(goodsCommentAdapter);
        rvProductPageComment.setLayoutManager(goodsCommentLinearLayoutManager);
        // With nested scrolling off, the comment list moves with the enclosing ScrollView instead
        // of scrolling on its own.
        rvProductPageComment.setNestedScrollingEnabled(false);
            //为你推荐
            recommendAdapter = new HomeGoodsAdapter(goodsInfoBean.getData().getRelative_goods(), getActivity(), R.layout.item_home_goods);
            rvRecommendGoods.setAdapter(recommendAdapter);
            rvRecommendGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    // Order of checks: no network shows a toast; a rapid repeat tap is dropped;
                    // otherwise the ordinary Mall_GoodsDetailActivity opens with the tapped item's
                    // goods_id.
                    if (SystemHelper.checkNewWork(getActivity())) {

                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goods_id", recommendAdapter.getItem(pos).getGoods_id());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));
                    }

                }
            });
        SupplierBeanX supplier = goodsInfoBean.getData().getSupplier();
        // The shop block is filled only for a present, non-"0" supplier id. Otherwise the block
        // and its divider are hidden. The id is stored before the > 0 test, so an id like "-1" is
        // kept but leaves the block visible with its layout defaults.
        if (supplier != null && supplier.getSupplier_id() != null && !supplier.getSupplier_id().equals("0")) {
            Supplier_id = supplier.getSupplier_id();
            // Integer.valueOf throws NumberFormatException if the server sends a non-numeric
            // supplier id.
            if (Integer.valueOf(supplier.getSupplier_id()) > 0) {
                // The follow label is set from is_guanzhu. The follow click later compares this
                // label's text with is_follow to decide which label to switch to.
                if ("1".equals(supplier.getIs_guanzhu())) {
                    TvGoodsLikeShop.setText(R.string.is_follow);
                } else {
                    TvGoodsLikeShop.setText(R.string.follow_shop);
                }
                TvShopFollowPeople.setText(getString(R.string.follow_people_count) + ":" + supplier.getFensi());
                TvShopCommodity.setText(getString(R.string.text_commodity) + ":" + supplier.getSell_num());
                TvGoodDescriptionNum.setText(supplier.getAvg_comment());
                TvGoodDescriptionHint2.setText(supplier.getAvg_comment_name());
                TvSellerService.setText(supplier.getAvg_server());
                TvSellerServiceHint2.setText(supplier.getAvg_server_name());
                TvLogisticsServices.setText(supplier.getAvg_shipping());
                TvLogisticsServicesHint2.setText(supplier.getAvg_shipping_name());

                String url = supplier.getShop_logo();
                GlideUtils.loadImageView(getActivity(), url, ivShopAvatar);

            }
        } else {
            layout_shop_Info.setVisibility(View.GONE);
            layout_shop_Info_line.setVisibility(View.GONE);
        }
         // Built for every call, so a repeated fillViews replaces the popup with one holding the
         // new properties.
         goodsParameterPopuWindow = new GoodsParameterPopuWindow(getActivity());
        goodsParameterPopuWindow.setDatas(goodsInfoBean.getData()
                .getProperties_pro());
        //到计时器 参数赋值
        if (goodsInfoBean.getData().getIs_bargain().equals("1")) {
            llItemPrivce.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);

            tvbrap.setText(goodsInfoBean.getData().getBargain_info().getFormat_low_price() + "");
            tvbrap2.setText(goodsInfoBean.getData().getBargain_info().getFormat_shop_price() + "");
            tvbraactionhit.setText("距离结束:");

            //开始计时
            //得到当前时间 ,结束时间
            long time1 = MyTime.getTime();
            final String format_end_time = goodsInfoBean.getData().getBargain_info().getFormat_end_time();
            long realyEndTime = MyTime.getTimeDifference(time1, format_end_time);
            cvEndHint.setLeftTime(realyEndTime);
            cvEndHint.start();
        }

        // Three cases: null or empty hides the points row; "0" leaves it as the layout set it; any
        // other value shows it as label, value and unit, e.g. "50" between test_ponts_get and
        // test_points.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGive_integral())) {
            if (!goodsInfoBean.getData().getGive_integral().equals("0")) {
                LlItemPromotion1.setVisibility(View.VISIBLE);
                tvPromotion1.setText(getString(R.string.test_ponts_get)
                        + goodsInfoBean.getData().getGive_integral()
                        + getString(R.string.test_points));
                tvPromotion1.setPadding(15, 5, 15, 5);
                tvPromotion1.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_c0));
                tvPromotion1.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_integral_bg));

            }
        } else {
            LlItemPromotion1.setVisibility(View.GONE);
        }

        // Only indices 0 and 1 have rows (rows 2 and 3). A list of five promotions fills those two
        // rows and shows nothing for the other three. A null or empty list leaves llPromotion as
        // the layout set it.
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
        // Same three-way rule as the points row. A nonzero limit such as "3" is shown between
        // test_buymax1 and test_buymax2.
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
        // A non-empty package list shows the package row. Tapping it opens DiscountSuitActivity
        // with the goods id under the key "good_id".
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

        // A non-null bonus shows row 0 as the full label, "¥", the minimum goods amount and the
        // reduce label. For example, a minimum of 100 shows "¥100" between the two labels.
        if (goodsInfoBean.getData().getBonus() != null && !goodsInfoBean.getData().getBonus().equals("")) {

            LlItemPromotion0.setVisibility(View.VISIBLE);
            try {
                BonusBean bonus = goodsInfoBean.getData().getBonus();
                tvPromotion0.setText(getString(R.string.full) + "¥" + bonus.getMin_goods_amount() + getString(R.string.reduce));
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
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields. Any code that runs later, such as a delayed
        // listener, must check those fields for null before using them.
        unbinder.unbind();
        recommendAdapter = null;
        TvGoodsLikeShop = null;
    }

    /**
     * One handler for five view ids, dispatched on the clicked view's id. The shop-page row has
     * its own handler below.
     */
    @OnClick({R.id.ll_item_promotion_0, R.id.TvGoodsLikeShop, R.id.cl_attribute, R.id.tv_comments_count, R.id.tv_choos_goods_parameter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.TvGoodsLikeShop:
                // Following a shop needs a logged-in user; without one only a toast is shown.
                if (!LoginUtil.isLogin(getActivity())) {
                    ToastUtil.showToast(getActivity(), getString(R.string.please_login));
                    return;
                }
                ShopApiAction shopApiAction = new ShopApiAction(getActivity());
                // Sends the current Supplier_id with the logged-in user id. On success the label
                // flips based on its own current text rather than on a value read from the reply.
                // Any non-empty message in the reply is shown as a toast.
                shopApiAction.getSupplierGuanzhu(Supplier_id, BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String data, Object objectData) {
                        JsonMessageBean messageBean = (JsonMessageBean) objectData;

                        if (getString(R.string.is_follow).equals(TvGoodsLikeShop.getText().toString().trim())) {
                            TvGoodsLikeShop.setText(R.string.follow_shop);
                        } else {
                            TvGoodsLikeShop.setText(R.string.is_follow);
                        }
                        if (messageBean.getData() != null && !messageBean.getData().equals("")) {
                            if (!TextUtils.isEmpty(messageBean.getData().getMessage())) {
                                ToastUtil.showToast(getActivity(), messageBean.getData().getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // Error and failure callbacks only show the given message and leave the
                        // follow label unchanged.
                        ToastUtil.showToast(getActivity(), msg);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        ToastUtil.showToast(getActivity(), strMsg);
                    }
                });
                break;
            case R.id.cl_attribute:
                // Property selection is handled by the host activity, which receives the tapped
                // view and "0".
                mall_goodsDetailActivity.chooseProductProperties(view, "0");
                break;
            case R.id.ll_item_promotion_0:
                // Reads the bonus from the bean stored by fillViews, so this tap needs fillViews
                // to have run first.
                ShowListOfOffers(MgoodsInfoBean.getData().getBonus());

                break;
            case R.id.tv_choos_goods_parameter: //产品参数

                // The host window is dimmed to alpha 0.5 while the parameter popup is open. The
                // dismiss listener sets alpha back to 1.0, so closing the popup always brings the
                // window back to full opacity.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                //重新赋值窗口属性
                getActivity().getWindow().setAttributes(lp);
                goodsParameterPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is set right after showAtLocation. It is replaced on every tap, so
                // only one restore runs per dismissal.
                goodsParameterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.f;
                        //重新赋值窗口属性
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
                break;
            case R.id.tv_comments_count://更多 评论
                // Switches the host activity to its page index 2 for the full comment list.
                mall_goodsDetailActivity.SelectPage(2);
                break;


        }
    }

    /**
     * Builds and shows a new bottom dialog on every call, listing the coupons in bonusBeansList
     * through GoodCouponRVAdapter.
     */
    private void ShowListOfOffers(BonusBean bonus) {

        // The list is created and filled only once. Later calls ignore the bonus argument and show
        // the list built the first time.
        if (bonusBeansList == null) {
            bonusBeansList = new ArrayList<BonusBean>();
            bonusBeansList.add(bonus);
        }
        //优惠列表
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_of_offers, null, false);

        MainListItemDialog listItemDialog = new MainListItemDialog(getActivity(), view, true, Gravity.BOTTOM, R.style.DialogBottomEnter);
        // Back presses and outside touches cannot close this dialog. The close text view wired
        // below is the way this code gives to dismiss it.
        listItemDialog.setCancelable(false);
        listItemDialog.setCanceledOnTouchOutside(false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        GoodCouponRVAdapter GCRVA = new GoodCouponRVAdapter(getActivity(), R.layout.item_good_list_quan, bonusBeansList);
        LinearLayoutManager goodsCommentLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setAdapter(GCRVA);
        rv.setLayoutManager(goodsCommentLinearLayoutManager);
        // As with the comment list, nested scrolling is turned off for the coupon list inside the
        // dialog.
        rv.setNestedScrollingEnabled(false);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listItemDialog.dismiss();
            }
        });
        listItemDialog.show();

    }

    @OnClick(R.id.ll_go_shop)
    public void onLlGoShopClicked() {
        // Opens the shop page with shop_id inside a nested Bundle under the extra "data", not as a
        // flat extra. Before fillViews, or when there is no supplier, the shop_id sent is "0".
        Intent intent = new Intent(getActivity(), ShopPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", Supplier_id);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

}
