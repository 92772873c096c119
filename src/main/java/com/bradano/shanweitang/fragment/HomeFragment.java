/*
 * Fills the home screen from three independent requests: a banner ad list into a ViewPager, a
 * floors response split across four product lists, and page one of bargain goods into a fifth
 * list. onCreateView binds the views, init attaches adapters holding empty lists, and loadData
 * then starts the requests; each callback hands its list to fillFloor, which shows or hides that
 * floor's container. One click handler routes floor images, "more" labels and containers to the
 * matching list screen. onDestroyView stops the seckill countdown, cancels requests tagged with
 * this class's simple name, and unbinds the views.
 */
package com.bradano.shanweitang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.Home;
import com.bradano.action.bean.TypesBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.IndexActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyTime;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.bradano.common.weiget.viewpagerindicator.VPICirclePageIndicator;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainGoodsListActivity;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.goods.SearchProductActivity;
import com.bradano.shanweitang.activity.goods.Spike.SpikeGoodsListActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.MyMessageActivity2;
import com.bradano.shanweitang.adapter.GroupHomeGoodsAdapter;
import com.bradano.shanweitang.adapter.HomeNewProductGoodsListAdapter;
import com.bradano.shanweitang.adapter.HomePackageGoodsListAdapter;
import com.bradano.shanweitang.adapter.HomePresaleGoodsListAdapter;
import com.bradano.shanweitang.adapter.HomeSeckillGoodsListAdapter;
import com.bradano.shanweitang.adapter.HomeTypesAdapter;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Item: 首页
 * 轮播广告(index/ad)，功能入口，楼层(index/all)：新品预售、限时秒杀、新品推荐、优惠套餐，以及砍价楼层(bargain/query)；
 * 下拉或收到 "hf_refresh" 时重新加载
 */
public class HomeFragment extends BaseFragment {
    /**
     * 首页轮播图的广告位
     */
    private static final String BANNER_POSITION_ID = "1";

    @BindView(R.id.img_home_logo)
    ImageView imgHomeLogo;
    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @BindView(R.id.home_search_tv_title)
    TextView homeSearchTvTitle;
    @BindView(R.id.home_search_tv_layout)
    RelativeLayout homeSearchTvLayout;
    @BindView(R.id.layout_home_message)
    RelativeLayout layout_home_message;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.home_viewpager)
    AutoScrollViewPager homeViewpager;
    @BindView(R.id.home_indicator)
    VPICirclePageIndicator homeIndicator;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.types_recyclerview)
    RecyclerView typesRecyclerview;
    @BindView(R.id.home_listview)
    RecyclerView homeListview;
    @BindView(R.id.rv_goods_ad2)
    RecyclerView rv_goods_ad2;
    @BindView(R.id.ll_ad1)
    LinearLayout ll_ad1;
    @BindView(R.id.rv_goods_ad1)
    RecyclerView rv_goods_ad1;
    @BindView(R.id.RVNewPresaleList)
    RecyclerView RVNewPresaleList;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.tv_message_num)
    TextView tv_message_num;
    @BindView(R.id.NewPresaleADImg)
    ImageView NewPresaleADImg;
    @BindView(R.id.TvNewPresaleTitle1)
    TextView TvNewPresaleTitle1;
    @BindView(R.id.TvNewPresaleMore)
    TextView TvNewPresaleMore;
    @BindView(R.id.TvLimitedSpikeTitle1)
    TextView TvLimitedSpikeTitle1;
    @BindView(R.id.TvLimitedSpikeMore)
    TextView TvLimitedSpikeMore;
    @BindView(R.id.LimitedSpikeADImg)
    ImageView LimitedSpikeADImg;
    @BindView(R.id.RVLimitedSpikeList)
    RecyclerView RVLimitedSpikeList;
    @BindView(R.id.RecommendADImg)
    ImageView RecommendADImg;
    @BindView(R.id.RVRecommendList)
    RecyclerView RVRecommendList;
    @BindView(R.id.TvRecommendTitle1)
    TextView TvRecommendTitle1;
    @BindView(R.id.TvRecommendMore)
    TextView TvRecommendMore;
    @BindView(R.id.PackageADImg)
    ImageView PackageADImg;
    @BindView(R.id.RVPackageList)
    RecyclerView RVPackageList;
    @BindView(R.id.TvPackageTitle1)
    TextView TvPackageTitle1;
    @BindView(R.id.TvPackageMore)
    TextView TvPackageMore;
    @BindView(R.id.GroupADImg)
    ImageView GroupADImg;
    @BindView(R.id.RVGroupList)
    RecyclerView RVGroupList;
    @BindView(R.id.TvGroupTitle1)
    TextView TvGroupTitle1;
    @BindView(R.id.TvGroupMore)
    TextView TvGroupMore;
    /**
     * Seckill countdown, set and started in loadFloors only while the seckill floor is visible,
     * and stopped in onDestroyView before the views are unbound.
     */
    @BindView(R.id.TvEndHint)
    CountDownView TvEndHint;
    /**
     * Floor containers: fillFloor toggles their visibility, and each is also a click target in
     * onViewClicked that opens that floor's full list.
     */
    @BindView(R.id.LLimitedSpikeList)
    LinearLayout mLLimitedSpikeList;
    @BindView(R.id.LLGroupList)
    LinearLayout mLLGroupList;
    @BindView(R.id.LLPackageList)
    LinearLayout mLLPackageList;
    @BindView(R.id.LLRecommendList)
    LinearLayout mLLRecommendList;
    @BindView(R.id.LLNewPresaleList)
    LinearLayout mLLNewPresaleList;
    /**
     * Hint shown when the floors request reports an error, and hidden again on the next success.
     */
    @BindView(R.id.tv_data_hit)
    TextView tv_data_hit;
    @BindView(R.id.sv_view)
    NestedScrollView sv_view;

    private Unbinder unbinder;
    /**
     * Created in init, so loadData must not run before init.
     */
    private IndexActionImpl indexAction;
    private BannerAdapter bannerAdapter;
    private HomePresaleGoodsListAdapter presaleAdapter;
    private HomeSeckillGoodsListAdapter seckillAdapter;
    private HomeNewProductGoodsListAdapter newProductAdapter;
    private HomePackageGoodsListAdapter packageAdapter;
    /**
     * The floor adapters are created once with empty lists; later responses reach them only
     * through fillFloor.
     */
    private GroupHomeGoodsAdapter groupAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home, container, false);
        // Binding must come before init, which reads the bound views, and init must come before
        // loadData, whose callbacks use the adapters and the indexAction that init creates.
        unbinder = ButterKnife.bind(this, view);
        init();
        loadData();
        return view;
    }

    @Override
    public void init() {
        indexAction = new IndexActionImpl(getActivity());

        //轮播图
        bannerAdapter = new BannerAdapter();
        homeViewpager.setAdapter(bannerAdapter);
        homeIndicator.setViewPager(homeViewpager);
        // Auto scroll starts while the adapter still has zero pages; pages appear once loadBanner
        // calls setBanners.
        homeViewpager.startAutoScroll();

        //功能入口
        typesRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), TYPE_NAMES.length));
        // With nested scrolling off, these lists scroll with the outer NestedScrollView instead of
        // on their own; initFloorList does the same for every floor list.
        typesRecyclerview.setNestedScrollingEnabled(false);
        typesRecyclerview.setAdapter(new HomeTypesAdapter(getActivity(), R.layout.item_home_types, homeTypes()));

        //楼层
        presaleAdapter = new HomePresaleGoodsListAdapter(getActivity(), R.layout.item_home_goods,
                new ArrayList<Home.DataBean.FloorsBean.PresaleBean.ListBeanXXX>());
        initFloorList(RVNewPresaleList, presaleAdapter, new GridLayoutManager(getActivity(), 2));
        seckillAdapter = new HomeSeckillGoodsListAdapter(getActivity(), R.layout.item_home_goods,
                new ArrayList<Home.DataBean.FloorsBean.SeckillBean.GoodsListBean>());
        initFloorList(RVLimitedSpikeList, seckillAdapter, new GridLayoutManager(getActivity(), 2));
        newProductAdapter = new HomeNewProductGoodsListAdapter(getActivity(), R.layout.item_home_goods,
                new ArrayList<Home.DataBean.FloorsBean.NewProductBean.ListBeanXX>());
        initFloorList(RVRecommendList, newProductAdapter, new GridLayoutManager(getActivity(), 2));
        packageAdapter = new HomePackageGoodsListAdapter(getActivity(), R.layout.item_home_goods,
                new ArrayList<Home.DataBean.FloorsBean.PackageBean.ListBeanX>());
        initFloorList(RVPackageList, packageAdapter, new GridLayoutManager(getActivity(), 2));
        // The bargain floor uses a vertical linear list and the bargain item layout, while the
        // other four floors use a two-column grid of item_home_goods.
        groupAdapter = new GroupHomeGoodsAdapter(getActivity(), R.layout.item_bargain_list, new ArrayList<GoodsBean>());
        initFloorList(RVGroupList, groupAdapter, new LinearLayoutManager(getActivity()));

        //下拉刷新
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns all three requests, but only the floors callback turns
                // the refresh spinner off.
                loadData();
            }
        });
    }

    /**
     * 功能入口的名称和图标，顺序即 HomeTypesAdapter 打开的页面：全部商品、砍价、拼团、虚拟商品、领券中心、文章
     */
    private static final int[] TYPE_NAMES = {R.string.all_products, R.string.home_group, R.string.home_type_group,
            R.string.home_type_virtual, R.string.coupon_collection_center, R.string.article};
    /**
     * TYPE_ICONS is read with the same index as TYPE_NAMES, so both arrays must keep the same
     * length and order. The grid's span count is TYPE_NAMES.length, which puts all six entries in
     * one row.
     */
    private static final int[] TYPE_ICONS = {R.mipmap.ic_home_type_goods, R.mipmap.ic_home_type_bargain, R.mipmap.ic_home_type_group,
            R.mipmap.ic_home_type_virtual, R.mipmap.ic_item_my_quans, R.mipmap.ic_home_type_article};

    private List<TypesBean> homeTypes() {
        List<TypesBean> types = new ArrayList<>();
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            TypesBean type = new TypesBean();
            type.setTypeName(getString(TYPE_NAMES[i]));
            type.setIcon_src(TYPE_ICONS[i]);
            types.add(type);
        }
        return types;
    }

    /**
     * Shared setup for each floor list: the layout manager, no nested scrolling, and then the
     * adapter.
     */
    private void initFloorList(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The three requests run independently, so their callbacks can arrive in any order, and a
        // failure in one leaves the other floors untouched.
        loadBanner();
        loadFloors();
        loadGroupFloor();
    }

    /**
     * 轮播图 act=index/ad
     */
    private void loadBanner() {
        // Errors and failures are ignored here, so the banners shown before stay in place.
        indexAction.getIndexAd(BANNER_POSITION_ID, new IActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                List<BannerBean> banners = (List<BannerBean>) data;
                bannerAdapter.setBanners(banners);
                // An empty list hides the whole banner area, for example after a refresh returns
                // no ads.
                bannerLayout.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 楼层 act=index/all
     */
    private void loadFloors() {
        // Passes the current user id and this class's simple name; onDestroyView passes that same
        // name to cancelPendingRequests.
        indexAction.getHome(BaseApplication.user_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The pull-to-refresh spinner is stopped on both success and error.
                swipeContainer.setRefreshing(false);
                Home home = (Home) data;
                Home.DataBean.FloorsBean floors = home.getData().getFloors();
                tv_data_hit.setVisibility(View.GONE);

                Home.DataBean.FloorsBean.PresaleBean presale = floors.getPresale();
                // A missing floor bean becomes a null list, which fillFloor treats like an empty
                // one, so the floor is hidden.
                fillFloor(mLLNewPresaleList, presaleAdapter, presale == null ? null : presale.getList());

                Home.DataBean.FloorsBean.SeckillBean seckill = floors.getSeckill();
                fillFloor(mLLimitedSpikeList, seckillAdapter, seckill == null ? null : seckill.getGoods_list());
                // The container is visible only if fillFloor got a non-empty goods list, and that
                // needs seckill to be non-null, so seckill can be dereferenced inside this block.
                if (mLLimitedSpikeList.getVisibility() == View.VISIBLE) {
                    // The time left comes from MyTime as the difference between now and the
                    // seckill's formatted end time; start then begins ticking.
                    TvEndHint.setLeftTime(MyTime.getTimeDifference(MyTime.getTime(), seckill.getFormat_end_time()));
                    TvEndHint.start();
                }

                Home.DataBean.FloorsBean.NewProductBean newProduct = floors.getNew_product();
                fillFloor(mLLRecommendList, newProductAdapter, newProduct == null ? null : newProduct.getList());

                Home.DataBean.FloorsBean.PackageBean packageBean = floors.getPackageX();
                fillFloor(mLLPackageList, packageAdapter, packageBean == null ? null : packageBean.getList());
            }

            @Override
            public void onError(String message) {
                swipeContainer.setRefreshing(false);
                // Shows the data hint and a toast with the message; the floors keep whatever they
                // showed before.
                tv_data_hit.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    /**
     * 砍价楼层 act=bargain/query 第1页（GroupHomeGoodsAdapter 显示砍价商品，点击进入砍价详情）
     */
    private void loadGroupFloor() {
        new GoodsActionImpl(getActivity()).getBarginList("-1", "1", "", "", "", "")
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String code, Object data) {
                        GoodsListBean goodsListBean = (GoodsListBean) data;
                        // Bargain goods follow the same fillFloor rule, so an empty page hides the
                        // floor.
                        fillFloor(mLLGroupList, groupAdapter, goodsListBean.getData().getList());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure or error the bargain floor is hidden, unlike the other
                        // floors, which keep their last content.
                        mLLGroupList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        mLLGroupList.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 有商品时显示楼层并刷新列表，否则隐藏楼层
     */
    private <T> void fillFloor(LinearLayout floor, PullRecylerBaseAdapter<T> adapter, List<T> list) {
        // Null and empty are treated alike. With list = null or [], the floor is hidden and the
        // adapter is left as it was; with two items, the floor is shown and updatalist receives
        // them.
        if (list == null || list.isEmpty()) {
            floor.setVisibility(View.GONE);
        } else {
            floor.setVisibility(View.VISIBLE);
            adapter.updatalist(list);
        }
    }

    @OnClick({R.id.img_home_logo, R.id.home_search_tv_layout, R.id.layout_home_message,
            R.id.NewPresaleADImg, R.id.TvNewPresaleMore, R.id.LLNewPresaleList,
            R.id.TvLimitedSpikeMore, R.id.LLimitedSpikeList,
            R.id.RecommendADImg, R.id.TvRecommendMore, R.id.LLRecommendList,
            R.id.PackageADImg, R.id.TvPackageMore, R.id.LLPackageList,
            R.id.GroupADImg, R.id.TvGroupMore, R.id.LLGroupList})
    public void onViewClicked(View v) {
        // One intent is filled in per case and started after the switch; cases that return start
        // nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_home_logo:
                //logo 没有跳转
                return;
//            搜索
            case R.id.home_search_tv_layout:
                intent.setClass(getActivity(), SearchProductActivity.class);
                break;
//            消息
            case R.id.layout_home_message:
                // When the user is not logged in, the login screen opens with a callback that
                // starts the message screen afterwards, and the return skips the startActivity
                // below.
                if (!LoginUtil.isLogin(getActivity())) {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MyMessageActivity2.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }
                intent.setClass(getActivity(), MyMessageActivity2.class);
                break;
//            新品预售
            case R.id.NewPresaleADImg:
            case R.id.TvNewPresaleMore:
            case R.id.LLNewPresaleList:
                intent.setClass(getActivity(), AdvanceSaleMallGoodsListActivity.class);
                // Every list screen opened from here gets tag_class set to "RedEnvelope". The
                // presale, new product, package and bargain cases also set ListType, and the new
                // product case adds Filter "is_new".
                intent.putExtra("ListType", AdvanceSaleMallGoodsListActivity.TYPE_PRESALEMALL);
                intent.putExtra("tag_class", "RedEnvelope");
                break;
//            限时秒杀
            case R.id.TvLimitedSpikeMore:
            case R.id.LLimitedSpikeList:
                intent.setClass(getActivity(), SpikeGoodsListActivity.class);
                intent.putExtra("tag_class", "RedEnvelope");
                break;
//            新品推荐
            case R.id.RecommendADImg:
            case R.id.TvRecommendMore:
            case R.id.LLRecommendList:
                intent.setClass(getActivity(), GoodsListActivity.class);
                intent.putExtra("ListType", GoodsListActivity.TYPE_GOODS);
                intent.putExtra("Filter", "is_new");
                intent.putExtra("tag_class", "RedEnvelope");
                break;
//            优惠套餐
            case R.id.PackageADImg:
            case R.id.TvPackageMore:
            case R.id.LLPackageList:
                intent.setClass(getActivity(), GoodsListActivity.class);
                intent.putExtra("ListType", GoodsListActivity.TYPE_GOODS);
                intent.putExtra("tag_class", "RedEnvelope");
                break;
//            砍价
            case R.id.GroupADImg:
            case R.id.TvGroupMore:
            case R.id.LLGroupList:
                intent.setClass(getActivity(), BargainGoodsListActivity.class);
                intent.putExtra("ListType", BargainGoodsListActivity.TYPE_BARGAIN);
                intent.putExtra("tag_class", "RedEnvelope");
                break;
            // Ids not listed in the cases start nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * MAIN thread mode delivers events on the main thread, so this handler may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            // Event codes other than the two below are ignored.
            switch (event.getScode()) {
                //从首页打开的界面关闭后刷新首页
                case "hf_refresh":
                    loadData();
                    break;
                //未读消息数
                case "MineFragment":
                    String num = (String) event.getData();
                    // A null count or "0" hides the badge; any other string, such as "3", is shown
                    // as it is.
                    if (num != null && !num.equals("0")) {
                        tv_message_num.setVisibility(View.VISIBLE);
                        tv_message_num.setText(num);
                    } else {
                        tv_message_num.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before unbind clears TvEndHint, because it is reached through
        // that bound field.
        TvEndHint.stop();
        // Cancels outstanding requests tagged with this class's simple name, the tag that was
        // given to getHome.
        HttpUtil.getInstance().cancelPendingRequests(getClass().getSimpleName());
        unbinder.unbind();
    }

    /**
     * 轮播图
     */
    private class BannerAdapter extends PagerAdapter {
        /**
         * Starts empty, so getCount returns 0 until setBanners runs.
         */
        private List<BannerBean> banners = new ArrayList<>();

        void setBanners(List<BannerBean> banners) {
            // Keeps the caller's list reference and notifies the pager so its pages are rebuilt.
            this.banners = banners;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        /**
         * Without POSITION_NONE, the pager would keep its existing pages after
         * notifyDataSetChanged and go on showing the old images.
         */
        @Override
        public int getItemPosition(Object object) {
            //刷新后重建所有页面
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is a new center-cropped ImageView, and GlideUtils loads the banner's
            // img_url into it.
            GlideUtils.loadImageView(getActivity(), banners.get(position).getImg_url(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }

    /**
     * 商品图片 ViewPager 的切换效果：两侧的页面缩小
     */
    public static class ScaleTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            // Scale falls in a straight line with distance from the centre: position 0 gives 1,
            // ±0.5 gives 0.925, and ±1 or further stays at MIN_SCALE, 0.85.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
