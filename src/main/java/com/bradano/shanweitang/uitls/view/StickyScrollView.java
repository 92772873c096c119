/*
 * A ScrollView subclass that only forwards the three standard constructors, so it scrolls and lays
 * out exactly as ScrollView does.
 */
package com.bradano.shanweitang.uitls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情页的滚动容器 (调用者只用到 ScrollView 本身的滚动方法)
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
