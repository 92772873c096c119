/*
 * Binds the recommended-goods list with the name, formatted shop price and GlideUtils image, plus
 * a struck-through market price shown only when the bean has one. Tapping a card opens the mall
 * goods detail screen with its goods id, but only when SystemHelper.checkNewWork passes; otherwise
 * a no-connection toast is shown.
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

import com.bradano.RetrofitHttpApi.bean.YouLIkeBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

//根据您浏览的商品推荐列表Ardapter
public class YouLikeProductGoodsListAdapter extends PullRecylerBaseAdapter<YouLIkeBean.DataBean> {

    public YouLikeProductGoodsListAdapter(Context context, int layoutId, List<YouLIkeBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final YouLIkeBean.DataBean bean) {

        //根据价格显示或隐藏原价
        if (!TextUtils.isEmpty(bean.getMarket_price())) {
            // The check uses the raw market price, but the view shows the formatted one.
            TextView tv_shop_price = holder.getView(R.id.tvMarkedPrice);
            // OR-ing keeps the paint's other flags while adding the strike-through; the flag is
            // never cleared, so it stays on the recycled view, which only ever shows market
            // prices.
            tv_shop_price.getPaint().setFlags(tv_shop_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_shop_price.setVisibility(View.VISIBLE);
            tv_shop_price.setText(bean.getFormat_market_price());

        } else {
            // GONE leaves no empty gap and stops a recycled row from showing the previous item's
            // market price.
            holder.getView(R.id.tvMarkedPrice).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, bean.getFormat_shop_price());
        String goods_thumb = bean.getGoods_thumb();
        // No site prefix is added here; the thumbnail string goes to GlideUtils as it is.
        GlideUtils.loadImageView(context, goods_thumb,
                (ImageView) holder.getView(R.id.img_good_pic));
        holder.getView(R.id.cl_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection is checked at tap time, so with no network the detail screen is
                // not opened and the toast is shown instead.
                if (SystemHelper.checkNewWork(context)) {
                    Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", bean.getGoods_id());

                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.NoConnectionError));
                }


            }
        });


    }

}
