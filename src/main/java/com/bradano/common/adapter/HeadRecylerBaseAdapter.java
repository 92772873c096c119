/*
 * Generic RecyclerView adapter that inflates the header layout for position 0 and the item layout
 * for every other position. It then passes each row's holder and its element of datas to the
 * subclass's convert. Position and datas index are the same, so the header row takes datas.get(0)
 * and item rows start at datas.get(1). The list needs at least one element before a header
 * appears.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 第0行用头部布局（viewType 101）的RecyclerView通用Adapter；头部也对应 datas 的第0项。
 *
 * @param <T>
 */
public abstract class HeadRecylerBaseAdapter<T> extends RecyclerView.Adapter<PullRecylerViewHolder> {
    /**
     * These two type ids are only compared with each other inside this adapter, so any two
     * distinct values would work.
     */
    private static final int TYPE_HEAD = 101;
    private static final int TYPE_ITEM = 102;

    protected Context context;
    private int layoutId;
    private int headLayoutId;
    protected List<T> datas;

    public HeadRecylerBaseAdapter(Context context, int layoutId, int headLayoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.headLayoutId = headLayoutId;
        this.datas = datas;
    }

    public abstract void convert(PullRecylerViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header: a list of 3 gives types 101, 102, 102.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public PullRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = viewType == TYPE_HEAD ? headLayoutId : layoutId;
        View view = LayoutInflater.from(context).inflate(id, parent, false);
        return new PullRecylerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PullRecylerViewHolder holder, int position) {
        // convert gets an element for the header row just as for item rows, so the subclass must
        // check holder.getItemViewType() to tell them apart.
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later changes to that list show
     * after the next notify.
     */
    public void updatalist(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
