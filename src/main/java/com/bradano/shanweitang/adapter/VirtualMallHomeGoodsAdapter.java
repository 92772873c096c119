/*
 * Binds each goods item of the virtual mall's home list with its name, formatted shop price and
 * thumbnail, and opens the virtual goods detail screen when the item is tapped. The image listener
 * shows a default goods icon when loading starts and again if it fails, so a recycled cell does
 * not keep the previous item's picture.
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
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMall_GoodsDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

//虚拟商城商品列表Ardapter
public class VirtualMallHomeGoodsAdapter  extends PullRecylerBaseAdapter<GoodsBean> {

    public VirtualMallHomeGoodsAdapter(Context context, int layoutId, List<GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final GoodsBean bean) {
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.tv_goods_price, bean.getFormat_shop_price());
        String goods_thumb = bean.getGoods_thumb();
        // Relative thumbnail paths, those without "http", get the site prefix; empty values and
        // full URLs are passed on unchanged.
        if (!TextUtils.isEmpty(goods_thumb) && !goods_thumb.contains("http")) {
            goods_thumb = "https://www.shop.example/" + bean.getGoods_thumb();
        }
        ImageLoader.getInstance().displayImage(goods_thumb, (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
            }

            // On success the loader has already displayed the bitmap, and a cancelled load leaves
            // the placeholder set in onLoadingStarted.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        holder.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick reports true the tap is ignored and no detail screen is
                // started.
                if (MyUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, VirtualMall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only the goods id, under the key "goods_id".
                bundle.putString("goods_id", bean.getGoods_id());

                intent.putExtras(bundle);
                context.startActivity(intent);


            }
        });



    }
}
