// Stand-in for the unserved youth banner 1.4 library (com.youth.banner.loader.ImageLoader): only what this app uses.
// The app's uitls.GlideImageLoader extends it; Banner calls displayImage for each page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
