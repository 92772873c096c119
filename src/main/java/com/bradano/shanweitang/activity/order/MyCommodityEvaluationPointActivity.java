/*
 * Shows the current user's product comments as a paged list with pull-to-refresh. init binds the
 * RecyclerView, installs the adapter and the refresh listener, and then loads page 1. loadData
 * requests page `page` with a page size of 10. A refresh resets the page to 1 and replaces
 * listBeans. A load-more advances the page and appends to listBeans, and moves the page back when
 * the request fails or when it would go past page_count. page, isLoadMore, page_count and
 * listBeans are shared between the listener and the callbacks.
 */
package com.bradano.shanweitang.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.getMyCommentListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyCommodityEvaluationPointRVAdapter;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class: MyCommodityEvaluationPointActivity
 * Package: com.bradano.shanweitang.activity.order
 * Description:   我的商品评价界面
 */
public class MyCommodityEvaluationPointActivity extends BaseActivity {
    protected RecyclerView rv;


    @BindView(R.id.pll_balance)
    PullToRefreshLayout pllBalance;
    /**
     * Decides in onResponse whether new items are appended or replace the list.
     */
    private boolean isLoadMore = false;


    private int page = 1;
    private int articleCount;
    /**
     * Stays 0 until a response supplies the pager's page_count. While it is 0, every load-more is
     * refused.
     */
    private int page_count;
    private int index = 1;

    private MyCommodityEvaluationPointRVAdapter rvGoodsAdapter;

    //我的 评价 列表
    List<getMyCommentListBean.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public String setTopTitle() {
        return getString(R.string.text_my_evaluation);
    }

    @Override
    public void init() {
        loadAagin();
        initView();
        initParams();
        loadData();
    }

    @Override
    public void loadData() {
        final RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // A refresh and a load-more can overlap, and both read the shared page and isLoadMore.
        retrofitHttpService.getMyComment(BaseApplication.user_id, String.valueOf(page), "10").enqueue(new retrofit2.Callback<getMyCommentListBean>() {
            @Override
            public void onResponse(Call<getMyCommentListBean> call, Response<getMyCommentListBean> response) {
                try {
                    // Stops both the refresh and load-more indicators whichever action started the
                    // request, but only when the layout reference is set.
                    if (pllBalance != null) {
                        pllBalance.finishLoadMore();
                        pllBalance.finishRefresh();
                    }
                    // Checks the HTTP status, not a code field in the body. A 200 with a null body
                    // throws and is caught below.
                    if (response.code() == 200 && response.body().getData() != null) {
                        getMyCommentListBean.DataBean data = response.body().getData();
                        if (data.getList() != null) {
                            if ((isLoadMore)) {
                                listBeans.addAll(response.body().getData().getList());
                                rvGoodsAdapter.setDatas(listBeans);
                            } else {
                                // A non-empty list is cleared in place. An empty list is replaced
                                // by a new one, which setDatas then passes to the adapter.
                                if (listBeans != null && listBeans.size() > 0) {
                                    listBeans.clear();
                                } else {
                                    listBeans = new ArrayList<>();
                                }
                                listBeans.addAll(response.body().getData().getList());
                                rvGoodsAdapter.setDatas(listBeans);
                            }
                            // page_count changes only when the pager gives a non-empty value. A
                            // non-numeric value throws inside the try and leaves the previous
                            // count.
                            if (!TextUtils.isEmpty(data.getPager().getPage_count())) {
                                page_count = Integer.valueOf(data.getPager().getPage_count());
                            }
                        }
                    } else {
                        // Rolling back the page makes the next load-more ask for the same page
                        // again.
                        if (isLoadMore) {
                            page--;
                        }
                        ToastUtil.showToast(activity, response.body() != null ? response.body().getMessage() : response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<getMyCommentListBean> call, Throwable t) {
                // Same rollback as a rejected response: for example, a failed load of page 3 sets
                // page back to 2.
                if (isLoadMore) {
                    page--;
                }
                if (pllBalance != null) {
                    pllBalance.finishLoadMore();
                    pllBalance.finishRefresh();
                }
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_commodity_evaluationpoint;
    }


    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);

    }

    private void initParams() {
        // The layout manager reports no vertical scrolling, so the RecyclerView never scrolls
        // vertically by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv.setLayoutManager(linearLayoutManager);

        // Puts a grey spacing_normal_plus divider between items.
        rv.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        rvGoodsAdapter = new MyCommodityEvaluationPointRVAdapter(activity, R.layout.item_my_commodityevaluation, listBeans);
        rv.setAdapter(rvGoodsAdapter);
        //实现下拉刷新、上啦加载更多
        pllBalance.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMore = false;
                // Resetting isLoadMore makes the response replace the list with page 1.
                page=1;
                loadData();
            }

            @Override
            public void loadMore() {
                // Example: with page 3 and page_count 3, page becomes 4. Since 4 > 3, the toast is
                // shown, page returns to 3 and the indicator stops without a request.
                page++;
                isLoadMore = true;
                if (page > page_count) {
                    ToastUtil.showToast(activity, "沒有更多数据了！");
                    page--;
                    pllBalance.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });
    }
}
