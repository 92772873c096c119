/*
 * Shows a virtual-goods detail screen. The screen is driven by goods_id, bargain_id and group_id
 * from the launching intent. init builds a three-page pager (goods, detail, comments) and then
 * requests the goods info. When that request succeeds, the first two pages and the favourite icon
 * are filled, and shareUrl is built. Until then goodsInfoBean is null, and most actions check for
 * it first. The bottom bar handles favourites, the shop page, chat, the cart, add-to-cart, buy-now
 * and bargaining. Add and buy go through ShopPopWindow, which reports back through the handler to
 * submit_product. Sharing goes through a QR-code dialog, or through handler messages that call the
 * share SDK.
 */
package com.bradano.shanweitang.activity.goods.VirtualProduct;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailSubActivity;
import com.bradano.shanweitang.activity.goods.ShopCartActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.VirtualOrderConfirmShopActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.GoodsDetailFragmentTabUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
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

/**
 * Description:虚拟商城商品详情Activity
 */
public class  VirtualMall_GoodsDetailActivity extends NoTitleBaseActivity implements GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener{

    /**
     * radioButton:商品、详情、评价
     */
    @BindView(R.id.goodsdetail_goods)
    RadioButton goodsdetailGoods;
    @BindView(R.id.goodsdetail_detail)
    RadioButton goodsdetailDetail;
    @BindView(R.id.goodsdetail_pingjia)
    RadioButton goodsdetailPingjia;
    /**
     * The group, the pager and the underline image are passed together to
     * GoodsDetailFragmentTabUtils in initView, which ties tab selection to the pager pages.
     */
    @BindView(R.id.goodsDetail_radiogroup)
    RadioGroup goodsDetailRadiogroup;
    @BindView(R.id.under_line1)
    ImageView underLine1;
    @BindView(R.id.goodsDetail_viewpager)
    ViewPager goodsDetailViewpager;

    /**
     * Cart badge that holds the count as text. getShopCartnum writes the server count here, or "0"
     * with the badge hidden. submit_product parses this text as an integer and adds the ordered
     * quantity to it.
     */
    @BindView(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;
    /**
     * Stays empty until initViewData builds a goods link from the loaded goods id. ShareToastView
     * encodes it into the QR code, and shareInvite uses it as the shared link.
     */
    private String shareUrl = "";
    /**
     * ViewPager适配器
     */

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Tab切换工具
     */
    private GoodsDetailFragmentTabUtils tabUtils;

    /**
     * 接口实现Action
     */
    private GoodsActionImpl goodsAction;

    /**
     * loading动画
     */
    private LoadingDialog loadingDialog;

    /**
     * GoodsInfoBean
     */
    private GoodsInfoBean goodsInfoBean;
    /**
     * Nothing in this class assigns this value, so the handler passes the empty string to
     * submit_product, which sets it on the post bean.
     */
    private String group_log_id = "";
    /**
     * Read from the intent extras, with "" when absent. It is used in the detail request, the
     * favourite calls, the submit bean, the share callback and the bargain sub-screen extras.
     */
    private String goods_id = "";
    /**
     * A non-empty value puts the screen in bargain mode, where buy-now calls doBargain instead of
     * opening the spec popup.
     */
    private String bargain_id = "";


    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @BindView(R.id.common_righttv)
    TextView commonRighttv;
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.img_home_icon)
    ImageView imgHomeIcon;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.layout_cart)
    ConstraintLayout layoutCart;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    /**
     * Bargain result dialog. ToastView replaces it on each successful bargain, and onDestroy
     * dismisses it if it exists.
     */
    MainListItemDialog dialog;
    /**
     * A non-empty value puts the bottom bar in group mode (see initView) and is also sent with the
     * detail request.
     */
    private String group_id = "";
    /**
     * Order matters: index 0 is the goods page, 1 the detail page and 2 the comments page, because
     * the load callback casts entries by index.
     */
    private List<BaseFragment> FragmentsLists = new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_virtual_mall_goodsdetail;
    }

    /**
     * Both the action object and the loading dialog are created before anything else, because
     * loadProductInfo uses both. When the intent has no extras, neither initView nor loadData
     * runs, so the pager gets no adapter and goodsInfoBean stays null.
     */
    @Override
    public void init() {
        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);

        Bundle mBundle = getIntent().getExtras();
        if (null != mBundle) {
            goods_id = mBundle.getString("goods_id", "");

            // The bargain and group ids are only overwritten when non-empty, so both fields keep
            // their "" default. getString with a default never yields null here.
            if (!TextUtils.isEmpty(mBundle.getString("bargain_id", ""))) {
                bargain_id = mBundle.getString("bargain_id", "");
            }
            if (!TextUtils.isEmpty(mBundle.getString("group_id", ""))) {
                group_id = mBundle.getString("group_id", "");
            }

            // initView must come before loadData, because the load success callback reads the
            // fragments that initView puts in FragmentsLists.
            initView();
            loadData();
        }

    }

    private void initView() {
        VirtualMall_GoodsFragment goodsFragment = new VirtualMall_GoodsFragment();
        VirtualMall_DetailFragment detailFragment = new VirtualMall_DetailFragment();
        VirtualMall_CommentFragment commentFragment = new VirtualMall_CommentFragment();
        // Only the comments page receives the intent extras as arguments. The other two pages are
        // filled later through fillViews.
        commentFragment.setArguments(getIntent().getExtras());
        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(goodsFragment);
        FragmentsLists.add(detailFragment);
        FragmentsLists.add(commentFragment);
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        goodsDetailViewpager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive. The instances held in
        // FragmentsLists therefore stay the ones shown when fillViews is called.
        goodsDetailViewpager.setOffscreenPageLimit(3);
        tabUtils = new GoodsDetailFragmentTabUtils(this, goodsDetailViewpager, goodsDetailRadiogroup, underLine1);
        tabUtils.setRadioBtnCheckedChangedListener(this);

        // group_id is never null here, so only the empty check decides. Group mode keeps the space
        // of the shop entry but makes it invisible, relabels both buttons and colours the add
        // button red. The add button still calls chooseProductProperties with quick "0".
        if (group_id != null && !group_id.equals("")) {
            layoutCart.setVisibility(View.INVISIBLE);
            tvBuyNow.setText(getString(R.string.group_now));
            tvAddCart.setText(getString(R.string.original_now));
            tvAddCart.setBackgroundColor(ContextCompat.getColor(activity,R.color.red_color));
        }

    }

    @Override
    public void loadData() {
        // The request is started first, and the favourite icon is then reset to not-collected with
        // tag 0 until initViewData sets the server value. The tag must stay an Integer, because
        // the click handlers cast it with (int).
        loadProductInfo();
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);

    }

    /**
     * 商品信息
     */
    private void loadProductInfo() {
        loadingDialog.show();
        try {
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

        // The user id is passed as it is, so it may be null when no one is logged in. The fifth
        // argument is always empty here.
        String uId = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(uId, goods_id,bargain_id,group_id,"", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // The action delivers a GoodsInfoBean. Only pages 0 and 1 are filled from it,
                // because the comments page already received the extras in initView.
                goodsInfoBean = (GoodsInfoBean) data;
                VirtualMall_GoodsFragment goodsFragment = (VirtualMall_GoodsFragment) FragmentsLists.get(0);
                VirtualMall_DetailFragment detailFragment = (VirtualMall_DetailFragment) FragmentsLists.get(1);
                goodsFragment.fillViews(goodsInfoBean);
                detailFragment.fillViews(goodsInfoBean);

                initViewData(goodsInfoBean);

            }

            @Override
            public void onError(String msg) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast.makeText(VirtualMall_GoodsDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only an is_collected value of exactly "0" shows the outline icon with tag 0. Null or any
     * other value, such as "1", shows the filled icon with tag 1. shareUrl is only set when
     * goods_id is non-null; otherwise it keeps its previous value.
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
            shareUrl = "https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id();

        }

    }
    @Override
    protected void onResume() {
        // Refreshes the cart badge on every resume, including after coming back from the cart or
        // login screens, but only when a user id exists.
        super.onResume();
        if (BaseApplication.user_id!=null){
            getShopCartnum();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismisses every dialog this screen may still show, so none outlives the destroyed
        // activity, and drops the references the activity holds.
        super.onDestroy();
        viewPagerAdapter = null;
        tabUtils = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        goodsAction = null;
        goodsInfoBean = null;
        if (dialog != null){
            dialog.dismiss();
        }
        if (shareDialog != null){
            shareDialog.dismiss();
        }

    }
    @Override
    public void onCheckedChanged(int position) {

    }


    @OnClick({2131297616, 2131296658, 2131296974, 2131296972, 2131296971, 2131296656, 2131297526, 2131297515, 2131297507, 2131297464})
    public void onViewClicked(View view) {
        // Branches that need a user show a toast when logged out. Unlike submit_product, none of
        // them opens the login screen.
        switch (view.getId()) {
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.common_righttv:
                // Passes shareUrl as it stands at click time, which is "" if the detail has not
                // loaded yet.
                ShareToastView(shareUrl);

             break;
            case R.id.img_collect_icon:
                 // The tag is read before the login check. The icon is flipped before the request
                 // so the screen responds at once. The same addCollect call is made whichever way
                 // the icon flips, and a success sends a broadcast with a fixed action.
                 int tag = (int) view.getTag();
                if (LoginUtil.isLogin(this)) {

                    if (tag == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id,goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String onSuccessStr, Object dataBean) {
                            Intent intent=new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String onErrorStr) {

                        }

                        @Override
                        public void onFailure(int onFailureCode, String onFailureStr) {

                        }
                    });

                } else {
                    showToast(getString(R.string.please_login));
                }
                 break;
            case R.id.layout_cart:

                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                // The shop page needs the supplier id from the loaded detail, so the click does
                // nothing before the load succeeds.
                if (goodsInfoBean == null || goodsInfoBean.getData() == null) {
                    break;
                }
                Intent shopIntent = new Intent(activity, ShopPageActivity.class);
                Bundle shopBundle = new Bundle();
                // The extras are wrapped in a Bundle stored under the key "data", not put directly
                // on the intent.
                shopBundle.putString("shop_id", goodsInfoBean.getData().getSupplier_id());
                shopIntent.putExtra("data", shopBundle);
                startActivity(shopIntent);
                break;
            case R.id.layout_collect:

                // Same toggle as the icon click, but the previous tag is kept in tag2 so the icon
                // can be restored. For example, with tag2 = 1 the icon switches to outline, and an
                // error or failure calls restoreCollectIcon(1), which shows the filled icon again.
                int tag2 = (int) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(this)) {

                    if (tag2 == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id,goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String onSuccessStr, Object dataBean) {
                            Intent intent=new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String onErrorStr) {
                            restoreCollectIcon(tag2);
                        }

                        @Override
                        public void onFailure(int onFailureCode, String onFailureStr) {
                            restoreCollectIcon(tag2);
                        }
                    });

                } else {
                    showToast(getString(R.string.please_login));
                }

                break;
            case R.id.layout_home:
                // Does nothing until the detail has loaded. Otherwise it passes an image URL (host
                // prefix plus goods_img), the goods name, both ids and this activity's class name
                // to QiYiUtils.ChatServiceActivity.
                if (goodsInfoBean != null) {
                    if (goodsInfoBean.getData() != null) {
                        String str = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
                        String str2 = goodsInfoBean.getData().getGoods_name();
                        QiYiUtils.getInstance().ChatServiceActivity(activity, "", str, str2, goodsInfoBean.getData().getGoods_id(), goodsInfoBean.getData().getId(), activity.getClass().getName(), true);
                    }
                }
                break;
            case R.id.tv_cart:
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);

                break;
            case R.id.tv_add_cart:
                // Both branches open the spec popup with quick "0". The quick flag comes back in
                // the handler message and selects the add-to-cart path in submit_product.
                if (bargain_id != null && !bargain_id.equals("")) {
                    chooseProductProperties(view, "0");

                } else {
                    chooseProductProperties(view, "0");

                }

                break;
            case R.id.tv_buy_now:
                // In bargain mode, buy-now skips the spec popup and calls the bargain endpoint.
                // Otherwise quick "1" leads submit_product to the order confirmation screen.
                if (bargain_id != null && !bargain_id.equals("")) {
                   doBargain();

                } else {
                    chooseProductProperties(view, "1");

                }
                break;
        }
    }

    /**
     * A fresh post bean is created before the null check, so the handler's later submit_product
     * call always finds a bean. The window is dimmed to half opacity while the popup shows, and
     * the dismiss listener restores full opacity. The popup gets the handler and the quick flag,
     * and the handler later reads them back from SUBMIT_PRODUCT messages.
     */
    public void chooseProductProperties(View v, String quick) {
        submitProductBeanPost = new SubmitProductBean_POST();
        if (goodsInfoBean == null) return;

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置为半透明
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        goodsBean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        goodsBean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        goodsBean.setProperties(goodsInfoBean.getData().getProperties());


        ShopPopWindow shopPopWindow = new ShopPopWindow(VirtualMall_GoodsDetailActivity.this, handler, goodsBean,quick);
        shopPopWindow.setShopPop_goodNums(goodsBean.getGoods_number());
        String goodImageUrl = "";
        // An image path containing "http" is used as it is. Anything else is prefixed with the
        // site host: for example, "img/a.jpg" becomes the host followed by "img/a.jpg". An empty
        // path also takes the prefixed branch.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
            goodImageUrl = goodsInfoBean.getData().getGoods_img();
        } else {
            goodImageUrl = "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img();
        }
        shopPopWindow.setShopPop_img(goodImageUrl);
        shopPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                //设置不透明
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // The three listed ids each set the formatted shop price on the popup. A click from any
        // other view leaves the price unset.
        switch (v.getId()) {
            case R.id.cl_attribute:
                shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());
                break;
            case R.id.tv_buy_now:
                shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());

                break;
            case R.id.tv_add_cart:
                shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());

                break;

        }
    }

    /**
     * Created on the UI thread during field initialisation, so its messages run on the main
     * looper. SUBMIT_PRODUCT carries the quick flag, the order number and the spec list in its
     * Bundle. Missing strings default to "", and a missing spec list is passed on as null.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle bundle = msg.getData();
                String quick = bundle.getString("quick","");
                String number = bundle.getString("order_number","");
                ArrayList<String> spec = bundle.getStringArrayList("spec");
                submit_product(quick,number,spec,group_log_id);
            }

            // Each share branch first requests permissions on API 23 and above with request code
            // 123. It then shares at once, without waiting for the permission result. The link is
            // built from the goods id, and goodsInfoBean must already be loaded. The five branches
            // differ only in the SHARE_MEDIA platform.
            if (msg.what == SharePopuWindow.CircleOfFriends) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                // The title is the app name, " - " and the goods name. The thumbnail is the host
                // prefix plus goods_img, and the description is the goods name.
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(VirtualMall_GoodsDetailActivity.this.activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(VirtualMall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();

            }
            if (msg.what == SharePopuWindow.QQ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(VirtualMall_GoodsDetailActivity.this.activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(VirtualMall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();

            }
            if (msg.what == SharePopuWindow.WeChat) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(VirtualMall_GoodsDetailActivity.this.activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(VirtualMall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();

            }
            if (msg.what == SharePopuWindow.QQ_zone) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(VirtualMall_GoodsDetailActivity.this.activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(VirtualMall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share();

            }
            if (msg.what == SharePopuWindow.Sina) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                UMWeb web = new UMWeb("https://www.mall.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(VirtualMall_GoodsDetailActivity.this.activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(VirtualMall_GoodsDetailActivity.this.activity).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(umShareListener).share();


            }
        }
    };

    /**
     * Replaced by chooseProductProperties each time the spec popup opens, and filled by
     * submit_product when the popup reports back.
     */
    private SubmitProductBean_POST submitProductBeanPost;

    /**
     * When logged out, a listener capturing the same four arguments is registered and the login
     * screen opened. That listener reruns this call after login, and the method returns now.
     * Otherwise the bean is filled with parent "0", serialised with Gson and posted. A local
     * loading dialog has its own 3-second fallback dismiss.
     */
    private void submit_product(String quick, String order_number, List<String> spec,String group_log_id) {
        if (!LoginUtil.isLogin(this)){
            LoginUtil.onLoginAfterToDoListener listener = new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick,order_number,spec,group_log_id);
                }
            };
            LoginUtil.openLoginActivity(this,LoginActivity.class,listener);
            return;

        }
        submitProductBeanPost.setGoods_id(goods_id);
        submitProductBeanPost.setQuick(quick);
        submitProductBeanPost.setGroup_log_id(group_log_id);
        submitProductBeanPost.setNumber(order_number);
        submitProductBeanPost.setSpec(spec);
        submitProductBeanPost.setParent("0");
        String user_id = BaseApplication.user_id;
        Gson gson = new Gson();
        final String goodsJson = gson.toJson(submitProductBeanPost);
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
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        goodsAction.submit_product_post(user_id, goodsJson, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Buy-now path. It needs at least one supplier that has at least one goods entry.
                // The first entry's rec_id goes to the confirmation screen with flow_type "7";
                // otherwise the server message is shown.
                if (TextUtils.equals(quick,"1")){
                    SubmitProductBean order = (SubmitProductBean) data;
                    if(order.getData().getSupplier_list()!=null&&order.getData().getSupplier_list().size()>0&&order.getData().getSupplier_list().get(0).getGoods_list()!=null&&order.getData().getSupplier_list().get(0).getGoods_list().size()>0){
                        Intent intent = new Intent(VirtualMall_GoodsDetailActivity.this, VirtualOrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("flow_type", "7");
                        bundle.putSerializable("sel_goods",order.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Toast.makeText(VirtualMall_GoodsDetailActivity.this,order.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Add-to-cart path. The server message is shown, and the badge is raised
                    // locally by the ordered quantity instead of being refetched. For example, a
                    // badge of "2" and an order_number of "3" gives "5". Both strings are parsed
                    // with Integer.parseInt.
                    SubmitProductBean order  = (SubmitProductBean) data;
                    Toast.makeText(VirtualMall_GoodsDetailActivity.this,order.getMessage(),Toast.LENGTH_SHORT).show();
                    int str8 = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());//得到数量
                    int mun = Integer.parseInt(order_number);


                    tv_ShopCartNum.setText((str8 + mun) + "");
                    tv_ShopCartNum.setVisibility(View.VISIBLE);
                    // Announces the cart change with a broadcast carrying a fixed action. The
                    // badge is also forced visible even if it was hidden at "0".
                    Intent intent=new Intent();
                    intent.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent);
                }



                // The dialog is dismissed only after the result is handled. The posted 3-second
                // fallback may already have closed it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {

                Toast.makeText(VirtualMall_GoodsDetailActivity.this,msg,Toast.LENGTH_SHORT).show();

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Tag 1 gives the filled icon and any other value the outline icon, matching the mapping used
     * by initViewData and the click handlers.
     */
    private void restoreCollectIcon(int tag) {
        imgCollectIcon.setTag(tag);
        imgCollectIcon.setImageResource(tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
    }

    /**
     * Public entry point that moves the pager to the given page with smooth scrolling. It is
     * ignored when the pager is not bound.
     */
    public void SelectPage(int strPosition) {

        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(strPosition, true);
        }

    }


    /**
     * A null response, null data, a null number or "0" all leave the badge at "0" and hidden. Any
     * other number string is shown as it is. On error or failure, the shared loading dialog is
     * dismissed only when HttpUtil reports no request tags left.
     */
    public void getShopCartnum() {
        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String s, Object dataBean) {
                CarMunberBean carMunberBean = (CarMunberBean) dataBean;
                try {
                    if (carMunberBean != null && carMunberBean.getData() != null && carMunberBean.getData().getNumber() != null && !carMunberBean.getData().getNumber().equals("0")) {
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
            public void onError(String onErrorStr) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int onFailureCode, String onFailureStr) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) loadingDialog.dismiss();
            }
        });
    }
    /**
     * Sends the bargain request with an empty third argument. Success shows the result dialog, and
     * an error shows the message as a toast.
     */
    private void doBargain() {
        goodsAction.submit_product_bargain(BaseApplication.user_id,bargain_id,"",new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                DoBargainBean doBargainBean = (DoBargainBean) data;
                ToastView(doBargainBean);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(VirtualMall_GoodsDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The result dialog cannot be cancelled by back or by touching outside. Only hint_2 closes it,
     * and that click also opens the bargain sub-screen with goods_id and bargain_id. It shows the
     * bargain text, the bargain price and the head image from the response.
     */
    private void ToastView(DoBargainBean doBargainBean) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(
                R.layout.dialog_layout_inter, null, false);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView hint_1 = (TextView) view.findViewById(R.id.tv_hint_1);
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);
        TextView hint_2 = (TextView) view.findViewById(R.id.tv_hint_2);
        TextView tv_privce = (TextView) view.findViewById(R.id.tv_privce);
        hint_1.setText(doBargainBean.getData().getBargain_str() + "");
        tv_privce.setText(doBargainBean.getData().getBargain_price());
        String headimg = doBargainBean.getData().getHeadimg();
        GlideUtils.loadImageView(activity, headimg, circleImageView);

        hint_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(VirtualMall_GoodsDetailActivity.this, BargainMall_GoodsDetailSubActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("goods_id", goods_id);
                bundle.putString("bargain_id", bargain_id);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

    }

    /**
     * Shared by every share call in this class. Start, error and completion are logged, and only a
     * completed share reports goods_id through ShareUtil.shareGoodBackInfo.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            ShareUtil.getInstance().shareGoodBackInfo(activity,goods_id);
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
    /**
     * Forwards every activity result to UMShareAPI, which the share SDK needs to finish shares
     * handed to other apps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Kept as a field so onDestroy can dismiss the share dialog if it is still showing.
     */
    private MainListItemDialog shareDialog;

    /**
     * Builds a cancelable share card. It holds a QR code of str3 with the app logo, the goods
     * image, price and name, and the stored head image and user name. The QQ button is hidden. The
     * download button saves ll_item as an image, and the remaining platform buttons dismiss the
     * dialog and call shareInvite.
     */
    private void ShareToastView(String str3) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_layout_share_good_detail, null, false);

        shareDialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);

        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
        ImageView ic_qr_code = (ImageView) view.findViewById(R.id.ic_qr_code);
        ImageView ic_close = (ImageView) view.findViewById(R.id.ic_close);
        ImageView iv_qq = (ImageView) view.findViewById(R.id.iv_qq);
        iv_qq.setVisibility(View.GONE);
        ImageView iv_firend_q = (ImageView) view.findViewById(R.id.iv_firend_q);
        ImageView iv_wechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);
        ImageView ic_img = (ImageView) view.findViewById(R.id.iv_img);

        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);

        LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        ImageView iv_my_logo = (ImageView) view.findViewById(R.id.iv_my_logo);
        TextView tv_my_info = (TextView) view.findViewById(R.id.tv_my_info);
        LinearLayout ll_item_2 = (LinearLayout) view.findViewById(R.id.ll_item_2);

        LinearLayout ll_otem = (LinearLayout) view.findViewById(R.id.ll_otem);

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
        // The user row only appears when a user id is set. Otherwise it keeps whatever visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(BaseApplication.user_id)) {
            ll_item_2.setVisibility(View.VISIBLE);
        }

        // The goods fields and user details are only filled once the detail has loaded. Before
        // that, the card shows the layout defaults plus the QR code.
        if (goodsInfoBean != null) {
            if (goodsInfoBean.getData() != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.loading)
                        .error(R.drawable.default_image);
                if (goodsInfoBean.getData().getFormat_shop_price() != null) {
                    tv_price.setText(goodsInfoBean.getData().getFormat_shop_price());
                }
                if (goodsInfoBean.getData().getGoods_name() != null) {
                    tv_info.setText(goodsInfoBean.getData().getGoods_name());
                }
                GlideUtils.loadImageView(activity,goodsInfoBean.getData().getGoods_img(),ic_img);
                // Head image and user name are read from the key-value store of
                // com.bradano.httpapi.http.ShareUtil, which is a different class from the share
                // helper in the uitls package.
                String headimg = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("headimg");
                String user_name = new com.bradano.httpapi.http.ShareUtil(activity).GetContent("user_name");
                GlideUtils.loadImageView(activity,headimg,iv_my_logo);
                if (!TextUtils.isEmpty(user_name)) {
                    tv_my_info.setText(user_name);
                }
            }
        }
        // Encodes str3, which is shareUrl at click time, so an unloaded detail yields a QR code of
        // the empty string.
        ZxingCoreUtil.showThreadImage(activity, str3, ic_qr_code, R.mipmap.ic_logo);


        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();

                // Dismisses the dialog, then saves the ll_item view through DownloadUtil.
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

    /**
     * Does nothing until the detail has loaded. Unlike the handler's share branches, it uses
     * shareUrl as the link instead of rebuilding it, while title, thumbnail and description are
     * built the same way.
     */
    private void shareInvite(SHARE_MEDIA share_media) {
        if (goodsInfoBean == null || goodsInfoBean.getData() == null) {
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
        web.setThumb(new UMImage(VirtualMall_GoodsDetailActivity.this.activity, "https://www.mall.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
        web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
        new ShareAction(VirtualMall_GoodsDetailActivity.this.activity).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();

    }
}
