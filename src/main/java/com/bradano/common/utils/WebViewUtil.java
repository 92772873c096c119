/*
 * Configures an X5 WebView for in-app pages, and wraps HTML fragments into a complete page scaled
 * to the device width.
 */
package com.bradano.common.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView 的通用设置
 */
public class WebViewUtil {
    private WebView webView;

    /**
     * The context is not stored; only the WebView is kept for setWebView.
     */
    public WebViewUtil(Context context, WebView webView) {
        this.webView = webView;
    }

    /**
     * 启用 JS、DOM 存储，自适应屏幕，链接在本 WebView 内打开
     */
    public void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of passing links to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 把商品描述等 html 片段包成完整页面，图片按屏幕宽度缩放
     */
    public static String getNewContent(String html) {
        // The viewport meta sets the page width to the device width. The img rule caps each image
        // at the container width while height stays in proportion.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + html + "</body></html>";
    }
}
