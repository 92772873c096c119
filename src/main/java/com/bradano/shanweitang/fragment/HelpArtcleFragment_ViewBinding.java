/*
 * Assigns the fragment's WebView, title and time views from a source view, and clears those fields
 * again on unbind.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.bradano.shanweitang.R;

public class HelpArtcleFragment_ViewBinding implements Unbinder {
  private HelpArtcleFragment target;

  @UiThread
  public HelpArtcleFragment_ViewBinding(HelpArtcleFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type makes ButterKnife throw,
    // with the field name in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpArtcleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
