/*
 * Binds pre-sale goods rows with name, deposit price, pre-order count, thumbnail and a countdown
 * to the sale's end date, and opens the pre-sale detail screen when a row is tapped.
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
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

import java.util.List;

//预售商品列表
public class AdvanceSaleMallHomeGoodsAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public AdvanceSaleMallHomeGoodsAdapter(Context context, int mLayoutId, List<GoodsBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean bean) {
        CountDownView contentView = holder.getView(R.id.tv_endHint);
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.TvGoodsPrice, "：" + bean.getFormated_deposit());
        holder.setText(R.id.TvPreOrder, bean.getValid_order() + context.getString(R.string.text_pre_ordered));
        ImageView imageView = holder.getView(R.id.img_good_pic);
        String thumb = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, thumb, imageView);
        // Time left is the difference between now and the parsed end_date as computed by MyTime;
        // it is handed to the CountDownView and the countdown is restarted on every bind, so a
        // recycled view picks up the new row's end time.
        long timeDifference = MyTime.getTimeDifference(MyTime.getTime(), MyTime.Totime(bean.getEnd_date()));
        holder.setText(R.id.tv_hit1, context.getString(R.string.finish_timeing));
        contentView.setLeftTime(timeDifference);
        contentView.start();

        // Repeated taps inside MyUtil's fast-click window are dropped, so a burst of taps opens
        // the detail screen only once; that screen reads goods_id and act_id from the extras.
        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, AdvanceSaleMallGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.getGoods_id());
                bundle.putString("act_id", bean.getAct_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
