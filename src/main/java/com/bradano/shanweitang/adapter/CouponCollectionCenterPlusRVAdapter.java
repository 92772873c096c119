/*
 * Binds each Plus coupon row: it shows the amount with a currency sign, the minimum-spend text,
 * the coupon name and its end date, and wires two buttons. The share button is visible only when
 * the send type is "8". Tapping it posts an event on the event bus carrying the row's adapter
 * position. The claim button sends the user id and coupon type id to the member-bonus endpoint
 * through Retrofit, then toasts the server's message or a fixed failure text. No state is kept
 * beyond the base adapter's context and list.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 领券中心 Plus 优惠券适配器
 *
 */

public class CouponCollectionCenterPlusRVAdapter extends PullRecylerBaseAdapter<BonusListBean.DataBean.PlusBean> {

    public CouponCollectionCenterPlusRVAdapter(Context context, int layoutResId, List<BonusListBean.DataBean.PlusBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final BonusListBean.DataBean.PlusBean bean) {
        TextView quans_money = (TextView) holder.getView(R.id.quans_money);
        String format_money = "";
        // An empty or null amount leaves format_money as "", so the SpannableString below is empty
        // and the length check skips the span.
        if (!TextUtils.isEmpty(bean.getType_money())) {
            format_money = "¥" + bean.getType_money();
        }
        SpannableString ss = new SpannableString(format_money);
        // 长度大于4时缩小货币符号
        if (format_money.length() > 4) {
            // With dip set to true, 14 is read as density-independent pixels; the range 0 to 1
            // covers only the leading "¥".
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        quans_money.setText(ss);

        // The minimum amount sits between two string resources; string concatenation turns a null
        // amount into the text "null".
        holder.setText(R.id.quans_money_condition, context.getString(R.string.end_use_1) + bean.getMin_goods_amount() + context.getString(R.string.end_use_2));

        holder.setText(R.id.tv_quans_limit, bean.getType_name());
        // Appending "" turns the end date value into a String for setText, whatever type the
        // getter returns.
        holder.setText(R.id.tv_quans_time, bean.getUse_end_date() + "");

        TextView tv_use = (TextView) holder.getView(R.id.tv_use);
        TextView tv_use_share = (TextView) holder.getView(R.id.tv_use_share);
        // Visibility is set in both branches because holders are recycled; without the else, a
        // share button shown for one coupon would stay visible on a reused row.
        if (!TextUtils.isEmpty(bean.getSend_type()) && bean.getSend_type().equals("8")) {
            tv_use_share.setVisibility(View.VISIBLE);
        } else {
            tv_use_share.setVisibility(View.GONE);
        }
        // The position is read when the click happens, not when the row is bound, so the event
        // carries the row's current place in the adapter.
        tv_use_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event("CouponCollectionCenterPlusRVAdapter", holder.getAdapterPosition()));
            }
        });
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                防止快速点击两次
                if (MyUtil.isFastClick()) {
                    return;
                }
                RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
                Map<String, String> maps = new HashMap<>();
                // The user id is read from the application-wide static field at click time.
                maps.put("user_id", BaseApplication.user_id);
                maps.put("type_id", bean.getType_id());
                Call<BaseBean> call = retrofitHttpService.getGetMemberBonus(maps);
                // enqueue runs the request off the main thread; on Android, Retrofit delivers the
                // callback on the main thread, so the toasts can touch the UI.
                call.enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // For a non-2xx response, Retrofit leaves body() null, and the
                        // NullPointerException lands in the catch below, which shows the generic
                        // failure toast.
                        try {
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
                        // Reached on network errors or when the response cannot be read or
                        // converted.
                        ToastUtil.showToast(context, "领取失败");
                    }
                });
            }
        });
    }
}
