/*
 * Connects an ApplyAfterSaleActivity to its layout: the constructor finds every view the activity
 * uses by id, stores each in the activity's field, and routes clicks on six of them to the
 * activity's onViewClicked. The six clickable views are also kept in this object so unbind can
 * later detach their listeners. unbind is the reverse: it drops the activity reference, nulls
 * every view field and removes every listener. The binding must be created after the activity's
 * layout is set, since lookups fail on views that are not yet inflated, and unbind may run only
 * once.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as cleared.
   */
  private ApplyAfterSaleActivity target;

  /**
   * Each of these six holds a view with a click listener, kept only so unbind can remove that
   * listener.
   */
  private View etProductStatusAmountView;
  private View etAfterSaleReasonAmountView;
  private View btnSubmitView;
  private View shopNumView;
  private View shopJianView;
  private View shopJiaView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callers may pass another root view; ids are looked up under it. Each findRequiredView call
   * throws IllegalStateException naming the field when the id is missing, and the AsType and
   * castView variants also throw when the view has another type, so a layout change that drops or
   * retypes a view fails here rather than later as a null field.
   */
  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(final ApplyAfterSaleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, remembered for unbind, then
    // given a listener.
    View view;
    target.tvOrderSnHint = Utils.findRequiredViewAsType(source, R.id.tv_order_sn_hint, "field 'tvOrderSnHint'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvAfterSaleTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_type_hint, "field 'tvAfterSaleTypeHint'", TextView.class);
    target.etAfterSaleType = Utils.findRequiredViewAsType(source, R.id.et_after_sale_type, "field 'etAfterSaleType'", RadioGroup.class);
    target.ivHorLine0 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_0, "field 'ivHorLine0'", ImageView.class);
    target.tvAfterSaleNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_number_hint, "field 'tvAfterSaleNumberHint'", TextView.class);
    target.etAfterSaleNumber = Utils.findRequiredViewAsType(source, R.id.et_after_sale_number, "field 'etAfterSaleNumber'", EditText.class);
    target.ivHorLine1 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_1, "field 'ivHorLine1'", ImageView.class);
    target.tvAfterSaleAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_amount_hint, "field 'tvAfterSaleAmountHint'", TextView.class);
    target.etAfterSaleAmount = Utils.findRequiredViewAsType(source, R.id.et_after_sale_amount, "field 'etAfterSaleAmount'", EditText.class);
    target.ivHorLine2 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_2, "field 'ivHorLine2'", ImageView.class);
    target.tvProductStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_product_status_hint, "field 'tvProductStatusHint'", TextView.class);
    // The description names both the field and onViewClicked so an error message points at both
    // bindings on this view.
    view = Utils.findRequiredView(source, R.id.et_product_status_amount, "field 'etProductStatusAmount' and method 'onViewClicked'");
    target.etProductStatusAmount = Utils.castView(view, R.id.et_product_status_amount, "field 'etProductStatusAmount'", TextView.class);
    etProductStatusAmountView = view;
    // DebouncingOnClickListener drops a repeat click arriving while the previous one is still
    // pending, so a double tap calls onViewClicked once; the activity tells the views apart by the
    // id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHorLine3 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_3, "field 'ivHorLine3'", ImageView.class);
    target.tvAfterSaleReasonHint = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_reason_hint, "field 'tvAfterSaleReasonHint'", TextView.class);
    // Same pattern as above: the reason view is a TextView that also acts as a button.
    view = Utils.findRequiredView(source, R.id.et_after_sale_reason_amount, "field 'etAfterSaleReasonAmount' and method 'onViewClicked'");
    target.etAfterSaleReasonAmount = Utils.castView(view, R.id.et_after_sale_reason_amount, "field 'etAfterSaleReasonAmount'", TextView.class);
    etAfterSaleReasonAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHorLine4 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_4, "field 'ivHorLine4'", ImageView.class);
    target.tvNoteHint = Utils.findRequiredViewAsType(source, R.id.tv_note_hint, "field 'tvNoteHint'", TextView.class);
    target.etNoteAmount = Utils.findRequiredViewAsType(source, R.id.et_note_amount, "field 'etNoteAmount'", EditText.class);
    target.tvReceiverHint = Utils.findRequiredViewAsType(source, R.id.tv_receiver_hint, "field 'tvReceiverHint'", TextView.class);
    target.etReceiverType = Utils.findRequiredViewAsType(source, R.id.et_receiver_type, "field 'etReceiverType'", EditText.class);
    target.ivHorLine5 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_5, "field 'ivHorLine5'", ImageView.class);
    target.tvReceiverPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_hint, "field 'tvReceiverPhoneHint'", TextView.class);
    target.etReceiverPhoneAmount = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone_amount, "field 'etReceiverPhoneAmount'", EditText.class);
    target.ivHorLine6 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_6, "field 'ivHorLine6'", ImageView.class);
    target.tvReceiverAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address_hint, "field 'tvReceiverAddressHint'", TextView.class);
    target.etReceiverAddressAmount = Utils.findRequiredViewAsType(source, R.id.et_receiver_address_amount, "field 'etReceiverAddressAmount'", EditText.class);
    target.tvShippingCompanyHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_company_hint, "field 'tvShippingCompanyHint'", TextView.class);
    target.tvShippingCompany = Utils.findRequiredViewAsType(source, R.id.tv_shipping_company, "field 'tvShippingCompany'", TextView.class);
    target.ivShippingCompanyArrow = Utils.findRequiredViewAsType(source, R.id.iv_shipping_company_arrow, "field 'ivShippingCompanyArrow'", ImageView.class);
    target.clShippingCompany = Utils.findRequiredViewAsType(source, R.id.cl_shipping_company, "field 'clShippingCompany'", ConstraintLayout.class);
    target.tvShippingSnHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_sn_hint, "field 'tvShippingSnHint'", TextView.class);
    target.etShippingSnAmount = Utils.findRequiredViewAsType(source, R.id.et_shipping_sn_amount, "field 'etShippingSnAmount'", EditText.class);
    target.layoutBackorder = Utils.findRequiredViewAsType(source, R.id.layout_backorder, "field 'layoutBackorder'", LinearLayout.class);
    // Submit goes through the same onViewClicked handler as the other clickable views, so that
    // handler has to branch on the view id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the three radio buttons here; they are bound as plain fields
    // only.
    target.rbTuikuai = Utils.findRequiredViewAsType(source, R.id.rb_tuikuai, "field 'rbTuikuai'", RadioButton.class);
    target.rbTuihuo = Utils.findRequiredViewAsType(source, R.id.rb_tuihuo, "field 'rbTuihuo'", RadioButton.class);
    target.rbHuanihuo = Utils.findRequiredViewAsType(source, R.id.rb_huanhuo, "field 'rbHuanihuo'", RadioButton.class);
    target.cl_refund_amount = Utils.findRequiredViewAsType(source, R.id.cl_refund_amount, "field 'cl_refund_amount'", ConstraintLayout.class);
    // shop_num, shop_jian and shop_jia each forward clicks to onViewClicked; with the three above,
    // that makes six listeners for unbind to remove.
    view = Utils.findRequiredView(source, R.id.shop_num, "field 'shop_num' and method 'onViewClicked'");
    target.shop_num = Utils.castView(view, R.id.shop_num, "field 'shop_num'", TextView.class);
    shopNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_jian, "field 'shop_jian' and method 'onViewClicked'");
    target.shop_jian = Utils.castView(view, R.id.shop_jian, "field 'shop_jian'", ImageView.class);
    shopJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_jia, "field 'shop_jia' and method 'onViewClicked'");
    target.shop_jia = Utils.castView(view, R.id.shop_jia, "field 'shop_jia'", ImageView.class);
    shopJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target is already null. CallSuper
   * means a subclass overriding it has to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so the guard above trips on any later call, even if a step
    // below throws.
    this.target = null;

    // Nulling every field lets the views be collected while the activity object lives on.
    target.tvOrderSnHint = null;
    target.tvOrderSn = null;
    target.rvProduct = null;
    target.tvAfterSaleTypeHint = null;
    target.etAfterSaleType = null;
    target.ivHorLine0 = null;
    target.tvAfterSaleNumberHint = null;
    target.etAfterSaleNumber = null;
    target.ivHorLine1 = null;
    target.tvAfterSaleAmountHint = null;
    target.etAfterSaleAmount = null;
    target.ivHorLine2 = null;
    target.tvProductStatusHint = null;
    target.etProductStatusAmount = null;
    target.ivHorLine3 = null;
    target.tvAfterSaleReasonHint = null;
    target.etAfterSaleReasonAmount = null;
    target.ivHorLine4 = null;
    target.tvNoteHint = null;
    target.etNoteAmount = null;
    target.tvReceiverHint = null;
    target.etReceiverType = null;
    target.ivHorLine5 = null;
    target.tvReceiverPhoneHint = null;
    target.etReceiverPhoneAmount = null;
    target.ivHorLine6 = null;
    target.tvReceiverAddressHint = null;
    target.etReceiverAddressAmount = null;
    target.tvShippingCompanyHint = null;
    target.tvShippingCompany = null;
    target.ivShippingCompanyArrow = null;
    target.clShippingCompany = null;
    target.tvShippingSnHint = null;
    target.etShippingSnAmount = null;
    target.layoutBackorder = null;
    target.btnSubmit = null;
    target.rbTuikuai = null;
    target.rbTuihuo = null;
    target.rbHuanihuo = null;
    target.cl_refund_amount = null;
    target.shop_num = null;
    target.shop_jian = null;
    target.shop_jia = null;

    // Each anonymous listener holds the activity, so a view left with its listener would keep the
    // activity reachable. These fields are non-null here because the constructor set all six.
    etProductStatusAmountView.setOnClickListener(null);
    etProductStatusAmountView = null;
    etAfterSaleReasonAmountView.setOnClickListener(null);
    etAfterSaleReasonAmountView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    shopNumView.setOnClickListener(null);
    shopNumView = null;
    shopJianView.setOnClickListener(null);
    shopJianView = null;
    shopJiaView.setOnClickListener(null);
    shopJiaView = null;
  }
}
