/*
 * Shows the strings from a list of maps in a popup list, and reports the tapped row in up to two
 * ways before closing. A non-null Handler gets a message with what = 1 carrying that row's "name"
 * and "id". A CallSelect listener gets the row position; it is taken from the activity when the
 * activity implements CallSelect, or given later through setCallSelect. A width or height of 0
 * means wrap the content.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradano.common.R;
import com.bradano.common.adapter.WindowListAdapter;

import java.util.List;
import java.util.Map;

public class AddressTuanListWindow_hx extends PopupWindow {
    View view;
    Activity context;
    /**
     * Gets the tapped position; stays null when the activity does not implement CallSelect and
     * setCallSelect is never called, and then no position is reported.
     */
    CallSelect callSelect;
    public void setCallSelect(CallSelect callSelect) {
        this.callSelect = callSelect;
    }

    public interface  CallSelect{
        /**
         * i is the zero-based index of the tapped row in mList.
         */
        void callSelect(int i);
    }


    @SuppressWarnings("deprecation")
    public AddressTuanListWindow_hx(Activity context, final List<Map<String, String>> mList, final Handler handler, int wt, int hg) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_tuanlist_window, null);
        // If the activity does not implement CallSelect, the cast throws ClassCastException, the
        // catch ignores it and callSelect stays null.
        try {
            callSelect = (CallSelect) context;
        } catch (Exception e) {

        }

        this.setContentView(view);

        // 0 stands for wrap content; any other value is passed on as is, so wt 600 gives a
        // 600-pixel width.
        if (wt == 0) {
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.setWidth(wt);
        }
        if (hg == 0) {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.setHeight(hg);
        }
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // ColorDrawable(0) is fully transparent; giving the popup a background lets outside
        // touches dismiss it on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable(0));
        ListView listview = (ListView) view.findViewById(R.id.weindow_tuanlist);
        LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.weindow_layout);
        // 防止被点穿
        linearLayout1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        listview.setAdapter(new WindowListAdapter(this.context, mList));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A key missing from the row's map puts a null string in the bundle; what = 1 lets
                // a shared handler tell this selection apart from its other messages.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mList.get(position).get("name"));
                    bundle.putString("id", mList.get(position).get("id"));
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
                if (callSelect != null) {
                    callSelect.callSelect(position);
                }
                // Dismissing comes after both notifications, so the popup is still showing while
                // the handler and the listener are notified.
                dismiss();
            }
        });
    }
}
