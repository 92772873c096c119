/*
 * Advances a ViewPager one page at a time on a repeating timer posted to the view's own message
 * queue. startAutoScroll arms the timer, and each run moves one page and reposts itself. Detaching
 * cancels the pending run, and reattaching restarts it once auto scroll has been started.
 */
package com.bradano.common.weiget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 按固定间隔自动翻页的ViewPager
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay in milliseconds between page changes. It is read each time the task is posted.
     */
    private long interval = 1500;
    private boolean isCycle = true;
    private boolean isAutoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (isAutoScroll) {
                postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 到最后一页后是否回到第一页
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated calls from stacking several timers.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // Does nothing for fewer than two pages.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // E.g. 3 pages while on page 2: next is 3, which wraps to 0 when cycling. Otherwise the
        // pager stays put, but the timer keeps reposting.
        if (next >= adapter.getCount()) {
            if (!isCycle) {
                return;
            }
            next = 0;
        }
        setCurrentItem(next, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isAutoScroll stays set, so onAttachedToWindow can resume scrolling.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
