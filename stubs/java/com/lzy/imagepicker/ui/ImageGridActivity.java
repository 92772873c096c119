// Stand-in for the unserved lzy imagepicker library (com.lzy.imagepicker): only what this app uses.
// The picker screen, built in code. With extra "TAKE" it asks the device's camera app for a photo (a thumbnail,
// saved to the cache dir). Otherwise it shows the images the device's MediaStore lists in a grid: in single mode a
// tap returns that image, in multi mode taps select up to ImagePicker's select limit and "完成" returns them.
// Images come back with result code 1004 and extra "extra_result_items" (ArrayList<ImageItem>). With no image on
// the device, or when the user backs out, the screen finishes with RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_CAMERA = 1;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        loadImages();
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        showGrid();
    }

    private void loadImages() {
        // This stub reads MediaStore without asking for storage permission, unlike the library's
        // picker screen, which requests the permission itself.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                ImageItem item = new ImageItem();
                item.path = path;
                images.add(item);
            }
        }
        cursor.close();
    }

    private void showGrid() {
        final ImagePicker picker = ImagePicker.getInstance();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(ImageGridActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                ImageItem item = images.get(position);
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, iv, size, size);
                iv.setAlpha(selected.contains(item) ? 0.5f : 1f);
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                if (!picker.isMultiMode()) {
                    selected.clear();
                    selected.add(item);
                    returnSelected();
                    return;
                }
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() < picker.getSelectLimit()) {
                    selected.add(item);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                doneButton.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        doneButton = new Button(this);
        doneButton.setText("完成(0/" + picker.getSelectLimit() + ")");
        doneButton.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        root.addView(doneButton);
        setContentView(root);
    }

    private void returnSelected() {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, selected);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        Bitmap bitmap = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        selected.add(item);
        returnSelected();
    }
}
