/*
 * Binds pick-up point rows for checkout from the address list of an order checkout response. Each
 * row's check mark comes from the item's own checked flag, and a divider appears only under the
 * last row. A row tap only reports its adapter position through OnActionCallback, so the caller
 * must update the flags and refresh the list.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class PickUpPointRVAdapter extends PullRecylerBaseAdapter<OrderCheckoutBean.DataBean.AddressListBean> {

    public static class PickUpPointEntity {
        private String pointName;
        private boolean checked;

        public PickUpPointEntity() {
        }

        public PickUpPointEntity(String pointName, boolean checked) {
            this.pointName = pointName;
            this.checked = checked;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    private OnActionCallback onActionCallback;

    /**
     * Receives row taps with the holder's adapter position read at tap time, so it can index the
     * adapter's data list directly.
     */
    public interface OnActionCallback {
        /**
         * 选择地点
         */
        void onItemClick(int position);
    }

    public PickUpPointRVAdapter(Context context, int layoutId, List<OrderCheckoutBean.DataBean.AddressListBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, OrderCheckoutBean.DataBean.AddressListBean item) {
        CheckBox cb = holder.getView(R.id.cb);
        cb.setChecked(item.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onItemClick(holder.getAdapterPosition());
            }
        });
        // Only the last row shows the divider; with 3 points, only position 2 gets it. The
        // explicit GONE branch matters because a recycled row keeps its previous visibility.
        if (holder.getAdapterPosition() == datas.size() - 1) {
            holder.getView(R.id.iv_hor_line_0).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_hor_line_0).setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.tv_point_name)).setText("地点"+item.getShop_name());
    }
}
