/*
 * Shows a web page in a Tencent X5 WebView and sends the page's requests through OkHttp, so that
 * requests to the page's own host carry the user's API and user tokens as headers. init copies the
 * Intent extras into fields, configures the WebView, installs a client that re-issues each request
 * and wraps the OkHttp result, then loads the URL. The page talks back through EventBus events
 * whose scode is "TurntableWebViewActivity": "1" closes the screen, "2" stores a ShareTypeBean and
 * opens a SharePopuWindow, and "3" opens a goods detail screen. The popup's choice reaches the
 * Handler, which builds a Umeng share from shareBean, so a "2" event must come first.
 */
package com.bradano.shanweitang.activity.goods;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.ShareTypeBean;
import com.bradano.RetrofitHttpApi.utils.MJavascriptInterface;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.HostCookieJar;
import com.bradano.shanweitang.uitls.ShareUtil;
import com.bradano.shanweitang.weiget.SharePopuWindow;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeActivitiesWebViewActivity extends NoTitleBaseActivity {
    /**
     * Bound by ButterKnife from the layout returned by setLayout. init dereferences it, so binding
     * must already have happened when init runs.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * These string fields start as "" rather than null, so a missing extra still leaves a usable
     * value for headers, loadUrl and the share report.
     */
    String title_webview = "";
    String url = "";
    String time = "";
    /**
     * Stays "" unless the Intent supplies a non-empty value. getNewResponse sends it unchanged as
     * the Hn-Api-Token header on same-host requests.
     */
    String Hn_Api_Token = "";
    String Hn_User_Token = "";
    /**
     * Passed to ShareUtil after a successful share; "" if the Intent had no id extra.
     */
    String id = "";
    String goods_id = "";
    String CookieStr = "";
    private Map<String, String> ajaxRequestContents = new HashMap<String, String>();
    private final String MARKER = "AJAXINTERCEPT";
    /**
     * Every OkHttpClient built in getNewResponse wraps this same map in a new HostCookieJar.
     * Cookies saved by one intercepted request are therefore visible to later ones, even though
     * each request gets a fresh client.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    WebViewUtil webViewUtil;
    /**
     * Stays null unless the Intent has a non-empty tag_class extra, which is why onDestroy checks
     * for null before comparing.
     */
    private String tag_class;


    /**
     * onEventReceived only gets events while this activity is registered with EventBus, and this
     * override opts into that registration.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a screen opened with tag_class "RedEnvelope" posts an "hf_refresh" event, with
        // empty data, for any subscriber when it is destroyed.
        if (tag_class != null)
            if (tag_class.equals("RedEnvelope")) {
                EventBusUtil.sendEvent(new Event("hf_refresh", ""));
            }
    }

    @Override
    public void init() {
        // Each extra is copied only when it is non-empty, so a missing or empty extra leaves the
        // field at its default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            time = getIntent().getStringExtra("time");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Hn_Api_Token"))) {
            Hn_Api_Token = getIntent().getStringExtra("Hn_Api_Token");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Hn_User_Token"))) {
            Hn_User_Token = getIntent().getStringExtra("Hn_User_Token");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity_url"))) {
            url = getIntent().getStringExtra("activity_url");
        }
        // WebViewUtil applies its setup first. The four setters below run afterwards, so their
        // values win for those settings.
        webViewUtil = new WebViewUtil(this, webview);
        webViewUtil.setWebView();
        WebSettings webSettings = webview.getSettings();
//如果访问的页面中要与Javascript交互，则 webView 必须设置支持 Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        // Exposes MJavascriptInterface to the page's script under the global name "android"; this
        // only works because JavaScript is enabled above.
        webview.addJavascriptInterface(new MJavascriptInterface(this), "android");
        // Nothing is ever added to this map, so loadUrl receives no extra headers; the tokens are
        // added only by the interceptor.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, String s) {
                // On every path this String overload returns null, which leaves the request to the
                // WebView's own loader.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    WebResourceResponse response = null;
                    Map<String, String> MapData = new HashMap<>();
                    MapData.put("Hn_Api_Token", Hn_Api_Token);
                    MapData.put("Hn_User_Token", Hn_User_Token);
                    if (response != null) {
                        response.setResponseHeaders(MapData);
                    }
                    return null;
                }


                return null;
            }

            @Override
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request the WebView passes to this overload is fetched again through
                // getNewResponse with the WebView's own request headers.
                String urlStr = request.getUrl().toString();

                return getNewResponse(urlStr, request.getRequestHeaders(), request);
            }

            // Builds an OkHttp request with the same URL and method, adds the tokens for same-host
            // URLs, appends the WebView's headers and runs the call synchronously on the calling
            // thread. It then turns the reply into a WebResourceResponse. Any exception closes the
            // response if one exists and returns null, so the WebView loads that request itself.
            private WebResourceResponse getNewResponse(String url, Map<String, String> headers, WebResourceRequest request) {

                Response mResponse = null;
                try {
                    OkHttpClient client = new OkHttpClient.Builder().cookieJar(new HostCookieJar(cookieStore)).build();
                    Request.Builder builder = new Request.Builder();
                    // The URL is trimmed here and again inside isPageHost, so stray spaces affect
                    // neither the request nor the host check.
                    builder.url(url.trim());
                    boolean pageHost = isPageHost(url);
                    if (request.getMethod().equals("POST")) {

                        RequestBody mRequestBody = null;
                        builder.method(request.getMethod(), mRequestBody);
                        // Only the page's own host gets the token headers; other hosts receive
                        // just the headers the WebView supplied.
                        if (pageHost) {
                            builder.addHeader("Hn-User-Token", Hn_User_Token);
                            builder.addHeader("Hn-Api-Token", Hn_Api_Token);
                        }

                    } else {
                        builder.method(request.getMethod(), null);
                        if (pageHost) {
                            builder.addHeader("Hn-User-Token", Hn_User_Token);
                            builder.addHeader("Hn-Api-Token", Hn_Api_Token);
                        }
                    }
                    // addHeader appends rather than replaces. A header that the WebView also sends
                    // therefore appears next to the one added above.
                    for (String key : headers.keySet()) {

                        builder.addHeader(key, headers.get(key));

                    }
                    // execute() blocks until the server replies, and the response body is then
                    // streamed to the WebView below.
                    mResponse = client.newCall(builder.build()).execute();
                    // If the Content-Type header is missing, the primary type of the body's media
                    // type is used instead, for example "text".
                    String contentType = mResponse.header("Content-Type", mResponse.body().contentType().type());
                    // Reduces the header to a bare MIME type, because the charset is passed
                    // separately below. For example, "text/html; charset=UTF-8" loses the
                    // case-insensitive charset part, leaving "text/html; ", and the cut at ';'
                    // plus trim gives "text/html".
                    if (contentType.toLowerCase().contains("charset=utf-8")) {

                        contentType = contentType.replaceAll("(?i)charset=utf-8", "");
                    }
                    // Handles any other parameter as well. For example,
                    // "application/json;charset=gbk" contains no utf-8 text, but the cut at ';'
                    // still leaves "application/json".
                    if (contentType.contains(";")) {
                        contentType = contentType.substring(0, contentType.indexOf(';'));
                        contentType = contentType.trim();
                    }
                    // An empty status message is replaced by the numeric code, so a 200 reply with
                    // no message gets the reason "200".
                    String reason = TextUtils.isEmpty(mResponse.message()) ? String.valueOf(mResponse.code()) : mResponse.message();
                    // The charset comes from the body's media type and falls back to UTF-8 when
                    // none is named. The response headers are passed as null, so none are
                    // forwarded. The open body stream is handed to the WebView, which reads it, so
                    // the success path does not close the response.
                    WebResourceResponse response = new WebResourceResponse(contentType, mResponse.body().contentType().charset(Charset.forName("utf-8")).name(),
                            mResponse.code(), reason, null, mResponse.body().byteStream());

                    return response;
                } catch (Exception e) {
                    // mResponse is non-null only if execute() returned before the failure, so only
                    // then is there something to close.
                    if (mResponse != null) {
                        mResponse.close();
                    }
                    return null;
                }
            }
        });
        // Loads whatever activity_url supplied, or "" if the extra was missing or empty.
        webview.loadUrl(url, extraHeaders);
    }

    /**
     * Compares only the hosts of the page URL and the request URL, ignoring case, scheme, port and
     * path. For example, "Shop.Host" matches "shop.host". It returns false when the page URL is
     * empty, the request URL is null or the page URL has no host.
     */
    private boolean isPageHost(String requestUrl) {
        if (TextUtils.isEmpty(url) || requestUrl == null) {
            return false;
        }
        String pageHost = Uri.parse(url.trim()).getHost();
        String requestHost = Uri.parse(requestUrl.trim()).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(requestHost);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_webview;
    }

    /**
     * Receives the platform the user picked in SharePopuWindow as msg.what and shares shareBean's
     * link to it. shareBean must already be set by an event, because every branch dereferences it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SharePopuWindow.CircleOfFriends) {

                String mUrl = "";
                // A share_url without "http" is treated as relative and prefixed with the fixed
                // share base URL. For example, "goods/1.html" becomes base + "goods/1.html", while
                // a full http(s) URL is kept. In this branch an empty value also takes the prefix
                // path.
                if (!TextUtils.isEmpty(shareBean.getData().getShare_url()) && shareBean.getData().getShare_url().contains("http")) {
                    mUrl = shareBean.getData().getShare_url();
                } else {
                    mUrl = "https://www.share.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(shareBean.getData().getTitle());//标题
                String url2 = "";
                // The thumbnail image URL follows the same rule as the link: values containing
                // "http" are used as they are, and anything else is prefixed with the base URL.
                if (!TextUtils.isEmpty(shareBean.getData().getImage()) && shareBean.getData().getImage().contains("http")) {
                    url2 = shareBean.getData().getImage();
                } else {
                    url2 = "https://www.share.example/" + shareBean.getData().getImage();
                }
                UMImage thumb = new UMImage(activity, url2);
                web.setThumb(thumb);  //缩略图

                // Requests the listed permissions on Android 6.0 and later with request code 123.
                // The request is asynchronous, and share() below runs straight after it without
                // waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                // Shares the link card to SHARE_MEDIA.WEIXIN_CIRCLE; results come back through
                // umShareListener.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Does the same as the branch above but shares to SHARE_MEDIA.QQ.
            if (msg.what == SharePopuWindow.QQ) {

                String mUrl = "";
                if (shareBean.getData().getShare_url().contains("http")) {
                    mUrl = shareBean.getData().getShare_url();
                } else {
                    mUrl = "https://www.share.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(shareBean.getData().getTitle());//标题
                String url2 = "";
                if (!TextUtils.isEmpty(shareBean.getData().getImage()) && shareBean.getData().getImage().contains("http")) {
                    url2 = shareBean.getData().getImage();
                } else {
                    url2 = "https://www.share.example/" + shareBean.getData().getImage();
                }
                UMImage thumb = new UMImage(activity, url2);
                web.setThumb(thumb);  //缩略图

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Does the same but shares to SHARE_MEDIA.WEIXIN.
            if (msg.what == SharePopuWindow.WeChat) {
                String mUrl = "";
                if (shareBean.getData().getShare_url().contains("http")) {
                    mUrl = shareBean.getData().getShare_url();
                } else {
                    mUrl = "https://www.share.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(shareBean.getData().getTitle());//标题
                String url2 = "";
                if (shareBean.getData().getImage().contains("http")) {
                    url2 = shareBean.getData().getImage();
                } else {
                    url2 = "https://www.share.example/" + shareBean.getData().getImage();
                }
                UMImage thumb = new UMImage(activity, url2);
                web.setThumb(thumb);  //缩略图
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Does the same but shares to SHARE_MEDIA.QZONE.
            if (msg.what == SharePopuWindow.QQ_zone) {

                String mUrl = "";
                if (shareBean.getData().getShare_url().contains("http")) {
                    mUrl = shareBean.getData().getShare_url();
                } else {
                    mUrl = "https://www.share.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(shareBean.getData().getTitle());//标题
                String url2 = "";
                if (shareBean.getData().getImage().contains("http")) {
                    url2 = shareBean.getData().getImage();
                } else {
                    url2 = "https://www.share.example/" + shareBean.getData().getImage();
                }
                UMImage thumb = new UMImage(activity, url2);
                web.setThumb(thumb);  //缩略图
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
            // Does the same but shares to SHARE_MEDIA.SINA. Here the permission request comes
            // before the link is built, which does not change the link or thumbnail.
            if (msg.what == SharePopuWindow.Sina) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                String mUrl = "";
                if (shareBean.getData().getShare_url().contains("http")) {
                    mUrl = shareBean.getData().getShare_url();
                } else {
                    mUrl = "https://www.share.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(shareBean.getData().getTitle());//标题
                String url2 = "";
                if (shareBean.getData().getImage().contains("http")) {
                    url2 = shareBean.getData().getImage();
                } else {
                    url2 = "https://www.share.example/" + shareBean.getData().getImage();
                }
                UMImage thumb = new UMImage(activity, url2);
                web.setThumb(thumb);  //缩略图
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
        }
    };
    /**
     * Umeng share callbacks for the share started by the Handler. Only a successful result has an
     * effect beyond logging, and a cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // After a successful share, reports back to the server through ShareUtil using the id
            // extra.
            ShareUtil.getInstance().shareActivityBackInfo(activity, id);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable is checked before logging so that a null error does not throw inside
            // the callback.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Set by "2" and "3" events and read later by the Handler and by the goods-detail launch.
     */
    ShareTypeBean shareBean;

    /**
     * Delivered on the main thread, so finish(), window attribute changes and showing the popup
     * all run on the UI thread. Events with any other scode are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                case "TurntableWebViewActivity":
                    if (event.getData() != null) {
                        // The data is cast to String. Non-String data throws ClassCastException,
                        // and values other than "1", "2" or "3" are ignored.
                        switch ((String) event.getData()) {
                            case "1":
                                finish();
                                break;
                            case "2":
                                //分享
                                if (event.getData2() != null) {
                                    if (shareBean == null) {
                                        shareBean = new ShareTypeBean();
                                    }
                                    // Replaces any earlier bean with the event's payload, which
                                    // must be a ShareTypeBean.
                                    shareBean = (ShareTypeBean) event.getData2();
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    // Dims the window to half opacity while the popup is showing;
                                    // the dismiss listener restores full opacity.
                                    lp.alpha = 0.5f;
                                    getWindow().setAttributes(lp);
                                    // The popup gets this activity's handler, so the user's
                                    // platform choice arrives as a Message in handleMessage.
                                    SharePopuWindow sharePopuWindow = new SharePopuWindow(this, handler);
                                    sharePopuWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
                                    sharePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            //dismiss时把透明度变回1
                                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                                            lp.alpha = 1f;
                                            getWindow().setAttributes(lp);
                                        }
                                    });
                                }
                                break;
                            case "3":
                                // When MyUtil.isFastClick() reports true, the whole event is
                                // dropped, including the bean update and the screen launch.
                                if (MyUtil.isFastClick()) {
                                    return;
                                }
                                if (event.getData2() != null) {
                                    if (shareBean == null) {
                                        shareBean = new ShareTypeBean();
                                    }
                                    shareBean = (ShareTypeBean) event.getData2();
                                    Intent intent = new Intent(this, Mall_GoodsDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The goods detail screen receives the goods_id from the
                                    // payload's data as a "goods_id" extra.
                                    bundle.putString("goods_id", shareBean.getData().getGoods_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI; Umeng share flows that return through an
        // activity result depend on this.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
