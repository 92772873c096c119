// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// The SDK's picture viewer is not here: start opens nothing.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;

import java.util.ArrayList;

public class WatchPictureActivity {

    public static void start(Activity activity, ArrayList<String> paths, int position, int requestCode) {
    }
}
