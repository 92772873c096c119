/*
 * Binds voucher rows with an amount, a name, an exchange period, a claim button and a share
 * button. The claim button is active only when is_exchanged is "0". A tap then posts the user id
 * and voucher code, if both are present, to the redeem-vouchers endpoint. On code "200" it
 * broadcasts a VoucherList_Refresh event so the list can reload. For any other value the button is
 * greyed, loses its listener and shows the status name, and the share button hands the row's
 * position to the OnActionCallback given to the constructor.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.getVoucherListBean;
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

public class CashCouponCollectionCenterPlusRVAdapter extends PullRecylerBaseAdapter<getVoucherListBean.DataBean.ListBean> {

    /**
     * Receives share taps; supplied through the constructor.
     */
    private OnActionCallback onActionCallback;
    public CashCouponCollectionCenterPlusRVAdapter(Context context,
                                                   int layoutId,
                                                   List<getVoucherListBean.DataBean.ListBean> datas,
                                                   OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, getVoucherListBean.DataBean.ListBean bean) {

        //抵用券金额
        String voucher_amount = "";
        // An empty or null amount falls back to an empty string, so SpannableString always gets
        // non-null text.
        if(!TextUtils.isEmpty(bean.getVoucher_amount())){
            voucher_amount = bean.getVoucher_amount();

        }

        SpannableString spannableString = new SpannableString(voucher_amount);
        // Amounts longer than 4 characters shrink only their first character to 14dp. For "100.00"
        // (6 characters) the leading "1" is shrunk, while "50" (2 characters) keeps the layout's
        // size.
        if(voucher_amount.length()>4){
            spannableString.setSpan(new AbsoluteSizeSpan(14,true),0,1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView)holder.getView(R.id.quans_money)).setText(spannableString);

        //抵用券名称
        if(!TextUtils.isEmpty(bean.getVoucher_name())){
            holder.setText(R.id.tv_quans_limit, bean.getVoucher_name());
        }else {
            holder.setText(R.id.tv_quans_limit, "");
        }

        //有效期
        holder.setText(R.id.tv_quans_time, "");
        if(!TextUtils.isEmpty(bean.getExchange_start_time()) &&
            !TextUtils.isEmpty(bean.getExchange_end_time())){

            // Only the first 10 characters of each time are shown, joined by a "to" character.
            // Both strings must be longer than 10, so a value of exactly 10 characters leaves the
            // field empty.
            if(bean.getExchange_start_time().length() > 10 &&
                    bean.getExchange_end_time().length() > 10){
                holder.setText(R.id.tv_quans_time, bean.getExchange_start_time().substring(0,10)+
                        "至" + bean.getExchange_end_time().substring(0,10));

            }

        }

        TextView tv_use = (TextView) holder.getView(R.id.tv_use);
        // On the first bind of this view, its layout-defined background and text are stored in a
        // tag. Rows are recycled, so a view greyed out for one voucher is restored from these
        // defaults when it is reused for a claimable one.
        if(tv_use.getTag(R.id.tv_use) == null){
            tv_use.setTag(R.id.tv_use, new Object[]{tv_use.getBackground(), tv_use.getText()});
        }
        // is_exchanged "0" means claimable, and any other value takes the greyed branch. The value
        // is compared directly, so it must not be null.
        if(bean.getIs_exchanged().equals("0")){
            //抵用券,可以领取
            Object[] defaults = (Object[]) tv_use.getTag(R.id.tv_use);
            tv_use.setBackground((Drawable) defaults[0]);
            tv_use.setText((CharSequence) defaults[1]);
            tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (MyUtil.isFastClick()) {
                        return;
                    }

                    // Without a logged-in user id or a voucher code, the tap does nothing.
                    if(TextUtils.isEmpty(BaseApplication.user_id)){
                        //未登录
                        return;

                    }else if(TextUtils.isEmpty(bean.getVoucher_code())){

                        return;

                    }


                    RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", BaseApplication.user_id);
                    params.put("voucher_code", bean.getVoucher_code());
                    retrofitHttpService.getRedeemVouchers(params).enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                            try {
                                // Only code "200" triggers the refresh event; both outcomes toast
                                // the server's message.
                                if (response.body().getCode().equals("200")) {

                                    //刷新页面
                                    EventBusUtil.sendEvent(new Event("VoucherList_Refresh", "0"));

                                    //领取成功
                                    ToastUtil.showToast(context, response.body().getMessage());

                                } else {
                                    //领取失败
                                    ToastUtil.showToast(context, response.body().getMessage());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(context, "领取失败，请稍后重试");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            // Network failures use a different message from the one shown by the
                            // catch above.
                            ToastUtil.showToast(context, "网络错误，请稍后重试");
                        }
                    });

                }
            });
        }else {
            //不可领取，按钮置灰并显示状态名称
            tv_use.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.grey_background_filleted_20r));
            // Clearing the listener stops a recycled row from keeping the claim action of an
            // earlier claimable voucher.
            tv_use.setOnClickListener(null);
            // When the status name is empty, the text is left as it was from the previous binding
            // of this view.
            if(!TextUtils.isEmpty(bean.getIs_exchanged_name())){
                tv_use.setText(bean.getIs_exchanged_name());
            }


        }


        TextView tv_use_share = (TextView) holder.getView(R.id.tv_use_share);
        tv_use_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the row's current place in the
                // list rather than where it was bound.
                onActionCallback.onItemClick(holder.getAdapterPosition());
            }
        });

    }


    //回调
    public interface OnActionCallback {
        void onItemClick(int position);
    }

}
