/*
 * Binds each seckill home item into its row: name, formatted goods price, thumbnail, and a
 * struck-through formatted market price when a raw market price exists. A tap opens
 * Seckill_GoodsDetailActivity with the goods id, unless MyUtil.isFastClick reports the click. The
 * holder and the shared context come from the base adapter.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.Home;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class HomeSeckillGoodsListAdapter extends PullRecylerBaseAdapter<Home.DataBean.FloorsBean.SeckillBean.GoodsListBean> {

    public HomeSeckillGoodsListAdapter(Context context, int itemLayoutId, List<Home.DataBean.FloorsBean.SeckillBean.GoodsListBean> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Home.DataBean.FloorsBean.SeckillBean.GoodsListBean bean) {
        ImageView view = holder.getView(R.id.img_good_pic);
        // Emptiness is judged on the raw market price while the formatted one is shown. The GONE
        // branch is needed so that the row's visibility is set for every bean.
        if (!TextUtils.isEmpty(bean.getMarket_price())) {
            TextView viewById = holder.getView(R.id.tvMarkedPrice);
            viewById.getPaint().setFlags(viewById.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewById.setVisibility(View.VISIBLE);
            viewById.setText(bean.getFormat_market_price());
        } else {
            holder.getView(R.id.tvMarkedPrice).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_goods_name,bean.getGoods_name());
        // The price comes from the goods price rather than the shop price used by the new-product
        // and package rows.
        holder.setText(R.id.tv_goods_price,bean.getFormat_goods_price());
        String pic = bean.getGoods_thumb();
        GlideUtils.loadImageView(context,pic,view);

        holder.getView(R.id.cl_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtil.isFastClick())return;

                // Only goods_id is put in the bundle; no act_id is sent, unlike the presale row.
                Intent intent = new Intent(context, Seckill_GoodsDetailActivity.class);
                intent.putExtra("tag_class", "RedEnvelope");
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",bean.getGoods_id());

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
