/*
 * TextView that counts down a millisecond budget by posting a Runnable to itself every second.
 * setLeftTime stores the clamped value and shows it at once. start removes any pending tick before
 * posting a new one, so only one chain runs. Each tick subtracts a second, redraws and reschedules
 * itself only while time remains. Subclasses change only the text, through formatTime.
 */
package com.bradano.shanweitang.uitls.countdownUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时文本: setLeftTime 设置剩余时间(毫秒), start 后每秒刷新一次, 到 0 停止; stop 停止计时
 */
public class CountDownView extends AppCompatTextView {
    private static final long INTERVAL = 1000;
    //剩余时间(毫秒)
    private long leftTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            leftTime -= INTERVAL;
            // The clamp covers times that are not whole seconds: 1500 ms becomes 500 and then
            // -500, which is shown as zero.
            if (leftTime < 0) {
                leftTime = 0;
            }
            setText(formatTime(leftTime));
            if (leftTime > 0) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置剩余时间(毫秒), 负数按 0 处理
     */
    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime < 0 ? 0 : leftTime;
        setText(formatTime(this.leftTime));
    }

    /**
     * 开始倒计时(重复调用只保留一个计时)
     */
    public void start() {
        // Removing first keeps repeated start calls from stacking ticks, and the first decrement
        // comes one second after start.
        removeCallbacks(tick);
        if (leftTime > 0) {
            postDelayed(tick, INTERVAL);
        }
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        removeCallbacks(tick);
    }

    /**
     * 剩余时间的显示: 有天数时为 "X天 HH:mm:ss", 否则 "HH:mm:ss"
     */
    protected String formatTime(long time) {
        long second = time / 1000;
        long day = second / (24 * 3600);
        // 90061000 ms is 90061 s, which is 1 day, 1 hour, 1 minute and 1 second, shown as 1天
        // 01:01:01.
        long hour = second % (24 * 3600) / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, sec);
        return day > 0 ? day + "天 " + hms : hms;
    }
}
