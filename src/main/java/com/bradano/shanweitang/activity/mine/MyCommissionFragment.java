/*
 * Shows one tab of commission records in a list that grows page by page. The fragment holds the
 * rows, the current page, the page count from the server and the status filter, but sends no
 * requests itself. Refresh and load-more call the hosting MyCommissionActivity's loadOrderList,
 * which reads page and status from here and passes the response to loadListData. The views are
 * looked up in onCreateView, and onActivityCreated then stores the host and sets up the list, so
 * the list is ready only after that point.
 */
package com.bradano.shanweitang.activity.mine;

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

import com.bradano.RetrofitHttpApi.bean.AffiliateAccountBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyCommissionFragmentAdapter;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommissionFragment extends BaseFragment implements BaseRefreshListener {
    /**
     * Package-private so the activity can stop its spinners after a failed request; null until
     * onCreateView.
     */
    PullToRefreshLayout pullToRefreshLayout;
    private Unbinder unbinder;
    RecyclerView pullRecyclerView;
    private MyCommissionFragmentAdapter myOrderAdapter;
    private List<AffiliateAccountBean.DataBean.ListBean> ordersLists = new ArrayList<>();
    /**
     * 1-based page last requested; loadMore advances it before the request and the activity steps
     * it back on failure.
     */
    private int page = 1;
    /**
     * Taken from each replacing response and used by loadMore as the upper bound.
     */
    private int page_count = 1; //总页数
    /**
     * Status filter 0, 1 or 2, set by the activity when it creates the fragment and sent with
     * every request.
     */
    private int Status = 0;
    MyCommissionActivity myOrderActivity;
    private boolean isFirst = true;   //是否第一个加载数据


    // 视图创建流程回调 第一步create
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_my_commission, container,false);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        pullRecyclerView = (RecyclerView) view.findViewById(R.id.pull_RecyclerView);
        // ButterKnife is bound only to get the unbinder released in onDestroyView; the two views
        // are found by id above.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment can only be hosted by MyCommissionActivity.
        myOrderActivity = (MyCommissionActivity) getActivity();
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
                        pullToRefreshLayout.finishLoadMore();

                    }
                }, 1000);
            }
        });
        // Registers this fragment's refresh and loadMore, which send their requests through the
        // activity.
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void loadData() {
        myOrderAdapter = new MyCommissionFragmentAdapter(getActivity(), R.layout.item_my_commissi_fragment, ordersLists);
        // Vertical scrolling is turned off for the list itself.
        LinearLayoutManager orderLinearLayout = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        pullRecyclerView.setLayoutManager(orderLinearLayout);
        pullRecyclerView.setAdapter(myOrderAdapter);
        // A 2 dp divider size converted to pixels, drawn with the gray background color.
        int dvi = MyUtil.dip2px(getActivity(), 2);
        pullRecyclerView.addItemDecoration(new NormalLLRVDecoration(dvi, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.Bg_gray))));
    }

    public void loadListData(boolean isLoadmore,AffiliateAccountBean orderListJson) {
        // Load-more appends: 10 rows plus a second page of 10 gives 20, and page_count is kept.
        if (isLoadmore) {
            ordersLists.addAll(orderListJson.getData().getList());
            myOrderAdapter.updatalist(ordersLists);

            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.finishLoadMore();
            }
        } else {
            // Any other response starts over: page_count is replaced and the old rows are dropped.
            isFirst = false;
            page_count = orderListJson.getData().getPager().getPage_count();
            ordersLists.clear();
            ordersLists.addAll(orderListJson.getData().getList());
            // the first page can come before the list exists: it then shows the rows kept here
            if (myOrderAdapter != null) myOrderAdapter.updatalist(ordersLists);

            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.finishRefresh();
            }
        }

    }

    @Override
    public void refresh() {
        // Back to page 1 with a replacing request, so the list again shows only the first page.
        page = 1;
        myOrderActivity.loadOrderList(false,this);
    }

    @Override
    public void loadMore() {
        page++;
        // With page_count 3 and page 3 loaded, page becomes 4, exceeds 3 and is set back to 3; the
        // spinner stops and a no-more-content toast is shown instead of a request.
        if (page > page_count) {
            page--;
            pullToRefreshLayout.finishLoadMore();
            showToast(getActivity(), getString(R.string.no_more_content));
        } else {

            myOrderActivity.loadOrderList(true,this);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            final String scode = event.getScode();
            switch (scode) {
                case "":

                    break;

            }
        }
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Read by the activity to build each request.
     */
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
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
