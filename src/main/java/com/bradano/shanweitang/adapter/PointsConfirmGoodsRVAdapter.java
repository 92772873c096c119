/*
 * Binds the goods rows of a points checkout summary: thumbnail, name, chosen attributes, price
 * with a currency sign, and quantity as "x" plus the count, e.g. "x2".
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.PointsSettlement;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PointsConfirmGoodsRVAdapter extends
        PullRecylerBaseAdapter<PointsSettlement.DataBean.SupplierListBean.GoodsListBean> {

    public PointsConfirmGoodsRVAdapter(Context context, int layoutId, List<PointsSettlement.DataBean.SupplierListBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, PointsSettlement.DataBean.SupplierListBean.GoodsListBean item) {

        ImageView imgGoodPic = holder.getView(R.id.img_good_pic);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvProductAttr = holder.getView(R.id.tv_product_attr);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvNumber = holder.getView(R.id.tv_number);

        String img = item.getGoods_thumb();

        // A thumbnail counts as a relative path unless it contains "http" anywhere, and then a
        // fixed site base is prefixed. So "images/a.jpg" gets the base, while a full https address
        // stays as it is. An empty or null value is left alone and passed to the image loader
        // unchanged.
        if (!TextUtils.isEmpty(img)&&!img.contains("http")) {
            img = "https://www.mall.example/" + item.getGoods_thumb();
        }

        ImageLoader.getInstance().displayImage(img, imgGoodPic, BaseApplication.options);
        tvGoodsName.setText(item.getGoods_name());
        tvProductAttr.setText(item.getGoods_attr());
        tvPrice.setText("￥" + item.getGoods_price());
        tvNumber.setText("x" + item.getGoods_number());
    }
}
