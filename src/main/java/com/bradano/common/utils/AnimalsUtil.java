/*
 * Plays a one-shot pulse on a view: scaleX and scaleY animate together from 1 to 1.3 and back to 1
 * over 300 ms, starting as soon as it is called.
 */
package com.bradano.common.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimalsUtil {

    /**
     * 放大再还原的缩放动画(收藏图标)
     */
    public static void setScalse(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).setDuration(300).start();
    }
}
