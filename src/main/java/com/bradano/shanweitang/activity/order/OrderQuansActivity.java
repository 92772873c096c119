/*
 * Shows the coupons that the caller passes in as JSON, lists only those whose can_use is 1, and
 * returns the chosen one through an activity result. init parses the extras, builds the adapter
 * over quansBeanList and fills it through loadData. A row tap or the title-bar button sets the
 * result and finishes. Separately, an EventBus event carrying a row index reaches ShareFriend,
 * which stores that index in menuTag and opens a share popup. The popup posts a message to
 * handler, which builds a web link for that coupon and shares it to the platform the message
 * names.
 */
package com.bradano.shanweitang.activity.order;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.bradano.RetrofitHttpApi.bean.BonusListBean;
import com.bradano.action.bean.QuansBean;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.bean.Event;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.OrderQuansAdapter;
import com.bradano.shanweitang.myinterface.ItemClickListener;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.weiget.SharePopuWindowX;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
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

public class OrderQuansActivity extends BaseActivity {
    @BindView(R.id.quans_RecyclerView)
    RecyclerView quansRecyclerView;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pullLayout;
    /**
     * Raw JSON array read from the "bonus_list" extra; init parses it once into quansBeanList2.
     */
    private String quans_listJson;
    private OrderQuansAdapter quansAdapter;
    /**
     * Index supplied by the caller under "position"; it is put back unchanged into the bundle of
     * both result paths.
     */
    private int view_position;
    /**
     * Filtered list the adapter shows; the same instance is given to the adapter and to
     * updatalist, and both click positions and share positions index into it.
     */
    List<QuansBean> quansBeanList = new ArrayList<>();
    /**
     * Every coupon parsed from the JSON, usable or not; loadData copies from it into
     * quansBeanList.
     */
    List<QuansBean> quansBeanList2 = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fm_quans;
    }

    @Override
    public void init() {
        // The title-bar button is the "no coupon" choice; its handler is onClickListener below.
        getRight_title().setText("不使用优惠券");
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setOnClickListener(onClickListener);
        // All list setup, including creation of quansAdapter, happens only when extras were passed
        // in.
        if (bundle != null) {
            quans_listJson = bundle.getString("bonus_list");
            view_position = bundle.getInt("position");
            loadAagin();
            // Parsed before loadData runs, because loadData filters from quansBeanList2.
            quansBeanList2 = StringRequest.getList(quans_listJson, new TypeToken<List<QuansBean>>() {
            });
            // The adapter is built over quansBeanList itself, so coupons that loadData appends
            // show up once updatalist is called.
            quansAdapter = new OrderQuansAdapter(this, R.layout.item_quans, quansBeanList);
            quansRecyclerView.setAdapter(quansAdapter);
            quansRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            loadData();
            // Pull-to-refresh and load-more are both switched off for this list.
            pullLayout.setCanRefresh(false);
            pullLayout.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    loadData();
                    quansBeanList.clear();
                    pullLayout.finishRefresh();
                }

                @Override
                public void loadMore() {
                }
            });
            pullLayout.setCanLoadMore(false);
        }
        quansAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void clickItem(int position, View view) {
                // Only a row whose can_use is 1 produces a result; a tap on any other row does
                // nothing.
                if (quansBeanList.get(position).getCan_use() == 1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The result keys are id, type_money, bonus_sn, type_name and
                    // bonus_money_formated, all taken from the tapped coupon.
                    bundle.putString("id", quansBeanList.get(position).getBonus_id());
                    bundle.putString("type_money", quansBeanList.get(position).getType_money());
                    bundle.putString("bonus_sn", quansBeanList.get(position).getBonus_sn());
                    bundle.putString("type_name", quansBeanList.get(position).getType_name());
                    bundle.putString("bonus_money_formated", quansBeanList.get(position).getBonus_money_formated());
                    bundle.putInt("position", view_position);
                    intent.putExtras(bundle);
                    // Uses the same result code as the "no coupon" button, so the two paths differ
                    // only in the bundle values.
                    setResult(AppConfig.RequestCode_updataQuans, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public String setTopTitle() {
        return "优惠券";
    }


    @Override
    public void loadData() {
        // Appends to quansBeanList without clearing it first; with three parsed coupons of which
        // two have can_use 1, one call adds those two in their original order.
        if (quansBeanList2 != null && quansBeanList2.size() > 0)
            for (int i = 0; i < quansBeanList2.size(); i++) {
                if (quansBeanList2.get(i).getCan_use() == 1) {
                    quansBeanList.add(quansBeanList2.get(i));
                }
            }
        // Pushes the filtered list to the adapter so the rows reflect it.
        quansAdapter.updatalist(quansBeanList);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    /**
     * "No coupon" result: empty id and bonus_sn, type_money "0", a fixed type_name, no
     * bonus_money_formated key, and the caller's position echoed back.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", "");
            bundle.putString("type_money", "0");
            bundle.putString("bonus_sn", "");
            bundle.putString("type_name", "不使用优惠券");
            bundle.putInt("position", view_position);
            intent.putExtras(bundle);
            setResult(AppConfig.RequestCode_updataQuans, intent);
            finish();
        }
    };


    /**
     * Registering with EventBus is what lets onEventReceived receive the "coupon_adapter" events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Fills a share bean from the coupon at position and opens the share popup for it; menuTag
     * keeps the index so that handler can find the same coupon when the popup reports the platform
     * chosen.
     */
    private void ShareFriend(String scode, int position) {
        BonusListBean.DataBean.IntegralBean integralBean = new BonusListBean.DataBean.IntegralBean();
        // Only the "coupon_adapter" code updates menuTag and fills integralBean; any other code
        // leaves menuTag at its previous value and the bean empty.
        if (scode.equals("coupon_adapter")) {
            menuTag = position;
            integralBean.setType_id(quansBeanList.get(position).getType_id());
            integralBean.setMin_goods_amount(quansBeanList.get(position).getMin_goods_amount());
            integralBean.setUse_end_date(quansBeanList.get(position).getUse_enddate());
            integralBean.setUse_start_date(quansBeanList.get(position).getUse_startdate());
            integralBean.setType_name(quansBeanList.get(position).getType_name());
            integralBean.setType_money(quansBeanList.get(position).getType_money());
        }
        // A coupon whose can_use is not 1 opens no popup.
        if (quansBeanList.get(menuTag).getCan_use() != 1) {
            return;
        }
        // Dims the window to half alpha while the popup is up; the dismiss listener below restores
        // full alpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // The popup gets handler and integralBean; the platform picked in it arrives back as a
        // Message.
        SharePopuWindowX share_pop = new SharePopuWindowX(this, handler, integralBean);
        share_pop.showAtLocation(pullLayout, Gravity.BOTTOM, 0, 0);
        share_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Runs on the main thread; each of the five branches matches one SharePopuWindowX platform
     * constant in message.what and shares the coupon at menuTag as a web link.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == SharePopuWindowX.CircleOfFriends) {//微信分享
                // On API 23 and above this asks for runtime permissions under request code 123;
                // requestPermissions returns at once, so the share below goes ahead without
                // waiting for the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(OrderQuansActivity.this, mPermissionList, 123);
                }

                // The link is built from the coupon's bonus_type_id and BaseApplication.user_id,
                // e.g. type id 7 and user 42 give a path ending "/type_id/7/org_user_id/42".
                String url = "https://www.coupon-share.example/coupon/getsharebonus/type_id/" + quansBeanList.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id;
                UMWeb music = new UMWeb(url);
                music.setTitle(getString(R.string.app_name) + " - " + quansBeanList.get(menuTag).getType_name());//标题
                music.setThumb(new UMImage(OrderQuansActivity.this, R.mipmap.ic_logo));  //缩略图
                // The amount gets a "￥" prefix only when it lacks one: "10" becomes "￥10", "￥10"
                // stays as it is, and an empty or null amount adds nothing.
                music.setDescription("好味小店免费送优惠券价值" + (!TextUtils.isEmpty(quansBeanList.get(menuTag).getType_money()) ? quansBeanList.get(menuTag).getType_money().contains("￥") ? quansBeanList.get(menuTag).getType_money() : "￥" + quansBeanList.get(menuTag).getType_money() : "") + "的优惠券等你来领哟, 快来吧...");//描述

                // umShareListener receives the start, result, error and cancel callbacks of this
                // share.
                new ShareAction(OrderQuansActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(music)
                        .setCallback(umShareListener).share();
            }
            // Same permission request, link, title and text as the branch above; only the target
            // platform differs.
            if (message.what == SharePopuWindowX.QQ) {//QQ分享
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(OrderQuansActivity.this, mPermissionList, 123);
                }

                String url = "https://www.coupon-share.example/coupon/getsharebonus/type_id/" + quansBeanList.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id;
                UMWeb music = new UMWeb(url);
                music.setTitle(getString(R.string.app_name) + " - " + quansBeanList.get(menuTag).getType_name());//标题
                music.setThumb(new UMImage(OrderQuansActivity.this, R.mipmap.ic_logo));  //缩略图
                music.setDescription("好味小店免费送优惠券价值" + (!TextUtils.isEmpty(quansBeanList.get(menuTag).getType_money()) ? quansBeanList.get(menuTag).getType_money().contains("￥") ? quansBeanList.get(menuTag).getType_money() : "￥" + quansBeanList.get(menuTag).getType_money() : "") + "的优惠券等你来领哟, 快来吧...");//描述

                new ShareAction(OrderQuansActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(music)
                        .setCallback(umShareListener).share();
            }
            // Same as the branches above, sharing to the WEIXIN platform.
            if (message.what == SharePopuWindowX.WeChat) {//微信好友
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(OrderQuansActivity.this, mPermissionList, 123);
                }

                String url = "https://www.coupon-share.example/coupon/getsharebonus/type_id/" + quansBeanList.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id;
                UMWeb music = new UMWeb(url);
                music.setTitle(getString(R.string.app_name) + " - " + quansBeanList.get(menuTag).getType_name());//标题
                music.setThumb(new UMImage(OrderQuansActivity.this, R.mipmap.ic_logo));  //缩略图
                music.setDescription("好味小店免费送优惠券价值" + (!TextUtils.isEmpty(quansBeanList.get(menuTag).getType_money()) ? quansBeanList.get(menuTag).getType_money().contains("￥") ? quansBeanList.get(menuTag).getType_money() : "￥" + quansBeanList.get(menuTag).getType_money() : "") + "的优惠券等你来领哟, 快来吧...");//描述

                new ShareAction(OrderQuansActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(music)
                        .setCallback(umShareListener).share();
            }
            // Same as the branches above, sharing to the QZONE platform.
            if (message.what == SharePopuWindowX.QQ_zone) {//QQ空间
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(OrderQuansActivity.this, mPermissionList, 123);
                }

                String url = "https://www.coupon-share.example/coupon/getsharebonus/type_id/" + quansBeanList.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id;
                UMWeb music = new UMWeb(url);
                music.setTitle(getString(R.string.app_name) + " - " + quansBeanList.get(menuTag).getType_name());//标题
                music.setThumb(new UMImage(OrderQuansActivity.this, R.mipmap.ic_logo));  //缩略图
                music.setDescription("好味小店免费送优惠券价值" + (!TextUtils.isEmpty(quansBeanList.get(menuTag).getType_money()) ? quansBeanList.get(menuTag).getType_money().contains("￥") ? quansBeanList.get(menuTag).getType_money() : "￥" + quansBeanList.get(menuTag).getType_money() : "") + "的优惠券等你来领哟, 快来吧...");//描述

                new ShareAction(OrderQuansActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(music)
                        .setCallback(umShareListener).share();
            }
            // Same as the branches above, sharing to the SINA platform.
            if (message.what == SharePopuWindowX.Sina) {//新浪微博
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(OrderQuansActivity.this, mPermissionList, 123);
                }

                String url = "https://www.coupon-share.example/coupon/getsharebonus/type_id/" + quansBeanList.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id;
                UMWeb music = new UMWeb(url);
                music.setTitle(getString(R.string.app_name) + " - " + quansBeanList.get(menuTag).getType_name());//标题
                music.setThumb(new UMImage(OrderQuansActivity.this, R.mipmap.ic_logo));  //缩略图
                music.setDescription("好味小店免费送优惠券价值" + (!TextUtils.isEmpty(quansBeanList.get(menuTag).getType_money()) ? quansBeanList.get(menuTag).getType_money().contains("￥") ? quansBeanList.get(menuTag).getType_money() : "￥" + quansBeanList.get(menuTag).getType_money() : "") + "的优惠券等你来领哟, 快来吧...");//描述

                new ShareAction(OrderQuansActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(music)
                        .setCallback(umShareListener).share();
            }
        }
    };
    /**
     * Index into quansBeanList of the coupon being shared, set in ShareFriend and read by each
     * branch of handler.
     */
    private int menuTag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK as well, since sharing goes through other apps
        // and their results come back to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread because ShareFriend changes window attributes and shows a
     * popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) {
            return;
        }
        String scode = event.getScode();
        // Only "coupon_adapter" is handled; events with any other code are ignored.
        switch (scode) {
            case "coupon_adapter":
                if (event.getData() != null) {
                    // The payload must be an Integer, the row index into quansBeanList; another
                    // type fails at this cast.
                    int data = (int) event.getData();
                    ShareFriend(event.getScode(), data);
                }
                break;
        }
    }

    /**
     * Only logs start, result and error; a cancelled share is ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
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
