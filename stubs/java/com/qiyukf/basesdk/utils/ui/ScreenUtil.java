// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
package com.qiyukf.basesdk.utils.ui;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
