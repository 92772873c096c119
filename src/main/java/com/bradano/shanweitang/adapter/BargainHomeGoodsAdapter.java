/*
 * Binds bargain goods to list rows. Each row shows the name, shop price, lowest price, joiner
 * count and thumbnail, runs a live countdown to the bargain's end, and opens the bargain detail
 * screen on tap. convert reads a GoodsBean and writes straight into the holder's views, and the
 * adapter keeps no state of its own.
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

public class BargainHomeGoodsAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    public BargainHomeGoodsAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean bean) {

        // Rows are recycled, so the same CountDownView may be reset here for a different bean on
        // each bind.
        CountDownView tv_endHint = (CountDownView) holder.getView(R.id.tv_endHint);//倒计时

        //商品名称
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        //商品售价
        holder.setText(R.id.tv_goodsPrice, bean.getFormat_shop_price());
        //商品最低价
        holder.setText(R.id.tv_salesPrice, context.getString(R.string.min_price) + bean.getFormat_low_price());
        //参加活动人数
        holder.setText(R.id.tv_joins, bean.getJoin_num() + context.getString(R.string.join_people_muns));

        //商品图片
        ImageView img_good_pic = (ImageView) holder.getView(R.id.img_good_pic);
        String goods_thumb = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, goods_thumb, img_good_pic);


        // Remaining time is the gap from MyTime.getTime() to the bean's formatted end time.
        // setLeftTime comes before start() so the countdown runs from this row's value and not one
        // left by a previous item.
        long timeDifference = MyTime.getTimeDifference(MyTime.getTime(), bean.getFormat_end_time());
        holder.setText(R.id.tv_hit1, context.getString(R.string.finish_timeing));
        tv_endHint.setLeftTime(timeDifference);
        tv_endHint.start();

        //详情
        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the fast-click window are dropped, so the detail screen is
                // not opened twice.
                if (MyUtil.isFastClick()) {
                    return;
                }
                //跳转到详情界面
                Intent intent = new Intent(context, BargainMall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets both the goods id and the bargain id, which is the bean's
                // own id, as string extras.
                bundle.putString("goods_id", bean.getGoods_id());
                bundle.putString("bargain_id", bean.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


}
