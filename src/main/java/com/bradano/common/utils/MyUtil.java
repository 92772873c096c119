/*
 * Assorted UI helpers: a global fast-click guard, dp-to-pixel conversion, activity start and
 * finish with built-in fade or slide transitions, a strike-through text style, and intents that
 * open the dialer or a QQ chat.
 */
package com.bradano.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

public class MyUtil {
    // 两次点击间隔不能少于500ms
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by every caller, so a click on one button within 500 ms of a click on another also
     * counts as fast.
     */
    private static long lastClickTime;

    /**
     * 是否为快速重复点击
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Updated even on a fast click, so taps every 400 ms keep being rejected for as long as
        // they continue.
        lastClickTime = curClickTime;
        return fast;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 带动画关闭Activity
     */
    public static void FinishWithAnim(Activity activity) {
        activity.finish();
        // overridePendingTransition must come right after finish or startActivity to apply to that
        // transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 带动画打开Activity
     */
    public static void OpenActivityWithAnim(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void StartActivityWithAnim(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 文字中间加横线(划线价)
     */
    public static void setTextLine(TextView textView) {
        // setFlags replaces all paint flags with these two, dropping any others the TextView had.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 拨打电话(打开拨号界面)
     */
    public static void callphone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 打开QQ客服会话
     */
    public static void openQQkefu(Context context, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        try {
            // With no app handling the mqqwpa scheme, startActivity throws
            // ActivityNotFoundException, which is caught here to show a toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
