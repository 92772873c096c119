/*
 * Shows points-mall goods in a paged grid with pull-to-refresh and load-more. init reads an
 * optional tag_class, calls loadAagin and intView, points the right title to MyPointsActivity, and
 * loads page 1. page, page_count and isLoadMore are shared between the refresh listener and the
 * loadData callbacks: refresh replaces the list and load-more appends the next page. Tapping a
 * cell opens PointsGoodsDetailActivity with that item's ids. When tag_class is "RedEnvelope",
 * onDestroy posts an "hf_refresh" event.
 */
package com.bradano.shanweitang.activity.points;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsMall;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PointsGoodsAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 积分商城商品列表
 */

public class PointsGoodsListActivity extends BaseActivity {

    @BindView(R.id.goods_GridView)
    GridView goodsGridView;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.pull_container)
    PullToRefreshLayout pullContainer;

    private PointsGoodsAdapter goodsAdapter;
    /**
     * This list is given to the adapter, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<PointsMall.DataBean.GoodsListBean> goods_list;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Chooses whether onSuccess appends or replaces, and whether onError steps the page back.
     */
    private boolean isLoadMore = false;
    /**
     * Taken from the pager of the last successful response and 0 before any. A load-more before
     * the first success therefore tries page 2, finds 2 > 0 and shows the no-more-data toast.
     */
    int page_count;
    /**
     * The page numbering is 1-based.
     */
    int page = 1;
    int fVisibleItem;
    int lastVisibleItem;
    String tag_class;

    @Override
    public String setTopTitle() {
        return getString(R.string.points_mall);
    }


    @Override
    public void init() {
        // tag_class stays null unless a non-empty extra is given.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        loadAagin();
        // Must run before loadData, because it creates goods_list and personalInformationAction,
        // which loadData and its callbacks use.
        intView();
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setText(getText(R.string.my_points));
        loadData();
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that MyUtil.isFastClick reports as too soon after the previous
                // one.
                if (MyUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(activity, MyPointsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_goods_lists;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check comes first because tag_class is unset when no extra was passed.
        if (tag_class != null) {
            if (tag_class.equals("RedEnvelope")) {
                EventBusUtil.sendEvent(new Event("hf_refresh", ""));
            }
        }

    }

    private void intView() {
        goods_list = new ArrayList<>();
        personalInformationAction = new PersonalInformationActionImpl(this);
        pullContainer.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMore = false;
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // Steps the page forward and rolls it back if it passes the last page. For
                // example, with page 3 and page_count 3, page becomes 4, which is greater than 3,
                // so the toast shows, page returns to 3 and the load-more spinner stops.
                page++;
                isLoadMore = true;
                if (page > page_count) {
                    ToastUtil.showToast(PointsGoodsListActivity.this, "沒有更多数据了！");
                    page--;
                    pullContainer.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });

        goodsAdapter = new PointsGoodsAdapter(goods_list, this, R.layout.item_points_goods);
        goodsGridView.setAdapter(goodsAdapter);
        goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PointsGoodsListActivity.this, PointsGoodsDetailActivity.class);
                // The position indexes goods_list directly, so the grid order must match the list
                // order.
                intent.putExtra("Goods_id", goods_list.get(position).getGoods_id());
                intent.putExtra("Product_id", goods_list.get(position).getProduct_id());
                startActivity(intent);
            }
        });
        goodsGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == 0 && (lastVisibleItem + 1) == goodsAdapter.getCount()) {
                    if (isLoadMore) {

                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Records the first and last visible positions on every scroll for use by the
                // scroll-state check above.
                fVisibleItem = i;
                lastVisibleItem = absListView.getLastVisiblePosition();
            }
        });
    }

    @Override
    public void loadData() {
        // A new dialog is made on each call and held in a final local, so each request's callbacks
        // dismiss their own dialog.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//只要在此完成关闭对话框即可
                    try {
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the current page as a string together with the user id and the fixed sort and
        // filter arguments.
        personalInformationAction.pointsMall("0", BaseApplication.user_id, "DESC", "goods_id",
                page + "", "10", getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Both finish calls run, so whichever gesture started the request ends.
                        pullContainer.finishRefresh();
                        pullContainer.finishLoadMore();
                        loadingDialog.dismiss();
                        PointsMall pointsMall = (PointsMall) data;
                        PointsMall.DataBean dataBean = pointsMall.getData();
                        // page_count is refreshed from every response, so a change in the total on
                        // the server shows up on the next load.
                        page_count = dataBean.getPager().getPage_count();
                        if (isLoadMore) {
                            goods_list.addAll(pointsMall.getData().getGoods_list());
                        } else {
                            // On refresh, a non-empty result replaces the list and calls
                            // showView(0). A null or empty result keeps the old items and calls
                            // showView(2).
                            if (pointsMall.getData().getGoods_list() != null && pointsMall.getData().getGoods_list().size() > 0) {
                                goods_list.clear();
                                goods_list.addAll(pointsMall.getData().getGoods_list());
                                pullContainer.showView(0);
                            } else {
                                pullContainer.showView(2);
                            }
                        }
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String reason) {
                        // A failed load-more undoes the increment so the same page is retried next
                        // time; for example, if page 2 fails, page returns to 1.
                        if (isLoadMore) page--;
                        pullContainer.finishRefresh();
                        pullContainer.finishLoadMore();
                        loadingDialog.dismiss();
                    }
                });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Hands the base class's loadingAgainListener back to it as the retry action.
        return loadingAgainListener;
    }


}
