/*
 * Binds message-list rows with a title, a receive time and an unread dot, and routes deletes to
 * the hosting screen. Tapping a row marks it read locally, redraws it and opens the message detail
 * screen for a result.
 */
package com.bradano.shanweitang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.MessageBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.MyMessageDetailActivity;

import java.util.List;

public class MyMessageRVAdapter extends PullRecylerBaseAdapter<MessageBean.DataBean.ListBean> {

    OnActionCallback onActionCallback;

    public MyMessageRVAdapter(Context mContext, int itemLayoutId, List<MessageBean.DataBean.ListBean> list) {
        super(mContext, itemLayoutId, list);
        // The Context passed in must implement OnActionCallback; otherwise the cast throws
        // ClassCastException when the adapter is built.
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

        ImageView imageView = holder.getView(R.id.iv_new_message);

        // A readed value of "1" means read. INVISIBLE hides the dot but keeps its space in the
        // layout.
        if (bean.getReaded().equals("1")) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported position matches the
                // row's current place in the list.
                onActionCallback.onItemDeleteClick(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBean.DataBean.ListBean bean = datas.get(holder.getAdapterPosition());
                bean.setReaded("1");
                notifyItemChanged(holder.getAdapterPosition());

                // Request code 2 sends the detail screen's result back to the hosting Activity's
                // onActivityResult, so context must be an Activity.
                Intent intent = new Intent(context, MyMessageDetailActivity.class);
                intent.putExtra("message_id", bean.getL_id());
                ((Activity) context).startActivityForResult(intent, 2);
            }
        });
    }
}
