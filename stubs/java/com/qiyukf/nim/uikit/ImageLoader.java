// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// No chat UI here: loadImage leaves the view as it is.
package com.qiyukf.nim.uikit;

import android.widget.ImageView;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView, int width, int height) {
    }
}
