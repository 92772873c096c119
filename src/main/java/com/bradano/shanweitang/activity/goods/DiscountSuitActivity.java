/*
 * Shows the package goods offered with one product. initData reads the "good_id" extra from the
 * launching intent and, through GoodsActionImpl, requests the package list for that product and
 * the current BaseApplication.user_id. A successful reply is copied into packageGoodsBeanList and
 * shown in a vertical RecyclerView through DiscoutSuitItemAdapter. init runs loadAagin, then
 * initData (which starts the request), then intView, and setOnLoadingAgainClickListener hands the
 * base class loadingAgainListener.
 */
package com.bradano.shanweitang.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.DiscountSuitBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.DiscoutSuitItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搭配套右Activity
 *
 */

public class DiscountSuitActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * Stays null until a load returns at least one item; each such load replaces it with a new
     * list rather than adding to the old one.
     */
    private List<DiscountSuitBean.DataBean.PackageGoodsBean> packageGoodsBeanList;
    private DiscoutSuitItemAdapter discoutSuitItemAdapter;
    private GoodsActionImpl goodsAction;
    /**
     * Taken from the intent extras. It is null when the bundle has no "good_id" key, and is passed
     * to the request as it is.
     */
    private String good_id;

    @Override
    public int setLayout() {
        return R.layout.activity_discount_suit;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.title_discount_suit);
    }

    @Override
    public void init() {
        loadAagin();

        // initData must run before any loadData call, because loadData uses goodsAction and
        // initData is where it is created.
        initData();

        intView();


    }

    private void initData() {
        goodsAction = new GoodsActionImpl(this);
        Bundle extras = getIntent().getExtras();
        // With no extras at all, no request is sent and the list stays empty.
        if (extras != null) {
            good_id = extras.getString("good_id");
            loadData();
        }
    }


    private void intView() {
        recyclerView = findViewById(R.id.rv_goods);

        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManage);
        // With nested scrolling off, the list does not take part in nested scroll handling with
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void loadData() {
        goodsAction.getPackageGoodsList(BaseApplication.user_id, good_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // 取消对话框显示
                onDialogEnd();
                DiscountSuitBean discountSuitBean = (DiscountSuitBean) data;
                // A null or empty package list leaves the RecyclerView untouched: no adapter is
                // set and no message is shown.
                if (discountSuitBean.getData().getPackage_goods() != null && discountSuitBean.getData().getPackage_goods().size() > 0) {
                    packageGoodsBeanList = new ArrayList<>();
                    packageGoodsBeanList.addAll(discountSuitBean.getData().getPackage_goods());

                    // Each successful load builds a new adapter over the new list instead of
                    // updating an existing one.
                    discoutSuitItemAdapter = new DiscoutSuitItemAdapter(activity, R.layout.item_discount_suit, packageGoodsBeanList);

                    recyclerView.setAdapter(discoutSuitItemAdapter);
                }
            }

            @Override
            public void onError(String msgError) {
                onDialogEnd();
                // The error text from the action layer is shown as it is, after the dialog is
                // closed just as on success.
                Toast.makeText(DiscountSuitActivity.this, msgError, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
