/*
 * Shows one product's detail screen, which runs in bargain mode when the launching intent carries
 * a non-empty bargain_id and as a normal product page otherwise. init reads goods_id, bargain_id
 * and group_id from the extras and puts three fragments in a ViewPager. loadProductInfo then
 * fetches a GoodsInfoBean and passes it to the first two fragments and to the collect icon. The
 * field handler is the return path from the popups: ShopPopWindow posts SUBMIT_PRODUCT, which
 * leads to submit_product, and SharePopuWindow posts one of five platform codes, which builds and
 * sends a web share. goodsInfoBean stays null until the first load succeeds, so the share
 * branches, the customer-service click and chooseProductProperties return early until then.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.ShopCartActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.GoodsDetailFragmentTabUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.QiYiUtils;
import com.bradano.shanweitang.uitls.ShareUtil;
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
 * Registers itself as the tab listener of GoodsDetailFragmentTabUtils, but its onCheckedChanged
 * does nothing.
 */
public class BargainMall_GoodsDetailActivity extends NoTitleBaseActivity implements GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener {


    @BindView(R.id.goodsDetail_radiogroup)
    RadioGroup goodsDetailRadiogroup;
    @BindView(R.id.goodsDetail_viewpager)
    ViewPager goodsDetailViewpager;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.goodsdetail_goods)
    RadioButton goodsdetailGoods;
    @BindView(R.id.goodsdetail_detail)
    RadioButton goodsdetailDetail;
    @BindView(R.id.goodsdetail_pingjia)
    RadioButton goodsdetailPingjia;
    @BindView(R.id.under_line1)
    ImageView underLine1;
    @BindView(R.id.img_home_icon)
    ImageView imgHomeIcon;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;//返回
    @BindView(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;
    @BindView(R.id.common_righttv)
    TextView commonRighttv;
    @BindView(R.id.layout_cart)
    ConstraintLayout layoutCart;

    /**
     * Set only by the success callback of loadProductInfo and cleared in onDestroy, so null means
     * no data has arrived yet.
     */
    private GoodsInfoBean goodsInfoBean;

    private LoadingDialog loadingDialog;
    private ViewPagerAdapter viewPagerAdapter;
    private GoodsDetailFragmentTabUtils tabUtils;
    private GoodsActionImpl goodsAction;

    /**
     * The three ids default to "" instead of null; an empty bargain_id is how every branch below
     * tells normal mode from bargain mode.
     */
    private String goods_id = "";
    private String bargain_id = "";
    private String group_id = "";
    /**
     * Order matters: loadProductInfo casts index 0 to the goods fragment and index 1 to the detail
     * fragment.
     */
    private List<BaseFragment> FragmentsLists = new ArrayList<>();

    /**
     * Created with the no-argument constructor during field setup on the main thread, so it binds
     * to the main looper and runs messages there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bundle keys "quick", "order_number" and "spec" are the ones ShopPopWindow is
            // expected to fill; the defaults are "" for the strings and null for the list.
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                String quick = msg.getData().getString("quick", "");
                String order_number = msg.getData().getString("order_number", "");
                ArrayList<String> specs = msg.getData().getStringArrayList("spec");

                submit_product(quick, order_number, specs);

            }
            // The submit branch above does not return, so this guard only stops the share
            // branches, which all read goodsInfoBean.getData().
            if (goodsInfoBean == null || goodsInfoBean.getData() == null) {
                return;
            }
            // Each share branch has the same shape: on API 23 and up it asks for runtime
            // permissions with request code 123, builds a UMWeb with a title, thumbnail and
            // description, and shares it. requestPermissions is asynchronous, so the share starts
            // without waiting for the user's answer.
            if (msg.what == SharePopuWindow.CircleOfFriends) {
                //分享到微信朋友圈
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS,
                            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                // The link embeds bargain_id as a path segment; in normal mode bargain_id is "",
                // so the path reads bargain_id//goods_id/<id>.
                String url = "https://www.mall.example/goods/details/bargain_id/" +
                        bargain_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id();
                UMWeb web = new UMWeb(url);
                web.setTitle(BargainMall_GoodsDetailActivity.this.getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                // The thumbnail URL is the site root plus goods_img, so it assumes a relative
                // image path here.
                web.setThumb(new UMImage(activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                // The result comes back through umShareListener, whose onResult reports the share
                // for goods_id.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            if (msg.what == SharePopuWindow.QQ) {
                //分享到QQ
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS,
                            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                String url = "https://www.mall.example/goods/details/bargain_id/" + bargain_id
                        + "/goods_id/" + goodsInfoBean.getData().getGoods_id();
                UMWeb web = new UMWeb(url);
                web.setTitle(BargainMall_GoodsDetailActivity.this.getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            if (msg.what == SharePopuWindow.WeChat) {
                //分享到微信好友
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS,
                            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                String url = "https://www.mall.example/goods/details/bargain_id/" +
                        bargain_id + "/goods_id/" + goodsInfoBean.getData().getGoods_id();
                UMWeb web = new UMWeb(url);
                web.setTitle(BargainMall_GoodsDetailActivity.this.getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            if (msg.what == SharePopuWindow.QQ_zone) {
                //分享到QQ空间
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS,
                            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                // This branch and the next one link to the plain goods page built from goods_id
                // alone, without the bargain_id segment.
                UMWeb web = new UMWeb(
                        "https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(BargainMall_GoodsDetailActivity.this.getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            if (msg.what == SharePopuWindow.Sina) {
                //分享到新浪微博
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_LOGS,
                            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.SET_DEBUG_APP, android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                UMWeb web = new UMWeb(
                        "https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(BargainMall_GoodsDetailActivity.this.getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述

                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withMedia(web)
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
        }
    };


    /**
     * The base activity inflates this layout before init runs.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_bargain_mall_goodsdetail;
    }

    /**
     * If the intent has no extras, neither initView nor loadData runs, so the pager stays empty
     * and no request is sent.
     */
    @Override
    public void init() {
        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goods_id = extras.getString("goods_id", "");
            // bargain_id and group_id are only overwritten when the extra is non-empty, so they
            // keep their "" default otherwise.
            if (!TextUtils.isEmpty(extras.getString("bargain_id", "")))
                bargain_id = extras.getString("bargain_id", "");
            if (!TextUtils.isEmpty(extras.getString("group_id", "")))
                group_id = extras.getString("group_id", "");
            initView();
            loadData();
        }
    }

    /**
     * Only the comment fragment gets the intent extras as arguments; the other two receive their
     * data later through fillViews.
     */
    private void initView() {
        BargainMall_GoodsFragment goodsFragment = new BargainMall_GoodsFragment();
        BargainMall_DetailFragment detailFragment = new BargainMall_DetailFragment();
        BargainMall_CommentFragment commentFragment = new BargainMall_CommentFragment();
        commentFragment.setArguments(getIntent().getExtras());
        FragmentsLists = new ArrayList<>();

        FragmentsLists.add(goodsFragment);
        FragmentsLists.add(detailFragment);
        FragmentsLists.add(commentFragment);
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        goodsDetailViewpager.setAdapter(viewPagerAdapter);
        // A limit of 3 with three pages means no page is ever destroyed when the user swipes away
        // from it.
        goodsDetailViewpager.setOffscreenPageLimit(3);
        tabUtils = new GoodsDetailFragmentTabUtils(this, goodsDetailViewpager, goodsDetailRadiogroup, underLine1);
        tabUtils.setRadioBtnCheckedChangedListener(this);
        // Bargain mode hides the cart entry, relabels the buy button as the bargain action and the
        // cart button as original-price purchase, and paints that button red.
        if (bargain_id != null && !bargain_id.equals("")) {
            layoutCart.setVisibility(View.INVISIBLE);
            tvBuyNow.setText(R.string.bargain_now);
            tvAddCart.setText(R.string.original_now);
            tvAddCart.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_color));
        }

    }

    /**
     * Sets the collect tag to the Integer 0 before data arrives, because onViewClicked casts
     * getTag() to int; initViewData replaces it once the response is in.
     */
    @Override
    public void loadData() {
        loadProductInfo();
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
    }

    /**
     * Two things close the loading dialog: a 3-second timer always runs, and each callback closes
     * it earlier only when HttpUtil reports no tagged requests still pending.
     */
    private void loadProductInfo() {
        loadingDialog.show();
        try {
            Handler mHandler = new Handler();      //三秒钟后弹框自动消失。
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // The null check matters because onDestroy sets loadingDialog to null; a
                        // timer firing after that does nothing.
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
        // user_id is passed as it stands, so it may be null when nobody is logged in.
        String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, bargain_id, group_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0)
                    loadingDialog.dismiss();
                goodsInfoBean = (GoodsInfoBean) data;
                // These casts rely on the fragment order set in initView.
                BargainMall_GoodsFragment fragment = (BargainMall_GoodsFragment) FragmentsLists.get(0);
                BargainMall_DetailFragment detailFragment = (BargainMall_DetailFragment) FragmentsLists.get(1);
                fragment.fillViews(goodsInfoBean);
                detailFragment.fillViews(goodsInfoBean);
                initViewData(goodsInfoBean);
            }

            @Override
            public void onError(String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0)
                    loadingDialog.dismiss();
                Toast.makeText(BargainMall_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the exact string "0" means not collected; null or any other value, such as "1", shows
     * goods_collect_icon2 with tag 1.
     */
    private void initViewData(GoodsInfoBean data) {
        if (data.getData().getIs_collected() != null && data.getData().getIs_collected().equals("0")) {
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }
    }

    /**
     * Runs each time the screen comes back, for example after ShopCartActivity, so the badge
     * reflects cart changes made elsewhere; it is skipped while user_id is null.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (BaseApplication.user_id != null) {
            getShopCartnum();//获取购物车数量
        }
    }

    /**
     * Drops references to the adapter, helpers and data after the base class tears down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPagerAdapter = null;
        tabUtils = null;
        loadingDialog = null;
        goodsAction = null;
        goodsInfoBean = null;
    }

    /**
     * Views are bound by numeric resource ids, while the switch below routes by R.id names; a
     * click is handled only when a case matches the view's id.
     */
    @OnClick({2131297616, 2131296658, 2131296974, 2131296972, 2131296971, 2131296656, 2131297526, 2131297515,
            2131297507, 2131297464})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the customer-service chat and passes the full image URL, name, goods id, brand
            // id and this activity's class name as context; it does nothing before product data
            // has loaded.
            case R.id.layout_home://客服
                if (goodsInfoBean == null || goodsInfoBean.getData() == null)
                    return;
                String goodsImg = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                String goodsName = goodsInfoBean.getData().getGoods_name();
                QiYiUtils.getInstance().ChatServiceActivity(activity, "",
                        goodsImg, goodsName, goodsInfoBean.getData().getGoods_id(),
                        goodsInfoBean.getData().getBrand_id(), activity.getClass().getName(), true);
                break;
            case R.id.tv_cart:
            case R.id.layout_cart://购物车
                // The cart screen needs a login; without one only a toast appears.
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;
            // In bargain mode this button starts a bargain through doBargain. Otherwise it opens
            // the spec popup with quick "1", which submit_product later treats as buy now.
            case R.id.tv_buy_now://立即购买  // quick:是否立即购买 1:是 0:否
                if (bargain_id != null && !bargain_id.equals("")) {
                    //砍价
                    doBargain();
                } else {
                    //普通
                    chooseProductProperties(view, "1");
                }
                break;
            // In both modes the spec popup opens with quick "0". In bargain mode this button is
            // labelled as the original-price purchase, but it still submits as an add to cart.
            case R.id.tv_add_cart://加入购物车
                if (bargain_id != null && !bargain_id.equals("")) {
                    //砍价（原价购买）
                    chooseProductProperties(view, "0");
                } else {
                    //普通
                    chooseProductProperties(view, "0");
                }
                break;
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.common_righttv://分享
                // Dims the window to half opacity while the share popup is open, and the dismiss
                // listener restores it to 1. The popup receives handler so it can post the chosen
                // platform code back.
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 0.5f;
                getWindow().setAttributes(lp1);
                SharePopuWindow sharepop = new SharePopuWindow(BargainMall_GoodsDetailActivity.this, handler);
                sharepop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                sharepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            case R.id.img_collect_icon://收藏
            case R.id.layout_collect://收藏
                // Tag 1 means collected and 0 means not collected. It is read before the login
                // check so the error callbacks can restore it.
                int status = (int) imgCollectIcon.getTag();//1已收藏  0未收藏
                if (LoginUtil.isLogin(this)) {
                    // The icon flips before the request is sent. Both directions send the same
                    // addCollect call, and either error callback puts back the saved status and
                    // icon.
                    if (status == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }

                    String userId = BaseApplication.user_id;
                    goodsAction.addCollect(userId, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String mark, Object data) {
                            // On success a broadcast with this action string goes out, so
                            // receivers registered for it elsewhere can refresh.
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");//action与接收器相同
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String msg) {
                            imgCollectIcon.setTag(status);
                            imgCollectIcon.setImageResource(status == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            imgCollectIcon.setTag(status);
                            imgCollectIcon.setImageResource(status == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
        }
    }

    /**
     * Copies stock count, name, id and properties into a GoodsBean for ShopPopWindow. The popup
     * sends the user's choice back through handler as SUBMIT_PRODUCT, carrying the same quick
     * value passed in here.
     */
    public void chooseProductProperties(View view, final String quick) {
        if (goodsInfoBean == null) {
            return;
        }

        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        lp1.alpha = 0.5f;
        getWindow().setAttributes(lp1);
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        goodsBean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        goodsBean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        goodsBean.setProperties(goodsInfoBean.getData().getProperties());
        ShopPopWindow menuWindow = new ShopPopWindow(BargainMall_GoodsDetailActivity.this, handler, goodsBean, quick);
        menuWindow.setShopPop_goodNums(goodsBean.getGoods_number());
        String loadingImgUrl;
        // An image value containing "http" is used as it is; anything else, for example
        // "img/a.jpg", gets the site root prepended.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img())
                && goodsInfoBean.getData().getGoods_img().contains("http")) {
            loadingImgUrl = goodsInfoBean.getData().getGoods_img();
        } else {
            loadingImgUrl = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
        }
        menuWindow.setShopPop_img(loadingImgUrl);
        menuWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());

        // The window is dimmed above and restored only by this dismiss listener, so showing and
        // dismissing must stay paired.
        menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onCheckedChanged(int id) {

    }

    /**
     * When not logged in, it opens the login screen and calls itself again with the same arguments
     * once login completes, so the user's choice is not lost.
     */
    private void submit_product(final String quick, final String order_number, List<String> specs)  //quick：1立即购买    0：加入购物车
    {
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.openLoginActivity(this, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, specs);
                }
            });
            return;
        }

        // parent and flow_type are sent as the fixed values "0" and "101"; the bean is serialised
        // to JSON with Gson and posted as a single string.
        SubmitProductBean_POST submitProductBean_POST = new SubmitProductBean_POST();
        submitProductBean_POST.setGoods_id(goods_id);
        submitProductBean_POST.setQuick(quick);
        submitProductBean_POST.setNumber(order_number);
        submitProductBean_POST.setSpec(specs);
        submitProductBean_POST.setParent("0");
        submitProductBean_POST.setFlow_type("101");
        if (bargain_id != null && !bargain_id.equals("")) {
            //砍价

        }
        String tohuanguag = new Gson().toJson(submitProductBean_POST);
        // This dialog is local to the call, separate from the activity's loadingDialog. A 3-second
        // timer closes it, and each callback closes it earlier if it is still showing.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        try {
            Handler mHandler = new Handler();      //三秒钟后弹框自动消失。
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsAction.submit_product_post(BaseApplication.user_id, tohuanguag, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // For buy now, it takes the rec_id of the first goods entry of the first supplier
                // and opens order confirmation with it under "sel_goods"; if either list is empty,
                // it only shows the server message.
                if (TextUtils.equals(quick, "1")) {
                    SubmitProductBean submitProductBean = (SubmitProductBean) data;
                    if (submitProductBean.getData().getSupplier_list() != null &&
                            submitProductBean.getData().getSupplier_list().size() > 0 &&
                            submitProductBean.getData().getSupplier_list().get(0).getGoods_list() != null &&
                            submitProductBean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        String rec_ids = submitProductBean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id();
                        Intent intent = new Intent(BargainMall_GoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sel_goods", rec_ids);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        Toast.makeText(BargainMall_GoodsDetailActivity.this, submitProductBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For add to cart, it adds the ordered amount to the badge count, for example
                    // badge "2" plus order_number "3" shows "5", then broadcasts so other screens
                    // can update.
                    Toast.makeText(BargainMall_GoodsDetailActivity.this, ((SubmitProductBean) data).getMessage(), Toast.LENGTH_SHORT).show();
                    int currentNum = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());
                    int addCurrent = Integer.parseInt(order_number);
                    int endNum = currentNum + addCurrent;
                    tv_ShopCartNum.setText("" + endNum);
                    tv_ShopCartNum.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.setAction("com.bradano.AddOrder");//action与接收器相同
                    sendBroadcast(intent);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(String msg) {
                Toast.makeText(BargainMall_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Called from outside to switch tabs with animation; the null check covers calls made before
     * the views are bound.
     */
    public void SelectPage(int pos) {
        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(pos, true);
        }
    }

    /**
     * The badge shows the server's count as text and is hidden when the response, its data or its
     * number is null, or when the number is "0".
     */
    public void getShopCartnum() {
        String user_id = BaseApplication.user_id;
        goodsAction.getShopCartNum(user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String mark, Object data) {
                CarMunberBean carMunberBean = (CarMunberBean) data;
                try {
                    if (carMunberBean != null && carMunberBean.getData() != null &&
                            carMunberBean.getData().getNumber() != null &&
                            !carMunberBean.getData().getNumber().equals("0")) {
                        tv_ShopCartNum.setText(carMunberBean.getData().getNumber());
                        tv_ShopCartNum.setVisibility(View.VISIBLE);
                    } else {
                        tv_ShopCartNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Both failure paths only close the shared loadingDialog when HttpUtil has no pending
            // tagged requests; the badge keeps its previous state.
            @Override
            public void onError(String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0)
                    loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0)
                    loadingDialog.dismiss();
            }
        });
    }


    //砍价
    private void doBargain() {
        String user_id = BaseApplication.user_id;
        goodsAction.submit_product_bargain(user_id, bargain_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                DoBargainBean doBargainBean = (DoBargainBean) data;
                ToastView(doBargainBean);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(BargainMall_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancelable centred dialog with the bargain text, price and avatar from the
     * response. Its only exit is tapping tv_hint_2, which closes it and opens
     * BargainMall_GoodsDetailSubActivity with goods_id and bargain_id.
     */
    private void ToastView(DoBargainBean doBargainBean) {
        LayoutInflater.from(activity);
        final View mToastView;
        mToastView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MainListItemDialog dialog = new MainListItemDialog(this, mToastView, true, Gravity.CENTER, R.style.DialogCenterEnter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Exceptions while showing or filling the dialog are printed and not rethrown.
        try {
            dialog.show();

            TextView tv_hint_1 = (TextView) mToastView.findViewById(R.id.tv_hint_1);
            CircleImageView circleImageView = (CircleImageView) mToastView.findViewById(R.id.circleImageView);
            TextView tv_hint_2 = (TextView) mToastView.findViewById(R.id.tv_hint_2);
            TextView tv_privce = (TextView) mToastView.findViewById(R.id.tv_privce);

            tv_hint_1.setText("" + doBargainBean.getData().getBargain_str());
            tv_privce.setText(doBargainBean.getData().getBargain_price());
            String headimg = doBargainBean.getData().getHeadimg();
            GlideUtils.loadImageView(activity,headimg,circleImageView);
            tv_hint_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(BargainMall_GoodsDetailActivity.this, BargainMall_GoodsDetailSubActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    bundle.putString("bargain_id", bargain_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards results to UMShareAPI so the share SDK can finish the share and reach
     * umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a successful share has an effect: onResult reports it through ShareUtil for goods_id,
     * while the start and error callbacks just log and cancel is ignored.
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

}
