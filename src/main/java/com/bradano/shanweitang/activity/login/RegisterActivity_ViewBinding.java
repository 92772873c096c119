/*
 * Connects RegisterActivity's annotated fields to views in its layout, sends clicks on the four
 * clickable views to onViewClicked, and undoes all of it in unbind. The two-argument constructor
 * does the work, and the one-argument form uses the activity window's decor view as the search
 * root. Each required lookup throws, quoting the field description, if the id is missing or the
 * view has the wrong type. unbind may be called only once.
 */
package com.bradano.shanweitang.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Kept so unbind can detach each click listener from the exact view it was set on.
   */
  private View tvOLogonView;
  private View btnGetVerifyCodeView;
  private View tvServiceRulesView;
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_o_logon, "field 'Tvlogon' and method 'onViewClicked'");
    target.Tvlogon = Utils.castView(view, R.id.tv_o_logon, "field 'Tvlogon'", TextView.class);
    tvOLogonView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks arriving in quick succession,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in a single step.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditTextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    btnGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextView.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditTextView.class);
    target.cbServiceRules = Utils.findRequiredViewAsType(source, R.id.cb_service_rules, "field 'cbServiceRules'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service_rules, "field 'tvServiceRules' and method 'onViewClicked'");
    target.tvServiceRules = Utils.castView(view, R.id.tv_service_rules, "field 'tvServiceRules'", TextView.class);
    tvServiceRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second call fails on the
    // null check instead of touching views that were already released.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and removing the listeners drops the references to the views;
    // any use of these fields after unbind gets a NullPointerException.
    target.Tvlogon = null;
    target.etUsername = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.cbServiceRules = null;
    target.tvServiceRules = null;
    target.btnRegister = null;

    tvOLogonView.setOnClickListener(null);
    tvOLogonView = null;
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    tvServiceRulesView.setOnClickListener(null);
    tvServiceRulesView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
