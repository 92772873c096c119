/*
 * Binds saved invoice profiles into list rows and wires each row's actions to the server and to
 * other screens. Each bind sets the default checkbox and the type and header labels from the
 * bean's code strings, then attaches four click listeners. Setting a default or deleting calls the
 * server asynchronously, and the shared data list changes only after a "200" reply. Editing opens
 * InvoiceInfoActivity with the row's fields. When fill_order is "0", tapping a row hands its
 * fields back to the hosting InvoiceInformationListActivity as a result and closes that activity.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.InvoiceInformationListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.InvoiceInformationListActivity;
import com.bradano.shanweitang.activity.order.InvoiceInfoActivity;
import com.bradano.shanweitang.uitls.AppConfig;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceInformationListAdapter extends PullRecylerBaseAdapter<InvoiceInformationListBean.DataBean.ListBean> {


    /**
     * Adapter position of the row last made default through this adapter. It starts at 0 and is
     * compared with holder.getAdapterPosition() to skip a repeated default request and to ignore
     * row taps on that row.
     */
    private int index;
    /**
     * Mode flag set by the host. Only the exact value "0" lets a row tap return its invoice as an
     * activity result; null or any other value leaves row taps without effect.
     */
    private String fill_order;

    /**
     * The raw List goes straight to the base adapter, so its items must be ListBean instances
     * because convert receives them typed.
     */
    public InvoiceInformationListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, InvoiceInformationListBean.DataBean.ListBean bean) {
        CheckBox cbDefault = (CheckBox) holder.getView(R.id.cb_default);
        bean.getIs_default();
        // The default flag is a string: exactly "1" checks the box and anything else unchecks it.
        // A null flag throws at equals.
        if (bean.getIs_default().equals("1")) {
            cbDefault.setChecked(true);
        } else {
            cbDefault.setChecked(false);
        }
        // Code "1" is labelled paper and "2" electronic. Any other code sets no text, so the view
        // keeps whatever it last showed.
        switch (bean.getInv_type()) {
            case "1":
                holder.setText(R.id.tv_invoice_type, "纸质发票");
                break;
            case "2":
                holder.setText(R.id.tv_invoice_type, "电子发票");
                break;
        }
        // Code "1" is a personal header and hides the taxpayer-id row. Code "2" is a company
        // header, which shows that row and fills in the taxpayer id.
        switch (bean.getInv_belong()) {
            case "1":
                holder.setText(R.id.tv_invoice_look_up, "个人");
                holder.getView(R.id.ll_taxpayer_identification_number).setVisibility(View.GONE);
                holder.setText(R.id.tv_type_name, "个人名称：");
                break;
            case "2":
                holder.setText(R.id.tv_invoice_look_up, "单位");
                holder.getView(R.id.ll_taxpayer_identification_number).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_type_name, "单位名称：");
                holder.setText(R.id.tv_taxpayer_identification_number, bean.getInv_taxpayer_id());
                break;
        }
        // A null or empty name or content clears the view's text.
        if (!TextUtils.isEmpty(bean.getCompany_name())) {
            holder.setText(R.id.tv_personal_name, bean.getCompany_name());
        } else {
            holder.setText(R.id.tv_personal_name, "");
        }
        if (!TextUtils.isEmpty(bean.getInv_content())) {
            holder.setText(R.id.tv_invoice_content, bean.getInv_content());
        } else {
            holder.setText(R.id.tv_invoice_content, "");
        }
        //单选按钮的点击事件
        holder.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A tap on the row already recorded in index sends no request.
                if (index != holder.getAdapterPosition()) {


                    // The loading dialog stays up until the success, error or failure branch
                    // dismisses it.
                    final LoadingDialog loadingDialog = DialogUtil.loadingDialog(context);
                    loadingDialog.show();
                    RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).
                            getSetDefaultInvoice(BaseApplication.user_id, bean.getInvoice_id(), "1").enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            // Any exception thrown inside, including one from a missing response
                            // body, is caught and printed, and the loading dialog is dismissed; an
                            // error status is shown.
                            try {
                                if (response.body().getCode().equals("200")) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    // Records the new default position first, so later taps on
                                    // this row send nothing.
                                    index = holder.getAdapterPosition();

                                    cbDefault.setChecked(true);
                                    // Clears the flag on every item and then sets it on this one,
                                    // so exactly one item is default afterwards. Adapter positions
                                    // run one ahead of data indexes here: tapping adapter position
                                    // 3 marks data index 2. notifyDataSetChanged then rebinds
                                    // every row so the other checkboxes uncheck.
                                    for (int a = 0; a < getDatas().size(); a++) {
                                        getDatas().get(a).setIs_default("0");
                                    }
                                    getDatas().get(holder.getAdapterPosition() - 1).setIs_default("1");
                                    notifyDataSetChanged();
                                } else {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    ToastUtil.showToast(context, response.body().getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (!response.isSuccessful()) {
                                    ToastUtil.showToast(context, response.message());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable throwable) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }

            }

        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent at once, with no confirmation step and no loading
                // dialog.
                RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).
                        getDeleteOneInvoice(BaseApplication.user_id, bean.getInvoice_id()).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        try {
                            if (response.body().getCode().equals("200")) {
                                if (index == holder.getAdapterPosition()) {
                                    index = 0;
                                } else if (index > holder.getAdapterPosition()) {
                                    index--;
                                }

                                // Removes data index position−1, then reports the removal at the
                                // adapter position. The full refresh that follows rebinds every
                                // row, so each row's position-based listeners match its new place.
                                datas.remove(holder.getAdapterPosition() - 1);
                                notifyItemRemoved(holder.getAdapterPosition());
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(context, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable throwable) {

                    }
                });
            }
        });
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen with "type" set to "1" and the invoice fields and id bundled
                // under "data". The raw codes are passed as stored, not as labels.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, InvoiceInfoActivity.class);
                bundle.putString("inv_type", bean.getInv_type());
                bundle.putString("vat_inv_company_name", bean.getCompany_name());
                bundle.putString("vat_inv_taxpayer_id", bean.getInv_taxpayer_id());
                bundle.putString("inv_belong", bean.getInv_belong());
                bundle.putString("inv_content", bean.getInv_content());
                bundle.putString("invoice_id", bean.getInvoice_id());
                intent.putExtra("type", "1");
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        //关于主界面的点击事件

        holder.getView(R.id.cl_rv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the current default row does nothing; other rows act only in pick mode.
                if (index == holder.getAdapterPosition()) {}
                else if (!TextUtils.isEmpty(fill_order) && fill_order.equals("0")) {


                    // Unlike the edit path, this path turns the codes into display labels. The
                    // company name goes into both inv_payee and vat_inv_company_name.
                    Bundle bundle = new Bundle();
                    if (bean.getInv_type().equals("1")) {
                        bundle.putString("inv_type", "纸质发票");
                    } else if (bean.getInv_type().equals("2")) {
                        bundle.putString("inv_type", "电子发票");
                    }
                    if (bean.getInv_belong().equals("1")) {
                        bundle.putString("inv_belong", "个人");
                        bundle.putString("inv_payee_type", "个人");
                    } else if (bean.getInv_belong().equals("2")) {
                        bundle.putString("inv_payee_type", "企业");
                        bundle.putString("inv_belong", "企业");
                    }
                    bundle.putString("inv_payee", bean.getCompany_name());
                    bundle.putString("vat_inv_company_name", bean.getCompany_name());
                    bundle.putString("vat_inv_taxpayer_id", bean.getInv_taxpayer_id());
                    bundle.putString("inv_content", bean.getInv_content());

                    // The result code is AppConfig.RequestCode_UpdataInvoice. The context must be
                    // an InvoiceInformationListActivity, or the cast below throws
                    // ClassCastException.
                    Intent intent = new Intent();
                    intent.putExtras(bundle);

                    ((InvoiceInformationListActivity) context).setResult(AppConfig.RequestCode_UpdataInvoice, intent);
                    ((InvoiceInformationListActivity) context).finish();


                }


            }
        });

    }

    public String getFill_order() {
        return fill_order;
    }

    /**
     * fill_order is read on every tap, so changing it takes effect without rebinding.
     */
    public void setFill_order(String fill_order) {
        this.fill_order = fill_order;
    }
}
