/*
 * Shows a presale price ladder, one row per tier, with the tier's amount in one column and its
 * formatted price in the other.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradano.action.bean.PresaleBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

/**
 * 阶梯价
 */

public class GoodspriceLadderAdapter extends PullRecylerBaseAdapter<PresaleBean.DataBean.PriceLadderBean> {

    public GoodspriceLadderAdapter(Context context, int layoutId, List<PresaleBean.DataBean.PriceLadderBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, PresaleBean.DataBean.PriceLadderBean bean) {
        TextView tvpreSalePrice = (TextView) holder.getView(R.id.TvPreSalePrice);
        TextView tvsellingPrice = (TextView) holder.getView(R.id.TvSellingPrice);
        tvpreSalePrice.setText(bean.getAmount());
        tvsellingPrice.setText(bean.getFormat_price());
    }
}
