/*
 * Shows goods that can be exchanged for points, with name, points price and thumbnail per row.
 * Tapping the picture opens PointsGoodsDetailActivity with the goods and product ids. Tapping the
 * exchange button shows a loading dialog and asks PersonalInformationActionImpl to settle the
 * points order. On success it opens PointsConfirmActivity with the returned data. One action
 * object is created with the adapter and shared by every row.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bradano.RetrofitHttpApi.bean.SignInBean;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.points.PointsConfirmActivity;
import com.bradano.shanweitang.activity.points.PointsGoodsDetailActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class SignInCourtesyGoodRVAdapter extends PullRecylerBaseAdapter<SignInBean.DataBean.GoodsListBean> {
    private PersonalInformationActionImpl personalInformationAction;
    public SignInCourtesyGoodRVAdapter(Context context, int mLayoutId, List<SignInBean.DataBean.GoodsListBean> datas) {
        super(context, mLayoutId, datas);
        // Created once per adapter rather than per tap, so every exchange click goes through this
        // same instance.
        personalInformationAction = new PersonalInformationActionImpl(context);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final SignInBean.DataBean.GoodsListBean goodsBean) {

        holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        // The points label is followed by exchange_integral; for example, 500 gives "积分500".
        holder.setText(R.id.tv_goods_price, "积分" + goodsBean.getExchange_integral());
        String img_url = "";
        img_url = goodsBean.getGoods_thumb();
        GlideUtils.loadImageView(context, img_url, (ImageView) holder.getView(R.id.img_good_pic));

        holder.getView(R.id.img_good_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PointsGoodsDetailActivity.class);
                // These extra keys are capitalized as "Goods_id" and "Product_id", unlike the
                // "goods_id" key the other goods screens here use.
                intent.putExtra("Goods_id", goodsBean.getGoods_id());
                intent.putExtra("Product_id", goodsBean.getProduct_id());
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_change_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap and dismissed in both callbacks, so it closes
                // on success and on error.
                final LoadingDialog loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                // Sends the product, goods and user ids, plus the simple class name of the
                // adapter's context.
                personalInformationAction.pointsSettlement(goodsBean.getProduct_id(), goodsBean.getGoods_id(), BaseApplication.user_id, context.getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(context, PointsConfirmActivity.class);
                        // The success payload is cast to String and forwarded unparsed as
                        // "PointsData", so this relies on the action delivering a String.
                        intent.putExtra("PointsData",(String) data);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(context, message);
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }
}
