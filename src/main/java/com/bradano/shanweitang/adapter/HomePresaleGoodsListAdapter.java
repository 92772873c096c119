/*
 * Binds each presale home item with its name, a deposit-labelled price and a thumbnail, and opens
 * AdvanceSaleMallGoodsDetailActivity on tap. No market price is shown. The extras carry both the
 * goods id and the act id, so the detail screen gets two keys instead of one.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.Home;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class HomePresaleGoodsListAdapter extends PullRecylerBaseAdapter<Home.DataBean.FloorsBean.PresaleBean.ListBeanXXX> {

    public HomePresaleGoodsListAdapter(Context context, int itemLayoutId, List<Home.DataBean.FloorsBean.PresaleBean.ListBeanXXX> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Home.DataBean.FloorsBean.PresaleBean.ListBeanXXX bean) {
        ImageView view = holder.getView(R.id.img_good_pic);
        holder.setText(R.id.tv_goods_name,bean.getGoods_name());
        // The price shown is the deposit, not a shop price. It is built from the label resource, a
        // colon, then the formatted deposit: a label "Deposit" with a deposit "¥20.00" gives
        // "Deposit:¥20.00".
        holder.setText(R.id.tv_goods_price,context.getString(R.string.deposit) + ":" + bean.getFormat_deposit());
        String pic = bean.getGoods_thumb();
        GlideUtils.loadImageView(context,pic,view);
        holder.getView(R.id.cl_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that MyUtil.isFastClick flags is dropped before any intent is built.
                if (MyUtil.isFastClick())return;

                Intent intent = new Intent(context, AdvanceSaleMallGoodsDetailActivity.class);
                intent.putExtra("tag_class", "RedEnvelope");
                Bundle bundle = new Bundle();
                bundle.putString("goods_id",bean.getGoods_id());
                // act_id is passed beside goods_id, read straight from the bean. This is the only
                // adapter here that sends a second key.
                bundle.putString("act_id",bean.getAct_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
