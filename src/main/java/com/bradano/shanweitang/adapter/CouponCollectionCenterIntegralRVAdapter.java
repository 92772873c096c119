/*
 * Binds points-exchange coupons to rows. Each row shows the formatted amount, minimum spend,
 * validity range, name and required points, plus an exchange button and a share button. The
 * exchange button posts the user id and coupon type id to the exchange-bonus endpoint and toasts
 * the server's message. The share button, shown only for send_type "8", posts an EventBus event
 * carrying the row's position. The adapter does not refresh its rows after an exchange.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.BonusListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponCollectionCenterIntegralRVAdapter extends PullRecylerBaseAdapter<BonusListBean.DataBean.IntegralBean> {

    public CouponCollectionCenterIntegralRVAdapter(Context context,
                                                   int layoutId,
                                                   List<BonusListBean.DataBean.IntegralBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, BonusListBean.DataBean.IntegralBean bean) {

        //优惠券金额
        TextView quans_money = (TextView) holder.getView(R.id.quans_money);
        String type_money = "";
        // The "¥" sign is added only when an amount exists; otherwise the text is empty and no
        // span is applied.
        if(!TextUtils.isEmpty(bean.getType_money())){

            type_money = "¥" + bean.getType_money();
        }

        SpannableString spannableString = new SpannableString(type_money);
        // The sign is counted in the length, and more than 4 characters shrinks the first
        // character (the sign) to 14dp. "¥100" (4 characters) stays as laid out, while "¥1000" (5
        // characters) gets a smaller sign.
        if(type_money.length()>4){
            spannableString.setSpan(new AbsoluteSizeSpan(14,true),0,1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        quans_money.setText(spannableString);
        holder.setText(R.id.quans_money_condition, context.getString(R.string.end_use_1) +bean.getMin_goods_amount() + context.getString(R.string.end_use_2));
        //有效期
        holder.setText(R.id.tv_quans_time,  bean.getFormat_use_start_date() + "-" +bean.getUse_end_date());
        //优惠劵名字
        holder.setText(R.id.tv_quans_limit,  bean.getType_name());
        //兑换所需积分
        holder.setText(R.id.tv_quans_required_points,  "兑换所需积分："+bean.getIntegral_exchange());

        TextView tv_use = (TextView) holder.getView(R.id.tv_use);
        TextView tv_use_share = (TextView) holder.getView(R.id.tv_use_share);

        //send_type为8时显示分享按钮
        if(!TextUtils.isEmpty(bean.getSend_type()) &&
                bean.getSend_type().equals("8")){
            tv_use_share.setVisibility(View.VISIBLE);

        }else {
            tv_use_share.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, since a hidden view receives no
        // taps. The event is keyed by this class's name so subscribers can tell it apart, and it
        // carries the position read at tap time.
        tv_use_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBusUtil.sendEvent(new Event("CouponCollectionCenterIntegralRVAdapter"
                        , holder.getAdapterPosition()));
            }
        });


        //积分兑换优惠券
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fast repeat taps are dropped before any request is built.
                if (MyUtil.isFastClick()) {
                    return;
                }

                RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
                HashMap<String, String> params = new HashMap<>();
                // The user id is read from BaseApplication at tap time and is sent as-is, with no
                // presence check.
                params.put("user_id", BaseApplication.user_id);
                params.put("type_id", bean.getType_id());
                retrofitHttpService.getGetexchangeBonus(params).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                        try {
                            // Both result branches toast the server message. A null body or code
                            // throws and drops to the catch, which shows the same exchange-failed
                            // toast as onFailure.
                            if (response.body().getCode().equals("200")) {
                                ToastUtil.showToast(context, response.body().getMessage());

                            } else {
                                ToastUtil.showToast(context, response.body().getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "兑换失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showToast(context, "兑换失败");
                    }
                });

            }
        });

    }

}
