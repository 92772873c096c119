/*
 * Shows a web page in an in-app WebView, reading the address, page title and an optional caller
 * tag from the launching intent. The page starts loading before the title is applied to the top
 * bar. When the activity was opened with the tag RedEnvelope, destroying it sends an hf_refresh
 * event through EventBusUtil.
 */
package com.bradano.shanweitang.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    /**
     * The empty defaults keep loadUrl and setTop_Title from receiving null when the intent lacks
     * these extras.
     */
    String title_webview = "";
    String url = "";
    String tag_class;

    @Override
    public int setLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public String setTopTitle() {
        return title_webview;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tag_class stays null unless the intent carried a non-empty tag, hence the null check
        // before equals.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    @Override
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        loadAagin();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title_webview = getIntent().getStringExtra("title");
        }

        // setWebView runs before loadUrl, so whatever it sets up applies to the first load.
        webViewUtil = new WebViewUtil(this, webview);
        webViewUtil.setWebView();

        webview.loadUrl(url);

        if (!TextUtils.isEmpty(title_webview)) {
            // A title equal to this fixed text is replaced by the app name from resources; any
            // other non-empty title is shown as passed.
            if (title_webview.equals("领券中心")) {
                title_webview = getResources().getString(R.string.app_name);
            }
        }
        setTop_Title(title_webview);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void loadData() {

    }

    WebViewUtil webViewUtil;
}
