/*
 * Builds, but does not show, a white popup holding a RecyclerView of parameter rows; the caller
 * shows it and feeds rows through setDatas, which hands them to the ParameterAdapter. It starts
 * with an empty list, and the finish text dismisses it.
 */
package com.bradano.shanweitang.weiget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.action.bean.KeyValueBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.ParameterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数弹窗：逐行显示参数名和参数值
 */
public class GoodsParameterPopuWindow extends PopupWindow {
    private ParameterAdapter parameterAdapter;

    public GoodsParameterPopuWindow(Activity activity) {
        super(View.inflate(activity, R.layout.pop_goods_parameter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        RecyclerView rvParameter = (RecyclerView) view.findViewById(R.id.rv_parameter);
        rvParameter.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        parameterAdapter = new ParameterAdapter(activity, R.layout.item_goods_parameter, new ArrayList<KeyValueBean>());
        rvParameter.setAdapter(parameterAdapter);
        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With focus and outside touches on, a tap outside or the back key closes it as well as
        // the finish text.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setDatas(List<KeyValueBean> datas) {
        parameterAdapter.updatalist(datas);
    }
}
