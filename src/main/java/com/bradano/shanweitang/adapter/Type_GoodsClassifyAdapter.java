/*
 * Binds category or brand entries in an adapter that also takes a head layout. Rows of view type
 * 101 show a name and a picture only. Every other row shows a card whose click opens
 * GoodsListActivity, filtered by brand id or by category id depending on isBrand.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsClassBean;
import com.bradano.common.adapter.HeadRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class Type_GoodsClassifyAdapter extends HeadRecylerBaseAdapter<GoodsClassBean.CatIdBean> {

    public Type_GoodsClassifyAdapter(Context context, int mLayoutId, int headLayoutId, List<GoodsClassBean.CatIdBean> datas) {
        super(context, mLayoutId, headLayoutId, datas);
    }


    @Override
    public void convert(final PullRecylerViewHolder holder, final GoodsClassBean.CatIdBean bean) {

        // The type is looked up for the holder's current layout position, so the same bean type
        // can fill either layout.
        if (getItemViewType(holder.getLayoutPosition()) == 101) {

            holder.setText(R.id.tv_type, bean.getName());
            String img_url = bean.getCat_nameimg();
            GlideUtils.loadImageView(context, img_url, (ImageView) holder.getView(R.id.img_type_ad));

        } else {

            String img_url = bean.getCat_nameimg();
            GlideUtils.loadImageView(context, img_url, (ImageView) holder.getView(R.id.brand_type_img));

            holder.setText(R.id.brand_type_name, bean.getName());

            ((CardView) holder.getView(R.id.cl_payment_type)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both branches set ListType to "Goods"; only the filter key differs,
                    // "brand_id" for brands and "cat_id" for categories.
                    if (bean.isBrand()) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ListType", "Goods");
                        // The id is read from datas at the holder's adapter position when the
                        // click happens, not from the bean bound earlier, so it follows whatever
                        // item sits at that position then.
                        bundle.putString("brand_id", datas.get(holder.getAdapterPosition()).getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ListType", "Goods");
                        bundle.putString("cat_id", datas.get(holder.getAdapterPosition()).getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

}
