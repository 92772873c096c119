/*
 * Binds each goods-class entry to one row of the category list, showing its name and using the
 * bean's click flag to pick a highlighted or plain background and text colour, so a new selection
 * shows only after the flags change and the rows are bound again.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.action.bean.GoodsClassBean;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

/**
 * 商品分类列表
 */
public class Type_TypesListAdapter extends AppAdapter<GoodsClassBean> {

        /**
         * Kept so convert can resolve colour resources through ContextCompat.
         */
        Context context;

    public Type_TypesListAdapter(List<GoodsClassBean> data, Context context, int layoutId) {
        super(data, context, layoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, final GoodsClassBean bean, int position) {
        holder.setText(R.id.tv_type_name, bean.getName());
        TextView textView = holder.getView(R.id.tv_type_name);
        ImageView typeLin = holder.getView(R.id.type_lin);
        LinearLayout typeNameLin = holder.getView(R.id.message_name_lin);
        // Both branches set the icon visibility, background and text colour, so a recycled row
        // never keeps the styling of the entry it showed before.
        if (bean.isClick()) {
            typeLin.setVisibility(View.INVISIBLE);
            typeNameLin.setBackgroundResource(R.color.vifrification);
            textView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
        } else {
            typeLin.setVisibility(View.INVISIBLE);
            typeNameLin.setBackgroundResource(R.color.white);
            textView.setTextColor(ContextCompat.getColor(context,R.color.text_color));
        }
    }
}
