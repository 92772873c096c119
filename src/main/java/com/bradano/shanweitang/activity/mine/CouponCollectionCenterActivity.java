/*
 * Shows a coupon center that fetches the coupons the current user can receive, splits them into
 * two lists with one adapter each, and redeems voucher codes that are typed in or scanned from a
 * QR code. Both redemption paths send the same user_id and voucher_code map and show the server's
 * message as a toast. Sharing starts outside this class: the adapters post events carrying a row
 * position. ShareFriend turns that row into the shared bean field and opens a share popup, and the
 * popup calls back through handler, which builds a web link from bean for the chosen platform.
 * When opened with a matching tag_class, closing the screen posts a refresh event.
 */
package com.bradano.shanweitang.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.BonusListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.adapter.CouponCollectionCenterIntegralRVAdapter;
import com.bradano.shanweitang.adapter.CouponCollectionCenterPlusRVAdapter;
import com.bradano.shanweitang.weiget.SharePopuWindowX;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description：领券中心
 */
public class CouponCollectionCenterActivity extends BaseActivity {
    /**
     * List for the plus coupons; initView attaches couponCollectionCenterPlusRVAdapter to it.
     */
    @BindView(R.id.RView1)
    RecyclerView RView1;
    /**
     * List for the integral coupons; initView attaches collectionCenterIntegralRVAdapter to it.
     */
    @BindView(R.id.RView2)
    RecyclerView RView2;
    @BindView(R.id.TvIntegralCoupon)
    TextView TvIntegralCoupon;
    @BindView(R.id.TvContentTitle1)
    TextView TvContentTitle1;
    /**
     * Scan button, and also the anchor view whose window the share popup is shown in.
     */
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /**
     * Voucher code input; its trimmed text is sent when tvGetQuan is tapped.
     */
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tvGetQuan)
    TextView tvGetQuan;
    /**
     * Both adapters are created in initView, which init calls before loadData, so the network
     * callbacks can always reach them.
     */
    private CouponCollectionCenterIntegralRVAdapter collectionCenterIntegralRVAdapter;
    private CouponCollectionCenterPlusRVAdapter couponCollectionCenterPlusRVAdapter;

    //扫二维码
    public static int REQUEST_CODE_SCAN = 111;
    /**
     * Same value as the platform's Activity.RESULT_OK, used to accept only a successful scan.
     */
    private static final int RESULT_OK = -1;

    /**
     * Starts empty and is handed to the plus adapter. ShareFriend later points it at the adapter's
     * current data list.
     */
    private List<BonusListBean.DataBean.PlusBean> plusBeanList = new ArrayList<>();
    private List<BonusListBean.DataBean.IntegralBean> integralBeanList=new ArrayList<>();
    /**
     * Intent extra key under which the scanner configuration is passed to CaptureActivity.
     */
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
    /**
     * Optional caller tag read from the launching intent; onDestroy compares it with "RedEnvelope"
     * to decide whether to post a refresh event.
     */
    String tag_class;

    @Override
    public String setTopTitle() {
        return getString(R.string.coupon_collection_center);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_coupon_collection_center;
    }

    /**
     * Order matters here. tag_class is read first, the lists and adapters are built before
     * loadData fires its request, and the right title is turned into a link to MyQuansActivity.
     */
    @Override
    public void init() {
        // A missing or empty extra leaves tag_class null, so onDestroy posts nothing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))){
            tag_class=getIntent().getStringExtra("tag_class");
        }
        loadAagin();
        initView();
        getRight_title().setText(getString(R.string.my_quans));
        getRight_title().setVisibility(View.VISIBLE);
        loadData();
        // Opens the user's own coupons. A user who is not logged in is sent to login first, and
        // the same intent is launched from the post-login callback.
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final so the login callback can fill in and start the same intent.
                final Intent intent = new Intent();

                if (LoginUtil.isLogin(activity) == false) {
                    LoginUtil.openLoginActivity(activity, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(activity, MyQuansActivity.class);
                            startActivity(intent);
                        }
                    });
                    // Stops here so the coupon screen is not opened before login finishes.
                    return;
                }
                intent.setClass(activity, MyQuansActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Both lists use vertical linear layouts with nested scrolling turned off. Each adapter starts
     * on an empty backing list that is replaced when data arrives.
     */
    private void initView() {
        RView1.setLayoutManager(new LinearLayoutManager(activity));
        RView1.setNestedScrollingEnabled(false);
        RView2.setLayoutManager(new LinearLayoutManager(activity));
        RView2.setNestedScrollingEnabled(false);
        couponCollectionCenterPlusRVAdapter = new CouponCollectionCenterPlusRVAdapter(activity, R.layout.item_ccc_plus_quan, plusBeanList);
        RView1.setAdapter(couponCollectionCenterPlusRVAdapter);

        collectionCenterIntegralRVAdapter=new CouponCollectionCenterIntegralRVAdapter(activity, R.layout.item_ccc_integral_plus_quan, integralBeanList);
        RView2.setAdapter(collectionCenterIntegralRVAdapter);
    }

    /**
     * Fetches the receivable coupons for BaseApplication.user_id. With no user id it returns
     * before showing the loading dialog, so both lists stay empty.
     */
    @Override
    public void loadData() {
        if (TextUtils.isEmpty(BaseApplication.user_id))return;
        onDialogStart();
        RetrofitHttpService couponCollectionCenterService= RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<BonusListBean> collectionCenterBeanCall=couponCollectionCenterService.GetCanReceiveBonusList(BaseApplication.user_id);
        collectionCenterBeanCall.enqueue(new Callback<BonusListBean>() {
            @Override
            public void onResponse(Call<BonusListBean> call, Response<BonusListBean> response) {
                // Any exception while reading the body, for example a null body or null data, is
                // caught, and the no-content view is shown instead.
                try {
                    onDialogEnd();

                    // Only code 200 refreshes the lists. Any other code leaves them as they are
                    // and shows the server message.
                    if (response.body().getCode()==200){
                        BonusListBean.DataBean dataBean=response.body().getData();

                        // A null or empty plus list clears the adapter, so stale rows from an
                        // earlier load do not remain. The integral list below follows the same
                        // rule.
                        if (dataBean.getPlus()!=null&&dataBean.getPlus().size()>0) {
                            couponCollectionCenterPlusRVAdapter.setDatas(dataBean.getPlus());
                        }else {
                            couponCollectionCenterPlusRVAdapter.clearDatas();
                        }
                        if (dataBean.getIntegral()!=null&&dataBean.getIntegral().size()>0){
                            collectionCenterIntegralRVAdapter.setDatas(dataBean.getIntegral());
                        }else {
                            collectionCenterIntegralRVAdapter.clearDatas();
                        }
                    }else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setNoContentVisible(true);
                }
            }

            // A transport failure ends the dialog and shows the no-content view, and the lists are
            // left unchanged.
            @Override
            public void onFailure(Call<BonusListBean> call, Throwable t) {
                try {
                    onDialogEnd();
                    setNoContentVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Handles manual redemption and scanning. Redemption is guarded against empty input and rapid
     * repeat taps.
     */
    @OnClick({R.id.iv_scan, R.id.tvGetQuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetQuan:
                // The code is trimmed, so input made only of spaces counts as empty and shows a
                // toast asking for a voucher number.
                if (et_keyword.getText().toString().trim().equals("")){
                    ToastUtil.showToast(activity,"请填写代金券号码");
                    return;

                }
                // Ignores a tap that MyUtil.isFastClick reports as too quick after the last one,
                // so one code is not sent twice.
                if (MyUtil.isFastClick()) return;

                HashMap<String,String>map=new HashMap<>();
                map.put("user_id",BaseApplication.user_id);
                map.put("voucher_code",et_keyword.getText().toString().trim());

                // The redeem response code is compared as a string. Both branches show the
                // server's message, and an exception while reading the body shows a generic
                // failure toast.
                RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getRedeemVouchers(map).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        try {
                            if (response.body().getCode().equals("200")){
                                ToastUtil.showToast(activity,response.body().getMessage());
                            }else {
                                ToastUtil.showToast(activity,response.body().getMessage());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(activity,"兑换失败");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Network failure shows a retry-later toast. The input field is not
                        // cleared in any branch.
                        ToastUtil.showToast(activity,"网络错误，请稍后重试");
                    }
                });

                break;

            case R.id.iv_scan:
                // Asks for camera and storage read access before scanning. The scanner opens only
                // when both are granted.
                AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(activity, CaptureActivity.class);

                                // Scanner runs without a beep or vibration, and its result returns
                                // to onActivityResult under REQUEST_CODE_SCAN.
                                ZxingConfig config = new ZxingConfig();
                                config.setPlayBeep(false);//不播放扫描声音
                                config.setShake(false);//不震动

                                intent.putExtra(INTENT_ZXING_CONFIG, config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);

                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // On denial, opens this app's system settings page so the user can
                                // grant access, then shows a long toast.
                                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                                Toast.makeText(activity, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();

                            }
                        }).start();
                break;

        }
    }


    /**
     * Forwards every result to the share SDK first so share callbacks still arrive, then handles
     * only successful scans.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Extracts everything after the marker "voucher_code/". For "x/voucher_code/A1B2",
                // a is 2, the start is 2 + 13 = 15, and the code sent is "A1B2".
                int a = content.indexOf("voucher_code/");
                if (content.contains("voucher_code/")) {
                    try {
                        content = content.substring(a + "voucher_code/".length(), content.length());

                        HashMap<String,String>map=new HashMap<>();
                        map.put("user_id",BaseApplication.user_id);
                        map.put("voucher_code",content);
                        // Same redemption request and toasts as the manual path, but with the code
                        // taken from the scan.
                        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getRedeemVouchers(map).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                try {
                                    if (response.body().getCode().equals("200")){
                                        ToastUtil.showToast(activity,response.body().getMessage());
                                    }else {
                                        ToastUtil.showToast(activity,response.body().getMessage());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(activity,"兑换失败");
                                }

                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                ToastUtil.showToast(activity,"网络错误，请稍后重试");
                            }
                        });
                    } catch (Exception  e) {
                    }
                } else {
                    // Scanned text without the voucher_code/ marker is rejected with a one-button
                    // dialog, and no request is sent.
                    NormalDialog normalDialog = new NormalDialog(this);
                    String msg = "此码不属于本平台商品";
                    normalDialog.content(msg.toString().replace("\\r\\n", "\n")).contentTextSize(
                            16f).style(1).titleTextSize(16f).btnTextSize(
                            16f, 16f)
                            .btnNum(1).btnText("确定").show();
                }
            }
        }

    }

    /**
     * Receives share requests from the two adapters. The scode names the sending adapter, and the
     * data is the tapped row's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onEventReceived(Event event) {
        if (event == null) return;
        switch (event.getScode()) {
            case "CouponCollectionCenterIntegralRVAdapter":
                // A null payload is skipped. A non-null payload is unboxed to an int position.
                if (event.getData() == null) break;
                int position1 = (int) event.getData();
                ShareFriend(event.getScode(), position1);
                break;
            case "CouponCollectionCenterPlusRVAdapter":
                if (event.getData() == null) break;
                int position2 = (int) event.getData();
                ShareFriend(event.getScode(), position2);
                break;
        }
    }

    /**
     * Builds the shared bean for the handler from the tapped row. An integral row is used as it
     * is. A plus row is copied field by field into a fresh IntegralBean, so handler can read one
     * type.
     */
    private void ShareFriend(String code, int position) {
        // Starts from an empty bean so that a plus row does not change an integral object from an
        // earlier share.
        bean = new BonusListBean.DataBean.IntegralBean();
        if (code.equals("CouponCollectionCenterIntegralRVAdapter")) {
            bean = collectionCenterIntegralRVAdapter.getDatas().get(position);
        } else if (code.equals("CouponCollectionCenterPlusRVAdapter")) {
            plusBeanList = couponCollectionCenterPlusRVAdapter.getDatas();
            // For plus rows, bonus_type_id is filled from type_id, and the share link is built
            // from bonus_type_id. The use start date goes into send_start_date.
            bean.setType_id(plusBeanList.get(position).getType_id());
            bean.setBonus_type_id(plusBeanList.get(position).getType_id());
            bean.setMin_goods_amount(plusBeanList.get(position).getMin_goods_amount());
            bean.setUse_end_date(plusBeanList.get(position).getUse_end_date());
            bean.setSend_start_date(plusBeanList.get(position).getUse_start_date());
            bean.setType_name(plusBeanList.get(position).getType_name());
            bean.setType_money(plusBeanList.get(position).getType_money());
        }

        // Dims the window to half opacity while the popup is shown. The dismiss listener below
        // sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;

        getWindow().setAttributes(lp);
        // The popup is given handler and the bean it shows. The platform the user picks comes back
        // as a Message whose what is one of the SharePopuWindowX constants.
        SharePopuWindowX popuwindow = new SharePopuWindowX(activity, handler, bean);
        // The popup is placed at the bottom of the window; iv_scan only provides the window it is
        // attached to.
        popuwindow.showAtLocation(iv_scan, Gravity.BOTTOM, 0, 0);
        // 关闭时恢复背景透明度
        popuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Runs each share choice from the popup. Each branch asks for the same permissions on Android
     * 6.0 and up, then builds the same web link, title, thumbnail and description from bean and
     * user_id. The branches differ only in the SHARE_MEDIA target.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //微信朋友圈分享
            if(msg.what == SharePopuWindowX.CircleOfFriends){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓系统是否为6.0以上版本
                    String permission[] = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };                                                                      //向用户请求权限
                    // The permission request is asynchronous, so the share below starts without
                    // waiting for the user's answer.
                    ActivityCompat.requestPermissions(activity,permission,123);
                };
                // The link carries the bean's bonus_type_id and the sharer's user_id, so each
                // share points to this coupon type and this user.
                UMWeb web = new UMWeb("https://www.shop.example/coupon/getsharebonus/type_id/" + bean.getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);
                web.setTitle(getString(R.string.app_name) + " - " + bean.getType_name());//标题
                web.setThumb(new UMImage(activity, R.mipmap.ic_logo));  //缩略图
                // The amount is empty when type_money is empty. A value already containing "￥" is
                // used as it is, and any other value gets "￥" in front. For example, "10" and
                // "￥10" both give "￥10".
                web.setDescription("优选汇免费送优惠券价值" +
                        (TextUtils.isEmpty(bean.getType_money()) ? "" : ((bean.getType_money().contains("￥") ? bean.getType_money() : "￥" + bean.getType_money())))
                        + "的优惠券等你来领哟, 快来吧...");//描述
                // Results go to umShareListener, which only logs them.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
            }
            //QQ分享
            if(msg.what == SharePopuWindowX.QQ){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓系统是否为6.0以上版本
                    String permission[] = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };                                                                      //向用户请求权限
                    ActivityCompat.requestPermissions(activity,permission,123);
                };
                UMWeb web = new UMWeb("https://www.shop.example/coupon/getsharebonus/type_id/" + bean.getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);//网络链接
                web.setTitle(getString(R.string.app_name)+" - " + bean.getType_name());//标题
                web.setThumb(new UMImage(activity, R.mipmap.ic_logo));  //缩略图

                web.setDescription("优选汇免费送优惠券价值" +
                        (TextUtils.isEmpty(bean.getType_money()) ? "" : ((bean.getType_money().contains("￥") ? bean.getType_money() : "￥" + bean.getType_money())))
                        + "的优惠券等你来领哟, 快来吧...");//描述
                // QQ target; otherwise identical to the branch above.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
            }
            //微信好友分享
            if(msg.what == SharePopuWindowX.WeChat){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓系统是否为6.0以上版本
                    String permission[] = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };                                                                      //向用户请求权限
                    ActivityCompat.requestPermissions(activity,permission,123);
                };
                UMWeb web3 = new UMWeb("https://www.shop.example/coupon/getsharebonus/type_id/" + bean.getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);//网络链接
                web3.setTitle(getString(R.string.app_name)+" - " + bean.getType_name());//标题
                web3.setThumb(new UMImage(activity, R.mipmap.ic_logo));  //缩略图

                web3.setDescription("优选汇免费送优惠券价值" +
                        (TextUtils.isEmpty(bean.getType_money()) ? "" : ((bean.getType_money().contains("￥") ? bean.getType_money() : "￥" + bean.getType_money())))
                        + "的优惠券等你来领哟, 快来吧...");//描述
                // WeChat friends target, built the same way under the name web3.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web3).setCallback(umShareListener).share();
            }
            //分享空间
            if(msg.what == SharePopuWindowX.QQ_zone){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓系统是否为6.0以上版本
                    String permission[] = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };                                                                      //向用户请求权限
                    ActivityCompat.requestPermissions(activity,permission,123);
                };
                UMWeb web2 = new UMWeb("https://www.shop.example/coupon/getsharebonus/type_id/" + bean.getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);//网络链接
                web2.setTitle(getString(R.string.app_name) + " - " +   bean.getType_name());//标题
                web2.setThumb(new UMImage(activity, R.mipmap.ic_logo));  //缩略图
                web2.setDescription("优选汇免费送优惠券价值" +
                        (TextUtils.isEmpty(bean.getType_money()) ? "" : ((bean.getType_money().contains("￥") ? bean.getType_money() : "￥" + bean.getType_money())))
                        + "的优惠券等你来领哟, 快来吧...");//描述
                // QQ zone target.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web2).setCallback(umShareListener).share();
            }

            //微博分享
            if(msg.what == SharePopuWindowX.Sina){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓系统是否为6.0以上版本
                    String permission[] = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };                                                                      //向用户请求权限
                    ActivityCompat.requestPermissions(activity,permission,123);
                };
                UMWeb web2 = new UMWeb("https://www.shop.example/coupon/getsharebonus/type_id/" + bean.getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);//网络链接
                web2.setTitle(getString(R.string.app_name) + " - " +   bean.getType_name());//标题
                web2.setThumb(new UMImage(activity, R.mipmap.ic_logo));  //缩略图
                web2.setDescription("优选汇免费送优惠券价值" +
                        (TextUtils.isEmpty(bean.getType_money()) ? "" : ((bean.getType_money().contains("￥") ? bean.getType_money() : "￥" + bean.getType_money())))
                        + "的优惠券等你来领哟, 快来吧...");//描述
                // Sina target; this branch reuses the web2 name in its own block.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withMedia(web2).setCallback(umShareListener).share();
            }
        };
    };
    /**
     * Logs the start, success and error of a share. A cancel does nothing, and no result reaches
     * the user interface.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start","platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Guards against a null throwable before reading its message.
            if (t!=null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Bean shared between ShareFriend, which sets it, and handler, which reads it when a platform
     * is picked. It is null until the first share event.
     */
    BonusListBean.DataBean.IntegralBean bean;
    /**
     * When the screen was opened with tag_class "RedEnvelope", closing it posts an "hf_refresh"
     * event with empty data so listeners can reload.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tag_class!=null&&tag_class.equals("RedEnvelope")){
            EventBusUtil.sendEvent(new Event("hf_refresh","" ));
        }
    }

    /**
     * Returns true. The adapters' share events reach onEventReceived only through the event bus.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


}
