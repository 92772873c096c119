/*
 * A common base for screens: onCreate wraps the subclass layout in a shared frame that holds a
 * toolbar title and a "no content" panel. It then calls the subclass hooks setLayout, setTopTitle,
 * setOnLoadingAgainClickListener and init, in that order. Extras travel between screens as a
 * Bundle under the key "data": openActivity writes it, and onCreate reads it back from the saved
 * state or from the launching intent. Lifecycle callbacks keep ActivityManager's list and counters
 * current. onDestroy releases the ButterKnife bindings and the EventBus registration, and asks
 * HttpUtil to cancel requests filed under the class's simple name.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.common.R;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * all the activitys extends BaseActivity
 *
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code used by the two-argument openActivityForResult; the three-argument overload
     * lets the caller choose one.
     */
    public final int REQUESTCODE = 12;
    private Toolbar activity_main_toolbar;
    public TextView top_title;

    public LoadingDialog loading_dialog = null;
    private LinearLayout main_layout;
    private View no_content_layout;
    private Button loading_again;
    /**
     * Holds the simple class name, the same value onDestroy passes to cancelPendingRequests.
     */
    public String TAG = getClass().getSimpleName();

    private TextView rightTitle;
    private CheckBox cbTotalAllcheck;
    public CheckBox getCbTotalAllcheck() {
        return cbTotalAllcheck;
    }

    public Bundle savedInstanceState;//保存状态bundle
    public Bundle bundle;//intent参数传递bundle
    public Activity activity;
    private OnLoadingAgainClickListener onLoadingAgainClickListener;//加载重试点击监听
    /**
     * Ready-made retry listener that only calls loadData; a subclass can return it from
     * setOnLoadingAgainClickListener.
     */
    public OnLoadingAgainClickListener loadingAgainListener = new OnLoadingAgainClickListener() {
        @Override
        public void onLoadAgain() {
            loadData();
        }

    };
    private Unbinder unbinder;
    private TextView NoContent_text;
    private View common_title;
    /**
     * 右边文字
     */
    private TextView right_title;
    private ImageView right_img2;

    //----------------------- abstract methods --------------------
    /**
     * 加载重试监听事件实例
     *
     * @return
     */
    public abstract OnLoadingAgainClickListener setOnLoadingAgainClickListener();

    /**
     * 设置主界面layout
     *
     * @return getContentView();
     */
    public abstract int setLayout();

    /**
     * init view and event here
     */
    public abstract void init();

    /**
     * 如果出现加载错误等问题，要求重新加载相关数据时可用此方法
     */
    public abstract void loadData();

    /**
     * 设置顶部文字
     */
    public abstract String setTopTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;
        // When the activity is recreated, the bundle stored by onSaveInstanceState takes priority.
        // On a fresh start it comes from the "data" extra that openActivity sets, and it stays
        // null when none was passed.
        if (savedInstanceState != null) {
            bundle = savedInstanceState.getBundle("data");

        } else {
            bundle = getIntent().getBundleExtra("data");
        }
        // 去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.getInstance().addActivity(this);
        activity = BaseActivity.this;

        // setContentView has to follow requestWindowFeature above, because Android rejects window
        // features once content is set.
        setContentView(R.layout.activity_baselayout);
        rightTitle = (TextView) findViewById(R.id.right_title);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        no_content_layout = findViewById(R.id.NoContent);
        common_title = findViewById(R.id.common_title);
        loading_again = (Button) findViewById(R.id.loading_again);
        NoContent_text = (TextView) findViewById(R.id.NoContent_text);
        loading_again.setOnClickListener(this);
        // View.inflate with main_layout as root attaches the subclass layout to it and returns
        // main_layout. ButterKnife therefore binds the subclass's fields to views inside the
        // shared frame.
        unbinder = ButterKnife.bind(this, View.inflate(this, setLayout(), main_layout));
        // init_title looks up the toolbar views, so setTop_Title, setBackIconGone and the
        // right-title accessors only work from here on, including inside init().
        init_title(setTopTitle());
        // The listener is fetched before init() runs; clicks on the retry button go to onClick,
        // which forwards them to it.
        onLoadingAgainClickListener = setOnLoadingAgainClickListener();
        init();
        // Runs after init(), so with no network the no-content panel hides whatever init set up.
        checkNewWotrk();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no bundle was received, so onCreate reads null back after
        // recreation.
        if(bundle == null){
            return;
        }
        outState.putBundle("data", bundle);
    }

    /**
     * 关闭软键盘
     */
    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (getCurrentFocus() != null) {
            // 如果不为空
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getApplicationWindowToken(), 2);
            // 调用方法
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha applies to the whole window, from 0 (transparent) to 1 (opaque); 0.5f draws it at
        // half opacity.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Requests are looked up by this class's simple name, the same string held in TAG.
        HttpUtil.getInstance().cancelPendingRequests(getClass().getSimpleName());
        // Keeps ActivityManager from holding on to this destroyed instance.
        ActivityManager.getInstance().RemoveActivity(this);
        setContentView(R.layout.text_no_content);
        // Must mirror the registration check in onCreate, so isRegisterEventBus has to return the
        // same value both times.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }


    @Override
    protected void onResume() {
        // Each resume and pause is counted so appInForeground can compare them; MobclickAgent
        // receives the same two events.
        ActivityManager.getInstance().onActivityResumed(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * 检测网络，无网络时显示无内容布局
     */
    public void checkNewWotrk() {
        if (!SystemHelper.checkNewWork(this)) {
            setNoContentVisible(true);
        }
    }

    /**
     * 重新检测网络
     */
    public void loadAagin() {
        // Unlike checkNewWotrk, this also hides the panel again once the network is back.
        if (SystemHelper.checkNewWork(this)) {
            setNoContentVisible(false);
        } else {
            setNoContentVisible(true);
        }
    }

    /**
     * 打开Activity
     *
     * @param cls
     */
    public void openActivity(Class cls) {

        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        startActivity(intent);

    }

    /**
     * 打开Activity，并通过"data"传递bundle
     *
     * @param cls
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            // The "data" key matches what onCreate reads, so a BaseActivity target gets this
            // bundle in its bundle field; a null bundle adds no extra.
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle) {

        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }

        // The result arrives in onActivityResult with requestCode 12.
        startActivityForResult(intent, REQUESTCODE);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int REQUESTCODE) {

        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }

        startActivityForResult(intent, REQUESTCODE);
    }

    // ---------------------------------UI等效果-----------------------------------

    /**
     * 设置网络链接问题界面
     *
     * @param b 是否显示网络连接失败布局
     */
    public void setNoContentVisible(boolean b) {
        // Both views are switched together, so exactly one of main_layout and the no-content
        // layout is visible.
        if (b) {
            main_layout.setVisibility(View.GONE);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    public void setNoContentVisible(boolean b, String str) {
        if (b) {
            main_layout.setVisibility(View.GONE);
            // The custom text stays in place afterwards, because the one-argument overload never
            // resets it.
            NoContent_text.setText(str);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    public void setNoTitleBar() {
        if (common_title != null) {
            common_title.setVisibility(View.GONE);
        }
    }

    /**
     * 进度条
     */
    public void onDialogStart() {
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
        // Any earlier dialog is dismissed first, so at most one of these is showing.
        loading_dialog = new LoadingDialog(this);
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();

        // 设置dialog自动消失
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // The runnable reads the field when it fires, 2000 ms later. It dismisses
                // whichever dialog is current at that moment, including one opened by a later
                // call.
                if (loading_dialog != null) {
                    loading_dialog.dismiss();
                }

            }
        }, 2000);

    }

    /**
     * dialog结束隐藏
     */
    public void onDialogEnd() {

        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }

    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults before returning. A system font scale of
        // 1.3, for example, becomes 1.0, so text sizes ignore the user's font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the font scale moves away from 1, calling getResources pushes the default back
        // before super handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 进度条
     *
     * @return LoadingDialog
     */
    public static LoadingDialog loadingDialog(Context context, String txt) {

        LoadingDialog loading_dialog = new LoadingDialog(context);
        loading_dialog.setText(txt);
        return loading_dialog;
    }

    /**
     * show Toast message
     */
    public static void showToast(Context context, String str) {

        // A null context or null text shows nothing.
        if (context != null && str != null) {

            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String str) {
        if (str != null) {
            Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to MyUtil.FinishWithAnim instead of super's handling; every other key
        // keeps the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyUtil.FinishWithAnim(this);
        } else
            return super.onKeyDown(keyCode, event);
        return false;
    }

    public void setRight_title(String strRight) {
        // right_title is only assigned in init_title, so calls made before that point do nothing.
        if (right_title != null) {
            right_title.setText(strRight);
        }
    }

    public TextView getRight_title() {
        return right_title;
    }

    public ImageView getRight_img() {
        return right_img2;
    }

    // ---------------------------------导航条设置-----------------------------------
    private void init_title(String str_title) {

        activity_main_toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);//toolbar
        top_title = (TextView) findViewById(R.id.top_title);//toolbar
        right_title = (TextView) findViewById(R.id.right_title);
        right_img2 = (ImageView) findViewById(R.id.right_img2);
        cbTotalAllcheck = (CheckBox) findViewById(R.id.cb_total_allcheck);
        // Same back-arrow setup as setBackIconVisibility; a click finishes the screen through
        // FinishActWhitAnim.
        activity_main_toolbar.setNavigationIcon(R.drawable.back_icon);//设置back图标
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置导航栏图标的点击事件

            @Override
            public void onClick(View v) {//退出界面~~不多解释
                FinishActWhitAnim();
            }
        });
        top_title.setText(str_title);
    }

    public void setTop_Title(String str_title) {
        top_title.setText(str_title);
    }

    public void setBackIconGone() {
        // Clearing both the icon and the listener removes the back arrow; setBackIconVisibility
        // puts the same pair back.
        activity_main_toolbar.setNavigationIcon(null);
        activity_main_toolbar.setNavigationOnClickListener(null);
    }

    public void setBackIconVisibility() {
        activity_main_toolbar.setNavigationIcon(R.drawable.back_icon);//设置back图标
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置导航栏图标的点击事件

            @Override
            public void onClick(View v) {//退出界面~~不多解释
                FinishActWhitAnim();
            }
        });
    }

    public void FinishActWhitAnim() {
        // activity was set to this instance in onCreate.
        MyUtil.FinishWithAnim(activity);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the retry button land here; if the subclass returned no listener, the click
        // does nothing.
        if (onLoadingAgainClickListener != null) {
            onLoadingAgainClickListener.onLoadAgain();
        }
    }

    /**
     * 跳转Activity
     */
    public void OpenActivity(String MyApkName, String MyActName) {
        Intent intent = new Intent();
        // Targets a component by package and class name, so it can open another app's screen;
        // startActivity throws ActivityNotFoundException if nothing matches.
        intent.setClassName(MyApkName, MyActName);
        startActivity(intent);
    }

    /**
     * Returning true makes onCreate register and onDestroy unregister this activity with
     * EventBusUtil.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Empty by default, for subclasses to override.
     */
    protected void receiveEvent(Event event) {

    }

    protected void receiveStickyEvent(Event event) {

    }

    /**
     * 数据重加加载接口
     */
    public interface OnLoadingAgainClickListener {
        /**
         * Called from onClick when the retry button is pressed.
         */
        public void onLoadAgain();
    }
}
