/*
 * Fills each browsing-history row with the goods name, formatted price and thumbnail. Tapping the
 * row's content view opens Mall_GoodsDetailActivity for that row's goods_id.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradano.RetrofitHttpApi.bean.HistoryFootprintsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

/**
 * 浏览足迹
 */
public class HistoricalFootprintsRVAdapter extends PullRecylerBaseAdapter<HistoryFootprintsBean.DataBean.ListBean> {

    public HistoricalFootprintsRVAdapter(Context context, int layoutRes, List<HistoryFootprintsBean.DataBean.ListBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final HistoryFootprintsBean.DataBean.ListBean bean) {
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, bean.getFormat_shop_price());
        GlideUtils.loadImageView(context, bean.getGoods_thumb(), (ImageView) holder.getView(R.id.img_good_pic));

        // Replaced on every bind, so a recycled row opens the goods it currently shows and not an
        // earlier one.
        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that MyUtil.isFastClick reports as too close together are dropped, so a
                // double tap opens only one detail screen.
                if (MyUtil.isFastClick()) return;

                Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // goods_id is the only extra passed, inside a Bundle under that key.
                bundle.putString("goods_id", bean.getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
