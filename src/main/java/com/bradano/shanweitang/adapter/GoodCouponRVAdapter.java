/*
 * Binds one coupon per row, showing its amount, minimum order and validity dates, and claims the
 * coupon when the row's card is tapped. A tap builds a service from the shared Retrofit instance
 * and sends the current user id from BaseApplication with the coupon's type id. The request runs
 * asynchronously, and the outcome is reported only through a toast. The server's own message is
 * shown whether or not the code is "200". A transport failure or a body that cannot be read shows
 * the fixed claim-failed text.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.bean.BonusBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品优惠券
 */

public class GoodCouponRVAdapter extends PullRecylerBaseAdapter<BonusBean> {
    public GoodCouponRVAdapter(Context context, int layoutId, List<BonusBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final BonusBean bean) {
        // The yuan sign and a space go before the raw amount string, so "20" is shown as "¥ 20".
        holder.setText(R.id.quans_money, "¥ " + bean.getType_money());//金额
        // The limit line is "订单金额满¥" plus the minimum goods amount plus the end_use_2 string
        // resource. A minimum of "99" is shown as "订单金额满¥99" followed by that resource text.
        holder.setText(R.id.tv_quans_limit, "订单金额满" + "¥" + bean.getMin_goods_amount() + context.getString(R.string.end_use_2));//使用限制
        //时间
        holder.setText(R.id.tv_quans_time, "有效日期" + " " + bean.getFormat_use_start_date() + "-" + bean.getFormat_use_end_date());
        // The listener captures the final bean, so each card claims the coupon bound to it in this
        // call.
        holder.getView(R.id.quans_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
                HashMap<String, String> map = new HashMap<>();
                // The user id is read from the static field at tap time, not at bind time.
                map.put("user_id", BaseApplication.user_id);
                map.put("type_id", bean.getType_id());
                // enqueue returns at once; the callbacks below run later with the response.
                service.getGoodsBonus(map).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // response.body() is null for non-2xx responses, and getCode() may be
                        // null. Either case throws inside this try, is caught below, and shows the
                        // fallback text instead of crashing.
                        try {
                            // String equals is used, so a code of "200" with extra spaces would
                            // not match this branch. Both branches still show the same server
                            // message.
                            if (response.body().getCode().equals("200")) {
                                ToastUtil.showToast(context, response.body().getMessage());

                            } else {
                                ToastUtil.showToast(context, response.body().getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "领取失败");

                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Reached on network or conversion errors, where there is no body to read
                        // a message from.
                        ToastUtil.showToast(context, "领取失败");
                    }

                });
            }
        });

    }
}
