// Stand-in for the unserved nice-spinner library (org.angmarch.views): only the members this app calls.
// A TextView that shows the selected item; a click opens a drop-down list of the data source, and picking an
// item shows it and calls the item click listeners with its position in the data source.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> onItemClickListeners = new ArrayList<>();
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        if (!items.isEmpty()) {
            setText(String.valueOf(items.get(0)));
        }
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        onItemClickListeners.add(onItemClickListener);
    }

    private void showDropDown() {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(String.valueOf(items.get(position)));
                popup.dismiss();
                for (AdapterView.OnItemClickListener l : onItemClickListeners) {
                    l.onItemClick(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}
