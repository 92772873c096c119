/*
 * ViewPager whose touch paging can be switched off. While it is off, the pager neither intercepts
 * nor consumes touches, so children and parents still receive them, and setCurrentItem still
 * changes pages.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager (setScroll(false) 后只能由代码切换页面)
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Swiping is enabled by default.
     */
    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手势滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass entirely while swiping is off.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
