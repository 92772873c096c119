/*
 * Wires ShopInfoFragment's annotated view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in source and assigns the result to the matching field;
 * unbind clears the stored target and nulls every field. ShopInfoFragment gets this object from
 * ButterKnife.bind and calls unbind from its onDestroy.
 */
package com.bradano.shanweitang.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null marks the bindings as already cleared.
   */
  private ShopInfoFragment target;

  @UiThread
  public ShopInfoFragment_ViewBinding(ShopInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that failure message.
    target.tvDescribeHint = Utils.findRequiredViewAsType(source, R.id.tv_describe_hint, "field 'tvDescribeHint'", TextView.class);
    target.tvDescribePoint = Utils.findRequiredViewAsType(source, R.id.tv_describe_point, "field 'tvDescribePoint'", TextView.class);
    target.tvServiceHint = Utils.findRequiredViewAsType(source, R.id.tv_service_hint, "field 'tvServiceHint'", TextView.class);
    target.tvShippingHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_hint, "field 'tvShippingHint'", TextView.class);
    target.tvGoodRankHint = Utils.findRequiredViewAsType(source, R.id.tv_good_rank_hint, "field 'tvGoodRankHint'", TextView.class);
    target.tvGoodRank = Utils.findRequiredViewAsType(source, R.id.tv_good_rank, "field 'tvGoodRank'", TextView.class);
    target.ivHorLine0 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_0, "field 'ivHorLine0'", ImageView.class);
    target.tvContactPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_hint, "field 'tvContactPhoneHint'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvShopAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_hint, "field 'tvShopAddressHint'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivHorLine1 = Utils.findRequiredViewAsType(source, R.id.iv_hor_line_1, "field 'ivHorLine1'", ImageView.class);
    target.tvShopEnableDateHint = Utils.findRequiredViewAsType(source, R.id.tv_shop_enable_date_hint, "field 'tvShopEnableDateHint'", TextView.class);
    target.tvShopEnableDate = Utils.findRequiredViewAsType(source, R.id.tv_shop_enable_date, "field 'tvShopEnableDate'", TextView.class);
    // These two ids use capitalised names in R.id, matching the field names TvServicePoint and
    // TvShippingPoint.
    target.TvServicePoint = Utils.findRequiredViewAsType(source, R.id.TvServicePoint, "field 'TvServicePoint'", TextView.class);
    target.TvShippingPoint = Utils.findRequiredViewAsType(source, R.id.TvShippingPoint, "field 'TvShippingPoint'", TextView.class);
    target.rl_layout_license_information = Utils.findRequiredViewAsType(source, R.id.rl_layout_license_information, "field 'rl_layout_license_information'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared first, and the fields are then nulled through the local copy, so the
    // binding no longer holds the fragment even while fields are being reset.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree. After this,
    // calling setDatas or onClick would dereference null fields.
    target.tvDescribeHint = null;
    target.tvDescribePoint = null;
    target.tvServiceHint = null;
    target.tvShippingHint = null;
    target.tvGoodRankHint = null;
    target.tvGoodRank = null;
    target.ivHorLine0 = null;
    target.tvContactPhoneHint = null;
    target.tvContactPhone = null;
    target.ivCall = null;
    target.tvShopAddressHint = null;
    target.tvShopAddress = null;
    target.ivLocation = null;
    target.ivHorLine1 = null;
    target.tvShopEnableDateHint = null;
    target.tvShopEnableDate = null;
    target.TvServicePoint = null;
    target.TvShippingPoint = null;
    target.rl_layout_license_information = null;
  }
}
