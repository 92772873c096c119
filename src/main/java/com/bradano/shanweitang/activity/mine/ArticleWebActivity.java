/*
 * Shows one article's HTML in a WebView. It loads by article id, or loads a fixed article chosen
 * by the typeId extra when no ArticleId extra is given. init sets up the WebView through
 * WebViewUtil, puts an optional Title extra in the top bar and calls loadData, which picks the
 * request and fills the page in the success callback. The loading dialog closes on the response or
 * after two seconds, whichever comes first, and the WebView is destroyed along with the activity.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ArticleDetails;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class ArticleWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private MessageActionImpl messageAction;
    private String articleId;

    @Override
    public String setTopTitle() {
        return "文章详情";
    }

    @Override
    public void init() {
        loadAagin();
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        WebViewUtil webViewUtil = new WebViewUtil(this, webView);
        webViewUtil.setWebView();

        Intent intent = getIntent();
        articleId = intent.getStringExtra("ArticleId");
        String title = intent.getStringExtra("Title");
        // Without a Title extra the top bar keeps the text returned by setTopTitle.
        if (title != null) {
            top_title.setText(title);
        }

        loadData();


    }

    @Override
    public void loadData() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);

        // A null ArticleId selects the fixed-article request, and the title and time rows are
        // hidden for it because only the content is shown.
        if (articleId == null) {
            new MineInfoActionImpl(this, BaseApplication.user_id).fixedArticleDetails(getIntent().getStringExtra("typeId"), getClass().getSimpleName(), new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    loadingDialog.dismiss();
                    tvTitle.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    FixedArticleDetails articleDetails = (FixedArticleDetails) data;
                    articleDetails.getData();
                    // Content is passed as an HTML string with UTF-8 named in both the MIME type
                    // and the encoding, so non-ASCII text renders as sent.
                    webView.loadData(articleDetails.getData().getContent(), "text/html;charset=UTF-8", "UTF-8");
                }

                @Override
                public void onError(String msg) {
                    loadingDialog.dismiss();
                }
            });
        } else {
            messageAction.articleDetails(articleId, getClass().getSimpleName(), new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    loadingDialog.dismiss();
                    ArticleDetails articleDetails = (ArticleDetails) data;
                    // Both rows are hidden first and shown again only for ids other than "170", so
                    // that article shows its content alone.
                    tvTitle.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    if (!articleId.equals("170")) {
                        tvTitle.setText(articleDetails.getData().getTitle());
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText("时间: " + articleDetails.getData().getAdd_time());
                    }
                    webView.loadData(articleDetails.getData().getContent(), "text/html;charset=UTF-8", "UTF-8");
                }

                @Override
                public void onError(String msg) {
                    // On error only the dialog closes, and the WebView keeps whatever it showed
                    // before.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Returning null gives the base class no reload handler for this screen.
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the field, and destroy releases the WebView's resources once the
        // activity has been torn down.
        if (webView != null) {
            webView.destroy();
        }
    }
}
