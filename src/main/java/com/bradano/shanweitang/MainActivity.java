/*
 * Hosts the app's four bottom tabs as fragments that stay together in one container and are
 * switched by hiding all four and showing one. onCreate either builds the fragments or, after
 * process restoration, finds them by tag. It also loads the saved user id into BaseApplication,
 * registers for EventBus, sets the JPush alias and checks camera permission. Tab changes come from
 * taps (onViewClicked), from other screens through ICutoverPage (cutoverPage) and from EventBus
 * events. Both switch paths repaint the four tab icons and labels. The cart badge is filled from a
 * server call in loadCartnumber, and back must be pressed twice within two seconds to quit.
 */
package com.bradano.shanweitang;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.fragment.GoodsClassifyFragment;
import com.bradano.shanweitang.fragment.HomeFragment;
import com.bradano.shanweitang.fragment.MineFragment;
import com.bradano.shanweitang.fragment.ShopCartFragment;
import com.bradano.shanweitang.myinterface.ICutoverPage;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends FragmentActivity implements ICutoverPage {
    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call,
     * so no code may touch them earlier.
     */
    @BindView(R.id.main_tab_group)
    RadioGroup mainTabGroup;
    @BindView(R.id.layout_main_1_img)
    ImageView layoutMain1Img;
    @BindView(R.id.layout_main_1_tv)
    TextView layoutMain1Tv;
    @BindView(R.id.layout_main_1)
    LinearLayout layoutMain1;
    @BindView(R.id.layout_main_2_img)
    ImageView layoutMain2Img;
    @BindView(R.id.layout_main_2_tv)
    TextView layoutMain2Tv;
    @BindView(R.id.layout_main_2)
    LinearLayout layoutMain2;
    @BindView(R.id.layout_main_3_img)
    ImageView layoutMain3Img;
    @BindView(R.id.layout_main_3_tv)
    TextView layoutMain3Tv;
    @BindView(R.id.layout_main_3)
    LinearLayout layoutMain3;
    @BindView(R.id.layout_main_4_img)
    ImageView layoutMain4Img;
    @BindView(R.id.layout_main_4)
    LinearLayout layoutMain4;
    @BindView(R.id.layout_main_4_tv)
    TextView layoutMain4Tv;
    @BindView(R.id.myFragment_layout)
    FrameLayout myFragmentLayout;
    /**
     * The four tab pages in tab order, indices 0 to 3. Every hide/show chain touches all four
     * slots, so all of them must be non-null once onCreate finishes.
     */
    private Fragment[] mFragments;
    /**
     * Tags "0" to "3" under which the fragments are added, so the same fragments can be found
     * again by tag after restoration.
     */
    private String[] mFragmentsTAG;
    @BindView(R.id.main_line)
    LinearLayout mainLine;
    @BindView(R.id.myliner)
    RelativeLayout myliner;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Double-back exit flag, set on the first back press and cleared by a timer after 2000 ms.
     * Because it is static, it is shared by every MainActivity instance in the process.
     */
    private static Boolean isExit = false;
    @BindView(R.id.layout_main_1_line)
    ImageView layoutMain1Line;
    @BindView(R.id.layout_main_4_line)
    ImageView layoutMain4Line;
    private ShareUtil shareutil;
    @BindView(R.id.tv_ShopCartNum)
    TextView tvShopCartNum;


    private int Count_user_num;
    private LoginAccount.DataBean.RegGiftPackBean Reg_gift_pack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        shareutil = new ShareUtil(this);
        // After restoration the FragmentManager has already re-added the fragments, so they are
        // looked up by tag instead of built again. Building new ones here would put a second set
        // into the same container.
        if (savedInstanceState != null) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            mFragments = new Fragment[4];
            mFragmentsTAG = new String[mFragments.length];
            for (int i = 0; i < mFragmentsTAG.length; i++) {
                mFragmentsTAG[i] = "" + i;
                mFragments[i] = fragmentManager.findFragmentByTag(mFragmentsTAG[i]);
                // Each restored fragment is hidden. The hides are committed first, and tab 0 is
                // then shown in a separate transaction.
                fragmentTransaction.hide(mFragments[i]);
            }
            fragmentTransaction.commit();

            //重新回到主界面
            fragmentTransaction = fragmentManager.beginTransaction();
            //框架模式显示第一个fragment
            fragmentTransaction.show(mFragments[0]).commit();
        } else {

            //初始化view
            initView();
        }


        //读取保存的userid
        ShareUtil shareUtil = new ShareUtil(this);
        // The saved id replaces BaseApplication.user_id only when non-empty, so an empty
        // preference never clears an id already in memory. This runs after initView, so the cart
        // badge load started there sees the value held before this copy.
        if (!TextUtils.isEmpty(shareUtil.GetContent("userid"))) {
            BaseApplication.user_id = shareUtil.GetContent("userid");
        }

        //注册eventbus
        if (isRegisterEventBus()) {
            // Registration is what delivers events to onEventReceived. onDestroy unregisters under
            // the same isRegisterEventBus check, so the two stay paired.
            EventBusUtil.register(this);
        }

        //设置jpush的AlisId
        JPushInterface.setAlias(this, 1, new ShareUtil(this).GetContent("userid"));

        // Only CAMERA is tested, but when a request is made it asks for CAMERA and both storage
        // permissions in one prompt.
        if (PermissionsManager.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {
            MyLog.logResponse("有权限");
        } else {
            MyLog.logResponse("没有权限");
            // When Android suggests showing a rationale, the code only logs and requests nothing.
            // The request is made only when no rationale is suggested, which covers both the first
            // ask and the case where the user chose not to be asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                MyLog.logResponse("快去申请");
            } else {
                MyLog.logResponse("再申请一次");
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    // Both results are ignored, so the activity carries on the same way whether
                    // the user grants or denies.
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
            }
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        com.bradano.common.MyLog.logResponse("initView");
        // Runs only on a fresh start. It creates the four pages in tab order: home, classify, cart
        // and mine.
        Fragment fragmentOne = new HomeFragment();
        Fragment fragmentTwo = new GoodsClassifyFragment();
        // The cart fragment receives this activity's badge TextView, so both it and loadCartnumber
        // can change the same badge.
        Fragment fragmentThree = new ShopCartFragment();
        ((ShopCartFragment) fragmentThree).setTv_ShopCartNum(tvShopCartNum);
        Fragment fragmentFour = new MineFragment();

        // Launch extras, when present, are given only to the fourth (mine) page as its arguments.
        if (getIntent().getExtras() != null) {
            fragmentFour.setArguments(getIntent().getExtras());
        }
        mFragments = new Fragment[4];
        mFragmentsTAG = new String[mFragments.length];
        fragmentManager = getSupportFragmentManager();
        mFragments[0] = fragmentOne;
        mFragments[1] = fragmentTwo;
        mFragments[2] = fragmentThree;
        mFragments[3] = fragmentFour;

        // Empties the container before the fragments are added, so only their views end up in it.
        myFragmentLayout.removeAllViews();
        //fragment事物开启
        fragmentTransaction = fragmentManager.beginTransaction();
        // Each fragment is added under tag "" + i (index 2 gets "2") and hidden at once. All four
        // then live in the container, and later switches only toggle visibility without recreating
        // pages.
        for (int i = 0; i < mFragmentsTAG.length; i++) {
            mFragmentsTAG[i] = "" + i;
            fragmentTransaction.add(R.id.myFragment_layout, mFragments[i], mFragmentsTAG[i]).hide(mFragments[i]);
        }
        // The adds are committed first. Showing tab 0 follows as a second transaction.
        fragmentTransaction.commit();


        //重新回到主界面
        fragmentTransaction = fragmentManager.beginTransaction();
        //框架模式显示第一个fragment
        fragmentTransaction.show(mFragments[0]).commit();

        //此处是为了判断是否显示红点
        loadCartnumber();
    }


    /**
     * Starts a transaction that hides all four pages, then shows the tapped one. The tapped tab
     * gets its r icon and colorAccent text, and the others get g icons and text_color. The
     * transaction is committed inside each case, so a path that returns early commits nothing.
     */
    @OnClick({R.id.layout_main_1, R.id.layout_main_2, R.id.layout_main_3, R.id.layout_main_4})
    public void onViewClicked(View view) {
        fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3]);
        switch (view.getId()) {
            case R.id.layout_main_1:
                fragmentTransaction.show(mFragments[0]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_r1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            case R.id.layout_main_2:
                fragmentTransaction.show(mFragments[1]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_r2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            case R.id.layout_main_3:
                //判断是否登录
                if (!LoginUtil.isLogin(this)) {
                    // When the user is not logged in, LoginActivity opens and the method returns
                    // before commit. The hide-all transaction is then discarded, so the current
                    // page and tab colours stay as they were.
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                fragmentTransaction.show(mFragments[2]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_r3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            case R.id.layout_main_4:
                fragmentTransaction.show(mFragments[3]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_r4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                break;
        }
    }


    //back键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to exitBy2Click. super.onKeyDown is never called and false is
        // returned for every key, so back handling here comes only from exitBy2Click.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exitBy2Click();
        }
        return false;
    }

    /**
     * On the first press it sets isExit and shows a toast. A second press while the flag is still
     * set finishes the activity and ends the process. For example, presses at 0 ms and 1500 ms
     * quit, while presses at 0 ms and 2500 ms only show the toast again.
     */
    private void exitBy2Click() {
        final Timer timer;
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, R.string.again_press, Toast.LENGTH_SHORT).show();
            timer = new Timer();
            // The task runs on the Timer's own background thread and only resets the static flag.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
            // System.exit(0) ends the whole process, not just this activity, so any other
            // activities go with it.
            System.exit(0);
        }
    }


    @Override
    public void cutoverPage(String position) {
        // Works like onViewClicked but is driven by a position string. "0" and "1" show pages 0
        // and 1, "3" shows the cart page (index 2) and "4" shows the mine page (index 3). Any
        // other string, including "2", matches no case, so the hide-all transaction is never
        // committed and nothing changes.
        fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3]);
        switch (position) {
            case "0":
                fragmentTransaction.show(mFragments[0]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_r1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            case "1":
                fragmentTransaction.show(mFragments[1]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_r2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            // Unlike the cart tap, this path does no login check. It also reloads the badge each
            // time the cart is shown.
            case "3":
                fragmentTransaction.show(mFragments[2]).commit();
                //此处是为了判断是否显示红点
                loadCartnumber();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_r3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            case "4":
                fragmentTransaction.show(mFragments[3]).commit();

                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2);
                layoutMain2Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(ContextCompat.getColor(this, R.color.text_color));

                layoutMain4Img.setBackgroundResource(R.mipmap.main_r4);
                layoutMain4Tv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                break;
        }
    }


    /**
     * Does nothing when BaseApplication.user_id is null or empty, so the badge keeps whatever
     * state it had.
     */
    private void loadCartnumber() {
        if (BaseApplication.user_id != null && !BaseApplication.user_id.equals("")) {
            new MineInfoActionImpl(this, BaseApplication.user_id).act_Cartnumber(BaseApplication.user_id, "", new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    CarMunberBean carMunberBean = (CarMunberBean) data;
                    // The badge shows the server's count text unless that text is empty or exactly
                    // "0". For example, "3" shows 3, while "0" or "" hides the badge.
                    if (!TextUtils.isEmpty(carMunberBean.getData().getNumber()) && !carMunberBean.getData().getNumber().equals("0")) {
                        tvShopCartNum.setVisibility(View.VISIBLE);
                        tvShopCartNum.setText(carMunberBean.getData().getNumber());
                    } else {
                        tvShopCartNum.setVisibility(View.GONE);
                    }
                }

                // A failed count request leaves the badge unchanged.
                @Override
                public void onError(String errorEvent) {
                }
            });
        }
    }


    /**
     * Delivered on the main thread, so it can update views and switch fragments directly. The
     * event code decides the action: a cart refresh, a return to the home tab after payment, or a
     * jump to the mine tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                case "SpikeGoodListRVAdapter"://购物车数量刷新
                    // The payload is cast to String. A payload of any other type throws
                    // ClassCastException here.
                    if (((String) event.getData()).equals("Refresh")) {
                        loadCartnumber();
                    }
                    break;
                case "PaymentSuccessActivity"://支付成功回到首页
                    cutoverPage("0");
                    break;
                case "LotteryBean":
                    cutoverPage("4");
                    break;
            }
        }
    }


    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.bradano.shanweitang.jpush.MESSAGE_RECEIVED_ACTION";
    public static boolean isForeground = false;


    @Override
    protected void onResume() {
        // Activity tracking and Umeng analytics are notified before super.onResume. onPause
        // mirrors this order with the matching pause calls.
        ActivityManager.getInstance().onActivityResumed(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from ActivityManager and unregisters from EventBus with the same
        // check used at registration, so EventBus holds no reference to the destroyed activity.
        super.onDestroy();
        HttpUtil.getInstance().cancelPendingRequests(getClass().getSimpleName());
        ActivityManager.getInstance().RemoveActivity(this);
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }


    /**
     * Always true here. Both register and unregister read it, so a subclass that overrides it to
     * false skips both together.
     */
    protected boolean isRegisterEventBus() {
        return true;
    }
}
