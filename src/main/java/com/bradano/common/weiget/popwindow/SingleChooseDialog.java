/*
 * A dialog with a title and a single-choice list. The caller supplies the adapter, the title and a
 * click listener through chained setters. A tap on a row is passed to that listener and then
 * closes the dialog. Its minimum width is the screen width less SystemHelper.dp2px(60).
 */
package com.bradano.common.weiget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradano.common.R;
import com.bradano.common.utils.SystemHelper;

public class SingleChooseDialog extends Dialog {

    private View chooseLayout;
    private TextView title;
    private ListView listView;
    private AdapterView.OnItemClickListener chooseListener;

    public SingleChooseDialog(Activity context) {
        super(context);
        chooseLayout = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
        listView = (ListView) chooseLayout.findViewById(R.id.listView);
        title =  (TextView) chooseLayout.findViewById(R.id.title);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, if dp2px(60) returns 180 on a screen 1080 pixels wide, the minimum width is
        // 900 pixels.
        chooseLayout.setMinimumWidth(dm.widthPixels - SystemHelper.dp2px(60));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes only when a listener is set; with none, a tap leaves it open.
                if (chooseListener != null) {
                    chooseListener.onItemClick(parent, view, position, id);
                    dismiss();
                }
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(chooseLayout);
        listView.requestFocus();
    }

    /**
     * An overload of Dialog.setTitle(CharSequence) that writes to the layout's title view and
     * returns this, so calls can be chained.
     */
    public SingleChooseDialog setTitle(String titleString) {
        title.setText(titleString);
        return this;
    }

    public SingleChooseDialog setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, and the previous adapter, if any, stays.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        return this;
    }

    public SingleChooseDialog setChooseListener(AdapterView.OnItemClickListener chooseListener) {
        this.chooseListener = chooseListener;
        return this;
    }
}
