/*
 * Binds the vertical-list rows of a discount package, which DiscoutSuitItemAdapter uses when a
 * package row is expanded. Each row shows the goods name, the formatted rank price and a thumbnail
 * loaded through GlideUtils.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.DiscountSuitBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

/**
 * 折扣套装商品（列表）
 *
 */

public class DiscoutSuitItemSubAdaptervV extends PullRecylerBaseAdapter<DiscountSuitBean.DataBean.PackageGoodsBean.GoodsListBean> {


    int Size = 0;

    public DiscoutSuitItemSubAdaptervV(Context context, int layoutResId, List<DiscountSuitBean.DataBean.PackageGoodsBean.GoodsListBean>
            datas) {
        super(context, layoutResId, datas);
        // The list passed in must be non-null, because size() is called on it here.
        Size = datas.size();
    }

    @Override
    public void convert(PullRecylerViewHolder viewHolder, DiscountSuitBean.DataBean.PackageGoodsBean.GoodsListBean goodsBean) {

        ConstraintLayout cl_item = (ConstraintLayout) viewHolder.getView(R.id.cl_item);

        viewHolder.setText(R.id.tv_title, goodsBean.getGoods_name());
        // The price is shown as the preformatted string from the bean, with no prefix added.
        viewHolder.setText(R.id.tv_price, goodsBean.getFormat_rank_price());

        String url = goodsBean.getGoods_thumb();
        GlideUtils.loadImageView(context, url, (ImageView) viewHolder.getView(R.id.iv_img));

        cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
