/*
 * Binds each coupon to a row showing its amount with a yuan sign, the minimum spend condition, the
 * validity period and the coupon type name.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.bradano.action.bean.LoginAccount;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class GiftIntegralRVAdapter extends PullRecylerBaseAdapter<LoginAccount.DataBean.BonusBean> {

    public GiftIntegralRVAdapter(Context context, int itemLayoutId, List<LoginAccount.DataBean.BonusBean> data) {
        super(context, itemLayoutId, data);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, LoginAccount.DataBean.BonusBean bean) {

        TextView quans_money = holder.getView(R.id.quans_money);

        // An empty or null amount leaves the message empty, so no yuan sign is added.
        String msg = "";
        if (!TextUtils.isEmpty(bean.getType_money())){
            msg =  "\u00A5" + bean.getType_money();
        }
        SpannableString ss= new SpannableString(msg);

        // A span sizes the currency sign at 14dp only for strings longer than four characters: an
        // amount of "1000" gives "¥1000", which is five characters and gets the span, while "100"
        // gives four and does not.
        if (msg.length() > 4 ){
            //首字符（货币符号）设为14dp
            ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        quans_money.setText(ss);
        holder.setText(R.id.quans_money,"\u00A5 "+bean.getType_money());
        holder.setText(R.id.quans_money_condition, context.getString(R.string.end_use_1) + bean.getMin_goods_amount() + context.getString(R.string.end_use_2));
        // The validity period is the formatted start and end dates joined by a hyphen.
        holder.setText(R.id.tv_quans_time,bean.getFormat_use_start_date()  + "-" + bean.getFormat_use_end_date());
        holder.setText(R.id.tv_quans_limit,bean.getType_name());
    }

}
