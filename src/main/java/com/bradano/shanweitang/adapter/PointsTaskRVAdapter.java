/*
 * Binds the points task list. Each row shows a task title and hint, styles its action button by
 * completion state and, on tap, routes by task type to the screen where the task is done. Type "1"
 * has no action, "2" opens the goods list, "3" opens the sign-in screen and "4" opens the order
 * list.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.PointsTaskBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.mine.SignInCourtesyActivity;
import com.bradano.shanweitang.activity.order.MyOrderActivity;

import java.util.List;

public class PointsTaskRVAdapter extends PullRecylerBaseAdapter<PointsTaskBean.DataBean.AdBean> {

    public PointsTaskRVAdapter(Context context, int layoutId, List<PointsTaskBean.DataBean.AdBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final PointsTaskBean.DataBean.AdBean item) {
        holder.setText(R.id.TvTitle, item.getAd_name());
        holder.setText(R.id.TvTasKHit, item.getAd_name_hit());
        TextView TvTasK = holder.getView(R.id.TvTasK);
        if (TvTasK.getTag(R.id.TvTasK) == null) {
            TvTasK.setTag(R.id.TvTasK, new Object[]{TvTasK.getText(), TvTasK.getTextColors()});
        }
        // "0" marks a finished task: white text on a red background with a reward-received label.
        // "1" swaps the background and restores the layout's text and colour. Any other value changes
        // nothing.
        switch (item.getIs_finish()) {
            case "0":
                TvTasK.setTextColor(ContextCompat.getColor(context, R.color.white));
                TvTasK.setBackground(ContextCompat.getDrawable(context,R.drawable.red_background_filleted_30r));
                TvTasK.setText("已获得奖励");
                break;
            case "1":
                TvTasK.setBackground(ContextCompat.getDrawable(context,R.drawable.whitec1b_background_filleted_30r));
                Object[] layoutDefaults = (Object[]) TvTasK.getTag(R.id.TvTasK);
                TvTasK.setText((CharSequence) layoutDefaults[0]);
                TvTasK.setTextColor((ColorStateList) layoutDefaults[1]);
                break;
        }
        holder.getView(R.id.TvTasK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getType()) {
                    case "1":
                        break;
                    case "2":
                        // 浏览商品
                        Intent intent = new Intent(context,GoodsListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "3":
                        // 礼貌
                        Intent intent4 = new Intent();
                        intent4.setClass(context,SignInCourtesyActivity.class);
                        context.startActivity(intent4);
                        break;
                    case "4":
                        //订单
                        EventBusUtil.sendStickyEvent(new Event("PointsTaskRVAdapter","4"));
                        Intent intent5 = new Intent(context,MyOrderActivity.class);
                        context.startActivity(intent5);
                        break;

                }
            }
        });


    }


}
