/*
 * Shows shipping-tracking entries as a vertical timeline, one row per ShippingInfoBean, with its
 * description and time beside a dot marker. The first row gets a highlighted dot and every other
 * row gets a grey one.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.bradano.action.bean.ShippingInfoBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class ShippingTimeLineRVAdapter extends PullRecylerBaseAdapter<ShippingInfoBean> {


    public ShippingTimeLineRVAdapter(Context context, int layoutId, List<ShippingInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, ShippingInfoBean shippingInfoBean) {
        ImageView ivPoint = holder.getView(R.id.iv_point);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPoint.getLayoutParams();
        // The left margin is spacing_normal_plus minus spacing_small, and the top margin is
        // spacing_normal_plus plus half of base_text, which lines the dot up with the middle of
        // the first text line. For example, with 16, 4 and 14 pixels the left margin is 12 and the
        // top margin is 16 + 7 = 23, using integer halving.
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.spacing_normal_plus)
                        - context.getResources().getDimensionPixelOffset(R.dimen.spacing_small),
                context.getResources().getDimensionPixelOffset(R.dimen.spacing_normal_plus)
                        + context.getResources().getDimensionPixelOffset(R.dimen.base_text) / 2, 0, 0);

        ivPoint.setLayoutParams(layoutParams);

        if (holder.getAdapterPosition() == 0) {
            ivPoint.setImageResource(R.drawable.circle_redc0);
        } else {
            ivPoint.setImageResource(R.drawable.circle_greyf6);
        }

        holder.setText(R.id.tv_shipping_info, shippingInfoBean.getContext());
        holder.setText(R.id.tv_shipping_date, shippingInfoBean.getTime());
    }
}
