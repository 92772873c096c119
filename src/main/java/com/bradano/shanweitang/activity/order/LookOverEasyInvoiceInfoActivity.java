/*
 * Shows the invoice image for one order. init reads outOrderNo from the bundle and calls loadData.
 * loadData requests GetRead_Invoice for that order and hands the returned image URL to GlideUtils,
 * which loads it into the zoomable PhotoView. The views are injected by the companion ButterKnife
 * binding class. Without a bundle, nothing is requested.
 */
package com.bradano.shanweitang.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.bradano.RetrofitHttpApi.bean.ReadInvoiceBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.ViewArea;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class: LookOverEasyInvoiceInfoActivity
 * Package: com.bradano.shanweitang.activity.order
 * Description:  查看详情
 */
public class LookOverEasyInvoiceInfoActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.iv_invoice)
    PhotoView iv_invoice;
    private LinearLayout ll_viewArea;
    private WebViewUtil webViewUtil;
    private LinearLayout.LayoutParams parm;
    private ViewArea viewArea;
    /**
     * Defaults to an empty string when the bundle lacks "outOrderNo".
     */
    private String outOrderNo;

    @Override
    public String setTopTitle() {
        return getString(R.string.invoice);
    }

    @Override
    public void init() {
        loadAagin();
        initView();
        if (bundle != null) {
            outOrderNo=bundle.getString("outOrderNo","");
            initView();
            loadData();
        }
    }

    @Override
    public void loadData() {

        onDialogStart();
        RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // With no logged-in user id, this opens LoginActivity and sends no request.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        // An empty order number stops here without a request.
        if (TextUtils.isEmpty(outOrderNo)) {
            return;
        }

        retrofitHttpService.GetRead_Invoice(outOrderNo)
                .enqueue(new retrofit2.Callback<ReadInvoiceBean>() {
                    @Override
                    public void onResponse(Call<ReadInvoiceBean> call, Response<ReadInvoiceBean> response) {
                        try {
                            onDialogEnd();
                            // A null body occurs on an unsuccessful HTTP response, so the HTTP
                            // status message is shown instead.
                            if (response.body() == null) {
                                ToastUtil.showToast(activity, response.message());
                                return;
                            }
                            if (response.body().getCode().equals("200")) {
                              // The image is loaded only when data and a non-empty URL are
                              // present. A "200" reply without a URL leaves the view unchanged and
                              // shows no message.
                              if(response.body().getData() != null &&  !TextUtils.isEmpty(response.body().getData().getImgUrl())) {
                                   String imgUrl = response.body().getData().getImgUrl();
                                   GlideUtils.loadImageView(activity,imgUrl, iv_invoice);
                              }
                            } else {
                                ToastUtil.showToast(activity, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadInvoiceBean> call, Throwable t) {
                        try {
                            onDialogEnd();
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


    @Override
    public int setLayout() {
        return R.layout.activity_look_over_easy_invoice;
    }


    private void initView() {
    }
}
