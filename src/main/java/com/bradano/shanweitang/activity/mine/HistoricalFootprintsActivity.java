/*
 * Lists the signed-in user's browsing history in a RecyclerView with pull-to-refresh and
 * page-by-page loading. init sets up the list, adapter and refresh listener, then loads page 1.
 * refresh and loadMore both change the shared page counter and then call loadData, which requests
 * that page and hands the returned items to the adapter. page_count from the last reply limits how
 * far loadMore may go.
 */
package com.bradano.shanweitang.activity.mine;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.HistoryFootprintsBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.HistoricalFootprintsRVAdapter;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoricalFootprintsActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pull_layout;
    public static final int DELETE_DETAIL = 2;
    private HistoricalFootprintsRVAdapter historicalFootprintsRVAdapter;
    /**
     * The backing list is given to the adapter once at construction; later replies reach the
     * adapter through setDatas rather than by adding to this list.
     */
    private List<HistoryFootprintsBean.DataBean.ListBean> listBeen = new ArrayList<>();
    /**
     * A 1-based page number is sent with each request, and page_size asks for 10 items per page.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Upper bound for loadMore, taken from the pager of the last non-empty reply. It starts at 1,
     * so loadMore is refused until a reply reports more pages.
     */
    private int page_count = 1;
    private boolean isLoadMoer = false;
    private MessageActionImpl messageAction;
    private LoadingDialog loadingDialog;

    @Override
    public String setTopTitle() {
        return getString(R.string.text_my_historical_footprints);
    }

    @Override
    public void init() {
        loadAagin();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list does not pass scroll deltas to a nested-scrolling
        // parent.
        rv.setNestedScrollingEnabled(false);
        // Items are separated by a transparent 10dp gap, converted to pixels for the screen
        // density.
        rv.addItemDecoration(new NormalLLRVDecoration(MyUtil.dip2px(activity, 10),
                new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent))));

        historicalFootprintsRVAdapter = new HistoricalFootprintsRVAdapter(activity, R.layout.item_historical_footprints, listBeen);
        rv.setAdapter(historicalFootprintsRVAdapter);
        loadData();
        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMoer = false;
                // A refresh always restarts from page 1.
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                isLoadMoer = true;
                // Worked case: with page_count 3 and page 3 shown, page becomes 4 and fails the
                // check. It is rolled back to 3, the load-more spinner stops and a no-more toast
                // appears; the rollback keeps the next loadMore on the right page.
                page++;
                if (page <= page_count) {
                    loadData();
                } else {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(HistoricalFootprintsActivity.this, getString(R.string.no_more_content));
                }
            }

        });
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        // The loading dialog opened here is closed first thing in both callbacks.
        onDialogStart();
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .GetHistoryFootprints(BaseApplication.user_id, String.valueOf(page), String.valueOf(page_size))
                .enqueue(new Callback<HistoryFootprintsBean>() {
                    @Override
                    public void onResponse(Call<HistoryFootprintsBean> call, Response<HistoryFootprintsBean> response) {
                        try {
                            onDialogEnd();
                            if (isLoadMoer) {
                                pull_layout.finishLoadMore();
                            } else {
                                pull_layout.finishRefresh();
                            }
                            // Here the code is compared as an int; any other value shows the
                            // server's message as a toast.
                            if ((response.body().getCode() == 200)) {
                                HistoryFootprintsBean.DataBean dataBean = response.body().getData();
                                // An empty or null list updates neither the adapter nor
                                // page_count, so the previous items stay on screen.
                                if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                                    historicalFootprintsRVAdapter.setDatas(dataBean.getList());
                                    // page_count arrives as a string. A non-numeric value throws
                                    // and is caught below, after the adapter has already been
                                    // updated.
                                    page_count = Integer.valueOf(dataBean.getPager().getPage_count());
                                }
                            } else {
                                ToastUtil.showToast(activity, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<HistoryFootprintsBean> call, Throwable t) {
                        try {
                            onDialogEnd();
                            if (isLoadMoer) {
                                page--;
                                pull_layout.finishLoadMore();
                            } else {
                                pull_layout.finishRefresh();
                            }
                            // On a network failure the no-content view is shown.
                            setNoContentVisible(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_historical_footprints;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
