/*
 * Extends NestedScrollView to report when scrolling reaches the bottom of its content: every
 * constructor installs the same scroll listener, which calls one registered callback, and only
 * while the child-can-scroll flag is true.
 */
package com.bradano.shanweitang.weiget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * Starts false, so no bottom callback is sent until setChildCanScroll(true).
     */
    private boolean isChildCanScroll = false;


    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollChangeListener(scrollChangeListener);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListener(scrollChangeListener);
    }

    public MyNestedScrollView(Context context) {
        super(context);
        setOnScrollChangeListener(scrollChangeListener);
    }

    public boolean isChildCanScroll() {
        return isChildCanScroll;
    }

    public void setChildCanScroll(boolean childCanScroll) {
        isChildCanScroll = childCanScroll;
    }

    OnScrollChangeListener scrollChangeListener=new OnScrollChangeListener() {

        // Bottom means scrollY equals the first child's measured height minus this view's, e.g.
        // 2000px content in an 800px view fires only at exactly scrollY 1200.
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                int oldScrollX, int oldScrollY) {
            //计算内容视图总高度
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
                if (onNestedScrollChangeListener != null && isChildCanScroll) {
                    onNestedScrollChangeListener.onScrollChange();
                }
            }

        }
    };
    onNestedScrollChangeListener onNestedScrollChangeListener;



    /**
     * 滚动监听
     *
     */
    public interface onNestedScrollChangeListener{
        public void onScrollChange();
    }
    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnNestedScrollChangeListener(
            onNestedScrollChangeListener onNestedScrollChangeListener) {
        this.onNestedScrollChangeListener = onNestedScrollChangeListener;
    }
}
