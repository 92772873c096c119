/*
 * Shows each hot search string in a TextView and reports taps, by list position, to the callback
 * given at construction.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

/**
 * desc:热门搜索列表适配器
 */
public class HotSearchRVAdapter extends PullRecylerBaseAdapter<String> {

    /**
     * Called on every tap without a null check, so the callback passed to the constructor must be
     * non-null.
     */
    private OnActionCallback onActionCallback;

    public HotSearchRVAdapter(Context context, int layoutId, List<String> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, String hotSearch) {
        TextView tvHotSearch = (TextView) holder.getView(R.id.tv_hot_search);
        tvHotSearch.setText(hotSearch);
        tvHotSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than at bind time, so a recycled holder
                // reports its current item; the value can be RecyclerView.NO_POSITION if the item
                // has been removed.
                onActionCallback.onHotSearchClick(holder.getAdapterPosition());
            }
        });
    }

    public interface OnActionCallback {
        /**
         * 热门搜索点击
         *
         * @param position 热门搜索列表中的位置
         */
        void onHotSearchClick(int position);
    }
}
