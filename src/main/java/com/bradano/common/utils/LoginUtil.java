/*
 * Tracks login state through BaseApplication.user_id and a stored "userid" value.
 * openLoginActivity keeps one pending callback and starts the login screen. LoginOK saves the id,
 * broadcasts com.bradano.login, then clears and runs that callback. Logout empties the id and
 * drops any pending callback.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradano.common.base.BaseApplication;

/**
 * 登录状态：用户id保存在 BaseApplication.user_id 和 ShareUtil 的 "userid" 中
 */
public class LoginUtil {
    // 登录成功后要执行的操作
    private static onLoginAfterToDoListener loginAfterToDoListener;

    public static boolean isLogin(Context context) {
        // Logged in means a non-empty user_id; the context argument is not read.
        return !TextUtils.isEmpty(BaseApplication.user_id);
    }

    /**
     * 打开登录界面，登录成功后执行 listener
     */
    public static void openLoginActivity(Context context, Class<?> loginActivityClass, onLoginAfterToDoListener listener) {
        // Only one pending action is kept, so a second call before login replaces the first.
        loginAfterToDoListener = listener;
        context.startActivity(new Intent(context, loginActivityClass));
    }

    /**
     * 登录成功：保存用户id，发送登录广播（"我的"页据此刷新），执行登录前暂存的操作
     */
    public static void LoginOK(Context context, String userId) {
        BaseApplication.user_id = userId;
        new ShareUtil(context).SetContent("userid", userId);
        context.sendBroadcast(new Intent("com.bradano.login"));
        onLoginAfterToDoListener listener = loginAfterToDoListener;
        // The field is cleared before the listener runs, so a listener that opens login again sets
        // a fresh action that is not wiped afterwards.
        loginAfterToDoListener = null;
        if (listener != null) {
            listener.login();
        }
    }

    public static void Logout(Context context) {
        loginAfterToDoListener = null;
        BaseApplication.user_id = "";
        new ShareUtil(context).SetContent("userid", "");
    }

    public interface onLoginAfterToDoListener {
        void login();
    }
}
