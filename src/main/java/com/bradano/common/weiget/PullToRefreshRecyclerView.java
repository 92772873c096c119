/*
 * Wraps the caller's adapter under a text header, grows that header as the user drags down at the
 * top, and calls onRefresh when a drag is released past a threshold height, or onLoadMore when a
 * downward scroll reaches the last row. onTouchEvent and onScrolled share the isRefreshing and
 * isLoadingMore flags. isRefreshing blocks both callbacks until setRefreshComplete, and
 * isLoadingMore blocks only onLoadMore until stopLoadMore or turnFirstPage. The page counter moves
 * only through the caller's turnFirstPage, turnNextPage and turnPrevPage calls, with setTotalPage
 * bounding the forward step.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * 下拉刷新、滑到底部加载更多的RecyclerView，并记录分页（第几页 / 总页数）。
 * setAdapter 时把列表包在一个刷新头之下：刷新头占第0行，列表从第1行开始，
 * 所以列表项的 holder.getAdapterPosition() 比数据下标大 1。
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * View type for row 0. The inner adapter must not use this value, or its rows would be built
     * from the header view.
     */
    private static final int TYPE_REFRESH_HEADER = 10001;
    /**
     * Finger travel is divided by this, so a 40 px drag adds 20 px of header height.
     */
    private static final float DRAG_RATE = 2;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when a release past refreshHeight starts a refresh. While it is set, pulls are ignored
     * and load-more does not fire.
     */
    private boolean isRefreshing = false;
    /**
     * Set just before onLoadMore is called, so further scroll events during the load do not call
     * it again.
     */
    private boolean isLoadingMore = false;
    private PullToRefreshListener pullToRefreshListener;
    /**
     * Pages are 1-based. totalPage starts at 1, so turnNextPage returns false until setTotalPage
     * raises it.
     */
    private int page = 1;
    private int totalPage = 1;

    private TextView headerView;
    private int refreshHeight;
    /**
     * Raw Y of the previous touch event. -1 means no gesture is being tracked; it is reset on any
     * action other than down or move.
     */
    private float lastY = -1;
    private WrapAdapter wrapAdapter;

    /**
     * 列表Adapter的刷新转给外层Adapter。位置原样转发：列表Adapter通知的位置取自
     * holder.getAdapterPosition()，已经算上了刷新头那一行。
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Release threshold of 50 dp in pixels, e.g. 150 px at density 3.
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.ptr_pull_to_refresh);
        // Zero height keeps the header hidden until a drag grows it.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the wrapper is handed to super. The observer relays the inner adapter's change
        // notifications to the wrapper, so the list updates when the caller notifies its own
        // adapter.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        pullToRefreshListener = listener;
    }

    // ------------------------------- 分页 -------------------------------

    /**
     * 回到第一页（刷新时调用）
     */
    public void turnFirstPage() {
        page = 1;
        isLoadingMore = false;
    }

    /**
     * 翻到下一页；已是最后一页时返回false
     */
    public boolean turnNextPage() {
        // E.g. page 2 of 3 moves to 3 and returns true; the next call leaves page at 3 and returns
        // false.
        if (page < totalPage) {
            page++;
            return true;
        }
        return false;
    }

    /**
     * 退回上一页（加载更多失败时调用）
     */
    public void turnPrevPage() {
        // Never drops below page 1.
        if (page > 1) {
            page--;
        }
    }

    public int getPage() {
        return page;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * 刷新结束，收起刷新头
     */
    public void setRefreshComplete() {
        // Clearing the flag allows pulling and load-more again.
        isRefreshing = false;
        setHeaderHeight(0);
        headerView.setText(R.string.ptr_pull_to_refresh);
    }

    /**
     * 加载更多结束，可再次触发加载更多
     */
    public void stopLoadMore() {
        isLoadingMore = false;
    }

    // ------------------------------- 下拉刷新 -------------------------------

    private boolean canPull() {
        return pullRefreshEnabled && pullToRefreshListener != null && !isRefreshing;
    }

    /**
     * 刷新头在屏幕上，即列表滑到了顶部
     */
    private boolean isOnTop() {
        // A header with no parent is taken to mean the list is not at its top row.
        return headerView.getParent() != null;
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If no down event was seen since the last reset, the first event seeds lastY so dy starts
        // at zero instead of jumping.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved down since the previous event.
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Once the header is open, upward moves (dy < 0) are handled here as well, so the
                // header shrinks before the list scrolls.
                if (canPull() && isOnTop() && (dy > 0 || getHeaderHeight() > 0)) {
                    // Scaled and clamped at zero. E.g. a header of 30 px with dy -80 gives 30 - 40
                    // = -10, so the height becomes 0.
                    int height = Math.max(0, getHeaderHeight() + (int) (dy / DRAG_RATE));
                    setHeaderHeight(height);
                    headerView.setText(height >= refreshHeight ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
                    if (height > 0) {
                        // 拉出刷新头时不滚动列表
                        return false;
                    }
                }
                break;
            // Up, cancel and every other action end the gesture. lastY is reset, and an open
            // header either locks at refreshHeight and starts a refresh or collapses to zero.
            default:
                lastY = -1;
                if (canPull() && getHeaderHeight() > 0) {
                    // With refreshHeight 150 px, a release at 160 px refreshes, while a release at
                    // 100 px just closes the header.
                    if (getHeaderHeight() >= refreshHeight) {
                        isRefreshing = true;
                        setHeaderHeight(refreshHeight);
                        headerView.setText(R.string.ptr_refreshing);
                        pullToRefreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Reached for down events, for moves that did not open the header, and after a release, so
        // normal scrolling and flinging still work.
        return super.onTouchEvent(e);
    }

    // ------------------------------- 加载更多 -------------------------------

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward content scrolls (dy > 0) count. The check is also skipped with no
        // listener, when load-more is disabled, or while a load or refresh is running.
        if (dy <= 0 || pullToRefreshListener == null || !loadingMoreEnabled || isLoadingMore || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses are checked. Positions include the header:
        // with 10 data rows itemCount is 11, so the load fires when position 10, the last data
        // row, becomes visible.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            isLoadingMore = true;
            pullToRefreshListener.onLoadMore();
        }
    }

    /**
     * 第0行是刷新头，其后是列表Adapter的各行
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so an empty inner adapter still yields a one-row list.
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            // Inner positions sit one lower than outer ones: outer position 3 is inner item 2.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each header request wraps the same headerView instance in an anonymous holder.
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(headerView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header's height and text are set by the touch code, so there is nothing to bind.
            if (position == 0) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }
    }
}
