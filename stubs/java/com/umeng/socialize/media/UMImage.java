// Stand-in for the unserved Umeng share/login SDK (com.umeng.socialize): only the members this app calls.
// The image to share, given by URL or by resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
