/*
 * Two callbacks: one for a released pull, one for reaching the end.
 */
package com.bradano.common.weiget;

/**
 * PullToRefreshRecyclerView 的下拉刷新 / 上拉加载监听
 */
public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
