/*
 * Shows one status-filtered order list in a RecyclerView inside a pull-to-refresh layout. It keeps
 * paging state, page and page_count, that the host MyOrderActivity reads and writes.
 * Pull-to-refresh and load-more call back into the activity's loadOrderList, whose result returns
 * through loadListData, which replaces or appends to ordersLists. isFirst stays true until a
 * refresh result arrives, and the activity uses it to fetch a tab only when the tab is first
 * selected. An event with the code MyOrderFragment triggers a refresh.
 */
package com.bradano.shanweitang.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyOrderFramgentAdapter;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements BaseRefreshListener {
    /**
     * Package-private so the activity can end the refresh or load-more animation when a request
     * fails.
     */
    PullToRefreshLayout pullToRefreshLayout;
    RecyclerView pullRecyclerView;
    private List<OrdersBean> ordersLists = new ArrayList<>();
    private MyOrderFramgentAdapter myOrderAdapter;
    private int page = 1;
    /**
     * Total pages reported by the last refresh result. loadMore refuses to go past it.
     */
    private int page_count = 1;
    /**
     * Status code sent with every request for this list. The activity sets it before the fragment
     * is shown.
     */
    private int status = 0;
    MyOrderActivity myOrderActivity;
    private Unbinder unbinder;
    /**
     * Cleared only by a refresh result in loadListData, never by load-more.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_my_orders, container, false);
        pullToRefreshLayout = v.findViewById(R.id.pullToRefreshLayout);
        pullRecyclerView = v.findViewById(R.id.pull_RecyclerView);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MyOrderActivity, since refresh and loadMore call back
        // into it.
        myOrderActivity = (MyOrderActivity) getActivity();
        init();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) {
            return;
        }
        String sCode = event.getScode();
        switch (sCode) {
            case "MyOrderFragment":
                refresh();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void init() {
        loadData();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getActivity(), "加载");
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void loadData() {
        myOrderAdapter = new MyOrderFramgentAdapter(getActivity(), R.layout.item_my_orders_fragment, ordersLists);
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView does
        // not scroll its items itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        pullRecyclerView.setLayoutManager(layoutManager);
        pullRecyclerView.setAdapter(myOrderAdapter);
        // Adds a gap of 15 dp, converted to pixels, drawn in the gray background colour between
        // items.
        pullRecyclerView.addItemDecoration(new NormalLLRVDecoration(MyUtil.dip2px(getActivity(), 15), new ColorDrawable(ContextCompat.getColor(getContext(), R.color.Bg_gray))));
    }

    public void loadListData(boolean isLoadMore, OrderListBean bean) {
        // Load-more appends the new page to the current list and leaves page_count unchanged.
        if (isLoadMore) {
            List<OrdersBean> list = bean.getOrder_list();
            ordersLists.addAll(list);
            myOrderAdapter.updatalist(ordersLists);
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.finishLoadMore();
            }
        } else {
            // A refresh result clears isFirst, takes page_count from the pager, and replaces the
            // whole list with the first page.
            isFirst = false;
            setPage_count(bean.getPager().getPage_count());
            List<OrdersBean> list = bean.getOrder_list();
            ordersLists.clear();
            ordersLists.addAll(list);
            myOrderAdapter.updatalist(ordersLists);
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void refresh() {
        page = 1;
        // Passes false, so loadOrderList also sets page 1 and the result replaces the list.
        myOrderActivity.loadOrderList(false, MyOrderFragment.this);
    }

    @Override
    public void loadMore() {
        // Worked example: with page_count 3 and page 3, page becomes 4. That exceeds 3, so page
        // goes back to 3, a no-more-content toast shows, and no request is sent.
        page++;
        if (page > page_count) {
            page--;
            pullToRefreshLayout.finishLoadMore();
            showToast(getActivity(), getString(R.string.no_more_content));
            return;
        }
        // Passes true, so the result is appended, and on failure the activity steps page back by
        // one.
        myOrderActivity.loadOrderList(true, MyOrderFragment.this);
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
