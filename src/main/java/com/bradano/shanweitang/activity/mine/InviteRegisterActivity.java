/*
 * Lets the signed-in user fetch an invitation link and share it as a QR code. init keeps the
 * "type_url" extra, requests runtime permissions and calls loadData, whose reply stores code_url
 * only for type "2". Pressing the commit button opens a dialog that draws code_url as a QR image.
 * From there the user can save the card or share the link to the WEIXIN, WEIXIN_CIRCLE or QQ
 * targets through the Umeng share library. Share results come back through onActivityResult, which
 * forwards them to UMShareAPI.
 */
package com.bradano.shanweitang.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.DistributionPromotionBean;
import com.bradano.RetrofitHttpApi.bean.HistoryFootprintsBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.DownloadUtil;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.HistoricalFootprintsRVAdapter;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.bradano.shanweitang.uitls.ZxingCoreUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteRegisterActivity extends BaseActivity {
    private WebViewUtil webViewUtil;
    @BindView(R.id.BTNCommit)
    Button mBTNCommit;

    @BindView(R.id.tv_rule)
    TextView tv_rule;

    private String Name;
    private String Phone;
    private String Address;
    private String Strengths;
    private String affiliate_status = "1";
    private HistoricalFootprintsRVAdapter historicalFootprintsRVAdapter;
    private List<HistoryFootprintsBean.DataBean.ListBean> listBeen = new ArrayList<>();
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Holds the last dialog built by ToastView so onDestroy can dismiss it; each button press
     * replaces it with a new one.
     */
    private MainListItemDialog dialog;
    String type_url = "";
    /**
     * Keeps its initial value until a "200" reply for type "2" sets it. Both the QR dialog and
     * shareInvite read it; while it is empty the button only shows a notice.
     */
    String code_url = "";

    @Override
    public String setTopTitle() {
        return getString(R.string.invite_friends_to_register);
    }

    @Override
    public void init() {
        loadAagin();
        // The type is only stored here, since both branches below are empty; the value matters
        // only to loadData and its callback.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type_url"))) {
            type_url = getIntent().getStringExtra("type_url");
            if (type_url.equals("1")) {

            } else if (type_url.equals("2")) {

            }
        }
        initView();
        loadData();
    }


    private void initView() {
        // Runtime permission requests exist only from API 23, so older versions make no request
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }
    }


    @Override
    public void loadData() {
        // Without a user id no request is made, so code_url keeps its initial value.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .getPromotionUrl(BaseApplication.user_id, type_url)
                .enqueue(new Callback<DistributionPromotionBean>() {
                    @Override
                    public void onResponse(Call<DistributionPromotionBean> call, Response<DistributionPromotionBean> response) {
                        try {
                            onDialogEnd();
                            // The code is compared as a string, and a null body throws here and is
                            // only printed. For type "1" a successful reply is ignored.
                            if (response.body().getCode().equals("200")) {
                                if (type_url.equals("1")) {
                                } else if (type_url.equals("2")) {
                                    code_url = response.body().getData().getCode_url();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DistributionPromotionBean> call, Throwable t) {
                        try {
                            // A failure only ends the loading state and leaves code_url unchanged.
                            onDialogEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public int setLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be open when the activity goes away; dismissing it keeps its window
        // from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.tv_rule, R.id.BTNCommit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule://规则说明
                Intent it_rule = new Intent();
                it_rule.setClass(this, ArticleWebActivity.class);
                // Starts ArticleWebActivity with a fixed article id and a fixed title string as
                // extras.
                it_rule.putExtra("ArticleId", "170");
                it_rule.putExtra("Title", "规则说明");
                startActivity(it_rule);
                break;
            case R.id.BTNCommit:
                // Opens the QR dialog with the code_url held at the moment of the tap.
                if (TextUtils.isEmpty(code_url)) {
                    Toast.makeText(this, "邀请链接获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                }
                ToastView(code_url);

                break;
        }
    }

    /********************************* 邀请二维码弹窗 ***********************************************/
    private void ToastView(String code_url) {
        LayoutInflater.from(activity);
        // The view is inflated without a parent, then handed to MainListItemDialog together with
        // Gravity.CENTER and the DialogCenterEnter style.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_invite_register, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog = new MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter);
        // Back presses and outside taps are both disabled, so the dialog closes only through the
        // close, save or share icons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        ImageView ic_qr_code = view.findViewById(R.id.ic_qr_code);
        ImageView ic_close = view.findViewById(R.id.ic_close);
        ImageView iv_qq = view.findViewById(R.id.iv_qq);
        ImageView iv_firend_q = view.findViewById(R.id.iv_firend_q);
        ImageView iv_wechat = view.findViewById(R.id.iv_wechat);
        ImageView iv_down = view.findViewById(R.id.iv_down);
        LinearLayout ll_item = view.findViewById(R.id.ll_item);

        // The QR image is drawn from the code_url argument into ic_qr_code, with the logo resource
        // also passed in.
        ZxingCoreUtil.showThreadImage(activity, code_url, ic_qr_code, R.mipmap.ic_logo);

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The dialog is dismissed first. Then the ll_item container is passed to
                // DownloadUtil to be saved as a bitmap, with an empty third argument.
                DownloadUtil.SaveBitmapFromViewOriginalImage(ll_item, activity, "");
            }
        });


        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Each share icon closes the dialog before sharing; the three listeners differ only in the
        // SHARE_MEDIA target.
        iv_firend_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareInvite(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareInvite(SHARE_MEDIA.WEIXIN);
            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareInvite(SHARE_MEDIA.QQ);
            }
        });
    }

    /**
     * Shares code_url as a web link, not the QR bitmap. The title is the app name plus a space,
     * the thumbnail is the logo and the description is a fixed text; the outcome goes to
     * umShareListener.
     */
    private void shareInvite(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(code_url);
        web.setTitle(getString(R.string.app_name) + " ");//标题
        web.setThumb(new UMImage(activity, R.mipmap.ic_logo));  //缩略图
        web.setDescription("禾丰优选是禾丰集团旗下购物APP，主打全国各地优质农土特产品，产地，品质保障，有了禾丰优选，从此再也不用担心买不到正宗的土特产啦！\n");//描述
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Only logs start, success and error, and ignores cancel; nothing is shown to the user.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng share SDK receive what the launched share target
        // returns and report it to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
