/*
 * Pull-to-refresh list of points records, one instance per tab in MyPointsActivity, filtered by
 * its "LogType" argument. init builds the adapter and the refresh listener and starts the first
 * load. loadData requests one page of 10 records and either replaces or extends the list,
 * depending on whether a load-more is running. Each successful response also passes the reported
 * points total to the host activity through ISetBalance, so that activity must implement the
 * interface.
 */
package com.bradano.shanweitang.activity.points;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MyScores;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PointsAdapter;
import com.bradano.shanweitang.myinterface.ISetBalance;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Me_PointsFragment extends BaseFragment {

    @BindView(R.id.quans_RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.pll_balance)
    PullToRefreshLayout pll_balance;

    private PointsAdapter balanceAdapter;
    private List<MyScores.DataBean.ListBean> list;
    private MyPointsActivity myPointsActivity;
    private ISetBalance setBalance;

    private Unbinder unbinder;
    /**
     * Tells the response handler whether to append (true) or replace (false) the list.
     */
    private boolean isLoadMore = false;
    /**
     * Set once the progress dialog has been shown for log type "0", so later loads of that tab do
     * not open it again.
     */
    private boolean isRefresh = false;
    /**
     * One-based page being requested; page_count holds the total reported by the last successful
     * response.
     */
    private int page = 1;
    private int page_count;

    private PersonalInformationActionImpl personalInformationAction;

    private String log_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pull_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This cast throws ClassCastException if another activity hosts the fragment.
        myPointsActivity = (MyPointsActivity) getActivity();
        init();
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        // The same host reports the balance, so it must implement ISetBalance.
        setBalance = (ISetBalance) getActivity();

        pll_balance.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMore = false;
                // A refresh always restarts at the first page and replaces the list.
                page =1;
                loadData();
            }

            @Override
            public void loadMore() {
                // The page is advanced first and rolled back if it passes page_count. With page 3
                // and page_count 3, page becomes 4, the toast shows, page returns to 3, and no
                // request is sent.
                page++;
                isLoadMore = true;
                if (page > page_count) {
                    ToastUtil.showToast(getActivity(), "沒有更多数据了！");
                    page--;
                    pll_balance.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        balanceAdapter = new PointsAdapter(getActivity(), R.layout.item_balance, list);
        RecyclerView.setAdapter(balanceAdapter);
        RecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.setNestedScrollingEnabled(true);


        // The arguments must exist and hold "LogType"; otherwise the equals checks in loadData
        // throw NullPointerException.
        log_type = getArguments().getString("LogType");
        loadData();
    }

    @Override
    public void loadData() {
        if (log_type.equals("0") && !isRefresh) {
            onDialogStart();
            isRefresh = true;
        }
        // Page number and page size are sent as strings, together with the activity's simple class
        // name and "pay_points".
        personalInformationAction.myScores(BaseApplication.user_id, page + "", "10", log_type, getActivity().getClass().getSimpleName()
                , "pay_points", new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (log_type.equals("2")) {
                            onDialogEnd();
                        }
                        // Both the refresh indicator and the load-more indicator are stopped,
                        // whichever of them started the request.
                        pll_balance.finishRefresh();
                        pll_balance.finishLoadMore();
                        MyScores integral = (MyScores) data;
                        // Every successful page, load-more pages included, resets the balance
                        // shown by the host.
                        setBalance.setBalance(integral.getData().getIntegral());
                        // Refreshed on each response, so the load-more limit follows the latest
                        // pager from the server.
                        page_count = integral.getData().getPager().getPage_count();
                        List<MyScores.DataBean.ListBean> list = integral.getData().getList();
                        if (isLoadMore) {
                            balanceAdapter.addDatas(list);
                        } else {
                            balanceAdapter.updatalist(list);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed load-more undoes the page increment, so the next attempt
                        // requests the same page.
                        if (isLoadMore) page--;
                        pll_balance.finishRefresh();
                        pll_balance.finishLoadMore();
                        if (log_type.equals("2")) {
                            onDialogEnd();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view is torn down; a second unbind would throw.
        unbinder.unbind();
    }
}
