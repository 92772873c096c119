/*
 * Shows a group-buy product detail screen. It reads goods, bargain and group ids from the
 * launching intent, builds three fragments behind tabs, fetches the product once, and passes the
 * result to the goods and detail fragments. The fetched GoodsInfoBean is shared state: the spec
 * pop-up, the share card, shareInvite and the share branches of handler all read it. Buying or
 * adding to cart goes through chooseProductProperties, whose ShopPopWindow reports back to handler
 * with SUBMIT_PRODUCT. handler then calls submit_product with the current group_log_id, and that
 * request either opens order confirmation or raises the cart badge. Share results come back
 * through umShareListener, and onActivityResult forwards results to the share SDK.
 */
package com.bradano.shanweitang.activity.goods.Group;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradano.RetrofitHttpApi.utils.DownloadUtil;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.DoBargainBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SubmitProductBean_POST;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.AnimalsUtil;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailSubActivity;
import com.bradano.shanweitang.activity.goods.ShopCartActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.GoodsDetailFragmentTabUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.NoScrollViewPager;
import com.bradano.shanweitang.uitls.QiYiUtils;
import com.bradano.shanweitang.uitls.ShareUtil;
import com.bradano.shanweitang.uitls.ZxingCoreUtil;
import com.bradano.shanweitang.weiget.ShopPopWindow;
import com.bradano.shanweitang.weiget.SharePopuWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMall_GoodsDetailActivity extends NoTitleBaseActivity implements GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener {


    /**
     * Tab strip whose three tabs are created in initView. Selecting a tab does not move the pager
     * to that tab's index; see the listener in initView.
     */
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * Pager over FragmentsLists. initView calls setScroll(false) on it, and this class moves it
     * only through setCurrentItem in the tab listener and in SelectPage.
     */
    @BindView(R.id.goodsDetail_viewpager)
    NoScrollViewPager goodsDetailViewpager;


    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Titles are appended in initView in the same order as the tabs are added.
     */
    private List<String> list_title = new ArrayList<>();
    /**
     * Reassigned each time ShareToastView opens a share card, so onDestroy dismisses only the most
     * recently created card.
     */
    private MainListItemDialog shareDialog;
    /**
     * Keeps its initial value until initViewData builds it from a returned goods id.
     * ShareToastView encodes it into the QR code and shareInvite uses it as the shared web link.
     */
    private String shareUrl = "";

    /**
     * Back control in the header; a tap finishes the activity.
     */
    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    /**
     * Right-hand header text; a tap opens the share card with whatever shareUrl holds at that
     * moment.
     */
    @BindView(R.id.common_righttv)
    TextView commonRightTv;

    /**
     * Relabelled in initView when a group id is present. onEventReceived also passes it as the
     * anchor view, so that path takes the buy-now branch in chooseProductProperties.
     */
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;//buy_now
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;//add_to_cart
    /**
     * The tag holds the collect state as an Integer, 1 for collected and 0 for not. Both collect
     * click handlers cast getTag() to int, so loadData sets a tag before any click can arrive.
     */
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Cart badge. submit_product parses this text as an int, and getShopCartnum writes "0"
     * whenever it hides the badge, so the text stays numeric.
     */
    @BindView(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_cart)
    TextView tvCart;

    @BindView(R.id.img_home_icon)
    ImageView imgHomeIcon;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    /**
     * Shown only when the intent carried a non-empty group id; it also acts as a click target that
     * opens the cart.
     */
    @BindView(R.id.layout_cart)
    ConstraintLayout layoutCart;

    /**
     * Optional launch marker read from the intent. When it equals "RedEnvelope", onDestroy posts
     * an hf_refresh event.
     */
    String tag_class;

    /**
     * Opened by loadProductInfo. It is closed by that request's callbacks, by a 3000 ms fallback,
     * by onDestroy, and by getShopCartnum's error paths when no request tags remain.
     */
    private LoadingDialog loadingDialog;
    private GoodsActionImpl goodsAction;


    /**
     * Last successful product response. It is null before the first load finishes and again after
     * onDestroy, so readers either check it or assume a finished load.
     */
    private GoodsInfoBean goodsInfoBean;

    /**
     * chooseProductProperties creates a new one on every call, before its own null check.
     * submit_product writes into it, so the pop-up must have been opened at least once before any
     * submit.
     */
    private SubmitProductBean_POST submitProductBeanPost;


    /**
     * After initView this holds exactly three fragments: goods at index 0, detail at 1 and
     * comments at 2. loadProductInfo casts entries by these indexes.
     */
    private List<BaseFragment> FragmentsLists = new ArrayList<>();


    /**
     * Read by handler when SUBMIT_PRODUCT arrives. loadProductInfo and onEventReceived are its
     * only writers.
     */
    private String group_log_id = "";
    /**
     * Each defaults to empty and is replaced only by intent extras. A non-empty bargain_id makes
     * buy-now start a bargain request instead of opening the pop-up. A non-empty group_id switches
     * the bottom bar to group labels.
     */
    private String goods_id = "", bargain_id = "", group_id = "";


    @Override
    public int setLayout() {
        return R.layout.activity_group_mall_goodsdetail;
    }

    /**
     * Reads the extras, creates the action helper and the loading dialog, then builds views and
     * loads data. With no extras bundle, init does not call initView or loadData, so the tabs,
     * pager and collect tag stay unset.
     */
    @Override
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        // Created before loadData because loadProductInfo uses it immediately.
        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goods_id = bundle.getString("goods_id", "");
            if (!TextUtils.isEmpty(bundle.getString("bargain_id", ""))) {
                bargain_id = bundle.getString("bargain_id", "");
            }
            if (!TextUtils.isEmpty(bundle.getString("group_id", ""))) {
                group_id = bundle.getString("group_id", "");
            }

            initView();
            loadData();
        }
    }

    private void initView() {
        // Only the comments fragment receives the intent extras as arguments. The goods and detail
        // fragments get their data later, through fillViews in loadProductInfo.
        GroupMall_GoodsFragment shopFragment = new GroupMall_GoodsFragment();
        GroupMall_DetailFragment goodDetailFragment = new GroupMall_DetailFragment();
        GroupMall_CommentFragment marketFragment = new GroupMall_CommentFragment();
        marketFragment.setArguments(getIntent().getExtras());

        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(shopFragment);
        FragmentsLists.add(goodDetailFragment);
        FragmentsLists.add(marketFragment);

        // Adds one tab per index in the order goods, comments, details, and appends each fragment
        // a second time. Page order after the trim below stays goods, detail, comments, so tab and
        // page positions differ for indexes 1 and 2.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    FragmentsLists.add(shopFragment);
                    tl.addTab(tl.newTab().setText("商品"));
                    list_title.add("商品");
                    break;
                case 1:
                    FragmentsLists.add(marketFragment);
                    tl.addTab(tl.newTab().setText("评价"));
                    list_title.add("评价");
                    break;
                case 2:
                    FragmentsLists.add(goodDetailFragment);
                    tl.addTab(tl.newTab().setText("详情"));
                    list_title.add("详情");
                    break;
            }
        }

        FragmentsLists = FragmentsLists.subList(0, 3);//同一 Fragment 不能在 ViewPager 中出现两次，只留前三页
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        goodsDetailViewpager.setAdapter(viewPagerAdapter);
        // A limit of 3 covers every page, so all three fragments stay alive together and can
        // receive fillViews calls even when not shown.
        goodsDetailViewpager.setOffscreenPageLimit(3);
        //禁止左右滑动切换
        goodsDetailViewpager.setScroll(false);


        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab keeps page 0 in front and instead posts an EventBus event with code
                // GroupMall_GoodsDetailActivity and a string index. Tab 0 sends "0", the comments
                // tab sends "2" and the details tab sends "1", which are the page positions of
                // those fragments rather than the tab positions.
                switch (tab.getPosition()) {
                    case 0:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("GroupMall_GoodsDetailActivity", "0"));
                        break;
                    case 1:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("GroupMall_GoodsDetailActivity", "2"));
                        break;
                    case 2:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("GroupMall_GoodsDetailActivity", "1"));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With a group id the cart layout appears, and the two bottom buttons take the group and
        // original-price labels.
        if (group_id != null && !group_id.equals("")) {
            layoutCart.setVisibility(View.VISIBLE);
            tvBuyNow.setText(getString(R.string.group_now));
            tvAddCart.setText(getString(R.string.original_now));
        }

    }


    /**
     * Starts the product request, then sets tag 0 and the empty icon so the collect handlers
     * always find a tag. initViewData overwrites both when the response arrives.
     */
    @Override
    public void loadData() {
        loadProductInfo();
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
    }

    private void loadProductInfo() {
        loadingDialog.show();

        //防止卡在加载框
        try {
            // Closes the dialog after 3000 ms whether or not the request has answered. The
            // callbacks check isShowing first, so whichever of the two runs first closes it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored user id is passed in the token position. onResume treats this id as possibly
        // null.
        String token = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(token, goods_id, bargain_id, group_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                goodsInfoBean = (GoodsInfoBean) data;

                // These casts depend on the order initView leaves in FragmentsLists: index 0 is
                // goods and index 1 is detail.
                GroupMall_GoodsFragment shopFragment = (GroupMall_GoodsFragment) FragmentsLists.get(0);//商品
                GroupMall_DetailFragment goodDetailFragment = (GroupMall_DetailFragment) FragmentsLists.get(1);//详情

                group_log_id = "0";//发起新团；参加已有的团由列表中的“去拼单”设定


                // fillViews runs before the three id setters, so the goods fragment holds the bean
                // but not yet the ids while it fills its views.
                shopFragment.fillViews(goodsInfoBean);//商品处理
                shopFragment.setBargain_id(bargain_id);

                shopFragment.setGoods_id(goods_id);

                shopFragment.setGroup_id(group_id);

                goodDetailFragment.fillViews(goodsInfoBean);//详情处理

                initViewData(goodsInfoBean);

            }

            @Override
            public void onError(String errorMsg) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(GroupMall_GoodsDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the exact string "0" counts as not collected. A null value or anything else, for
     * example "1" or "2", shows the filled icon with tag 1.
     */
    private void initViewData(GoodsInfoBean goodsInfoBean) {
        if (goodsInfoBean.getData().getIs_collected() != null && goodsInfoBean.getData().getIs_collected().equals("0")) {
            //没有收藏
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }


        // shareUrl changes only when the response carries a goods id; otherwise the previous value
        // stays.
        if (goodsInfoBean.getData().getGoods_id() != null) {
            shareUrl = "https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id();
        }
    }


    /**
     * Puts tag and icon back to a saved state, 1 for filled and anything else for empty. The
     * layout_collect handler uses it to undo its early toggle when the request errors or fails.
     */
    private void restoreCollectIcon(int status) {
        imgCollectIcon.setTag(status);
        imgCollectIcon.setImageResource(status == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
    }

    /**
     * Refreshes the cart badge each time the screen comes back to the front, unless no user id is
     * stored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (BaseApplication.user_id != null) {
            getShopCartnum();
        }
    }


    /**
     * Dismisses the loading and share dialogs and drops references to the adapter, action helper
     * and product. When the launch marker is "RedEnvelope", it then posts hf_refresh with empty
     * data.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        viewPagerAdapter = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        goodsAction = null;
        goodsInfoBean = null;


        if (shareDialog != null) {
            shareDialog.dismiss();
        }


        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }

    }


    /**
     * Single dispatcher for the bound clicks. Buy-now and add-to-cart lead to
     * chooseProductProperties with quick "1" or "0". Both collect targets flip the icon before the
     * server answers. layout_home hands the product to QiYiUtils.ChatServiceActivity.
     */
    @OnClick({R.id.common_iv_logo, R.id.common_righttv, R.id.tv_buy_now, R.id.tv_add_cart,
            R.id.img_collect_icon, R.id.layout_collect,
            R.id.layout_cart, R.id.layout_home, R.id.tv_home, R.id.tv_cart})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.common_righttv:
                ShareToastView(shareUrl);
                break;

            case R.id.tv_buy_now://buy_now
                // With a bargain id, buy-now sends a bargain request. Otherwise it opens the spec
                // pop-up with quick "1", which submit_product treats as an immediate order rather
                // than a cart add.
                if (bargain_id != null && !bargain_id.equals("")) {
                    doBargain();
                } else {
                    chooseProductProperties(view, "1");
                }

                break;


            case R.id.img_collect_icon:
                // Reads the Integer tag set in loadData or initViewData; the cast needs that tag
                // to be present.
                int status = (int) view.getTag();

                if (LoginUtil.isLogin(GroupMall_GoodsDetailActivity.this)) {
                    // The icon flips locally first. Only the switch to collected plays the scale
                    // animation, and the same addCollect call is made for both directions.
                    if (status == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String id, Object requestData) {
                            // On success, sends a broadcast with this custom action and no extras.
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }

                        @Override
                        public void onFailure(int code, String result) {

                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }

                break;
            case R.id.tv_add_cart://add_to_cart
                // Both branches open the pop-up with quick "0", so a bargain id makes no
                // difference for add-to-cart.
                if (bargain_id != null && !bargain_id.equals("")) {
                    chooseProductProperties(view, "0");
                } else {
                    chooseProductProperties(view, "0");
                }
                break;
            case R.id.tv_cart:
            case R.id.layout_cart:
                // Guests get a toast and the handler returns without opening the cart.
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;

            case R.id.layout_collect:
                // The state before the flip is kept in a final local so the request callbacks can
                // restore it through restoreCollectIcon on error or failure.
                final int currentTab = (int) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(GroupMall_GoodsDetailActivity.this)) {

                    if (currentTab == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }

                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String id, Object requestData) {
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            restoreCollectIcon(currentTab);
                        }

                        @Override
                        public void onFailure(int code, String result) {
                            restoreCollectIcon(currentTab);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }

                break;

            case R.id.layout_home:
                // Needs a loaded product; before the first successful load the tap does nothing.
                // The stored image path is prefixed with the site base address.
                if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
                    String imgurl = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                    String goods_name = goodsInfoBean.getData().getGoods_name();
                    QiYiUtils.getInstance().ChatServiceActivity(activity, "", imgurl, goods_name, goodsInfoBean.getData().getGoods_id(), goodsInfoBean.getData().getId(), activity.getClass().getName(), true);
                }
                break;

        }

    }


    /**
     * 显示规格参数框
     *
     * @param view
     */
    public void chooseProductProperties(View view, String mquick) {

        // Creates a new post bean, then returns early if the product is not loaded yet. Later in
        // this method, the switch sets flow type "102" on the bean only for buy-now and
        // cl_attribute, so the add-to-cart path leaves the flow type unset here.
        submitProductBeanPost = new SubmitProductBean_POST();


        if (goodsInfoBean == null) return;

        // Dims the window to half opacity while the pop-up is open; the dismiss listener below
        // sets alpha back to 1.0.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        goodsBean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        goodsBean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        goodsBean.setProperties(goodsInfoBean.getData().getProperties());

        // The pop-up receives this activity's handler and the quick flag. handler expects
        // SUBMIT_PRODUCT messages whose bundle carries quick, order_number and spec.
        ShopPopWindow shopPopWindow = new ShopPopWindow(GroupMall_GoodsDetailActivity.this,  handler, goodsBean, mquick);
        shopPopWindow.setShopPop_goodNums(goodsBean.getGoods_number());

        // A path that already contains "http" is used as it is. Any other value, including an
        // empty one, gets the site base address in front; for example, images/a.jpg becomes the
        // base address followed by images/a.jpg.
        shopPopWindow.setShopPop_img(!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http") ? goodsInfoBean.getData().getGoods_img() : "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img());

        shopPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });


        // The price depends on the view that opened the pop-up. Buy-now shows the formatted group
        // price from group info; add-to-cart and cl_attribute show the shop price. Any other view
        // sets no price here.
        switch (view.getId()) {
            case R.id.tv_buy_now:
                shopPopWindow.setShopPop_price(goodsInfoBean.getData().getGroup_info().getFormat_group_price());
                shopPopWindow.setFlow_type("102");
                submitProductBeanPost.setFlow_type("102");
                break;
            case R.id.tv_add_cart:
                shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());
                break;

            case R.id.cl_attribute:
                shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());
                shopPopWindow.setFlow_type("102");
                submitProductBeanPost.setFlow_type("102");
                break;

            default:
                break;

        }


    }

    /**
     * 加入购物车/buy_now
     *
     * @param quick
     * @param order_number
     * @param spec
     */
    private void submit_product(final String quick, final String order_number, final List<String> spec, String group_log_id) {

        // When not logged in, the same call is registered as the after-login action and the method
        // returns. The retry reuses the quick, amount, spec and group log id captured now.
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.onLoginAfterToDoListener onLoginAfterToDoListener = new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec, group_log_id);
                }
            };
            LoginUtil.openLoginActivity(this, LoginActivity.class, onLoginAfterToDoListener);
            return;
        }

        // Fills the bean that chooseProductProperties created. goods_id comes from the intent, not
        // from the response, and parent is always "0" on this path.
        submitProductBeanPost.setGoods_id(goods_id);
        submitProductBeanPost.setQuick(quick);
        submitProductBeanPost.setGroup_log_id(group_log_id);
        submitProductBeanPost.setNumber(order_number);
        submitProductBeanPost.setSpec(spec);
        submitProductBeanPost.setParent("0");

        // The whole bean is serialized with Gson, so a flow type set earlier in
        // chooseProductProperties travels in this JSON.
        String json = new Gson().toJson(submitProductBeanPost);

        // A separate dialog for each submit, closed by the callbacks or by the 3000 ms fallback,
        // whichever comes first.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();

        //防止卡在加载框
        try {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        goodsAction.submit_product_post(BaseApplication.user_id, json, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {

                // quick "1" is the buy-now path. The order page opens only if the response lists
                // at least one supplier with at least one goods entry, and it receives the first
                // entry's rec_id. Otherwise the server message is shown as a toast.
                if (TextUtils.equals(quick, "1")) {


                    final SubmitProductBean submitProductBea = (SubmitProductBean) data;
                    if (submitProductBea.getData().getSupplier_list() != null && submitProductBea.getData().getSupplier_list().size() > 0 && submitProductBea.getData().getSupplier_list().get(0).getGoods_list() != null && submitProductBea.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        Intent intent = new Intent(GroupMall_GoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        // The order page is always given flow type "102" here, whatever was set on
                        // the post bean.
                        String tag_type = "102";
                        bundle.putString("flow_type", tag_type);
                        bundle.putSerializable("sel_goods", submitProductBea.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(bundle);


                        startActivity(intent);
                    } else {
                        Toast.makeText(GroupMall_GoodsDetailActivity.this, submitProductBea.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(GroupMall_GoodsDetailActivity.this, ((SubmitProductBean) data).getMessage(), Toast.LENGTH_SHORT).show();

                    // Cart path: the badge text and order_number are both parsed as ints, so a
                    // badge of 2 plus an order of 3 shows 5. Text that is not a number in either
                    // one throws NumberFormatException.
                    int shopNum = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());
                    int addNum = Integer.parseInt(order_number);
                    tv_ShopCartNum.setText(shopNum + addNum + "");
                    tv_ShopCartNum.setVisibility(View.VISIBLE);

                    Intent intent = new Intent();
                    // After each cart add, sends a broadcast with this custom action and no
                    // extras.
                    intent.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent);
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(GroupMall_GoodsDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 底部选项卡点击事件监听
     **/
    @Override
    public void onCheckedChanged(int position) {
    }


    /**
     * 跳转查看ViewPager对应
     *
     * @param position
     */
    public void SelectPage(int position) {

        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(position, true);
        }
    }


    /**
     * Created with the looper of the thread that builds the activity, and dispatches on msg.what.
     * SUBMIT_PRODUCT comes from the spec pop-up; there is one code per share platform. Each share
     * branch reads goodsInfoBean directly, so it needs a finished load.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle bundle = msg.getData();
                // quick and order_number default to empty, and spec is null when the bundle holds
                // no list under that key.
                String quick = bundle.getString("quick", "");
                String order_number = bundle.getString("order_number", "");

                ArrayList<String> spec = bundle.getStringArrayList("spec");
                // Passes the field value, so a group log id set by onEventReceived before the user
                // confirms the pop-up goes out with this submit.
                submit_product(quick, order_number, spec, group_log_id);
            }

            if (msg.what == SharePopuWindow.WeChat) {
                // On API 23 and above a permission request with code 123 is started but not
                // awaited; the share below starts straight after it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                // The link is rebuilt here from the response's goods id rather than taken from
                // shareUrl. Title, thumbnail and description follow the same rules as in
                // shareInvite.
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                String strThumb = "";
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    strThumb = goodsInfoBean.getData().getGoods_img();
                } else {
                    strThumb = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                }
                UMImage thumb = new UMImage(activity, strThumb);
                web.setThumb(thumb);  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener).share();
            }

            // Same steps as the branch above, shared to SHARE_MEDIA.QQ.
            if (msg.what == SharePopuWindow.QQ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                String strThumb = "";
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    strThumb = goodsInfoBean.getData().getGoods_img();
                } else {
                    strThumb = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                }
                UMImage thumb = new UMImage(activity, strThumb);
                web.setThumb(thumb);  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Same steps again, shared to SHARE_MEDIA.SINA.
            if (msg.what == SharePopuWindow.Sina) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                String strThumb = "";
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    strThumb = goodsInfoBean.getData().getGoods_img();
                } else {
                    strThumb = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                }
                UMImage thumb = new UMImage(activity, strThumb);
                web.setThumb(thumb);  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Same steps again, shared to SHARE_MEDIA.WEIXIN_CIRCLE.
            if (msg.what == SharePopuWindow.CircleOfFriends) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                String strThumb = "";
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    strThumb = goodsInfoBean.getData().getGoods_img();
                } else {
                    strThumb = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                }
                UMImage thumb = new UMImage(activity, strThumb);
                web.setThumb(thumb);  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Same steps again, shared to SHARE_MEDIA.QZONE.
            if (msg.what == SharePopuWindow.QQ_zone) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                String strThumb = "";
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    strThumb = goodsInfoBean.getData().getGoods_img();
                } else {
                    strThumb = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                }
                UMImage thumb = new UMImage(activity, strThumb);
                web.setThumb(thumb);  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                        .setCallback(umShareListener).share();
            }
        }
    };


    /**
     * Shows the count only when it is present and not "0". Otherwise it writes "0" and hides the
     * badge, which keeps the text parseable for submit_product.
     */
    public void getShopCartnum() {
        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String id, Object requestData) {
                CarMunberBean carMunberBean = (CarMunberBean) requestData;
                try {
                    if (carMunberBean != null && carMunberBean.getData() != null
                            && carMunberBean.getData().getNumber() != null && !carMunberBean.getData().getNumber().equals("0")) {
                        tv_ShopCartNum.setText(carMunberBean.getData().getNumber());
                        tv_ShopCartNum.setVisibility(View.VISIBLE);
                    } else {
                        tv_ShopCartNum.setText("0");
                        tv_ShopCartNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error or failure, the shared loading dialog is dismissed only when HttpUtil
                // reports no pending request tags.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String result) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //砍价商品点击详情
    private void doBargain() {
        // Sends the bargain request with the stored user id and the intent's bargain id. A success
        // opens the result dialog through ToastView, and an error is shown as a toast.
        goodsAction.submit_product_bargain(BaseApplication.user_id, bargain_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                final DoBargainBean doBargainBean = (DoBargainBean) data;
                ToastView(doBargainBean);
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(GroupMall_GoodsDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a dialog that cannot be cancelled by back or by an outside tap, showing the bargain
     * text, price and avatar. Tapping tv_hint_2 is the only close action wired here; it also opens
     * the bargain sub-page with the same goods and bargain ids.
     */
    private void ToastView(DoBargainBean doBargainBean) {
        final MainListItemDialog mideaDialog;
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_layout_inter, null, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mideaDialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);
        mideaDialog.setCancelable(false);
        mideaDialog.setCanceledOnTouchOutside(false);
        mideaDialog.show();

        TextView tv_hint_1 = view.findViewById(R.id.tv_hint_1);
        CircleImageView circleImageView = view.findViewById(R.id.circleImageView);
        TextView tv_hint_2 = view.findViewById(R.id.tv_hint_2);
        TextView tv_privce = view.findViewById(R.id.tv_privce);

        tv_hint_1.setText(doBargainBean.getData().getBargain_str() + "");
        tv_privce.setText(doBargainBean.getData().getBargain_price());
        String headimg = doBargainBean.getData().getHeadimg();
        GlideUtils.loadImageView(activity, headimg, circleImageView);
        tv_hint_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mideaDialog.dismiss();

                Intent intent = new Intent(GroupMall_GoodsDetailActivity.this, BargainMall_GoodsDetailSubActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goods_id);
                bundle.putString("bargain_id", bargain_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Delivered on the main thread, and only the GroupMall_GoodsDetailActivity_Group code is
     * handled. A non-empty id becomes group_log_id and opens the pop-up as buy-now with quick "1",
     * so the next submit carries that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {

        if (null != event) {
            String eventScode = event.getScode();
            switch (eventScode) {

                case "GroupMall_GoodsDetailActivity_Group"://事件一
                    final String group_log_id = (String) event.getData();
                    if (!TextUtils.isEmpty(group_log_id)) {
                        this.group_log_id = group_log_id;
                        chooseProductProperties(tvBuyNow, "1");
                    }
                    break;
            }
        }
    }

    /**
     * Logs the share start and any error. A successful result reports goods_id through
     * ShareUtil.shareGoodBackInfo, and a cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            ShareUtil.getInstance().shareGoodBackInfo(activity, goods_id);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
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
        // Each result also goes to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the share card. It shows the product's price, name and image, the user's avatar and
     * name from stored preferences, and a QR code of link. Its controls close the card, save it as
     * an image, or share through shareInvite.
     */
    private void ShareToastView(String link) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_layout_share_good_detail, null, false);
        shareDialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();

        ImageView ic_qr_code = view.findViewById(R.id.ic_qr_code);
        ImageView ic_close = view.findViewById(R.id.ic_close);
        ImageView iv_qq = view.findViewById(R.id.iv_qq);
        // The QQ button is hidden, although a listener is still attached to it below.
        iv_qq.setVisibility(View.GONE);
        ImageView iv_firend_q = view.findViewById(R.id.iv_firend_q);
        ImageView iv_wechat = view.findViewById(R.id.iv_wechat);
        ImageView iv_down = view.findViewById(R.id.iv_down);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_info = view.findViewById(R.id.tv_info);
        LinearLayout ll_item = view.findViewById(R.id.ll_item);
        ImageView iv_my_logo = view.findViewById(R.id.iv_my_logo);
        TextView tv_my_info = view.findViewById(R.id.tv_my_info);
        LinearLayout ll_item_2 = view.findViewById(R.id.ll_item_2);

        LinearLayout ll_otem = view.findViewById(R.id.ll_otem);
        ll_otem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The user row appears only when a user id is stored.
        if (!TextUtils.isEmpty(BaseApplication.user_id)) {
            ll_item_2.setVisibility(View.VISIBLE);
        }

        if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.drawable.default_image);

            if (goodsInfoBean.getData().getFormat_shop_price() != null) {
                tv_price.setText(goodsInfoBean.getData().getFormat_shop_price());
            }
            if (goodsInfoBean.getData().getGoods_name() != null) {
                tv_info.setText(goodsInfoBean.getData().getGoods_name());
            }

            GlideUtils.loadImageView(activity, goodsInfoBean.getData().getGoods_img(), iv_img);

            // Avatar and name come from the httpapi ShareUtil store under the keys headimg and
            // user_name, not from the product response.
            String headimg = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("headimg");
            String user_name = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("user_name");
            GlideUtils.loadImageView(activity, headimg, iv_my_logo);

            if (!TextUtils.isEmpty(user_name)) {
                tv_my_info.setText(user_name);
            }
        }
        // The QR code encodes link, which the header click passes in as shareUrl.
        ZxingCoreUtil.showThreadImage(activity, link, ic_qr_code, R.mipmap.ic_logo);


        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then saves ll_item, the card area, as a bitmap through
                // DownloadUtil.
                shareDialog.dismiss();
                DownloadUtil.SaveBitmapFromViewOriginalImage(ll_item, activity, "");
            }
        });

        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        iv_firend_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                shareInvite(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                shareInvite(SHARE_MEDIA.WEIXIN);

            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                shareInvite(SHARE_MEDIA.QQ);

            }
        });
    }

    private void shareInvite(SHARE_MEDIA platform) {
        // Returns without sharing if no product is loaded. Otherwise it shares shareUrl, with the
        // app name and goods name as the title and the goods name as the description.
        if (goodsInfoBean == null || goodsInfoBean.getData() == null) return;

        UMWeb web = new UMWeb(shareUrl);

        web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
        String strThumb = "";
        // Same thumbnail rule as the pop-up: a path containing "http" is used as it is; any other
        // gets the site base address in front.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
            strThumb = goodsInfoBean.getData().getGoods_img();
        } else {
            strThumb = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
        }


        UMImage thumb = new UMImage(activity, strThumb);
        web.setThumb(thumb);  //缩略图
        web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

        new ShareAction(activity).setPlatform(platform).withMedia(web)
                .setCallback(umShareListener).share();
    }


}
