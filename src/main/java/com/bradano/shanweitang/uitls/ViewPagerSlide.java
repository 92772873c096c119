/*
 * ViewPager with touch paging always off, because isSlide starts false and nothing here sets it.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的 ViewPager: 页面只由代码(setCurrentItem)切换
 */
public class ViewPagerSlide extends ViewPager {
    //是否允许手势滑动
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps child views receiving touches and leaves setCurrentItem as the
        // only way to change pages.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
