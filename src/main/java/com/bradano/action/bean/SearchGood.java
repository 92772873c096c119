/*
 * Holds the hot search terms as a plain list of Strings under data.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 热门搜索词 (act=goods/getHotSearch)
 */
public class SearchGood {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
