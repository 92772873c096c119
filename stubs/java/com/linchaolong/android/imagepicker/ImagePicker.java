// Stand-in for the unserved linchaolong imagepicker library (com.linchaolong.android.imagepicker): only the members this app calls.
// startGallery asks the device's gallery for an image (ACTION_GET_CONTENT), startCamera its camera app
// (ACTION_IMAGE_CAPTURE, which answers a thumbnail). The answer comes through onActivityResult: the image is
// copied to a file in the cache dir ("cropped" = kept whole) and the Callback gets onPickImage and onCropImage with
// that file's Uri. With no such app or no image chosen, nothing is called back.
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    private static final int REQUEST_GALLERY = 0x3701;
    private static final int REQUEST_CAMERA = 0x3702;

    private Callback callback;

    public static abstract class Callback {

        public abstract void onPickImage(Uri imageUri);

        public abstract void onCropImage(Uri imageUri);

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        fragment.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        handleResult(fragment.getContext(), requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // this stand-in asks for no permission
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // this stand-in asks for no permission
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    private void handleResult(Context context, int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) || callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_GALLERY) {
                if (data.getData() == null) {
                    return;
                }
                InputStream in = context.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } else {
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
        } catch (Exception e) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        callback.onPickImage(uri);
        callback.cropConfig(new CropImage.ActivityBuilder());
        callback.onCropImage(uri);
    }
}
