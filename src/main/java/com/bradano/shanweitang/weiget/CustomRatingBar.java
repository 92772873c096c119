/*
 * Adds setItemSelectedNumber, which sets the inherited rating to a whole number of stars;
 * everything else comes from the common CustomRatingBar.
 */
package com.bradano.shanweitang.weiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评论星级条：与 com.bradano.common.weiget.CustomRatingBar 相同，另可按星数设置
 */
public class CustomRatingBar extends com.bradano.common.weiget.CustomRatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选中的星数
     */
    public void setItemSelectedNumber(int number) {
        setRating(number);
    }
}
