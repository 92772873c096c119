/*
 * Binds the invoice page's WebView (R.id.webview) into the activity's webView field and clears it
 * again on unbind. Unbind may run only once, and a second call throws.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class EasyInvoiceInfoActivity_ViewBinding implements Unbinder {
  private EasyInvoiceInfoActivity target;

  @UiThread
  public EasyInvoiceInfoActivity_ViewBinding(EasyInvoiceInfoActivity target) {
    // With no root view given, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyInvoiceInfoActivity_ViewBinding(EasyInvoiceInfoActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or is not a WebView, so a layout
    // change shows up at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyInvoiceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail the null check above.
    this.target = null;

    target.webView = null;
  }
}
