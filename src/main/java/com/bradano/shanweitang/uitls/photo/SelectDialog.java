/*
 * A bottom-anchored list dialog: names are shown through a plain ArrayAdapter, tapping a row
 * forwards the tap to the listener and then closes, and the cancel text or a touch outside only
 * closes. The layout is built in onCreate, so the names list is read when the dialog is first
 * shown, not when it is constructed.
 */
package com.bradano.shanweitang.uitls.photo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradano.shanweitang.R;

import java.util.List;

/**
 * 底部选择框: 列出 names, 点击某项回调 SelectDialogListener 后关闭; "取消" 直接关闭
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mName;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mName = names;
        // A touch outside dismisses without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) findViewById(R.id.lv_select_dialog);
        listView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_select_dialog, mName));
        listView.setOnItemClickListener(this);
        findViewById(R.id.tv_select_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, with the dialog still showing.
        mListener.onItemClick(parent, view, position, id);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
