/*
 * Fills each grid cell with a goods name, formatted shop price and thumbnail through GlideUtils.
 * It sets no listeners, and the position argument is not used.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

/**
 * 商品宫格列表（GridView），点击由调用方的 OnItemClickListener 处理
 */
public class HomeGoodsAdapter extends AppAdapter<GoodsBean> {

    public HomeGoodsAdapter(List<GoodsBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, GoodsBean item, int position) {
        viewHolder.setText(R.id.tv_goods_name, item.getGoods_name());
        viewHolder.setText(R.id.tv_goods_price, item.getFormat_shop_price());
        // The image is requested on every convert call, so a reused cell loads the thumbnail of
        // its current item.
        GlideUtils.loadImageView(mContext, item.getGoods_thumb(), (ImageView) viewHolder.getView(R.id.img_good_pic));
    }
}
