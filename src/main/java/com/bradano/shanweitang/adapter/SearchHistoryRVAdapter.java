/*
 * Binds each search-history string into a row of the history list and forwards row taps to a
 * callback supplied by the caller. Tapping the text reports a search on that entry, and tapping
 * the delete icon reports a removal. Both pass the holder's current adapter position, so the
 * callback must look the entry up in its own list and handle the removal itself.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

/**
 * desc:搜索历史列表适配器
 */
public class SearchHistoryRVAdapter extends PullRecylerBaseAdapter<String> {


    /**
     * Required: both click handlers call it without a null check, so a null callback fails on the
     * first tap.
     */
    private OnActionCallback onActionCallback;

    public SearchHistoryRVAdapter(Context context, int layoutId, List<String> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, String history) {
        // A null entry leaves the row's text and listeners as they were from any earlier binding
        // of that holder.
        if (history != null) {
            TextView tvHistory = (TextView) holder.getView(R.id.tv_search_history);
            tvHistory.setText(history);

            tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionCallback.onSearchHistoryClick(holder.getAdapterPosition());
                }
            });

            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionCallback.onSearchHistoryDeleteClick(holder.getAdapterPosition());
                }
            });
        }
    }

    public interface OnActionCallback {
        /**
         * 搜索历史列表点击
         *
         * @param position 搜索历史列表中的位置
         */
        void onSearchHistoryClick(int position);

        /**
         * 删除搜索历史点击
         *
         * @param position 搜索历史列表中的位置
         */
        void onSearchHistoryDeleteClick(int position);
    }
}
