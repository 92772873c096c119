/*
 * Item decoration for vertical grids that computes per-item offsets so gaps between columns and
 * rows are equal, then paints those offset areas with a drawable. getItemOffsets reads span index,
 * span size and row from the GridLayoutManager's span lookup, and treats any other layout manager
 * as one column. onDraw fills each child's decoration area, as reported by the layout manager,
 * with the divider.
 */
package com.bradano.shanweitang.uitls;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 垂直网格布局的间隔(RecyclerView): 只在条目之间留间隔, 四周不留;
 * 非网格的 LinearLayoutManager 按单列处理。间隔区域用 divider 绘制。
 */
public class NormalVerGLRVDecoration extends RecyclerView.ItemDecoration {

    //条目之间的间隔尺寸
    private int spacing;
    //间隔的背景
    private Drawable divider;
    //四周是否也留间隔
    private boolean includeEdge;

    /**
     * @param spacing  条目之间的间隔
     * @param drawable 间隔的背景
     */
    public NormalVerGLRVDecoration(int spacing, @NonNull Drawable drawable) {
        this(spacing, drawable, false);
    }

    /**
     * @param includeEdge 为 true 时四周也留出同样的间隔
     */
    protected NormalVerGLRVDecoration(int spacing, @NonNull Drawable drawable, boolean includeEdge) {
        this.spacing = spacing;
        this.divider = drawable;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as items being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            // The row is the span group, so a full-width item counts as its own row.
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        if (includeEdge) {
            // With edges, spacing 30 and 3 spans give left/right offsets of 30/10, 20/20 and
            // 10/30, so the outer edges and inner gaps are all 30.
            outRect.left = spacing - spanIndex * spacing / spanCount;
            outRect.right = (spanIndex + spanSize) * spacing / spanCount;
            outRect.top = row == 0 ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges, spacing 30 and 3 spans give left/right offsets of 0/20, 10/10 and
            // 20/0, so each column loses 20 in total and the gaps between cells are 30.
            outRect.left = spanIndex * spacing / spanCount;
            outRect.right = spacing - (spanIndex + spanSize) * spacing / spanCount;
            // Only rows after the first get a top gap, and nothing is added below.
            outRect.top = row > 0 ? spacing : 0;
            outRect.bottom = 0;
        }
    }

    //在每个条目四周的间隔区域绘制背景
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The outer bounds extend the child's margin box by the decoration widths, so the four
            // strips tile the offsets around it.
            int outerLeft = left - layoutManager.getLeftDecorationWidth(child);
            int outerRight = right + layoutManager.getRightDecorationWidth(child);
            drawArea(c, outerLeft, top - layoutManager.getTopDecorationHeight(child), outerRight, top);
            drawArea(c, outerLeft, bottom, outerRight, bottom + layoutManager.getBottomDecorationHeight(child));
            drawArea(c, outerLeft, top, left, bottom);
            drawArea(c, right, top, outerRight, bottom);
        }
    }

    private void drawArea(Canvas c, int left, int top, int right, int bottom) {
        // Empty or inverted areas, such as zero-width offsets, are skipped.
        if (right > left && bottom > top) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
