/*
 * Shows a paged list of bargain log records for one bargain in a RecyclerView inside a
 * pull-to-refresh layout. init reads the ids from the intent extras, creates the loading dialog
 * and the goods action, loads the first page, and wires pull-down to reload page 1 and pull-up to
 * request the next page while it stays within page_count. loadData requests the current page, and
 * its callback uses isLoadMoer to choose between rebuilding the list through initList and
 * appending to it through updataList. The fields page, page_count, isLoadMoer and listBeen are
 * shared between the refresh listener and the callbacks.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BargainReordListBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.BargainMallGoodsReordRVAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

public class BargainMall_GoodsReordActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pull_layout;


    /**
     * Rows on screen: initList replaces this with the list from a fresh page, and updataList
     * appends later pages to it before passing it back to the adapter.
     */
    private List<BargainReordListBean.DataBean.ListBean> listBeen;
    private BargainMallGoodsReordRVAdapter bargainMallGoodsReordRVAdapter;
    private GoodsActionImpl goodsAction;
    private LoadingDialog loadingDialog;

    private String goods_id = "";
    private String bargain_id = "";
    private String group_id = "";
    public static final int DELETE_DETAIL = 0X02;

    private int page = 1;                 //当前页码
    private int page_size = 10;           //页大小
    /**
     * Set from the server's pager in initList; loadMore compares page with it to stop paging.
     */
    private int page_count = 1;           // 总页数
    /**
     * Read by the shared loadData callback to decide whether a result replaces the list or is
     * appended to it.
     */
    private boolean isLoadMoer = false;   //是否上拉加载更多

    @Override
    public String setTopTitle() {
        return getString(R.string.bargain_record);
    }

    @Override
    public void init() {
        loadAagin();
        Bundle bundle = getIntent().getExtras();
        // Each extra is copied only when it is non-empty, so a missing or blank value leaves the
        // field at "".
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("goods_id", "")))
                goods_id = bundle.getString("goods_id", "");
            if (!TextUtils.isEmpty(bundle.getString("bargain_id", "")))
                bargain_id = bundle.getString("bargain_id", "");
            if (!TextUtils.isEmpty(bundle.getString("group_id", "")))
                group_id = bundle.getString("group_id", "");
        }
        loadingDialog = new LoadingDialog(this);
        goodsAction = new GoodsActionImpl(this);
        loadData();

        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMoer = false;
                page = 1;//初始化页码
                loadData();
            }

            @Override
            public void loadMore() {
                // Example: with page_count 3 and page 3, page becomes 4, which is greater than 3,
                // so it drops back to 3, the load-more spinner stops and the no-more toast is
                // shown without a request.
                isLoadMoer = true;
                page = page + 1;
                if (page > page_count) {
                    page = page - 1;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(BargainMall_GoodsReordActivity.this, getString(R.string.no_more_content));
                } else
                    loadData();

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_message;
    }


    @Override
    public void loadData() {
        loadingDialog.show();
        // This posted Runnable closes the dialog after 2000 ms even if neither callback has run
        // yet; a callback that arrives sooner dismisses it earlier.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != loadingDialog)
                    loadingDialog.dismiss();
            }
        }, 2000);

        // The request carries the user id, bargain_id and the paging values as decimal strings,
        // for example "2" and "10".
        goodsAction.goods_list_bargainLog(BaseApplication.user_id, bargain_id, page + "", page_size + "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                BargainReordListBean logBean = (BargainReordListBean) data;
                setNoContentVisible(false);
                // A refresh or the first load rebuilds the list and the adapter, while a load-more
                // only appends the new rows.
                if (!isLoadMoer)
                    initList(logBean.getData());
                else
                    updataList(logBean.getData());

                if (null != pull_layout) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }

            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                // Rolling back a failed load-more means the same page is requested again next
                // time. Example: if page 2 fails, page returns to 1, and the next pull asks for 2
                // again.
                if (isLoadMoer)
                    page = page - 1;
                setNoContentVisible(true, message);


                if (null != pull_layout) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }

                ToastUtil.showToast(BargainMall_GoodsReordActivity.this, message);
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * A null or empty page adds nothing and leaves the adapter as it is.
     */
    private void updataList(BargainReordListBean.DataBean data0) {
        List<BargainReordListBean.DataBean.ListBean> listBeen1 = data0.getList();

        if (listBeen1 != null && listBeen1.size() > 0) {
            listBeen.addAll(listBeen1);
            bargainMallGoodsReordRVAdapter.updatalist(listBeen);
        }
    }

    private void initList(BargainReordListBean.DataBean data) {

        // 获取商品列表信息
        listBeen = data.getList();

        // If the page count text is not a number, the exception is printed and page_count keeps
        // its previous value, which is 1 at start.
        try {
            page_count = Integer.valueOf(data.getPager().getPage_count());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (listBeen != null) {

            // Vertical scrolling of the RecyclerView itself is switched off in this manager.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // The adapter and layout manager are created only when the first page has rows, and
            // showView gets 0 in that case and 2 when the list is empty. A null list leaves the
            // layout unchanged.
            if (null != listBeen && listBeen.size() > 0) {

                bargainMallGoodsReordRVAdapter = new BargainMallGoodsReordRVAdapter(this, R.layout.item_my_bragain_record, listBeen);
                rv.setAdapter(bargainMallGoodsReordRVAdapter);
                rv.setLayoutManager(manager);

                pull_layout.showView(0);

            } else {

                pull_layout.showView(2);

            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
