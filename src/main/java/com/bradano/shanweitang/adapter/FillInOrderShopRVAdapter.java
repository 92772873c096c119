/*
 * Renders each supplier block on the order confirmation screen: a nested list of its goods, a
 * delivery option, shipping fee and totals, invoice state, coupon text, pick-up point and a buyer
 * note. Binding writes the chosen shipping and supplier ids and the typed note into a parallel
 * list of supplier info objects at the same positions as the data, which the caller reads back
 * through getSupplierInfoLists, so that list must be filled before rows bind. Invoice fields, the
 * discount text and the coupon count are adapter-wide and shared by every row. Taps on the
 * invoice, pick-up point and coupon areas go to the callback with the row position, and delivery
 * availability across all suppliers is posted on the event bus each time a row binds.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.action.bean.SupplierListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.EasyInvoiceInfoActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class FillInOrderShopRVAdapter extends PullRecylerBaseAdapter<SupplierListBean> {

    private OnActionCallback onActionCallback;

    /**
     * Invoice fields are shared by every supplier row; only the setters for the invoice flag, the
     * apply flag, the discount text and the coupon count call notifyDataSetChanged, so the other
     * values appear on the next rebind.
     */
    private String inv_payee;//发票抬头
    private String inv_payee_type;//发票抬头类型
    private String inv_content;//发票内容
    private String inv_type;//普通发票或者增值发票
    private String getInvoice_name;//是否需要发票
    private String vat_inv_company_name;//单位名称
    private String vat_inv_taxpayer_id;//税号

    public String getInv_payee() {
        return inv_payee;
    }

    public void setInv_payee(String inv_payee) {
        this.inv_payee = inv_payee;
    }

    public String getVat_inv_taxpayer_id() {
        return vat_inv_taxpayer_id;
    }

    public void setVat_inv_taxpayer_id(String vat_inv_taxpayer_id) {
        this.vat_inv_taxpayer_id = vat_inv_taxpayer_id;
    }

    public String getInv_content() {
        return inv_content;
    }

    public void setInv_content(String inv_content) {
        this.inv_content = inv_content;
    }

    public String getInv_type() {
        return inv_type;
    }

    public void setInv_type(String inv_type) {
        this.inv_type = inv_type;
    }

    public String getVat_inv_company_name() {
        return vat_inv_company_name;
    }

    public String getIs_inv_apply() {
        return is_inv_apply;
    }

    /**
     * Redraws all rows so the invoice check icon reflects the new value; "1" shows it checked.
     */
    public void setIs_inv_apply(String is_inv_apply) {
        this.is_inv_apply = is_inv_apply;
        notifyDataSetChanged();
    }

    public void setVat_inv_company_name(String vat_inv_company_name) {
        this.vat_inv_company_name = vat_inv_company_name;
    }

    public String getInv_payee_type() {
        return inv_payee_type;
    }

    public void setInv_payee_type(String inv_payee_type) {
        this.inv_payee_type = inv_payee_type;
    }

    public String getDiscount_formated() {
        return discount_formated;
    }

    public void setDiscount_formated(String discount_formated) {
        this.discount_formated = discount_formated;
        notifyDataSetChanged();
    }

    public String getBonus_num() {
        return Bonus_num;
    }

    /**
     * Read in convert when a supplier has coupons but no formatted coupon amount; "0" there shows
     * the no-coupon text.
     */
    public void setBonus_num(String bonus_num) {
        Bonus_num = bonus_num;
        notifyDataSetChanged();
    }

    public void setGetInvoice_name(String getInvoice_name) {
        this.getInvoice_name = getInvoice_name;
        notifyDataSetChanged();
    }

    private String discount_formated;
    private String Bonus_num;
    private String is_inv_apply;

    public FillInOrderShopRVAdapter(Context context, int itemLayoutId, List<SupplierListBean> data, OnActionCallback onActionCallback) {
        super(context, itemLayoutId, data);
        this.onActionCallback = onActionCallback;

    }


    @Override
    public void convert(final PullRecylerViewHolder holder, SupplierListBean supplier_bean) {
        RecyclerView rvProduct = holder.getView(R.id.rv_product);
        rvProduct.setNestedScrollingEnabled(false);
        OrderConfirmGoodsRVAdapter orderGoodsRVAdapter = new OrderConfirmGoodsRVAdapter(context, R.layout.item_goods_list, supplier_bean.getGoods_list());
        // The view tag marks a recycled RecyclerView that already has its divider decoration, so
        // rebinding does not stack another divider each time; the goods adapter and layout manager
        // are replaced on every bind.
        if (rvProduct.getTag(R.id.rv_product) == null) {
            rvProduct.addItemDecoration(new NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor(context, R.color.grey_f6))));
            rvProduct.setTag(R.id.rv_product, Boolean.TRUE);
        }
        rvProduct.setAdapter(orderGoodsRVAdapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(context));

        holder.setText(R.id.tv_shop_name, supplier_bean.getSupplier_name());//店铺名字
        //配送方式
        //商家自选快递
        RadioGroup rgShippingType = holder.getView(R.id.rg_shipping_type);
        // The group is cleared first because the row is recycled and would otherwise keep buttons
        // added for an earlier supplier.
        rgShippingType.removeAllViews();
        View clPickUpPoint = holder.getView(R.id.cl_pick_up_point);
        // Only the first shipping entry is offered: its button is checked and carries the entry as
        // its tag, and its shipping and supplier ids are written into the supplier info at this
        // position, which requires supplierInfoLists to have an entry at every bound position.
        if (supplier_bean.getShipping_list() != null && supplier_bean.getShipping_list().size() > 0) {
            RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.radio_shipping, null);
            radioButton.setButtonDrawable(context.getResources().getDrawable(android.R.color.transparent));
            rgShippingType.addView(radioButton);
            radioButton.setTag(supplier_bean.getShipping_list().get(0));
            EventBusUtil.sendEvent(new Event("delivery_method", deliveryMethod()));
            radioButton.setText("商家自选快递");
            radioButton.setChecked(true);
            clPickUpPoint.setVisibility(View.GONE);
            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id(supplier_bean.getShipping_list().get(0).getShipping_id());
            supplierInfoLists.get(holder.getLayoutPosition()).setSupplier_id(supplier_bean.getShipping_list().get(0).getSupplier_id());
        } else {
            // With no shipping entry the shipping id is cleared to an empty string, and a single
            // red notice is shown in place of a choice.
            supplierInfoLists.get(holder.getLayoutPosition()).setShipping_id("");
            RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.radio_shipping, null);
            rgShippingType.addView(radioButton);
            radioButton.setText("此地区不支持配送");
            radioButton.setButtonDrawable(null);
            radioButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
            EventBusUtil.sendEvent(new Event("delivery_method", deliveryMethod()));
        }
        // Runs after the shipping branch, so a non-empty self pick-up list shows the pick-up area
        // even when the branch above hid it.
        if (supplier_bean.getShipping_ziti() != null && supplier_bean.getShipping_ziti().size() > 0) {
            clPickUpPoint.setVisibility(View.VISIBLE);
        } else {
            clPickUpPoint.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_shipping_price, supplier_bean.getSupplier_total().getShipping_fee_formated());
        // Stores the formatted fee without its first character, for example a fee shown as "¥8.00"
        // is stored as "8.00"; the formatted fee must be non-empty or substring throws.
        datas.get(holder.getLayoutPosition()).setShipping_money(supplier_bean.getSupplier_total().getShipping_fee_formated().substring(1));
        holder.setText(R.id.tv_shop_total_amount_0, String.format(context.getString(R.string.goods_num_all), supplier_bean.getSupplier_total().getReal_goods_count()));
        TextView tv_shop_total_amount_1 = holder.getView(R.id.tv_shop_total_amount_1);
        tv_shop_total_amount_1.setText(supplier_bean.getSupplier_total().getFormated_goods_price());

        // The displayed total is recalculated from the coupon money and the shown shipping text
        // only when the supplier has coupon money.
        if(!TextUtils.isEmpty(supplier_bean.getQuans_money()))
        OrderConfirmShopActivity.calculatedPrice(tv_shop_total_amount_1,supplier_bean.getQuans_money(),holder.getText(R.id.tv_shipping_price));


        View clInvoice = holder.getView(R.id.cl_invoice);

        // "是" shows the invoice details and "否" hides them; any other value, including null,
        // leaves the recycled views as they were. Under "是", the taxpayer id row appears only for
        // payee type "单位", and each detail text is set only when its value is non-empty.
        if(!TextUtils.isEmpty(getInvoice_name) && getInvoice_name.equals("是")){
            holder.getView(R.id.layout_bill_info).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_invoice,"是");
            if (!TextUtils.isEmpty(getInv_payee_type())){
                holder.setText(R.id.tv_bill_head_type,getInv_payee_type());
                if (getInv_payee_type().equals("单位")){
                    holder.getView(R.id.ll_duty).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_bill_duty,getVat_inv_taxpayer_id());
                }else {
                    holder.getView(R.id.ll_duty).setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(getVat_inv_company_name())){
                holder.setText(R.id.tv_bill_head,getVat_inv_company_name());
            }
            if (!TextUtils.isEmpty(getInv_type())){
                holder.setText(R.id.tv_bill_type,getInv_type());
            }
            if (!TextUtils.isEmpty(getInv_content())){
                holder.setText(R.id.tv_invoice_content,getInv_content());
            }


        }else if (!TextUtils.isEmpty(getInvoice_name) && getInvoice_name.equals("否")){
            holder.getView(R.id.layout_bill_info).setVisibility(View.GONE);
            holder.setText(R.id.tv_invoice,"否");
        }

        //是否开票单选
        final ImageView iv_choose = holder.getView(R.id.iv_choose);
        // The icon follows the adapter-wide apply flag, so every row shows the same state.
        if (!TextUtils.isEmpty(getIs_inv_apply()) && getIs_inv_apply().equals("1")){
            iv_choose.setImageResource(R.mipmap.check_is_icon);
        }else {
            iv_choose.setImageResource(R.mipmap.check_not_icon3);
        }

        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking only swaps the icon and posts "0" under the EasyInvoiceInfoActivity
                // key; the flag itself changes only through setIs_inv_apply. Checking opens the
                // invoice info screen instead.
                if (!TextUtils.isEmpty(getIs_inv_apply()) && getIs_inv_apply().equals("1")){
                    iv_choose.setImageResource(R.mipmap.check_not_icon3);
                    EventBusUtil.sendEvent(new Event("EasyInvoiceInfoActivity", "0"));
                }else {
                    Intent intent = new Intent(context, EasyInvoiceInfoActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        clInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionCallback != null) {
                    // The position is read at tap time with getLayoutPosition, so it matches the
                    // row even after items move.
                    onActionCallback.onLayoutViewClick(Viewtype.invoice, holder.getLayoutPosition(), v);
                }
            }
        });

        holder.getView(R.id.cl_pick_up_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionCallback != null) {
                    onActionCallback.onLayoutViewClick(Viewtype.Shipping, holder.getLayoutPosition(), v);
                }
            }
        });
        if (TextUtils.isEmpty(supplier_bean.getPickup_point())) {
            holder.setText(R.id.tv_pick_up_point, context.getString(R.string.please_choose_pickup_point));
        } else {
            holder.setText(R.id.tv_pick_up_point, supplier_bean.getPickup_point());
        }
        // Checks run in this order: an empty coupon list shows the empty text; otherwise a
        // formatted coupon amount is shown with a leading minus; otherwise a coupon count of "0"
        // shows the empty text; anything else prompts the user to choose one.
        if (supplier_bean.getBonus_list().size() == 0 ){
            holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.quans_is_empty));
        }else if (!TextUtils.isEmpty(supplier_bean.getBonus_money_formated())){
            holder.setText(R.id.tv_shop_discount_ticket, "-"+supplier_bean.getBonus_money_formated());

        }else if (Bonus_num.equals("0")){
            holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.quans_is_empty));
        }else {
            holder.setText(R.id.tv_shop_discount_ticket, context.getString(R.string.choose_quans));
        }
        holder.getView(R.id.cl_shop_discount_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionCallback != null) {
                    onActionCallback.onLayoutViewClick(Viewtype.Quans, holder.getLayoutPosition(), v);
                }
            }
        });

        EditText et_note = holder.getView(R.id.et_note);
        // The watcher from an earlier bind is kept in the view tag and removed here; otherwise
        // typing in a recycled field would also write into the note of the row it last showed.
        TextWatcher oldWatcher = (TextWatcher) et_note.getTag(R.id.et_note);
        if (oldWatcher != null) {
            et_note.removeTextChangedListener(oldWatcher);
        }

        TextWatcher noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit stores the note both in the position-keyed cache, which restores the text
            // on rebind, and in the supplier info at that position.
            @Override
            public void afterTextChanged(Editable s) {
                String note = et_note.getText().toString().toString();
                notes.put(holder.getLayoutPosition(), note);
                supplierInfoLists.get(holder.getLayoutPosition()).setMessage(note);
            }
        };
        et_note.addTextChangedListener(noteWatcher);
        et_note.setTag(R.id.et_note, noteWatcher);
        // Set after the new watcher is attached, so restoring the cached note also copies it into
        // the supplier info for this position.
        et_note.setText(notes.get(holder.getLayoutPosition()));

        // The promotion hint is only ever made visible here; an empty discount leaves its
        // visibility as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(getDiscount_formated())) {
            holder.getView(R.id.cl_promotion_hint).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_promotion_price, getDiscount_formated());
        }

    }


    public List<OrderConfirmShopActivity.SupplierInfo> getSupplierInfoLists() {
        return supplierInfoLists;
    }

    public void setSupplierInfoLists(List<OrderConfirmShopActivity.SupplierInfo> supplierInfoLists) {
        this.supplierInfoLists = supplierInfoLists;
    }

    /**
     * Parallel to datas: entry i holds the shipping id, supplier id and note for supplier i.
     */
    private List<OrderConfirmShopActivity.SupplierInfo> supplierInfoLists = new ArrayList<>();

    /**
     * Notes typed by the user, keyed by row position, so the text survives view recycling.
     */
    private SparseArray<String> notes = new SparseArray<>();

    /**
     * Returns "0" as soon as any supplier has a null or empty shipping list, else "1". For
     * example, three suppliers where the second has none gives "0", and a null data list gives
     * "1".
     */
    private String deliveryMethod() {
        if (datas != null) {
            for (SupplierListBean bean : datas) {
                if (bean.getShipping_list() == null || bean.getShipping_list().size() == 0) {
                    return "0";
                }
            }
        }
        return "1";
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Identifies which area of a row was tapped when the callback fires.
     */
    public enum Viewtype {
        Quans, invoice, Shipping
    }

    public interface OnActionCallback {
        void onLayoutViewClick(Viewtype type, int position, View view);
    }


    /**
     * Rebinds only this row, so convert re-reads the supplier's pick-up point and redraws its
     * text.
     */
    public void setPickPoint(int pos) {
        notifyItemChanged(pos);
    }
}
