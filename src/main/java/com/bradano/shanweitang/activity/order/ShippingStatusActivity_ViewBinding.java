/*
 * Binds the nine views ShippingStatusActivity declares: the status, number, company and service
 * phone text views with their hints, plus the timeline RecyclerView. unbind nulls them all again.
 * No click listeners are attached, so unbind has nothing else to release.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class ShippingStatusActivity_ViewBinding implements Unbinder {
  private ShippingStatusActivity target;

  @UiThread
  public ShippingStatusActivity_ViewBinding(ShippingStatusActivity target) {
    // The activity's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingStatusActivity_ViewBinding(ShippingStatusActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or the view is not
    // of the given type, stopping the binding at that view.
    target.tvShippingStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_status_hint, "field 'tvShippingStatusHint'", TextView.class);
    target.tvShippingStatus = Utils.findRequiredViewAsType(source, R.id.tv_shipping_status, "field 'tvShippingStatus'", TextView.class);
    target.tvShippingSnHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_sn_hint, "field 'tvShippingSnHint'", TextView.class);
    target.tvShippingSn = Utils.findRequiredViewAsType(source, R.id.tv_shipping_sn, "field 'tvShippingSn'", TextView.class);
    target.tvShippingCompanyHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_company_hint, "field 'tvShippingCompanyHint'", TextView.class);
    target.tvShippingCompany = Utils.findRequiredViewAsType(source, R.id.tv_shipping_company, "field 'tvShippingCompany'", TextView.class);
    target.tvServicePhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_service_phone_hint, "field 'tvServicePhoneHint'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingStatusActivity target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShippingStatusHint = null;
    target.tvShippingStatus = null;
    target.tvShippingSnHint = null;
    target.tvShippingSn = null;
    target.tvShippingCompanyHint = null;
    target.tvShippingCompany = null;
    target.tvServicePhoneHint = null;
    target.tvServicePhone = null;
    target.rv = null;
  }
}
