/*
 * Renders the open group-buy entries. A tap on a row's join view posts an EventBus event keyed
 * "GroupMall_GoodsDetailActivity_Group" that carries that group's id, and whatever subscribes to
 * that key performs the join. No other row content is set here.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;

import com.bradano.action.bean.GroupLogBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;

import java.util.List;

/**
 * 拼团商品详情：正在拼单的团列表，点击“去拼单”由 GroupMall_GoodsDetailActivity 以该团参团
 */
public class GroupSubInfoFragmentAdapter extends PullRecylerBaseAdapter<GroupLogBean> {

    public GroupSubInfoFragmentAdapter(Context context, int layoutId, List<GroupLogBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GroupLogBean bean) {
        // The listener is set again on each bind and captures that bind's bean, so a recycled row
        // sends the id of the item it currently shows.
        holder.getView(R.id.tv_join_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event("GroupMall_GoodsDetailActivity_Group", bean.getId()));
            }
        });
    }
}
