/*
 * Dialog built around a caller-supplied view, with no title, a transparent window background, a
 * caller-chosen gravity and animation style, and full screen width.
 */
package com.bradano.shanweitang.uitls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 以给定布局为内容的弹框: 位置(gravity)和进出动画(styleRes)由调用者指定, 宽度铺满屏幕
 */
public class MainListItemDialog extends Dialog {

    /**
     * @param context      上下文
     * @param view         弹框的内容
     * @param isCancelable 是否可取消(返回键/点击外部)
     * @param gravity      弹框位置, 如 Gravity.CENTER / Gravity.BOTTOM
     * @param styleRes     弹框的进出动画样式
     */
    public MainListItemDialog(Context context, View view, boolean isCancelable, int gravity, int styleRes) {
        super(context);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(isCancelable);
        // One flag controls both back-key and outside-touch cancellation.
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setWindowAnimations(styleRes);
        // Full width, with the height wrapped to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
