/*
 * Lazily created stateless singleton whose loadImage shows a URI in an ImageView through Universal
 * Image Loader. It uses the shared BaseApplication.options, like ViewHolder.setImageUrl.
 */
package com.bradano.common.utils;

import android.widget.ImageView;

import com.bradano.common.base.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用 Universal Image Loader 显示图片
 */
public class ImageUtil {
    private static ImageUtil instance;

    public static ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    public void loadImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, BaseApplication.options);
    }
}
