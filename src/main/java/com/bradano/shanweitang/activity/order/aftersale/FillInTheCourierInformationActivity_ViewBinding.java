/*
 * Binds FillInTheCourierInformationActivity's two input fields and submit button by id and
 * forwards submit clicks to its onClick; unbind clears those fields and the listener, and may run
 * only once.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class FillInTheCourierInformationActivity_ViewBinding implements Unbinder {
  private FillInTheCourierInformationActivity target;

  private View btnSubmitView;

  @UiThread
  public FillInTheCourierInformationActivity_ViewBinding(FillInTheCourierInformationActivity target) {
    // Searches from the decor view so the whole content tree is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInTheCourierInformationActivity_ViewBinding(final FillInTheCourierInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtCourierCompany = Utils.findRequiredViewAsType(source, R.id.et_courier_company, "field 'mEtCourierCompany'", EditTextView.class);
    target.mEtTrackingNumber = Utils.findRequiredViewAsType(source, R.id.et_tracking_number, "field 'mEtTrackingNumber'", EditTextView.class);
    // Throws IllegalStateException naming the field if btn_submit is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // Repeat clicks arriving while one is still pending are dropped, so a double tap does not send
    // two requests.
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
    FillInTheCourierInformationActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCourierCompany = null;
    target.mEtTrackingNumber = null;
    target.mBtnSubmit = null;

    // Removing the listener stops the button keeping the activity reachable through the anonymous
    // class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
