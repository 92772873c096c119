/*
 * Shows a product's comments in a paged, pull-to-refresh list, filtered by four rating tabs.
 * Selecting a tab, pulling to refresh and loading more all go through loadCommentList, which asks
 * GoodsAction for the page that rvComments currently holds, filtered by currentCommentType. On
 * success, the callback sets the total page count, rewrites the tab counts, and either appends
 * rows to the adapter or replaces them, depending on isLoadMore. On failure, a load-more request
 * moves the list back one page. Both currentCommentType and isLoadMore are set before each request
 * and read inside its callback.
 */
package com.bradano.shanweitang.activity.goods.VirtualProduct;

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
import butterknife.Unbinder;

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

public class VirtualMall_CommentFragment extends BaseFragment {
    /**
     * Read from the arguments in onViewCreated; it is an empty string when the "goods_id" key is
     * absent.
     */
    private String goods_id;
    private Unbinder unbinder;
    private GoodsAction goodsAction;
    @BindView(R.id.tablayout_comment)
    TabLayout tablayoutComment;
    @BindView(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;
    private GoodsCommentAdapter drawerlayoutCommentAdapter;
    /**
     * The selected tab position (0 to 3) is sent as the comment type, so the tab order must match
     * the server's type codes.
     */
    private int currentCommentType = 0;
    /**
     * The callback reads this to choose between appending and replacing rows, and to decide
     * whether a failed request should move the page back.
     */
    private boolean isLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_virtual_mall_comment, container, false);
        // Binding has to happen here, because onViewCreated then calls init, which uses the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goods_id = getArguments().getString("goods_id", "");
        init();
    }

    @Override
    public void init() {
        goodsAction = new GoodsActionImpl(getActivity());
        // The adapter starts with no rows; fillCommentList supplies them.
        drawerlayoutCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, null);
        rvComments.setAdapter(drawerlayoutCommentAdapter);
        // Each tab label shows the rating name with a count of 0 on a second line until
        // fillCommentList replaces it with the server's count.
        tablayoutComment.addTab(tablayoutComment.newTab().setText("全部\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("好评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("中评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("差评\n0"));
        // TabLayout selects the first tab as it is added, and the listener is registered
        // afterwards, so that selection triggers no request; the first load is made explicitly at
        // the end of init.
        tablayoutComment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returning to page one in replace mode makes the new filter's results replace the
                // old list instead of being appended to it.
                currentCommentType = tab.getPosition();
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so it does not reload the
            // list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rvComments.setLayoutManager(new LinearLayoutManager(getActivity()));//设置RecycledView的布局
        rvComments.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_line),
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.grey_f6))));
        rvComments.setPullRefreshEnabled(true);
        rvComments.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onLoadMore() {
                // A request is made only when turnNextPage returns true; otherwise isLoadMore
                // stays as it was and nothing is loaded.
                if (rvComments.turnNextPage()) {
                    isLoadMore = true;
                    loadCommentList();
                }
            }
        });
        // The initial load uses type 0 (the first tab) and the page that rvComments holds at this
        // point.
        loadCommentList();
    }

    private void loadCommentList() {
        // The page number and comment type are converted to strings; the user id comes from
        // BaseApplication.
        goodsAction.goods_comment_list_get(goods_id, BaseApplication.user_id, "",
                String.valueOf(rvComments.getPage()), "", String.valueOf(currentCommentType)
                , new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        GoodsCommentBean goodsCommentBean = (GoodsCommentBean) data;
                        // The total page count is stored before the refresh and load-more
                        // indicators are stopped.
                        rvComments.setTotalPage(goodsCommentBean.getData().getPager().getPage_count());
                        rvComments.setRefreshComplete();
                        rvComments.stopLoadMore();
                        // For example, a page_count of 0 or 1 turns load-more off, while 3 turns
                        // it on.
                        if (goodsCommentBean.getData().getPager().getPage_count() <= 1) {
                            rvComments.setLoadingMoreEnabled(false);
                        } else {
                            rvComments.setLoadingMoreEnabled(true);
                        }
                        fillCommentList(goodsCommentBean);
                    }

                    @Override
                    public void onError(String errror) {
                        rvComments.setRefreshComplete();
                        rvComments.stopLoadMore();
                        // turnNextPage has already advanced the page before the request was made,
                        // so stepping back lets the next load-more retry the same page; for
                        // example, if loading page 3 from page 2 fails, the list returns to page
                        // 2.
                        if (isLoadMore) {
                            rvComments.turnPrevPage();
                        }
                        Toast.makeText(getActivity(), errror, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void fillCommentList(GoodsCommentBean goodsCommentBean) {
        // Counts from rank_num go to tabs 0 to 3 as total, rank_a, rank_b and rank_c, and they are
        // refreshed on every successful request, including load-more.
        tablayoutComment.getTabAt(0).setText("全部\n" + goodsCommentBean.getData().getRank_num().getRank_total());
        tablayoutComment.getTabAt(1).setText("好评\n" + goodsCommentBean.getData().getRank_num().getRank_a());
        tablayoutComment.getTabAt(2).setText("中评\n" + goodsCommentBean.getData().getRank_num().getRank_b());
        tablayoutComment.getTabAt(3).setText("差评\n" + goodsCommentBean.getData().getRank_num().getRank_c());
        // Load-more appends the new page to the existing rows; a refresh or tab change replaces
        // the whole list.
        if (isLoadMore) {
            drawerlayoutCommentAdapter.addDatas(goodsCommentBean.getData().getComment_list());
        } else {
            drawerlayoutCommentAdapter.updatalist(goodsCommentBean.getData().getComment_list());
        }
    }

    /**
     * Left empty, because loading starts from init.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields.
        unbinder.unbind();
    }
}
