/*
 * Disables a button and counts down sixty seconds on it with a CountDownTimer, then restores the
 * label and enables the button again.
 */
package com.bradano.shanweitang.uitls;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时: 开始后按钮不可点, 文字显示剩余秒数(60s ... 1s), 结束后恢复原文字并可再次点击
 */
public class CountdownUtils {
    private static final long TOTAL = 60 * 1000;
    private static final long INTERVAL = 1000;

    private Button button;
    private CharSequence text;

    public CountdownUtils(Button button) {
        this.button = button;
    }

    public void startCountdown() {
        // Saves the current label before the ticks overwrite it, so that onFinish can put it back.
        text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(TOTAL, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left gives (59,400 + 999) / 1000 = 60, and
                // 400 ms gives 1, so "0s" is never shown.
                button.setText((millisUntilFinished + INTERVAL - 1) / INTERVAL + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
