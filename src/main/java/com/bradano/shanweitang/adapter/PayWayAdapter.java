/*
 * A raw-typed adapter over a list of any objects. It forwards the context, layout resource and
 * list to PullRecylerBaseAdapter and sets no row views.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class PayWayAdapter extends PullRecylerBaseAdapter {
    public PayWayAdapter(Context context, int layoutRes, List datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object o) {

    }
}
