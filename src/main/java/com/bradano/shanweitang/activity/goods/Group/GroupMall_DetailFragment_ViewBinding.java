package com.bradano.shanweitang.activity.goods.Group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class GroupMall_DetailFragment_ViewBinding implements Unbinder {
  private GroupMall_DetailFragment target;

  @UiThread
  public GroupMall_DetailFragment_ViewBinding(GroupMall_DetailFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.goods_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMall_DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
