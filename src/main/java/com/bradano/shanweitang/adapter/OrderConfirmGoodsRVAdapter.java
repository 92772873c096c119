/*
 * Binds goods on an order confirmation list. The thumbnail is loaded through Universal Image
 * Loader with BaseApplication.options, and the name and attributes are shown as text. The price
 * gets a "￥" prefix and the quantity an "x" prefix.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderConfirmGoodsRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    public OrderConfirmGoodsRVAdapter(Context context, int layoutRes, List<GoodsBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean bean) {
        ImageView imgGoodPic = (ImageView) holder.getView(R.id.img_good_pic);
        TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvProductAttr = (TextView) holder.getView(R.id.tv_product_attr);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);


        String goods_thumb = bean.getGoods_thumb();
        // A non-empty thumbnail path that contains no "http" is treated as relative and gets a
        // fixed host prefix. For example, "images/a.jpg" becomes the host plus "images/a.jpg",
        // while a null or empty value is passed to the loader unchanged.
        if (!TextUtils.isEmpty(goods_thumb) && !goods_thumb.contains("http")){
             goods_thumb = "https://www.mall.example/"+bean.getGoods_thumb();
        }
        ImageLoader.getInstance().displayImage(goods_thumb, imgGoodPic, BaseApplication.options);

        tvGoodsName.setText(bean.getGoods_name());
        tvProductAttr.setText(bean.getGoods_attr());
        tvPrice.setText("￥" + bean.getGoods_price());
        tvNumber.setText("x" + bean.getGoods_number());
    }
}
