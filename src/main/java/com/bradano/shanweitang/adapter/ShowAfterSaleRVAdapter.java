/*
 * Lists after-sale refund records. Each row shows the record's number, application time, refund
 * type and status, a nested list of returned goods, and up to three action buttons. For each
 * record, convert fills the texts, binds the nested RecyclerView to a ShowAfterSaleRVASubdapter,
 * wires the buttons, and then shows or hides them according to refund_handle. The detail and
 * courier buttons start screens through openActivity with the back id. The cancel button calls the
 * cancel-refund endpoint through Retrofit and, on code "200", posts an EventBus event tagged
 * "AfterSaleActivity".
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.aftersale.AfterSaleDetailActivity;
import com.bradano.shanweitang.activity.order.aftersale.FillInTheCourierInformationActivity;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowAfterSaleRVAdapter extends PullRecylerBaseAdapter<AfterSaleServiceBean.DataBean.ListBean> {
    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onCheckDetailClick(int orderId);
    }

    public ShowAfterSaleRVAdapter(Context context, int mLayoutId, List<AfterSaleServiceBean.DataBean.ListBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final AfterSaleServiceBean.DataBean.ListBean bean) {
        final RecyclerView rv_product = (RecyclerView) holder.getView(R.id.rv_product);
        holder.setText(R.id.tv_order_sn, context.getString(R.string.back_order_sn_) + bean.getBack_sn());
        holder.setText(R.id.tv_order_date, "申请时间：" + bean.getRefund_time());
        holder.setText(R.id.tv_after_sale_type, "退款类型：" + bean.getRefund_status());
        holder.setText(R.id.tv_order_status, "订单状态:" +bean.getStatus_back());

        // The nested list gets its layout manager, divider and sub-adapter only the first time a
        // row view is bound. A recycled row reuses its sub-adapter with the new goods list, which
        // keeps dividers from stacking up on every rebind.
        if (rv_product.getAdapter() == null) {
            rv_product.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv_product.addItemDecoration(new NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor(context, R.color.grey_f1))));
            rv_product.setAdapter(new ShowAfterSaleRVASubdapter(context, R.layout.item_after_sale_product_2, bean.getGoods_list()));
        } else {
            // The cast holds because the only adapter this method ever installs on rv_product is a
            // ShowAfterSaleRVASubdapter.
            ShowAfterSaleRVASubdapter adapter = (ShowAfterSaleRVASubdapter) rv_product.getAdapter();
            adapter.setDatas(bean.getGoods_list());
            adapter.notifyDataSetChanged();
        }

        final Button btn_check_detail = (Button) holder.getView(R.id.btn_check_detail);
        final Button btn_fill_information = (Button) holder.getView(R.id.btn_fill_information);
        final Button btn_check_cancel = (Button) holder.getView(R.id.btn_check_cancel);

        btn_check_detail.setText(context.getString(R.string.go_to_detail));
        // Listeners are replaced on every bind, so each button acts on the bean of the record the
        // row currently shows.
        btn_check_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both screen buttons pass getBack_id under the key "order_id", and openActivity
                // then nests this bundle under the "data" extra.
                bundle.putString("order_id",bean.getBack_id());
                openActivity(AfterSaleDetailActivity.class, bundle);
            }
        });

        btn_fill_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id",bean.getBack_id());
                openActivity(FillInTheCourierInformationActivity.class, bundle);
            }
        });

        btn_check_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitHttpService httpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
                // The request is built on each tap from the shared Retrofit instance, using the
                // logged-in user id from BaseApplication and this record's back id.
                final Call<BaseBean> call = httpService.getCancelUserRefund(BaseApplication.user_id, bean.getBack_id());
                call.enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        try {
                            // Retrofit leaves the body null for a non-2xx status, which gets a
                            // generic failure toast here.
                            if (response.body() == null) {
                                ToastUtil.showToast(context, "请求失败，请稍后重试");
                                return;
                            }
                            // The code is compared as the string "200". The server message is
                            // toasted in both outcomes, and only success broadcasts an Event
                            // tagged "AfterSaleActivity" with an empty payload.
                            if (response.body().getCode().equals("200")){
                                ToastUtil.showToast(context, response.body().getMessage());
                                EventBusUtil.sendEvent(new Event("AfterSaleActivity",""));
                            }else {
                                ToastUtil.showToast(context, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showToast(context, "网络请求失败，请稍后重试");
                    }
                });
            }
        });

        // refund_handle chooses the buttons: "0" shows detail only, "1" shows detail and cancel,
        // and "2" shows detail and courier information. Any other value leaves the visibilities as
        // they were last set on this row view.
        switch (bean.getRefund_handle()) {
            case "0":
                btn_check_detail.setVisibility(View.VISIBLE);
                btn_fill_information.setVisibility(View.GONE);
                btn_check_cancel.setVisibility(View.GONE);
                break;
            case "1":
                btn_check_detail.setVisibility(View.VISIBLE);
                btn_fill_information.setVisibility(View.GONE);
                btn_check_cancel.setVisibility(View.VISIBLE);
                break;
            case "2":
                btn_check_detail.setVisibility(View.VISIBLE);
                btn_fill_information.setVisibility(View.VISIBLE);
                btn_check_cancel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The bundle is stored as a single extra named "data" rather than merged with putExtras, so
     * the started activity must read it with getBundleExtra("data"). A null bundle starts the
     * activity with no extras.
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        context.startActivity(intent);
    }

}
