/*
 * Builds a QR code bitmap with ZXing and optionally stamps a logo in the middle, sized to a fifth
 * of the side. showThreadImage decodes the logo and encodes the code on a new thread, then posts
 * the result to the UI thread. When encoding fails, the image view receives null.
 */
package com.bradano.shanweitang.uitls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成(zxing core)
 */
public class ZxingCoreUtil {
    //二维码边长(像素)
    private static final int QR_SIZE = 500;

    /**
     * 在子线程生成内容为 content、中间带 logo 的二维码, 完成后在主线程显示到 imageView
     */
    public static void showThreadImage(final Activity activity, final String content, final ImageView imageView, final int logoRes) {
        // Each call starts its own thread, which holds the activity and the view until it
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // decodeResource returns null when it cannot decode the resource, and the logo
                // step is then skipped.
                Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), logoRes);
                final Bitmap bitmap = createQRImage(content, QR_SIZE, logo);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * 生成二维码, logo 不为空时画在中间(边长为二维码的 1/5); 内容无法编码时返回 null
     */
    private static Bitmap createQRImage(String content, int size, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // High error correction keeps the code readable while the logo covers its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix is indexed as (x, y) while the array is row-major, hence y * size
                    // + x.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                int logoSize = size / 5;
                // With size 500, the logo is 100 px square at offset 200, covering 200 to 300 on
                // both axes.
                int left = (size - logoSize) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
