/*
 * Plain FrameLayout subclass that offers only the context constructor, so it suits creation in
 * code.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 图片查看区域(容器视图)
 */
public class ViewArea extends FrameLayout {

    public ViewArea(Context context) {
        super(context);
    }
}
