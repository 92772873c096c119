/*
 * Implements the image picker library's ImageLoader by turning the local path into a file Uri and
 * letting Glide load it into the ImageView.
 */
package com.bradano.shanweitang.uitls.photo;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的图片加载器(Glide, 加载本地图片)
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }
}
