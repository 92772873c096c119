/*
 * Shows a product's comments in a pull-to-refresh list, filtered by four rating tabs. init builds
 * the adapter, tabs and listeners, then asks for the first page. Every request goes through
 * loadCommentList, which sends the page held by the list view and the selected tab index.
 * fillCommentList then writes the rating counts into the tab labels and either appends or replaces
 * the rows. The isLoadMore flag is the shared state that tells the response handler which of those
 * two to do.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.GoodsAction;
import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.GoodsCommentAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

public class BargainMall_CommentFragment extends BaseFragment {

    @BindView(R.id.tablayout_comment)
    TabLayout tablayoutComment;
    @BindView(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;

    //是否加载 更多数据
    private boolean isLoadMore = false;

    private String goods_id;
    private GoodsCommentAdapter drawerlayoutCommentAdapter;
    private GoodsAction goodsAction;
    /**
     * The tab position is used directly as this value, so the order of the tabs added in init must
     * match it.
     */
    private int currentCommentType = 0;//0:全部评论 1:好评 2:中评 3:差评

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_bar_mall_comment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取数据
        goods_id = getArguments().getString("goods_id", "");
        // goods_id is read before init because the first request inside init sends it.
        // getArguments() must be non-null here, and a missing key gives an empty id.
        init();
    }

    @Override
    public void init() {
        goodsAction = new GoodsActionImpl(getActivity());
        // The null list means the adapter has no rows until the first response.
        drawerlayoutCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, null);
        rvComments.setAdapter(drawerlayoutCommentAdapter);

        TabLayout tab = tablayoutComment;
        // Every label starts with a count of 0 after the line break; fillCommentList overwrites
        // the number after each successful response.
        tab.addTab(tab.newTab().setText("全部\n0"));
        tab.addTab(tab.newTab().setText("好评\n0"));
        tab.addTab(tab.newTab().setText("中评\n0"));
        tab.addTab(tab.newTab().setText("差评\n0"));

        // The listener is added after the four tabs, so the first tab becoming selected while tabs
        // are added starts no request. The first load comes from the call at the end of init.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 go straight into the request as the comment type, so the fourth
                // tab asks for type "3". The list goes back to the first page and the response
                // replaces the rows.
                currentCommentType = tab.getPosition();
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rvComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComments.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_line),
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.grey_f6))));

        rvComments.setPullRefreshEnabled(true);
        rvComments.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to the first page and clearing isLoadMore makes the response replace
                // the rows instead of appending to them.
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onLoadMore() {
                // A request is made only when turnNextPage returns true. isLoadMore is set before
                // the call so the response is appended.
                if (rvComments.turnNextPage()) {
                    isLoadMore = true;
                    loadCommentList();
                }
            }
        });


        // First request: the tab index is still 0 here.
        loadCommentList();
    }

    private void loadCommentList() {

        // All arguments go as strings, and two of them are always empty. The page comes from the
        // list view, so turnFirstPage or turnNextPage must run before this call.
        goodsAction.goods_comment_list_get(goods_id, BaseApplication.user_id, "", String.valueOf(rvComments.getPage()), "", String.valueOf(currentCommentType), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                GoodsCommentBean entity = (GoodsCommentBean) data;
                rvComments.setTotalPage(entity.getData().getPager().getPage_count());
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                // One page or none turns load-more off; for example, a page_count of 1 disables
                // it. More pages turn it back on.
                if (entity.getData().getPager().getPage_count() <= 1) {
                    rvComments.setLoadingMoreEnabled(false);
                } else {
                    rvComments.setLoadingMoreEnabled(true);
                }
                fillCommentList(entity);
            }

            @Override
            public void onError(String error) {
                // A message is shown and the indicators stop; a failed load-more goes back a page, and the
                // rows and tab counts stay as they were.
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                if (isLoadMore) {
                    rvComments.turnPrevPage();
                }
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fillCommentList(GoodsCommentBean entity) {
        tablayoutComment.getTabAt(0).setText("全部\n" + entity.getData().getRank_num().getRank_total());
        tablayoutComment.getTabAt(1).setText("好评\n" + entity.getData().getRank_num().getRank_a());
        tablayoutComment.getTabAt(2).setText("中评\n" + entity.getData().getRank_num().getRank_b());
        tablayoutComment.getTabAt(3).setText("差评\n" + entity.getData().getRank_num().getRank_c());

        // append versus replace follows the last value set by the refresh or load-more listener.
        if (isLoadMore) {
            drawerlayoutCommentAdapter.addDatas(entity.getData().getComment_list());
        } else {
            drawerlayoutCommentAdapter.updatalist(entity.getData().getComment_list());
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
