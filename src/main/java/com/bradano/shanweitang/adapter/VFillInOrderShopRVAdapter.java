/*
 * Renders one order-confirmation card per supplier: its goods in a nested list, one radio button
 * per shipping option, totals, invoice, pickup point, coupon and a buyer note. The shipping choice
 * and the note are written into supplierInfoLists at the card's layout position, so that list must
 * hold an entry for every supplier row, in the same order as datas, before any card binds. Taps on
 * the invoice, pickup-point and coupon rows go to OnActionCallback with a Viewtype and the
 * position, and setPickPoint rebinds a single card so changes to its bean show up.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.action.bean.SupplierListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyLog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.activity.order.VirtualOrderConfirmShopActivity;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class VFillInOrderShopRVAdapter extends PullRecylerBaseAdapter<SupplierListBean> {
    /**
     * Receives taps on the invoice, pickup-point and coupon rows; when it is null, those taps do
     * nothing.
     */
    private OnActionCallback onActionCallback;
    /**
     * Per-supplier choices (supplier id, shipping id, note), indexed by the same layout position
     * as datas; it starts empty, so it must be filled or replaced through the setter before
     * binding, or the get calls in convert throw.
     */
    private List<VirtualOrderConfirmShopActivity.SupplierInfo> supplierInfoLists = new ArrayList<>();

    public List<VirtualOrderConfirmShopActivity.SupplierInfo> getSupplierInfoLists() {
        return supplierInfoLists;
    }

    /**
     * Replaces the list reference itself, so later edits from the cards go into the list passed in
     * here.
     */
    public void setSupplierInfoLists(List<VirtualOrderConfirmShopActivity.SupplierInfo> supplierInfoLists) {
        this.supplierInfoLists = supplierInfoLists;
    }

    /**
     * Only rebinds the card at position; convert then reapplies that bean's pickup-point text and
     * pickup-checked state.
     */
    public void setPickPoint(int position) {
        notifyItemChanged(position);
    }

    public VFillInOrderShopRVAdapter(Context context, int layoutId, List<SupplierListBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }


    @Override
    public void convert(final PullRecylerViewHolder holder, final SupplierListBean bean) {
        RecyclerView rvProduct = holder.getView(R.id.rv_product);
        rvProduct.setNestedScrollingEnabled(false);
        // A new goods adapter is built on every bind, so a recycled card always lists this
        // supplier's goods.
        VOrderConfirmGoodsRVAdapter vOrderConfirmGoodsRVAdapter = new VOrderConfirmGoodsRVAdapter(context, R.layout.item_goods_list, bean.getGoods_list());
        // The tag marks a RecyclerView that already has its divider; without it, each rebind of a
        // recycled card would add another decoration and stack the spacing.
        if (rvProduct.getTag(R.id.rv_product) == null) {
            rvProduct.addItemDecoration(new NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor(context, R.color.grey_f6))));
            rvProduct.setTag(R.id.rv_product, Boolean.TRUE);
        }
        rvProduct.setAdapter(vOrderConfirmGoodsRVAdapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(context));
        holder.setText(R.id.tv_shop_name, bean.getSupplier_name());
        RadioGroup rgShippingType = holder.getView(R.id.rg_shipping_type);
        // Clears buttons left by a previous bind before adding this supplier's options; the pickup
        // panel starts hidden and is shown only while the pickup option is checked.
        rgShippingType.removeAllViews();
        final View cl_pick_up_point = holder.getView(R.id.cl_pick_up_point);
        cl_pick_up_point.setVisibility(View.GONE);
        for (int i = 0; i < bean.getShipping_list().size(); i++) {
            RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.radio_shipping, null);
            rgShippingType.addView(radioButton);
            // The tag carries the button's shipping entry, so the listener reads the supplier and
            // shipping ids from the button instead of the loop index.
            radioButton.setTag(bean.getShipping_list().get(i));
            MyLog.logResponse("第" + i + "个被添加了");
            radioButton.setText(bean.getShipping_list().get(i).getShipping_name());
            // The option with this shipping name is the pickup option, so its listener also shows
            // the pickup-point panel while checked and hides it when another option takes the
            // check.
            if ("门店自提".equals(bean.getShipping_list().get(i).getShipping_name())) {
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SupplierListBean.ShippingListBean tag = (SupplierListBean.ShippingListBean) buttonView.getTag();

                            // getLayoutPosition is read when the check changes, so the ids go to
                            // the card's current position rather than its position at bind time.
                            supplierInfoLists.get(holder.getLayoutPosition()).setSupplier_id(tag.getSupplier_id());
                            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(tag.getShipping_id());
                            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(tag.getShipping_id());
                            cl_pick_up_point.setVisibility(View.VISIBLE);
                        } else {
                            cl_pick_up_point.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            SupplierListBean.ShippingListBean tag = (SupplierListBean.ShippingListBean) buttonView.getTag();

                            supplierInfoLists.get(holder.getLayoutPosition()).setSupplier_id(tag.getSupplier_id());
                            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(tag.getShipping_id());

                        }
                    }
                });
            }
            // For options [A, pickup]: if no pickup point has been chosen, button A is checked and
            // its ids are stored; if one has been chosen, the pickup button is checked instead,
            // and its listener then reveals the pickup panel.
            if (i == 0 && !bean.isChoosePickPoint()) {
                radioButton.setChecked(true);
                supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(bean.getShipping_list().get(0).getShipping_id());
                supplierInfoLists.get(holder.getLayoutPosition()).setSupplier_id(bean.getShipping_list().get(0).getSupplier_id());

            } else if (bean.isChoosePickPoint() && "门店自提".equals(bean.getShipping_list().get(i).getShipping_name())) {
                radioButton.setChecked(true);
            }
        }
        holder.setText(R.id.tv_shipping_price, bean.getSupplier_total().getShipping_fee_formated());
        // substring(1) drops the first character of the formatted fee and stores the rest as this
        // row's shipping money, so the formatted text must not be empty.
        datas.get(holder.getLayoutPosition()).setShipping_money(bean.getSupplier_total().getShipping_fee_formated().substring(1));

        holder.setText(R.id.tv_shop_total_amount_0, String.format(context.getString(R.string.goods_num_all), bean.getSupplier_total().getReal_goods_count()));
        TextView tv_shop_total_amount_1 = holder.getView(R.id.tv_shop_total_amount_1);
        tv_shop_total_amount_1.setText(bean.getSupplier_total().getFormated_goods_price());
        // With a coupon amount set, the shop total is recomputed from that amount and the shipping
        // text set just above, so the shipping text must be in place before this call.
        if (!TextUtils.isEmpty(bean.getQuans_money())) {
            OrderConfirmShopActivity.calculatedPrice(tv_shop_total_amount_1, bean.getQuans_money(), holder.getText(R.id.tv_shipping_price));
        }
        View clInvoice = holder.getView(R.id.cl_invoice);
        if (!TextUtils.isEmpty(bean.getInvoice_name())) {
            holder.setText(R.id.tv_invoice, bean.getInvoice_name());
        } else {
            holder.setText(R.id.tv_invoice, context.getString(R.string.choos_invoice));
        }
        // Each click listener reads the layout position at tap time, so the host gets the card's
        // current index.
        clInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionCallback != null)
                    onActionCallback.onLayoutViewClick(Viewtype.invoice, holder.getLayoutPosition(), v);
            }
        });
        holder.getView(R.id.cl_pick_up_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionCallback != null)
                    onActionCallback.onLayoutViewClick(Viewtype.Shipping, holder.getLayoutPosition(), v);
            }
        });
        if (TextUtils.isEmpty(bean.getPickup_point())) {
            holder.setText(R.id.tv_pick_up_point, context.getString(R.string.please_choose_pickup_point));
        } else {
            holder.setText(R.id.tv_pick_up_point, bean.getPickup_point());
        }
        // The coupon label shows the no-coupon text when the list is empty, otherwise the chosen
        // coupon name, or a prompt when none is chosen yet; getBonus_list must not be null.
        if (bean.getBonus_list().size() == 0) {
            holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.quans_is_empty));
        } else {
            if (!TextUtils.isEmpty(bean.getQuans_name())) {
                holder.setText(R.id.tv_shop_discount_ticket, bean.getQuans_name());
            } else {
                holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.choose_quans));
            }
        }
        holder.getView(R.id.cl_shop_discount_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionCallback != null)
                    onActionCallback.onLayoutViewClick(Viewtype.Quans, holder.getLayoutPosition(), v);
            }
        });
        final EditText etNote = holder.getView(R.id.et_note);
        // A recycled EditText still carries the watcher from its previous card; removing it first
        // keeps this card's text from being written into another supplier's entry.
        if (etNote.getTag(R.id.et_note) != null) {
            etNote.removeTextChangedListener((TextWatcher) etNote.getTag(R.id.et_note));
        }
        TextWatcher noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String S = etNote.getText().toString().toString();
                MyLog.logResponse("S>>>>>" + S);
                // Saves the note at the card's current position after every edit.
                supplierInfoLists.get(holder.getLayoutPosition()).setMessage(S);
            }
        };
        // The watcher is attached and tagged before setText, so restoring the saved note fires
        // afterTextChanged and writes the same text back.
        etNote.addTextChangedListener(noteWatcher);
        etNote.setTag(R.id.et_note, noteWatcher);
        etNote.setText(supplierInfoLists.get(holder.getLayoutPosition()).getMessage());
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero cards.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Implemented by the host screen to open the selection flow for the tapped row of the card at
     * layoutPosition.
     */
    public interface OnActionCallback {
        void onLayoutViewClick(Viewtype viewtype, int layoutPosition, View v);
    }

    /**
     * Names the tapped row: Quans is the coupon row, invoice the invoice row and Shipping the
     * pickup-point row.
     */
    public enum Viewtype {
        Quans, invoice, Shipping
    }
}
