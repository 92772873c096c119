/*
 * Binds the coupon rows shown from a lottery result: amount, minimum-spend text, coupon name, and
 * a validity range joined from the formatted start and end dates.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.getLotteryBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class RedIntegralRVAdapter extends PullRecylerBaseAdapter<getLotteryBean.DataBean.BonusBean> {
    public RedIntegralRVAdapter(Context context, int layoutId, List<getLotteryBean.DataBean.BonusBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, getLotteryBean.DataBean.BonusBean item) {

        TextView quans_money = holder.getView(R.id.quans_money);
        String type_money = "";
        // An empty or null amount leaves the text empty; otherwise the amount gets a currency
        // sign.
        if (!TextUtils.isEmpty(item.getType_money())) {
            type_money = "¥" + item.getType_money();
        }
        SpannableString spannableString = new SpannableString(type_money);
        // Above four characters the sign alone is sized to 14dp: "¥12.50" has six and gets the
        // span, while "¥100" has four and does not.
        if (type_money.length() > 4) {
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        quans_money.setText(spannableString);
        holder.setText(R.id.quans_money, "¥ " + item.getType_money());
        holder.setText(R.id.quans_money_condition, context.getString(R.string.end_use_1) + item.getMin_goods_amount() + context.getString(R.string.end_use_2));
        holder.setText(R.id.tv_quans_time, item.getFormat_use_start_date() + "-" + item.getFormat_use_end_date());

        holder.setText(R.id.tv_quans_limit, item.getType_name());
    }
}
