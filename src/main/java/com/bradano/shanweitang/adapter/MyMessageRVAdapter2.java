/*
 * Binds message-list rows like the plain message adapter, but adds a synopsis line and a per-row
 * selection checkbox. Each bean carries two flags: getTag decides whether the checkbox is shown,
 * and getCheckboxTag holds whether it is ticked. The checkbox listener writes ticks back into the
 * bean, so the state follows the data rather than the recycled view. Tapping a row marks it read
 * and opens the detail screen without expecting a result.
 */
package com.bradano.shanweitang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bradano.action.bean.MessageBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.MyMessageActivity2;
import com.bradano.shanweitang.activity.mine.MyMessageDetailActivity;

import java.util.List;

public class MyMessageRVAdapter2 extends PullRecylerBaseAdapter<MessageBean.DataBean.ListBean> {

    OnActionCallback onActionCallback;

    public MyMessageRVAdapter2(Context mContext, int itemLayoutId, List<MessageBean.DataBean.ListBean> list) {
        super(mContext, itemLayoutId, list);
        // The Context must implement this class's own OnActionCallback, which is a separate type
        // from the one in MyMessageRVAdapter; a host serving both adapters must implement both.
        onActionCallback = (OnActionCallback) mContext;
    }

    public interface OnActionCallback {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final MessageBean.DataBean.ListBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_date, bean.getReceive_time());
        holder.setText(R.id.tv_content, bean.getSynopsis());

        CheckBox checkbox = holder.getView(R.id.iv_choose);
        ImageView imageView = holder.getView(R.id.iv_new_message);

        if (bean.getReaded().equals("1")) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // GONE removes the checkbox from the layout entirely when selection mode is off for this
        // bean.
        if (bean.getTag()) {
            holder.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_choose).setVisibility(View.GONE);
        }

        // Restores the saved tick from the bean, so a recycled view does not show another row's
        // tick.
        checkbox.setOnCheckedChangeListener(null);
        if (bean.getCheckboxTag()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }

        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onItemDeleteClick(holder.getAdapterPosition());
            }
        });


        // Each bind replaces the listener with one tied to this row's bean, so the next bind of
        // this row restores the tick above.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bean.setCheckboxTag(true);
                } else {
                    bean.setCheckboxTag(false);
                }
            }
        });

        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBean.DataBean.ListBean bean = datas.get(holder.getAdapterPosition());
                bean.setReaded("1");
                notifyItemChanged(holder.getAdapterPosition());

                Intent intent = new Intent(context, MyMessageDetailActivity.class);
                intent.putExtra("message_id", bean.getL_id());
                ((Activity) context).startActivityForResult(intent, MyMessageActivity2.DELETE_DETAIL);
            }
        });
    }
}
