/*
 * Shows a flash-sale product's detail screen. init reads the goods id from the launching intent,
 * builds three pages in a pager, and loadProductInfo fetches the product once, passes it to the
 * first two pages and keeps it in goodsInfoBean. The later actions all read that stored bean: the
 * collect toggle, the spec popup whose Handler message leads to submit_product, the
 * customer-service entries, and the share dialog and share messages. onResume refreshes the cart
 * badge whenever a user id is set, and submit_product adds to that badge after a cart add.
 * EventBus events and broadcasts report tab changes, collects, cart additions and, on destroy, a
 * red-envelope return.
 */
package com.bradano.shanweitang.activity.goods.Spike;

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
import butterknife.ButterKnife;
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
import com.bradano.shanweitang.activity.goods.ShopCartActivity;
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

public class Seckill_GoodsDetailActivity extends NoTitleBaseActivity {

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.goodsDetail_viewpager)
    NoScrollViewPager goodsDetailViewpager;
    @BindView(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @BindView(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;
    @BindView(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @BindView(R.id.common_righttv)
    TextView commonRighttv;
    @BindView(R.id.common_rightkf)
    TextView rightkf;
    @BindView(R.id.img_home_icon)
    ImageView imgHomeIcon;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_collect)
    TextView tvCollect;


    /**
     * Created in init and set to null in onDestroy, so requests can only be started between those
     * two calls.
     */
    private GoodsActionImpl goodsAction;
    /**
     * Tab titles in the order the tabs are added by initView: 商品, 评价, 详情.
     */
    private List<String> list_title = new ArrayList<>();
    /**
     * After initView this holds exactly three pages: goods at 0, detail at 1, comment at 2.
     * loadProductInfo casts indexes 0 and 1 by that order, so reordering the list breaks those
     * casts.
     */
    private List<BaseFragment> FragmentsLists;
    private ViewPagerAdapter viewPagerAdapter;

    private String goods_id; // 商品id
    private LoadingDialog loadingDialog;
    /**
     * Null until the detail request succeeds and again after onDestroy. chooseProductProperties,
     * shareInvite, ShareToastView and the layout_home and common_rightkf clicks check it before
     * use, while the share branches of handler assume it is already loaded.
     */
    private GoodsInfoBean goodsInfoBean;
    /**
     * Stays empty until initViewData builds it from the goods id, so a share dialog opened before
     * the response encodes an empty string.
     */
    private String shareUrl = "";

    /**
     * Only written through setGoodsModifyThePrice. When it is non-empty it replaces the shop price
     * shown in the spec popup.
     */
    private String goodsModifyThePrice; //被修改后的价格


    @Override
    public int setLayout() {
        return R.layout.activity_seckill_goodsdetail;
    }

    /**
     * Without any intent extras neither initView nor loadData runs, and the screen stays unfilled.
     * A bundle that lacks "goods_id" still proceeds, with an empty id.
     */
    @Override
    public void init() {
        // tag_class keeps its default null unless a non-empty extra is passed. onDestroy compares
        // it with "RedEnvelope".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }

        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goods_id = bundle.getString("goods_id", "");

            initView();
            loadData();
        }

    }

    String tag_class;

    /**
     * Only the comment page receives the intent extras as its arguments. The goods and detail
     * pages get their data later through fillViews in loadProductInfo.
     */
    private void initView() {

        Seckill_GoodsFragment goodsFragment = new Seckill_GoodsFragment();
        Seckill_DetailFragment detailFragment = new Seckill_DetailFragment();
        Seckill_CommentFragment commentFragment = new Seckill_CommentFragment();
        Bundle bundle = getIntent().getExtras();
        commentFragment.setArguments(bundle);

        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(goodsFragment);
        FragmentsLists.add(detailFragment);
        FragmentsLists.add(commentFragment);

        // The loop appends the same fragments a second time, so the list briefly holds six
        // entries: goods, detail, comment, goods, comment, detail. Tabs are added in loop order,
        // giving tab 0 商品, tab 1 评价 and tab 2 详情. The subList call below then keeps only the first
        // three entries.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    FragmentsLists.add(goodsFragment);
                    tl.addTab(tl.newTab().setText("商品"));
                    list_title.add("商品");
                    break;
                case 2:
                    FragmentsLists.add(detailFragment);
                    tl.addTab(tl.newTab().setText("详情"));
                    list_title.add("详情");
                    break;
                case 1:
                    FragmentsLists.add(commentFragment);
                    tl.addTab(tl.newTab().setText("评价"));
                    list_title.add("评价");
                    break;
                default:
                    break;
            }
        }
        FragmentsLists = FragmentsLists.subList(0, 3);//同一 Fragment 不能在 ViewPager 中出现两次，只留前三页
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        goodsDetailViewpager.setAdapter(viewPagerAdapter);
        // A limit of 3 with three pages keeps every page instance alive. Because of this,
        // fillViews on pages 0 and 1 reaches fragments that stay attached even while not
        // displayed.
        goodsDetailViewpager.setOffscreenPageLimit(3);
        goodsDetailViewpager.setScroll(false);


        // Each selection moves the pager to page 0 and posts an Event coded
        // "Seckill_GoodsDetailActivity". Tab 0 sends "0", tab 1 (评价) sends "2" and tab 2 (详情)
        // sends "1", so subscribers react to the value and not the tab index. Reselecting or
        // leaving a tab does nothing.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("Seckill_GoodsDetailActivity", "0"));
                        break;
                    case 1:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("Seckill_GoodsDetailActivity", "2"));
                        break;
                    case 2:
                        goodsDetailViewpager.setCurrentItem(0);
                        EventBusUtil.sendEvent(new Event("Seckill_GoodsDetailActivity", "1"));
                        break;
                    default:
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

    public void SelectTab() {
    }

    /**
     * Moves the pager to page th with a smooth scroll. It does nothing while the pager field is
     * still null.
     */
    public void SelectPage(int th) {
        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(th, true);
        }
    }

    /**
     * Starts the request and then shows the uncollected icon with tag 0 as a default. initViewData
     * overwrites both when the response arrives. The tag must be an Integer because onViewClicked
     * casts it.
     */
    @Override
    public void loadData() {
        loadProductInfo();
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
    }

    //加载产品信息
    private void loadProductInfo() {
        // The dialog closes after a fixed 2000 ms, whatever the request is doing. The callbacks
        // may also close it earlier.
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);
        // This is null for a guest and is passed through unchanged.
        String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, "", "", "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Dismisses only when HttpUtil reports no outstanding request tags, so another
                // request still in flight keeps the dialog up until it ends or the timer fires.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                //解析产品详情数据
                goodsInfoBean = (GoodsInfoBean) data;
                // These casts depend on initView putting the goods page at index 0 and the detail
                // page at index 1.
                Seckill_GoodsFragment goodsFragment = (Seckill_GoodsFragment) FragmentsLists.get(0);
                Seckill_DetailFragment detailFragment = (Seckill_DetailFragment) FragmentsLists.get(1);
                goodsFragment.setGoods_id(goods_id);
                goodsFragment.fillViews(goodsInfoBean);
                detailFragment.fillViews(goodsInfoBean);

                initViewData(goodsInfoBean);
            }

            @Override
            public void onError(String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(Seckill_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //初始化界面数据
    private void initViewData(GoodsInfoBean goodsInfoBean) {
        // Only the exact string "0" counts as uncollected (tag 0). Null or any other value shows
        // the collected icon with tag 1, so a missing flag looks collected.
        if (goodsInfoBean.getData().getIs_collected() != null && goodsInfoBean.getData().getIs_collected().equals("0")) {
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }
        // When the goods id is null, shareUrl keeps its previous value, which is empty on first
        // load.
        if (goodsInfoBean.getData().getGoods_id() != null) {

            shareUrl = "https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id();
        }
    }

    /**
     * Returning true opts this screen into EventBus registration, so onEventReceived is called for
     * posted Events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badge reflects cart changes made elsewhere.
        // Guests with a null user id skip it.
        if (BaseApplication.user_id != null) {
            // 获取购物车数量信息
            getShopCartnum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the loading and share dialogs here keeps their windows from outliving the
        // activity. The nulled fields make later callbacks see null.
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

        // Only screens opened with tag_class "RedEnvelope" post "hf_refresh" when this one closes.
        if (tag_class!=null&&tag_class.equals("RedEnvelope")){
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    // 获取购物车数量信息
    public void getShopCartnum() {
        // The badge shows the number only when it is present and not "0". Otherwise it writes "0"
        // and hides. Keeping the text numeric matters because submit_product parses it with
        // Integer.parseInt. Exceptions from the view updates are caught and printed.
        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String tag, Object data) {
                CarMunberBean munberBean = (CarMunberBean) data;
                try {
                    if (munberBean != null && munberBean.getData() != null && munberBean.getData().getNumber() != null && !munberBean.getData().getNumber().equals("0")) {
                        tv_ShopCartNum.setText(munberBean.getData().getNumber());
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
            public void onError(String msg) {
                // Cart-count errors are not shown. They only close the loading dialog when no
                // other request is pending.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int error_type, String msg) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * The numeric ids listed here must equal the R.id constants compared in the switch. A clicked
     * view whose id is missing from either place does nothing.
     */
    @OnClick({2131297616, 2131296658, 2131296974, 2131296657, 2131296972, 2131296971, 2131296656, 2131297526,
            2131297515, 2131297507, 2131297464})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon flips before the request: tag 1 becomes 0 (uncollected), and any other tag
            // becomes 1 with a scale animation. The same addCollect request is sent in both
            // directions. type keeps the pre-click state so that errors and failures restore it.
            case R.id.layout_collect:
                // The cast assumes loadData or initViewData has already stored an Integer tag.
                final int type = (Integer) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(this)) {
                    // 商品收藏 0： 用户ID; 1: 商品ID
                    if (type == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String tag, Object data) {
                            // On success a broadcast with this action goes out, so receivers
                            // registered for it can refresh collect lists.
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String msg) {
                            restoreCollectIcon(type);
                        }

                        @Override
                        public void onFailure(int error_type, String msg) {
                            restoreCollectIcon(type);
                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            // Same toggle, but it reads the tag from the clicked icon itself. Errors and failures
            // leave the flipped icon as it is.
            case R.id.img_collect_icon:
                int type2 = (Integer) view.getTag();
                if (LoginUtil.isLogin(this)) {
                    // 商品收藏 0： 用户ID; 1: 商品ID
                    if (type2 == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScalse(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String tag, Object data) {
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshanweitang");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String msg) {
                        }

                        @Override
                        public void onFailure(int error_type, String msg) {

                        }
                    });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            // Does nothing until the product has loaded. Otherwise it passes an image address
            // built from the fixed base plus goods_img, the name, both ids and this class name to
            // QiYiUtils.ChatServiceActivity.
            case R.id.layout_home:
                if(goodsInfoBean!=null&&goodsInfoBean.getData()!=null){
                    String goodspic="https://www.shop.example/"+goodsInfoBean.getData().getGoods_img();
                    String goods_title=goodsInfoBean.getData().getGoods_name();
                    QiYiUtils.getInstance().ChatServiceActivity(activity,"",goodspic,goods_title,goodsInfoBean.getData().getGoods_id(),goodsInfoBean.getData().getId(),activity.getClass().getName(),true);
                }

                break;
            // Both cart entries require login. The return leaves the handler after the toast.
            case R.id.layout_cart:
                // 购物车
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;
            case R.id.tv_cart:
                // 购物车
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;
            // Type "0" opens the spec popup in add-to-cart mode, and type "1" in buy-now mode. The
            // popup receives the value as given.
            case R.id.tv_add_cart:
                // 加入购物车
                chooseProductProperties(view, "0");
                break;
            case R.id.tv_buy_now:
                // 立即购买/兑换
                chooseProductProperties(view, "1");
                break;

            case R.id.common_iv_logo:
                finish();
                break;
            // Only the first chat entry is checked. A name equal to "QQ客服" opens MyUtil.openQQkefu
            // with its cus_no, and any other name does nothing. An absent or empty list, or a null
            // first entry, shows the no-service toast.
            case R.id.common_rightkf:
                if(goodsInfoBean==null||goodsInfoBean.getData()==null) break;
                if(goodsInfoBean.getData().getChat()!=null&&!goodsInfoBean.getData().getChat().isEmpty()&&goodsInfoBean.getData().getChat().get(0)!=null){
                    if(goodsInfoBean.getData().getChat().get(0).getCus_name().equals("QQ客服")){
                        MyUtil.openQQkefu(this,goodsInfoBean.getData().getChat().get(0).getCus_no());
                    }

                }else{
                    showToast("该店铺暂无客服支持");
                }
                break;
            // Uses whatever shareUrl holds at click time, which is empty before the product loads.
            case R.id.common_righttv:
                ShareToastView(shareUrl);
                break;
        }
    }

    /**
     * Description:选择商品属性
     *
     * @param view
     */
    public void chooseProductProperties(View view, String type) {
        // Does nothing before the product loads. Otherwise it dims the window to alpha 0.5 until
        // the popup is dismissed.
        if (goodsInfoBean == null) return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setGoods_number(goodsInfoBean.getData().getGoods_number());

        goodsBean.setGoods_name(goodsInfoBean.getData().getGoods_name());  //添加名字
        goodsBean.setGoods_id(goodsInfoBean.getData().getGoods_id());       //添加商品id
        goodsBean.setProperties(goodsInfoBean.getData().getProperties());   //商品属性集合
        // The popup receives handler. Its SUBMIT_PRODUCT message is what leads to submit_product.
        ShopPopWindow shopPopWindow = new ShopPopWindow(this, handler, goodsBean, type);

        shopPopWindow.setShopPop_goodNums(goodsBean.getGoods_number());
        // Absolute image addresses are used as-is. A relative value such as "img/a.jpg" gets the
        // fixed base prefixed.
        if (!TextUtils.isEmpty(goodsInfoBean.getData().getGoods_img()) && goodsInfoBean.getData().getGoods_img().contains("http")) {
            shopPopWindow.setShopPop_img(goodsInfoBean.getData().getGoods_img());
        } else {
            shopPopWindow.setShopPop_img("https://www.shop.example/" + goodsInfoBean.getData().getGoods_img());

        }
        // A non-empty override price from setGoodsModifyThePrice wins over format_shop_price.
        if (!TextUtils.isEmpty(goodsModifyThePrice)) {
            shopPopWindow.setShopPop_price(goodsModifyThePrice);
        } else {
            shopPopWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());
        }

        shopPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Restores full opacity however the popup closes, undoing the 0.5 alpha set above.
        shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    // 提交商品
    private void submit_product(final String quick, final String order_number, final List<String> spec) {
        // A guest is sent to the login screen, and the same arguments are submitted again once
        // login completes. The method then returns without sending anything.
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.openLoginActivity(this, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec);
                }
            });
            return;
        }

        SubmitProductBean_POST submitProductBean = new SubmitProductBean_POST();
        submitProductBean.setGoods_id(goods_id);
        submitProductBean.setQuick(quick);
        submitProductBean.setNumber(order_number);
        submitProductBean.setSpec(spec);
        // The body is serialized with Gson and sent as one JSON string. parent is always "0" here.
        submitProductBean.setParent("0");
        Gson gs = new Gson();

        String submitProductJson = gs.toJson(submitProductBean);

        // This local dialog is separate from loadingDialog. Both callbacks close it only if it is
        // still showing.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        goodsAction.submit_product_post(BaseApplication.user_id, submitProductJson, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // In quick mode "1", the rec_id of the first goods entry of the first supplier is
                // passed as "sel_goods" to the order confirmation screen. An empty supplier or
                // goods list shows the server message instead.
                if (TextUtils.equals(quick, "1")) {
                    SubmitProductBean submitProductBean = (SubmitProductBean) data;
                    if (submitProductBean.getData().getSupplier_list() != null && submitProductBean.getData().getSupplier_list().size() > 0 && submitProductBean.getData().getSupplier_list().get(0).getGoods_list() != null && submitProductBean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        //跳转结算页
                        Intent intent = new Intent(Seckill_GoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sel_goods", submitProductBean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(Seckill_GoodsDetailActivity.this, submitProductBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    SubmitProductBean bean = (SubmitProductBean) data;
                    Toast.makeText(Seckill_GoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    // Any other quick value means a cart add, and the badge becomes the old count
                    // plus the ordered count. For example, a badge of "2" and order_number "3"
                    // give "5". This relies on both strings being integers, which is why the badge
                    // keeps "0" while hidden.
                    int oldcount = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());
                    int newcount = Integer.parseInt(order_number);
                    tv_ShopCartNum.setText((oldcount + newcount) + "");
                    tv_ShopCartNum.setVisibility(View.VISIBLE);


                    Intent intent = new Intent();
                    // Broadcast after each cart add so receivers of this action can update.
                    intent.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                // Errors show the message and close this request's dialog.
                Toast.makeText(Seckill_GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns the override price. It is null or empty when no override is set.
     */
    public String getGoodsModifyThePrice() {
        return goodsModifyThePrice;
    }

    public void setGoodsModifyThePrice(String goodsModifyThePrice) {
        this.goodsModifyThePrice = goodsModifyThePrice;
    }

    //添加网络Handler消息处理机制
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // quick and order_number fall back to "", while spec may be null if the bundle has no
            // such list.
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle bundle = msg.getData();
                String quick = bundle.getString("quick", "");
                String order_number = bundle.getString("order_number", "");
                ArrayList<String> spec = bundle.getStringArrayList("spec");
                //提交商品
                submit_product(quick, order_number, spec);
            }
            //分享数据处理
            if (msg.what == SharePopuWindow.CircleOfFriends) {
                // On API 23 and above, requestPermissions only asks and does not block. The share
                // below starts at once, without waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String perms[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Seckill_GoodsDetailActivity.this, perms, 123);

                }
                //网页
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(Seckill_GoodsDetailActivity.this.activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(Seckill_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
            // Same card as the branch above, sent to SHARE_MEDIA.QQ.
            if (msg.what == SharePopuWindow.QQ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String perms[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Seckill_GoodsDetailActivity.this, perms, 123);

                }
                //网页
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(Seckill_GoodsDetailActivity.this.activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(Seckill_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
            // Same card, sent to SHARE_MEDIA.WEIXIN.
            if (msg.what == SharePopuWindow.WeChat) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String perms[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(Seckill_GoodsDetailActivity.this, perms, 123);

                }
                //网页
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(Seckill_GoodsDetailActivity.this.activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(Seckill_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
            // Same card, sent to SHARE_MEDIA.QZONE. This branch uses the activity field both for
            // the permission request and for ShareAction.
            if (msg.what == SharePopuWindow.QQ_zone) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String perms[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, perms, 123);

                }
                //网页
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(Seckill_GoodsDetailActivity.this.activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
            // Same card, sent to SHARE_MEDIA.SINA. It also uses the activity field for the
            // permission request and for ShareAction.
            if (msg.what == SharePopuWindow.Sina) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String perms[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, perms, 123);

                }
                //网页
                UMWeb web = new UMWeb("https://www.shop.example/goods/details/goods_id/" + goodsInfoBean.getData().getGoods_id());
                web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
                web.setThumb(new UMImage(Seckill_GoodsDetailActivity.this.activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
                web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
        }
    };


    /**
     * Shared by shareInvite and every handler share branch. A completed share reports goods_id
     * through ShareUtil.shareGoodBackInfo. Errors are only logged and cancels are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("start", "platform" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);
            ShareUtil.getInstance().shareGoodBackInfo(activity, goods_id);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    //第三方登录回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread. A null event is ignored, and the single case "Mall_GoodsFragment"
     * currently takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) return;
        switch (event.getScode()) {
            case "Mall_GoodsFragment":
                break;

        }
    }


    /**
     * Kept as a field so onDestroy can dismiss it if it is still open.
     */
    private MainListItemDialog shareDialog;

    /**
     * Opens a centered, cancelable dialog showing the product card, an optional user section and a
     * QR code of SharUrl. Each share button closes the dialog before calling shareInvite.
     */
    private void ShareToastView( String SharUrl) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.from(activity).inflate(R.layout.dialog_layout_share_good_detail, null, false);

        shareDialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
        ImageView iv_ewm = (ImageView) view.findViewById(R.id.ic_qr_code);
        ImageView ic_close = (ImageView) view.findViewById(R.id.ic_close);
        ImageView iv_qq = (ImageView) view.findViewById(R.id.iv_qq);
        // The QQ button is hidden, so its listener below cannot be triggered while it stays gone.
        iv_qq.setVisibility(View.GONE);
        ImageView iv_firend_q = (ImageView) view.findViewById(R.id.iv_firend_q);
        ImageView iv_wechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        final LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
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

        // The listener has an empty body, so tapping the card does nothing.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // This only switches the user section on. Guests keep the visibility set in the layout.
        if(!TextUtils.isEmpty(BaseApplication.user_id)){
            ll_item_2.setVisibility(View.VISIBLE);
        }

        // Without loaded product data, the card keeps its layout defaults and only the QR code is
        // filled.
        if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
            RequestOptions myOptions = new RequestOptions().placeholder(R.mipmap.loading)
                    .error(R.drawable.default_image);
            if(goodsInfoBean.getData().getFormat_shop_price()!=null){
                tv_price.setText(goodsInfoBean.getData().getFormat_shop_price());
            }
            if(goodsInfoBean.getData().getGoods_name()!=null){
                tv_info.setText(goodsInfoBean.getData().getGoods_name());
            }
            GlideUtils.loadImageView(activity,goodsInfoBean.getData().getGoods_img(),iv_img);
            com.bradano.httpapi.http.ShareUtil shareUtil = new com.bradano.httpapi.http.ShareUtil(activity);
            // The avatar and user name come from values saved under "headimg" and "user_name". An
            // empty name leaves the layout text in place.
            String headimg = shareUtil.GetContent("headimg");
            String user_name = shareUtil.GetContent("user_name");
            GlideUtils.loadImageView(activity,headimg,iv_my_logo);
            if(!TextUtils.isEmpty(user_name)){
                tv_my_info.setText(user_name);
            }
        }

        //二维码展示
        ZxingCoreUtil.showThreadImage(activity, SharUrl, iv_ewm, R.mipmap.ic_logo);

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // Saves only ll_item, the card area, as an image.
                DownloadUtil.SaveBitmapFromViewOriginalImage(ll_item, activity,"");
            }
        });
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        iv_firend_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                shareInvite(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                shareInvite(SHARE_MEDIA.WEIXIN);
            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                shareInvite(SHARE_MEDIA.QQ);
            }
        });
    }
    /**
     * Puts back the pre-click state: tag 1 shows the collected icon, and any other value shows the
     * uncollected one.
     */
    private void restoreCollectIcon(int type) {
        imgCollectIcon.setTag(type);
        imgCollectIcon.setImageResource(type == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
    }

    /**
     * Unlike the handler branches, this uses the stored shareUrl as the link, so a null goods id
     * at load time yields an empty link here.
     */
    private void shareInvite(SHARE_MEDIA type) {
        if (goodsInfoBean == null || goodsInfoBean.getData() == null) return;

        //网页
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.app_name) + " - " + goodsInfoBean.getData().getGoods_name());//标题
        web.setThumb(new UMImage(activity, "https://www.shop.example/" + goodsInfoBean.getData().getGoods_img()));  //缩略图
        web.setDescription(goodsInfoBean.getData().getGoods_name());//描述
        new ShareAction(activity).setPlatform(type).withMedia(web)
                .setCallback(umShareListener)
                .share();
    }
}
