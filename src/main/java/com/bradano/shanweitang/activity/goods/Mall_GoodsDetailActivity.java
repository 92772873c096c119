/*
 * Shows one product, chosen by the goods_id extra, on a three-tab screen where the user can
 * collect it, add it to the cart, buy it at once, contact support or share it. init builds the
 * tabs and fragments, and loadProductInfo then fetches the detail into goodsInfoBean. The
 * fragments, the collect icon, shareUrl, the spec popup and every share path read that bean
 * afterwards. Cart and buy actions open ShopPopWindow, which is given the handler, and a
 * SUBMIT_PRODUCT message carries the chosen quantity and specs back to submit_product. An EventBus
 * event from the goods fragment can replace goods_id and reload the whole detail.
 */
package com.bradano.shanweitang.activity.goods;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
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

/**
 * setLayout supplies the layout and init is this activity's startup override. The activity field,
 * showToast and openActivity used below come from NoTitleBaseActivity.
 */
public class Mall_GoodsDetailActivity extends NoTitleBaseActivity {
    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @BindView(R.id.common_righttv)
    TextView commonRighttv;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.goodsDetail_viewpager)
    NoScrollViewPager goodsDetailViewpager;
    @BindView(R.id.img_home_icon)
    ImageView imgHomeIcon;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    /**
     * Its view tag holds the collected state as an Integer: 1 means collected (filled icon) and 0
     * means not. The click handlers cast the tag straight to int, so a tag must be set before the
     * first click, and loadData sets it.
     */
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    /**
     * Cart badge. submit_product reads its text back with Integer.parseInt after a successful
     * add-to-cart, so the text must be a plain integer by then.
     */
    @BindView(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;
    @BindView(R.id.common_rightkf)
    TextView rightkf;

    /**
     * Tab titles in tab order, filled in initView alongside the TabLayout tabs.
     */
    private List<String> list_title;
    /**
     * After initView, index 0 holds Mall_GoodsFragment, 1 holds Mall_DetailFragment and 2 holds
     * Mall_CommentFragment. loadProductInfo casts indices 0 and 1 by this order, so changing the
     * order breaks those casts.
     */
    private List<BaseFragment> FragmentsLists;

    private ViewPagerAdapter viewPagerAdapter;
    private GoodsActionImpl goodsAction;
    private LoadingDialog loadingDialog;
    /**
     * The product being shown. It comes from the launching intent and is empty when the extra is
     * absent. onEventReceived can replace it and then reloads.
     */
    private String goods_id;
    /**
     * Null until the detail request succeeds, and set to null again in onDestroy.
     * chooseProductProperties, shareInvite, ToastView and the support clicks check it. The share
     * branches of the handler do not.
     */
    private GoodsInfoBean goodsInfoBean;
    /**
     * Stays empty until initViewData sees a non-null goods id. It is used both as the QR code
     * content in ToastView and as the link in shareInvite.
     */
    private String shareUrl = "";
    /**
     * Kept as a field so onDestroy and the dialog's own click listeners can dismiss the card
     * created in ToastView.
     */
    private MainListItemDialog shareDialog;

    /**
     * Set only when the launching intent carries a non-empty tag_class extra. onDestroy compares
     * it with "RedEnvelope".
     */
    String tag_class;


    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity. It takes cart or buy requests and share-platform requests as Messages told apart
     * by what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg_handler) {
            super.handleMessage(msg_handler);
            // Bundle keys: quick is "0" for add to cart and "1" for buy now, order_number is the
            // quantity as a string, and spec is the list of chosen spec values. All three are
            // passed unchanged to submit_product.
            if (msg_handler.what == ShopPopWindow.SUBMIT_PRODUCT) {//加入购物车 立即购买
                Bundle msgBundle = msg_handler.getData();
                String quick = msgBundle.getString("quick", "");//0加入购物车 1立即购买
                String order_number = msgBundle.getString("order_number", "");
                ArrayList<String> spec = msgBundle.getStringArrayList("spec");
                submit_product(quick, order_number, spec);
            }

            // Each of the five share branches below follows the same steps. It requests the same
            // permission list under request code 123 on API 23+, builds a UMWeb for the product
            // page titled app name plus goods name, picks a thumbnail, and shares to one
            // SHARE_MEDIA platform.
            if (msg_handler.what == SharePopuWindow.CircleOfFriends) {
                // requestPermissions only starts the system prompt and does not wait for it, so
                // the share below goes ahead whatever the user answers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this, mPermissionList, 123);
                }
                // Reads goodsInfoBean without a null check, so this branch expects a successful
                // loadProductInfo before the message arrives.
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());

                String shareImg;
                // The thumbnail rule: a non-empty image path that contains "http" anywhere is used
                // as is. Any other value, including an empty one, gets the site prefix. For
                // example, "img/a.jpg" becomes the prefix followed by "img/a.jpg".
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    shareImg = goodsInfoBean.getData().getGoods_img();
                } else {
                    shareImg = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                }

                web.setThumb(new UMImage(activity, shareImg));

                web.setDescription(goodsInfoBean.getData().getGoods_name());
                // The result goes to umShareListener, which reports a successful share through
                // ShareUtil.
                new ShareAction(Mall_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();

            }
            // Same steps as the branch above, with the platform set to SHARE_MEDIA.QQ.
            if (msg_handler.what == SharePopuWindow.QQ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this, mPermissionList, 123);
                }
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());

                String shareImg;
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    shareImg = goodsInfoBean.getData().getGoods_img();
                } else {
                    shareImg = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                }

                web.setThumb(new UMImage(activity, shareImg));

                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(Mall_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
            }
            // Same steps again, with the platform set to SHARE_MEDIA.WEIXIN.
            if (msg_handler.what == SharePopuWindow.WeChat) {//分享
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());

                String shareImg;
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    shareImg = goodsInfoBean.getData().getGoods_img();
                } else {
                    shareImg = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                }

                web.setThumb(new UMImage(activity, shareImg));

                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(Mall_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();

            }
            // Same steps, sharing to SHARE_MEDIA.QZONE. This branch passes the inherited activity
            // field instead of this.
            if (msg_handler.what == SharePopuWindow.QQ_zone) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this.activity, mPermissionList, 123);
                }


                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());

                String shareImg;
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    shareImg = goodsInfoBean.getData().getGoods_img();
                } else {
                    shareImg = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                }
                web.setThumb(new UMImage(Mall_GoodsDetailActivity.this.activity, shareImg));

                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(Mall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share();

            }
            // Same steps, sharing to SHARE_MEDIA.SINA through the inherited activity field.
            if (msg_handler.what == SharePopuWindow.Sina) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this.activity, mPermissionList, 123);
                }


                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());

                String shareImg;
                if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
                    shareImg = goodsInfoBean.getData().getGoods_img();
                } else {
                    shareImg = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                }
                web.setThumb(new UMImage(Mall_GoodsDetailActivity.this.activity, shareImg));

                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(Mall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(umShareListener).share();

            }
        }
    };


    /**
     * Shared by the handler branches and shareInvite. It logs start and error and leaves cancel
     * empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // Only a successful share reaches this call, and it reports the current goods_id back
            // through ShareUtil.
            ShareUtil.getInstance().shareGoodBackInfo(activity, goods_id);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable is checked for null before its message is read.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_mall_goodsdetail;
    }

    @Override
    public void init() {
        // The extra is read twice. tag_class stays null when the extra is missing or empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        // The action object and the loading dialog are created before the bundle check, so both
        // exist even when no extras were passed.
        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the tabs are never built and nothing is fetched. FragmentsLists then
        // stays null, and a later loadData from an event would fail on its cast.
        if (bundle != null) {
            // Defaults to an empty string rather than null, so the request below always receives a
            // String.
            goods_id = bundle.getString("goods_id", "");
            initView();
            loadData();
        }
    }

    private void initView() {
        // One instance of each fragment. The same objects are added again in the loop below, and
        // subList trims the list back to these three.
        Mall_GoodsFragment fragment1 = new Mall_GoodsFragment();
        Mall_DetailFragment fragment2 = new Mall_DetailFragment();
        Mall_CommentFragment fragment3 = new Mall_CommentFragment();
        // Only the comment fragment receives the launching extras, which include goods_id, as its
        // arguments.
        fragment3.setArguments(getIntent().getExtras());

        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(fragment1);
        FragmentsLists.add(fragment2);
        FragmentsLists.add(fragment3);

        list_title = new ArrayList<>();
        // Tab order is goods, comments, details. This differs from the fragment order, so the tab
        // listener maps positions by hand.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    FragmentsLists.add(fragment1);
                    tl.addTab(tl.newTab().setText("商品"));
                    list_title.add("商品");
                    break;
                case 1:
                    FragmentsLists.add(fragment3);
                    tl.addTab(tl.newTab().setText("评价"));
                    list_title.add("评价");
                    break;
                case 2:
                    FragmentsLists.add(fragment2);
                    tl.addTab(tl.newTab().setText("详情"));
                    list_title.add("详情");
                    break;
                default:
                    break;
            }
        }
        FragmentsLists = FragmentsLists.subList(0, 3);//同一 Fragment 不能在 ViewPager 中出现两次，只留前三页
        // subList returns a view over the six-element list, so the adapter sees exactly the first
        // three entries, fragment1, fragment2 and fragment3.
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        goodsDetailViewpager.setAdapter(viewPagerAdapter);
        // A limit of 3 with only three pages keeps every fragment alive, so fillViews calls reach
        // views that were already created.
        goodsDetailViewpager.setOffscreenPageLimit(3);
        // Swiping is turned off, so the pager only moves through setCurrentItem from code.
        goodsDetailViewpager.setScroll(false);
        // The TabLayout is not attached to the pager, so this listener is the only link between
        // tab clicks and content.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //1和2调换显示
                switch (tab.getPosition()) {
                    // Every tab keeps the pager on page 0 and posts an Event whose code is this
                    // class's simple name. Only the data string differs, and a subscriber
                    // elsewhere acts on it.
                    case 0: {
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event(Mall_GoodsDetailActivity.class.getSimpleName(), "0"));
                        break;
                    }
                    // The comments tab, at position 1, sends "2".
                    case 1: {
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event(Mall_GoodsDetailActivity.class.getSimpleName(), "2"));
                        break;
                    }
                    // The details tab, at position 2, sends "1". Positions 1 and 2 swap in the
                    // event data, as the comment above notes.
                    case 2:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event(Mall_GoodsDetailActivity.class.getSimpleName(), "1"));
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
    }

    @Override
    public void loadData() {
        loadProductInfo();
        // Resets the icon to not collected. initViewData later sets the state the server reports,
        // and the click handlers rely on the tag being present.
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
    }

    private void loadProductInfo() {
        // Shown before the request. The delayed task below closes it after 2000 ms even if the
        // callbacks leave it open.
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check matters because onDestroy sets loadingDialog to null, and this
                // task can still run after that.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);
        // Only the user and goods ids are filled in. The other three query values are always empty
        // strings here.
        String user_id = BaseApplication.user_id;
        String goods_ids = goods_id;
        String sc_rec_id = "";
        String warehouse_id = "";
        String area_id = "";
        goodsAction.goods_detail_info_get(user_id, goods_ids, sc_rec_id, warehouse_id, area_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Closes the dialog only when HttpUtil's request-tag list is empty. If that list
                // still holds one tag, for example from the cart-count call, size is 1 and the
                // dialog stays until the 2000 ms task closes it.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                // Stored first because every later step and all share, cart and support paths read
                // this field.
                goodsInfoBean = (GoodsInfoBean) data;
                // These casts depend on FragmentsLists keeping the goods fragment at index 0 and
                // the detail fragment at index 1.
                Mall_GoodsFragment fragment1 = (Mall_GoodsFragment) FragmentsLists.get(0);
                Mall_DetailFragment fragment2 = (Mall_DetailFragment) FragmentsLists.get(1);
                fragment1.fillViews(goodsInfoBean);
                fragment2.fillViews(goodsInfoBean);
                fragment1.fillViews(goodsInfoBean);
                // The goods fragment also receives the current goods_id, so it sees the id that
                // was current when this result arrived.
                fragment1.setGoods_id(goods_id);
                // Sets the collect icon and shareUrl from the same bean.
                initViewData(goodsInfoBean);
            }

            @Override
            public void onError(String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                // A failed load leaves goodsInfoBean unchanged: null on first open, or the
                // previous product after an event-driven reload.
                Toast.makeText(Mall_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void initViewData(GoodsInfoBean goodsInfoBean) {
        // Only the exact string "0" means not collected. Null or any other value, for example "1",
        // gives tag 1 and the filled icon.
        if (goodsInfoBean.getData().getIs_collected() != null && goodsInfoBean.getData().getIs_collected().equals("0")) {
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }

        // With a null id, shareUrl keeps its old value, which is empty on first load.
        if (goodsInfoBean.getData().getGoods_id() != null) {
            shareUrl = "https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is requested on every resume, but only when a user id is set.
        if (BaseApplication.user_id != null) {
            getShopCartnum();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // References are cleared after super.onDestroy(). Any callback that runs later and
        // dereferences loadingDialog, goodsAction or goodsInfoBean would hit null.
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

        // Leaving a screen that was opened with tag_class "RedEnvelope" posts an "hf_refresh"
        // event with empty data.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    @OnClick({R.id.layout_home, R.id.tv_cart, R.id.layout_cart, R.id.tv_collect, R.id.layout_collect,
            R.id.tv_add_cart, R.id.tv_buy_now, R.id.common_iv_logo, R.id.common_righttv, R.id.common_rightkf, R.id.img_collect_icon})
    public void onViewClicked(View view) {
        // layout_home opens the chat service rather than a home screen.
        switch (view.getId()) {
            case R.id.layout_home:
                //调取七鱼客服
                if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
                    // This URL always prefixes the image path and does not use the "http" check
                    // that the share code uses.
                    String Icon = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
                    String goodsName = goodsInfoBean.getData().getGoods_name();
                    QiYiUtils.getInstance().ChatServiceActivity(activity, "", Icon, goodsName, goodsInfoBean.getData().getGoods_id(),
                            goodsInfoBean.getData().getId(), activity.getClass().getName(), true);
                }

                break;
            case R.id.tv_cart:
            case R.id.layout_cart:
                // Not logged in: a toast is shown and the method returns without opening the cart.
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;
            case R.id.layout_collect:
                // The old state is captured as a final value before the optimistic toggle, so the
                // error callbacks can restore it.
                final int tag = (int) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(this)) {
                    // Flips the icon at once, before the server answers. The scale animation plays
                    // only when the item becomes collected.
                    if (tag == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    // The same addCollect call is made in both directions, so the request itself
                    // does not carry the new state.
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String tag, Object o) {
                            // On success an implicit broadcast with this custom action is sent,
                            // presumably so other screens can refresh their collection lists.
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String msg) {
                            // Rollback. For example, if tag was 0, the icon was switched to 1 and
                            // filled, and on error it goes back to tag 0 with the outline icon.
                            imgCollectIcon.setTag(tag);
                            imgCollectIcon.setImageResource(tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                        }

                        @Override
                        public void onFailure(int e, String msg) {
                            imgCollectIcon.setTag(tag);
                            imgCollectIcon.setImageResource(tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;

            // "0" and "1" become the quick value that ShopPopWindow later sends back through the
            // handler.
            case R.id.tv_add_cart:
                chooseProductProperties(view, "0");
                break;
            case R.id.tv_buy_now:
                chooseProductProperties(view, "1");
                break;
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.common_righttv:
                // Opens the share card with shareUrl as the QR code content. Before the detail
                // loads, this is an empty string.
                ToastView(shareUrl);
                break;
            case R.id.common_rightkf://右上角客服
                // Checks every level down to the first chat entry. Only when a check fails is the
                // no-support toast shown.
                if (goodsInfoBean != null && goodsInfoBean.getData() != null
                        && goodsInfoBean.getData().getChat() != null && !goodsInfoBean.getData().getChat().isEmpty()
                        && goodsInfoBean.getData().getChat().get(0) != null) {
                    // Only the first entry is checked, and only a name equal to this label opens
                    // the QQ chat with its cus_no. Any other name does nothing and shows no toast.
                    if (goodsInfoBean.getData().getChat().get(0).getCus_name().equals("QQ客服")) {
                        MyUtil.openQQkefu(Mall_GoodsDetailActivity.this, goodsInfoBean.getData().getChat().get(0).getCus_no());
                    }
                }else {
                    showToast("该店铺暂无客服支持");
                }
                break;
            case R.id.img_collect_icon:
                // Reads the tag from the clicked view, which is imgCollectIcon itself. This path
                // changes the icon the same way but leaves it unchanged if the request fails.
                int tag_ = (int) view.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (tag_ == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String tag, Object o) {
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onFailure(int e, String msg) {

                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
        }
    }

    /**
     * quick is "0" for add to cart and "1" for buy now. The popup returns it unchanged in its
     * SUBMIT_PRODUCT message.
     */
    public void chooseProductProperties(View view, String quick) {
        // Does nothing until the detail has loaded, because the popup needs stock, name, id and
        // properties.
        if (goodsInfoBean == null) {
            return;
        }
        // Dims the whole window while the popup is open. The dismiss listener below sets alpha
        // back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();// 创建当前界面的一个参数对象
        lp.alpha = 0.5f;// 参数值由0.0-1.0,值越小越透明
        getWindow().setAttributes(lp);// 再将参数对象添加给当前Activity的窗体

        // Only four fields are copied into the GoodsBean handed to the popup. Image and price are
        // passed separately below.
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        goodsBean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        goodsBean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        goodsBean.setProperties(goodsInfoBean.getData().getProperties());
        // Passing the handler lets the popup post SUBMIT_PRODUCT back to this activity.
        ShopPopWindow shopPopWindow = new ShopPopWindow(this, handler, goodsBean, quick);
        shopPopWindow.setShopPop_goodNums(goodsBean.getGoods_number());
        String shopPop_img;
        // Uses the same thumbnail rule as the share code: keep any path containing "http",
        // otherwise add the site prefix.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
            shopPop_img = goodsInfoBean.getData().getGoods_img();
        } else {
            shopPop_img = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
        }
        shopPopWindow.setShopPop_img(shopPop_img);
        shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());
        // Anchored to the bottom of the window that holds the clicked view, with no offset.
        shopPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Without this listener the window would stay at half opacity after the popup closes.
        shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {// 在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                Mall_GoodsDetailActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Reached from the handler once the user confirms specs and quantity in the popup.
     */
    private void submit_product(final String quick, final String order_number, final List<String> spec) {
        // Not logged in: the login screen opens, and its after-login callback calls this method
        // again with the same three values, so the user's choice is kept.
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.openLoginActivity(this, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec);
                }
            });
            return;
        }

        SubmitProductBean_POST submitProductBean_POST = new SubmitProductBean_POST();
        submitProductBean_POST.setGoods_id(goods_id);
        submitProductBean_POST.setQuick(quick);
        submitProductBean_POST.setNumber(order_number);

        submitProductBean_POST.setSpec(spec);

        // Parent is always "0" for items added from this screen.
        submitProductBean_POST.setParent("0");
        Gson gson = new Gson();
        // The whole request is sent as one JSON string built by Gson from the bean.
        final String content = gson.toJson(submitProductBean_POST);
        // A separate local dialog is used, so it does not clash with the page-load loadingDialog
        // field.
        final Dialog submitProduct_loadingDialog = DialogUtil.loadingDialog(this);
        submitProduct_loadingDialog.show();
        goodsAction.submit_product_post(BaseApplication.user_id, content, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Buy now needs the first supplier's first goods entry. Its rec_id goes to the
                // order confirmation screen under the key "sel_goods".
                if (TextUtils.equals(quick, "1")) {//立即购买
                    SubmitProductBean submitProductBean = (SubmitProductBean) data;
                    if (submitProductBean.getData().getSupplier_list() != null && submitProductBean.getData().getSupplier_list().size() > 0
                            && submitProductBean.getData().getSupplier_list().get(0).getGoods_list() != null &&
                            submitProductBean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        Intent intent = new Intent(Mall_GoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sel_goods", submitProductBean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Any empty supplier or goods list shows the server message instead of
                        // opening checkout.
                        Toast.makeText(Mall_GoodsDetailActivity.this, submitProductBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {//加入购物车
                    SubmitProductBean submitProductBean = (SubmitProductBean) data;
                    Toast.makeText(Mall_GoodsDetailActivity.this, submitProductBean.getMessage(), Toast.LENGTH_SHORT).show();
                    // Adds the ordered quantity to the badge locally. For example, a badge of "3"
                    // plus an order_number of "2" gives "5".
                    int newNum = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());
                    int addNum = Integer.parseInt(order_number);
                    int resultNum = newNum + addNum;
                    tv_ShopCartNum.setText("" + resultNum);
                    // The badge is then hidden, and getShopCartnum also hides it in both of its
                    // branches.
                    tv_ShopCartNum.setVisibility(View.GONE);

                    // A broadcast with this custom action follows every successful add-to-cart.
                    Intent intent = new Intent();
                    intent.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent);
                }

                // Both outcomes close the local dialog, and the isShowing check keeps a second
                // dismiss from running.
                if (submitProduct_loadingDialog != null && submitProduct_loadingDialog.isShowing()) {
                    submitProduct_loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(Mall_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (submitProduct_loadingDialog != null && submitProduct_loadingDialog.isShowing()) {
                    submitProduct_loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * The null check covers calls made before view binding or after the views are gone. The second
     * argument asks for a smooth scroll.
     */
    public void SelectPage(int i) {
        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(i, true);
        }
    }

    public void SelectTab() {

    }

    /**
     * Called from onResume only when a user id is set.
     */
    public void getShopCartnum() {
        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String tag, Object data) {
                CarMunberBean info = (CarMunberBean) data;
                try {
                    // A count of "0", a null count or a missing bean all fall to the else branch.
                    if (info != null && info.getData() != null && info.getData().getNumber() != null && !info.getData().getNumber().equals("0")) {
                        tv_ShopCartNum.setText(info.getData().getNumber());
                        tv_ShopCartNum.setVisibility(View.GONE);
                    } else {
                        tv_ShopCartNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Failures of this request may close the page-load dialog, but only when
                // HttpUtil's tag list is empty.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int e, String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }

        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK after the normal handling, so the SDK can finish
        // sharing flows that returned through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            String scode = event.getScode();
            // Only the "Mall_GoodsFragment" code is handled, and all other codes fall through with
            // no effect.
            switch (scode) {
                case "Mall_GoodsFragment":
                    String goodsNames = (String) event.getData();
                    // Empty data is ignored. Otherwise the string becomes the new goods_id, and
                    // loadData fetches it and resets the collect icon.
                    if (!TextUtils.isEmpty(goodsNames)) {
                        goods_id = goodsNames;
                        loadData();
                    }
                    break;

            }
        }
    }


    /**
     * Builds the share card: product image, price and name, the user's avatar and name, and a QR
     * code of the content string. It then offers download and share buttons.
     */
    private void ToastView(final String content) {
        //利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);

        View view = inflater.inflate(R.layout.dialog_layout_share_good_detail, null, false);
        // The dialog is stored in shareDialog, so each button and onDestroy can dismiss it.
        shareDialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);
        shareDialog.setCancelable(true); //物理返回键是否可以点击
        shareDialog.setCanceledOnTouchOutside(true); //弹窗外可不可以点击
        shareDialog.show();

        ImageView ic_qr_code = view.findViewById(R.id.ic_qr_code);
        ImageView ic_close = view.findViewById(R.id.ic_close);
        ImageView iv_qq = view.findViewById(R.id.iv_qq);
        // The QQ button is hidden, so its click listener below is never reached through the UI.
        iv_qq.setVisibility(View.GONE);
        final ImageView iv_firend_q = view.findViewById(R.id.iv_firend_q);
        final ImageView iv_wechat = view.findViewById(R.id.iv_wechat);
        ImageView iv_down = view.findViewById(R.id.iv_down);
        final ImageView iv_img = view.findViewById(R.id.iv_img);
        final TextView tv_price = view.findViewById(R.id.tv_price);
        final TextView tv_info = view.findViewById(R.id.tv_info);
        final LinearLayout ll_item = view.findViewById(R.id.ll_item);
        //邀请函界面
        final ImageView iv_my_logo = view.findViewById(R.id.iv_my_logo);
        final TextView tv_my_info = view.findViewById(R.id.tv_my_info);
        final LinearLayout ll_item_2 = view.findViewById(R.id.ll_item_2);

        LinearLayout ll = view.findViewById(R.id.ll_otem);

        // Taps on this container close the dialog.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // An empty listener makes the card area consume its own clicks.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The user row is hidden without removing its space when no user id is set.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            ll_item_2.setVisibility(View.INVISIBLE);
        } else {
            ll_item_2.setVisibility(View.VISIBLE);
        }
        //修改布局
        if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
            // These options are built but never passed to any image load.
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.loading)
                    .error(R.drawable.default_image);
            if (goodsInfoBean.getData().getFormat_shop_price() != null) {
                tv_price.setText(goodsInfoBean.getData().getFormat_shop_price());
            }
            if (goodsInfoBean.getData().getGoods_name() != null) {
                tv_info.setText(goodsInfoBean.getData().getGoods_name());
            }
            // The raw path is passed as is, without the "http" prefix rule used for sharing.
            GlideUtils.loadImageView(activity, goodsInfoBean.getData().getGoods_img(), iv_img);
            // Avatar and user name are read from the values stored under "headimg" and
            // "user_name".
            String url = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("headimg");
            String name = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("user_name");
            GlideUtils.loadImageView(activity, url, iv_my_logo);
            if (!TextUtils.isEmpty(name)) {
                tv_my_info.setText(name);
            }
        }
        // The QR code encodes the content string, which is shareUrl here, with the app logo as the
        // last argument.
        ZxingCoreUtil.showThreadImage(activity, content, ic_qr_code, R.mipmap.ic_logo);

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // Dismisses first, then saves an image of ll_item. ll_item is the card with the
                // product and QR code, and the user row sits outside it.
                DownloadUtil.SaveBitmapFromViewOriginalImage(ll_item, activity, "");

            }
        });

        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // Each share button closes the card and then calls shareInvite with its platform.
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
     * Shares a link to shareUrl with a title, thumbnail and description taken from the loaded
     * product.
     */
    private void shareInvite(SHARE_MEDIA share_media) {
        // Returns quietly if the product has not loaded.
        if (goodsInfoBean == null || goodsInfoBean.getData() == null) return;

        // Uses shareUrl instead of rebuilding the product link the way the handler branches do, so
        // it is empty if initViewData never saw a goods id.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());

        String shareImg;
        // Example: a value such as "img/b.png" has no "http", so it gets the site prefix, while a
        // value that already contains "http" is used as is.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
            shareImg = goodsInfoBean.getData().getGoods_img();
        } else {
            shareImg = "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img();
        }

        web.setThumb(new UMImage(activity, shareImg));

        web.setDescription(goodsInfoBean.getData().getGoods_name());
        // The result goes to the same umShareListener as the handler's share branches.
        new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();

    }
}
