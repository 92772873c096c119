/*
 * Binds one commission account entry per row: its change description, its time and a signed,
 * coloured amount. The amount gets a ￥ prefix, and its numeric sign decides both the colour and
 * whether a leading plus is shown.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.AffiliateAccountBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class MyCommissionFragmentAdapter extends PullRecylerBaseAdapter {

    public MyCommissionFragmentAdapter(Context mContext, int itemLayoutId, List list) {
        super(mContext, itemLayoutId, list);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, Object data) {
        final AffiliateAccountBean.DataBean.ListBean bean = (AffiliateAccountBean.DataBean.ListBean) data;

        TextView tvStatus = holder.getView(R.id.tv_status);
        holder.setText(R.id.tv_order_sn, "" + bean.getChange_desc());
        holder.setText(R.id.tv_order_time, "" + bean.getAdd_time());
        // When the amount is null or empty, the status text is cleared.
        if (!TextUtils.isEmpty(bean.getAmount())) {
            String amount = bean.getAmount();
            if (!bean.getAmount().contains("￥")) {
                amount = "￥" + bean.getAmount();
            }

            holder.setText(R.id.tv_status, "" + amount);
            // Parses the amount without any ￥ prefix; if parsing fails the value stays 0.0
            // and the row takes the non-positive branch. Example: "12.5" shows "+￥12.5" in c30,
            // while "-3" shows "￥-3" in red_c0.
            Double aDouble = 0.0;
            try {
                aDouble = Double.valueOf(bean.getAmount().replace("￥", ""));
            } catch (Exception e) {

            }
            if (aDouble > 0) {
                holder.setText(R.id.tv_status, "+" + amount);
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.c30));
            } else {
                holder.setText(R.id.tv_status, "" + amount);
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_c0));
            }
        } else {
            holder.setText(R.id.tv_status, "");
        }
    }

}
