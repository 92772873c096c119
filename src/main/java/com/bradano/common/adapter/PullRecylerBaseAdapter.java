/*
 * Generic single-layout RecyclerView adapter: every row inflates layoutId and is bound by the
 * subclass's convert with the element of datas at that position. The list reference is shared with
 * callers. setDatas and updatalist swap it, addDatas appends to it, and clearDatas and removeItem
 * change it in place. Each of these ends with a change notification so the view redraws.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用Adapter。
 * 放进 PullToRefreshRecyclerView 时，列表位于一行刷新头之下：holder.getAdapterPosition() 比 datas 的下标大 1；
 * 放进普通 RecyclerView 时两者相同。
 *
 * @param <T>
 */
public abstract class PullRecylerBaseAdapter<T> extends RecyclerView.Adapter<PullRecylerViewHolder> {
    protected Context context;
    private int layoutId;
    protected List<T> datas;

    public PullRecylerBaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(PullRecylerViewHolder holder, T item);

    @Override
    public PullRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new PullRecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PullRecylerViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * 替换数据并刷新
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 替换数据并刷新
     */
    public void updatalist(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void addDatas(List<T> datas) {
        // Creates the list on first append, so an adapter built with null can still load more. The
        // appended list itself must be non-null, or addAll throws.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        // Appends into whatever list the adapter holds, which may be the list a caller passed in
        // earlier.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        if (datas != null) {
            // Empties the held list in place, so a caller holding the same reference also sees it
            // empty.
            datas.clear();
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Needs a non-null list and 0 <= position < size, otherwise List.remove throws.
        // notifyItemRemoved animates only that row instead of redrawing all of them.
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
