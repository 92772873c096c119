/*
 * Shows goods from MyPlusMembersBean, each row with a struck-through market price, the shop price,
 * name and thumbnail. Tapping a row opens Mall_GoodsDetailActivity with the item's goods_id in the
 * intent extras. A tap is dropped when MyUtil.isFastClick reports true.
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

import com.bradano.RetrofitHttpApi.bean.MyPlusMembersBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class OpenMembershipGoodRVAdapter extends PullRecylerBaseAdapter<MyPlusMembersBean.DataBean.GoodsBean> {

    public OpenMembershipGoodRVAdapter(Context context, int layoutRes, List<MyPlusMembersBean.DataBean.GoodsBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final  MyPlusMembersBean.DataBean.GoodsBean bean) {

        TextView tvOriginalPrice = (TextView) holder.getView(R.id.TvOriginalPrice);
        tvOriginalPrice.getPaint().setAntiAlias(true);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags keeps the other bits,
        // including the anti-alias flag set just above. Setting it again on each rebind leaves the
        // flags unchanged.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.setText(bean.getFormat_market_price());

        holder.setText(R.id.tv_goods_name, bean.getGoods_name());

        // The formatted shop price is preferred. The raw shop_price is used only when the
        // formatted one is null or empty.
        if (TextUtils.isEmpty(bean.getFormat_shop_price())){
            holder.setText(R.id.tv_goods_price, bean.getShop_price());
        }else {
            holder.setText(R.id.tv_goods_price, bean.getFormat_shop_price());
        }

        String goods_thumb = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, goods_thumb, (ImageView) holder.getView(R.id.img_good_pic));

        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When MyUtil.isFastClick returns true, the tap ends here and no activity is
                // started.
                if (MyUtil.isFastClick()) return;

                Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is stored under the key "goods_id" in a Bundle that becomes the intent's
                // extras.
                bundle.putString("goods_id", bean.getGoods_id());

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
