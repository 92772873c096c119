// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// The chat service can't be had here: init succeeds, opening a session only reports it is unavailable.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.basesdk.utils.ui.ToastUtil;

public class Unicorn {

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        ToastUtil.init(context.getApplicationContext());
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static void logout() {
    }
}
