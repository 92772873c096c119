/*
 * Shows a product's description HTML in a Tencent X5 WebView. onViewCreated binds the view and
 * configures it through WebViewUtil, after which fillViews can load a description. onDestroyView
 * destroys the WebView before unbinding, because unbinding nulls the field that the destroy call
 * needs.
 */
package com.bradano.shanweitang.activity.goods.VirtualProduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class VirtualMall_DetailFragment extends BaseFragment {
    private Unbinder unbinder;
    private WebViewUtil webViewUtil;
    @BindView(R.id.goods_webview)
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_virtual_goods_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configures the WebView right after binding, so it is ready before any fillViews call.
        initWebView("");
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {

    }
    /**
     * Passes the description through WebViewUtil.getNewContent and loads the result as UTF-8 HTML.
     * This must be called between onViewCreated and onDestroyView, while webView is still bound.
     */
    public void fillViews(GoodsInfoBean goodsInfoBean) {
        String desc = goodsInfoBean.getData().getGoods_desc();
        webView.loadData(WebViewUtil.getNewContent(desc), "text/html;charset=UTF-8", "UTF-8");

    }

    //初始化webview设置
    private void initWebView(String goodsUrl) {
        webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come before unbind, which sets webView to null.
        webView.destroy();
        unbinder.unbind();
    }
}
