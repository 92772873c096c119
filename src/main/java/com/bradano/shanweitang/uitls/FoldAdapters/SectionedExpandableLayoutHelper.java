/*
 * Keeps sections with their items in insertion order and derives the flat list the grid adapter
 * shows: each section, followed by its items only when it is expanded. The flat list is shared by
 * reference with the adapter and is rebuilt only here. Callers add sections and then call
 * notifyDataSetChanged, and a header tap comes back through onSectionStateChanged, which stores
 * the new flag and rebuilds.
 */
package com.bradano.shanweitang.uitls.FoldAdapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 可折叠分组列表: addSection 添加分组及其条目, notifyDataSetChanged 刷新; 点击分组标题展开/收起
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {

    //分组及其条目(按添加顺序)
    private final LinkedHashMap<Section, ArrayList<Item>> mSectionDataMap = new LinkedHashMap<>();
    //列表实际显示的数据: 分组, 以及展开分组的条目
    private final ArrayList<Object> mDataArrayList = new ArrayList<>();
    private final SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;

    /**
     * @param gridSpanCount 每行显示的条目数
     */
    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener,
                                           int gridSpanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridSpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList,
                gridLayoutManager, itemClickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
    }

    public void notifyDataSetChanged() {
        // The list is rebuilt from scratch. With section A expanded holding two items and B
        // collapsed, it becomes A, a1, a2, B.
        mDataArrayList.clear();
        for (Map.Entry<Section, ArrayList<Item>> entry : mSectionDataMap.entrySet()) {
            Section section = entry.getKey();
            mDataArrayList.add(section);
            if (section.isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    public void addSection(String section, ArrayList<Item> items) {
        // Each call creates a new Section key, and Section keeps identity equality, so adding the
        // same name twice gives two headers; nothing shows until notifyDataSetChanged.
        mSectionDataMap.put(new Section(section), items);
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }
}
