/*
 * Lists flash-sale goods with a sold-percentage bar, a struck-through price, the sale price, the
 * attribute and a thumbnail. Tapping a row opens Seckill_GoodsDetailActivity with the goods id.
 * submit_product checks that the user is logged in and otherwise defers itself until after login.
 * It then sends a goods submission (id, quick flag, number, spec) as JSON through GoodsActionImpl
 * while a loading dialog is shown.
 */
package com.bradano.shanweitang.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.SpikeGoodBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SubmitProductBean_POST;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class SpikeGoodListRVAdapter extends PullRecylerBaseAdapter<SpikeGoodBean.DataBean.ListBean.GoodsListBean> {


    public SpikeGoodListRVAdapter(Context context, int mLayoutId, List<SpikeGoodBean.DataBean.ListBean.GoodsListBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final SpikeGoodBean.DataBean.ListBean.GoodsListBean bean) {

        ProgressBar PBarSold = (ProgressBar) holder.getView(R.id.PBarSold);

        // The sold block appears only when sell_pct has text. sell_pct must parse as an integer
        // for the bar, while the label shows the separate sell_percent string; for example,
        // sell_pct "45" sets the progress to 45.
        if (!TextUtils.isEmpty(bean.getSell_pct())) {
            holder.getView(R.id.FLayoutSold).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_number, context.getString(R.string.text_sold) + bean.getSell_percent());
            PBarSold.setProgress(Integer.valueOf(bean.getSell_pct()));
        } else {
            // Hiding it explicitly removes a bar left visible by the row view's previous item.
            holder.getView(R.id.FLayoutSold).setVisibility(View.GONE);
        }

        TextView tv_shop_price = (TextView) holder.getView(R.id.tv_shop_price);

        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        // tv_shop_price receives the market price and tv_mark_price the goods price, so the
        // struck-through view below is the one holding the market price.
        holder.setText(R.id.tv_shop_price, bean.getFormat_market_price());
        holder.setText(R.id.tv_mark_price, bean.getFormat_goods_price());
        holder.setText(R.id.tv_product_attr, bean.getAttr_name());

        // OR-ing keeps the paint's existing flags and adds strike-through. Every bind sets it
        // again, so it stays on across recycling.
        tv_shop_price.getPaint().setFlags(tv_shop_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The adapter's context must be an Activity, or this cast throws ClassCastException during
        // binding.
        final Activity activity = (Activity) context;
        String img_url = bean.getGoods_thumb();
        GlideUtils.loadImageView(context, img_url, (ImageView) holder.getView(R.id.img_good_pic));

        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows the previous one too quickly, as judged by
                // MyUtil.isFastClick.
                if (MyUtil.isFastClick()) return;
                Intent intent = new Intent(activity, Seckill_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.getGoods_id());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 提交商品，未登录时先打开登录页
     */
    private void submit_product(final String quick, String number, final List<String> spec, final String good_id) {
        final GoodsActionImpl goodsAction = new GoodsActionImpl(context);
        // 判断登录
        if (!LoginUtil.isLogin(context)) {
            // When logged out, this opens LoginActivity with a callback that reruns this method
            // with the same arguments after login. It then returns so nothing is sent now.
            LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, number, spec, good_id);
                }
            });
            return;
        }
        SubmitProductBean_POST bean_post = new SubmitProductBean_POST();
        bean_post.setGoods_id(good_id);
        bean_post.setQuick(quick);
        bean_post.setNumber(number);
        bean_post.setSpec(spec);
        // parent is always "0" on this path. Gson turns the bean into the JSON string that
        // submit_product_post sends together with the user id.
        bean_post.setParent("0");

        String goodsData = new Gson().toJson(bean_post);

        final Dialog dialog = DialogUtil.loadingDialog(context);
        dialog.show();

        goodsAction.submit_product_post(BaseApplication.user_id, goodsData, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {

                // When quick is "1", success is silent. Any other quick value broadcasts the
                // "SpikeGoodListRVAdapter"/"Refresh" event and toasts the server message, which
                // requires data to be a SubmitProductBean.
                if (!TextUtils.equals(quick, "1")) {
                    EventBusUtil.sendEvent(new Event("SpikeGoodListRVAdapter", "Refresh"));
                    Toast.makeText(context, ((SubmitProductBean) data).getMessage(), Toast.LENGTH_SHORT).show();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(String message) {
                // The error text is toasted and the dialog is closed, the same as on the success
                // path.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
