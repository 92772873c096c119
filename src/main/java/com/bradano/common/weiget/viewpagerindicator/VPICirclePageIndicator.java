/*
 * Draws one dot per ViewPager page in a centered row, with the current page's dot opaque white and
 * the rest semi-transparent white. Nothing is drawn until setViewPager is called. That call
 * redraws on every page selection and, if the pager already has an adapter, re-measures when the
 * adapter's data changes. Dots have a radius of 3 dp with a gap of one radius, so their centers
 * are three radii apart.
 */
package com.bradano.common.weiget.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页为实心
 */
public class VPICirclePageIndicator extends View {
    private ViewPager viewPager;
    /**
     * Dot radius in pixels, e.g. 9 px at density 3.
     */
    private float radius;
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VPICirclePageIndicator(Context context) {
        this(context, null);
    }

    public VPICirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pageFill.setColor(0x88FFFFFF);
        currentFill.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Only an adapter that is set at this point gets observed.
        if (viewPager.getAdapter() != null) {
            // 页数变化时重新测量
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    requestLayout();
                    invalidate();
                }
            });
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Count diameters plus count-1 gaps of one radius, plus 1 px. With 4 dots of radius 9 that
        // is 72 + 27 + 1 = 100 px before padding; with zero pages it is padding plus 1.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize takes an exact spec's size and caps the wanted size at an at-most limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        float total = count * 2 * radius + (count - 1) * radius;
        // Center of the first dot: the row is centered between the paddings, then shifted right by
        // one radius. E.g. a view 200 px wide with no padding and a 100 px row gives 50 + 9 = 59.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Dot i uses currentFill when i equals the pager's current item.
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? currentFill : pageFill);
        }
    }
}
