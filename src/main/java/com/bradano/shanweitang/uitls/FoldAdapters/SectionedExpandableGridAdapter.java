/*
 * Renders a flat list mixing Section and Item objects in a grid, where headers span the whole row
 * and items take one cell each. The view type is decided per position by instanceof, so the list
 * held by reference from the helper is the only state, and the adapter never changes it. Tapping a
 * header reports the click, then asks the state-change listener to toggle it, leaving the rebuild
 * of the list to that listener.
 */
package com.bradano.shanweitang.uitls.FoldAdapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.shanweitang.R;

import java.util.ArrayList;

/**
 * 分组标题占满一行, 条目按网格排列; 点击标题展开/收起该分组
 */
class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private final Context mContext;
    private final ArrayList<Object> mDataArrayList;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;

    SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList, final GridLayoutManager gridLayoutManager,
                                   ItemClickListener itemClickListener, SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mDataArrayList = dataArrayList;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        // The span lookup is installed on the manager passed in, so this must be the manager set
        // on the RecyclerView; with span count 3, a header takes 3 spans and an item 1, so items
        // wrap three per row under their header.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSection(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException, and anything that is not a
     * Section is treated as an item.
     */
    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the section layout.
        int layout = viewType == VIEW_TYPE_ITEM ? R.layout.layout_fold_item : R.layout.layout_fold_section;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.viewType == VIEW_TYPE_ITEM) {
            // The cast relies on getItemViewType having marked this position as non-Section, so
            // any entry that is neither Section nor Item throws ClassCastException here.
            final Item item = (Item) mDataArrayList.get(position);
            holder.itemTextView.setText(item.getName());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.itemClicked(item);
                }
            });
        } else {
            final Section section = (Section) mDataArrayList.get(position);
            holder.sectionTextView.setText(section.getName());
            // An arrow turned 180 degrees marks an expanded section, and 0 a collapsed one.
            holder.sectionArrow.setRotation(section.isExpanded ? 180 : 0);
            // The listener is reattached on every bind so that a recycled holder reports the
            // object now at its position.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.itemClicked(section);
                    // This passes the inverse of the current flag without changing the section, so
                    // the arrow and visible items change only once the listener rebuilds the list
                    // and notifies.
                    mSectionStateChangeListener.onSectionStateChanged(section, !section.isExpanded);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    /**
     * The holder keeps the view type it was created for and looks up only the views of that
     * layout, so the fields for the other type stay null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final int viewType;
        TextView sectionTextView;
        ImageView sectionArrow;
        TextView itemTextView;

        ViewHolder(View view, int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;
            if (viewType == VIEW_TYPE_ITEM) {
                itemTextView = (TextView) view.findViewById(R.id.tv_fold_item);
            } else {
                sectionTextView = (TextView) view.findViewById(R.id.tv_fold_section);
                sectionArrow = (ImageView) view.findViewById(R.id.iv_fold_section_arrow);
            }
        }
    }
}
