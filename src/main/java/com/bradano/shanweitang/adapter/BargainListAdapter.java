/*
 * Binds bargain goods to rows of the fixed item_bargain_list layout. Each row shows the name,
 * prices, joiner count, thumbnail and a remaining-time text. The remaining time is computed once
 * per bind, so the text does not tick between binds.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyTime;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

/*
 * 砍价
 * */
public class BargainListAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    /**
     * Ten-minute timer with one-second ticks, started in the constructor; its tick and finish
     * callbacks are empty.
     */
    CountDownTimer timer = new CountDownTimer(10 * 60 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
            //每隔countDownInterval毫秒会回调一次onTick()方法
        }

        public void onFinish() {
        }
    };

    public BargainListAdapter(Context context, List datas) {
        super(context, R.layout.item_bargain_list, datas);
        timer.start();
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean bean) {

        //商品名称
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        //商品售价
        holder.setText(R.id.tv_goodsPrice, bean.getFormat_shop_price());
        //商品最低价
        holder.setText(R.id.tv_salesPrice, bean.getFormat_low_price());
        //参加活动人数
        holder.setText(R.id.tv_joins, bean.getJoin_num() + "人正在参与");

        //商品图片
        ImageView img_good_pic = (ImageView) holder.getView(R.id.img_good_pic);
        String goods_thumb = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, goods_thumb, img_good_pic);

        //倒计时
        long timeDifference = MyTime.getTimeDifference(MyTime.getTime(), bean.getFormat_end_time());
        String time = MyTime.time2dateStr(timeDifference);
        holder.setText(R.id.tv_endHint, "距离活动还剩余:" + time);

    }


}
