package com.bradano.shanweitang.uitls.recycleviewTools.decoration;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.NonNull;

/**
 * 线性布局的分割线(最后一个条目除外), 即 uitls.NormalLLRVDecoration;
 * 另可给分割线两端留出边距(垂直列表的水平分割线左右缩进 margin)
 */
public class NormalLLRVDecoration extends com.bradano.shanweitang.uitls.NormalLLRVDecoration {

    /**
     * @param dividerSize 条目之间分割线的宽度
     * @param drawable    条目之间的分割线
     */
    public NormalLLRVDecoration(int dividerSize, @NonNull Drawable drawable) {
        super(dividerSize, drawable);
    }

    /**
     * @param dividerSize 条目之间分割线的宽度
     * @param margin      分割线左右两端的缩进
     * @param drawable    条目之间的分割线
     */
    public NormalLLRVDecoration(int dividerSize, int margin, @NonNull Drawable drawable) {
        super(dividerSize, new InsetDrawable(drawable, margin, 0, margin, 0));
    }
}
