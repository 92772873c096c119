/*
 * Shows the user's after-sale records as a paged list, filtered by status tabs, with
 * pull-to-refresh and load-more. init() builds the views before the first load, because the
 * request callback uses pull_layout. loadData() sends the shared status, page and page_size and
 * hands the returned list to initParams(), which either replaces or appends to dataLists depending
 * on isLoadmore. Tab changes, refresh() and a matching EventBus event all reset to page 1 and
 * reload. loadMore() only advances the page while it is below the server-reported page_count.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.ShowAfterSaleRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后
 */

public class AfterSaleActivity extends BaseActivity implements ShowAfterSaleRVAdapter.OnActionCallback, BaseRefreshListener {
    /**
     * Rows requested per page; sent as a string with each request.
     */
    private int page_size = 10;
    /**
     * 1-based page to request next. Load-more raises it before the call, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * Total pages last reported by the server; loadMore() stops when page reaches this value.
     */
    private int page_count = 1;
    /**
     * 1 while the pending request is a load-more, so results are appended and a failure rolls back
     * page. 0 for a first load or refresh, which replaces the list.
     */
    private int isLoadmore = 0;
    /**
     * Backing list shared with the adapter; initParams() mutates it and then passes it back
     * through updatalist.
     */
    private List<AfterSaleServiceBean.DataBean.ListBean> dataLists = new ArrayList<>();
    private ShowAfterSaleRVAdapter showAfterSaleRVAdapter;
    //数据
    private OrderActionImpl orderAction;
    /**
     * Status filter sent to the server, set from the selected tab. It starts at "0", the same
     * value the first tab sets.
     */
    private String status = "0";
    /**
     * Becomes "1" only at the end of initView(), so the tab listener ignores any callback fired
     * while the tabs are still being set up.
     */
    private String initTag = "0";

    @Override
    public String setTopTitle() {
        return getString(R.string.after_sales_record);
    }

    @Override
    public void init() {
        // The action must exist before loadData() runs, and initView() must precede loadData()
        // because the callbacks touch pull_layout.
        orderAction = new OrderActionImpl(this);
        loadAagin();
        initView();
        loadData();
    }

    @Override
    public void loadData() {
        // A new loading dialog is created for each request and dismissed by whichever callback
        // fires.
        final Dialog dialog = DialogUtil.loadingDialog(AfterSaleActivity.this);
        dialog.show();
        // The empty string is passed as the second argument unchanged. status, page and page_size
        // are read when the call is made, so callers set them first.
        this.orderAction.getUserBackOrder(BaseApplication.user_id, "", this.status, String.valueOf(this.page), String.valueOf(this.page_size), new ActionCallbackListener() {
            public void onSuccess(Object data) {
                // Both finish calls run whichever gesture started the load, so neither indicator
                // stays spinning.
                pull_layout.finishLoadMore();
                pull_layout.finishRefresh();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AfterSaleServiceBean afterSaleServiceBean = (AfterSaleServiceBean) data;
                if (afterSaleServiceBean != null && afterSaleServiceBean.getData() != null) {
                    initParams(afterSaleServiceBean.getData().getList());
                }
                // page_count is parsed from the pager string. For example, "3" allows load-more up
                // to page 3.
                if (afterSaleServiceBean != null && afterSaleServiceBean.getData() != null && afterSaleServiceBean.getData().getPager() != null) {
                    AfterSaleActivity.this.page_count = Integer.valueOf(afterSaleServiceBean.getData().getPager().getPage_count());
                }
            }

            public void onError(String msg) {
                // Undoes loadMore's increment. For example, page 2 becomes 3 for the request and
                // returns to 2 on failure, so the next load-more retries page 3.
                if (isLoadmore == 1) {
                    page -= 1;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                showToast(AfterSaleActivity.this, msg);
                pull_layout.finishLoadMore();
                pull_layout.finishRefresh();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private RecyclerView rv;
    protected TabLayout tl;
    protected PullToRefreshLayout pull_layout;
    private NestedScrollView svscrollouter;

    private void initView() {
        svscrollouter = findViewById(R.id.sv);
        tl = findViewById(R.id.tl);
        rv = findViewById(R.id.rv);
        pull_layout = findViewById(R.id.pull_layout);
        //解决嵌套问题
        rv.setNestedScrollingEnabled(false);
        pull_layout.setRefreshListener(this);

        // Tab positions are mapped to status codes in onTabSelected below. The last two tabs map
        // out of order: position 2 sends "3" and position 3 sends "2".
        tl.addTab(tl.newTab().setText("全部"));
        tl.addTab(tl.newTab().setText("待审核"));
        tl.addTab(tl.newTab().setText("审核通过"));
        tl.addTab(tl.newTab().setText("退款成功"));

        rv.setLayoutManager(
                new LinearLayoutManager(this)
        );

        rv.addItemDecoration(new NormalLLRVDecoration(getResources().
                getDimensionPixelSize(R.dimen.spacing_normal),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f1)))
        );

        showAfterSaleRVAdapter = new ShowAfterSaleRVAdapter(this, R.layout.item_after_sale_2, dataLists);
        rv.setAdapter(showAfterSaleRVAdapter);
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab switch starts over: page 1, replace mode and an emptied adapter, then a
                // fresh request with the new status.
                if (initTag.equals("1")) {
                    isLoadmore = 0;
                    page = 1;
                    showAfterSaleRVAdapter.clearDatas();
                    switch (tab.getPosition()) {
                        case 0:
                            status = "0";
                            break;
                        case 1:
                            status = "1";
                            break;
                        case 2:
                            status = "3";
                            break;
                        case 3:
                            status = "2";
                            break;
                    }
                    loadData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initTag = "1";
    }

    /**
     * A null list switches the layout to view 2 and leaves dataLists untouched. A non-null list,
     * even an empty one, shows view 0.
     */
    private void initParams(List<AfterSaleServiceBean.DataBean.ListBean> list) {
        if (list != null) {
            if (this.isLoadmore == 0) {
                this.dataLists.clear();
                this.dataLists.addAll(list);
                this.showAfterSaleRVAdapter.updatalist(this.dataLists);
            } else {
                this.dataLists.addAll(list);
                this.showAfterSaleRVAdapter.updatalist(this.dataLists);
            }
            pull_layout.showView(0);
        } else {
            pull_layout.showView(2);
        }
    }


    @Override
    public void onCheckDetailClick(int position) {
        Bundle bundle = new Bundle();
        // The after-sale back_id travels under the key "order_id", which is the key
        // AfterSaleDetailActivity reads.
        bundle.putString("order_id", dataLists.get(position).getBack_id());
        openActivity(AfterSaleDetailActivity.class, bundle);
    }

    @Override
    public void refresh() {
        this.isLoadmore = 0;
        this.page = 1;
        this.showAfterSaleRVAdapter.clearDatas();
        loadData();
    }

    @Override
    public void loadMore() {
        this.isLoadmore = 1;
        // Example: with page_count 3 and page 3, the call only ends the load-more gesture. With
        // page 2, it requests page 3. isLoadmore is set to 1 in both cases.
        if (this.page_count <= this.page) {
            pull_layout.finishLoadMore();
        } else {
            this.page += 1;
            loadData();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so refresh() can touch the adapter and views directly. Only the
     * scode "AfterSaleActivity" has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            String mscode = event.getScode();
            switch (mscode) {
                case "AfterSaleActivity":
                    refresh();
                    break;
            }
        }
    }
}
