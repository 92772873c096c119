/*
 * Connects PointsConfirmActivity's annotated fields to the views in its layout and sends clicks on
 * the receive-info row, payment-type row and commit button to onViewClicked. The constructor looks
 * up every view by id, casts it to the field's type and assigns it, installing click listeners on
 * the three clickable ones. unbind reverses this: it clears every field and listener and may run
 * only once per binding.
 */
package com.bradano.shanweitang.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class PointsConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private PointsConfirmActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View clReceiveInfoView;
  private View clPaymentTypeView;
  private View tvOrderformCommitView;

  @UiThread
  public PointsConfirmActivity_ViewBinding(PointsConfirmActivity target) {
    // With only the activity given, lookups search the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsConfirmActivity_ViewBinding(final PointsConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvReceiveNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_name_and_phone, "field 'tvReceiveNameAndPhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    // Required lookups fail with an exception naming the field if the id is missing from the
    // layout, so a renamed id shows up as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.cl_receive_info, "field 'clReceiveInfo' and method 'onViewClicked'");
    target.clReceiveInfo = Utils.castView(view, R.id.cl_receive_info, "field 'clReceiveInfo'", ConstraintLayout.class);
    clReceiveInfoView = view;
    // A debouncing listener lets through only the first of clicks that arrive in quick succession,
    // so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
    target.ivPaymentType = Utils.findRequiredViewAsType(source, R.id.iv_payment_type, "field 'ivPaymentType'", ImageView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvPaymentTypeChoose = Utils.findRequiredViewAsType(source, R.id.tv_payment_type_choose, "field 'tvPaymentTypeChoose'", TextView.class);
    target.ivPaymentTypeInto = Utils.findRequiredViewAsType(source, R.id.iv_payment_type_into, "field 'ivPaymentTypeInto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_payment_type, "field 'clPaymentType' and method 'onViewClicked'");
    target.clPaymentType = Utils.castView(view, R.id.cl_payment_type, "field 'clPaymentType'", ConstraintLayout.class);
    clPaymentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EditTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderform_commit, "field 'tvOrderformCommit' and method 'onViewClicked'");
    target.tvOrderformCommit = Utils.castView(view, R.id.tv_orderform_commit, "field 'tvOrderformCommit'", TextView.class);
    tvOrderformCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paytaexLayout = Utils.findRequiredViewAsType(source, R.id.paytaex_layout, "field 'paytaexLayout'", RelativeLayout.class);
    target.TvRedeemPoints = Utils.findRequiredViewAsType(source, R.id.TvRedeemPoints, "field 'TvRedeemPoints'", TextView.class);
    target.TvExistingPoints = Utils.findRequiredViewAsType(source, R.id.TvExistingPoints, "field 'TvExistingPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsConfirmActivity target = this.target;
    // A second call fails here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so later use of a field
    // after unbind gives a NullPointerException.
    target.ivLocation = null;
    target.tvReceiveNameAndPhone = null;
    target.tvReceiveAddress = null;
    target.clReceiveInfo = null;
    target.rvGoods = null;
    target.tvProductPrice = null;
    target.tvFreightPrice = null;
    target.ivPaymentType = null;
    target.tvPaymentType = null;
    target.tvPaymentTypeChoose = null;
    target.ivPaymentTypeInto = null;
    target.clPaymentType = null;
    target.etLeaveMessage = null;
    target.scrollView = null;
    target.tvGoodsPrice = null;
    target.tvOrderformCommit = null;
    target.paytaexLayout = null;
    target.TvRedeemPoints = null;
    target.TvExistingPoints = null;

    // Removing the listeners breaks the link from the views back to the target activity held by
    // the anonymous listeners.
    clReceiveInfoView.setOnClickListener(null);
    clReceiveInfoView = null;
    clPaymentTypeView.setOnClickListener(null);
    clPaymentTypeView = null;
    tvOrderformCommitView.setOnClickListener(null);
    tvOrderformCommitView = null;
  }
}
