package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class ThemeActivitiesWebViewActivity_ViewBinding implements Unbinder {
  private ThemeActivitiesWebViewActivity target;

  @UiThread
  public ThemeActivitiesWebViewActivity_ViewBinding(ThemeActivitiesWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivitiesWebViewActivity_ViewBinding(ThemeActivitiesWebViewActivity target,
      View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivitiesWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
