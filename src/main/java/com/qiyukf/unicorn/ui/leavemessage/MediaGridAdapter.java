/*
 * Binds a list of local media paths to grid cells for a leave-message form, where the special
 * entry "default" renders an add tile and every other entry renders an image or video preview with
 * a delete button. getView inflates or reuses a cell, takes the ViewHolder stored in its tag, then
 * branches on the path: the add tile requests storage permissions and launches the system picker,
 * video paths get a scaled thumbnail sized from a temporary MediaPlayer, and other paths are
 * decoded as bitmaps. The paths list is shared with the caller, and deletions and loaded
 * thumbnails are reported back through the MediaCallback rather than applied here.
 */
package com.qiyukf.unicorn.ui.leavemessage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.basesdk.log.LogUtil;
import com.qiyukf.basesdk.utils.PermissionHelper;
import com.qiyukf.basesdk.utils.ui.ToastUtil;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.ui.activity.LeaveMessageActivity;
import com.qiyukf.unicorn.ui.activity.WatchPictureActivity;

import java.io.File;
import java.util.ArrayList;

public final class MediaGridAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference, not copied, so the grid reflects whatever the caller puts in the list;
     * entries are file paths or the "default" marker.
     */
    private ArrayList<String> paths;
    /**
     * Receives the delete position and each video thumbnail; it must not be null once a media cell
     * is bound or clicked.
     */
    private LeaveMessageActivity.MediaCallback callback;

    public MediaGridAdapter(Activity activity, ArrayList<String> paths, LeaveMessageActivity.MediaCallback callback) {
        this.activity = activity;
        this.paths = paths;
        this.callback = callback;
    }

    /**
     * Returns null when creation throws; MediaPlayer.create also returns null on its own when the
     * file cannot be opened, so callers must check for null either way.
     */
    private MediaPlayer createVideoPlayer(File file) {
        MediaPlayer player = null;
        try {
            player = MediaPlayer.create(activity, Uri.fromFile(file));
        } catch (Exception e) {
            LogUtil.error("getVideoMediaPlayer is error", "file:" + file, e);
        }
        return player;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across inserts or deletes in the list.
        return position;
    }
    /**
     * 获取指定位置的路径
     */
    private String getPath(int position) {
        return paths.get(position);
    }
    /**
     * Caches the cell's child views and stores itself as the view's tag, which is how getView gets
     * the holder back for both new and recycled cells.
     */
    public class ViewHolder
    {
        public FrameLayout layoutPhoto;
        public ImageView photoView;
        public ImageView deleteView;
        public ImageView videoTagView;
        TextView uploadText;
        public ViewHolder(View view)
        {
            layoutPhoto = (FrameLayout) view.findViewById(R.id.ysf_fl_Photo);
            photoView = (ImageView) view.findViewById(R.id.ysf_iv_Photo);
            deleteView = (ImageView) view.findViewById(R.id.ysf_iv_delete);
            videoTagView = (ImageView) view.findViewById(R.id.ysf_iv_leave_msg_video_tag);
            uploadText = (TextView) view.findViewById(R.id.ysf_tv_leave_msg_item_up_text);
            view.setTag(this);
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation happens only when the grid supplies no recycled view; otherwise the existing
        // cell and its tagged holder are reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ysf_item_loading_unloading_confirm, null);
            holder = new ViewHolder(convertView);
        }

        if (getCount() > position) {
            // The holder is always read from the tag, so this covers both the freshly inflated
            // cell and a recycled one.
            holder = (ViewHolder) convertView.getTag();

            String path = getPath(position);
            // The "default" entry is the add tile; any other string is treated as a file path.
            if ("default".equals(path)) {
                // 默认图片
                holder.photoView.setImageResource(R.drawable.ysf_camera_icon);
                holder.deleteView.setVisibility(View.GONE);
                holder.videoTagView.setVisibility(View.GONE);
                holder.uploadText.setVisibility(View.VISIBLE);
                // The video tag view ends up visible here, reused to show the add badge instead of
                // the play icon.
                holder.videoTagView.setVisibility(View.VISIBLE);
                holder.videoTagView.setImageResource(R.drawable.ysf_leave_msg_add_back);

                // 点击添加图片
                holder.layoutPhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The picker opens only after both storage permissions are granted; denial
                        // shows a toast and nothing else.
                        PermissionHelper.with(activity)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .callback(new PermissionHelper.Callback() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_PICK);
                                            // Asks for either videos or images from the picker.
                                            intent.setType("*/*");
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
                                            }
                                            // EXTRA_LOCAL_ONLY is set only from API 11 onward,
                                            // keeping the picker to content already on the device.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                                            }
                                            // The chosen item comes back to the activity's
                                            // onActivityResult under request code 17; a missing
                                            // picker or a security error is logged and the tap
                                            // does nothing.
                                            activity.startActivityForResult(intent, 17);
                                        } catch (ActivityNotFoundException e) {
                                            LogUtil.error("跳转系统相册失败", "ActivityNotFound", e);
                                        } catch (SecurityException e) {
                                            LogUtil.error("跳转系统相册失败", "SecurityException", e);
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtil.showToast(R.string.ysf_no_permission_photo);
                                    }
                                })
                                .request();
                    }
                });
            } else {
                // Video is detected purely by file suffix; every other path goes to the image
                // branch.
                if(path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith("3gp") || path.endsWith("3GP")){
                    holder.videoTagView.setVisibility(View.VISIBLE);
                    holder.videoTagView.setImageResource(R.drawable.ysf_music_icon_play);

                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                    MediaPlayer mediaPlayer = createVideoPlayer(new File(path));
                    // If the player could not be created both dimensions fall back to 0, and then
                    // to the thumbnail's own size.
                    int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
                    int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (bitmap != null && (videoWidth <= 0 || videoHeight <= 0)) {
                        videoWidth = bitmap.getWidth();
                        videoHeight = bitmap.getHeight();
                    }
                    // OPTIONS_RECYCLE_INPUT recycles the source bitmap after scaling, so only
                    // extractThumbnail may be used from here on.
                    Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(bitmap, videoWidth, videoHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    if (extractThumbnail != null && !extractThumbnail.isRecycled()) {
                        holder.photoView.setImageBitmap(extractThumbnail);
                        // The callback receives the same bitmap that is shown in the cell.
                        callback.onThumbnailLoaded(extractThumbnail);
                    }
                }else {
                    holder.videoTagView.setVisibility(View.GONE);
                    // Decodes the file at full size with no sampling.
                    Bitmap myBitmap = BitmapFactory.decodeFile(path);
                    holder.photoView.setImageBitmap(myBitmap);
                }
                // These are reset on every bind because a recycled cell may previously have been
                // the add tile, which hides delete and shows the upload text.
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.uploadText.setVisibility(View.GONE);
                // delete
                holder.deleteView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time, so the callback gets the index
                        // this cell had when it was last bound.
                        callback.onDelete(position);
                    }
                });

                holder.layoutPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> paths = new ArrayList<>();
                        for(int i= 0; i<MediaGridAdapter.this.paths.size(); i++){
                            if (!"default".equals(MediaGridAdapter.this.paths.get(i))) {
                                paths.add(MediaGridAdapter.this.paths.get(i));
                            }
                        }
                        // Opens the preview screen at the tapped position with request code 18, so
                        // the result is delivered to the activity's onActivityResult.
                        WatchPictureActivity.start(activity, paths, position, 18);
                    }
                });
            }
        }
        return convertView;
    }
}
