/*
 * Binds the goods of an order into rows and, for certain order states, offers a
 * refund-without-return action per item. order_handle comes from the four-argument constructor or
 * setOrder_handle. When it is "2", "3" or "4", each row's confirm button opens
 * ApplyAfterSaleActivity with the item's order, goods and product ids. Each bind also copies the
 * item's back_can flag into the adapter-wide isBackOrder. The remaining setters only store values
 * on the adapter.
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

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrderInfoBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.aftersale.ApplyAfterSaleActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class GoodsListAdapter extends BaseAppAdapter<GoodsBean> {
    String tag="";
    /**
     * Compared with equals in convert, so it must not be null by the time rows are bound. The
     * default is "".
     */
    String order_handle="";

    public String getOrder_handle() {
        return order_handle;
    }

    public void setOrder_handle(String order_handle) {
        this.order_handle = order_handle;
    }

    String tagway="";
    /**
     * Public and shared by all rows. convert overwrites it from each bound item, so it holds the
     * flag of the most recently bound row.
     */
    public boolean isBackOrder=false;
    Context context;
    public GoodsListAdapter(List<GoodsBean> datas, Context context, int layoutID) {
        super(datas, context, layoutID);
        this.context=context;
    }

    /**
     * The variant that sets the order state up front, so the refund button logic works from the
     * first bind.
     */
    public GoodsListAdapter(List<GoodsBean> datas, Context context, int layoutID,String order_handle) {
        super(datas, context, layoutID);
        this.context=context;
        this.order_handle=order_handle;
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
    public void convert(BaseViewHolder holder, final GoodsBean bean, int position) {
       Button btnConfirm=(Button) holder.getView(R.id.btn_confirm);
       ConstraintLayout clItem=  (ConstraintLayout) holder.getView(R.id.cl_item);
        final TextView tvGoodsName=(TextView) holder.getView(R.id.tv_goods_name);
        // The after-sale text is set inside a try, so a failure here does not stop the rest of the
        // row from binding.
        try {
            holder.setText(R.id.tv_product_shouhou,bean.getShouhou());
        }catch (Exception e){
            e.printStackTrace();
        }

        // "1" sets the flag and "0" clears it. Any other value leaves the previous row's value in
        // place.
        switch (bean.getBack_can()) {
            case "1":
                isBackOrder = true;
                break;
            case "0":
                isBackOrder = false;
                break;
        }
       System.out.println(order_handle+"~~~~~order_handle~~~~~~~~~~~");
       // For example, an order_handle of "3" shows the button, and "1" leaves its visibility as
       // the layout or an earlier bind set it.
       if (order_handle.equals("2")||order_handle.equals("3")||order_handle.equals("4")){
           btnConfirm.setVisibility(View.VISIBLE);
           btnConfirm.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
                   Bundle bundle = new Bundle();
                   // The ids come from the bean captured at bind time, so each button refers to
                   // its own item.
                   bundle.putString("order_id", bean.getOrder_id());
                   bundle.putString("goods_id", bean.getGoods_id());
                   bundle.putString("product_id", bean.getProduct_id());
                   // Type "4" with the title "退款（无需退货）" asks the after-sale screen for a refund
                   // with no goods returned.
                   bundle.putString("type_id", "4");
                   bundle.putString("title_name", "退款（无需退货）");
                   // The bundle is nested under the "data" extra rather than merged as extras, so
                   // the receiver must read it from that key.
                   intent.putExtra("data", bundle);
                   context.startActivity(intent);

               }
           });
       }

           tvGoodsName.setText(bean.getGoods_name());

        // TextUtils.isEmpty covers null and "". Non-empty attributes have their newlines removed
        // so they stay on one line.
        if (!TextUtils.isEmpty(bean.getGoods_attr())){
            holder.setText(R.id.tv_product_attr,bean.getGoods_attr().replace("\n",""));
        }else {
            // Cleared explicitly so a recycled row does not show the previous item's attributes.
            holder.setText(R.id.tv_product_attr,"");
        }
        holder.setText(R.id.tv_price,bean.getFormated_goods_price());
        // Quantity 3 is shown as "X3".
        holder.setText(R.id.tv_number,"X"+bean.getGoods_number());
        final String uri=bean.getGoods_thumb();
        GlideUtils.loadImageView(context,uri, (ImageView) holder.getView(R.id.img_good_pic));
    }



}
