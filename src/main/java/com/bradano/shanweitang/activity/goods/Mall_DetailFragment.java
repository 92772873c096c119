package com.bradano.shanweitang.activity.goods;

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

public class Mall_DetailFragment extends BaseFragment {

    @BindView(R.id.goods_webview)
    WebView webView;

    private Unbinder unbinder;
    private WebViewUtil webViewUtil;


    @Override
    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mall_goods_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWebView("");


    }

    public void fillViews(GoodsInfoBean data) {

        String detail = WebViewUtil.getNewContent(data.getData().getGoods_desc());
        webView.loadData(detail, "text/html;charset=UTF-8", "UTF-8");

    }

    private void initWebView(String url) {
        webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        unbinder.unbind();
    }

    @Override
    public void loadData() {

    }
}
