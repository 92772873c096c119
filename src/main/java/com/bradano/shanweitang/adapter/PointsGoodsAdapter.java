/*
 * Binds points-mall goods cards with name, required points and a thumbnail loaded through
 * GlideUtils, and starts an exchange from each card. Tapping the exchange button shows a loading
 * dialog and asks the settlement action for this product and goods for the logged-in user. On
 * success it opens PointsConfirmActivity with the raw response string. The dialog is dismissed on
 * both success and error, and an error message is shown as a toast.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsMall;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.points.PointsConfirmActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class PointsGoodsAdapter extends BaseAppAdapter<PointsMall.DataBean.GoodsListBean> {

    Context context;
    private PersonalInformationActionImpl personalInformationAction;
    String ExistingPoint;

    public PointsGoodsAdapter(List<PointsMall.DataBean.GoodsListBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.context = context;
        // One action instance is created per adapter and shared by every card's click handler.
        personalInformationAction = new PersonalInformationActionImpl(context);
    }

    @Override
    public void convert(BaseViewHolder holder, final PointsMall.DataBean.GoodsListBean goodsBean, int position) {

        holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "积分" + goodsBean.getExchange_integral());

        String img = goodsBean.getGoods_thumb();

        GlideUtils.loadImageView(context, img, (ImageView) holder.getView(R.id.img_good_pic));
        holder.getView(R.id.tv_change_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new dialog is created on each tap, so each request owns the dialog it must
                // dismiss.
                final LoadingDialog loadingDialog = new LoadingDialog(mContext);
                loadingDialog.show();

                personalInformationAction.pointsSettlement(
                        goodsBean.getProduct_id(),
                        goodsBean.getGoods_id(),
                        BaseApplication.user_id,
                        context.getClass().getSimpleName(),
                        new ActionCallbackListener() {
                            @Override
                            public void onSuccess(final Object data) {
                                loadingDialog.dismiss();
                                Intent intent = new Intent(mContext, PointsConfirmActivity.class);
                                // The success payload is cast to String, so the action must
                                // deliver the response as a string; the confirm screen reads it
                                // from the "PointsData" extra.
                                intent.putExtra("PointsData", (String) data);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onError(String error) {
                                // The error text is shown before the dialog closes, and the user
                                // stays on this list.
                                ToastUtil.showToast(mContext, error);
                                loadingDialog.dismiss();
                            }
                        });


            }
        });
    }

    public String getExistingPoint() {
        return ExistingPoint;
    }

    public void setExistingPoint(String existingPoint) {
        ExistingPoint = existingPoint;
    }
}
