/*
 * Renders the personal-center type rows with a name, an icon and a divider, and routes taps by row
 * position. Position 0 leads to the distribution center or the affiliate application, depending on
 * dataBean's affiliate status. Position 1 leads to commodity evaluation and position 2 to
 * settings. Network access is checked before any routing, and the first two rows require login.
 * dataBean comes in through setDataBean and stays null until then.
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
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.ApplyAffiliateActivity;
import com.bradano.shanweitang.activity.mine.DistributionCenterActivity;
import com.bradano.shanweitang.activity.order.MyCommodityEvaluationPointActivity;
import com.bradano.shanweitang.activity.setting.SettingActivity;

import java.util.List;

public class MineTypeAdapter extends PullRecylerBaseAdapter{
    /**
     * Context used to start activities and run the login and network checks. For row 1 it must
     * also be an Activity, because it is cast there.
     */
    private Context context;
    private MineCenterBean.DataBean dataBean;

    public MineTypeAdapter(Context context, int layoutID, List datas) {
        super(context, layoutID, datas);
        this.context = context;
    }

    /**
     * May be called after binding, because dataBean is read when a row is tapped, not when it is
     * bound.
     */
    public void setDataBean(MineCenterBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, Object obj) {
        // Items must be TypesBean or this cast throws.
        TypesBean bean = (TypesBean) obj;
        holder.setText(R.id.tv_type_name,bean.getTypeName());
        holder.setImageResource(R.id.iv_payment_type,bean.getIcon_src());
        // The last row hides its divider; INVISIBLE keeps the divider's space so row heights stay
        // equal. With 3 items, only layout position 2 hides it.
        if (holder.getLayoutPosition() == datas.size() - 1) {
            holder.getView(R.id.type_line_view).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.type_line_view).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.cl_payment_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection a toast appears and no row acts.
                if (!SystemHelper.checkNewWork(context)) {
                    ToastUtil.showToast(context, context.getString(R.string.NoConnectionError));
                    return;
                }
                Intent intent = new Intent();
                // The position checks are separate ifs; a single tap matches at most one of them.
                if (holder.getLayoutPosition() == 0) {
                    if(!LoginUtil.isLogin(context)){
                        // The after-login listener here is empty, so once logged in the user must
                        // tap the row again.
                        LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() { }
                        });
                    }else{
                        // Only status "2" opens the distribution center. A null dataBean, a null
                        // status or any other value opens the application screen.
                        if (dataBean != null&&dataBean.getAffiliate_status()!=null) {
                            if (dataBean.getAffiliate_status().equals("2")) {
                                intent.setClass(context, DistributionCenterActivity.class);
                                context.startActivity(intent);
                            }else {
                                intent.setClass(context, ApplyAffiliateActivity.class);
                                context.startActivity(intent);
                            }
                        }else {
                            intent.setClass(context, ApplyAffiliateActivity.class);
                            context.startActivity(intent);
                        }
                    }

                }
                if (holder.getLayoutPosition() == 1) {
                    if(!LoginUtil.isLogin(context)){
                        // For this row, the after-login listener opens the evaluation screen
                        // directly.
                        LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent = new Intent();
                                intent.setClass(context, MyCommodityEvaluationPointActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }else{
                        intent.setClass(context, MyCommodityEvaluationPointActivity.class);
                        // When already logged in, the screen opens through the animation helper,
                        // which needs the context as an Activity.
                        MyUtil.OpenActivityWithAnim((Activity) context,intent);
                    }
                }
                // Settings opens without a login check.
                if (holder.getLayoutPosition() == 2) {
                    intent.setClass(context, SettingActivity.class);
                    context.startActivity(intent);
                }

            }
        });
    }
}
