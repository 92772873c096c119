/*
 * Shows coupons for an order: the amount, a minimum-spend line, the validity period, a usable or
 * unusable button state, and a share button for one send type. A share tap posts a
 * "coupon_adapter" event with the row position through EventBusUtil. A card tap goes to the
 * optional ItemClickListener given by setItemClickListener.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.action.bean.QuansBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.ItemClickListener;

import java.util.List;

public class OrderQuansAdapter extends PullRecylerBaseAdapter<QuansBean> {

    /**
     * This stays null until setItemClickListener is called, and until then card taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OrderQuansAdapter(Context context, int layoutRes, List<QuansBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, QuansBean bean) {

        TextView tvUse = (TextView) holder.getView(R.id.tv_use);

        holder.setText(R.id.quans_money, "¥ " + bean.getType_money());
        holder.setText(R.id.tv_quans_limit, "满" + bean.getMin_goods_amount() + "可用");
        final TextView tvUseShare = (TextView) holder.getView(R.id.tv_use_share);

        // Only the start date is checked for null. When it is set, the start and end dates are
        // joined with "至".
        if (bean.getUse_startdate() != null) {
            holder.setText(R.id.tv_quans_time, bean.getUse_startdate() + "至" + bean.getUse_enddate());
        } else {
            holder.setText(R.id.tv_quans_time, "");
        }

        // The share button is shown only when send_type equals 8 and hidden for every other value.
        if (bean.getSend_type() == 8) {
            tvUseShare.setVisibility(View.VISIBLE);
        } else {
            tvUseShare.setVisibility(View.GONE);
        }

        tvUseShare.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the posted index follows the current list
                // even after items above this row are inserted or removed.
                EventBusUtil.sendEvent(new Event("coupon_adapter", holder.getAdapterPosition()));
            }
        });

        // A can_use of 1 shows "立即使用" with no background. Any other value gets the grey drawable
        // and the server's status text. If status is null, the previous text stays.
        if (bean.getCan_use() == 1) {
            //可以使用
            holder.setText(R.id.tv_use, "立即使用");
            tvUse.setBackground(null);
        } else {
            //不可使用

            tvUse.setBackgroundResource(R.drawable.grey_background_filleted_20r);
            if (bean.getStatus() != null) {
                holder.setText(R.id.tv_use, bean.getStatus());
            }
        }


        holder.getView(R.id.quans_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // This uses the layout position, whereas the share button uses the adapter
                    // position; the two can differ while a layout pass is pending.
                    itemClickListener.clickItem(holder.getLayoutPosition(), v);
                }
            }
        });
    }
}
