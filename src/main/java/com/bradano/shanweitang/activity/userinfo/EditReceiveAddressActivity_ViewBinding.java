/*
 * Connects the address-editing screen to its layout. The constructor looks up each view by id,
 * casts it to its field's type, stores it in the screen's field and, for the clickable views,
 * registers a listener that forwards every click to the screen's single onClick, which switches on
 * the view id. unbind reverses this: it nulls the screen's view fields and detaches each listener,
 * using the view references kept here. Calling unbind a second time throws.
 */
package com.bradano.shanweitang.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class EditReceiveAddressActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets it to null, which marks the bindings as released.
   */
  private EditReceiveAddressActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them. In declaration order they
   * hold the province row, city row, district row, confirm button, default checkbox and address
   * container.
   */
  private View view2131297083;

  private View view2131297044;

  private View view2131297047;

  private View view2131296526;

  private View view2131296562;

  private View view2131296633;

  @UiThread
  public EditReceiveAddressActivity_ViewBinding(EditReceiveAddressActivity target) {
    // Binds against the activity window's decor view, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReceiveAddressActivity_ViewBinding(final EditReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups stop binding with an error if the id is missing from the layout or
    // the view has a different type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // One lookup serves both the field and the click listener, so the stored field and the clicked
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'onClick'");
    target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    view2131297083 = view;
    // Rapid repeated taps are debounced before reaching onClick, which keeps a double tap from
    // opening two windows or sending two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = Utils.castView(view, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_default, "field 'cbDefault' and method 'onClick'");
    target.cbDefault = Utils.castView(view, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clDefault = Utils.findRequiredViewAsType(source, R.id.cl_default, "field 'clDefault'", ConstraintLayout.class);
    // This container gets a listener but no field, so only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.cl_receive_address, "method 'onClick'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReceiveAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the screen from holding its views after unbinding.
    target.etName = null;
    target.etPhone = null;
    target.tvProvince = null;
    target.llProvince = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvDistrict = null;
    target.llDistrict = null;
    target.etDetailAddress = null;
    target.btnConfirm = null;
    target.cbDefault = null;
    target.clDefault = null;

    // Detaching each listener removes the views' references back to the screen before the
    // references are dropped.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
