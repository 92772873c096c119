/*
 * A second adapter over MyTackBean.DataBean.ListBean items, built the same way: context, layout
 * resource and list go straight to PullRecylerBaseAdapter, and convert sets no row views.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.action.bean.MyTackBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class MyTracksRVItemAdapter extends PullRecylerBaseAdapter<MyTackBean.DataBean.ListBean> {

    public MyTracksRVItemAdapter(Context context, int layoutRes, List<MyTackBean.DataBean.ListBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyTackBean.DataBean.ListBean listBean) {

    }
}
