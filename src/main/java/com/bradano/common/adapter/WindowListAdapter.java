/*
 * ListView adapter for a popup list. Each row is a Map of string fields, and only its "name" value
 * is shown, in the single text view of item_window_list.
 */
package com.bradano.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradano.common.R;

import java.util.List;
import java.util.Map;

/**
 * 弹出列表窗口（TuanListWindow_hx / AddressTuanListWindow_hx）的适配器，每项显示 "name"
 */
public class WindowListAdapter extends BaseAdapter {
    private Activity context;
    private List<Map<String, String>> mList;

    public WindowListAdapter(Activity context, List<Map<String, String>> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // mList must be non-null. The caller's list is used directly, so changes to it show after
        // notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given. A recycled row is reused and only its
            // text is reset.
            convertView = context.getLayoutInflater().inflate(R.layout.item_window_list, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.window_item_name);
        // A map without "name" gives null, which TextView shows as empty text.
        name.setText(mList.get(position).get("name"));
        return convertView;
    }
}
