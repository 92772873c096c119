/*
 * Shows the HTML body of a fixed article, chosen by the "typeId" argument, in a WebView. init runs
 * from onCreateView right after binding, sets up the web view and requests the article. On success
 * it hides the title and time views and loads the HTML. onDestroyView destroys the web view and
 * then unbinds.
 */
package com.bradano.shanweitang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class HelpArtcleFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private MineInfoActionImpl mineInfoAction;
    private String type_id;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_article_web, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        // Called after binding, so init and its request can use the bound views.
        init();
        return inflate;
    }

    @Override
    public void init() {
        mineInfoAction = new MineInfoActionImpl(getActivity(), BaseApplication.user_id);
        Bundle arguments = getArguments();
        // Needs arguments to be set; a null Bundle throws here.
        type_id = arguments.getString("typeId");
        new WebViewUtil(getActivity(), webView).setWebView();
        loadData();
    }

    @Override
    public void loadData() {
        mineInfoAction.fixedArticleDetails(type_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The reply can arrive after onDestroyView has unbound the views and set webView
                // to null; in that case it is ignored.
                if (webView == null) {
                    return;
                }
                FixedArticleDetails fixedArticleDetails = (FixedArticleDetails) data;
                FixedArticleDetails.DataBean dataBean = fixedArticleDetails.getData();
                tvTitle.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                // The content is loaded as inline HTML, with the MIME type and encoding both set
                // to UTF-8.
                webView.loadData(dataBean.getContent(), "text/html;charset=UTF-8", "UTF-8");
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the web view before unbind, because unbind sets the field to null.
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
