/*
 * Fills one read-only goods row inside a supplier card of the order-confirmation list with the
 * picture, name, attributes, price and quantity, and hides the row's confirm button.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VOrderConfirmGoodsRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public VOrderConfirmGoodsRVAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean bean) {
        ImageView imgGoodPic = holder.getView(R.id.img_good_pic);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvProductAttr = holder.getView(R.id.tv_product_attr);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView btnConfirm = holder.getView(R.id.btn_confirm);
        // The shared item layout has a confirm button this list does not use; INVISIBLE keeps its
        // space, so the row's layout stays the same.
        btnConfirm.setVisibility(View.INVISIBLE);
        String goods_thumb = bean.getGoods_thumb();
        // A thumbnail without "http" is treated as a relative path and gets the site prefix; empty
        // values and full URLs go to the loader unchanged.
        if (!TextUtils.isEmpty(goods_thumb) && !goods_thumb.contains("http")) {
            goods_thumb = "https://www.shop.example/" + bean.getGoods_thumb();
        }
        ImageLoader.getInstance().displayImage(goods_thumb, imgGoodPic, BaseApplication.options);
        tvGoodsName.setText(bean.getGoods_name());
        tvProductAttr.setText(bean.getGoods_attr());
        // The prefixes are added here, so the bean holds bare values: a price of 12.50 and a
        // number of 3 show as ￥12.50 and x3.
        tvPrice.setText("￥"+bean.getGoods_price());
        tvNumber.setText("x"+bean.getGoods_number());
    }
}
