/*
 * Shows membership coupons, each with its amount, title, expiry line and an optional minimum-spend
 * line. Its claim button calls getGetMemberBonus for the current user and the coupon's type. The
 * request runs asynchronously through Retrofit, and each outcome (success, error code, unreadable
 * body or network failure) is reported only as a toast. The list data is not changed.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.MyPlusMembersBean;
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

public class OpenMembershipQuanRVAdapter extends PullRecylerBaseAdapter<MyPlusMembersBean.DataBean.BonusBean> {

    public OpenMembershipQuanRVAdapter(Context context, int layoutRes, List<MyPlusMembersBean.DataBean.BonusBean> datas) {
        super(context, layoutRes, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, final MyPlusMembersBean.DataBean.BonusBean bonusBean) {

        LinearLayout llItem = (LinearLayout) holder.getView(R.id.llITemDate);
        TextView tv_mark_price = (TextView) holder.getView(R.id.tv_mark_price);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView TvDate2 = (TextView) holder.getView(R.id.TvDate2);
        TextView tvDateHit2 = (TextView) holder.getView(R.id.tvDateHit2);
        TextView tvReceiveQuan = (TextView) holder.getView(R.id.tvReceiveQuan);

        // The valid_until_name string resource is put before the formatted end date.
        tvDateHit2.setText(context.getString(R.string.valid_until_name)+bonusBean.getFormat_use_end_date());
        tv_title.setText(bonusBean.getType_name());

        tv_mark_price.setText(bonusBean.getFormat_type_money());
        // The minimum-amount row becomes GONE when the value is null or empty and VISIBLE
        // otherwise. Both branches are needed because recycled holders keep their earlier
        // visibility.
        if (!TextUtils.isEmpty(bonusBean.getFormat_min_goods_amount()) ){
            llItem.setVisibility(View.VISIBLE);
            TvDate2.setText(bonusBean.getFormat_min_goods_amount());
        }else {
            llItem.setVisibility(View.GONE);
        }

        //领取
        tvReceiveQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When MyUtil.isFastClick returns true, the tap is ignored and no request is sent.
                if (MyUtil.isFastClick()) return;

                // A new service proxy is created from RetrofitUtils' Retrofit instance on every
                // claim tap.
                RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);

                HashMap<String, String> params = new HashMap<>();
                // user_id is read from the static BaseApplication field at tap time, not when the
                // row was bound.
                params.put("user_id", BaseApplication.user_id);
                params.put("type_id", bonusBean.getType_id());

                Call<BaseBean> call = service.getGetMemberBonus(params);
                call.enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        try {
                            // The server message is toasted whether the code is "200" or not. A
                            // null body or code raises an exception, and the catch then toasts the
                            // HTTP status code and reason instead, such as "500 Internal Server
                            // Error".
                            if (response.body().getCode().equals("200")) {
                                ToastUtil.showToast(context,response.body().getMessage());
                            } else {
                                ToastUtil.showToast(context,response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, response.code() + " " + response.message());
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // The throwable's message is used when present and its toString otherwise,
                        // so the toast never gets a null text.
                        ToastUtil.showToast(context, t.getMessage() != null ? t.getMessage() : t.toString());
                    }
                });
            }
        });
    }
}
