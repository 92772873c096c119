/*
 * Binds group-buy products into a grid, each cell showing a struck-through market price, the group
 * price, how many have joined, and a thumbnail. Tapping a cell, unless MyUtil.isFastClick reports
 * a repeat, opens GroupMall_GoodsDetailActivity with the goods id and the bean's id as the group
 * id.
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

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Group.GroupMall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class GoupMallHomeGoodsAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public GoupMallHomeGoodsAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GoodsBean bean) {
        TextView tv_cost = (TextView) holder.getView(R.id.tvMarkedPrice);
        // An empty or null market price hides the field instead of showing a blank strikethrough.
        if (!TextUtils.isEmpty(bean.getMarket_price())) {
            // OR-ing the flag keeps the paint's existing flags such as anti-aliasing and adds only
            // the strikethrough.
            tv_cost.getPaint().setFlags(tv_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_cost.setVisibility(View.VISIBLE);
            tv_cost.setText(bean.getMarket_price());
        } else {
            tv_cost.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, bean.getFormat_group_price());
        TextView tv_grou_sum = (TextView) holder.getView(R.id.tvGrouped);
        // Both branches make the count visible. A join number of "5" gives grouped + "5" + piece,
        // and "0" gives grouped + "0" + piece.
        if (!bean.getJoin_num().equals("0")) {
            tv_grou_sum.setVisibility(View.VISIBLE);
            tv_grou_sum.setText(context.getString(R.string.grouped) + bean.getJoin_num() + context.getString(R.string.piece));

        } else {
            tv_grou_sum.setVisibility(View.VISIBLE);
            tv_grou_sum.setText(context.getString(R.string.grouped) + "0" + context.getString(R.string.piece));

        }
        String uri = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, uri, (ImageView) holder.getView(R.id.img_good_pic));
        holder.getView(R.id.cl_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored so the detail screen is not opened
                // twice.
                if (MyUtil.isFastClick())
                    return;

                Intent intent = new Intent(context, GroupMall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.getGoods_id());
                // The group id passed on is the bean's own id, not the goods id.
                bundle.putString("group_id", bean.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
