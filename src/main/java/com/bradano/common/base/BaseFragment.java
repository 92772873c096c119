/*
 * Base for fragments that keeps the hosting activity in a field. When a subclass overrides
 * isRegisterEventBus to return true, it registers with EventBusUtil in onCreate and unregisters in
 * onDestroy. The dialog methods are empty hooks; the toast and dialog factories are static helpers
 * like those in BaseActivity.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.weiget.LoadingDialog;

/**
 * all the fragments extend BaseFragment
 *
 */

public abstract class BaseFragment extends Fragment {
	LoadingDialog loading_dialog = null;
	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isRegisterEventBus()) {
			EventBusUtil.register(this);
		}

		// getActivity() is read once in onCreate, and the field keeps that reference even after
		// the fragment detaches.
		activity = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Fragment's default returns no view, so subclasses that show a UI must override this.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * init view and event here
	 */
	public abstract void init();

	/**
	 * 如果出现加载错误等问题，要求重新加载相关数据时可用此方法
	 */
	public abstract void loadData();

	/**
	 * 进度条
	 */
	public void onDialogStart() {

	}

	/**
	 * dialog结束隐藏
	 */
	public void onDialogEnd() {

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
	 * 
	 */
	public static void showToast(Context context, String str) {

		if (context != null && str != null) {

			Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
		}
	}

	protected boolean isRegisterEventBus() {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isRegisterEventBus()) {
			EventBusUtil.unregister(this);
		}
	}

}
