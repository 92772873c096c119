/*
 * Shows a paged list of articles for one id inside a pull-to-refresh layout, asking the message
 * action for ten items per page. init reads the id and two counters from the fragment arguments,
 * wires the adapter, the refresh listener and the layout manager, then loads page 1. Refresh
 * resets to page 1, and load-more advances the page until it passes page_count from the last
 * reply. The fields page, isLoadMore and page_count link the listener to the callback in loadData,
 * which either appends to or replaces the adapter's list.
 */
package com.bradano.shanweitang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ArticleList;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.Me_BalanceFragment;
import com.bradano.shanweitang.adapter.ArticleRVAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment {

    @BindView(R.id.quans_RecyclerView)
    RecyclerView quansRecyclerView;
    @BindView(R.id.pll_balance)
    PullToRefreshLayout pllBalance;

    private ArticleRVAdapter balanceAdapter;
    /**
     * Set by the listener before each request so the callback knows whether to append results or
     * replace the whole list.
     */
    private boolean isLoadMore=false;
    /**
     * Page numbers start at 1; the page is rolled back when a load-more is refused or fails.
     */
    private int page=1;
    private MessageActionImpl messageAction;
    /**
     * Total page count from the latest reply; it is 0 until the first reply arrives, so a
     * load-more before then is always refused.
     */
    private int page_count;
    private String id;
    private List<ArticleList.DataBean.ListBean> articleLists;
    /**
     * When articleCount equals index, this fragment's replies dismiss the shared loading dialog;
     * Bundle.getInt returns 0 for a missing key, so the default of 1 on index is always
     * overwritten.
     */
    private int articleCount;
    private int index=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pull_recycler, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        // Needs arguments to be set; a null Bundle throws here.
        id = arguments.getString("id");
        articleCount = arguments.getInt("ArticleCount");
        index = arguments.getInt("Index");
        messageAction = new MessageActionImpl(getActivity(), BaseApplication.user_id);
        articleLists=new ArrayList<>();

        // Together with canScrollVertically returning false, this stops the RecyclerView from
        // scrolling on its own.
        quansRecyclerView.setNestedScrollingEnabled(false);
        balanceAdapter = new ArticleRVAdapter(getActivity(),R.layout.item_article,articleLists);

        quansRecyclerView.setAdapter(balanceAdapter);

        pllBalance.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMore=false;
                page=1;
                loadData();
            }

            @Override
            public void loadMore() {
                // Example: page_count is 3 and page 3 is showing; page becomes 4 > 3, so a toast
                // appears, page goes back to 3 and the load-more animation ends without a request.
                page++;
                isLoadMore=true;
                if (page>page_count){
                    ToastUtil.showToast(getActivity(),"沒有更多数据了！");
                    page--;
                    pllBalance.finishLoadMore();
                    return;
                }
                loadData();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        quansRecyclerView.setLayoutManager(mLayoutManager);
        loadData();
    }

    @Override
    public void loadData() {
        // The page goes out as a string, the page size is fixed at 10, and the activity's simple
        // class name is passed as the last string.
        messageAction.articleList(id,""+page, "10", getActivity().getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Only the fragment whose index matches articleCount dismisses the dialog, on each
                // reply it gets.
                if (articleCount==index){
                    Me_BalanceFragment.loadingDialog.dismiss();
                }
                // Both finish calls run, so whichever gesture started the request is ended.
                pllBalance.finishRefresh();
                pllBalance.finishLoadMore();
                ArticleList articleList = (ArticleList) data;
                page_count = articleList.getData().getPager().getPage_count();
                List<ArticleList.DataBean.ListBean> articles = articleList.getData().getList();
                // An appended page is not checked, so an empty page adds nothing.
                if (isLoadMore){
                    balanceAdapter.addDatas(articles);
                }else {
                    if (articles!=null&&articles.size()>0){
                        balanceAdapter.updatalist(articles);
                        // A non-empty first page replaces the list and switches the layout to view
                        // 0, and an empty or null page switches it to view 2.
                        pllBalance.showView(0);
                    }else {
                        pllBalance.showView(2);
                    }
                }
            }
            @Override
            public void onError(String msg) {
                if (articleCount==index){
                    Me_BalanceFragment.loadingDialog.dismiss();
                }
                if (isLoadMore){
                    // Undoes the page++ from loadMore, so the next try asks for the same page
                    // again.
                    page--;
                }
                pllBalance.finishRefresh();
                pllBalance.finishLoadMore();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
