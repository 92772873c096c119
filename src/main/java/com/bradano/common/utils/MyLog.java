package com.bradano.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * com.bradano.common.MyLog under the utils package name that most callers import,
 * plus the members only they use.
 */
public class MyLog extends com.bradano.common.MyLog {

    public static void Log(String message) {
        android.util.Log.i("MyLog", message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
