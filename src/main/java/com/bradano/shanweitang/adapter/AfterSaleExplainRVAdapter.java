/*
 * Lists the after-sale types offered for one order, each with a name, an icon and either a
 * description or, when the type is not allowed, its error message in red. Tapping an allowed type
 * opens ApplyAfterSaleActivity with the order id, type id and type name packed in a Bundle under
 * the "data" extra. For the type named 换货 it first asks the server for the order's exchangeable
 * goods, shows them in a single-choice dialog and opens the form with the chosen goods' ids
 * instead. The order id comes from setOrder_id, which the host must call before rows are tapped.
 */
package com.bradano.shanweitang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradano.RetrofitHttpApi.bean.CheckCreateBackOrderBean;
import com.bradano.RetrofitHttpApi.bean.GoodsByBackExchangeBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.weiget.popwindow.SingleChooseDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.aftersale.ApplyAfterSaleActivity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AfterSaleExplainRVAdapter extends PullRecylerBaseAdapter<CheckCreateBackOrderBean.DataBean> {

    /**
     * Starts empty, so a tap before setOrder_id sends an empty order id to both the request and
     * the form.
     */
    private String order_id = "";

    public AfterSaleExplainRVAdapter(Context context, int mLayoutId, List<CheckCreateBackOrderBean.DataBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, CheckCreateBackOrderBean.DataBean data) {
        TextView tvAfterSalesType = holder.getView(R.id.TvAfterSalesType);
        TextView TvTypeDescription = holder.getView(R.id.TvTypeDescription);
        tvAfterSalesType.setText(data.getType_name());

        // equals is called on Is_can_refund, so a null value throws here; "0" marks a type that
        // cannot be applied for.
        if (data.getIs_can_refund().equals("0")) {
            TvTypeDescription.setTextColor(ContextCompat.getColor(context, R.color.red_c0));
            TvTypeDescription.setText(data.getError_msg());
        } else {
            TvTypeDescription.setText(data.getDescribe());
        }

        String thumb = data.getBg_icon();
        GlideUtils.loadImageView(context, thumb, (ImageView) holder.getView(R.id.img_pic));
        holder.getView(R.id.CLLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types marked "0" stay tappable but do nothing, so only allowed types reach the
                // request or the form.
                if (data.getIs_can_refund().equals("0"))
                    return;
                if (MyUtil.isFastClick()) {
                    return;
                }

                // The branch is chosen by the displayed type name, not by type_id; any other name
                // goes straight to the form.
                if (data.getType_name().equals("换货")) {
                    Retrofit retrofit = RetrofitUtils.getRetrofit();
                    RetrofitHttpService service = retrofit.create(RetrofitHttpService.class);
                    // The request runs asynchronously; the callbacks below run after it finishes
                    // and use the context captured at bind time.
                    Call<GoodsByBackExchangeBean> call = service.getGoodsByBackExchange(BaseApplication.user_id, order_id);
                    call.enqueue(new Callback<GoodsByBackExchangeBean>() {
                        @Override
                        public void onResponse(Call<GoodsByBackExchangeBean> call, Response<GoodsByBackExchangeBean> response) {
                            try {
                                if (response.body() == null) {
                                    Toast.makeText(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Only code 200 opens the dialog; any other code ends without a
                                // message.
                                if (response.body().getCode() == 200) {
                                    GoodsBackListAdapter goodsByBackExchangeAdapter = new GoodsBackListAdapter(response.body().getData(), context, R.layout.item_goods_list);
                                    // The cast requires the adapter to have been built with an
                                    // Activity; otherwise the ClassCastException is caught below
                                    // and only printed.
                                    new SingleChooseDialog((Activity) context)
                                            .setTitle("请选择商品")
                                            .setChooseListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // The clicked position indexes the same response
                                                    // list that feeds the dialog's adapter, so dialog
                                                    // item n maps to data element n; the order id here
                                                    // comes from the chosen goods rather than the field.
                                                    GoodsByBackExchangeBean.DataBean dataBean = response.body().getData().get(position);
                                                    Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", dataBean.getOrder_id());
                                                    bundle.putString("goods_id", dataBean.getGoods_id());
                                                    bundle.putString("product_id", dataBean.getProduct_id());
                                                    bundle.putString("type_id", data.getType_id());
                                                    bundle.putString("title_name", data.getType_name());
                                                    // The Bundle is stored as a single extra named
                                                    // "data", so the form has to read it with
                                                    // getBundleExtra("data") rather than from the
                                                    // intent's own extras.
                                                    intent.putExtra("data", bundle);
                                                    context.startActivity(intent);

                                                }
                                            })
                                            .setAdapter(goodsByBackExchangeAdapter)
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<GoodsByBackExchangeBean> call, Throwable t) {
                            Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    bundle.putString("type_id", data.getType_id());
                    bundle.putString("title_name", data.getType_name());
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
            }
        });

    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
