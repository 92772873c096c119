/*
 * Passes the spacing and drawable to the uitls NormalVerGLRVDecoration together with true as its
 * third argument; nothing else is added here.
 */
package com.bradano.shanweitang.uitls.recycleviewTools.decoration;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * 垂直网格布局的间隔: 条目之间和四周都留同样的间隔;
 * 非网格的 LinearLayoutManager 按单列处理
 */
public class FullVerGLRVDecoration extends com.bradano.shanweitang.uitls.NormalVerGLRVDecoration {

    public FullVerGLRVDecoration(int spacing, @NonNull Drawable drawable) {
        super(spacing, drawable, true);
    }
}
