package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class Mall_DetailFragment_ViewBinding implements Unbinder {
  private Mall_DetailFragment target;

  @UiThread
  public Mall_DetailFragment_ViewBinding(Mall_DetailFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.goods_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mall_DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
