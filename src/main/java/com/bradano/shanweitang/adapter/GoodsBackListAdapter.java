/*
 * Binds the goods of a return or exchange record into rows: name, attributes with line breaks
 * removed, formatted price, quantity and thumbnail. Callers can set a tag, a tag way, a back-order
 * flag and an OrderInfoBean through the setters. Each is stored on the adapter for the caller to
 * set before the list is shown.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.GoodsByBackExchangeBean;
import com.bradano.action.bean.OrderInfoBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class GoodsBackListAdapter extends BaseAppAdapter<GoodsByBackExchangeBean.DataBean> {
    String tag="";
    String tagway="";
    /**
     * Public and adapter-wide, not per row, so any value set here applies to every item.
     */
    public boolean isBackOrder=false;
    /**
     * Holds the context passed in, for GlideUtils when loading thumbnails.
     */
    Context context;
    public GoodsBackListAdapter(List<GoodsByBackExchangeBean.DataBean> datas, Context context, int layoutID) {
        super(datas, context, layoutID);
        this.context=context;
    }

    private OrderActionImpl orderAction;
    private OrderInfoBean orderInfoBean;

    public String getTagway() {
        return tagway;
    }

    public void setTagway(String tagway) {
        this.tagway = tagway;
    }

   public void setBackOrder(boolean isBackOrder){
        this.isBackOrder=isBackOrder;
   }
    public void settag(String tag){
        this.tag=tag;
    }
    public void setOrderInfoBean(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    @Override
    public void convert(BaseViewHolder holder, final GoodsByBackExchangeBean.DataBean bean, int position) {
       Button btnConfirm=(Button) holder.getView(R.id.btn_confirm);
       ConstraintLayout clItem=  (ConstraintLayout) holder.getView(R.id.cl_item);
       TextView tvGoodsName=(TextView) holder.getView(R.id.tv_goods_name);

       tvGoodsName.setText(bean.getGoods_name());
        // TextUtils.isEmpty is true for both null and "", so neither reaches replace.
        if (!TextUtils.isEmpty(bean.getGoods_attr())){
            // Newlines are stripped so the attributes stay on one line. "颜色:红\n尺码:L" becomes
            // "颜色:红尺码:L".
            holder.setText(R.id.tv_product_attr,bean.getGoods_attr().replace("\n",""));
        }else {
            // The text is set explicitly to empty, so a recycled row does not keep the previous
            // item's attributes.
            holder.setText(R.id.tv_product_attr,"");
        }
        holder.setText(R.id.tv_price,bean.getFormat_goods_price());
        // Quantity is shown with an X prefix, so 2 becomes "X2".
        holder.setText(R.id.tv_number,"X"+bean.getGoods_number());
        final String uri=bean.getGoods_thumb();
        GlideUtils.loadImageView(context,uri, (ImageView) holder.getView(R.id.img_good_pic));
    }



}
