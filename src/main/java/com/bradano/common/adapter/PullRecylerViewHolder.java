/*
 * RecyclerView holder that looks views up by id inside its row once and caches them. It adds
 * shortcuts to set or read text and to set an image resource.
 */
package com.bradano.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * PullRecylerBaseAdapter / HeadRecylerBaseAdapter 的通用ViewHolder
 */
public class PullRecylerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id. A lookup that found nothing stores null, so the next call searches
     * again.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public PullRecylerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException appears at the assignment.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public String getText(int viewId) {
        TextView tv = getView(viewId);
        // getText returns a CharSequence, turned into a String here. An id that is not a TextView
        // throws at the cast.
        return tv.getText().toString();
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }
}
