/*
 * Shows amount options as selectable chips. Each chip's text comes from the item's code, with "元"
 * appended when it is not already there, and its colors follow the item's check flag. A tap only
 * reports the row position to the OnActionCallback given at construction; the adapter never
 * changes the check flag itself.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.ItemBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class PaymentCRVAdapter extends PullRecylerBaseAdapter<ItemBean> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onPaymentItemClick(int position);
    }

    public PaymentCRVAdapter(Context context, int layoutRes, List<ItemBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutRes, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, ItemBean bean) {
        TextView tvBalance = (TextView) holder.getView(R.id.tv_balance);
        String code = bean.getCode();
        // For example, "50" becomes "50元" while "50元" stays as it is. A null code fails the check
        // and shows "null元" through string concatenation.
        if (!TextUtils.isEmpty(code) && code.contains("元")){
            ((TextView) holder.getView(R.id.tv_balance)).setText(code);
        }else {
            ((TextView) holder.getView(R.id.tv_balance)).setText(code+"元");
        }


        // Checked items get white text on the redc0 drawable. Unchecked items get red_c0 text on
        // the whitec1b drawable. Both branches are set so that recycled chips do not keep the old
        // style.
        if (bean.isCheck()) {
            tvBalance.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvBalance.setBackground(ContextCompat.getDrawable(context, R.drawable.redc0_background_10r));
        } else {
            tvBalance.setTextColor(ContextCompat.getColor(context, R.color.red_c0));
            tvBalance.setBackground(ContextCompat.getDrawable(context, R.drawable.whitec1b_background_filleted_10r));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActionCallback is called with no null check, so a non-null callback must be
                // passed to the constructor.
                onActionCallback.onPaymentItemClick(holder.getAdapterPosition());
            }
        });
    }
}
