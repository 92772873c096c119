/*
 * Adapter for a list of strings built on the shared pull-to-refresh base adapter; convert sets
 * nothing, so each row shows its layout exactly as inflated.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

/**
 * 优惠券
 */

public class DiscountTicketRVAdapter extends PullRecylerBaseAdapter<String > {


    public DiscountTicketRVAdapter(Context context, int layoutResId, List<String> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder viewHolder, String dataBean) {

    }
}
