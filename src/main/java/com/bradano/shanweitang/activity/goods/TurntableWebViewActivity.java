/*
 * Shows a turntable page in a WebView, with the intent's id and time extras built into the page
 * address. Sub-resource requests go through OkHttp, which adds the two token values as headers
 * when a request targets the page's own scheme and host. Events scoped "TurntableWebViewActivity"
 * either close the screen or store a share payload and open a bottom share popup. The popup sends
 * a message to the Handler. The Handler builds a web link with a title and thumbnail from the
 * stored payload and passes it to the sharing SDK for the chosen platform, and a successful share
 * reports the id back.
 */
package com.bradano.shanweitang.activity.goods;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.HostCookieJar;
import com.bradano.shanweitang.uitls.ShareUtil;
import com.bradano.shanweitang.weiget.SharePopuWindow;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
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
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurntableWebViewActivity extends NoTitleBaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    WebViewUtil webViewUtil;
    private Map<String, String> ajaxRequestContents = new HashMap<>();
    private final String MARKER = "AJAXINTERCEPT";
    /**
     * Holds the share payload from the most recent "2" event and is null until then. Every Handler
     * branch reads it, and it is always assigned before the popup that sends those messages is
     * shown.
     */
    ShareTypeBean shareBean;

    String title_webview = "";
    //    地址链接
    String url = "";
    //    时间戳
    String time = "";
    //    token值
    String Hn_Api_Token = "";
    //    token值
    String Hn_User_Token = "";
    //    传递过来的ID值
    String id = "";
    String CookieStr = "";
    //Cookie 容器
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public int setLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void loadData() {

    }

    /**
     * Reads the intent extras before the URL is built from them, and sets url before loadUrl so
     * that isOwnHost has a base to compare against when the first request is intercepted.
     */
    @Override
    public void init() {
        // Each extra is copied only when it is present and non-empty, so a missing one keeps its
        // "" default. With no "id" extra the path becomes ".../id//timestamp/...".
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

        // WebViewUtil configures the view first, so the four explicit settings below are applied
        // after it and override any value it set for the same options.
        webViewUtil = new WebViewUtil(this, webview);
        webViewUtil.setWebView();

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // JavaScript has to be enabled for the interface added next, which page scripts see under
        // the name "android".
        webview.getSettings().setSaveFormData(true);
        //添加java和js的接口
        webview.addJavascriptInterface(new MJavascriptInterface(this), "android");

        // id and time become path segments. For example, id "7" and time "1600" give
        // ".../turntable/show/id/7/timestamp/1600".
        url = "https://www.shop.example/webview.php/turntable/show/id/" + id + "/timestamp/" + time;

        // This map stays empty, so loadUrl sends no extra headers itself. Token headers are
        // attached only by the request interception below.
        Map<String, String> headers = new HashMap<>();

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // The older String-based callback returns null on every path, which leaves loading
            // each resource to the WebView itself.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Hn_Api_Token", Hn_Api_Token);
                    headers.put("Hn_User_Token", Hn_User_Token);
                    WebResourceResponse response = new WebResourceResponse(null, null, null);
                    response.setResponseHeaders(headers);
                    return null;
                }
                return null;

            }

            // Every request from the newer callback is re-issued through getNewResponse with its
            // own URL, method and original headers.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return getNewResponse(request.getUrl().toString(), request.getRequestHeaders(), request);
            }

            // Fetches the resource with OkHttp and wraps the result in a WebResourceResponse. If
            // anything throws, it closes any response it got and returns null, and the WebView
            // then loads the resource on its own.
            private WebResourceResponse getNewResponse(String url, Map<String, String> headers, WebResourceRequest request) {
                Response response = null;
                try {
                    // A new client is built for each request, but every one is handed the same
                    // cookieStore map, so cookies persist across requests for the life of the
                    // activity.
                    OkHttpClient httpclient = new OkHttpClient.Builder().cookieJar(new HostCookieJar(cookieStore)).build();
                    Request.Builder requestBuilder = new Request.Builder().url(url.trim());
                    // Tokens are sent only when the request has the same scheme and host as the
                    // page URL. For example, an "http" request to the page's "https" host gets no
                    // tokens.
                    boolean ownHost = isOwnHost(url);
                    // Both branches set the WebView's method with a null body and add the same
                    // hyphenated token headers, whose names differ from the underscore extra
                    // names.
                    if (request.getMethod().equals("POST")) {
                        requestBuilder.method(request.getMethod(), null);
                        if (ownHost) {
                            requestBuilder.addHeader("Hn-User-Token", Hn_User_Token);
                            requestBuilder.addHeader("Hn-Api-Token", Hn_Api_Token);
                        }
                    } else {
                        requestBuilder.method(request.getMethod(), null);
                        if (ownHost) {
                            requestBuilder.addHeader("Hn-User-Token", Hn_User_Token);
                            requestBuilder.addHeader("Hn-Api-Token", Hn_Api_Token);
                        }
                    }
                    // The WebView's own headers are added after the tokens. addHeader appends
                    // rather than replaces, so a duplicate name is sent with both values.
                    for (String header : headers.keySet()) {
                        requestBuilder.addHeader(header, headers.get(header));
                    }
                    // The call is synchronous: this callback blocks until OkHttp has the response
                    // headers.
                    response = httpclient.newCall(requestBuilder.build()).execute();
                    // The MIME type is taken from the Content-Type header, or from the body's
                    // top-level type when the header is absent. That default is evaluated even
                    // when the header exists, so a body with no content type throws here and ends
                    // in the catch.
                    String mime = response.header("Content-Type", response.body().contentType().type());
                    // The charset parameter is removed case-insensitively. For example,
                    // "text/html; charset=UTF-8" becomes "text/html; " and the next step trims it
                    // to "text/html".
                    if (mime.toLowerCase().contains("charset=utf-8")) {
                        mime = mime.replaceAll("(?i)charset=utf-8", "");
                    }
                    // Any remaining parameter is cut at the first semicolon. For example,
                    // "text/css;charset=gbk" becomes "text/css".
                    if (mime.contains(";")) {
                        mime = mime.substring(0, mime.indexOf(';')).trim();
                    }
                    // An empty status message, which is what HTTP/2 responses give, is replaced by
                    // the numeric code. For example, a 200 with no message gets the reason "200".
                    String reason = TextUtils.isEmpty(response.message()) ? String.valueOf(response.code()) : response.message();
                    // The encoding comes from the body's content-type charset and defaults to
                    // utf-8. Response headers are passed as null, and the open body stream is
                    // handed to the WebView to read.
                    return new WebResourceResponse(mime, response.body().contentType().charset(Charset.forName("utf-8")).name(),
                            response.code(), reason, null, response.body().byteStream());
                } catch (Exception e) {
                    // The response is closed only on failure, because on success the WebView still
                    // needs to read its body stream.
                    if (response != null) {
                        response.close();
                    }
                    return null;
                }
            }

        });
        // Starts the page load. Every request after this goes through the client set above.
        webview.loadUrl(url, headers);
    }

    /**
     * Runs on the main thread and acts only on the "TurntableWebViewActivity" scope. There, data
     * "1" finishes the activity, data "2" with non-null data2 opens the share popup, and any other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) return;
        switch (event.getScode()) {
            case "TurntableWebViewActivity":
                if (event.getData() == null) return;
                // data is cast to String, so a non-String value throws a ClassCastException here.
                switch ((String) event.getData()) {
                    // 关闭页面
                    case "1":
                        finish();
                        break;
                    // 展示分享界面
                    case "2":
                        if (event.getData2() != null) {
                            if (shareBean == null) {
                                shareBean = new ShareTypeBean();
                            }
                            // data2 must be a ShareTypeBean. It becomes the payload that the
                            // Handler reads for whichever platform the user picks.
                            shareBean = (ShareTypeBean) event.getData2();
                            // Dims the window to half opacity while the popup is shown.
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 0.5f;
                            getWindow().setAttributes(params);
                            // The popup is given the handler, and the user's choice comes back as
                            // a message whose what matches a SharePopuWindow constant.
                            SharePopuWindow sharePopuWindow = new SharePopuWindow(this, handler);
                            sharePopuWindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
                            // Opacity is restored to 1 however the popup is dismissed.
                            sharePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    WindowManager.LayoutParams params = getWindow().getAttributes();
                                    params.alpha = 1f;
                                    getWindow().setAttributes(params);
                                }
                            });
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. The
     * five branches are separate if statements, so each message runs only the branch whose
     * constant equals msg.what. Each branch builds the same link, thumbnail and permission
     * request, and they differ only in the platform constant.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //            处理微信朋友圈的分享事件
            if (msg.what == SharePopuWindow.CircleOfFriends) {

                String urlstr;
                // A share_url without "http" anywhere in it is treated as relative and prefixed
                // with the site base. For example, "turntable/share/7" becomes base +
                // "turntable/share/7".
                if (shareBean.getData().getShare_url().contains("http")) {
                    urlstr = shareBean.getData().getShare_url();
                } else {
                    urlstr = "https://www.shop.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(urlstr);
                web.setTitle(shareBean.getData().getTitle());
                String imgStr;
                // The image path is completed the same way as the share URL before the thumbnail
                // is built from it.
                if (shareBean.getData().getImage().contains("http")) {
                    imgStr = shareBean.getData().getImage();
                } else {
                    imgStr = "https://www.shop.example/" + shareBean.getData().getImage();
                }
                UMImage image = new UMImage(activity, imgStr);
                web.setThumb(image);
                // From API 23 on, the permissions are requested with code 123. The request returns
                // at once, so share() runs right after without waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION,
                            permission.CALL_PHONE, permission.READ_LOGS, permission.READ_PHONE_STATE,
                            permission.READ_EXTERNAL_STORAGE, permission.SET_DEBUG_APP,
                            permission.SYSTEM_ALERT_WINDOW, permission.GET_ACCOUNTS,
                            permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                // Sends the link to SHARE_MEDIA.WEIXIN_CIRCLE, and the outcome goes to
                // umShareListener.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
//            处理QQ分享事件
            if (msg.what == SharePopuWindow.QQ) {
                // Same link and thumbnail building as above, for SHARE_MEDIA.QQ.
                String urlstr;
                if (shareBean.getData().getShare_url().contains("http")) {
                    urlstr = shareBean.getData().getShare_url();
                } else {
                    urlstr = "https://www.shop.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(urlstr);
                web.setTitle(shareBean.getData().getTitle());
                String imgStr;
                if (shareBean.getData().getImage().contains("http")) {
                    imgStr = shareBean.getData().getImage();
                } else {
                    imgStr = "https://www.shop.example/" + shareBean.getData().getImage();
                }
                UMImage image = new UMImage(activity, imgStr);
                web.setThumb(image);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION,
                            permission.CALL_PHONE, permission.READ_LOGS, permission.READ_PHONE_STATE,
                            permission.READ_EXTERNAL_STORAGE, permission.SET_DEBUG_APP,
                            permission.SYSTEM_ALERT_WINDOW, permission.GET_ACCOUNTS,
                            permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }

//            处理微信分享事件
            if (msg.what == SharePopuWindow.WeChat) {
                // Same link and thumbnail building, for SHARE_MEDIA.WEIXIN.
                String urlstr;
                if (shareBean.getData().getShare_url().contains("http")) {
                    urlstr = shareBean.getData().getShare_url();
                } else {
                    urlstr = "https://www.shop.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(urlstr);
                web.setTitle(shareBean.getData().getTitle());
                String imgStr;
                if (shareBean.getData().getImage().contains("http")) {
                    imgStr = shareBean.getData().getImage();
                } else {
                    imgStr = "https://www.shop.example/" + shareBean.getData().getImage();
                }
                UMImage image = new UMImage(activity, imgStr);
                web.setThumb(image);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION,
                            permission.CALL_PHONE, permission.READ_LOGS, permission.READ_PHONE_STATE,
                            permission.READ_EXTERNAL_STORAGE, permission.SET_DEBUG_APP,
                            permission.SYSTEM_ALERT_WINDOW, permission.GET_ACCOUNTS,
                            permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
            if (msg.what == SharePopuWindow.QQ_zone) {
                //            处理QQ空间分享事件
                String urlstr;
                // Same link and thumbnail building, for SHARE_MEDIA.QZONE.
                if (shareBean.getData().getShare_url().contains("http")) {
                    urlstr = shareBean.getData().getShare_url();
                } else {
                    urlstr = "https://www.shop.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(urlstr);
                web.setTitle(shareBean.getData().getTitle());
                String imgStr;
                if (shareBean.getData().getImage().contains("http")) {
                    imgStr = shareBean.getData().getImage();
                } else {
                    imgStr = "https://www.shop.example/" + shareBean.getData().getImage();
                }
                UMImage image = new UMImage(activity, imgStr);
                web.setThumb(image);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{
                            permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION,
                            permission.CALL_PHONE, permission.READ_LOGS, permission.READ_PHONE_STATE,
                            permission.READ_EXTERNAL_STORAGE, permission.SET_DEBUG_APP,
                            permission.SYSTEM_ALERT_WINDOW, permission.GET_ACCOUNTS,
                            permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }

            //            微博分享点击事件
            if (msg.what == SharePopuWindow.Sina) {
//                获取分享权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Unlike the other branches, this one requests permissions before it builds
                    // the link. It still does so before share() is called.
                    String[] mPermissionList = new String[]{
                            permission.WRITE_EXTERNAL_STORAGE, permission.ACCESS_FINE_LOCATION,
                            permission.CALL_PHONE, permission.READ_LOGS, permission.READ_PHONE_STATE,
                            permission.READ_EXTERNAL_STORAGE, permission.SET_DEBUG_APP,
                            permission.SYSTEM_ALERT_WINDOW, permission.GET_ACCOUNTS,
                            permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                }
                String urlstr;
                if (shareBean.getData().getShare_url().contains("http")) {
                    urlstr = shareBean.getData().getShare_url();
                } else {
                    urlstr = "https://www.shop.example/" + shareBean.getData().getShare_url();
                }
                UMWeb web = new UMWeb(urlstr);
                web.setTitle(shareBean.getData().getTitle());
                String imgStr;
                if (shareBean.getData().getImage().contains("http")) {
                    imgStr = shareBean.getData().getImage();
                } else {
                    imgStr = "https://www.shop.example/" + shareBean.getData().getImage();
                }
                UMImage image = new UMImage(activity, imgStr);
                web.setThumb(image);
                // Sends the link to SHARE_MEDIA.SINA.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }
        }
    };
    /**
     * Receives the SDK's outcome for every platform. Only a successful result does more than log.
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
            // Reports the share with the id from the intent, which is "" when the extra was absent
            // or empty.
            ShareUtil.getInstance().shareActivityBackInfo(activity, id);


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable is skipped so that logging cannot fail.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Compares only scheme and host, ignoring case, so port and path do not matter. It returns
     * false if the page URL has no host or scheme, and also when the target's host or scheme is
     * null, because equalsIgnoreCase(null) is false.
     */
    private boolean isOwnHost(String requestUrl) {
        Uri base = Uri.parse(url);
        Uri target = Uri.parse(requestUrl.trim());
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the sharing SDK so it can finish share flows that come
        // back through another app. super runs first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
