/*
 * Binds coupon cards showing amount, minimum spend, name, validity dates, and a use button whose
 * label and action depend on the coupon's state. Card taps go to an optional ItemClickListener,
 * and the share button posts an EventBus event carrying the row position. The use button opens the
 * supplier's shop page when the supplier id parses to a positive number, or the general goods list
 * otherwise.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradano.action.bean.QuansBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.myinterface.ItemClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuansAdapter extends PullRecylerBaseAdapter<QuansBean> {

    private ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public QuansAdapter(Context context, int layoutId, List<QuansBean> datas) {
        super(context, layoutId, datas);
    }



    @Override
    public void convert(PullRecylerViewHolder holder, final QuansBean item) {


        final TextView tvuse = holder.getView(R.id.tv_use);
        holder.setText(R.id.quans_money,"¥ "+item.getType_money());
        holder.setText(R.id.quans_money_condition,context.getString(R.string.end_use_1)+item.getMin_goods_amount()+context.getString(R.string.end_use_2));
        holder.setText(R.id.tv_quans_limit,item.getType_name() );
       TextView share = holder.getView(R.id.tv_use_share);
        // Only the start date is checked. When it is present the line reads "start-end"; otherwise
        // it is cleared so a recycled card shows no dates.
        if (item.getUse_startdate()!=null){
            holder.setText(R.id.tv_quans_time,item.getUse_startdate()+"-"+item.getUse_enddate());
        }else{
            holder.setText(R.id.tv_quans_time,"");
        }
        // Send type 8 marks a shareable coupon, but the state branch below can hide the share
        // button again.
        if(item.getSend_type()==8){
            share.setVisibility(View.VISIBLE);
        }else {
            share.setVisibility(View.GONE);
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.sendEvent(new Event("coupon_adapter",holder.getAdapterPosition()));
            }
        });

        // Any state other than 0 or 1 shows the server's status text, hides sharing and greys the
        // button. State 1 shows the use label, and state 0 leaves the label untouched.
        if(item.getIs_used()!=0&&item.getIs_used()!=1){
            holder.setText(R.id.tv_use,item.getStatus());
            share.setVisibility(View.GONE);
            tvuse.setBackgroundResource(R.drawable.grey_background_filleted_20r);
        }else if (item.getIs_used()==1){
            holder.setText(R.id.tv_use,"立即使用");
        }

        holder.getView(R.id.quans_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is optional, so card taps are ignored until setItemClickListener is
                // called.
                if(itemClickListener!=null){
                    itemClickListener.clickItem(holder.getLayoutPosition(),view);
                }

            }
        });


        // an empty supplier id also matches the pattern but cannot be parsed
        final int shopId = isNumeric(item.getSupplier_id()) && !item.getSupplier_id().isEmpty() ?  Integer.valueOf(item.getSupplier_id()) : 0;

        // This reads the label set just above, so it must stay after the state branch. A state-0
        // card gets a listener only if its existing label already matches.
        if(tvuse.getText().equals("立即使用")){
            tvuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Supplier id "12" opens the shop page with shop_id "12" in a bundle under the
                    // "data" extra. An id of "a1" gives 0 and opens the goods list instead, whose
                    // bundle is merged straight into the extras.
                    if(shopId>0){

                        Intent intent=new Intent(context, ShopPageActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("shop_id", String.valueOf(shopId));
                        intent.putExtra("data",bundle);
                        context.startActivity(intent);
                    }else{

                        Intent intent=new Intent(context, GoodsListActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("ListType", "Goods");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            });
        }else{
            tvuse.setOnClickListener(null);
        }


    }
    /**
     * The whole string must be digits, and the pattern allows zero digits, so "" passes while "-1"
     * or "1.5" fails.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }


}
