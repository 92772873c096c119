/*
 * Renders a shop page's new products the same way as the shop index list: name, price with a
 * fallback, and a thumbnail loaded through the shared image loader with a default icon. Tapping a
 * card starts the goods detail screen with the product id. It also exposes an item click listener
 * slot of the BaseRecyclerAdapter type, which callers can set.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.BaseRecyclerAdapter;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ShopPageNewProductRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    /**
     * Null until setOnItemClickListner is called or the public field is assigned directly.
     */
    public BaseRecyclerAdapter.OnItemClickListner onItemClickListner;

    public ShopPageNewProductRVAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemClickListner(BaseRecyclerAdapter.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GoodsBean bean) {
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());

        // The formatted price wins; when it is empty or null the raw shop price is shown instead.
        if (TextUtils.isEmpty(bean.getFormat_shop_price())) {
            holder.setText(R.id.tv_goods_price, bean.getShop_price());
        } else {
            holder.setText(R.id.tv_goods_price, bean.getFormat_shop_price());
        }
        String imgUrl = bean.getGoods_thumb();
        // Relative paths without "http" get the fixed base prepended; full URLs and empty values
        // are used as they are.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http")) {
            imgUrl = "https://www.shop-host.example/" + bean.getGoods_thumb();
        }
        ImageView imgGoodsPic = (ImageView) holder.getView(R.id.img_good_pic);
        ImageLoader.getInstance().displayImage(imgUrl, imgGoodsPic, BaseApplication.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                // Showing the default icon while loading keeps recycled cards from displaying a
                // stale image.
                ImageView imageview = (ImageView) view;
                imageview.setImageResource(R.drawable.defult_goods__icon_48dp);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // On failure the default icon stays in place.
                ImageView imageview = (ImageView) view;
                imageview.setImageResource(R.drawable.defult_goods__icon_48dp);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps within the fast-click window are ignored.
                if(MyUtil.isFastClick()){
                    return;
                }
                // Opens the detail screen directly, with the product id under "goods_id".
                Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        bean.getGoods_id();


    }


}
