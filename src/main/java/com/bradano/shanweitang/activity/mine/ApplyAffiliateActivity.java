/*
 * Screen for applying to become an affiliate. loadData fetches the current application state for
 * the logged-in user, fills the ad banner, shows an HTML process article in a WebView and
 * pre-fills the four form fields from any earlier application. The affiliate_status string
 * controls editing: any non-empty value other than "0" locks all four fields, and "2" relabels the
 * button to update the application. Submitting checks that every field is non-empty, posts the
 * fields with status "1" and locks them when the server returns code 200. Both requests return
 * through Retrofit callbacks that close the progress dialog first and catch exceptions, so a bad
 * response is only logged.
 */
package com.bradano.shanweitang.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.ApplyAffiliateMessageBean;
import com.bradano.RetrofitHttpApi.bean.ChangeInfoBean;
import com.bradano.RetrofitHttpApi.bean.HistoryFootprintsBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.HistoricalFootprintsRVAdapter;
import com.bradano.shanweitang.uitls.GlideImageLoader;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyAffiliateActivity extends BaseActivity {

    @BindView(R.id.YouthBanner)
    Banner YouthBanner;

    @BindView(R.id.WVAffiliateProcess)
    WebView mWVAffiliateProcess;
    @BindView(R.id.LLWVAffiliateProcess)
    LinearLayout mLLWVAffiliateProcess;
    @BindView(R.id.LLWVEarningStrategyProcess)
    LinearLayout mLLWVEarningStrategyProcess;


    @BindView(R.id.ETName)
    EditTextView mETName;
    @BindView(R.id.ETPhone)
    EditTextView mETPhone;
    @BindView(R.id.ETAddress)
    EditTextView mETAddress;
    @BindView(R.id.ETStrengths)
    EditText mETStrengths;

    @BindView(R.id.BTNCommit)
    Button mBTNCommit;

    @BindView(R.id.LLBottomApplyAffiliate)
    LinearLayout mLLBottomApplyAffiliate;

    private WebViewUtil webViewUtil;

    /**
     * Name, Phone, Address and Strengths are copied from the form at submit time. affiliate_status
     * starts as "1", takes the server's value in loadData and is reset to "1" on each submit.
     */
    private String Name,Phone,Address,Strengths,affiliate_status="1";

    @Override
    public String setTopTitle() {
        return getString(R.string.text_apply_affiliate);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_affiliate;
    }

    private HistoricalFootprintsRVAdapter historicalFootprintsRVAdapter;
    private List<HistoryFootprintsBean.DataBean.ListBean> listBeen = new ArrayList<>();
    /**
     * Filled in loadData from the ad list before startBanner hands it to the banner.
     */
    private List<String> imageUrl = new ArrayList<>();

    @Override
    public void init() {
        loadAagin();
        // JavaScript is turned on before loadData so that the article HTML loaded later can run
        // its scripts; SINGLE_COLUMN fits the content to the screen width.
        mWVAffiliateProcess.getSettings().setJavaScriptEnabled(true); // 启用javascript

        mWVAffiliateProcess.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应内容
        loadData();
    }

    @Override
    public void loadData() {
        // Without a logged-in user id nothing is requested, and the form stays empty and editable.
        if (TextUtils.isEmpty(BaseApplication.user_id))
            return;
        onDialogStart();
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).GetApplyAffiliateMessage(BaseApplication.user_id).enqueue(new Callback<ApplyAffiliateMessageBean>() {
            @Override
            public void onResponse(Call<ApplyAffiliateMessageBean> call, Response<ApplyAffiliateMessageBean> response) {
                // onDialogEnd runs first inside the try, so the progress dialog closes even if
                // reading the body throws; the catch only prints the trace.
                try {
                    onDialogEnd();
                    // Only code 200 counts as success; any other code shows the server's message.
                    if (response.body().getCode() == 200) {
                        ApplyAffiliateMessageBean.DataBean dataBean = response.body().getData();
                        if (dataBean.getAd() != null && dataBean.getAd().size() > 0) {
                            // Each ad_code is appended to a fixed base address; for example, two
                            // ads give two image URLs, and the banner starts with both.
                            for (int i = 0; i < dataBean.getAd().size(); i++) {
                                imageUrl.add("https://www.store.example/" + dataBean.getAd().get(i).getAd_code());
                            }
                            // Runs only when at least one ad was found, so the banner is never
                            // started with an empty list.
                            startBanner();
                        }
                        if (dataBean.getArticle() != null && !dataBean.getArticle().equals("") && !TextUtils.isEmpty(dataBean.getArticle().getContent())) {
                            // Both article containers stay hidden unless the article has non-empty
                            // content.
                            mLLWVAffiliateProcess.setVisibility(View.VISIBLE);
                            mLLWVEarningStrategyProcess.setVisibility(View.VISIBLE);
                            // Strips <br/> tags from the article HTML before it is wrapped by
                            // webViewUtil.getNewContent and loaded as inline UTF-8 HTML with no
                            // base URL.
                            String content = dataBean.getArticle().getContent().replaceAll("<br\\/>", "");
                            mWVAffiliateProcess.loadDataWithBaseURL(null, webViewUtil.getNewContent(content), "text/html", "utf-8", null);
                        }
                        if (dataBean.getUser_info() != null && !dataBean.getUser_info().equals("")) {
                            if (!TextUtils.isEmpty(dataBean.getUser_info().getAffiliate_status())) {
                                affiliate_status = dataBean.getUser_info().getAffiliate_status();
                                // Status "0" leaves the fields editable; any other non-empty
                                // status, such as "1" or "2", locks them by removing focus in both
                                // touch and non-touch modes.
                                if (affiliate_status.equals("0")) {

                                } else {
                                    mETName.setFocusable(false);
                                    mETName.setFocusableInTouchMode(false);
                                    mETPhone.setFocusable(false);
                                    mETPhone.setFocusableInTouchMode(false);
                                    mETAddress.setFocusable(false);
                                    mETAddress.setFocusableInTouchMode(false);
                                    mETStrengths.setFocusable(false);
                                    mETStrengths.setFocusableInTouchMode(false);

                                }
                                // Status "2" also changes the button text to an update-application
                                // label; the button stays clickable in every state.
                                if (affiliate_status.equals("2"))
                                    mBTNCommit.setText("更新申请");
                            }
                            // Each saved value fills its field only when non-empty, so a blank
                            // server value leaves the field's hint showing.
                            if (!TextUtils.isEmpty(dataBean.getUser_info().getAffiliate_real_name()))
                                mETName.setText(dataBean.getUser_info().getAffiliate_real_name());
                            if (!TextUtils.isEmpty(dataBean.getUser_info().getAffiliate_address()))
                                mETAddress.setText(dataBean.getUser_info().getAffiliate_address());
                            if (!TextUtils.isEmpty(dataBean.getUser_info().getAffiliate_message()))
                                mETStrengths.setText(dataBean.getUser_info().getAffiliate_message());
                            if (!TextUtils.isEmpty(dataBean.getUser_info().getAffiliate_mobile()))
                                mETPhone.setText(dataBean.getUser_info().getAffiliate_mobile());
                        }
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApplyAffiliateMessageBean> call, Throwable t) {
                try {
                    // On network failure the dialog closes and the base class's no-content view is
                    // shown.
                    onDialogEnd();
                    setNoContentVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void startBanner() {
        // Circle indicators aligned to the right.
        YouthBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        YouthBanner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        YouthBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        YouthBanner.setImages(imageUrl);
        //设置轮播间隔时间
        YouthBanner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        YouthBanner.start();
    }

    /**
     * Only BTNCommit is bound here; the switch sends it to CommotiData.
     */
    @OnClick({R.id.BTNCommit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BTNCommit:
                CommotiData();
                break;
        }
    }

    /**
     * Validation stops at the first empty field and shows that field's hint, checking name, phone,
     * address and then strengths. Only emptiness is checked, not format.
     */
    private void CommotiData() {
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        if (TextUtils.isEmpty(mETName.getText().toString())) {
            ToastUtil.showToast(activity, getResources().getString(R.string.text_your_name_hit));
            return;
        }
        if (TextUtils.isEmpty(mETPhone.getText().toString())) {
            ToastUtil.showToast(activity, getResources().getString(R.string.text_your_phone_hit));
            return;
        }
        if (TextUtils.isEmpty(mETAddress.getText().toString())) {
            ToastUtil.showToast(activity, getResources().getString(R.string.text_your_address_hit));
            return;
        }
        if (TextUtils.isEmpty(mETStrengths.getText().toString())) {
            ToastUtil.showToast(activity, getResources().getString(R.string.text_your_strengths_hit));
            return;
        }
        if (TextUtils.isEmpty(mETStrengths.getText().toString())) {
            ToastUtil.showToast(activity, getResources().getString(R.string.text_your_strengths_hit));
            return;
        }
        Name = mETName.getText().toString();
        Phone = mETPhone.getText().toString();
        Address = mETAddress.getText().toString();
        Strengths = mETStrengths.getText().toString();
        onDialogStart();

        // The posted status is always "1", whatever the server returned earlier, so resubmitting
        // from status "2" also sends "1".
        affiliate_status = "1";
        RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // The form values go as a string map keyed by the server's field names.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", BaseApplication.user_id);
        map.put("affiliate_real_name", Name);
        map.put("affiliate_mobile", Phone);
        map.put("affiliate_address", Address);
        map.put("affiliate_message", Strengths);
        map.put("affiliate_status", affiliate_status);
        service.PostApplyAffiliate(map).enqueue(new Callback<ChangeInfoBean>() {
            @Override
            public void onResponse(Call<ChangeInfoBean> call, Response<ChangeInfoBean> response) {
                try {
                    onDialogEnd();
                    // On 200 the fields are locked, as for an application already submitted; the
                    // server's message is shown in either case.
                    if (response.body().getCode() == 200) {
                        mETName.setFocusable(false);
                        mETName.setFocusableInTouchMode(false);
                        mETPhone.setFocusable(false);
                        mETPhone.setFocusableInTouchMode(false);
                        mETAddress.setFocusable(false);
                        mETAddress.setFocusableInTouchMode(false);
                        mETStrengths.setFocusable(false);
                        mETStrengths.setFocusableInTouchMode(false);

                        ToastUtil.showToast(activity, response.body().getMessage());
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChangeInfoBean> call, Throwable t) {
                // A failure only closes the dialog; the form keeps its values and stays editable
                // for another try.
                onDialogEnd();
            }
        });

    }
}
