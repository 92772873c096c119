/*
 * Shows a paged list of the user's orders filtered by a status string, with pull-to-refresh and
 * load-more. init sets up the RecyclerView and adapter over dataLists, reads the title and status
 * from the bundle and fetches page 1. refresh resets page to 1 before calling loadOrderList, and
 * loadMore advances page before calling it. The request callback passes the first page to
 * initList, which replaces the list and records page_count, and later pages to updataList, which
 * appends them. page and page_count are shared between loadMore and the callbacks, and every path
 * ends the refresh or load-more spinner.
 */
package com.bradano.shanweitang.activity.order;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyOrderAdapter;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderStatesActivity extends BaseActivity implements BaseRefreshListener {
    private MyOrderAdapter myOrderAdapter;
    private OrderActionImpl orderAction;
    @BindView(R.id.pull_RecyclerView)
    RecyclerView pullRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Next page to request, starting at 1; loadMore increments it and a failed load-more undoes
     * the increment.
     */
    private int page = 1;
    /**
     * Total pages reported by the server, updated only by initList; loadMore stops once page would
     * exceed it.
     */
    private int page_count = 1;
    /**
     * Status filter taken from the bundle and sent with every order request.
     */
    private String Status = "";
    private List<OrdersBean> dataLists = new ArrayList<>();
    @Override
    public String setTopTitle() {
        return "";
    }

    @Override
    public void init() {
        myOrderAdapter = new MyOrderAdapter(this, R.layout.item_orders_list, dataLists);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullRecyclerView.setAdapter(myOrderAdapter);
        pullRecyclerView.addItemDecoration(new NormalLLRVDecoration(MyUtil.dip2px(this, 15.0F),
                new ColorDrawable(ContextCompat.getColor(activity, R.color.Bg_gray))));
        if (bundle != null) {
            String title = bundle.getString("title");
            Status = bundle.getString("Status");
            setTop_Title(title);
            // orderAction is created only on this branch, so loadOrderList needs a bundle to have
            // been present at init.
            orderAction = new OrderActionImpl(this);
            loadOrderList(false);
        }
        pullToRefreshLayout.setRefreshListener(this);
    }

    public void loadOrderList(final boolean isloadMore) {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // Requests page number page with a page size of 10 for the current user and status.
        orderAction.getUserOrder(BaseApplication.user_id, page + "", "10", Status, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                OrderListBean evaluationBean = (OrderListBean) data;
                if (isloadMore) {
                    updataList(evaluationBean);
                } else {
                    initList(evaluationBean);
                }
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                setNoContentVisible(false);
            }

            @Override
            public void onError(String message) {
                if (isloadMore) {
                    // Rolls back the increment loadMore made before the request, so the next
                    // attempt asks for the same page again.
                    page--;
                }
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                if (isloadMore) {
                    pullToRefreshLayout.finishLoadMore();
                } else {
                    pullToRefreshLayout.finishRefresh();
                }
                setNoContentVisible(true, message);
            }
        });
    }

    private void updataList(OrderListBean evaluationBean) {
        List<OrdersBean> order_list = evaluationBean.getOrder_list();
        if (order_list != null && order_list.size() > 0) {
            dataLists.addAll(order_list);
            myOrderAdapter.updatalist(dataLists);
        } else {
            showToast(this, getString(R.string.no_more_content));
        }
        pullToRefreshLayout.finishLoadMore();
    }

    private void initList(OrderListBean evaluationBean) {
        // Takes the server's list as the backing list, so a later updataList appends to this same
        // instance.
        dataLists = evaluationBean.getOrder_list();
        page_count = evaluationBean.getPager().getPage_count();
        if (dataLists != null && dataLists.size() > 0) {
            myOrderAdapter.updatalist(dataLists);
            pullToRefreshLayout.finishRefresh();
            // 0: content view
            pullToRefreshLayout.showView(0);
        } else {
            pullToRefreshLayout.finishRefresh();
            // 2: empty view
            pullToRefreshLayout.showView(2);
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.act_my_orders;
    }

    @Override
    public void refresh() {
        page = 1;
        loadOrderList(false);
    }

    @Override
    public void loadMore() {
        page++;
        // With page_count 3 and page 3, page becomes 4, exceeds 3, is restored to 3 and only a
        // toast is shown; from page 2 it becomes 3 and the request goes out.
        if (page > page_count) {
            page--;
            showToast(this, getString(R.string.no_more_content));
            pullToRefreshLayout.finishLoadMore();
            return;
        }
        loadOrderList(true);
    }
}
