/*
 * Binds each returned goods entry of one after-sale record to a row: name, attributes, refund
 * price, returned quantity and a thumbnail loaded through GlideUtils. ShowAfterSaleRVAdapter
 * creates one of these per record row and swaps its data when that row is rebound.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class ShowAfterSaleRVASubdapter extends PullRecylerBaseAdapter<AfterSaleServiceBean.DataBean.ListBean.GoodsListBean> {

    public ShowAfterSaleRVASubdapter(Context context, int mLayoutId, List<AfterSaleServiceBean.DataBean.ListBean.GoodsListBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final AfterSaleServiceBean.DataBean.ListBean.GoodsListBean goodsBean) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever fields
        // were set before the failing call.
        try {
            holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
            holder.setText(R.id.tv_product_attr, goodsBean.getGoods_attr());
            holder.setText(R.id.tv_price, goodsBean.getFormat_back_goods_price());
            // A quantity of "2" shows as "X2". Null or empty clears the text so a reused row does
            // not show the previous item's count.
            if (!TextUtils.isEmpty(goodsBean.getBack_goods_number())) {
                holder.setText(R.id.tv_number, "X" + goodsBean.getBack_goods_number());
            } else {
                holder.setText(R.id.tv_number, "");
            }
            String img_url = "";
            img_url = goodsBean.getGoods_thumb();
            GlideUtils.loadImageView(context, img_url, (ImageView) holder.getView(R.id.img_good_pic));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
