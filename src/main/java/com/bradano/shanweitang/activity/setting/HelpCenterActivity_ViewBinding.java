/*
 * Binds HelpCenterActivity's TabLayout and ViewPager by id and nulls them on unbind. When only the
 * activity is given, the search starts from its window's decor view. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.bradano.shanweitang.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    // Both views are required; findRequiredViewAsType throws if either id is missing or if the
    // view has a different type.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.viewPagerHelp = Utils.findRequiredViewAsType(source, R.id.viewPager_help, "field 'viewPagerHelp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tl = null;
    target.viewPagerHelp = null;
  }
}
