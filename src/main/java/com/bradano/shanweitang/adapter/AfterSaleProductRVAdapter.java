/*
 * Binds goods rows for an after-sale request with name, attributes, formatted goods price,
 * quantity and thumbnail, and no click handling.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class AfterSaleProductRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    public AfterSaleProductRVAdapter(Context context, int mLayoutId, List<GoodsBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean data) {
        holder.setText(R.id.tv_goods_name, data.getGoods_name());
        holder.setText(R.id.tv_product_attr, data.getGoods_attr());
        holder.setText(R.id.tv_price, data.getFormated_goods_price());
        // Shows goods_number when it is non-empty and otherwise back_goods_number, so one layout
        // serves ordered and returned rows; "3" shows as "X3". Unlike the detail adapter,
        // exceptions here are not caught.
        if (!TextUtils.isEmpty(data.getGoods_number()))
            holder.setText(R.id.tv_number, "X" + data.getGoods_number());
        else
            holder.setText(R.id.tv_number, "X" + data.getBack_goods_number());

        String thumb = data.getGoods_thumb();
        GlideUtils.loadImageView(context, thumb, (ImageView) holder.getView(R.id.img_good_pic));

    }


}
