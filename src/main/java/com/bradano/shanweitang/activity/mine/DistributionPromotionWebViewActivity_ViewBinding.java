/*
 * Looks up the five promotion views in the activity's layout, assigns them to its fields and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so it must run after the content view is set. unbind may be called only once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class DistributionPromotionWebViewActivity_ViewBinding implements Unbinder {
  private DistributionPromotionWebViewActivity target;

  @UiThread
  public DistributionPromotionWebViewActivity_ViewBinding(
      DistributionPromotionWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionPromotionWebViewActivity_ViewBinding(DistributionPromotionWebViewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not of the given class, and
    // the quoted field name appears in that message.
    target.iv_my_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_my_qr_code, "field 'iv_my_qr_code'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.rl_bg_spread = Utils.findRequiredViewAsType(source, R.id.rl_bg_spread, "field 'rl_bg_spread'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_share_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_share_qr_code, "field 'iv_share_qr_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionPromotionWebViewActivity target = this.target;
    // A second unbind fails here because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_my_qr_code = null;
    target.rl_bg = null;
    target.rl_bg_spread = null;
    target.iv = null;
    target.iv_share_qr_code = null;
  }
}
