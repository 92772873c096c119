// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.basesdk.utils.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context context;

    // Called by Unicorn.init with the application context.
    public static void init(Context appContext) {
        context = appContext;
    }

    public static void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
