/*
 * Shows one presale product and lets the user add it to the cart, buy it, collect it or share it.
 * init reads goods_id, bargain_id and act_id from the launching Intent and builds three tab
 * fragments. loadProductInfo then fetches the product and hands the result to the goods and detail
 * fragments, the collect icon and the share link. The bottom bar sends clicks to the cart, collect
 * toggling, customer chat, sharing, or the spec popup. That popup answers through the shared
 * Handler with a SUBMIT_PRODUCT message, and submit_product then opens order confirmation or
 * raises the cart badge. goodsInfoBean is the shared product state: chooseProductProperties and
 * the Handler's share branches stop while it is null.
 */
package com.bradano.shanweitang.activity.goods.AdvanceSale;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.bradano.shanweitang.weiget.SharePopuWindow;
import com.bradano.shanweitang.weiget.ShopPopWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 预售商品详情
 */
public class AdvanceSaleMallGoodsDetailActivity extends NoTitleBaseActivity implements GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener {

    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.goodsDetail_viewpager)
    NoScrollViewPager goodsDetailViewpager;
    @BindView(R.id.common_righttv)
    TextView commonRightTv;
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @BindView(R.id.layout_cart)
    ConstraintLayout layoutCart;
    @BindView(R.id.img_home_icon)
    ImageView imgHomeIcon;
    /**
     * Deposit price text, set from outside through setFormat_deposit. When it is non-empty it
     * replaces the popup price for the cl_attribute and tv_buy_now paths in
     * chooseProductProperties.
     */
    private String format_deposit;
    /**
     * Recreated at the start of every chooseProductProperties call, even when that call returns
     * early, and filled in later by submit_product. A SUBMIT_PRODUCT message therefore expects
     * chooseProductProperties to have run first.
     */
    private SubmitProductBean_POST submitProductBeanPost;
    /**
     * Stays empty until initViewData sees a goods id. ShareToastView turns it into the QR code,
     * and shareInvite uses it as the shared link.
     */
    private String shareUrl = "";
    /**
     * Tab titles in the order initView adds them: goods, comments, details.
     */
    private List<String> list_title = new ArrayList<>();
    private GoodsActionImpl goodsAction;
    private LoadingDialog loadingDialog;
    /**
     * Set only when the Intent carries a non-empty tag_class. It is read only in onDestroy, where
     * the value "RedEnvelope" triggers a refresh event.
     */
    String tag_class;
    /**
     * The Handler passes this into submit_product, which copies it into the post bean as the group
     * log id.
     */
    private String group_log_id = "";
    /**
     * Taken from the Intent extras and defaulting to an empty string. It is used in the detail
     * request, the collect calls, share reporting and the bargain screen.
     */
    private String goods_id = "";
    /**
     * When non-empty, buy-now runs doBargain instead of opening the spec popup.
     */
    private String bargain_id = "";
    /**
     * When non-empty, initView switches the bottom bar to deposit payment, and the Handler's share
     * links include this value.
     */
    private String act_id = "";
    /**
     * Null until loadProductInfo succeeds, and set back to null in onDestroy. The share, chat and
     * spec-popup paths all read the product name, image and ids from here.
     */
    private GoodsInfoBean goodsInfoBean;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * After initView this list holds exactly goods, detail and comment, in that order.
     * loadProductInfo casts index 0 and index 1 to the goods and detail fragment types, so that
     * order must not change.
     */
    private List<BaseFragment> FragmentsLists = new ArrayList<>();
    /**
     * The most recent share poster dialog. Each ShareToastView call replaces it, and onDestroy
     * dismisses it so it does not outlive the window.
     */
    private MainListItemDialog shareDialog;


    @Override
    public int setLayout() {
        return R.layout.activity_advance_sale_mall_goodsdetail;
    }

    /**
     * Receives messages from ShopPopWindow and SharePopuWindow on the main thread. SUBMIT_PRODUCT
     * is handled before the goodsInfoBean guard, so a submission goes through even if the product
     * data is gone; all the share branches come after the guard.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The popup packs quick, order_number and spec into the message Bundle. The two
            // strings default to empty, and spec is whatever list the popup stored.
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle data = msg.getData();
                String quick = data.getString("quick", "");
                String order_number = data.getString("order_number", "");
                List<String> spec = data.getStringArrayList("spec");
                submit_product(quick, order_number, spec, group_log_id);
            }
            // Every share branch below reads goods id, name and image from goodsInfoBean. Until
            // the product has loaded, share messages are dropped here.
            if (goodsInfoBean == null || goodsInfoBean.getData() == null) {
                return;
            }
            //分享
            /* 朋友圈  */
            if (msg.what == SharePopuWindow.CircleOfFriends) {
                // On API 23 and above, asks for this permission list with request code 123.
                // requestPermissions returns at once, so the share below starts without waiting
                // for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                //赋值分享需要传入的数据
                UMWeb web = new UMWeb("https://www.shop.example/presale/details/act_id/" + act_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id());
                // The title is the app name, a dash and the goods name. The link above uses the
                // presale path with act_id and the goods id, unlike shareUrl, which uses the plain
                // goods path.
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                // The thumbnail address is the site root followed by goods_img as returned by the
                // server.
                web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                // The share runs asynchronously, and umShareListener receives its start, result,
                // error or cancel.
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            /* qq  */
            if (msg.what == SharePopuWindow.QQ) {
                // Same steps as the moments branch above, sent to SHARE_MEDIA.QQ.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                //赋值分享需要传入的数据
                UMWeb web = new UMWeb("https://www.shop.example/presale/details/act_id/" + act_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            /* 好友  */
            if (msg.what == SharePopuWindow.WeChat) {
                // Same steps as the moments branch, sent to SHARE_MEDIA.WEIXIN.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                //赋值分享需要传入的数据
                UMWeb web = new UMWeb("https://www.shop.example/presale/details/act_id/" + act_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            /* qq空间 */
            if (msg.what == SharePopuWindow.QQ_zone) {
                // Same steps as the moments branch, sent to SHARE_MEDIA.QZONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                //赋值分享需要传入的数据
                UMWeb web = new UMWeb("https://www.shop.example/presale/details/act_id/" + act_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            /* 微博 */
            if (msg.what == SharePopuWindow.Sina) {
                // Same steps as the moments branch, sent to SHARE_MEDIA.SINA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                //赋值分享需要传入的数据
                UMWeb web = new UMWeb("https://www.shop.example/presale/details/act_id/" + act_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
        }
    };
    // 分享监听器
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            Log.d("start", "platform" + shareMedia);
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            Log.d("plat", "platform" + shareMedia);
            // Runs only when the platform reports success, and reports the shared goods_id back
            // through ShareUtil.
            ShareUtil.getInstance().shareGoodBackInfo(activity, goods_id);
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            // The library may pass a null Throwable, so it is checked before its message is read.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
        }
    };

    /**
     * The order matters here: goodsAction and loadingDialog must exist before loadData starts the
     * request and shows the dialog. If the Intent has no extras, neither the views nor the data
     * are set up, and no request is made.
     */
    @Override
    public void init() {
        //获取tag_class的值,判断是哪一个页面的跳转
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // goods_id falls back to an empty string. bargain_id and act_id are overwritten only
            // when the extra is non-empty, so otherwise they keep their empty defaults.
            goods_id = extras.getString("goods_id", "");
            if (!TextUtils.isEmpty(extras.getString("bargain_id", ""))) {
                bargain_id = extras.getString("bargain_id", "");
            }
            if (!TextUtils.isEmpty(extras.getString("act_id", ""))) {
                act_id = extras.getString("act_id", "");
            }
            initView();
            loadData();
        }
    }

    /**
     * Builds the fragments, tabs and pager, then adjusts the bottom bar for presale mode when
     * act_id is present.
     */
    private void initView() {

        AdvanceSaleMallGoodsFragment goodsFragment = new AdvanceSaleMallGoodsFragment();
        AdvanceSaleMallDetailFragment detailFragment = new AdvanceSaleMallDetailFragment();
        AdvanceSaleMallCommentFragment commentFragment = new AdvanceSaleMallCommentFragment();
        Bundle extras = getIntent().getExtras();
        // Only the comment fragment receives the Intent extras. The goods and detail fragments get
        // their data later through fillViews in loadProductInfo.
        commentFragment.setArguments(extras);

        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(goodsFragment);
        FragmentsLists.add(detailFragment);
        FragmentsLists.add(commentFragment);
        // Adds tabs in the order goods, comments, details. It also appends the same fragment
        // objects a second time, so the list briefly holds six entries.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    FragmentsLists.add(goodsFragment);
                    tl.addTab(tl.newTab().setText("商品"));
                    list_title.add("商品");
                    break;
                case 1:
                    FragmentsLists.add(commentFragment);
                    tl.addTab(tl.newTab().setText("评价"));
                    list_title.add("评价");
                    break;
                case 2:
                    FragmentsLists.add(detailFragment);
                    tl.addTab(tl.newTab().setText("详情"));
                    list_title.add("详情");
                    break;
            }
        }
        // Keeps the first three entries, [goods, detail, comment]. Pager page 1 is therefore the
        // detail fragment, while tab 1 is the comments tab.
        FragmentsLists = FragmentsLists.subList(0, 3);//同一 Fragment 不能在 ViewPager 中出现两次，只留前三页
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        //给viewpager设置adapter
        goodsDetailViewpager.setAdapter(this.viewPagerAdapter);
        //防止viewpager界面销毁
        goodsDetailViewpager.setOffscreenPageLimit(3);
        // Swiping is turned off, so only setCurrentItem calls change the visible page.
        goodsDetailViewpager.setScroll(false);
        // Every tab keeps the pager on page 0 and posts an Event carrying the activity name and a
        // code. Tab 0 sends "0", the comments tab sends "2", and the details tab sends "1".
        // Whichever code the Event handler receives decides what appears on the goods page.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("AdvanceSaleMallGoodsDetailActivity", "0"));
                        break;
                    case 1:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("AdvanceSaleMallGoodsDetailActivity", "2"));
                        break;
                    case 2:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("AdvanceSaleMallGoodsDetailActivity", "1"));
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
        // Presale mode: the cart entry is shown and buy-now shows the deposit-payment text.
        // Add-to-cart is made INVISIBLE rather than GONE, so it still takes up its layout space.
        if (act_id != null && !act_id.equals("")) {
            layoutCart.setVisibility(View.VISIBLE);
            tvBuyNow.setText(getString(R.string.immediate_deposit_payment_now));
            tvAddCart.setVisibility(View.INVISIBLE);
            tvAddCart.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_color));
        }

    }

    /**
     * Required by OnRadioBtnCheckedChangedListener; this screen takes no action on it.
     */
    @Override
    public void onCheckedChanged(int position) {

    }

    /**
     * Starts the detail request and marks the product as not collected (tag 0) until initViewData
     * applies the server value.
     */
    @Override
    public void loadData() {
        loadProductInfo();
        // The tag must be an Integer before any collect click, because onViewClicked casts
        // getTag() to Integer.
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
    }

    /**
     * Shows the loading dialog, schedules a forced dismiss after 3000 ms, and then requests the
     * product detail. Both callbacks also dismiss the dialog, so it closes at the callback or
     * after 3 s, whichever comes first.
     */
    private void loadProductInfo() {
        loadingDialog.show();
        try {
            // Limits the spinner to three seconds even if the request never returns. The null
            // check lets the runnable run after onDestroy has cleared loadingDialog.
            new Handler().postDelayed(new Runnable() {
                @Override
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
        // Sends the user id, goods_id and bargain_id, an empty fourth argument, and this class
        // name as the request tag.
        goodsAction.goods_detail_info_get(BaseApplication.user_id, goods_id, bargain_id, "", "AdvanceSaleMallGoodsDetailActivity", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                goodsInfoBean = (GoodsInfoBean) data;

                // Index 0 and index 1 of the trimmed list are the goods and detail fragments, so
                // these casts depend on the add order in initView.
                AdvanceSaleMallGoodsFragment goodsFragment = (AdvanceSaleMallGoodsFragment) FragmentsLists.get(0);
                AdvanceSaleMallDetailFragment detailFragment = (AdvanceSaleMallDetailFragment) FragmentsLists.get(1);
                // act_id is handed over before fillViews so the goods fragment already has it when
                // it lays out the data.
                goodsFragment.setAct_id(act_id);
                goodsFragment.fillViews(goodsInfoBean);
                detailFragment.fillViews(goodsInfoBean);
                // Runs after both fragments have been filled, so the collect icon and shareUrl
                // follow the same response.
                initViewData(goodsInfoBean);
            }

            @Override
            public void onError(String msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the collect state from is_collected: "0" gives tag 0 and the empty icon. Any other
     * value, null included, gives tag 1 and the filled icon; for example "1" or a missing field
     * both show as collected.
     */
    private void initViewData(GoodsInfoBean goodsInfoBean) {
        if (goodsInfoBean.getData().getIs_collected() != null && goodsInfoBean.getData().getIs_collected().equals("0")) {
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }

        if (goodsInfoBean.getData().getGoods_id() != null) {
            // If the goods id is null, shareUrl stays empty, and ShareToastView then renders a QR
            // code for an empty string.
            shareUrl = "https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id();
        }
    }

    /**
     * Puts the tag and icon back to a given state. The collect callbacks use it to undo the
     * optimistic toggle when the request fails.
     */
    private void setCollectIcon(int tag) {
        imgCollectIcon.setTag(tag);
        imgCollectIcon.setImageResource(tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge on every resume while a user id is set, for example after
        // returning from the cart screen.
        if (BaseApplication.user_id != null) {
            getShopCartnum();
        }
    }

    /**
     * Clears the adapter, dialog, action and product references. The delayed dismiss runnables
     * check their dialog for null, so they still run safely after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        viewPagerAdapter = null;
        loadingDialog = null;
        goodsAction = null;
        goodsInfoBean = null;
        if (shareDialog != null) {
            shareDialog.dismiss();
        }


        // When the screen was opened from the red-envelope page, posts "hf_refresh" so that page
        // reloads.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            //刷新红包页面
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    /**
     * One click handler for the title and bottom-bar views; the branch is chosen by view id.
     */
    @OnClick({R.id.tv_cart, R.id.tv_add_cart, R.id.tv_buy_now, R.id.common_righttv, R.id.img_collect_icon, R.id.common_iv_logo, R.id.layout_collect, R.id.layout_home, R.id.layout_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.tv_cart:
                if (LoginUtil.isLogin(this)) {
                    openActivity(ShopCartActivity.class);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            // Opens the spec popup with type "0" whether or not a bargain id is present.
            case R.id.tv_add_cart:
                if (bargain_id != null && !bargain_id.equals("")) {
                    chooseProductProperties(view, "0");
                } else {
                    chooseProductProperties(view, "0");
                }
                break;
            // Buy-now requires login first. With a bargain id it starts a bargain; otherwise it
            // opens the spec popup with type "1", and the popup's answer returns through the
            // Handler.
            case R.id.tv_buy_now:
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                if (bargain_id != null && !bargain_id.equals("")) {
                    doBargain();
                } else {
                    chooseProductProperties(view, "1");
                }
                break;
            // Opens the poster dialog and also a SharePopuWindow at the bottom, which talks to the
            // Handler. The window is dimmed to half alpha until the popup is dismissed.
            case R.id.common_righttv:
                ShareToastView(shareUrl);
                //弹窗显示时背景变暗
                WindowManager.LayoutParams params1 = getWindow().getAttributes();
                params1.alpha = 0.5f;
                getWindow().setAttributes(params1);
                //下拉框
                SharePopuWindow popu = new SharePopuWindow(
                        AdvanceSaleMallGoodsDetailActivity.this, handler);
                popu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //弹窗关闭时恢复背景色
                        WindowManager.LayoutParams params2 = getWindow().getAttributes();
                        params2.alpha = 1.0f;
                        getWindow().setAttributes(params2);
                    }
                });
                break;
            // Optimistic toggle: the icon flips at once, then addCollect is called in either
            // direction. On error or failure, setCollectIcon restores the tag read before the
            // flip; on success a broadcast tells other screens.
            case R.id.img_collect_icon:
                final int collect_tag = (Integer) view.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (collect_tag == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        // The scale animation plays only when the item becomes collected.
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    // goods_id is sent as it stands, even if the product detail has not returned
                    // yet.
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onError(String msg) {
                            setCollectIcon(collect_tag);
                        }

                        @Override
                        public void onSuccess(String msg, Object obj) {

                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            setCollectIcon(collect_tag);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            // Same flow as the icon click. Because the clicked view here is the container, the
            // current state is read from imgCollectIcon's tag.
            case R.id.layout_collect:
                final int collect_tag2 = (Integer) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (collect_tag2 == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onError(String msg) {
                            setCollectIcon(collect_tag2);
                        }

                        @Override
                        public void onSuccess(String msg, Object obj) {

                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            setCollectIcon(collect_tag2);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;

            // Opens the customer-service chat with the product image, name, goods id, act id and
            // this class name. Nothing happens before the product has loaded.
            case R.id.layout_home:
                if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
                    String ImgUrl = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                    String GoodName = goodsInfoBean.getData().getGoods_name();
                    QiYiUtils.getInstance().ChatServiceActivity(activity, "", ImgUrl, GoodName, goodsInfoBean.getData().getGoods_id(), goodsInfoBean.getData().getAct_id(), activity.getClass().getName(), true);
                }
                break;
            case R.id.layout_cart:
                if (LoginUtil.isLogin(this)) {
                    openActivity(ShopCartActivity.class);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
        }
    }

    /**
     * Copies quantity, name, id and properties from the loaded product into a GoodsBean and opens
     * ShopPopWindow with the given type. The user's confirmed choice comes back later as a
     * SUBMIT_PRODUCT message to the Handler.
     */
    public void chooseProductProperties(View view, String type) {
        submitProductBeanPost = new SubmitProductBean_POST();
        if (goodsInfoBean == null) {
            return;
        }

        // Dims the window to half alpha while the popup is open; the dismiss listener below
        // restores full alpha.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        GoodsBean goods = new GoodsBean();
        goods.setGoods_number(goodsInfoBean.getData().getGoods_number());
        goods.setGoods_name(goodsInfoBean.getData().getGoods_name());
        goods.setGoods_id(goodsInfoBean.getData().getGoods_id());
        goods.setProperties(goodsInfoBean.getData().getProperties());
        ShopPopWindow popu = new ShopPopWindow(this, handler, goods, type);
        popu.setShopPop_goodNums(goods.getGoods_number());
        // An image path containing "http" is used as is; any other path gets the site root in
        // front. For example, "img/a.jpg" becomes the site root plus "img/a.jpg".
        popu.setShopPop_img(!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http") ? goodsInfoBean.getData().getGoods_img() : "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img());

        popu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗关闭时恢复背景色
                WindowManager.LayoutParams params1 = getWindow().getAttributes();
                params1.alpha = 1.0f;
                getWindow().setAttributes(params1);
            }
        });
        // This runs after the popup is shown and sets price and flow type on it. cl_attribute and
        // tv_buy_now get flow type "6" and the deposit price if one exists; tv_add_cart leaves the
        // popup's defaults.
        switch (view.getId()) {
            case R.id.cl_attribute:
                if (!TextUtils.isEmpty(format_deposit)) {
                    popu.setShopPop_price(format_deposit);
                }
                popu.setFlow_type("6");
                submitProductBeanPost.setFlow_type("6");

                break;
            case R.id.tv_add_cart:

                break;
            case R.id.tv_buy_now:
                if (!TextUtils.isEmpty(format_deposit)) {
                    popu.setShopPop_price(format_deposit);
                }
                popu.setFlow_type("6");
                submitProductBeanPost.setFlow_type("6");
                break;

        }
    }

    /**
     * When the user is not logged in, opens login with a listener that repeats this exact call,
     * with the same arguments, once login completes.
     */
    private void submit_product(final String quick, final String order_number, final List<String> spec, String group_log_id) {
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.onLoginAfterToDoListener listener = new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec, group_log_id);
                }
            };
            LoginUtil.openLoginActivity(this, LoginActivity.class, listener);
            return;
        }
        // Completes the bean made by chooseProductProperties. The flow type is forced to "6" and
        // parent to "0" whichever popup path was taken.
        submitProductBeanPost.setGoods_id(goods_id);
        submitProductBeanPost.setQuick(quick);
        submitProductBeanPost.setGroup_log_id(group_log_id);
        submitProductBeanPost.setNumber(order_number);
        submitProductBeanPost.setSpec(spec);
        submitProductBeanPost.setParent("0");
        submitProductBeanPost.setFlow_type("6");
        // The whole bean is serialised to JSON and sent as the request body.
        String json = new Gson().toJson(submitProductBeanPost);

        // A separate loading dialog for the submission, also closed after 3 s at most, or earlier
        // by either callback.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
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
                // With quick "1" the response must contain at least one supplier with at least one
                // goods entry. The first entry's rec_id then opens order confirmation with flow
                // type "6"; otherwise the server message is shown.
                if (TextUtils.equals(quick, "1")) {
                    SubmitProductBean bean = (SubmitProductBean) data;
                    if (bean.getData().getSupplier_list() != null && bean.getData().getSupplier_list().size() > 0) {
                        if (bean.getData().getSupplier_list().get(0).getGoods_list() != null && bean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                            Intent saleIntent = new Intent(AdvanceSaleMallGoodsDetailActivity.this, OrderConfirmShopActivity.class);
                            Bundle saleBundle = new Bundle();
                            saleBundle.putSerializable("sel_goods", bean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                            saleBundle.putString("flow_type", "6");
                            saleIntent.putExtras(saleBundle);
                            startActivity(saleIntent);
                        } else {
                            Toast.makeText(AdvanceSaleMallGoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AdvanceSaleMallGoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // Any other quick value is treated as add-to-cart: the server message is shown
                    // and the ordered count is added to the badge. For example, badge "2" and
                    // order_number "3" give "5". Both texts are parsed as integers.
                    SubmitProductBean bean = (SubmitProductBean) data;
                    Toast.makeText(AdvanceSaleMallGoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    int tv_ShopCartNum_int = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());
                    int order_number_int = Integer.parseInt(order_number);
                    tv_ShopCartNum.setText("" + (tv_ShopCartNum_int + order_number_int));
                    tv_ShopCartNum.setVisibility(View.VISIBLE);
                    // Broadcasts that an item was added so other screens can react.
                    Intent intent = new Intent();
                    intent.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(AdvanceSaleMallGoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Public so other code can switch pages, with animation; the null check covers the case where
     * the pager view has not been bound.
     */
    public void SelectPage(int position) {
        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(position, true);
        }
    }

    /**
     * A bound view like the fields at the top, declared here next to the method that fills it.
     */
    @BindView(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;

    /**
     * Asks for the cart count. A non-null, non-"0" number is shown on the badge; null or "0" hides
     * it. For example, "4" shows 4 and "0" hides the badge.
     */
    public void getShopCartnum() {
        this.goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            public void onSuccess(String msg, Object obj) {
                CarMunberBean carMunberBean = (CarMunberBean) obj;
                try {
                    if (carMunberBean != null && carMunberBean.getData() != null && carMunberBean.getData().getNumber() != null && !carMunberBean.getData().getNumber().equals("0")) {
                        AdvanceSaleMallGoodsDetailActivity.this.tv_ShopCartNum.setText(carMunberBean.getData().getNumber());
                        AdvanceSaleMallGoodsDetailActivity.this.tv_ShopCartNum.setVisibility(View.VISIBLE);
                    } else {
                        AdvanceSaleMallGoodsDetailActivity.this.tv_ShopCartNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(String msg) {
                // On error or failure, the shared loadingDialog is dismissed only when HttpUtil
                // reports no request tags still pending.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    AdvanceSaleMallGoodsDetailActivity.this.loadingDialog.dismiss();
                }
            }

            public void onFailure(int statusCode, String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    AdvanceSaleMallGoodsDetailActivity.this.loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Submits a bargain for bargain_id and shows the result dialog on success; errors show the
     * message in a toast.
     */
    private void doBargain() {
        goodsAction.submit_product_bargain(BaseApplication.user_id, bargain_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                DoBargainBean doBargainBean = (DoBargainBean) data;
                ToastView(doBargainBean);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(AdvanceSaleMallGoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the bargain result: text, price and head image. The dialog cannot be cancelled, so the
     * tv_hint_2 button is the only way out; it closes the dialog and opens the bargain sub-detail
     * screen with goods_id and bargain_id.
     */
    private void ToastView(DoBargainBean doBargainBean) {
        LayoutInflater.from(activity);
        View diaView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter, null, false);
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final MainListItemDialog mBottomListItemDialog = new MainListItemDialog(this, diaView, true, Gravity.CENTER, R.style.DialogCenterEnter);
        mBottomListItemDialog.setCancelable(false);//能否取消
        mBottomListItemDialog.setCanceledOnTouchOutside(false);//设置是否点了界面其他部分消失
        mBottomListItemDialog.show();

        TextView tv_hint_1 = diaView.findViewById(R.id.tv_hint_1);
        CircleImageView header_logo = diaView.findViewById(R.id.circleImageView);
        TextView tv_go = diaView.findViewById(R.id.tv_hint_2);
        TextView tv_privce = diaView.findViewById(R.id.tv_privce);
        tv_hint_1.setText("" + doBargainBean.getData().getBargain_str());
        tv_privce.setText(doBargainBean.getData().getBargain_price());
        String logo1 = doBargainBean.getData().getHeadimg();
        GlideUtils.loadImageView(activity, logo1, header_logo);
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomListItemDialog.dismiss();
                Intent intent = new Intent(AdvanceSaleMallGoodsDetailActivity.this, BargainMall_GoodsDetailSubActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goods_id);
                bundle.putString("bargain_id", bargain_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Passes activity results on to UMShareAPI so the share library receives the responses from
     * platform apps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果返回
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read access to the deposit price that chooseProductProperties applies to the popup.
     */
    public String getFormat_deposit() {
        return format_deposit;
    }

    public void setFormat_deposit(String format_deposit) {
        this.format_deposit = format_deposit;
    }


    //分享弹窗
    private void ShareToastView(String url) {
        // Builds the share poster dialog: the product image, price and name, the user's avatar and
        // name, and a QR code of the url argument. The dialog's buttons close it and then save the
        // poster image or share to a platform.
        LayoutInflater.from(activity);
        View diaView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_share_good_detail, null, false);
        // Stored in the field so the click handlers and onDestroy can dismiss it; a new dialog is
        // created on every call.
        shareDialog = new MainListItemDialog(this, diaView, true, Gravity.CENTER, R.style.DialogCenterEnter);
        shareDialog.setCancelable(true);//能否取消
        shareDialog.setCanceledOnTouchOutside(true);//设置是否点了界面其他部分消失
        shareDialog.show();

        ImageView ic_qr_code = diaView.findViewById(R.id.ic_qr_code);
        ImageView ic_close = diaView.findViewById(R.id.ic_close);
        ImageView iv_qq = diaView.findViewById(R.id.iv_qq);
        // The QQ button is hidden, so its listener below can only fire if the view is made visible
        // again.
        iv_qq.setVisibility(View.GONE);
        ImageView iv_firend_q = diaView.findViewById(R.id.iv_firend_q);
        ImageView iv_wechat = diaView.findViewById(R.id.iv_wechat);
        ImageView iv_down = diaView.findViewById(R.id.iv_down);

        ImageView iv_img = diaView.findViewById(R.id.iv_img);//商品图片
        TextView tv_price = diaView.findViewById(R.id.tv_price);
        TextView tv_info = diaView.findViewById(R.id.tv_info);
        LinearLayout ll_item = diaView.findViewById(R.id.ll_item);

        ImageView iv_my_logo = diaView.findViewById(R.id.iv_my_logo);
        TextView tv_my_info = diaView.findViewById(R.id.tv_my_info);
        LinearLayout ll_item_2 = diaView.findViewById(R.id.ll_item_2);

        LinearLayout ll_otem = diaView.findViewById(R.id.ll_otem);


        // Tapping ll_otem dismisses the dialog.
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
        // The user row is shown only when a user id is set.
        if (!TextUtils.isEmpty(BaseApplication.user_id)) {
            ll_item_2.setVisibility(View.VISIBLE);
        }
        //加载图片
        if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.drawable.default_image);
            if (goodsInfoBean.getData().getFormat_shop_price() != null) {
                tv_price.setText(goodsInfoBean.getData().getFormat_shop_price());
            }
            if (goodsInfoBean.getData().getGoods_name() != null) {
                tv_info.setText(goodsInfoBean.getData().getGoods_name());
            }
            GlideUtils.loadImageView(activity, goodsInfoBean.getData().getGoods_img(), iv_img);

            // The avatar and user name are read through the httpapi ShareUtil, a different class
            // from the uitls ShareUtil used for share reporting.
            String head_img = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("headimg");
            String name = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("user_name");
            GlideUtils.loadImageView(activity, head_img, iv_my_logo);
            if (!TextUtils.isEmpty(name)) {
                tv_my_info.setText(name);
            }
        }
        //二维码生成
        ZxingCoreUtil.showThreadImage(activity, url, ic_qr_code, R.mipmap.ic_logo);
        // Dismisses the dialog, then saves ll_item, the area holding the product image, price and
        // name, as a bitmap through DownloadUtil.
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Each platform button closes the dialog first and then shares the same link through
        // shareInvite.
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

    /**
     * Shares shareUrl, the plain goods-path link, to the given platform. It reads the goods name
     * and image from goodsInfoBean, and the outcome goes to umShareListener.
     */
    private void shareInvite(SHARE_MEDIA media) {

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
        web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));
        web.setDescription(goodsInfoBean.getData().getGoods_name());
        new ShareAction(activity)
                .setPlatform(media)//传入平台
                .withMedia(web)//分享内容
                .setCallback(umShareListener)//回调监听器
                .share();
    }

}
