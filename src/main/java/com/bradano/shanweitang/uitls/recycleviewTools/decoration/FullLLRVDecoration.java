/*
 * A vertical list decoration with spacing around and between items, made by passing the spacing
 * and drawable straight to the full-spacing grid decoration.
 */
package com.bradano.shanweitang.uitls.recycleviewTools.decoration;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * 垂直线性列表的间隔: 条目之间、第一个之前、最后一个之后及左右两侧都留间隔
 * (即单列的 FullVerGLRVDecoration)
 */
public class FullLLRVDecoration extends FullVerGLRVDecoration {

    public FullLLRVDecoration(int spacing, @NonNull Drawable drawable) {
        super(spacing, drawable);
    }
}
