/*
 * Countdown view that reuses the parent's timing and only replaces the text with what
 * MyTime.time2dateStr produces from the remaining milliseconds.
 */
package com.bradano.shanweitang.uitls.countdownUtil;

import android.content.Context;
import android.util.AttributeSet;

import com.bradano.common.utils.MyTime;

/**
 * 倒计时文本, 以 "X天X时X分X秒" 显示剩余时间
 */
public class CountDownView2 extends CountDownView {

    public CountDownView2(Context context) {
        super(context);
    }

    public CountDownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String formatTime(long time) {
        // Receives the clamped millisecond count from setLeftTime and after each tick.
        return MyTime.time2dateStr(time);
    }
}
