// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.basesdk.log;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
