/*
 * Binds each goods item to a list row showing name, price and thumbnail, and makes the row open
 * the goods detail screen. For each row, convert picks the formatted price when there is one. It
 * completes relative image paths against the site base and hands them to the shared ImageLoader.
 * It then wires the row's contentView to start Mall_GoodsDetailActivity with the item's goods_id.
 * A click listener of the base adapter's type can be stored through setOnItemClickListner.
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

public class ShopPageProductRVAdapter extends PullRecylerBaseAdapter<GoodsBean> {
    public BaseRecyclerAdapter.OnItemClickListner onItemClickListner;

    public ShopPageProductRVAdapter(Context context, int mLayoutId, List<GoodsBean> datas) {
        super(context, mLayoutId, datas);
    }

    public void setOnItemClickListner(BaseRecyclerAdapter.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final GoodsBean bean) {
        String img_url = "";

        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        // Prefers the formatted price; a null or empty formatted price falls back to the raw
        // shop_price.
        if (TextUtils.isEmpty(bean.getFormat_shop_price())) {
            holder.setText(R.id.tv_goods_price, bean.getShop_price());
        } else {
            holder.setText(R.id.tv_goods_price, bean.getFormat_shop_price());
        }
        img_url = bean.getGoods_thumb();
        // A non-empty path with no "http" anywhere in it is treated as relative and gets the site
        // base prefixed. For example, "images/a.jpg" becomes base + "images/a.jpg", while a value
        // containing "http" or an empty value passes through unchanged.
        if(!TextUtils.isEmpty(img_url)&&!img_url.contains("http")){
            img_url ="https://www.mall.example/"+bean.getGoods_thumb();
        }
        // The default goods icon is set when loading starts and again when it fails, so a recycled
        // ImageView does not keep the previous row's picture. Completion and cancellation need no
        // handling because displayImage puts the bitmap into the view itself.
        ImageLoader.getInstance().displayImage(img_url, (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

        });

        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that MyUtil.isFastClick reports as too soon after the last one, so a
                // double tap does not open the detail screen twice.
                if(MyUtil.isFastClick()) return;
                Intent intent = new Intent(context, Mall_GoodsDetailActivity.class);
                Bundle bundle =new Bundle();
                // The id goes directly into the intent extras under "goods_id", not inside a
                // nested bundle extra.
                bundle.putString("goods_id", bean.getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        String goods_id = bean.getGoods_id();
    }
}
