/*
 * Finds the WebView and the title and time text views of the article detail screen by id and
 * stores them in the activity's fields. unbind clears those fields and marks the binding as used
 * up. The one-argument constructor searches the window's decor view, so the layout must already be
 * set. A missing or mistyped view throws at binding time, and a second call to unbind throws.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class ArticleWebActivity_ViewBinding implements Unbinder {
  private ArticleWebActivity target;

  @UiThread
  public ArticleWebActivity_ViewBinding(ArticleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleWebActivity_ViewBinding(ArticleWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
