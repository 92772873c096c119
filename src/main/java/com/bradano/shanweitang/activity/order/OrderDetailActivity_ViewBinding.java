/*
 * Binds the views of the order-detail screen to fields of the given OrderDetailActivity and routes
 * clicks on eight of them to the activity's onViewClicked. The constructor looks up each view by
 * id, checks its class, and stores it in the activity. For each clickable view it also keeps its
 * own reference in a private field and attaches a debouncing listener. unbind, allowed once, nulls
 * the forty-six activity fields and then uses the private references to remove the eight listeners
 * and forget those views.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.MyListView;
import com.bradano.shanweitang.R;

/**
 * Differs from a plain field binding by owning listener state: the eight click-view fields must
 * stay set until unbind, because the activity's copies are cleared first.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * Kept apart from target.wuliuLayout so unbind can still reach the view to remove its listener
     * after the activity field is nulled.
     */
    private View wuliuLayoutClickView;
    private View layoutWuliuInfoClickView;
    private View btnCancelClickView;
    private View btnConfirmClickView;
    private View btnApplybackClickView;
    private View btnKuaidiClickView;
    private View btnEvaluateClickView;
    private View layoutBillInfoEasyClickView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Looks under the decor view, so the activity's layout must already be set; otherwise the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result, which is then cast,
        // saved and given a listener.
        View view;
        target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
        target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
        target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
        // The raw view is fetched first without a type check, so the same instance can be cast for
        // the field and also kept for listener removal. The message names both the field and
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.wuliu_layout, "field 'wuliuLayout' and method 'onViewClicked'");
        // Checks that the view is a TextView, throwing if not, and stores it under the field name
        // wuliuLayout.
        target.wuliuLayout = Utils.castView(view, R.id.wuliu_layout, "field 'wuliuLayout'", TextView.class);
        wuliuLayoutClickView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a
        // click it drops further clicks on any such listener until a reset posted to the main
        // thread runs, so rapid double taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view here sends the clicked view to the same method, so
                // onViewClicked has to tell them apart, for example by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.addressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfo'", TextView.class);
        target.addressTime = Utils.findRequiredViewAsType(source, R.id.address_time, "field 'addressTime'", TextView.class);
        // Same pattern as wuliuLayout: required lookup, cast to LinearLayout, saved for unbind,
        // debounced click to onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_wuliu_info, "field 'layout_wuliu_info' and method 'onViewClicked'");
        target.layout_wuliu_info = Utils.castView(view, R.id.layout_wuliu_info, "field 'layout_wuliu_info'", LinearLayout.class);
        layoutWuliuInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // MyListView is a class from the common package; the layout must use that class or the
        // cast check throws.
        target.listviewGoodsList = Utils.findRequiredViewAsType(source, R.id.listview_goodsList, "field 'listviewGoodsList'", MyListView.class);
        target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
        target.tvGoodsBouns = Utils.findRequiredViewAsType(source, R.id.tv_goods_bouns, "field 'tvGoodsBouns'", TextView.class);
        target.tv_goods_shipping = Utils.findRequiredViewAsType(source, R.id.tv_goods_shipping, "field 'tv_goods_shipping'", TextView.class);
        target.tvGoodsPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_paymoney, "field 'tvGoodsPaymoney'", TextView.class);
        // The field name differs from the id: imgTypeIcon is bound to R.id.iv_payment_type. A
        // rename in the layout must be made here too.
        target.imgTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_payment_type, "field 'imgTypeIcon'", ImageView.class);
        target.tvQuansChoose = Utils.findRequiredViewAsType(source, R.id.tv_quans_choose, "field 'tvQuansChoose'", TextView.class);
        // contentView points at the cl_payment_type container, not at a whole content view; only
        // the id decides which view is bound.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.cl_payment_type, "field 'contentView'", ConstraintLayout.class);
        target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        target.tv_bill_head = Utils.findRequiredViewAsType(source, R.id.tv_bill_head, "field 'tv_bill_head'", TextView.class);
        target.tv_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tv_invoice_content'", TextView.class);
        target.ll_duty = Utils.findRequiredViewAsType(source, R.id.ll_duty, "field 'll_duty'", LinearLayout.class);
        target.tv_bill_duty = Utils.findRequiredViewAsType(source, R.id.tv_bill_duty, "field 'tv_bill_duty'", TextView.class);
        target.layoutBillInfo = Utils.findRequiredViewAsType(source, R.id.layout_bill_info, "field 'layoutBillInfo'", LinearLayout.class);
        target.tvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
        // Each of the five action buttons repeats the pattern: look up, cast to Button, save the
        // raw view, attach a debounced call to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        btnCancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        btnConfirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_applyback, "field 'btn_applyback' and method 'onViewClicked'");
        target.btn_applyback = Utils.castView(view, R.id.btn_applyback, "field 'btn_applyback'", Button.class);
        btnApplybackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_kuaidi, "field 'btn_kuaidi' and method 'onViewClicked'");
        target.btn_kuaidi = Utils.castView(view, R.id.btn_kuaidi, "field 'btn_kuaidi'", Button.class);
        btnKuaidiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btn_evaluate' and method 'onViewClicked'");
        target.btn_evaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btn_evaluate'", Button.class);
        btnEvaluateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here to the next clickable view, fields are plain lookups with no listener, so
        // unbind only needs to null them.
        target.layoutPayBtn = Utils.findRequiredViewAsType(source, R.id.layout_pay_btn, "field 'layoutPayBtn'", LinearLayout.class);
        target.LLLogisticsInformation = Utils.findRequiredViewAsType(source, R.id.LLLogisticsInformation, "field 'LLLogisticsInformation'", LinearLayout.class);
        target.tv_bill_head_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_head_type, "field 'tv_bill_head_type'", TextView.class);
        target.ll_group_item = Utils.findRequiredViewAsType(source, R.id.ll_group_item, "field 'll_group_item'", LinearLayout.class);
        target.order_group_status = Utils.findRequiredViewAsType(source, R.id.order_group_status, "field 'order_group_status'", TextView.class);
        target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", TextView.class);
        target.tv_goods_point_deduction = Utils.findRequiredViewAsType(source, R.id.tv_goods_point_deduction, "field 'tv_goods_point_deduction'", TextView.class);
        target.ll_presale_tips = Utils.findRequiredViewAsType(source, R.id.ll_presale_tips, "field 'll_presale_tips'", LinearLayout.class);
        target.rl_pre_sale_deposit = Utils.findRequiredViewAsType(source, R.id.rl_pre_sale_deposit, "field 'rl_pre_sale_deposit'", RelativeLayout.class);
        target.rl_pre_sale = Utils.findRequiredViewAsType(source, R.id.rl_pre_sale, "field 'rl_pre_sale'", RelativeLayout.class);
        target.tv_goods_pre_sale_deposit = Utils.findRequiredViewAsType(source, R.id.tv_goods_pre_sale_deposit, "field 'tv_goods_pre_sale_deposit'", TextView.class);
        target.tv_goods_pre_sale = Utils.findRequiredViewAsType(source, R.id.tv_goods_pre_sale, "field 'tv_goods_pre_sale'", TextView.class);
        target.tv_bill_head_hit = Utils.findRequiredViewAsType(source, R.id.tv_bill_head_hit, "field 'tv_bill_head_hit'", TextView.class);
        target.tv_active_status = Utils.findRequiredViewAsType(source, R.id.tv_active_status, "field 'tv_active_status'", TextView.class);
        // Bound as a plain View with no class check, so any view type with this id is accepted.
        target.v_bill_info_easy = Utils.findRequiredView(source, R.id.v_bill_info_easy, "field 'v_bill_info_easy'");
        // The eighth and last clickable view; its reference goes to layoutBillInfoEasyClickView
        // for the listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.layout_bill_info_easy, "field 'layout_bill_info_easy' and method 'onViewClicked'");
        target.layout_bill_info_easy = Utils.castView(view, R.id.layout_bill_info_easy, "field 'layout_bill_info_easy'", LinearLayout.class);
        layoutBillInfoEasyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the activity's fields can be cleared after the binding's
        // own reference is dropped.
        OrderDetailActivity target = this.target;
        // Calling unbind twice throws here, before any listener is touched a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a later unbind fails the check above even if this
        // one stops partway.
        this.target = null;

        // Nulls all forty-six fields set in the constructor. The list must stay in step with the
        // constructor, or the activity keeps a view reference.
        target.orderSn = null;
        target.orderStatus = null;
        target.orderTime = null;
        target.receiveName = null;
        target.receivePhone = null;
        target.receiveAddress = null;
        target.wuliuLayout = null;
        target.addressInfo = null;
        target.addressTime = null;
        target.layout_wuliu_info = null;
        target.listviewGoodsList = null;
        target.tvGoodsMoney = null;
        target.tvGoodsBouns = null;
        target.tv_goods_shipping = null;
        target.tvGoodsPaymoney = null;
        target.imgTypeIcon = null;
        target.tvQuansChoose = null;
        target.contentView = null;
        target.tvBillType = null;
        target.tv_bill_head = null;
        target.tv_invoice_content = null;
        target.ll_duty = null;
        target.tv_bill_duty = null;
        target.layoutBillInfo = null;
        target.tvLeaveMessage = null;
        target.btn_cancel = null;
        target.btn_confirm = null;
        target.btn_applyback = null;
        target.btn_kuaidi = null;
        target.btn_evaluate = null;
        target.layoutPayBtn = null;
        target.LLLogisticsInformation = null;
        target.tv_bill_head_type = null;
        target.ll_group_item = null;
        target.order_group_status = null;
        target.order_type = null;
        target.tv_goods_point_deduction = null;
        target.ll_presale_tips = null;
        target.rl_pre_sale_deposit = null;
        target.rl_pre_sale = null;
        target.tv_goods_pre_sale_deposit = null;
        target.tv_goods_pre_sale = null;
        target.tv_bill_head_hit = null;
        target.tv_active_status = null;
        // A field declared as a plain View, like the others, is simply set to null.
        target.v_bill_info_easy = null;
        target.layout_bill_info_easy = null;

        // Each listener is an anonymous class holding target. Removing it stops clicks from
        // reaching an unbound activity and drops that reference from the view. The saved views are
        // still available here because only the activity's own fields were nulled above.
        wuliuLayoutClickView.setOnClickListener(null);
        // Forgetting the view afterwards means the binding keeps no reference into the view
        // hierarchy once unbind returns.
        wuliuLayoutClickView = null;
        layoutWuliuInfoClickView.setOnClickListener(null);
        layoutWuliuInfoClickView = null;
        btnCancelClickView.setOnClickListener(null);
        btnCancelClickView = null;
        btnConfirmClickView.setOnClickListener(null);
        btnConfirmClickView = null;
        btnApplybackClickView.setOnClickListener(null);
        btnApplybackClickView = null;
        btnKuaidiClickView.setOnClickListener(null);
        btnKuaidiClickView = null;
        btnEvaluateClickView.setOnClickListener(null);
        btnEvaluateClickView = null;
        // Matches the eighth listener set in the constructor; a new clickable view needs both a
        // saved field and a pair of lines like these.
        layoutBillInfoEasyClickView.setOnClickListener(null);
        layoutBillInfoEasyClickView = null;
    }
}
