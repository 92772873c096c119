/*
 * A popup offering the camera or the photo album for a picture. A tap hands the choice to
 * PhotoUtils and closes the popup. Each time it is shown at a location, it asks for camera and
 * storage permissions, and it closes itself with a toast when one is denied. The context must be
 * an Activity, and the superclass further needs a BaseActivity.
 */
package com.bradano.common.weiget.popwindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.R;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.PhotoUtils;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;

public class PicChoosePopupWindow extends PublicPopupWindow implements View.OnClickListener {
    TextView tv_camera;
    TextView tv_album;
    private Context context;
    private PhotoUtils photoUtils;
    /**
     * The permissions requested at each showAtLocation: camera, and external storage write and
     * read.
     */
    String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};//定义权限管理类时的参数


    public PicChoosePopupWindow(Context context, PhotoUtils photoUtils) {
        super(context, R.layout.uploaddialog);
        this.context = context;
        this.photoUtils = photoUtils;
        initGender();

    }

    private void initGender() {
        // view was already inflated from R.layout.uploaddialog by the superclass constructor.
        tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        tv_album =  (TextView) view.findViewById(R.id.tv_album);

        tv_camera.setOnClickListener(this);
        setAnimationStyle(R.style.AnimationChooseImage);
        tv_album.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_camera) {
            //拍照
            photoUtils.takePicture((Activity) context);
            // Calling dismiss also restores the window opacity through PublicPopupWindow.dismiss.
            dismiss();
        } else if (id == R.id.tv_album) {
            //相册
            photoUtils.selectPicture((Activity) context);
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The superclass shows, dims and closes the keyboard before the permission request, so the
        // popup is visible while the answer is pending.
        super.showAtLocation(parent, gravity, x, y);
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) context,permissions , new PermissionsResultAction() {
            @Override
            public void onGranted() {
                MyLog.Log("有  拍照权限");

            }

            @Override
            public void onDenied(String permission) {
                // Gets the name of the denied permission; the popup is closed at once, so neither
                // button can be used without it.
                PicChoosePopupWindow.this.dismiss();
                MyLog.Log("没有      没有  拍照权限  : " + permission);
                MyLog.showToast(context, "请设置照相权限");
            }
        });

    }
}
