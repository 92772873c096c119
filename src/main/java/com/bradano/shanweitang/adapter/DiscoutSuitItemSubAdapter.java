/*
 * Binds the grid cells of a discount package. Each cell loads the goods thumbnail with Glide and,
 * when tapped, opens the goods detail screen with the goods id, after a network check and a
 * fast-click guard. Each cell also chooses which of two plus-sign images to show, based on its
 * 1-based position and on the list size captured at construction.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.DiscountSuitBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

/**
 * 折扣套装商品（网格）
 *
 */

public class DiscoutSuitItemSubAdapter extends PullRecylerBaseAdapter<DiscountSuitBean.DataBean.PackageGoodsBean.GoodsListBean> {


    /**
     * Holds the item count from the constructor; the list must be non-null there, and later
     * changes to the list are not reflected here.
     */
    int Size = 0;

    public DiscoutSuitItemSubAdapter(Context context, int layoutResId, List<DiscountSuitBean.DataBean.PackageGoodsBean.GoodsListBean>
            datas) {
        super(context, layoutResId, datas);
        Size = datas.size();
    }

    @Override
    public void convert(PullRecylerViewHolder viewHolder, final DiscountSuitBean.DataBean.PackageGoodsBean.GoodsListBean goodsBean) {

        CardView contentView = (CardView) viewHolder.getView(R.id.contentView);

        ImageView iv = (ImageView) viewHolder.getView(R.id.img_good_pic);
        //加号

        ImageView iv_add1 = (ImageView) viewHolder.getView(R.id.iv_add1);
        ImageView iv_add2 = (ImageView) viewHolder.getView(R.id.iv_add2);

        // j is 1-based, and cells where j is a multiple of 3 show no plus sign. With 5 items,
        // cells 1, 2, 4 and 5 show iv_add2, and cell 3 shows neither image.
        int j = viewHolder.getAdapterPosition() + 1;
        if (j % 3 == 0) {
            iv_add2.setVisibility(View.GONE);
            iv_add1.setVisibility(View.GONE);
        } else {
            iv_add2.setVisibility(View.VISIBLE);
            iv_add1.setVisibility(View.GONE);
        }
        //        总数为4的倍数时，最后一项改显示 iv_add1
        if (Size % 4 == 0 && j == Size) {
            iv_add1.setVisibility(View.VISIBLE);
            iv_add2.setVisibility(View.GONE);
        }

        String url = goodsBean.getGoods_thumb();
        GlideUtils.loadImageView(context, url, (ImageView) viewHolder.getView(R.id.img_good_pic));

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network check comes first, so a tap while offline shows the no-connection
                // toast without the fast-click guard being consulted.
                if (!SystemHelper.checkNewWork(context)) {
                    ToastUtil.showToast(context, context.getString(R.string.NoConnectionError));
                } else {

                    if (MyUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the goods id in a Bundle under the key
                    // "goods_id".
                    bundle.putString("goods_id", goodsBean.getGoods_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
    }
}
