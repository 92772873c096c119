/*
 * Butter Knife binder that finds the activity's tab strip, sliding pager and rl_item layout in its
 * view tree and clears them on unbind. It must be built after the layout is inflated, and unbind
 * may run only once.
 */
package com.bradano.shanweitang.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.ViewPagerSlide;

public class MerchantEntryActivity_ViewBinding implements Unbinder {
  private MerchantEntryActivity target;

  @UiThread
  public MerchantEntryActivity_ViewBinding(MerchantEntryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEntryActivity_ViewBinding(MerchantEntryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_order, "field 'tabsLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_order_list, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEntryActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.tabsLayout = null;
    target.viewPager = null;
  }
}
