/*
 * Renders a view into an ARGB_8888 bitmap at its current size, writes it as a PNG into the app's
 * external pictures directory, and toasts either the saved path or a failure.
 */
package com.bradano.RetrofitHttpApi.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.bradano.common.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片
 */
public class DownloadUtil {

    /**
     * 把 view 按原尺寸画成图片, 保存到图片目录
     *
     * @param name 文件名, 为空时用当前时间
     */
    public static void SaveBitmapFromViewOriginalImage(View view, Activity activity, String name) {
        // The view must already be laid out with a width and height above zero, or createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        if (TextUtils.isEmpty(name)) {
            // Only an empty or null name falls back to the current millis plus .png; a given name
            // is used as is, so the caller must supply its extension.
            name = System.currentTimeMillis() + ".png";
        }
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            ToastUtil.showToast(activity, "图片已保存到" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(activity, "图片保存失败");
        }
    }
}
