/*
 * Shows the detail page for one bargain-mall item and lets the user share it, view its bargain
 * records or buy it. init reads goods_id, bargain_id and group_id from the intent extras and
 * requests the bargain detail. fillViews then fills the image pager, prices, progress bar, stock
 * and countdown, and stores the response in goodsInfoBean. The click handlers, the share and
 * property popups and the shared handler all read goodsInfoBean and do nothing useful while it is
 * still null. Buying ends in submit_product, which requires a login, posts the order as JSON and
 * opens order confirmation.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BargainMallBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SubmitProductBean_POST2;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyTime;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.adapter.GoodDetailPagerAdapter;
import com.bradano.shanweitang.fragment.HomeFragment;
import com.bradano.shanweitang.uitls.GoodsDetailFragmentTabUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.ShareUtil;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;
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

public class BargainMall_GoodsDetailSubActivity extends BaseActivity implements GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener{

    /**
     * Image gallery pager; its adapter is only set once a response with at least one gallery image
     * arrives.
     */
    @BindView(R.id.viewpager_goods_img)
    ViewPager viewpagerGoodsImg;

    /**
     * ButterKnife injects these views from the layout ids, so they stay null until binding has
     * run.
     */
    @BindView(R.id.tv_pager_index)              TextView tvPagerIndex;
    @BindView(R.id.tv_pager_size)               TextView tvPagerSize;
    @BindView(R.id.tv_goods_name)               TextView tvGoodsName;
    @BindView(R.id.tv_p1)                       TextView tvP1;
    @BindView(R.id.tv_p2)                       TextView tvP2;
    @BindView(R.id.tv_hint_bar)                 TextView tvHintBar;
    /**
     * Bargain progress bar; fillViews gives it a 0–100 range and blocks touches, so it is
     * display-only.
     */
    @BindView(R.id.sb_bar)                      SeekBar sbBar;
    @BindView(R.id.rl_item)                     RelativeLayout rlItem;
    @BindView(R.id.tv_kucun)                    TextView tvKucun;
    @BindView(R.id.tv_stock_p)                    TextView tvStockp;
    @BindView(R.id.tv_buy_now2)                    TextView tvBuyNow2;
    /**
     * Countdown to the bargain end time, started from fillViews.
     */
    @BindView(R.id.cv_endHint)                    CountDownView cvEndHint;
    @BindView(R.id.tv_help_bargain)                    TextView tvHelpBargain;
    @BindView(R.id.right_img2)                    ImageView rightImg2;
    @BindView(R.id.cl_bargain_layout)                    ConstraintLayout clBargainLayout;
    @BindView(R.id.tv_bargain_record)                    TextView tvBargainRecord;
    @BindView(R.id.scrollView)                    ScrollView scrollView;
    @BindView(R.id.layout_imageView)                    RelativeLayout layoutImageView;
    @BindView(R.id.tv_bra_action_hit)                     TextView tvbraactionhit;

    private GoodsDetailFragmentTabUtils tabUtils;
    private LoadingDialog loadingDialog;

    /**
     * 商品
     */
    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    /**
     * Created in init before loadData runs; both the detail request and submit_product depend on
     * it, and onDestroy clears it.
     */
    private GoodsActionImpl goodsAction;
    /**
     * Latest detail response. It is null until the first successful load and again after
     * onDestroy; the buy path, the property popup and the share branches of the handler check it
     * first.
     */
    private BargainMallBean goodsInfoBean;

    /***
     * 分享dialog
     **/
    private MainListItemDialog shareDialog;

    /*** 商品的分享链接 */
    private String shareUrl = "";

    /**
     * Defaults to empty and is only replaced by a non-empty extra; submit_product, the record
     * screen and the share callback all send this value.
     */
    private String goods_id = "";

    /**
     * A non-empty value makes "buy now" submit straight away instead of opening the property
     * popup; it is also the key for the detail request.
     */
    private String bargain_id = "";
    private String group_id = "";

    /**
     * 供应商id .
     */
    private String Supplier_id = "0";


    /**
     * Title shown by the base activity's top bar.
     */
    @Override
    public String setTopTitle() {
        return getString(R.string.bra_title);
    }

    public BargainMall_GoodsDetailSubActivity() {
    }

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_bargain_mall_goodsdetail_sub;
    }

    /**
     * loadingDialog and goodsAction are created before loadData is called, because loadProductInfo
     * uses both straight away.
     */
    @Override
    public void init() {
        // 请求界面
        loadAagin();

        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);

        // Without extras, nothing is requested and the page stays empty.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Each id is only overwritten when the extra is non-empty, so a missing key keeps the
            // default empty string.
            if(!TextUtils.isEmpty(bundle.getString("goods_id",""))){
                goods_id = bundle.getString("goods_id","");
            }
            if(!TextUtils.isEmpty(bundle.getString("bargain_id",""))){
                bargain_id = bundle.getString("bargain_id","");
            }
            if(!TextUtils.isEmpty(bundle.getString("group_id",""))){
                group_id = bundle.getString("group_id","");
            }

            // The only place the detail is requested; onResume does not reload it.
            loadData();
            initBanner("");
        }


    }

    /**
     * 初始化 商品 图片 banner
     */
    private void initBanner(String img_url) {
        // Keeps the "current page" label in step with swiping. The label is 1-based, so position 2
        // shows "3".
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tvPagerIndex != null) {
                    tvPagerIndex.setText("" + (position + 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 填充views
     *
     * @param goodsInfoBean
     */
    public void fillViews(BargainMallBean goodsInfoBean) {
        this.goodsInfoBean = goodsInfoBean;
        // A null data section leaves every view as it was.
        if (goodsInfoBean.getData() != null) {
            if (goodsInfoBean.getData().getGoods_gallery() != null
                    && goodsInfoBean.getData().getGoods_gallery().size() > 0) {
                // Copies each gallery entry into GoodsInfoBean.GoodsGalleryBean, since that is the
                // type the pager adapter takes; only the original, full and thumbnail URLs are
                // carried over.
                List<GoodsInfoBean.GoodsGalleryBean> goods_galleryList = new ArrayList<>();
                for(int i  = 0 ; i< goodsInfoBean.getData().getGoods_gallery().size(); i++){
                    GoodsInfoBean.GoodsGalleryBean galleryBean = new GoodsInfoBean.GoodsGalleryBean();
                    galleryBean.setImg_original(goodsInfoBean.getData().getGoods_gallery().get(i).getImg_original());
                    galleryBean.setImg_url(goodsInfoBean.getData().getGoods_gallery().get(i).getImg_url());
                    galleryBean.setThumb_url(goodsInfoBean.getData().getGoods_gallery().get(i).getThumb_url());
                    goods_galleryList.add(galleryBean);
                }

                goodDetailPagerAdapter = new GoodDetailPagerAdapter(activity, goods_galleryList,true);
                viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);
                // Resets the label to the first page; with 4 images the labels read "1" and "4".
                tvPagerIndex.setText("1");
                tvPagerSize.setText(String.valueOf(goodsInfoBean.getData().getGoods_gallery().size()));
                viewpagerGoodsImg.setPageTransformer(false, new HomeFragment.ScaleTransformer());
            }
                tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
                tvP1.setText(goodsInfoBean.getData().getFormat_shop_price()+"");
                tvP2.setText(goodsInfoBean.getData().getFormat_low_price()+"");
                // Builds an HTML string: first hint text plus shop price, a comma, then second
                // hint text plus the current price in a red font tag. Html.fromHtml turns the font
                // tag into colored text.
                String str = getResources().getString(R.string.tv_bar_hit)+goodsInfoBean.getData().getFormat_shop_price()+
                ","+getResources().getString(R.string.tv_bar_hit2)+"<font color='#C01414'>"+goodsInfoBean.getData().getFormat_now_price()+"</font>";
                tvHintBar.setTextSize(16f);
                tvHintBar.setText(Html.fromHtml(str));
                // A max of 100 lets the server's percentum value be shown directly as a
                // percentage.
                sbBar.setMax(100);

                // percentum is parsed as an integer, so "35" gives 35. A non-numeric or null value
                // throws NumberFormatException, which is caught, and the bar keeps its previous
                // progress.
                try{
                    sbBar.setProgress(Integer.valueOf(goodsInfoBean.getData().getPercentum()));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                // Returning true consumes every touch, so the user cannot drag the bar.
                sbBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });

                rlItem.setVisibility(View.VISIBLE);
                // Stock is shown with a leading colon, e.g. ":20".
                tvStockp.setText(":"+goodsInfoBean.getData().getGoods_number());
                // The gap between the current time and the formatted end time becomes the
                // countdown's remaining time, and the view starts ticking.
                long time = MyTime.getTimeDifference(MyTime.getTime(),goodsInfoBean.getData().getFormat_end_time());
                cvEndHint.setLeftTime(time);
                cvEndHint.start();

            // The goods detail link is only built when the response has a goods id.
            if (!(goodsInfoBean.getData().getGoods_id() == null)) {
                shareUrl = "https://www.shop.example/goods/details/goods_id/"+goodsInfoBean.getData().getGoods_id()+"";
            }
        }



    }

    /**
     * Base-class load hook; here it only fetches the bargain detail.
     */
    @Override
    public void loadData() {
        // 获取商品信息
        loadProductInfo();
    }


    /**
     * 请求商品信息
     */
    private void loadProductInfo() {
        loadingDialog.show();

        try {
            // 最多让该loadingView显示三秒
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
        //请求商品信息
        String user_id = BaseApplication.user_id;
        goodsAction.product_bargain_detail(user_id, bargain_id, "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // If onDestroy has already cleared loadingDialog, the call throws
                    // NullPointerException, which this catch absorbs.
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The response is cast to BargainMallBean, and fillViews both fills the views and
                // keeps it for the click handlers.
                BargainMallBean goodsInfoBean = (BargainMallBean) data;
                fillViews(goodsInfoBean);
            }

            @Override
            public void onError(String message) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server or network message is shown as a short toast; the page stays empty.
                Toast.makeText(BargainMall_GoodsDetailSubActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 获取购物车的数量
     */

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.user_id != null)
            getShopCartnum();
    }

    public void getShopCartnum() {

    }


    @Override
    protected void onDestroy() {
        // Clears the shared references so late callbacks hit the null checks and catches seen
        // above, and closes the share dialog if one was created.
        super.onDestroy();
        tabUtils = null;
        loadingDialog = null;
        goodsAction = null;
        goodsInfoBean = null;
        if (shareDialog != null)
            shareDialog.dismiss();
    }


    /**
     * Required by GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener.
     */
    @Override
    public void onCheckedChanged(int checkedId) {

    }

    /**
     * Handles the four clickable views bound by id: share, help bargain, bargain record and buy
     * now.
     */
    @OnClick({R.id.right_img2, R.id.tv_help_bargain, R.id.tv_bargain_record, R.id.tv_buy_now2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_img2:
                // 分享
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    SharePopuWindow menuWindow = new SharePopuWindow(this,handler);
                    menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });

                break;
            // "Help bargain" opens the same share popup and dimming as the share icon.
            case R.id.tv_help_bargain:
                lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                menuWindow = new SharePopuWindow(this,handler);
                menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            case R.id.tv_bargain_record:
                // The record screen receives the goods and bargain ids taken from the extras.
                Intent intent = new Intent(activity,BargainMall_GoodsReordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",goods_id);
                bundle.putString("bargain_id",bargain_id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_buy_now2:
                //立即购买
                if (goodsInfoBean == null) break;
                // With a bargain id, the item is submitted at once with quick "1" and quantity
                // "1"; otherwise the property popup collects them.
                if(bargain_id!=null&&!bargain_id.equals("")){
                    // The comma-separated attribute ids are split, so "12,15" gives the spec list
                    // ["12", "15"]; an empty string gives a single empty entry.
                    String[] attr_id = goodsInfoBean.getData().getAttr_id().split(",");
                    String atstr = "";
                    for(int i = 0; i <attr_id.length ; i++){
                        if(i<attr_id.length-1){
                            atstr+="\""+attr_id[i]+"\""+",";
                        }else{
                            atstr+="\""+attr_id[i]+"\"";
                        }

                    }

                    List<String> spec = new ArrayList<>();
                    if(attr_id!=null&&attr_id.length>0){
                        for(int i = 0; i <attr_id.length ; i++){
                            spec.add(attr_id[i]);
                        }
                    }
                    submit_product("1","1",spec);
                }else{
                    chooseProductProperties(view, "1");
                }

                break;

        }


    }


    /**
     * </br>选择属性.
     *
     * @param view
     * @param quick
     */
    public void chooseProductProperties(View view, String quick) {
        if (goodsInfoBean == null) return;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Only stock, name and goods id are copied into the bean the popup receives.
        GoodsBean gbean = new GoodsBean();
        gbean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        gbean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        gbean.setGoods_id(goodsInfoBean.getData().getGoods_id());

        ShopPopWindow menuWindow = new ShopPopWindow(this,handler, gbean, quick);

        menuWindow.setShopPop_goodNums(gbean.getGoods_number());
        // A share_img that is empty or lacks "http" is treated as relative and prefixed with the
        // shop's base address, so "images/a.jpg" becomes base + "images/a.jpg".
        menuWindow.setShopPop_img(TextUtils.isEmpty(goodsInfoBean.getData().getShare_img()) || !goodsInfoBean.getData().getShare_img().contains("http") ?
                "https://www.shop.example/" + goodsInfoBean.getData().getShare_img() : goodsInfoBean.getData().getShare_img());
        menuWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());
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


    /**
     * Main-thread handler shared by the share and property popups. Each message code is checked in
     * its own if, in turn.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // SUBMIT_PRODUCT is handled before the goodsInfoBean check, so a submit goes through
            // even without loaded data.
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {

                // The property popup packs the quick flag, the quantity under "order_number" and
                // the spec list under "spec".
                Bundle bundle = msg.getData();
                String quick = bundle.getString("quick", "");
                String order_number = bundle.getString("order_number", "");
                ArrayList<String> attr_id = bundle.getStringArrayList("spec");

                submit_product(quick, order_number, attr_id);
            }
            // Every share branch below reads goodsInfoBean, so they all stop here until it is
            // loaded.
            if (goodsInfoBean == null) return;
            if (msg.what == SharePopuWindow.CircleOfFriends) {
                //分享的信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(BargainMall_GoodsDetailSubActivity.this, mPermissionList, 123);
                }

                // The shared page uses the server's share_url, a title of the app name plus " - "
                // plus the goods name, share_img as the thumbnail and the goods name as the
                // description; the result goes to umShareListener.
                UMWeb web = new UMWeb(goodsInfoBean.getData().getShare_url());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, goodsInfoBean.getData().getShare_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(BargainMall_GoodsDetailSubActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                        withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Same content as the friends-circle branch, sent to QQ.
            if (msg.what == SharePopuWindow.QQ) {
                //分享的信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(BargainMall_GoodsDetailSubActivity.this, mPermissionList, 123);
                }

                UMWeb web = new UMWeb(goodsInfoBean.getData().getShare_url());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, goodsInfoBean.getData().getShare_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(BargainMall_GoodsDetailSubActivity.this).setPlatform(SHARE_MEDIA.QQ).
                        withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Same content as the friends-circle branch, sent to a WeChat chat.
            if (msg.what == SharePopuWindow.WeChat) {
                //分享的信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(BargainMall_GoodsDetailSubActivity.this, mPermissionList, 123);
                }

                UMWeb web = new UMWeb(goodsInfoBean.getData().getShare_url());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());
                web.setThumb(new UMImage(activity, goodsInfoBean.getData().getShare_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(BargainMall_GoodsDetailSubActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).
                        withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // The QZone branch builds the link from the goods id instead of share_url and sets
            // only a description, with no title or thumbnail.
            if (msg.what == SharePopuWindow.QQ_zone) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).
                        withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Weibo sharing uses the same goods-id link and description-only content as the QZone
            // branch.
            if (msg.what == SharePopuWindow.Sina) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }

                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).
                        withMedia(web)
                        .setCallback(umShareListener).share();
            }
        }
    };


    /**
     * 提交购买的商品.
     */

    private void submit_product(String quick, String order_number, List<String> spec) {
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.openLoginActivity(this, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec);
                }
            });
            return;
        }

        // goods_id comes from the extras, not from the popup. parent is fixed at "0" and flow_type
        // at "101", the same flow_type later passed to order confirmation.
        SubmitProductBean_POST2 params = new SubmitProductBean_POST2();

        params.setGoods_id(goods_id);
        params.setQuick(quick);
        params.setNumber(order_number);
        params.setSpec(spec);
        params.setParent("0");
        params.setFlow_type("101");
        // Gson serializes the parameter bean into the JSON string the post call expects.
        Gson gson = new Gson();
        String data = gson.toJson(params);
        goodsAction.submit_product_post(BaseApplication.user_id, data, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Only quick "1" (buy now) leads anywhere on success; any other quick value gets
                // no visible response.
                if (TextUtils.equals(quick, "1")) {
                    SubmitProductBean bean = (SubmitProductBean) data;

                    // Confirmation needs at least one supplier with at least one goods entry. The
                    // first entry's rec_id is passed as "sel_goods", together with flow_type
                    // "101"; otherwise the server message is shown.
                    if (bean.getData().getSupplier_list() != null && bean.getData().getSupplier_list().size() > 0 && bean.getData().getSupplier_list().get(0).getGoods_list() != null && bean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        Intent intent = new Intent(BargainMall_GoodsDetailSubActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sel_goods", bean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        bundle.putString("flow_type", "101");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        Toast.makeText(BargainMall_GoodsDetailSubActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onError(String message) {
                Toast.makeText(BargainMall_GoodsDetailSubActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Receives the share SDK's lifecycle callbacks for every share started from handler.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功后，回传分享信息
            Log.d("plat", "platform" + platform);

            // After a successful share, reports it for goods_id.
            ShareUtil.getInstance().shareGoodBackInfo(activity, goods_id);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Only the error message is logged; the user is not told.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Passes results on to UMShareAPI so the share SDK gets the result when a platform app returns
     * control.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Supplies no retry-click listener to the base class.
     */
    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }
}
