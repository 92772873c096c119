/*
 * Immutable name and id pair that the sectioned adapter shows as one grid cell and hands to the
 * click listener.
 */
package com.bradano.shanweitang.uitls.FoldAdapters;

/**
 * 可折叠列表中某一分组下的条目
 */
public class Item {
    private final String name;
    private final int id;

    public Item(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
