/*
 * Collects four star ratings, a text comment and photos for one ordered item, then submits them
 * through OrderActionImpl.addUserComment. Photos come from ImagePicker (gallery or camera, then a
 * crop step) and are appended to addPhotoEntityList, which the grid adapter displays. Index 0 of
 * that list is always the "add" tile, so real photos start at index 1. The camera permission is
 * checked at startup and again when the camera is chosen. onActivityResult and
 * onRequestPermissionsResult pass results on to the shared imagePicker, which is how its callback
 * receives the cropped image. On success an order-list update broadcast is sent and the screen
 * closes.
 */
package com.bradano.shanweitang.activity.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradano.action.bean.RefundBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.CustomRatingBar;
import com.bradano.common.weiget.EditTextView;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.AddPhotoRVAdapter;
import com.bradano.shanweitang.uitls.NormalVerGLRVDecoration;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentActivity extends BaseActivity implements AddPhotoRVAdapter.OnActionCallback {

    public static final int IMAGE_ITEM_ADD = -1;

    protected TextView tvCommentHint1;
    protected CustomRatingBar crb1;
    protected TextView tvCommentHint2;
    protected CustomRatingBar crb2;
    protected TextView tvCommentHint3;
    protected CustomRatingBar crb3;
    protected CustomRatingBar crb4;
    protected EditTextView etComment;
    protected RecyclerView rv;
    protected Button btnSubmit;

    /**
     * Backing list for the photo grid. initParams replaces it with a new list seeded with the
     * placeholder tile and hands that same list to the adapter, so entries appended here show up
     * after a notify.
     */
    List<AddPhotoRVAdapter.AddPhotoEntity> addPhotoEntityList = new ArrayList<>();

    private AddPhotoRVAdapter addPhotoRVAdapter;
    private OrderActionImpl orderActionImpl;

    private String order_id;
    private String goods_id;
    private String rec_id;
    private ImagePicker imagePicker = new ImagePicker();

    /**
     * Paths of the photos at list positions 1 to 5, mapped to img_srcs0 through img_srcs4. They
     * are reset to "" at the start of each submit.
     */
    String img_srcs0 = "";
    String img_srcs1 = "";
    String img_srcs2 = "";
    String img_srcs3 = "";
    String img_srcs4 = "";

    @Override
    public int setLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void init() {
        // Created before anything else because toComment relies on it for the request.
        orderActionImpl = new OrderActionImpl(this);
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            goods_id = bundle.getString("goods_id");
            rec_id = bundle.getString("rec_id");
        }
        loadAagin();
        // Must run before initParams, which uses rv bound here.
        initView();
        initParams();

        //权限的申请
        final PermissionsManager perMgr = PermissionsManager.getInstance();
        //判断是否拥有权限
        if (perMgr.hasPermission(this, Manifest.permission.CAMERA)){
            //已经拥有摄像头权限
            MyLog.logResponse("有权限");
        }else{
            //缺少权限,进行权限申请
            MyLog.logResponse("没有权限");
            // Only requests the permission when no rationale is suggested. If the user denied it
            // before, this branch just logs, and the request is left to the camera choice in
            // takePhoto.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                //拒绝过了
                MyLog.logResponse("快去申请");
            }else{
                //进行权限请求
                MyLog.logResponse("再申请一次");
                // Both result callbacks are empty, so denial has no effect here; the camera path
                // checks the permission again when used.
                perMgr.requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {

                            }

                            @Override
                            public void onDenied(String permission) {
                                //拒绝
                            }
                        });
            }
        }

    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return "评价";
    }

    private void initView() {
        tvCommentHint1 = (TextView) findViewById(R.id.tv_comment_hint1);
        crb1 = (CustomRatingBar) findViewById(R.id.crb1);
        tvCommentHint2 = (TextView) findViewById(R.id.tv_comment_hint2);
        crb2 = (CustomRatingBar) findViewById(R.id.crb2);
        tvCommentHint3 = (TextView) findViewById(R.id.tv_comment_hint3);
        crb3 = (CustomRatingBar) findViewById(R.id.crb3);
        crb4 = (CustomRatingBar) findViewById(R.id.crb4);
        etComment = (EditTextView) findViewById(R.id.et_comment);
        rv = (RecyclerView) findViewById(R.id.rv);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // The submit button is the only path into toComment.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = etComment.getText().toString().toString();
                toComment(comment);
            }
        });
    }

    /**
     * Shows a loading dialog and disables the button so the user cannot submit twice. The button
     * is enabled again only by the error and failure callbacks; on success the activity finishes.
     */
    private void toComment(String comment) {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        btnSubmit.setEnabled(false);
        try {
            // Dismisses the dialog after 3000 ms whether or not the request has answered. The
            // callbacks may call dismiss again later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Math.round rounds half up, so a rating of 3.5 becomes 4 and 2.4 becomes 2. Each value is
        // later sent as a string, such as "4".
        int star2 = Math.round(crb2.getRating());
       int star1 = Math.round(crb1.getRating());
       int star3 = Math.round(crb3.getRating());
       int star4 = Math.round(crb4.getRating());

        // Clears any paths from an earlier attempt, so a photo that has since been deleted is not
        // sent again.
        img_srcs0 = img_srcs1 = img_srcs2 = img_srcs3 = img_srcs4 = "";
        if (addPhotoEntityList != null && addPhotoEntityList.size() > 0) {
            List<String> mPhotoList = new ArrayList<>();
            for (int i = 0; i < addPhotoEntityList.size(); i++) {
                mPhotoList.add(addPhotoEntityList.get(i).getPath());
                // Case 0 is the add tile and is skipped. For a list [add, A, B], img_srcs0 becomes
                // A's path, img_srcs1 becomes B's, and the other three stay "". Entries past index
                // 5 fill no slot and are not submitted.
                switch (i) {
                    case 0:

                        break;
                    case 1:
                        try {
                            img_srcs0 = addPhotoEntityList.get(1).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    case 2:
                        try {
                         img_srcs1 = addPhotoEntityList.get(2).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            img_srcs2 = addPhotoEntityList.get(3).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            img_srcs3 = addPhotoEntityList.get(4).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            img_srcs4 = addPhotoEntityList.get(5).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }

        // star1 goes in the fourth position and star2 through star4 come after the comment,
        // following the parameter order of addUserComment. The sixth argument is always an empty
        // string.
        orderActionImpl.addUserComment(BaseApplication.user_id, goods_id, order_id, star1 + "", rec_id, "", comment, star2 + "", star3 + "", star4 + "", img_srcs0, img_srcs1, img_srcs2, img_srcs3, img_srcs4)
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(final String Success, final Object object) {
                        // Each callback posts to the UI thread before it touches views, toasts or
                        // the dialog.
                        OrderCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The success payload is cast to RefundBean, and its message is
                                // shown to the user.
                                RefundBean bean = (RefundBean) object;
                                showToast(OrderCommentActivity.this, bean.getMessage());
                                Intent it = new Intent();
                                // Lets any receiver registered for this action refresh the order
                                // list before the user returns to it.
                                it.setAction("com.bradano.order_list.updata");
                                sendBroadcast(it);
                                finish();
                                dialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onError(String error) {
                        // On error the button is enabled again so the comment can be resubmitted.
                        OrderCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(OrderCommentActivity.this, "提交失败");
                                dialog.dismiss();
                                btnSubmit.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int failure, String msg) {
                        // A failure is handled the same way as an error: toast, dismiss, and
                        // enable the button again.
                        OrderCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(OrderCommentActivity.this, "提交失败");
                                dialog.dismiss();
                                btnSubmit.setEnabled(true);
                            }
                        });

                    }
                });

    }

    private void initParams() {
        // Four columns, so the add tile and the photos wrap in rows of four.
        rv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // Adds spacing between cells; the transparent drawable leaves the gaps empty.
        rv.addItemDecoration(new NormalVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent))));
        addPhotoEntityList = new ArrayList<>();
        // A no-argument entity is the add tile. It is the only entry until a photo is cropped.
        addPhotoEntityList.add(new AddPhotoRVAdapter.AddPhotoEntity());
        addPhotoRVAdapter = new AddPhotoRVAdapter(OrderCommentActivity.this, R.layout.item_add_photo, addPhotoEntityList, this);
        rv.setAdapter(addPhotoRVAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPhotoClick(int position) {
        // Only the tile at position 0 opens the picker; taps on photo tiles are ignored here.
        if (position == 0) {
            takePhoto();
        }

    }


    private void takePhoto() {//选择相册或拍照
        String[] mMenuItems = {"从相册选取", "拍照"};
        // Sheet position 0 is the gallery and position 1 is the camera, matching mMenuItems.
        final ActionSheetDialog dialog = new ActionSheetDialog(OrderCommentActivity.this, mMenuItems, null);
        dialog.title("选择头像上传)").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //从相册选取
                        dialog.dismiss();

                        // The gallery needs no camera permission, so the sheet closes and the
                        // picker starts at once.
                        startCameraOrGallery(0);
                        break;

                    case 1:
                        //拍照
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // When the camera is not granted, the sheet stays open and an
                            // explanation dialog is shown. Its button asks for the permission.
                            new AlertDialog.Builder(activity)
                                    .setTitle("温馨提示")
                                    .setMessage("为了您更好的使用扫描功能，请您赋予相机权限")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        // requestPermissions on Activity exists only from API 23,
                                        // hence the annotation. The result arrives in
                                        // onRequestPermissionsResult with request code 1.
                                        @TargetApi(Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                        }
                                    })
                                    .show();

                        } else {
                            // With the permission granted, the sheet closes and the camera starts
                            // directly.
                            dialog.dismiss();
                            startCameraOrGallery(1);
                        }

                        break;
                }

            }

        });


    }

    @Override
    public void onDeleteClick(int position) {
        // Removes the entry from the adapter's data at the tapped position and refreshes the grid.
        addPhotoRVAdapter.getDatas().remove(position);
        addPhotoRVAdapter.notifyDataSetChanged();
    }

    /**
     * i == 0 opens the gallery and any other value opens the camera. Both paths share one
     * callback, so every picked image goes through the same crop and append steps.
     */
    private void startCameraOrGallery(int i) {
        ImagePicker.Callback callback = new ImagePicker.Callback(){
            //设置裁剪参数
            @Override public void cropConfig(CropImage.ActivityBuilder builder) {
                // Enables multi-touch, hides guidelines and uses a rectangular crop frame for
                // every crop.
                super.cropConfig(builder);
                builder.setMultiTouchEnabled(true)
                        .setGuidelines(CropImageView.Guidelines.OFF)//关闭参考线
                        .setCropShape(CropImageView.CropShape.RECTANGLE);

            }
            // Nothing is done when an image is picked; the image is used only after cropping, in
            // onCropImage.
            @Override public void onPickImage(Uri imageUri) {
            }
            @Override public void onCropImage(Uri imageUri) {

                getRealFilePath(activity, imageUri);
                try {
                    // Stores the raw path of the cropped image's URI as a new photo entry. It is
                    // appended after existing entries, so the add tile stays at index 0.
                    addPhotoEntityList.add(new AddPhotoRVAdapter.AddPhotoEntity(imageUri.getPath()));
                    // Passes the updated list to the adapter and then forces a full redraw.
                    addPhotoRVAdapter.updatalist(addPhotoEntityList);
                    addPhotoRVAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        if (i == 0) {
            //从相册选取
            imagePicker.startGallery(activity, callback);
        } else {
            //照相
            imagePicker.startCamera(activity, callback);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this, ImagePicker would never see the gallery, camera or crop results, and
        // onCropImage would not fire.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);

    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results, including request code 1 from takePhoto, to ImagePicker.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 获取存储卡的真实的文件系统地址
     */
    public static String getRealFilePath(Context context, Uri selectedVideoUri) {
        // A null URI returns null at once, before any scheme is read.
        if (null == selectedVideoUri) {
            return null;
        }
        final String scheme = selectedVideoUri.getScheme();
        String data = null;
        if (scheme == null)
            data = selectedVideoUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = selectedVideoUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content URIs, only the DATA column of the first row is read. Any other scheme
            // leaves data null.
            Cursor cursor = context.getContentResolver().query(selectedVideoUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is absent, and in that case data
                    // stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


}
