/*
 * Binds each discount package row: a title numbered by position, the package price, the subtotal,
 * and a nested RecyclerView of the package's goods. Tapping the header area switches the nested
 * list between a three-column grid (DiscoutSuitItemSubAdapter) and a vertical list
 * (DiscoutSuitItemSubAdaptervV). The same tap swaps the arrow icon and shows or hides the
 * add-to-cart button. The button's visibility is the only record of which state the row is in.
 * Add-to-cart goes through submit_product, which requires login first, then calls
 * GoodsActionImpl.add_package_to_cart behind a loading dialog and sends a broadcast on success.
 */
package com.bradano.shanweitang.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.DiscountSuitBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;

import java.util.List;

/**
 * 折扣套装
 *
 */

public class DiscoutSuitItemAdapter extends PullRecylerBaseAdapter<DiscountSuitBean.DataBean.PackageGoodsBean> {

    public DiscoutSuitItemAdapter(Context context, int layoutResId, List<DiscountSuitBean.DataBean.PackageGoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder viewHolder, final DiscountSuitBean.DataBean.PackageGoodsBean dataBean) {
        // Kept final so the add-to-cart listener can capture it; the package's act id is what the
        // cart request sends as the package id.
        final String package_id = dataBean.getAct_id();
        try {
            // The adapter position is zero-based, so adding 1 numbers the titles from 1: the first
            // package shows the suit title followed by 1.
            int adapterPosition = viewHolder.getAdapterPosition() + 1;
            viewHolder.setText(R.id.tv_hit1, context.getString(R.string.title_discount_suit) + adapterPosition);
            viewHolder.setText(R.id.tv_total_price, dataBean.getFormat_package_price() + "");

            // The subtotal is shown after a colon prefix.
            viewHolder.setText(R.id.tv_discount, ":" + dataBean.getSubtotal());

            final ImageView ivImg = (ImageView) viewHolder.getView(R.id.iv_img);
            final TextView tvAddCart = (TextView) viewHolder.getView(R.id.tv_add_cart);
            final RecyclerView rv = (RecyclerView) viewHolder.getView(R.id.rv);
            // A null or empty goods list skips this setup, so the nested list is not configured
            // here.
            if (dataBean.getGoods_list() != null && dataBean.getGoods_list().size() > 0) {
                // Three columns is the collapsed layout, and it matches the one restored when the
                // row is collapsed again.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rv.setNestedScrollingEnabled(false); //禁用滑动效果
                rv.setLayoutManager(gridLayoutManager);
                DiscoutSuitItemSubAdapter discoutSuitItemSubAdapter = new DiscoutSuitItemSubAdapter(context, R.layout
                        .item_discount_suit_sub, dataBean.getGoods_list());
                rv.setAdapter(discoutSuitItemSubAdapter);
            }

            // A visible tvAddCart means the row is expanded. Each tap reads that visibility to
            // decide which way to switch.
            viewHolder.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvAddCart.getVisibility() != View.VISIBLE) {
                        // Expanding shows the up arrow and the add-to-cart button, and replaces
                        // the grid with a vertical list of the same goods using the list-row
                        // layout.
                        ivImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_up_hit));
                        tvAddCart.setVisibility(View.VISIBLE);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        rv.setNestedScrollingEnabled(false); //禁用滑动效果
                        rv.setLayoutManager(linearLayoutManager);
                        // A new adapter is created on every toggle because each layout uses a
                        // different row layout and adapter class.
                        DiscoutSuitItemSubAdaptervV discoutSuitItemSubAdaptervV = new DiscoutSuitItemSubAdaptervV(context, R
                                .layout.item_discount_suit_sub_v, dataBean.getGoods_list());
                        rv.setAdapter(discoutSuitItemSubAdaptervV);
                    } else {
                        // Collapsing restores the down arrow, hides the button and rebuilds the
                        // three-column grid.
                        ivImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_down_hit));
                        tvAddCart.setVisibility(View.GONE);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                        rv.setNestedScrollingEnabled(false); //禁用滑动效果
                        rv.setLayoutManager(gridLayoutManager);
                        DiscoutSuitItemSubAdapter discoutSuitItemSubAdapter = new DiscoutSuitItemSubAdapter(context, R.layout
                                .item_discount_suit_sub, dataBean.getGoods_list());
                        rv.setAdapter(discoutSuitItemSubAdapter);
                    }
                }
            });
            tvAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit_product(package_id);
                }
            });
        } catch (Exception e) {
            // Any exception while binding is only printed, so the row stays partly bound instead
            // of crashing the list.
            e.printStackTrace();
        }

    }

    //   套装加入购物车
    private void submit_product(final String package_id) {
        //判断是否是正在登陆状态
        if (!LoginUtil.isLogin(context)) {
            // When the user is not logged in, the callback re-enters this method with the same
            // package id after login, and this time it goes on to the request branch.
            LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(package_id);
                }
            });
        } else {

            // The loading dialog is shown before the request starts and is dismissed in both the
            // success and the error callback.
            final Dialog dialog = DialogUtil.loadingDialog(context);
            dialog.show();
            final GoodsActionImpl mallActionImpl = new GoodsActionImpl(context);
            mallActionImpl.add_package_to_cart(BaseApplication.user_id
                    , package_id, new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            // The cast requires the action to deliver a SubmitProductBean to
                            // onSuccess.
                            SubmitProductBean submitProductBean = (SubmitProductBean) data;
                            Toast.makeText(context, submitProductBean.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            // The intent has no extras; it only signals that a package was added
                            // to the cart.
                            intent.setAction("com.bradano.AddOrder");
                            //发送一个无序广播
                            context.sendBroadcast(intent);
                            // The isShowing check avoids dismissing a dialog that is no longer on
                            // screen.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // The error message from the action is shown directly as the toast
                            // text.
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
        }
    }
}
