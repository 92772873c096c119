/*
 * Shows a shop's home page: init reads the shop id from the launch bundle and an optional
 * tag_class extra, then loadData requests the supplier details and, on success, fills the header
 * views and builds four tabbed fragments that all receive the same ShopBean. Selecting a tab hides
 * every fragment and shows the one at that tab's index, so the tab order and the fragmentList
 * order must match. The follow button and the follow text send the same request and flip both
 * labels together. The contact button opens a call dialog only when the shop has a service phone.
 * Leaving through the back arrow or the system back key posts a refresh event, and destroying the
 * page may post one more.
 */
package com.bradano.shanweitang.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.action.impl.ShopApiAction;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.MainListItemDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页
 */
public class ShopPageActivity extends NoTitleBaseActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.iv_top_background)
    ImageView ivTopBackground;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.cl_search)
    ConstraintLayout clSearch;
    @BindView(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.TvGoodsLikeShop)
    TextView mTvGoodsLikeShop;
    @BindView(R.id.ll_like_shop)
    LinearLayout mLlLikeShop;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;
    @BindView(R.id.myNestedScrollView)
    NestedScrollView myNestedScrollView;
    @BindView(R.id.btn_follow_shop)
    Button btnFollowShop;//关注按钮
    @BindView(R.id.btn_contact_service)
    Button btnContactService;//联系客服按钮
    @BindView(R.id.TvShopFollowPeople)
    TextView TvShopFollowPeople;
    @BindView(R.id.TvShopCommodity)
    TextView TvShopCommodity;

    /**
     * Set in initData before loadData runs, because the request's success callback commits
     * fragments through it.
     */
    private FragmentManager fragmentManager;// fragment管理器
    /**
     * Filled once the detail request succeeds; index i holds the fragment for tab i (0 home, 1 all
     * products, 2 new shelves, 3 introduction).
     */
    private List<Fragment> fragmentList ;// fragmentList 所有fragment集合

    /**
     * Created in init only when the launch bundle exists; every request this page makes goes
     * through it.
     */
    private ShopApiAction shopApiAction;

    /**
     * Read from the bundle key "shop_id". The detail request takes (user_id, shop_id) but the
     * follow request takes (shop_id, user_id), so mind the order when editing either call.
     */
    private String shop_id;
    /**
     * The call dialog built in ToastView, kept as a field so onDestroy can dismiss it; the loading
     * dialog in loadData is a separate local variable.
     */
    private MainListItemDialog dialog;
    /**
     * Stays null until the detail request succeeds; the contact button and call dialog check it
     * before reading the phone.
     */
    private ShopBean shopBean;
    /**
     * Optional marker from the launching intent; only the value "RedEnvelope" changes behaviour,
     * in onDestroy.
     */
    String tag_class;
    @Override
    public int setLayout() {
        return R.layout.activity_shop_page;
    }

    @Override
    public void init() {
        // An empty or missing extra leaves tag_class null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        // With no bundle nothing is created or requested, and the page stays empty.
        if (bundle != null) {
            shop_id = bundle.getString("shop_id");
            shopApiAction = new ShopApiAction(ShopPageActivity.this);
            // initData must come first: the success callback of loadData adds fragments to
            // fragmentList and commits them through fragmentManager.
            initData();
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Shown for the duration of the detail request.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // Closes the loading dialog after 2000 ms whatever state the request is in. The callbacks
        // below also close it if it is still showing, so whichever happens first closes it, and
        // the isShowing checks make the later call do nothing. Any exception from dismiss here is
        // swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }catch (Exception e){

                }
            }
        },2000);
        shopApiAction.getSupplierDetails(BaseApplication.user_id,shop_id)
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String mark, Object entity) {
                        // Casts the result to ShopBean; the result is kept in the field so later
                        // clicks can read the service phone.
                        shopBean = (ShopBean) entity;
                        initViewData(shopBean);
                        // Adds the four tabs and fragments. It runs on each successful detail
                        // response, and loadData is only called from init.
                        initParams(shopBean);
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String mark) {
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // The error text from the request layer is shown as it is.
                        showToast(mark);
                    }

                    @Override
                    public void onFailure(int mark, String entity) {
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        showToast(entity);
                    }
                });
    }

    /**
     * Header fill: logo, name, follower and product counts, and the follow state of both follow
     * views.
     */
    private void initViewData(ShopBean shopBean) {
        String logo = shopBean.getLogo();
        GlideUtils.loadImageView(activity,logo,ivShopAvatar);
        tvShopName.setText(shopBean.getSupplier_name());
        //关注人数，商品数量
        TvShopFollowPeople.setText(getString(R.string.follow_people_count)+":"+shopBean.getFensi());
        TvShopCommodity.setText(getString(R.string.text_commodity)+":"+shopBean.getGoods_number());
        // Only "1" counts as followed; any other value, null included, shows the follow_shop
        // label. The button and the text view are always set to the same label.
        if ("1".equals(shopBean.getIs_guanzhu())) {
            btnFollowShop.setText(R.string.is_follow);
            mTvGoodsLikeShop.setText(R.string.is_follow);
        }else {
            btnFollowShop.setText(R.string.follow_shop);
            mTvGoodsLikeShop.setText(R.string.follow_shop);
        }

    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
    }

    private void initParams(ShopBean shopBean) {
        // The order of these tabs gives the positions that switchFragment uses as indexes into
        // fragmentList.
        tl.addTab(tl.newTab().setText(getString(R.string.shop_home)));
        tl.addTab(tl.newTab().setText(getString(R.string.all_products)));
        tl.addTab(tl.newTab().setText(getString(R.string.new_shelves)));
        tl.addTab(tl.newTab().setText(getString(R.string.store_introduction)));
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab does not reach onTabSelected; the switchFragment(0) call below shows the
        // first fragment instead.
        tl.addOnTabSelectedListener(this);
        // One Bundle is shared by all four fragments; each reads the ShopBean under the key
        // "data".
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",shopBean);
        ShopIndexPageFragment shopIndexPageFragment = ShopIndexPageFragment.newInstance();
        shopIndexPageFragment.setArguments(bundle);
        ShopProductFragment shopProductFragment = ShopProductFragment.newInstance();
        shopProductFragment.setArguments(bundle);
        ShopNewProductFragment shopNewProductFragment = ShopNewProductFragment.newInstance();
        shopNewProductFragment.setArguments(bundle);
        ShopInfoFragment shopInfoFragment = ShopInfoFragment.newInstance();
        shopInfoFragment.setArguments(bundle);
        //  添加fragment
        fragmentList.add(shopIndexPageFragment);
        fragmentList.add(shopProductFragment);
        fragmentList.add(shopNewProductFragment);
        fragmentList.add(shopInfoFragment);
        // 添加到事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentList) {
            // All four fragments go into the same container, tagged with their class simple name,
            // so all of their views exist at once and only visibility is switched.
            transaction.add(flFragmentContainer.getId(), fragment, fragment.getClass().getSimpleName());
        }
        // This commit is asynchronous, but the transaction in switchFragment is committed after it
        // and the manager runs them in order, so the hide and show calls land after the adds.
        transaction.commitAllowingStateLoss();
        switchFragment(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The tab position is used directly as the fragmentList index.
        switchFragment(tab.getPosition());
    }

    /**
     * Hides every fragment and then shows only the one at position, so exactly one is visible
     * whatever was showing before. position must be 0 to 3, and fragmentList is empty until the
     * detail request succeeds.
     */
    private void switchFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment: fragmentList) {
            transaction.hide(fragment);
        }
        transaction.show(fragmentList.get(position));
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same "Mall_Goods_Refresh" event that the back arrow posts, so both ways out
        // trigger it.
        EventBusUtil.sendEvent(new Event("Mall_Goods_Refresh", "0"));
    }


    /**
     * Every bound view routes here, but only the follow views, the back arrow and the contact
     * button do anything; the other cases are empty.
     */
    @OnClick({R.id.iv_top_background, R.id.TvGoodsLikeShop, R.id.tvTitle,
            R.id.iv_back, R.id.iv_share, R.id.cl_search,R.id.ll_like_shop,
            R.id.iv_shop_avatar,R.id.tv_shop_name, R.id.tl, R.id.fl_fragment_container,
            R.id.myNestedScrollView, R.id.btn_follow_shop, R.id.btn_contact_service,
            R.id.TvShopFollowPeople,R.id.TvShopCommodity})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TvGoodsLikeShop:
                // When logged out, a toast is shown and no follow request is sent.
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                shopApiAction.getSupplierGuanzhu(shop_id,BaseApplication.user_id)
                        .setiRequestListener(new RequestBean.IRequestListener() {
                            @Override
                            public void onSuccess(String mark, Object entity) {
                                JsonMessageBean jsonMessageBean = (JsonMessageBean) entity;
                                // The new label comes from the button's current text, not from the
                                // response: if it reads is_follow it becomes follow_shop,
                                // otherwise is_follow. Both follow views are updated together.
                                if (getString(R.string.is_follow).equals(btnFollowShop.getText().toString().trim())) {
                                    btnFollowShop.setText(R.string.follow_shop);
                                    mTvGoodsLikeShop.setText((R.string.follow_shop));
                                }else {
                                    btnFollowShop.setText(R.string.is_follow);
                                    mTvGoodsLikeShop.setText(R.string.is_follow);
                                }
                                // A toast appears only when the response data carries a non-empty
                                // message.
                                if (jsonMessageBean.getData() != null && !jsonMessageBean.getData().equals("")
                                    && !TextUtils.isEmpty(jsonMessageBean.getData().getMessage())){
                                    showToast(jsonMessageBean.getData().getMessage());
                                }
                            }
                            @Override
                            public void onError(String mark) {
                                showToast(mark);
                            }

                            @Override
                            public void onFailure(int mark, String entity) {
                                showToast(entity);
                            }
                        });
                break;
            case R.id.ll_like_shop:
                break;
            case R.id.iv_top_background:
                break;
            case R.id.iv_back:
                // Posts the refresh event and then closes the page, the same as the system back
                // key.
                EventBusUtil.sendEvent(new Event("Mall_Goods_Refresh", "0"));
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.tvTitle:
                break;
            case R.id.cl_search:
                break;
            case R.id.iv_shop_avatar:
                break;
            case R.id.tv_shop_name:
                break;
            case R.id.TvShopFollowPeople:
                break;
            case R.id.TvShopCommodity:
                break;
            case R.id.tl:
                break;
            case R.id.fl_fragment_container:
                break;
            case R.id.myNestedScrollView:
                break;
            case R.id.btn_follow_shop:
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                // Same request and same handling as the TvGoodsLikeShop case; a change to one
                // should be made in the other too.
                shopApiAction.getSupplierGuanzhu(shop_id,BaseApplication.user_id)
                        .setiRequestListener(new RequestBean.IRequestListener() {
                            @Override
                            public void onSuccess(String mark, Object entity) {
                                JsonMessageBean jsonMessageBean = (JsonMessageBean) entity;
                                if (getString(R.string.is_follow).equals(btnFollowShop.getText().toString().trim())) {
                                    btnFollowShop.setText(R.string.follow_shop);
                                    mTvGoodsLikeShop.setText((R.string.follow_shop));
                                }else {
                                    btnFollowShop.setText(R.string.is_follow);
                                    mTvGoodsLikeShop.setText(R.string.is_follow);
                                }
                                if (jsonMessageBean.getData() != null && !jsonMessageBean.getData().equals("")
                                    && !TextUtils.isEmpty(jsonMessageBean.getData().getMessage())){
                                    showToast(jsonMessageBean.getData().getMessage());
                                }

                            }
                            @Override
                            public void onError(String mark) {
                                showToast(mark);
                            }

                            @Override
                            public void onFailure(int mark, String entity) {
                                showToast(entity);
                            }
                        });
                break;
            case R.id.btn_contact_service:
                // Needs both a loaded shopBean and a non-empty phone. Before the details arrive
                // this branch always shows the no-service toast.
                if (shopBean != null && !TextUtils.isEmpty(shopBean.getService_phone())) {
                    ToastView();
                }else {
                    showToast("该店铺暂无客服支持");
                }

                break;
        }
    }
    /**
     * Builds a centered call dialog showing the shop's phone. tv_hint_q closes it and starts a
     * call; tv_hint_c only closes it. Each call replaces the dialog field.
     */
    private void ToastView() {
        LayoutInflater factory = LayoutInflater.from(activity);
        View dialog_layout = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_cell, null, false);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        dialog = new MainListItemDialog(this, dialog_layout, true, Gravity.CENTER, R.style.DialogCenterEnter);
        // The back key and outside touches cannot close it, so only the two text views inside it
        // can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        try{
            dialog.show();
            // These views are looked up in the inflated layout passed to the dialog, not in the
            // activity layout.
            TextView tv_hint_q =  (TextView) dialog_layout.findViewById(R.id.tv_hint_q);
            TextView tv_phone =  (TextView) dialog_layout.findViewById(R.id.tv_phone);
            TextView tv_hint_c =  (TextView) dialog_layout.findViewById(R.id.tv_hint_c);
            if (shopBean != null && !TextUtils.isEmpty(shopBean.getService_phone())) {
                // For example, a phone of 12345 is shown as "Tel：12345".
                tv_phone.setText("Tel："+shopBean.getService_phone());
            }

            tv_hint_q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Checked again because shopBean is read when the user taps, not when the
                    // dialog opens.
                    if (shopBean != null && !TextUtils.isEmpty(shopBean.getService_phone())) {
                        MyUtil.callphone(activity,shopBean.getService_phone());
                    }
                }
            });
            tv_hint_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }catch(Exception e){
            // An exception from show or the view lookups is printed here, and the page stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the call dialog if it was ever created, so its window does not outlive the
        // activity.
        if (dialog != null)
        dialog.dismiss();
        // The null check comes first; only a page started with tag_class "RedEnvelope" posts
        // "hf_refresh".
        if (tag_class!=null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }

    }
}
