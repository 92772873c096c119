/*
 * Static helper that loads a URL into an ImageView through Glide, with the request tied to the
 * given context.
 */
package com.bradano.shanweitang.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    /**
     * 加载网络图片到 ImageView
     */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
