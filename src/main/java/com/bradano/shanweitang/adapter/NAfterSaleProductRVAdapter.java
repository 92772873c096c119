/*
 * Fills each row of the ToCreateUserBackOrderBean goods list. The name, attribute text and
 * formatted price go into text views, the quantity gets an "X" prefix, and the thumbnail URL is
 * loaded through GlideUtils.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bradano.action.bean.ToCreateUserBackOrderBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class NAfterSaleProductRVAdapter extends PullRecylerBaseAdapter<ToCreateUserBackOrderBean.DataBean.GoodsListBean> {

    public NAfterSaleProductRVAdapter(Context context, int layoutRes, List<ToCreateUserBackOrderBean.DataBean.GoodsListBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, ToCreateUserBackOrderBean.DataBean.GoodsListBean goodsListBean) {

        holder.setText(R.id.tv_goods_name, goodsListBean.getGoods_name());
        holder.setText(R.id.tv_product_attr, goodsListBean.getGoods_attr());
        holder.setText(R.id.tv_price, goodsListBean.getFormat_goods_price());

        // The quantity is a string. A null or empty value clears the view rather than leaving it
        // untouched, so a recycled holder does not keep the previous row's count. For example, "3"
        // shows as "X3" and "" shows nothing.
        if (!TextUtils.isEmpty(goodsListBean.getGoods_number())) {
            holder.setText(R.id.tv_number, "X" + goodsListBean.getGoods_number());
        } else {
            holder.setText(R.id.tv_number, "");
        }

        // The thumbnail string is passed to GlideUtils as it is, with no host prefix added.
        String pic = goodsListBean.getGoods_thumb();
        ImageView img_good_pic = (ImageView) holder.getView(R.id.img_good_pic);
        GlideUtils.loadImageView(context, pic, img_good_pic);

    }
}
