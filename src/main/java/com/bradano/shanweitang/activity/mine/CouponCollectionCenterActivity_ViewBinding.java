/*
 * Binds the coupon-centre layout's views into the activity's fields and routes taps on the
 * get-coupon text and the scan icon to one onViewClicked handler. The tapped view is passed along,
 * so the activity can tell the two apart by id. Unbind clears every field and both listeners, and
 * may run only once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class CouponCollectionCenterActivity_ViewBinding implements Unbinder {
  private CouponCollectionCenterActivity target;

  private View view7f080a39;

  private View view7f0804b6;

  @UiThread
  public CouponCollectionCenterActivity_ViewBinding(CouponCollectionCenterActivity target) {
    // Without an explicit source, the decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCollectionCenterActivity_ViewBinding(final CouponCollectionCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.TvContentTitle1 = Utils.findRequiredViewAsType(source, R.id.TvContentTitle1, "field 'TvContentTitle1'", TextView.class);
    target.TvIntegralCoupon = Utils.findRequiredViewAsType(source, R.id.TvIntegralCoupon, "field 'TvIntegralCoupon'", TextView.class);
    // Each clickable view is first looked up untyped, so the same View can be stored for later
    // listener removal and then cast to the field's type. A missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.tvGetQuan, "field 'tvGetQuan' and method 'onViewClicked'");
    target.tvGetQuan = Utils.castView(view, R.id.tvGetQuan, "field 'tvGetQuan'", TextView.class);
    view7f080a39 = view;
    // Debouncing ignores a second tap delivered before the first one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RView1 = Utils.findRequiredViewAsType(source, R.id.RView1, "field 'RView1'", RecyclerView.class);
    target.RView2 = Utils.findRequiredViewAsType(source, R.id.RView2, "field 'RView2'", RecyclerView.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view7f0804b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCollectionCenterActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvContentTitle1 = null;
    target.TvIntegralCoupon = null;
    target.tvGetQuan = null;
    target.RView1 = null;
    target.RView2 = null;
    target.et_keyword = null;
    target.iv_scan = null;

    // Listeners are detached because each anonymous listener holds the activity through the
    // captured target.
    view7f080a39.setOnClickListener(null);
    view7f080a39 = null;
    view7f0804b6.setOnClickListener(null);
    view7f0804b6 = null;
  }
}
