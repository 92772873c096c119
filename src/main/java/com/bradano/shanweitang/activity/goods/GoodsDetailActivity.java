/*
 * Shows one product's detail page: the image gallery, price and sales text, an HTML description, a
 * two-comment preview and a full comment list in a right-hand drawer with four filter tabs and
 * paging. init prepares the actions, dialog and comment views, then loadData sends the
 * product-info and comment-list requests, whose callbacks fill the views through fillViews and
 * fillCommentList. Until product info arrives, goodsInfoBean.getData() is null, and the share,
 * collect and spec-selection paths return early. The popups (SharePopuWindow, ShopPopWindow)
 * report choices back through the shared handler, which either starts a share or calls
 * submit_product to add to cart or buy now. The collect icon's view tag holds the 0/1 collected
 * state that the click handlers toggle and roll back.
 */
package com.bradano.shanweitang.activity.goods;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SubmitProductBean_POST;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.AnimalsUtil;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.adapter.GoodDetailPagerAdapter;
import com.bradano.shanweitang.adapter.GoodsCommentAdapter;
import com.bradano.shanweitang.uitls.ShareUtil;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;
import com.bradano.shanweitang.weiget.ObservableScrollView;
import com.bradano.shanweitang.weiget.SharePopuWindow;
import com.bradano.shanweitang.weiget.ShopPopWindow;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides lifecycle and click callbacks, implements ObservableScrollView.ScrollViewListener, whose
 * onScrollChanged is left empty here.
 */
public class GoodsDetailActivity extends NoTitleBaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.viewpager_goods_img)
    ViewPager viewpager_goods_img;
    @BindView(R.id.tv_pager_index)
    TextView tv_pager_index;
    @BindView(R.id.tv_pager_size)
    TextView tv_pager_size;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.goods_webview)
    WebView webView;
    WebViewUtil webViewUtil;

    @BindView(R.id.img_home_icon)
    ImageView img_home_icon;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.layout_floor)
    ConstraintLayout layoutFloor;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.cl_attribute)
    ConstraintLayout cl_attribute;
    @BindView(R.id.tv_goods_comments)
    TextView tvGoodsComments;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentCount;
    @BindView(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;

    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.layout_imageView)
    RelativeLayout imageView;
    @BindView(R.id.layout_srcoll_title)
    ConstraintLayout layout_srcoll_title;
    @BindView(R.id.layout_srcoll_back)
    LinearLayout layout_srcoll_back;
    @BindView(R.id.layout_srcoll_share)
    LinearLayout layout_srcoll_share;
    /**
     * Starts as 75 and is replaced in initWebView by 75dp converted to pixels, so any reader after
     * init sees a pixel value.
     */
    private int scrollHeight = 75;

    /**
     * Created empty in init and replaced by the parsed response in loadProductInfo; getData()
     * returning null is how other methods tell that product info has not loaded yet.
     */
    GoodsInfoBean goodsInfoBean;
    /**
     * Read from the "goods_id" intent extra in initData; stays null when the intent has no extras,
     * or is "" when the extras lack that key.
     */
    private String goods_id;
    private GoodsActionImpl goodsAction;
    /**
     * One dialog shared by the product-info and comment-list requests; each request shows it and
     * its callbacks dismiss it only under the request-tag check.
     */
    private LoadingDialog loadingDialog;

    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.tablayout_comment)
    TabLayout tablayoutComment;
    @BindView(R.id.comment_toolbar)
    Toolbar commentToolbar;
    @BindView(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;
    @BindView(R.id.id_drawer)
    LinearLayout idDrawer;
    /**
     * Two adapters over the same comment responses: the drawer one gets whole pages appended or
     * replaced, the product-page one only the first two items of each response.
     */
    private GoodsCommentAdapter drawerlayoutCommentAdapter;
    private GoodsCommentAdapter productPageCommentAdapter;

    /**
     * True only while a next-page request is in flight; it decides whether fillCommentList appends
     * or replaces, and whether an error steps the page back.
     */
    private boolean isLoadMore = false;
    /**
     * Tab position 0 to 3 of tablayoutComment, sent as the comment type parameter of
     * goods_comment_list_get.
     */
    private int currentCommentType = 0;


    /**
     * Widens the left edge-swipe area of the DrawerLayout to a fraction of the screen width.
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // With either argument null nothing changes; any reflection failure is caught below and
        // only printed, so the drawer keeps its default edge.
        if (activity == null || drawerLayout == null)
            return;
        try {
            // Reaches DrawerLayout's private left ViewDragHelper and then its private mEdgeSize by
            // reflection, since neither has a public setter.
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Keeps the larger of the current edge and the requested share of the screen width, so
            // this can only widen the swipe area: on a 1080px-wide screen with 0.5f, the edge
            // becomes 540px unless it was already larger.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fm_goods_detail;
    }

    /**
     * Receives messages posted by ShopPopWindow and SharePopuWindow; each what value selects one
     * branch, and the share branches all build the same web card and differ only in the target
     * platform.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 9001: specification chosen in ShopPopWindow
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle bData = msg.getData();
                String quick = bData.getString("quick", "");
                String order_number = bData.getString("order_number", "");
                ArrayList<String> spec = bData.getStringArrayList("spec");
                // This branch runs before the product-data check below, so submitting does not
                // depend on getData(); the popup that posts it is itself only opened once data has
                // loaded.
                submit_product(quick, order_number, spec);
            }

            // Share branches read the product's id, name and image, so they stop here while
            // product info is still missing.
            if (goodsInfoBean.getData() == null) {
                return;
            }

            // 911-915: share targets chosen in SharePopuWindow
            if (msg.what == SharePopuWindow.CircleOfFriends) {
                // The shared card's link ends with the product id; title is the app name plus the
                // product name, and the description is the product name.
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                // A non-empty image path containing "http" is used as is; anything else, including
                // an empty or null path, gets the site base prefixed, so "img/a.jpg" becomes base
                // plus "img/a.jpg".
                String thumb = (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                web.setThumb(new UMImage(activity, thumb));
                web.setDescription(goodsInfoBean.getData().getGoods_name());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    // requestPermissions only asks asynchronously with request code 123; the share
                    // call below runs at once and does not wait for the user's answer.
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();

            }


            if (msg.what == SharePopuWindow.QQ) {
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                String thumb = (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                web.setThumb(new UMImage(activity, thumb));
                web.setDescription(goodsInfoBean.getData().getGoods_name());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                String[] mPermissionList = new String[]{
			                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
			                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
			                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
			                Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();

            }

            if (msg.what == SharePopuWindow.WeChat) {
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                String thumb = (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                web.setThumb(new UMImage(activity, thumb));
                web.setDescription(goodsInfoBean.getData().getGoods_name());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                String[] mPermissionList = new String[]{
			                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
			                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
			                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
			                Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();

            }

            // Same card as the other branches; here the permission request comes before the card
            // is built, which changes nothing since neither step waits on the other.
            if (msg.what == SharePopuWindow.QQ_zone) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                String[] mPermissionList = new String[]{
			                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
			                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
			                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
			                Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }


                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                String thumb = (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                web.setThumb(new UMImage(activity, thumb));

                web.setDescription(goodsInfoBean.getData().getGoods_name());

                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();

            }

            if (msg.what == SharePopuWindow.Sina) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                String[] mPermissionList = new String[]{
			                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
			                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
			                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
			                Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                String thumb = (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                web.setThumb(new UMImage(activity, thumb));

	            web.setDescription(goodsInfoBean.getData().getGoods_name());
	            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }


        }
    };


    /**
     * Callback given to every ShareAction above; only a successful result triggers further work.
     */
    private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			Log.d("start", "platform" + share_media);
		}

		@Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Passes this activity and goods_id to ShareUtil.shareGoodBackInfo once the platform
            // reports success.
            ShareUtil.getInstance().shareGoodBackInfo(activity, goods_id);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable is possible here, so nothing is logged in that case.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that results returned from a platform's
        // app reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void init() {
        // Must run first: goodsAction, goods_id and loadingDialog are all used by loadData at the
        // end of this method.
        initData();


        // An empty bean makes getData() null, which the handler and chooseProductProperties treat
        // as "not loaded" until loadProductInfo replaces it.
        goodsInfoBean = new GoodsInfoBean();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Let the layout extend under the status bar
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

        // Lets a left-edge swipe start across half the screen width.
        setDrawerLeftEdgeSize(this, drawer_layout, 0.5f);
        // Comment views and adapters must exist before loadData, because loadCommentList reads the
        // page from rvComments and fills the adapters.
        initCommentView();

        initWebView("");
        initBanner("");
        loadData();
    }

    private void initData() {
        goodsAction = new GoodsActionImpl(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goods_id = bundle.getString("goods_id", "");
        }
        // Created once here and reused by both requests issued from loadData.
        loadingDialog = DialogUtil.loadingDialog(this);
    }

    private void initCommentView() {
        // Comment drawer spans the full screen width
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) idDrawer.getLayoutParams();
        // Setting the drawer to the full screen width makes the opened comment panel cover the
        // whole page.
        params.width = BaseApplication.screenWidth;
        idDrawer.setLayoutParams(params);

        // Tabs start with a count of 0 on a second line; fillCommentList rewrites each label with
        // the real counts.
        tablayoutComment.addTab(tablayoutComment.newTab().setText("\u5168\u90e8" + "\n" + 0));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("\u597d\u8bc4" + "\n" + 0));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("\u4e2d\u8bc4" + "\n" + 0));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("\u5dee\u8bc4" + "\n" + 0));
        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not start a request; the first load comes from loadData instead.
        tablayoutComment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching filters restarts paging at the first page and replaces the list rather
                // than appending; reselecting the current tab does nothing.
                currentCommentType = tab.getPosition();
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        commentToolbar.setTitle(getString(R.string.goods_comment));
        commentToolbar.setTitleTextColor(Color.BLACK);
        commentToolbar.setNavigationIcon(R.drawable.back_icon_black_35dp);

        commentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
            }
        });

        rvComments.setLayoutManager(new LinearLayoutManager(this));

        // The drawer list gets divider lines with horizontal-margin insets; the product-page list
        // below gets full-width dividers.
        NormalLLRVDecoration itemDecoration = new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6)));

        rvComments.addItemDecoration(itemDecoration);

        rvComments.setPullRefreshEnabled(true);
        rvComments.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onLoadMore() {
                // Only when turnNextPage returns true is a request sent; otherwise the load-more
                // gesture ends with no request.
                boolean flag = rvComments.turnNextPage();
                if (flag) {
                    isLoadMore = true;
                    loadCommentList();
                }
            }
        });

        drawerlayoutCommentAdapter = new GoodsCommentAdapter(this, R.layout.item_comment, null);
        rvComments.setAdapter(drawerlayoutCommentAdapter);

        // Nested scrolling is off so this short list scrolls with the enclosing page instead of on
        // its own.
        rvProductPageComment.setNestedScrollingEnabled(false);
        rvProductPageComment.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        productPageCommentAdapter = new GoodsCommentAdapter(this, R.layout.item_comment, null);
        rvProductPageComment.setAdapter(productPageCommentAdapter);
    }

    private void initBanner(String goodsInfoBean) {
        viewpager_goods_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager's position is zero-based while the label is one-based: position 0
                // shows "1" next to the gallery size set in fillViews.
                tv_pager_index.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initWebView(String s) {

        webViewUtil = new WebViewUtil(this, webView);
        webViewUtil.setWebView();
        // Converts 75dp to pixels for this device, replacing the field's initial 75.
        scrollHeight = MyUtil.dip2px(this, 75f);
    }


    /**
     * Holds a title, logo resource, activity name and package name for one share entry.
     */
    private class ShareItem {
        String title;
        int logo;
        String activityName;
        String packageName;

        public ShareItem(String title, int logo, String activityName, String packageName) {
            this.title = title;
            this.logo = logo;
            this.activityName = activityName;
            this.packageName = packageName;
        }
    }


    /**
     * Scans every installed package and matches the name case-insensitively; returns false when
     * nothing matches, including when the list is empty.
     */
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tv_home, R.id.tv_cart, R.id.img_cart_icon, R.id.tv_collect, R.id.img_collect_icon, R.id.tv_comments_count, R.id.img_home_icon, R.id.layout_srcoll_share, R.id.layout_srcoll_back, R.id.cl_attribute, R.id.tv_add_cart, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_srcoll_back:
                finish();
                break;
            case R.id.layout_srcoll_share:
                // Dims the window to half opacity while the share popup is shown; the dismiss
                // listener restores full opacity.
                WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
                windowManagerParams.alpha = 0.5f;
                GoodsDetailActivity.this.getWindow().setAttributes(windowManagerParams);

                // The popup gets the handler, and the platform it reports selects a share branch
                // there.
                SharePopuWindow shopPopWindow = new SharePopuWindow(this, handler);

                shopPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
                        windowManagerParams.alpha = 1f;
                        GoodsDetailActivity.this.getWindow().setAttributes(windowManagerParams);
                    }
                });

                break;

            case R.id.img_home_icon:
            case R.id.tv_home:
                // Goes back to MainActivity through ActivityManager instead of starting a new
                // copy.
                ActivityManager.getInstance().pushActivityTop(MainActivity.class);
                break;
            case R.id.tv_cart:
            case R.id.img_cart_icon:
                // Without login only a toast is shown; the cart screen is not opened.
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;

            case R.id.tv_collect:
                // The tag is set only by fillViews or a previous toggle, so taps before product
                // info loads are ignored.
                if (imgCollectIcon.getTag() == null) {
                    break;
                }
                // The icon is flipped before the request is sent; is_collect keeps the old state
                // so a failed or erroring request can restore it through setCollectIcon.
                int is_collect = (Integer) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(GoodsDetailActivity.this)) {
                    if (is_collect == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    // The same addCollect request is sent both when collecting and when
                    // un-collecting; on success a broadcast with the app's action string is sent.
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String method, Object obj) {
                            Intent collectintent = new Intent();
                            collectintent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(collectintent);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            setCollectIcon(is_collect);
                        }

                        @Override
                        public void onError(String error) {
                            setCollectIcon(is_collect);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }


                break;

            case R.id.img_collect_icon:
                // The tag is read from the clicked view here, which is imgCollectIcon itself, so
                // both collect branches share one 0/1 state.
                if (view.getTag() == null) {
                    break;
                }
                int img_is_collect = (Integer) view.getTag();
                if (LoginUtil.isLogin(GoodsDetailActivity.this)) {
                    if (img_is_collect == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String method, Object obj) {
                            Intent collectintent = new Intent();
                            collectintent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(collectintent);
                        }

                        @Override
                        public void onError(String error) {
                            setCollectIcon(img_is_collect);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            setCollectIcon(img_is_collect);
                        }
                    });

                } else {
                    showToast(getString(R.string.please_login));
                }

                break;
            case R.id.tv_comments_count:
                // Opens the full-width comment drawer from the end side with animation.
                drawer_layout.openDrawer(Gravity.END, true);
                break;


            case R.id.cl_attribute:
                // The second argument is the quick flag passed on to ShopPopWindow and returned in
                // the submit message: "0" for choosing specs or adding to cart, "1" for buying
                // now.
                chooseProductProperties(view, "0");
                break;
            case R.id.tv_add_cart:
                chooseProductProperties(view, "0");
                break;
            case R.id.tv_buy_now:
                chooseProductProperties(view, "1");
                break;
        }

    }

    /**
     * Restores a known state: 1 shows the collected icon, any other value the plain icon, and the
     * tag is set to match.
     */
    private void setCollectIcon(int tag) {
        imgCollectIcon.setTag(tag);
        imgCollectIcon.setImageResource(tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
    }

    private void chooseProductProperties(View v, String quick) {
        // Product info has not loaded yet, so there is no stock, name or spec data to offer.
        if (goodsInfoBean.getData() == null) {
            return;
        }
        WindowManager.LayoutParams windowManagerParams = GoodsDetailActivity.this.getWindow().getAttributes();
        windowManagerParams.alpha = 0.5f;
        GoodsDetailActivity.this.getWindow().setAttributes(windowManagerParams);

        // Copies only stock, name, id and properties into a GoodsBean for the popup, which posts
        // SUBMIT_PRODUCT with quick, order_number and spec back to the handler.
        GoodsBean bean = new GoodsBean();
        bean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        bean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        bean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        bean.setProperties(goodsInfoBean.getData().getProperties());
        ShopPopWindow shopPopWindow = new ShopPopWindow(this, handler, bean, quick);

        shopPopWindow.setShopPop_goodNums(bean.getGoods_number());
        // Same image rule as the share card: a path containing "http" is used as is, otherwise the
        // site base is prefixed.
        shopPopWindow.setShopPop_img("" + (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http") ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));
        shopPopWindow.setShopPop_price("\u00a5" + goodsInfoBean.getData().getShop_price());
        shopPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
                windowManagerParams.alpha = 1f;
                GoodsDetailActivity.this.getWindow().setAttributes(windowManagerParams);
            }
        });
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    @Override
    public void loadData() {
        // Both requests run in parallel and both show the same loading dialog.
        loadProductInfo();
        loadCommentList();
    }

    private void loadProductInfo() {
        loadingDialog.show();
        String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, "", "", "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The shared dialog is dismissed only when HttpUtil's request-tag list is empty at
                // callback time; otherwise it stays shown.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                // The cast assumes the action delivers a GoodsInfoBean; fillViews then reads
                // getData() without a null check.
                goodsInfoBean = (GoodsInfoBean) data;
                fillViews(goodsInfoBean);
            }

            @Override
            public void onError(String error) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void loadCommentList() {
        loadingDialog.show();
        // Page comes from rvComments' paging state and the type from the selected tab, so a tab
        // change or refresh must reset the page before calling this.
        goodsAction.goods_comment_list_get(goods_id, BaseApplication.user_id, "", String.valueOf(rvComments.getPage()), "", String.valueOf(currentCommentType), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                GoodsCommentBean commentBean = (GoodsCommentBean) data;
                // Load-more is allowed only with more than one page: a page_count of 1, or 0 when
                // there are no comments, turns it off.
                rvComments.setTotalPage(commentBean.getData().getPager().getPage_count());
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                if (commentBean.getData().getPager().getPage_count() <= 1) {
                    rvComments.setLoadingMoreEnabled(false);
                } else {
                    rvComments.setLoadingMoreEnabled(true);
                }

                fillCommentList(commentBean);
            }

            @Override
            public void onError(String error) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                // A failed next-page request calls turnPrevPage after the turnNextPage in
                // onLoadMore, so a retry uses the same page number.
                if (isLoadMore) {
                    rvComments.turnPrevPage();
                }
                Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fillViews(GoodsInfoBean bean) {
        // Gallery images feed the pager; the size label counts them and the index label is reset
        // to "1" for the first page.
        goodDetailPagerAdapter = new GoodDetailPagerAdapter(this, bean.getData().getGoods_gallery(), true);
        viewpager_goods_img.setAdapter(goodDetailPagerAdapter);
        tv_pager_index.setText("1");
        tv_pager_size.setText(String.valueOf(bean.getData().getGoods_gallery().size()));

        tvGoodsName.setText(bean.getData().getGoods_name());
        tvGoodsSales.setText("\u9500\u91cf\uff1a" + bean.getData().getSelled_count());
        tvGoodsPrice.setText("\uffe5" + bean.getData().getShop_price());

        tvMarketPrice.setText("\uffe5" + bean.getData().getMarket_price());
        MyUtil.setTextLine(tvMarketPrice);
        tvExpressPrice.setText(bean.getData().getShipping_str());

        tvGoodsComments.setText("\u8bc4\u4ef7\uff1a" + bean.getData().getComment_count());
        tvCommentCount.setText("\u5546\u54c1\u8bc4\u8bba\uff08" + bean.getData().getComment_count() + "\uff09");
        // The description is HTML passed through WebViewUtil.getNewContent and loaded as UTF-8
        // text.
        webView.loadData(WebViewUtil.getNewContent(bean.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");

        // Only the exact string "0" means not collected; null or any other value shows the item as
        // collected with tag 1.
        if (bean.getData().getIs_collected() != null && bean.getData().getIs_collected().equals("0")) {
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }
    }

    private void fillCommentList(GoodsCommentBean commentBean) {
        // Tab labels get the counts from rank_num: total, then rank_a, rank_b and rank_c for tabs
        // 0 to 3.
        tablayoutComment.getTabAt(0).setText("\u5168\u90e8" + "\n" + commentBean.getData().getRank_num().getRank_total());
        tablayoutComment.getTabAt(1).setText("\u597d\u8bc4" + "\n" + commentBean.getData().getRank_num().getRank_a());
        tablayoutComment.getTabAt(2).setText("\u4e2d\u8bc4" + "\n" + commentBean.getData().getRank_num().getRank_b());
        tablayoutComment.getTabAt(3).setText("\u5dee\u8bc4" + "\n" + commentBean.getData().getRank_num().getRank_c());

        // A next-page response is appended to the drawer list; a first page, refresh or tab change
        // replaces it.
        if (isLoadMore) {
            drawerlayoutCommentAdapter.addDatas(commentBean.getData().getComment_list());
        } else {
            drawerlayoutCommentAdapter.updatalist(commentBean.getData().getComment_list());
        }

        // The product page shows at most the first two comments
        List<GoodsCommentBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();

        // The preview takes the first two items of whichever response arrived, so after a
        // load-more or a tab change it shows items from that page or that filter; fewer than two
        // items are shown as they are.
        for (GoodsCommentBean.DataBean.CommentListBean commentListBean : commentBean.getData().getComment_list()) {
            if (commentListBeans.size() == 2) {
                break;
            } else {
                commentListBeans.add(commentListBean);
            }
        }

        productPageCommentAdapter.updatalist(commentListBeans);

    }

    private void submit_product(final String quick, final String order_number, final List<String> spec) {
        // A local dialog, separate from the loadingDialog field used by the page loads, so the two
        // never dismiss each other.
        final Dialog loadingDialog;
        if (!LoginUtil.isLogin(GoodsDetailActivity.this)) {
            // Without login the login screen is opened, and its callback repeats this call with
            // the same quick, number and spec once login succeeds.
            LoginUtil.openLoginActivity(GoodsDetailActivity.this, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec);
                }
            });
            return;
        }

        SubmitProductBean_POST postBean = new SubmitProductBean_POST();
        postBean.setGoods_id(goods_id);
        postBean.setQuick(quick);
        postBean.setNumber(order_number);
        postBean.setSpec(spec);
        // The request is sent as a JSON string built by Gson from the bean, with parent fixed at
        // "0".
        postBean.setParent("0");

        Gson gson = new Gson();
        String strPostBean = gson.toJson(postBean);

        loadingDialog = (Dialog) DialogUtil.loadingDialog(this);

        loadingDialog.show();

        goodsAction.submit_product_post(BaseApplication.user_id, strPostBean, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // quick == "1": buy now, go straight to order confirmation
                if (TextUtils.equals(quick, "1")) {
                    SubmitProductBean postReturnBean = (SubmitProductBean) data;
                    // Going to order confirmation needs at least one supplier with at least one
                    // goods entry; the rec_id of the first goods of the first supplier is passed
                    // as "sel_goods".
                    if (postReturnBean.getData().getSupplier_list() != null &&
                            postReturnBean.getData().getSupplier_list().size() > 0 &&
                            postReturnBean.getData().getSupplier_list().get(0).getGoods_list() != null &&
                            postReturnBean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        Intent intent = new Intent(GoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sel_goods", postReturnBean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // When the lists are empty the server's message is shown instead and the
                        // page stays open.
                        Toast.makeText(GoodsDetailActivity.this, postReturnBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SubmitProductBean postReturnBean = (SubmitProductBean) data;
                    // When quick is anything other than "1" (add to cart), the server's message is
                    // shown without leaving the page.
                    Toast.makeText(GoodsDetailActivity.this, postReturnBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers a view that was
        // never bound.
        if (webView != null) {
            webView.destroy();
        }

        super.onDestroy();
    }
}
