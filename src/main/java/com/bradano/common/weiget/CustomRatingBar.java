/*
 * Adds nothing to RatingBar: each constructor passes its arguments straight to the superclass, so
 * all rating behavior and XML attributes are RatingBar's own.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星级条（订单评价），getRating() 取所选星数
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
