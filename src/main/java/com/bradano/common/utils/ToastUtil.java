/*
 * Shows short toasts through one shared static Toast, so each new message replaces the current
 * text instead of queuing.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;


public class ToastUtil {
    static Toast toast;
    public static void showToast(Context context, String content) {
        // A null context or text shows nothing.
        if (context == null || content == null) return;
        try{
            if (toast != null) {
                toast.setText(content);
            } else {
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            }
            toast.show();
        }catch(Exception e){
            // If the shared toast throws, a fresh toast is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, content, Toast.LENGTH_SHORT).show());
        }
    }
}
