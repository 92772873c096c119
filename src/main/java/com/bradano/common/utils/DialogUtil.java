/*
 * Dialog helpers: a static factory for a LoadingDialog showing the loading string, and an instance
 * method, reached through a singleton, that shows a confirm/cancel alert.
 */
package com.bradano.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bradano.common.R;
import com.bradano.common.weiget.LoadingDialog;

public class DialogUtil {
    private static DialogUtil instance;

    /**
     * Creates the instance on first call. It holds no state, so the instance only groups the
     * method.
     */
    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * 进度条
     */
    public static LoadingDialog loadingDialog(Context context) {
        // Returned unshown, so the caller shows it and dismisses it later.
        LoadingDialog loading_dialog = new LoadingDialog(context);
        loading_dialog.setText(context.getString(R.string.dialog_loading));
        return loading_dialog;
    }

    /**
     * 确认对话框：点确定时回调 onConfirm，点取消关闭
     */
    public void ShowDeleteDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_dialog_confirm, onConfirm)
                .setNegativeButton(R.string.common_dialog_cancel, null)
                .show();
    }
}
