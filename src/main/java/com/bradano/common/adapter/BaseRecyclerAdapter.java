/*
 * Generic RecyclerView adapter base that inflates one layout for every item and lets the
 * subclass's convert bind each item. Click and long-click listeners are attached to each item's
 * root view, and both report getLayoutPosition() minus one. One clickFlag shared by all items
 * makes a long press suppress the click that Android delivers on release. Each click then resets
 * the flag.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseBean here is a type parameter, not a class.
 */
public abstract class BaseRecyclerAdapter<BaseBean> extends RecyclerView.Adapter<BaseRecyclerViewHolder>{

    private List<? extends BaseBean> data;
    private Context context;
    private int layoutId;

    /**
     * Shared by every item, not kept per row.
     */
    private boolean clickFlag = true;

    public  BaseRecyclerAdapter(Context context,int layoutId,List<? extends  BaseBean> date){
        this.layoutId = layoutId;
        this.data = date;
        this.context = context;
    }

    public void updataLists(List<? extends BaseBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Each call can pick its own T, so the item passed from data is used as T without a type
     * check.
     */
    protected  abstract<T extends BaseBean> void  convert(BaseRecyclerViewHolder holder,T t,int position);


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context1 = this.context;
        View view = LayoutInflater.from(context1).inflate(layoutId, viewGroup, false);
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view, context1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickFlag && onItemClickListner != null) {
                    // The reported index is shifted down by one: the item at layout position 2
                    // reports 1, and position 0 reports -1.
                    onItemClickListner.onItemClickListner(view, holder.getLayoutPosition() - 1);
                }
                // Reset even when the click was skipped, so only one click after each long press
                // is suppressed.
                clickFlag = true;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListner != null) {
                    onItemLongClickListner.onItemLongClickListner(view, holder.getLayoutPosition() - 1);
                }
                // suppress the click that follows a long press
                clickFlag = false;
                // Returning false leaves the long press unconsumed, so a click still follows on
                // release and clickFlag has to stop it.
                return false;
            }

        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        // data must hold at least getItemCount() entries at bind time; the list is read directly
        // here.
        this.convert(viewHolder, this.data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    private OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {

        public void onItemClickListner(View view, int position);
    }

    private OnItemLongClickListner onItemLongClickListner;

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    public interface OnItemLongClickListner {

        public void onItemLongClickListner(View view, int position);
    }

}
