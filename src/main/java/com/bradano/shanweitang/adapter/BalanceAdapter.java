/*
 * Binds balance change records with description, time and amount, showing spending as a minus
 * amount in the layout's own color and income as a plus amount in green.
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

public class BalanceAdapter extends PullRecylerBaseAdapter<MyScores.DataBean.ListBean> {

    public BalanceAdapter(Context context, int mLayoutId, List<MyScores.DataBean.ListBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyScores.DataBean.ListBean data) {

        holder.setText(R.id.tv_type_name, data.getChange_desc());
        holder.setText(R.id.tv_type_time, data.getChange_time());

        TextView moneyView = holder.getView(R.id.tv_type_money);
        // The layout's text colors are saved in the view's tag on its first bind only, so a
        // recycled view that was turned green can be reset to the original colors.
        if (moneyView.getTag(R.id.tv_type_money) == null) {
            moneyView.setTag(R.id.tv_type_money, moneyView.getTextColors());
        }
        // Type 0 counts as spending and any other type as income; user_money "10.00" shows
        // "-10.00" for type 0 and "+10.00" otherwise.
        if (data.getType() == 0) {
            //消费
            holder.setText(R.id.tv_type_money, "-" + data.getUser_money());
            moneyView.setTextColor((ColorStateList) moneyView.getTag(R.id.tv_type_money));
        } else {
            //得到
            TextView tvTypeMoney = holder.getView(R.id.tv_type_money);
            tvTypeMoney.setText("+" + data.getUser_money());
            tvTypeMoney.setTextColor(ContextCompat.getColor(context, R.color.holo_green_light));
        }

    }


}
