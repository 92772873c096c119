package com.bradano.common.base;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader display options shared by the common view holders.
 */
public class ImageLoaderManager {

    public static DisplayImageOptions image_options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
