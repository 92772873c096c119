/*
 * Draws a divider after every item except the last in a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves dividerSize pixels below each item in vertical
 * lists, or to its right in horizontal lists. onDraw then paints the shared divider drawable into
 * that gap, stretched across the parent's padded width or height. With any other layout manager,
 * no space is reserved and nothing is drawn, though GridLayoutManager counts, since it subclasses
 * LinearLayoutManager.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性布局的水平或垂直分割线（RecyclerView）
 */
public class NormalLLRVDecoration extends RecyclerView.ItemDecoration {


    //列表项之间的分隔线尺寸
    private int dividerSize;
    //列表项的分隔线
    private Drawable divider;

    /**
     * 条目之间有分割线,最后一个条目除外,
     * 平铺在条目底部或者右部
     *
     * @param context
     * @param dividerSize 条目之间分割线的宽度
     * @param drawableRes 条目之间的分割线
     */
    public NormalLLRVDecoration(@NonNull Context context, int dividerSize, int drawableRes) {
        this.dividerSize = dividerSize;
        // Before API 21, only the untheming getDrawable(int) exists. From API 21, the themed
        // overload lets the drawable resolve attributes from the context's theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            divider = context.getResources().getDrawable(drawableRes);
        } else {
            divider = context.getResources().getDrawable(drawableRes, context.getTheme());
        }
    }

    /**
     * 条目之间有分割线,最后一个条目除外,平铺在条目底部或者右部
     *
     * @param dividerSize 条目之间分割线的宽度
     * @param drawable    条目之间的分割线
     */
    public NormalLLRVDecoration(int dividerSize, @NonNull Drawable drawable) {
        this.dividerSize = dividerSize;
        this.divider = drawable;
    }

    //画线，绘制到Item的底部或右侧
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Orientation is read on every draw, so a layout manager switched at runtime is picked up
        // on the next frame.
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // A vertical list stacks items top to bottom, so each divider is a horizontal band
            // under its item.
            if (orientation == LinearLayoutManager.VERTICAL) {//画水平线
                drawHorizontalLine(c, parent, state);
            } else {//画垂直线
                drawVerticalLine(c, parent, state);
            }
        }
    }

    /**
     * 画垂直线
     */
    private void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        // top and bottom stay fixed to the padded content area, so every vertical divider spans
        // the full list height whatever each child's height is.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int cCount = parent.getChildCount();//可见ItemView个数
        for (int i = 0; i < cCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Only attached children are iterated, so this check matters only when the last
            // adapter item is on screen. With 5 items, the child at position 4 is skipped.
            if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) continue;
            // With a zero margin and dividerSize 2, a child whose right edge is 300 gets a band
            // from 300 to 302.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * 画水平线
     */
    private void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int cCount = parent.getChildCount();//可见ItemView个数
        for (int i = 0; i < cCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) continue;
            // With a zero margin and dividerSize 1, a child whose bottom is 120 gets a band from
            // 120 to 121.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }



    /*
     * outRect - 边界
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterItems = parent.getAdapter().getItemCount();
        // Adding 1 turns the 0-based position into a 1-based one, so equality with the item count
        // marks the last item. With 3 items, position 2 gives 3 == 3.
        int currentPosition = parent.getChildAdapterPosition(view) + 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (currentPosition == adapterItems) {//最后一个不画
            // Returning early leaves outRect as RecyclerView passed it, all zeros, so the last
            // item gets no extra space.
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {//画水平线
                // This bottom inset is the strip drawHorizontalLine paints into.
                outRect.set(0, 0, 0, dividerSize);
            } else {//画垂直线
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }
}
