/*
 * Holds a settings menu item's display name and tag as public mutable fields.
 */
package com.bradano.shanweitang.entity;

/**
 * 设置界面的菜单项: 名称和标记
 */
public class MenuEntity {
    public String name;
    public String tag;

    public MenuEntity(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }
}
