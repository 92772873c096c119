/*
 * Shows a product's comments in a paged, pull-to-refresh list, with four rating tabs that each
 * show a count. onCreateView binds the views, onViewCreated reads goods_id from the arguments, and
 * init builds the adapter, tabs and listeners and then starts the first load. Every request goes
 * through loadCommentList, which sends the list's current page and currentCommentType.
 * fillCommentList then either appends or replaces rows, depending on isLoadMore. A tab switch or a
 * refresh resets to the first page in replace mode, a load-more advances the page in append mode,
 * and a failed load-more steps the page back.
 */
package com.bradano.shanweitang.activity.goods.Group;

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

/**
 * 商品详情评价
 */

public class GroupMall_CommentFragment  extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled again by unbind in onDestroyView.
     */
    @BindView(R.id.tablayout_comment)
    TabLayout tablayoutComment;
    @BindView(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;

    /**
     * Created with null data; rows come only from fillCommentList.
     */
    private GoodsCommentAdapter drawerlayoutCommentAdapter;
    private GoodsAction goodsAction;
    private Unbinder unbinder;
    /**
     * Selected tab position, 0 to 3, sent as the comment type filter; for example, selecting the
     * third tab sends "2".
     */
    private int currentCommentType = 0;
    /**
     * Set true only by onLoadMore; the response uses it to choose append or replace, and an error
     * uses it to decide whether to roll the page back.
     */
    private boolean isLoadMore = false;
    private String goods_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_group_mall_comment,container,false);
        // Kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments; a missing goods_id key falls back to an
        // empty string.
        Bundle data = getArguments();
        goods_id = data.getString("goods_id","");

        // init runs after goods_id is read because its first load sends that id.
        init();
    }

    @Override
    public void init() {
        goodsAction = new GoodsActionImpl(getActivity());
        drawerlayoutCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, null);
        rvComments.setAdapter(drawerlayoutCommentAdapter);

        // Tabs start at a count of 0 until the first response rewrites their labels; their order
        // must match the rank fields used in fillCommentList.
        tablayoutComment.addTab(tablayoutComment.newTab().setText("全部\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("好评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("中评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("差评\n0"));
        tablayoutComment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentCommentType = tab.getPosition();
                // The page is reset before loading so a tab switch always requests the first page
                // of the new filter in replace mode.
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rvComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComments.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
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
                // A load is requested only when turnNextPage reports that the page advanced;
                // otherwise nothing is sent.
                if(rvComments.turnNextPage()){
                    isLoadMore = true;
                    loadCommentList();
                }
            }
        });

        // Initial load uses tab 0 and the list's starting page.
        loadCommentList();
    }

    private void loadCommentList(){
        // Page and comment type are sent as strings; the user id comes from BaseApplication, and
        // two other parameters are left empty.
        goodsAction.goods_comment_list_get(goods_id, BaseApplication.user_id, "",
                String.valueOf(rvComments.getPage()), "", String.valueOf(currentCommentType),
                new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                GoodsCommentBean goodsCommentBean = (GoodsCommentBean) data;
                // Total pages drive paging: for example, page_count 3 enables load-more, while 1
                // or 0 disables it so onLoadMore cannot fire on a single page.
                rvComments.setTotalPage(goodsCommentBean.getData().getPager().getPage_count());
                // Both indicators are stopped whichever gesture started the request, since one
                // handler serves refresh and load-more.
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                if(goodsCommentBean.getData().getPager().getPage_count()<=1)rvComments.setLoadingMoreEnabled(false);
                else rvComments.setLoadingMoreEnabled(true);

                fillCommentList(goodsCommentBean);

            }

            @Override
            public void onError(String error_msg) {
                Toast.makeText(getActivity(), error_msg, Toast.LENGTH_SHORT).show();
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                // Undoes the earlier turnNextPage so a retry asks for the same page; for example,
                // if moving from page 2 to 3 fails, the list returns to page 2.
                if (isLoadMore) {
                    rvComments.turnPrevPage();
                }
            }
        });
    }



    /**
     * 填充评论列表
     */
    private void fillCommentList(GoodsCommentBean goodsCommentBean){
        // All four labels are rewritten from every response whatever tab is selected; rank_a,
        // rank_b and rank_c feed the good, middle and bad tabs in that order.
        tablayoutComment.getTabAt(0).setText("全部\n"+goodsCommentBean.getData().getRank_num().getRank_total());
        tablayoutComment.getTabAt(1).setText("好评\n"+goodsCommentBean.getData().getRank_num().getRank_a());
        tablayoutComment.getTabAt(2).setText("中评\n"+goodsCommentBean.getData().getRank_num().getRank_b());
        tablayoutComment.getTabAt(3).setText("差评\n"+goodsCommentBean.getData().getRank_num().getRank_c());

        if(isLoadMore){
            drawerlayoutCommentAdapter.addDatas(goodsCommentBean.getData().getComment_list());
        }else{
            drawerlayoutCommentAdapter.updatalist(goodsCommentBean.getData().getComment_list());
        }

    }


    /**
     * Left empty; loading is driven by init and the listeners.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and calling it a second time would throw.
        unbinder.unbind();
    }

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Affects only loads started afterward, since each request reads goods_id at call time.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }


}
