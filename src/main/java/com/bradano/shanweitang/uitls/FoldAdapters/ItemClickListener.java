/*
 * Two overloads separate taps on grid entries from taps on section headers.
 */
package com.bradano.shanweitang.uitls.FoldAdapters;

/**
 * 可折叠列表的点击: 点击条目 / 点击分组标题
 */
public interface ItemClickListener {
    void itemClicked(Item item);

    void itemClicked(Section section);
}
