/*
 * Binds bargain products into rows, each with name, shop price, lowest price, participant count,
 * thumbnail and a countdown to the bargain's end. The countdown value is the MyTime difference
 * between the current time and the formatted end time. It is set and started on every bind. A tap,
 * unless it is a fast repeat, opens BargainMall_GoodsDetailActivity with the goods id and the
 * bean's id as the bargain id.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyTime;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

import java.util.List;

public class GroupHomeGoodsAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public GroupHomeGoodsAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GoodsBean bean) {
        CountDownView tv_hint=(CountDownView)holder.getView(R.id.tv_endHint) ;
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.tv_goodsPrice, bean.getFormat_shop_price());
        // The lowest price is prefixed with "最低价：", so "¥9.90" is shown as "最低价：¥9.90".
        holder.setText(R.id.tv_salesPrice, "最低价：" + bean.getFormat_low_price());
        // A join number of "12" is shown as "12人正在参与".
        holder.setText(R.id.tv_joins, bean.getJoin_num() + "人正在参与");
        ImageView img_good_pic = (ImageView) holder.getView(R.id.img_good_pic);
        String uri = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, uri, img_good_pic);
        // The difference is computed at bind time, so a recycled row gets the remaining time of
        // its new item.
        long diff2 = MyTime.getTimeDifference(MyTime.getTime(),bean.getFormat_end_time());
        holder.setText(R.id.tv_hit1, "距离结束:");
        // The new remaining time is set before start so the view counts down from this item's
        // value.
        tv_hint.setLeftTime(diff2);
        tv_hint.start();
        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps return early and open nothing.
                if (MyUtil.isFastClick())
                    return;
                Intent intent = new Intent(context, BargainMall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.getGoods_id());
                // The bean's own id is passed as bargain_id, alongside its goods id.
                bundle.putString("bargain_id", bean.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
