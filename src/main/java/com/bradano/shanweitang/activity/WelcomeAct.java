/*
 * Runs a launch screen that needs the phone-state permission before it opens MainActivity. init
 * requests the permission, and each onResume rechecks it unless a request is still open. A grant
 * sets shouldLoading; a denial, or a refusal without a rationale, shows a dialog that leads to the
 * settings page or finishes the activity. A handler loop ticks once a second, counting times down
 * from 3 only while shouldLoading is true, and opens MainActivity at 0. The permission callbacks
 * and onRequestPermissionsResult update the requesting, denied and shouldLoading flags that
 * onResume and the loop read.
 */
package com.bradano.shanweitang.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.popwindow.MessageDialog;
import com.bradano.httpapi.http.ShareUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;

public class WelcomeAct extends NoTitleBaseActivity implements View.OnClickListener {

    /**
     * Seconds left on the countdown. onClick sets it to -1; a later tick while loading takes it to
     * -2, which matches neither branch, so MainActivity is not opened twice.
     */
    int times = 3;
    private TextView time_ship_tv;
    private View content_view;
    private boolean isShipAnim = false;
    private MessageDialog messageDialog;
    /**
     * Gate for the countdown: the tick loop decrements times only while this is true.
     */
    private boolean shouldLoading = false;
    private boolean requesting = false; // Android's prompt is open: the resume check waits for its answer
    private boolean denied = false; // just denied: the resume shows the dialog instead of asking again


    @Override
    public int setLayout() {
        return R.layout.act_welcome;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on every return, including coming back from the settings page the dialog opens,
        // so a permission granted there starts the countdown.
        if (!requesting)
            checkAPPPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        setTheme(R.style.LauncherTheme);

        shareUtil = new ShareUtil(this);

        initView();

        // Set before the request so the onResume that follows init does not start a second check.
        requesting = true;
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE},
                permissionsResultAction);
    }

    /**
     * Decides on each resume. If granted, loading may start. If not denied this round and the
     * system would show a rationale, it asks again. Otherwise it shows the settings dialog and
     * clears denied.
     */
    private void checkAPPPermission(String permission) {
        // A grant found here only sets shouldLoading; a dialog still showing is closed later by
        // OpenActivity.
        if (PermissionsManager.getInstance().hasPermission(this, permission)) {
            shouldLoading = true;
        } else if (!denied && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            requesting = true;
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE},
                    permissionsResultAction);
        } else {
            shouldLoading = false;
            // Cleared so that a later resume can ask again while the system still allows a
            // rationale.
            denied = false;
            // The dialog is built once and reused; later passes only show it again.
            if (messageDialog == null) {
                messageDialog = new MessageDialog(this);
                messageDialog.setTitle("暂无权限");
                messageDialog.setMessage("请允许APP读取您的手机状态权限。");
                messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From Gingerbread on, this opens the application-details settings screen
                        // for this package.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(localIntent);
                        messageDialog.dismiss();
                    }
                });
                messageDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                        // Cancelling leaves the app without the permission, so the launch screen
                        // closes instead of waiting.
                        finish();
                    }
                });
                messageDialog.show();
            } else {
                messageDialog.show();
            }
        }
    }

    ShareUtil shareUtil;

    /**
     * Shared by both permission requests; the flags it sets are read by the next onResume and by
     * the countdown loop.
     */
    PermissionsResultAction permissionsResultAction = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            shouldLoading = true;
            requesting = false;
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
        }

        @Override
        public void onDenied(String permission) {
            shouldLoading = false;
            // Marks the denial so the next checkAPPPermission shows the dialog rather than
            // prompting again straight away.
            denied = true;
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared here as well as in onGranted, so a denial also lets the next onResume run its
        // check.
        requesting = false;
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void initView() {
        content_view = findViewById(R.id.cl_payment_type);
        time_ship_tv = (TextView) findViewById(R.id.tv_timer);
        // Shows the starting value, 3s, before the first tick.
        time_ship_tv.setText(times + "s");

        time_ship_tv.setOnClickListener(this);

        // Fades the content from half to full opacity over two seconds and keeps the final state.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(2000L);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        content_view.setAnimation(alphaAnimation);

        // Counts down once a second while the permission is granted, then opens the main screen
        handler.postDelayed(new Runnable() {
            // Example with shouldLoading true throughout: ticks at 1 s, 2 s and 3 s take times
            // from 3 to 2, 1 and 0, showing 2s and then 1s. The third tick opens MainActivity
            // without rescheduling.
            public void run() {
                if (shouldLoading) {
                    times--;
                    if (times == 0)
                        OpenActivity();
                    else if (times > 0) {
                        time_ship_tv.setText(times + "s");
                        handler.postDelayed(this, 1000);
                    }
                } else {
                    // While the permission is missing the loop keeps polling every second without
                    // touching times, so the countdown resumes where it stopped.
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void OpenActivity() {
        // Closes the permission dialog, if it is still up, before leaving this activity.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        MyUtil.OpenActivityWithAnim(this, new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Used only to schedule the countdown runnable; handleMessage adds nothing to the default
     * behaviour.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        // Tapping the timer text opens the main screen at once, whether or not the permission has
        // been granted.
        times = -1;
        OpenActivity();
    }
}
