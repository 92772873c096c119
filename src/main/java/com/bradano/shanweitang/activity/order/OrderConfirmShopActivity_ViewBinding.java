/*
 * Finds each view of the order-confirm screen by its resource id, casts it to the declared widget
 * class and stores it in a field of the given OrderConfirmShopActivity. The constructor fills
 * thirty-two fields and unbind sets the same thirty-two back to null. Between the two calls the
 * binding keeps the activity in target, and unbind is allowed only once per binding. No click or
 * text listeners are attached here; this binding only assigns the fields.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

/**
 * Pairs each activity field with one layout id; the constructor and unbind must list the same
 * fields, or a field is left holding a view after unbind.
 */
public class OrderConfirmShopActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. Null here means the bindings are
     * already gone.
     */
    private OrderConfirmShopActivity target;

    @UiThread
    public OrderConfirmShopActivity_ViewBinding(OrderConfirmShopActivity target) {
        // Searches the whole window content under the decor view, so the activity's content view
        // must already be set. Otherwise the first required lookup fails and the constructor
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderConfirmShopActivity_ViewBinding(OrderConfirmShopActivity target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing under source, or the view is not an
        // instance of the given class, the call throws IllegalStateException. The quoted text,
        // such as "field 'ivLocation'", names the field in that message, so a failure points at
        // the field to check.
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvReceiveNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_name_and_phone, "field 'tvReceiveNameAndPhone'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        target.clReceiveInfo = Utils.findRequiredViewAsType(source, R.id.cl_receive_info, "field 'clReceiveInfo'", ConstraintLayout.class);
        // The field name and id say list view, but the view must be a RecyclerView, or the cast
        // check throws.
        target.shopListOrderListview = Utils.findRequiredViewAsType(source, R.id.shop_list_order_listview, "field 'shopListOrderListview'", RecyclerView.class);
        target.ivDiscountTicket = Utils.findRequiredViewAsType(source, R.id.iv_discount_ticket, "field 'ivDiscountTicket'", ImageView.class);
        target.tvDiscountTicket = Utils.findRequiredViewAsType(source, R.id.tv_discount_ticket, "field 'tvDiscountTicket'", TextView.class);
        target.tvDiscountTicketChoose = Utils.findRequiredViewAsType(source, R.id.tv_discount_ticket_choose, "field 'tvDiscountTicketChoose'", TextView.class);
        target.ivDiscountTicketInto = Utils.findRequiredViewAsType(source, R.id.iv_discount_ticket_into, "field 'ivDiscountTicketInto'", ImageView.class);
        target.clDiscountTicket = Utils.findRequiredViewAsType(source, R.id.cl_discount_ticket, "field 'clDiscountTicket'", ConstraintLayout.class);
        target.ivPaymentType = Utils.findRequiredViewAsType(source, R.id.iv_payment_type, "field 'ivPaymentType'", ImageView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
        target.tvPaymentTypeChoose = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_choose, "field 'tvPaymentTypeChoose'", TextView.class);
        target.ivPaymentTypeInto = Utils.findRequiredViewAsType(source, R.id.iv_payment_type_into, "field 'ivPaymentTypeInto'", ImageView.class);
        target.clPaymentType = Utils.findRequiredViewAsType(source, R.id.cl_payment_type, "field 'clPaymentType'", ConstraintLayout.class);
        target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
        target.ivInvoiceInto = Utils.findRequiredViewAsType(source, R.id.iv_invoice_into, "field 'ivInvoiceInto'", ImageView.class);
        target.clInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.cl_invoice_info, "field 'clInvoiceInfo'", ConstraintLayout.class);
        // The view must be the common EditTextView class; a plain EditText in the layout would
        // fail the type check here.
        target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EditTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvOrderformCommit = Utils.findRequiredViewAsType(source, R.id.tv_orderform_commit, "field 'tvOrderformCommit'", TextView.class);
        target.paytaexLayout = Utils.findRequiredViewAsType(source, R.id.paytaex_layout, "field 'paytaexLayout'", RelativeLayout.class);
        // The id does not match the field name. Renaming R.id.checkBox in the layout means
        // changing this line, not just the field.
        target.pointCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'pointCheckBox'", CheckBox.class);
        target.tvUsePointHint = Utils.findRequiredViewAsType(source, R.id.tv_use_point_hint, "field 'tvUsePointHint'", TextView.class);
        // The activity reads the point amount through et_points, typed as EditTextView like
        // etLeaveMessage.
        target.et_points = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'et_points'", EditTextView.class);

        // The field really begins with a capital T; the quoted name must match it exactly so error
        // messages name the right field.
        target.TvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'TvInvoiceInfo'", TextView.class);
        target.tvPointToMoney = Utils.findRequiredViewAsType(source, R.id.tv_point_to_money, "field 'tvPointToMoney'", TextView.class);
        target.tvLess = Utils.findRequiredViewAsType(source, R.id.tv_less, "field 'tvLess'", TextView.class);
        target.tvCanUsePoint = Utils.findRequiredViewAsType(source, R.id.tv_can_use_point, "field 'tvCanUsePoint'", TextView.class);

        target.clCanUsePoint = Utils.findRequiredViewAsType(source, R.id.cl_can_use_point, "field 'clCanUsePoint'", ConstraintLayout.class);
        // Bound separately from tvCanUsePoint on the line before clCanUsePoint; both ids must
        // exist in the same layout.
        target.tv_can_use_point_use = Utils.findRequiredViewAsType(source, R.id.tv_can_use_point_use, "field 'tv_can_use_point_use'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing it, so the fields below can still be reached
        // through the local.
        OrderConfirmShopActivity target = this.target;
        // A second unbind on the same binding ends here with an exception instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call fails the null check above, even if a
        // line below throws.
        this.target = null;

        // Dropping these references lets the views be freed while the activity object itself may
        // live on.
        target.ivLocation = null;
        target.tvReceiveNameAndPhone = null;
        target.tvReceiveAddress = null;
        target.clReceiveInfo = null;
        target.shopListOrderListview = null;
        target.ivDiscountTicket = null;
        target.tvDiscountTicket = null;
        target.tvDiscountTicketChoose = null;
        target.ivDiscountTicketInto = null;
        target.clDiscountTicket = null;
        target.ivPaymentType = null;
        target.tvPaymentType = null;
        target.tvPaymentTypeChoose = null;
        target.ivPaymentTypeInto = null;
        target.clPaymentType = null;
        target.tvInvoiceStatus = null;
        target.ivInvoiceInto = null;
        target.clInvoiceInfo = null;
        target.etLeaveMessage = null;
        target.scrollView = null;
        target.tvGoodsPrice = null;
        target.tvOrderformCommit = null;
        target.paytaexLayout = null;
        target.pointCheckBox = null;
        target.tvUsePointHint = null;
        target.et_points = null;

        target.TvInvoiceInfo = null;
        target.tvPointToMoney = null;
        target.tvLess = null;
        target.tvCanUsePoint = null;

        target.clCanUsePoint = null;
        // Last of the thirty-two; any field added to the constructor needs a matching line here.
        target.tv_can_use_point_use = null;

    }
}
