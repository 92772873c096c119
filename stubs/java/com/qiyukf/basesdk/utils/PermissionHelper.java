// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// Answers from the permissions the app already holds; it asks the user for none.
package com.qiyukf.basesdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionHelper {

    private Activity activity;

    private String[] permissions;

    private Callback callback;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        for (String permission : permissions) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    public interface Callback {

        void onGranted();

        void onDenied();
    }
}
