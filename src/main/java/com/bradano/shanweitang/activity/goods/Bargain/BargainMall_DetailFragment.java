/*
 * Shows a product's HTML description in a WebView. onViewCreated configures the WebView through
 * WebViewUtil, a caller later passes product data to fillViews, and onDestroyView destroys the
 * WebView. fillViews therefore works only between view creation and view destruction.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 详情
 */
public class BargainMall_DetailFragment extends BaseFragment {

    @BindView(R.id.goods_webview)
    WebView webView;

    private WebViewUtil webViewUtil;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_bar_goods_detail, container, false);

        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWebView("");
    }
    public void fillViews(GoodsInfoBean entity){

        // goods_desc passes through WebViewUtil.getNewContent and is then loaded as UTF-8 HTML; a
        // null entity or null data throws here.
        webView.loadData(WebViewUtil.getNewContent(entity.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");
    }
    @Override
    public void init() {

    }

    private void initWebView(String data) {

        // Needs the bound webView, so it can only run after ButterKnife.bind in onCreateView.
        webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }

    @Override
    public void loadData() {

    }

}
