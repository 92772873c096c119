/*
 * Binds each team member record to a row: the user name, join time, deal amount and order count go
 * into text views, the last three behind fixed Chinese label prefixes, and the avatar URL is
 * handed to GlideUtils for the circular image view.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.RetrofitHttpApi.bean.AffiliateCustomerBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class MyTeamRVAdapter  extends PullRecylerBaseAdapter<AffiliateCustomerBean.DataBean.ListBean> {

    public MyTeamRVAdapter(Context context, int layoutRes, List<AffiliateCustomerBean.DataBean.ListBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, AffiliateCustomerBean.DataBean.ListBean bean) {

        // Appending "" makes a null user name show as the text "null" instead of passing null to
        // setText; the labelled lines below behave the same way through string concatenation.
        holder.setText(R.id.tv_name, bean.getUser_name()+"");
        holder.setText(R.id.tv_add_time,"加入时间："+bean.getReg_time());
        holder.setText(R.id.tv_price,"成交金额："+bean.getOrder_acount());
        holder.setText(R.id.tvPriceHit,"订单数量："+bean.getOrder_sum());

        CircleImageView imgGoodPic = (CircleImageView) holder.getView(R.id.img_good_pic);
        String headimg = bean.getHeadimg();
        // `context` is the field inherited from the base adapter, since this class declares none.
        GlideUtils.loadImageView(context,headimg,imgGoodPic);
    }
}
