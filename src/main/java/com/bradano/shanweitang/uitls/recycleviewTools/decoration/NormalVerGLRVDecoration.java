/*
 * A same-named subclass in this package that forwards the spacing and drawable to the uitls
 * NormalVerGLRVDecoration without adding behavior.
 */
package com.bradano.shanweitang.uitls.recycleviewTools.decoration;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * 垂直网格布局的间隔(只在条目之间), 与 uitls.NormalVerGLRVDecoration 相同
 */
public class NormalVerGLRVDecoration extends com.bradano.shanweitang.uitls.NormalVerGLRVDecoration {

    public NormalVerGLRVDecoration(int spacing, @NonNull Drawable drawable) {
        super(spacing, drawable);
    }
}
