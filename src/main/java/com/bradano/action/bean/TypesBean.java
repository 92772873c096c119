/*
 * Holds one feature-grid entry, a display name and an int icon value, each set and read through
 * plain accessors.
 */
package com.bradano.action.bean;

/**
 * 个人中心/分销中心的功能入口
 */
public class TypesBean {
    private String typeName;
    private int icon_src;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getIcon_src() {
        return icon_src;
    }

    public void setIcon_src(int icon_src) {
        this.icon_src = icon_src;
    }
}
