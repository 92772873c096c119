// Stand-in for the unserved lzy imagepicker library (com.lzy.imagepicker.loader.ImageLoader): only what this app uses.
// The app's uitls.photo.GlideImageLoader implements it; ImageGridActivity calls displayImage for each thumbnail.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
