/*
 * Header whose package-private isExpanded flag starts false; the helper flips it and the adapter
 * reads it to turn the arrow.
 */
package com.bradano.shanweitang.uitls.FoldAdapters;

/**
 * 可折叠列表的分组(标题), 默认收起
 */
public class Section {
    private final String name;
    boolean isExpanded;

    public Section(String name) {
        this.name = name;
        this.isExpanded = false;
    }

    public String getName() {
        return name;
    }
}
