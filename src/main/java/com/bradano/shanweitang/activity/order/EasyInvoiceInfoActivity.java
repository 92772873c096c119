/*
 * Shows an invoice web page for the logged-in user. loadData first asks the backend, through
 * Retrofit, for a token bound to the stored user id. On a "200" reply it loads the invoice page
 * with the returned username and access token in the query string. The WebView stays hidden until
 * the page finishes, and at that point the loading dialog ends. When the page navigates to its
 * close-dialog address, an event is posted and the activity closes. Without a user id, the login
 * screen is opened instead.
 */
package com.bradano.shanweitang.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.getTokenBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;

import retrofit2.Call;
import retrofit2.Response;

public class EasyInvoiceInfoActivity extends BaseActivity {

    private WebViewUtil webViewUtil;
    /**
     * init dereferences this field straight away, so the view binding must be done before init
     * runs.
     */
    @BindView(R.id.webview)
    WebView webView;


    @Override
    public int setLayout() {
        return R.layout.activity_easy_invoice_web;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.invoice);
    }

    @Override
    public void init() {
        loadAagin();
        initView();
        // The hosted page relies on JavaScript, window opening and DOM storage, so these are
        // enabled before any URL loads.
        webView.getSettings().setJavaScriptEnabled(true);// 支持js功能
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW. The setter exists only from Lollipop,
            // hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
            }
        loadData();
        // Setting the client after loadData still works, because loadData only enqueues the
        // request. loadUrl runs later in the Retrofit callback, which Android delivers on the main
        // thread.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reached once per finished page load. It ends the dialog started in loadData and
                // reveals the WebView that was hidden before loadUrl.
                onDialogEnd();
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the close address and hands
                // control to the app. Every other URL returns false and loads in place.
                if (url.contains("fapiao-order-modal.easyapi.com/closeInvoiceDialog")) {
                    // Tagged with this class name so subscribers elsewhere can react to the
                    // invoice dialog closing before this screen finishes.
                    EventBusUtil.sendEvent(new Event("EasyInvoiceInfoActivity", "1"));
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        // The dialog starts before the login check, so it is already showing if the login screen
        // is opened.
        onDialogStart();
        RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        service.GetToken_Easy(BaseApplication.user_id)
                .enqueue(new retrofit2.Callback<getTokenBean>() {
                    @Override
                    public void onResponse(Call<getTokenBean> call, Response<getTokenBean> response) {
                        try {
                            // The code is compared as a string. A missing body throws inside the
                            // try, and the exception is only printed.
                            if (response.body().getCode().equals("200")) {
                                String url = "https://fapiao-order-modal.easyapi.com/mobile.html?taxNumber=" + "YOUR_TAX_NUMBER" + "&username=" + response.body().getData().getUsername() + "&accessToken=" + response.body().getData().getAccessToken();
                                // Hidden so the half-rendered page is not seen. onPageFinished
                                // makes it visible again.
                                webView.setVisibility(View.GONE);
                                webView.loadUrl(url);
                            } else {
                                ToastUtil.showToast(activity, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<getTokenBean> call, Throwable t) {
                        try {
                            onDialogEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initView() {
    }
}
