/*
 * Lists membership plans as selectable cards. Each card shows description, rank name, price and
 * duration unit, and takes one of three backgrounds by position, or grey when its tag is false. A
 * tap makes the tapped plan's rank_id the only tagged one across the list, posts a
 * "PlusListAdapter" event carrying the bean through EventBusUtil, and redraws every row.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.GetPlusBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;

import java.util.List;

public class OpenMembershipPayWayPlusListAdapter extends PullRecylerBaseAdapter<GetPlusBean.DataBean.ListBean> {
    /**
     * This is the same list reference handed to super. The click handler rewrites each item's tag
     * through it, and the change is shown by the notifyDataSetChanged call that follows.
     */
    List<GetPlusBean.DataBean.ListBean> datas;


    public OpenMembershipPayWayPlusListAdapter(Context context, int layoutRes, List<GetPlusBean.DataBean.ListBean> datas) {
        super(context, layoutRes, datas);
        this.datas=datas;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GetPlusBean.DataBean.ListBean bean) {

        LinearLayout llItem = (LinearLayout) holder.getView(R.id.llItem);
        TextView tvGLDetail = (TextView) holder.getView(R.id.TvGLDetail);

        TextView tvGLName1 = (TextView) holder.getView(R.id.TvGLName1);

        TextView TvGLName2 = (TextView) holder.getView(R.id.TvGLName2);

        TextView TvGLName3 = (TextView) holder.getView(R.id.TvGLName3);

        tvGLDetail.setText(bean.getDescribes());
        tvGLName1.setText(bean.getRank_name());
        TvGLName2.setText(bean.getRank_price());
        TvGLName3.setText("/"+bean.getFormat_duration_unit());

        // Backgrounds cycle by adapter position. Positions 0, 1 and 2 get the mred, greenabc and
        // blueccb drawables, and position 4 gets greenabc again because 4 % 3 = 1.
        switch (holder.getAdapterPosition() % 3) {
            case 0:
                llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.mred_background_filleted_5r));
                break;
            case 1:
                llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.greenabc_background_filleted_5r));
                break;
            case 2:
                llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.blueccb_background_filleted_5r));
                break;
        }

        // This runs after the switch, so the grey drawable overrides the position background for
        // an untagged plan. Only tagged plans keep their cycled background.
        if (!bean.getTag()) {
            llItem.setBackground(ContextCompat.getDrawable(context, R.drawable.grey83_background_filleted_5r));
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items are matched by rank_id, so every item with a rank_id equal to the tapped
                // bean's becomes tagged and all the others untagged.
                for (int i = 0; i < datas.size(); i++) {
                    if(bean.getRank_id().equals(datas.get(i).getRank_id())){
                        datas.get(i).setTag(true);
                    }else {
                        datas.get(i).setTag(false);
                    }
                }
                EventBusUtil.sendEvent(new Event("PlusListAdapter", bean));
                // A full refresh is needed because the previously selected card also has to be
                // redrawn grey, not only the tapped one.
                notifyDataSetChanged();
            }
        });
    }

}
