/*
 * Binds each affiliate order row: the commission, member name, order number, order time and paid
 * amount. It also fills a nested list of the order's goods through
 * DistributionOrderGoodsListAdapter. That nested adapter gets the order status as its tag, and
 * gets tagway "1" when the order holds more than one goods item.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;

import com.bradano.RetrofitHttpApi.bean.AffiliateOrderBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.weiget.MyListView;
import com.bradano.shanweitang.R;

import java.util.List;

/**
 * 代理订单列表
 */

public class DistributionOrderFramgentAdapter extends PullRecylerBaseAdapter {
    private OrderActionImpl orderAction;
    public DistributionOrderFramgentAdapter(Context context, int mLayoutId, List datas) {
        super(context, mLayoutId, datas);
        orderAction = new OrderActionImpl(context);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, Object o) {

        MyListView goodsListView = (MyListView) holder.getView(R.id.lv_goods_list);
        // Making the inner list non-focusable keeps it from taking focus away from the outer row.
        goodsListView.setFocusable(false);
        AffiliateOrderBean.DataBean.ListBean item = (AffiliateOrderBean.DataBean.ListBean) o;
        holder.setText(R.id.tv_commission, item.getFormat_money());
        // A new goods adapter is built on every bind, so a recycled row never keeps the previous
        // order's goods.
        DistributionOrderGoodsListAdapter goodsListAdapter = new DistributionOrderGoodsListAdapter(item.getGoods_list(), context,
                R.layout.item_goods_list,"");
        // The goods list must be non-null. An order with one item keeps the constructor's values,
        // while two or more set tagway to "1".
        if (item.getGoods_list().size()>1){
            goodsListAdapter.setTagway("1");
        }
        // String.valueOf turns the status into text whatever its type, so a status of 2 becomes
        // "2".
        goodsListAdapter.settag(String.valueOf(item.getStatus()));
        goodsListView.setAdapter(goodsListAdapter);
        holder.setText(R.id.tv_acting_member_nummber, "代理会员："+item.getUser_name());
        holder.setText(R.id.tv_order_sn, context.getString(R.string.order_sn_) + item.getOrder_sn());
        holder.setText(R.id.tv_order_time,"下单时间："+ item.getFormat_add_time());
        holder.setText(R.id.tv_pay_money, item.getFormat_total_fee());
    }
}
