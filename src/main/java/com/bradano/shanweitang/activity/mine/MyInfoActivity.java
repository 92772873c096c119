/*
 * Shows the signed-in user's profile and lets them change it. init creates the action objects,
 * fetches the profile through loadData, registers a receiver for nickname changes and checks
 * camera permission. The fetched bean fills both the labels and the cached fields that the click
 * handlers use later. Tapping a row either opens an editor screen, whose result onActivityResult
 * copies back into the labels, or, for avatar and sex, sends the change to the server directly and
 * broadcasts "com.bradano.hunuoshanweitang" on success. imagePicker must see every activity and
 * permission result, so both callbacks forward to it.
 */
package com.bradano.shanweitang.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.PhotoUtils;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.popwindow.PicChoosePopupWindow;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.shanweitang.activity.userinfo.EditInfoActivity;
import com.bradano.shanweitang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.weiget.PopuWindow;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的信息
 */
public class MyInfoActivity extends BaseActivity implements PopuWindow.CallChooseSex {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.cl_avatar)
    ConstraintLayout clAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.cl_nickname)
    ConstraintLayout clNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.cl_sex)
    ConstraintLayout clSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.tv_receive_address_hint)
    TextView tvReceiveAddressHint;
    @BindView(R.id.cl_receive_address)
    ConstraintLayout clReceiveAddress;
    @BindView(R.id.tv_change_password_hint)
    TextView tvChangePasswordHint;
    @BindView(R.id.cl_change_password)
    ConstraintLayout clChangePassword;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.cl_email)
    ConstraintLayout mClEmail;
    @BindView(R.id.cl_birthday)
    ConstraintLayout cl_birthday;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.cl_invoice)
    ConstraintLayout mClInvoice;


    /**
     * Only read in onActivityResult, where it is skipped while null.
     */
    private PhotoUtils photoUtils;
    private String headimg;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Profile values copied from the last fetch by initData; phone is what the phone editor
     * receives and sex is handed to the sex popup, so both reflect server state rather than later
     * edits shown on screen.
     */
    private String username, phone, sex, email, birthday;
    private PopuWindow popuWindow;
    private PicChoosePopupWindow picChoosePopupWindow;
    /**
     * Set on each successful profile fetch; stays null until the first response arrives.
     */
    private MineCenterBean.DataBean dataBean;
    private MineInfoActionImpl mineInfoAction;
    /**
     * One picker instance serves the whole screen: it starts the gallery or camera and later
     * receives the results forwarded from onActivityResult and onRequestPermissionsResult, so
     * replacing it mid-flow would lose the pending callback.
     */
    private ImagePicker imagePicker = new ImagePicker();

    @Override
    public String setTopTitle() {
        return getString(R.string.my_infomation);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    public void init() {
        loadAagin();
        // Must exist before any avatar upload or sex change, both of which call through it with
        // the current user id.
        mineInfoAction = new MineInfoActionImpl(MyInfoActivity.this, BaseApplication.user_id);

        loadData();

        // Listens for "username.broadcast" so a nickname changed elsewhere updates the label;
        // onDestroy unregisters this same receiver, so each registration here needs that matching
        // call.
        IntentFilter filter = new IntentFilter();
        filter.addAction("username.broadcast");
        registerReceiver(receiver, filter);

        /* 检测是否有危险权限的授权 */
        if (PermissionsManager.getInstance().hasPermission(MyInfoActivity.this, Manifest.permission.CAMERA)) {
            MyLog.logResponse("有权限");

        } else {
            MyLog.logResponse("没有权限");
            // When camera is not granted there are two paths: if the system asks for a rationale,
            // only a log line is written and nothing is requested; otherwise camera and both
            // storage permissions are requested together.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                MyLog.logResponse("快去申请");
            } else {
                MyLog.logResponse("再申请一次");

                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(MyInfoActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
                        , new PermissionsResultAction() {
                            // Both handlers are empty, so granting or denying changes nothing on
                            // this screen beyond the permission state itself.
                            @Override
                            public void onGranted() {
                            }

                            @Override
                            public void onDenied(String permission) {
                            }
                        });

            }
        }
    }

    @Override
    public void loadData() {
        /**
         * 个人中心
         */
        personalInformationAction = new PersonalInformationActionImpl(this);
        // Asynchronous fetch tagged with TAG; on success the bean's data drives initData, on error
        // the screen keeps whatever it already shows.
        personalInformationAction.act_mine(BaseApplication.user_id, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                dataBean = ((MineCenterBean) o).getData();
                initData(dataBean);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Copies the bean into the fields, then fills the views and caches name and avatar path in
     * shared storage.
     */
    private void initData(MineCenterBean.DataBean dataBean) {
        email = dataBean.getEmail();
        birthday = dataBean.getBirthday();
        headimg = dataBean.getHeadimg();
        username = dataBean.getUser_name();
        phone = dataBean.getMobile_phone();
        sex = dataBean.getSex();
        String img = dataBean.getHeadimg();
        // A relative avatar path is prefixed with the site base; for example "upload/a.jpg"
        // becomes the base followed by "upload/a.jpg", while an empty value or one already
        // containing "http" is used as is.
        if (!TextUtils.isEmpty(img) && !img.contains("http")) {
            img = "https://www.shop.example/";
            img = img + dataBean.getHeadimg();
        }

        ImageLoader.getInstance().displayImage(img, civAvatar);

        tvNickName.setText(username);
        tvPhone.setText(phone);
        mTvEmail.setText(email);
        mTvBirthday.setText(birthday);

        // Codes "0", "1" and "2" map to secret, male and female; any other non-null code leaves
        // the previous label, and null clears it.
        if (sex != null) {
            if (sex.equals("0")) {
                tvSex.setText("保密");
            }
            if (sex.equals("1")) {
                tvSex.setText("男");
            }
            if (sex.equals("2")) {
                tvSex.setText("女");
            }
        } else {
            tvSex.setText("");
        }
        // Name and avatar are written to shared storage only when non-empty, so an empty server
        // value does not overwrite a cached one.
        if (!TextUtils.isEmpty(dataBean.getUser_name())) {
            new ShareUtil(activity).SetContent("user_name", dataBean.getUser_name());
        }

        if (!TextUtils.isEmpty(dataBean.getHeadimg())) {
            new ShareUtil(activity).SetContent("headimg", dataBean.getHeadimg());
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    @OnClick({R.id.cl_birthday, R.id.cl_avatar, R.id.cl_nickname, R.id.cl_sex, R.id.cl_phone, R.id.cl_receive_address, R.id.cl_change_password, R.id.cl_email, R.id.cl_invoice})
    public void onClick(View v) {
        // One Intent is reused by whichever branch runs; the "type" values passed to
        // EditInfoActivity are 1 for nickname, 2 for mobile, 3 for email and 4 for birthday.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cl_avatar://头像
                final String[] stringItems = {"从相册选取", "拍照"};
                // Item 0 of the sheet picks from the album, item 1 takes a photo.
                final ActionSheetDialog dialog = new ActionSheetDialog(MyInfoActivity.this, stringItems, null);
                dialog.title("选择头像上传)").titleTextSize_SP(14.5f).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dialog.dismiss();
                                startCameraOrGallery(0);
                                break;
                            case 1:
                                // Without camera permission the sheet stays open and an
                                // explanation dialog offers to request it with request code 1; the
                                // result arrives in onRequestPermissionsResult, and the user must
                                // tap the photo item again afterwards.
                                if (ContextCompat.checkSelfPermission(MyInfoActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MyInfoActivity.this)
                                            .setTitle("温馨提示")
                                            .setMessage("为了您更好的使用扫描功能，请您赋予相机权限");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        // Activity.requestPermissions exists from API 23, hence
                                        // the annotation.
                                        @TargetApi(Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                        }
                                    }).show();
                                } else {
                                    dialog.dismiss();
                                    startCameraOrGallery(1);
                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.cl_birthday:
                // The birthday editor opens only while no birthday is shown; once a value is set,
                // tapping the row does nothing.
                if (TextUtils.isEmpty(mTvBirthday.getText())) {
                    intent.setClass(this, EditInfoActivity.class);
                    intent.putExtra("type", "4");
                    intent.putExtra("Birthday", mTvBirthday.getText());
                    startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                }
                break;
            case R.id.cl_nickname://名字
                intent.setClass(this, EditInfoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("nickname", tvNickName.getText());
                // Started for a result so onActivityResult can copy the new nickname into the
                // label; the phone, address and password screens below use startActivity and
                // return nothing here.
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                break;
            case R.id.cl_sex://性别
                // The popup receives the sex code from the last fetch; this activity implements
                // CallChooseSex, and call_select_sex handles the chosen value.
                popuWindow = new PopuWindow(this, tvNickName, sex);
                break;
            case R.id.cl_phone://电话
                intent.setClass(this, EditInfoActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("mobile", phone);
                startActivity(intent);
                break;
            case R.id.cl_receive_address://收货地址
                intent.setClass(this, ReceiveAddressActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.cl_change_password://修改密码
                intent.setClass(this, ChangePwdTestMobileActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);

                break;
            case R.id.cl_email:
                intent.setClass(this, EditInfoActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("eMail", mTvEmail.getText());
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                break;
            case R.id.cl_invoice:
                intent.setClass(this, InvoiceInformationListActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 头像
     *
     * @param source 0则为从相册获取
     *               1为拍照
     */
    private void startCameraOrGallery(int source) {
        // Only onCropImage acts: the cropped file's path is uploaded, so a picked image that is
        // never cropped causes no upload.
        ImagePicker.Callback callback = new ImagePicker.Callback() {

            @Override
            public void onCropImage(final Uri imageUri) {
                mineInfoAction.act_upLoad_pc(BaseApplication.user_id, imageUri.getPath(), TAG, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(final Object data) {
                        // Success and error work is posted to the main thread before it touches
                        // views or shows toasts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MineUpLoadPcBean mineUpLoadPcBean = (MineUpLoadPcBean) data;
                                    // Shows the local cropped image instead of reloading it from
                                    // the server.
                                    ImageUtil.getInstance().loadImage(imageUri.toString(), civAvatar);
                                    ToastUtil.showToast(MyInfoActivity.this, mineUpLoadPcBean.getMessage());
                                    Intent intent = new Intent();
                                    // Broadcast with no extras announcing the profile change; any
                                    // failure in this block, such as a bean of another type, is
                                    // printed and ignored.
                                    intent.setAction("com.bradano.hunuoshanweitang");
                                    sendBroadcast(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(MyInfoActivity.this, error);
                            }
                        });
                    }
                });
            }

            @Override
            public void onPickImage(Uri imageUri) {
            }
        };
        // 0 opens the gallery; every other value, not only 1, opens the camera.
        if (source == 0) {
            imagePicker.startGallery(this, callback);
        }else {
            imagePicker.startCamera(this, callback);
        }
    }

    /*
     *
     * 接收修改后的nickname
     * */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null when the broadcast carries no "username" extra, which leaves the label empty.
            String nickname = intent.getStringExtra("username");
            tvNickName.setText(nickname);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker checks the request code itself, so every result is passed to it first.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (photoUtils != null) {
            photoUtils.onActivityResult(MyInfoActivity.this, requestCode, resultCode, data);
        }

        // The check uses resultCode, so the editor must finish with RequestCode_UpdataInfo as its
        // result code; each of the three extras then updates its label only when non-empty, so one
        // result can change several labels.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            String username = data.getStringExtra("username");
            if (!TextUtils.isEmpty(username)) {
                tvNickName.setText(username);
            }
        }
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            String result = data.getStringExtra("Email");
            if (!TextUtils.isEmpty(result)) {
                mTvEmail.setText(result);
            }
        }
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            String result = data.getStringExtra("Birthday");
            if (!TextUtils.isEmpty(result)) {
                mTvBirthday.setText(result);
            }
        }
    }

    @Override
    public void call_select_sex(final String sex) {
        // Sends the chosen code as a string; the label changes only after the server reports
        // success, using the same code mapping as initData, and an unknown code leaves it
        // unchanged.
        mineInfoAction.act_select_sex("" + sex, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                MineUpLoadPcBean mineUpLoadPcBean = (MineUpLoadPcBean) o;
                String message = mineUpLoadPcBean.getMessage();
                BaseActivity.showToast(MyInfoActivity.this, message);
                Intent intent = new Intent();
                intent.setAction("com.bradano.hunuoshanweitang");
                // Same broadcast as after an avatar upload.
                sendBroadcast(intent);
                if ("1".equals(sex)) {
                    tvSex.setText("男");
                } else if ("2".equals(sex)) {
                    tvSex.setText("女");
                } else if ("0".equals(sex)) {
                    tvSex.setText("保密");
                }

            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(MyInfoActivity.this, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(receiver);
    }


    /**
     * 判断是否开通相机和相册的权限
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 允 or 拒绝
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the picker so a camera or gallery request waiting on a
        // permission can continue.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
