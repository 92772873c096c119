/*
 * Lists payment methods, each with an icon loaded through GlideUtils, a description, an optional
 * balance text and a checkbox that mirrors the PayBean's check flag. Tapping a row passes its
 * adapter position to the OnActionCallback from the constructor. The adapter itself never changes
 * the flag.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.PayBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class PaymentRVAdapter extends PullRecylerBaseAdapter<PayBean> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onPaymentItemClick(int position);
    }

    public PaymentRVAdapter(Context context, int layoutRes, List<PayBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutRes, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, PayBean bean) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        String icon = bean.getIcon();
        GlideUtils.loadImageView(context,icon,ivIcon);
        ((TextView) holder.getView(R.id.tv_payment_name)).setText(bean.getPay_desc());
        // A null balance clears the text, so a recycled row does not show another method's
        // balance.
        if (bean.getPay_balance() != null) {
            ((TextView) holder.getView(R.id.tv_balance)).setText(bean.getPay_balance());
        } else {
            ((TextView) holder.getView(R.id.tv_balance)).setText("");
        }

        ((CheckBox) holder.getView(R.id.cb)).setChecked(bean.isCheck());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called with no null check, so a non-null OnActionCallback is
                // required at construction.
                onActionCallback.onPaymentItemClick(holder.getAdapterPosition());
            }
        });
    }
}
