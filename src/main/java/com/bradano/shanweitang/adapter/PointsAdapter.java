/*
 * Binds rows of a points history list, showing each change's description, time and a signed point
 * amount.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.bradano.action.bean.MyScores;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class PointsAdapter extends PullRecylerBaseAdapter<MyScores.DataBean.ListBean> {
    public PointsAdapter(Context context, int layoutId, List<MyScores.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyScores.DataBean.ListBean item) {
        holder.setText(R.id.tv_type_name, item.getChange_desc());
        holder.setText(R.id.tv_type_time, item.getChange_time());
        // Type 0 is a spend, shown with a minus sign in the layout's default colour: 50 points
        // becomes "-50". Any other type is a gain, shown as "+50" in green.
        TextView view = holder.getView(R.id.tv_type_money);
        if (view.getTag(R.id.tv_type_money) == null) {
            view.setTag(R.id.tv_type_money, view.getTextColors());
        }
        if(item.getType() == 0){
            holder.setText(R.id.tv_type_money, "-" + item.getPay_points());
            view.setTextColor((ColorStateList) view.getTag(R.id.tv_type_money));
        }else {
            view.setText("+" + item.getPay_points());
            view.setTextColor(ContextCompat.getColor(context, R.color.holo_green_light));
        }
    }
}
