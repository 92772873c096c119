package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class TurntableWebViewActivity_ViewBinding implements Unbinder {
  private TurntableWebViewActivity target;

  @UiThread
  public TurntableWebViewActivity_ViewBinding(TurntableWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurntableWebViewActivity_ViewBinding(TurntableWebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurntableWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
