/*
 * Links the invoice-viewing activity's fields to its layout. The constructor finds "webview" and
 * "iv_invoice" under the given root view and assigns them, failing if either view is absent or has
 * the wrong type. unbind clears both fields and can run only once.
 */
package com.bradano.shanweitang.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.bradano.shanweitang.R;

public class LookOverEasyInvoiceInfoActivity_ViewBinding implements Unbinder {
  private LookOverEasyInvoiceInfoActivity target;

  @UiThread
  public LookOverEasyInvoiceInfoActivity_ViewBinding(LookOverEasyInvoiceInfoActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookOverEasyInvoiceInfoActivity_ViewBinding(LookOverEasyInvoiceInfoActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.iv_invoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'iv_invoice'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookOverEasyInvoiceInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_invoice = null;
  }
}
