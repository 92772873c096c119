// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// The SDK's leave-message screen is not here; only its callback type is used.
package com.qiyukf.unicorn.ui.activity;

import android.graphics.Bitmap;

public class LeaveMessageActivity {

    public interface MediaCallback {

        void onThumbnailLoaded(Bitmap bitmap);

        void onDelete(int position);
    }
}
