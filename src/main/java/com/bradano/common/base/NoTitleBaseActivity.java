/*
 * Base for activities without a title bar. onCreate hides the title, adds the activity to
 * ActivityManager and reads the optional "data" bundle. It then inflates the subclass layout,
 * binds ButterKnife views and calls init, so init can already use bound views. onResume and
 * onPause report to ActivityManager and MobclickAgent before the base call. onDestroy unbinds
 * views, asks HttpUtil to cancel pending requests under the simple class name and removes the
 * activity, and subclasses that opt in through isRegisterEventBus are also unregistered from
 * EventBus.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseActivity without the title bar: the subclass layout is the whole content view.
 */
public abstract class NoTitleBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every openActivityForResult call uses this one code, so onActivityResult cannot tell those
     * launches apart by request code.
     */
    private static final int REQUESTCODE = 12;

    /**
     * Not created here. Subclasses assign it, and onDialogEnd dismisses it only when set.
     */
    public LoadingDialog loading_dialog = null;
    public Activity activity;
    public Bundle bundle;//intent参数传递bundle
    private Unbinder unbinder;

    /**
     * 设置主界面layout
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.getInstance().addActivity(this);
        activity = NoTitleBaseActivity.this;
        // Null when the starter put no "data" extra, so subclasses must check it before reading.
        bundle = getIntent().getBundleExtra("data");

        setContentView(setLayout());
        // Binding comes after setContentView because ButterKnife looks views up in the inflated
        // layout. The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        init();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        HttpUtil.getInstance().cancelPendingRequests(getClass().getSimpleName());
        ActivityManager.getInstance().RemoveActivity(this);
        // isRegisterEventBus is asked again here, so it must return the same value as in onCreate
        // for register and unregister to pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    protected void onResume() {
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
     * 打开Activity
     */
    public void openActivity(Class cls) {
        Intent intent = new Intent();
        // Plain start with no extras and no result.
        intent.setClass(NoTitleBaseActivity.this, cls);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            // The bundle goes under "data", the key onCreate reads into bundle, so a target
            // extending this class gets it there.
            intent.putExtra("data", bundle);
        }
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * dialog结束隐藏
     */
    public void onDialogEnd() {
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
    }

    public void showToast(String str) {
        // A null message is ignored instead of reaching Toast.
        if (str != null) {
            Toast.makeText(NoTitleBaseActivity.this, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty, so subclasses that use this activity as a click listener override only what they
     * need.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Subclasses return true to stay registered with EventBus from onCreate to onDestroy.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
}
