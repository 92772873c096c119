/*
 * Binds the menu rows of the distribution center, where each item is a TypesBean giving a title
 * and an icon resource. Because the adapter is raw-typed, each item is cast. The divider under the
 * last row is hidden. Taps are routed by position: row 0 opens cash withdrawal with balance_num,
 * row 1 opens the common-problems screen, and other rows do nothing after the network check.
 * balance_num defaults to "0" until setBalance_num is called.
 */
package com.bradano.shanweitang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.TypesBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.Balance_GetCashActivity;
import com.bradano.shanweitang.activity.mine.CommonProblemActivity;
import com.bradano.shanweitang.uitls.AppConfig;

import java.util.List;

public class DistributionCenterTypeAdapter extends PullRecylerBaseAdapter {
    /**
     * This is a separate copy of the context. The row 0 branch casts it to Activity, so the
     * adapter has to be created with an Activity.
     */
    private Context             context;
    private String              balance_num = "0";

    public DistributionCenterTypeAdapter(Context context, int mLayoutId, List datas) {
        super(context, mLayoutId, datas);
        this.context = context;
    }

    public String getBalance_num() {
        return balance_num;
    }

    public void setBalance_num(String balance_num) {
        this.balance_num = balance_num;
    }

    private MineCenterBean.DataBean dataBean;

    public void setDataBean(MineCenterBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, Object o) {
        // Every item in the list must be a TypesBean, or this cast throws ClassCastException.
        TypesBean typesBean = (TypesBean) o;
        //设置 子item类型标题文本
        holder.setText(R.id.tv_type_name, typesBean.getTypeName());
        holder.setImageResource(R.id.iv_payment_type, typesBean.getIcon_src());
        // Only the row whose position equals size minus 1 hides its divider; in a one-item list,
        // row 0 is both the first and the last row.
        if (holder.getLayoutPosition() == (datas.size() - 1))
            holder.getView(R.id.type_line_view).setVisibility(View.INVISIBLE);
        else
            holder.getView(R.id.type_line_view).setVisibility(View.VISIBLE);
        holder.getView(R.id.cl_payment_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SystemHelper.checkNewWork(context)) {
                    ToastUtil.showToast(context, context.getString(R.string.NoConnectionError));
                } else {
                    Intent intent = new Intent();
                    // Row 0 replaces the empty intent with an explicit one. It is started for a
                    // result with AppConfig.RequestCode_UpdataInfo, so the hosting Activity's
                    // onActivityResult receives that code.
                    if (holder.getLayoutPosition() == 0) {
                        intent = new Intent(context, Balance_GetCashActivity.class);
                        intent.putExtra("Balance", balance_num);
                        MyUtil.StartActivityWithAnim((Activity) context, intent, AppConfig.RequestCode_UpdataInfo);
                    }
//                    常见问题
                    if (holder.getLayoutPosition() == 1) {
                        intent.setClass(context, CommonProblemActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
