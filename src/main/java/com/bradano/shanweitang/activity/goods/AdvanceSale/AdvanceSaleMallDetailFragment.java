/*
 * Shows a goods description as HTML in a Tencent WebView. onViewCreated binds the view and
 * configures it through WebViewUtil. A caller then passes the goods info to fillViews, which is
 * valid only between onViewCreated and onDestroyView because it uses the bound webView. On
 * teardown the WebView is destroyed first, then unbound.
 */
package com.bradano.shanweitang.activity.goods.AdvanceSale;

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

public class AdvanceSaleMallDetailFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.goods_webview)
    WebView webView;

    private WebViewUtil webViewUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_advance_sale_goods_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView("");
    }

    @Override
    public void init() {

    }

    public void fillViews(GoodsInfoBean goodsInfoBean) {
        // The description HTML goes through WebViewUtil.getNewContent before it is loaded, with
        // UTF-8 given both in the MIME type and as the encoding.
        webView.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");
    }

    private void initWebView(String urlString) {
        // Needs both the activity and the bound webView, so it must run after ButterKnife.bind in
        // onCreateView.
        webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come before unbind, which sets webView to null.
        webView.destroy();
        unbinder.unbind();
    }
}
