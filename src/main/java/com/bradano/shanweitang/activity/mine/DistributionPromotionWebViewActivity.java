/*
 * Shows the signed-in user's promotion QR code in one of two layouts, chosen by the "type_url"
 * intent extra. init reads the extras, switches the layout containers and sets the title. loadData
 * then asks the server for a promotion link with the same type_url and fills the matching views
 * when the reply arrives. type_url must be set before loadData runs, because the async callback
 * reads it again to decide which views to fill.
 */
package com.bradano.shanweitang.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.DistributionPromotionBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.ZxingCoreUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionPromotionWebViewActivity extends BaseActivity {
    WebViewUtil webViewUtil;
    /**
     * Stays empty unless a non-empty "title" extra was passed; init pushes it to the top bar
     * through setTop_Title.
     */
    String title_webview = "";
    String url = "";
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_my_qr_code)
    ImageView iv_my_qr_code;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.rl_bg_spread)
    RelativeLayout rl_bg_spread;
    @BindView(R.id.iv_share_qr_code)
    ImageView iv_share_qr_code;
    /**
     * Carries the "type_url" extra. The same value picks the layout in init, is sent to
     * getPromotionUrl and selects the branch in the reply callback; any value other than "1" or
     * "2" leaves the layout alone and ignores the reply.
     */
    String type_url = "";
    /**
     * Filled from the reply's code_url and passed to ZxingCoreUtil.showThreadImage along with the
     * logo resource.
     */
    String code_url = "";
    @Override
    public String setTopTitle() {
        return title_webview;
    }

    @Override
    public void init() {
        loadAagin();
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
            title_webview = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("type_url"))) {
            type_url = getIntent().getStringExtra("type_url");
            // For "1", rl_bg with iv_my_qr_code is shown and the spread container is hidden.
            if (type_url.equals("1")) {
                iv_my_qr_code.setVisibility(View.VISIBLE);
                rl_bg_spread.setVisibility(View.GONE);
                rl_bg.setVisibility(View.VISIBLE);

            } else if (type_url.equals("2")) {
                // For "2" it is the reverse: rl_bg_spread, holding the avatar and the share QR, is
                // the visible container.
                rl_bg.setVisibility(View.GONE);
                rl_bg_spread.setVisibility(View.VISIBLE);
                rl_bg_spread.setBackgroundResource(R.mipmap.ic_invite_friends);
            }
        }
        setTop_Title(title_webview);
        loadData();
    }

    @Override
    public void loadData() {
        // A guest sends no request, so the views keep their initial state.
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
                            // The code is compared as a string, and any other code leaves the
                            // screen unchanged. A null body or data object throws inside this try
                            // and is only printed.
                            if (response.body().getCode().equals("200")) {
                                if (type_url.equals("1")) {
                                    // An empty code_url skips drawing, so iv_my_qr_code keeps
                                    // whatever it showed before.
                                    if (!TextUtils.isEmpty(response.body().getData().getCode_url())) {
                                        code_url = response.body().getData().getCode_url();

                                        ZxingCoreUtil.showThreadImage(activity, code_url, iv_my_qr_code, R.mipmap.ic_logo);
                                    }
                                } else if (type_url.equals("2")) {

                                    // In the "2" layout the avatar from user_info goes to iv
                                    // through GlideUtils. The QR is then drawn into
                                    // iv_share_qr_code without the empty check used for "1".
                                    String head_img = response.body().getData().getUser_info().getHeadimg();
                                    GlideUtils.loadImageView(activity, head_img, iv);

                                    code_url = response.body().getData().getCode_url();
                                    ZxingCoreUtil.showThreadImage(activity, code_url, iv_share_qr_code, R.mipmap.ic_logo);

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DistributionPromotionBean> call, Throwable t) {
                        try {
                            onDialogEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }




    @Override
    public int setLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

}
