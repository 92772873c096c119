/*
 * Lists cart contents grouped by shop: each row shows a shop name, a shop checkbox and a nested
 * list bound to a new ShopCart_GoodsListAdapter over that shop's goods. Shop and goods check
 * states live in the beans' isCheck fields (1 checked, 0 not) and are kept in step both ways. The
 * shop checkbox checks or clears all of its goods, and a goods checkbox change sets or re-derives
 * the shop state. After each change the adapter redraws and tells the shared onDataChangeListener
 * to recompute.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradano.action.bean.CartListBean;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.common.weiget.MyListView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.myinterface.onDataChangeListener;

import java.util.List;

public class ShopCartListAdapter extends AppAdapter<CartListBean> {

    onDataChangeListener dataChangeListener;
    /**
     * Holds the same list passed to the superclass; it is reset to mList before the shop state is
     * re-derived.
     */
    List<CartListBean> shopDataLists;

    public ShopCartListAdapter(List<CartListBean> data, Context context, int layoutId, onDataChangeListener dataChangeListener) {
        super(data, context, layoutId);
        this.dataChangeListener = dataChangeListener;
        this.shopDataLists = data;
    }


    @Override
    public void convert(ViewHolder holder, CartListBean bean, int position) {
        MyListView listView = (MyListView) holder.getView(R.id.adapter_cartshop_listview);
        holder.setText(R.id.cart_shopname_item, bean.getSupplier_name());
        TextView tv_shop_name = holder.getView(R.id.cart_shopname_item);
        tv_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", bean.getSupplier_id());
                intent.putExtra("data", bundle);
                mContext.startActivity(intent);
            }
        });
        CheckBox checkBox = holder.getView(R.id.cartshop_shop_check);
        // A fresh goods adapter is built on every bind, so any state it holds besides the beans is
        // lost when the row redraws.
        ShopCart_GoodsListAdapter goodsAdapter = new ShopCart_GoodsListAdapter(bean.getGoods_list(), mContext, R.layout.item_shop_carts_2, dataChangeListener);
        listView.setAdapter(goodsAdapter);

        // Any isCheck other than 1 is normalised to 0 here.
        if (bean.getIsCheck() == 1) {
            checkBox.setBackgroundResource(R.mipmap.checkbox_check_red);
            bean.setIsCheck(1);
        } else {
            checkBox.setBackgroundResource(R.mipmap.checkbox_uncheck);
            bean.setIsCheck(0);
        }

        //商品列表子项状态改变
        goodsAdapter.setChildCheckListener(new ShopCart_GoodsListAdapter.ChildCheckListener() {
            @Override
            public void ChildCheck(boolean isChildCheck, int childPosition) {
                if (isChildCheck) {
                    bean.setIsCheck(1);//改变商店状态
                    if (dataChangeListener != null) {
                        dataChangeListener.dataChange();
                    }
                } else {
                    bean.setIsCheck(0);
                    //判断如果该商铺所有商品都没有被选中，则将商铺置为未选中状态
                    shopDataLists = mList;
                    if (shopDataLists != null && shopDataLists.size() > 0) {
                        // After unchecking one item the shop is cleared, and this loop re-checks
                        // it if any goods of this shop are still 1. For example, goods states 1,0
                        // after unchecking the second item leave the shop checked, while 0,0 leave
                        // it cleared.
                        for (int j = 0; j < shopDataLists.get(position).getGoods_list().size(); j++) {
                            if (shopDataLists.get(position).getGoods_list().get(j).getIsCheck() == 1) {
                                shopDataLists.get(position).getGoods_list().get(j).setIsCheck(1);
                                bean.setIsCheck(1);
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });


        // Runs on every bind, so the listener recomputes on each redraw, including the redraws
        // that notifyDataSetChanged triggers below.
        if (dataChangeListener != null) {
            dataChangeListener.dataChange();
        }

        //进行选中操作
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop checkbox pushes its new state down to all of its goods before the
                // redraw.
                if (bean.getIsCheck() == 0) {
                    bean.setIsCheck(1);
                    goodsAdapter.SelectAll(true, bean.getGoods_list());
                } else {
                    bean.setIsCheck(0);
                    goodsAdapter.SelectAll(false, bean.getGoods_list());
                }
                notifyDataSetChanged();
            }
        });
    }


}
