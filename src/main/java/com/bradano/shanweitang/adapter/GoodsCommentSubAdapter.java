/*
 * Binds each reply under a product review as a content line and a header line made of the
 * replier's name, "于", the formatted time and "回复：".
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class GoodsCommentSubAdapter extends PullRecylerBaseAdapter<GoodsCommentBean.DataBean.CommentListBean.CommentRepsBean> {

    public GoodsCommentSubAdapter(Context context, int layoutId, List<GoodsCommentBean.DataBean.CommentListBean.CommentRepsBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    public void convert(PullRecylerViewHolder holder, GoodsCommentBean.DataBean.CommentListBean.CommentRepsBean subComment) {
        // The empty-string prefix converts the content to text for setText.
        holder.setText(R.id.tv_commnets,""+subComment.getContent());
        // For user "小王" and time "05-01 10:00", the header reads "小王于05-01 10:00回复：".
        holder.setText(R.id.tv_users_name,subComment.getUser_name()+"于"+subComment.getFormat_add_time()+"回复：");
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return datas==null?0:datas.size();
    }
}
