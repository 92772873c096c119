/*
 * Shows a grid of subcategory items whose adapter starts empty and is filled from outside through
 * getGoodsClassifyAdapter; the fragment makes no requests itself. onCreateView looks up the
 * RecyclerView before calling init, which configures it.
 */
package com.bradano.shanweitang.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradano.action.bean.GoodsClassBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.Type_GoodsClassifyAdapter;

import java.util.ArrayList;

/**
 * 分类页右侧：所选分类的子分类（或品牌），第0行为分类标题和广告图，其余每行3个
 * 由 fm_goodsclassify 中的 fragment 标签创建，数据由 GoodsClassifyFragment 传入
 */
public class Type_GoodsClassifyFragment extends BaseFragment {
    private RecyclerView rvGoodsClassify;
    private Type_GoodsClassifyAdapter goodsClassifyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_type_goodsclassify, container, false);
        rvGoodsClassify = (RecyclerView) view.findViewById(R.id.rv_goods_classify);
        init();
        return view;
    }

    @Override
    public void init() {
        // Declared final so that the span lookup below can read its span count.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first position spans all three columns as the header row, and every other
                // item takes one column. With seven items, that gives the header plus two full
                // rows of three.
                return position == 0 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        rvGoodsClassify.setLayoutManager(gridLayoutManager);
        // Passes both the item layout and the header layout; the empty list waits for the caller's
        // updatalist.
        goodsClassifyAdapter = new Type_GoodsClassifyAdapter(getActivity(), R.layout.item_goods_classify,
                R.layout.item_goods_classify_head, new ArrayList<GoodsClassBean.CatIdBean>());
        rvGoodsClassify.setAdapter(goodsClassifyAdapter);
    }

    @Override
    public void loadData() {
        // 数据由 GoodsClassifyFragment 通过 getGoodsClassifyAdapter().updatalist 传入
    }

    /**
     * Returns null until onCreateView has run init, so callers must wait until the view exists.
     */
    public Type_GoodsClassifyAdapter getGoodsClassifyAdapter() {
        return goodsClassifyAdapter;
    }

    /**
     * 所选分类下没有子分类时隐藏列表
     */
    public void setListVGone(boolean gone) {
        // true hides the list, and false shows it again.
        rvGoodsClassify.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * 分类广告图：GoodsClassifyFragment 已把它放进列表第0项（cat_nameimg），由第0行显示
     */
    public void updateAdImg(String imgUrl) {
    }

    /**
     * 分类标题：GoodsClassifyFragment 已把它放进列表第0项（name），由第0行显示
     */
    public void updateTvType(String typeName) {
    }
}
