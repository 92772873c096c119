// Stand-in for the unserved jwenfeng pulltorefresh library (com.jwenfeng.library.pulltorefresh): only the members this app calls.
// A FrameLayout around the app's content child: pulling down at the top calls refresh(), pulling up at the bottom
// calls loadMore() of the BaseRefreshListener; the content stays pulled aside until finishRefresh()/finishLoadMore().
// showView(0) shows the content, showView(2) an empty-state text in its place.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final TextView headerView;
    private final TextView footerView;
    private TextView emptyView;
    private final int touchSlop;
    private final int triggerDistance;

    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int pullMode = NONE;
    private float downY;
    private float offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = makeIndicator(context, Gravity.TOP);
        footerView = makeIndicator(context, Gravity.BOTTOM);
    }

    private TextView makeIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setVisibility(View.INVISIBLE);
        addView(tv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return tv;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        if (pullMode == PULL_DOWN) {
            reset();
        }
    }

    public void finishLoadMore() {
        loadingMore = false;
        if (pullMode == PULL_UP) {
            reset();
        }
    }

    public void showView(int status) {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Color.GRAY);
            emptyView.setVisibility(View.GONE);
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // In this stub, only status 2 hides the content. The library shows its own loading view
        // for status 1 and its own error view for status 3, while this stub shows the content for
        // both.
        boolean empty = status == 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child != emptyView) {
                child.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        }
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                if (!refreshing && !loadingMore) {
                    pullMode = NONE;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullMode == NONE) {
                    startPull(dy);
                } else if (!refreshing && !loadingMore) {
                    moveTo(pullMode == PULL_DOWN ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean startPull(float dy) {
        if (refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop && canRefresh && !canScroll(visibleContent(), -1)) {
            pullMode = PULL_DOWN;
            headerView.setText("下拉刷新");
            return true;
        }
        if (dy < -touchSlop && canLoadMore && !canScroll(visibleContent(), 1)) {
            pullMode = PULL_UP;
            footerView.setText("上拉加载");
            return true;
        }
        return false;
    }

    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                child.setTranslationY(y);
            }
        }
        headerView.setVisibility(y > 0 ? View.VISIBLE : View.INVISIBLE);
        footerView.setVisibility(y < 0 ? View.VISIBLE : View.INVISIBLE);
        if (pullMode == PULL_DOWN && !refreshing) {
            headerView.setText(y >= triggerDistance ? "释放立即刷新" : "下拉刷新");
        } else if (pullMode == PULL_UP && !loadingMore) {
            footerView.setText(-y >= triggerDistance ? "释放立即加载" : "上拉加载");
        }
    }

    private void release() {
        if (refreshing || loadingMore) {
            return;
        }
        if (pullMode == PULL_DOWN && offset >= triggerDistance) {
            refreshing = true;
            moveTo(triggerDistance);
            headerView.setText("正在刷新...");
            if (refreshListener != null) {
                refreshListener.refresh();
            }
        } else if (pullMode == PULL_UP && -offset >= triggerDistance) {
            loadingMore = true;
            moveTo(-triggerDistance);
            footerView.setText("正在加载...");
            if (refreshListener != null) {
                refreshListener.loadMore();
            }
        } else {
            reset();
        }
    }

    private void reset() {
        moveTo(0);
        pullMode = NONE;
    }

    private View visibleContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    /** True if the view, or a visible view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
