/*
 * Shows key/value pairs, writing each KeyValueBean's name and value into two text views of the row
 * layout. The constructor takes a raw List, so element types are not checked when the list is
 * passed in.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.action.bean.KeyValueBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class ParameterAdapter  extends PullRecylerBaseAdapter<KeyValueBean> {

    public ParameterAdapter(Context context, int layoutRes, List datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, KeyValueBean bean) {
        holder.setText(R.id.tv_key, bean.getName());
        holder.setText(R.id.tv_value, bean.getValue());
    }
}
