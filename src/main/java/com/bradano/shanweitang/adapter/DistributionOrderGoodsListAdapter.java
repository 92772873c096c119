/*
 * Binds each goods line of an affiliate order into a row: name, attributes, unit price, quantity,
 * thumbnail and after-sales text. A tap on the row opens the goods detail screen for that item.
 * The two constructors differ only in whether an order handle string is stored; tag, tagway, the
 * back-order flag and the order info bean are set through separate setters after construction.
 * Binding overwrites the shared back-order flag, so it holds the value of the most recently bound
 * item rather than that of any particular row.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.AffiliateOrderBean;
import com.bradano.action.bean.OrderInfoBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class DistributionOrderGoodsListAdapter extends BaseAppAdapter<AffiliateOrderBean.DataBean.ListBean.GoodsListBean> {
    Context context;
    String tag = "";
    String order_handle = "";
    String tagway  = "";
    /**
     * Set by callers through setBackOrder, and overwritten in convert whenever an item's back_can
     * is "1" or "0"; any other value leaves the previous value in place.
     */
    public boolean isBackOrder = false;
    private OrderActionImpl orderAction;
    private OrderInfoBean orderInfoBean;
    public String getTagway() {
        return tagway;
    }

    public void setTagway(String tagway) {
        this.tagway = tagway;
    }

    public void setBackOrder(boolean backOrder) {

        isBackOrder = backOrder;
    }

    public void settag( String str) {
        this.tag = str;
    }

    public DistributionOrderGoodsListAdapter(List<AffiliateOrderBean.DataBean.ListBean.GoodsListBean> datas, Context context, int resLayoutId) {
        super(datas, context, resLayoutId);
        this.context = context;
    }

    public DistributionOrderGoodsListAdapter(List<AffiliateOrderBean.DataBean.ListBean.GoodsListBean> datas, Context context, int resLayoutId, String order_handle) {
        super(datas, context, resLayoutId);
        this.context = context;
        this.order_handle = order_handle;
    }
    public void setOrderInfoBean(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    //填充onCreateViewHolder方法返回的holder中的控件
    @Override
    public void convert(BaseViewHolder holder, AffiliateOrderBean.DataBean.ListBean.GoodsListBean goodsBean, int position) {
        Button btn_confirm = holder.getView(R.id.btn_confirm);
        ConstraintLayout cl_item = holder.getView(R.id.cl_item);
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);

        // Any exception while setting the after-sales text is printed, and binding of the rest of
        // the row continues.
        try {
            holder.setText(R.id.tv_product_shouhou, goodsBean.getShouhou());
        }catch (Exception e){
            e.printStackTrace();
        }

        //可退换的判断
        switch (goodsBean.getBack_can()){
            case "1":
                isBackOrder = true;
                break;
            case "0":
                isBackOrder = false;
                break;
            default:
                break;
        }

        tv_goods_name.setText(goodsBean.getGoods_name());
        // Line breaks are stripped from the attribute text; an empty or null attribute sets the
        // text to an empty string, so a recycled row shows nothing from its previous item.
        if (!TextUtils.isEmpty(goodsBean.getGoods_attr())) {
            holder.setText(R.id.tv_product_attr, goodsBean.getGoods_attr().replace("\n", ""));
        } else {
            holder.setText(R.id.tv_product_attr, "");
        }
        holder.setText(R.id.tv_price, goodsBean.getFormated_goods_price());
        // Quantity is shown with a leading "X", for example 3 becomes "X3".
        holder.setText(R.id.tv_number, "X"+goodsBean.getGoods_number());
        String goods_thumb = goodsBean.getGoods_thumb();
        GlideUtils.loadImageView(context,goods_thumb,holder.getView(R.id.img_good_pic));

        // The listener captures this item's goods bean, so each rebind replaces it and the tap
        // opens the item currently shown; the id travels in the extras under the key "goods_id".
        cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsBean.getGoods_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

}
