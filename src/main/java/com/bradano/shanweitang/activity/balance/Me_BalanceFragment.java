/*
 * Shows balance records in a pull-to-refresh RecyclerView, filtered by the "LogType" argument and
 * fetched ten per page through myScores. A refresh or an event-bus reload fetches page 1 and
 * replaces the adapter contents, while load-more fetches the next page and appends it. Every
 * successful reply also sends the remaining balance to the host through ISetBalance and updates
 * page_count. The host activity must be a MyBalanceActivity that also implements ISetBalance,
 * because both casts are unchecked.
 */
package com.bradano.shanweitang.activity.balance;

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
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.BalanceAdapter;
import com.bradano.shanweitang.myinterface.ISetBalance;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Me_BalanceFragment extends BaseFragment {

    @BindView(R.id.quans_RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.pll_balance)
    PullToRefreshLayout pll_balance;


    /**
     * Static, so every instance shares it; it is only shown and dismissed when log_type is "0".
     */
    public static LoadingDialog loadingDialog;
    private BalanceAdapter balanceAdapter;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * isLoadMore decides between append and replace in onSuccess, and whether a failed call rolls
     * page back; isRefresh suppresses the loading dialog for the next loadData, which then clears
     * it.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    private List<MyScores.DataBean.ListBean> list;
    /**
     * page is the 1-based page to request; page_count comes from the last successful reply and is
     * 0 until one arrives.
     */
    private int page = 1, page_count;
    private Unbinder unbinder;
    private String log_type;
    private ISetBalance setBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fm_pull_recycler, container, false);
        unbinder = ButterKnife.bind(this, contextView);
        return contextView;
    }

    private MyBalanceActivity myBalanceActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myBalanceActivity = (MyBalanceActivity) getActivity();
        init();
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        setBalance = (ISetBalance) getActivity();
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        pll_balance.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                myBalanceActivity.appBarOpen();
                isLoadMore = false;
                isRefresh = true;
                page = 1;
                loadData();

            }

            @Override
            public void loadMore() {
                page++;
                isLoadMore = true;
                // Set here as well, so load-more never shows the loading dialog.
                isRefresh = true;
                // Example: with page_count 3 and page 3, page becomes 4, which exceeds 3, so the
                // toast shows, page goes back to 3 and no request is made.
                if (page > page_count) {
                    ToastUtil.showToast(getActivity(), "沒有更多数据了！");
                    page--;
                    pll_balance.finishLoadMore();
                    return;
                } else {
                    loadData();
                }
            }
        });
        balanceAdapter = new BalanceAdapter(getActivity(), R.layout.item_balance, list);
        RecyclerView.setAdapter(balanceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.setNestedScrollingEnabled(true);

        // The arguments must carry a "LogType" string, because every loadData call compares it.
        log_type = getArguments().getString("LogType");
        loadData();

    }



    @Override
    public void loadData() {
        if (log_type.equals("0")&&!isRefresh){
            loadingDialog = DialogUtil.loadingDialog(getActivity());
            loadingDialog.show();
        }
        // Reset on every call, so only the call right after a pull-to-refresh or load-more skips
        // the dialog.
        isRefresh=false;

        personalInformationAction.myScores(BaseApplication.user_id, page + "", "10", log_type, getActivity().getClass().getSimpleName(), "user_money", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if (log_type.equals("0")&&loadingDialog!=null)
                    loadingDialog.dismiss();

                    pll_balance.finishRefresh();
                    pll_balance.finishLoadMore();

                MyScores myScores = (MyScores) o;
                // The surplus is sent to the host on every page, not only the first.
                setBalance.setBalance(myScores.getData().getSurplus());
                page_count = myScores.getData().getPager().getPage_count();
                List<MyScores.DataBean.ListBean> list = myScores.getData().getList();

                // Load-more appends; the first load, a refresh or an event reload replaces the
                // whole list.
                if (isLoadMore) {
                    balanceAdapter.addDatas(list);
                } else {
                    balanceAdapter.updatalist(list);
                }

            }

            @Override
            public void onError(String s) {
                if (log_type.equals("0")&&loadingDialog!=null)
                    loadingDialog.dismiss();
                // Undoes the increment from loadMore, so the next attempt requests the same page
                // again.
                if (isLoadMore) {
                    page--;
                }

                    pll_balance.finishRefresh();
                    pll_balance.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dismissed here so that a dialog still showing for an unfinished request does not outlive
        // the view.
        if ("0".equals(log_type) && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            // The recharge and cash-out screens both trigger the same full reload from page 1.
            switch (event.getScode()) {
                case "Balance_RechargeActivity":
                    page = 1;
                    isLoadMore = false;
                    loadData();
                    break;
                case "Balance_GetCashActivity":
                    page = 1;
                    isLoadMore = false;
                    loadData();
                    break;
            }
        }
    }

    /**
     * Returning true asks the base class to register this fragment, which onEventReceived needs in
     * order to receive events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
