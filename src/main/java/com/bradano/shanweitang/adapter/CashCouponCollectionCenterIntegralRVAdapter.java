/*
 * Binds points-redeemable coupons to rows and lets the user claim one from its button. Each bind
 * writes the amount, minimum spend, expiry date and required points. It then attaches a click
 * listener that sends the user id and coupon type id to the member-bonus endpoint through
 * Retrofit. The request runs asynchronously, and the server's message is shown as a toast whatever
 * the result code. A thrown exception or a network failure shows a generic claim-failed toast, and
 * no list data or view changes after a claim.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.BonusListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashCouponCollectionCenterIntegralRVAdapter extends PullRecylerBaseAdapter<BonusListBean.DataBean.IntegralBean> {

    public CashCouponCollectionCenterIntegralRVAdapter(Context context,
                                                       int layoutId,
                                                       List<BonusListBean.DataBean.IntegralBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, BonusListBean.DataBean.IntegralBean bean) {
        //金额
        holder.setText(R.id.quans_money, "¥ "+bean.getType_money());
        // The minimum-spend text is built from two string resources placed around the bean's
        // minimum goods amount.
        holder.setText(R.id.tv_quans_limit, context.getString(R.string.end_use_1) +
                bean.getMin_goods_amount() + context.getString(R.string.end_use_2));
        //有效期
        holder.setText(R.id.tv_quans_time, "有效期："+bean.getUse_end_date());
        //所需积分
        holder.setText(R.id.tv_quans_required_points, "所需积分："+bean.getIntegral_exchange());

        TextView tv_use = (TextView) holder.getView(R.id.tv_use);

        //领取优惠券
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap inside the fast-click window returns before any request is made, which
                // keeps rapid taps from sending duplicate claims.
                if (MyUtil.isFastClick()) {
                    return;
                }

                // A new service proxy is created on each click from the shared Retrofit instance.
                RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
                HashMap<String, String> params = new HashMap<>();
                // The user id is read from the static BaseApplication.user_id at click time, not
                // at bind time.
                params.put("user_id", BaseApplication.user_id);
                params.put("type_id", bean.getType_id());
                retrofitHttpService.getGetMemberBonus(params).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                        try {
                            // Code "200" and every other code both toast the server's message. A
                            // null body or null code throws here and is reported by the catch
                            // below.
                            if (response.body().getCode().equals("200")) {
                                ToastUtil.showToast(context, response.body().getMessage());

                            } else {
                                ToastUtil.showToast(context, response.body().getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "领取失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A transport-level failure reuses the same message as a failure while
                        // reading the response.
                        ToastUtil.showToast(context, "领取失败，请稍后重试");
                    }
                });

            }
        });
    }

}
