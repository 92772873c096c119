/*
 * Shows a product's rich-text description in a web view. The web view is bound in onCreateView and
 * configured through WebViewUtil in onViewCreated. fillViews later loads the description as HTML,
 * and the web view is destroyed with the fragment's view.
 */
package com.bradano.shanweitang.activity.goods.Group;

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
 * 商品详情图文详情
 */

public class GroupMall_DetailFragment extends BaseFragment {
    @BindView(R.id.goods_webview)
    WebView webView;

    private WebViewUtil webViewUtil;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_group_goods_detail,container,false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configuration happens once the view exists, so fillViews must not be called before
        // onViewCreated.
        initWebView("");
    }

    @Override
    public void init() {

    }

    public void fillViews(GoodsInfoBean goodsInfoBean){
        // The description goes through WebViewUtil.getNewContent and is loaded as UTF-8 HTML data,
        // not from a URL.
        webView.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");
    }

    @Override
    public void loadData() {

    }

    private void initWebView(String url){
        webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the web view releases it with the fragment's view; fillViews cannot be used
        // after this.
        webView.destroy();
    }
}
