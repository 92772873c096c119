/*
 * Shows one paged list of affiliate orders for the status the activity assigns, and fetches
 * through DistributionOrderActivity.loadOrderList rather than on its own. Pull-to-refresh resets
 * to page 1 and replaces the rows; load-more advances the page and appends, stopping at the page
 * count the first response reported. The activity reads page and status for each request and calls
 * loadListData with the result, possibly before this view is built, so the rows live in a field
 * and the view references are null-checked.
 */
package com.bradano.shanweitang.activity.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.RetrofitHttpApi.bean.AffiliateOrderBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.DistributionOrderFramgentAdapter;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistributionOrderFragment extends BaseFragment implements BaseRefreshListener {
    PullToRefreshLayout pullToRefreshLayout;
    RecyclerView pullRecyclerView;


    private List<AffiliateOrderBean.DataBean.ListBean> ordersLists = new ArrayList<>();
    private DistributionOrderFramgentAdapter myOrderAdapter;
    private Unbinder unbinder;
    /**
     * page and page_count both start at 1, so load-more is refused until a first-page response
     * reports a larger count.
     */
    private int page = 1;
    private int page_count = 1;
    private int Status = 0;
    DistributionOrderActivity myOrderActivity;
    /**
     * Stays true until a non-load-more result arrives; the activity uses it to fetch a tab only on
     * its first selection.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_subordinate_orders, container, false);
        pullToRefreshLayout = rootView.findViewById(R.id.pullToRefreshLayout);
        pullRecyclerView = rootView.findViewById(R.id.pull_RecyclerView);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a DistributionOrderActivity; any other activity makes this cast throw
        // ClassCastException.
        myOrderActivity = (DistributionOrderActivity) getActivity();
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
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void loadData() {
        myOrderAdapter = new DistributionOrderFramgentAdapter(getActivity(), R.layout.item_distribution_orders_fragment, ordersLists);
        // canScrollVertically returns false, so the list never scrolls vertically on its own.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        pullRecyclerView.setLayoutManager(layoutManager);
        pullRecyclerView.setAdapter(myOrderAdapter);
        // The 15 dp spacing is converted to pixels for the current screen before the decoration is
        // built.
        pullRecyclerView.addItemDecoration(new NormalLLRVDecoration(MyUtil.dip2px(getActivity(), 15),
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.Bg_gray))));
    }


    public void loadListData(boolean isLoadMore, AffiliateOrderBean.DataBean data) {
        if (isLoadMore) {
            // Appends to the rows already shown; page_count is only updated by first-page results.
            ordersLists.addAll(data.getList());
            myOrderAdapter.updatalist(ordersLists);
            if (pullToRefreshLayout != null)
                pullToRefreshLayout.finishLoadMore();
        } else {
            isFirst = false;
            // An empty page count keeps the previous value; a non-numeric one makes
            // Integer.valueOf throw, which the activity's callback catches and prints.
            if (!TextUtils.isEmpty(data.getPager().getPage_count()))
                page_count = Integer.valueOf(data.getPager().getPage_count());

            ordersLists.clear();
            ordersLists.addAll(data.getList());
            // the first page can come before the list exists: it then shows the rows kept here
            if (myOrderAdapter != null) myOrderAdapter.updatalist(ordersLists);
            if (pullToRefreshLayout != null)
                pullToRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void refresh() {
        // Resets the page before the request, since the activity reads it to build the call.
        page = 1;
        myOrderActivity.loadOrderList(false,this);
    }

    @Override
    public void loadMore() {
        // Advance first, then check: with page_count 3 and page 3, page becomes 4, exceeds 3, is
        // set back to 3, and a toast says there is no more. Otherwise the advanced page is
        // requested, and the activity rolls it back if the call fails.
        page++;
        if (page > page_count) {
            page--;
            pullToRefreshLayout.finishLoadMore();
            showToast(getActivity(),getString(R.string.no_more_content));
            return;
        }
        myOrderActivity.loadOrderList(true,this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null)
            return;
        switch (event.getScode()) {
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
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

    /**
     * Status is 0, 1 or 2, as set by the activity, and is sent as the request's status parameter.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
