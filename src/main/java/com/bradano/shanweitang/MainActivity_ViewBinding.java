/*
 * Connects a MainActivity instance to its inflated layout. The constructor looks up each required
 * view by resource id, casts it to the declared widget type and stores it in the activity's
 * fields. It also gives four tab containers debounced click listeners that all forward to the
 * activity's onViewClicked. The four clicked views are kept in this object as well, so unbind can
 * detach their listeners. unbind clears everything it set and works only once per binding: it
 * nulls target, so a second call throws IllegalStateException.
 */
package com.bradano.shanweitang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private MainActivity target;

  /**
   * Kept apart from target.layoutMain1 so the listener can still be removed after unbind has
   * nulled the activity's field.
   */
  private View layoutMain1ClickView;

  private View layoutMain2ClickView;

  private View layoutMain3ClickView;

  private View layoutMain4ClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.myFragmentLayout = Utils.findRequiredViewAsType(source, R.id.myFragment_layout, "field 'myFragmentLayout'", FrameLayout.class);
    target.mainLine = Utils.findRequiredViewAsType(source, R.id.main_line, "field 'mainLine'", LinearLayout.class);
    target.layoutMain1Line = Utils.findRequiredViewAsType(source, R.id.layout_main_1_line, "field 'layoutMain1Line'", ImageView.class);
    target.layoutMain1Img = Utils.findRequiredViewAsType(source, R.id.layout_main_1_img, "field 'layoutMain1Img'", ImageView.class);
    target.layoutMain1Tv = Utils.findRequiredViewAsType(source, R.id.layout_main_1_tv, "field 'layoutMain1Tv'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.layout_main_1, "field 'layoutMain1' and method 'onViewClicked'");
    target.layoutMain1 = Utils.castView(view, R.id.layout_main_1, "field 'layoutMain1'", LinearLayout.class);
    layoutMain1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid repeated
    // taps on a tab reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs share this handler, and the activity tells them apart by the clicked view
        // passed in as p0.
        target.onViewClicked(p0);
      }
    });
    target.layoutMain2Img = Utils.findRequiredViewAsType(source, R.id.layout_main_2_img, "field 'layoutMain2Img'", ImageView.class);
    target.layoutMain2Tv = Utils.findRequiredViewAsType(source, R.id.layout_main_2_tv, "field 'layoutMain2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_2, "field 'layoutMain2' and method 'onViewClicked'");
    target.layoutMain2 = Utils.castView(view, R.id.layout_main_2, "field 'layoutMain2'", LinearLayout.class);
    layoutMain2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMain3Img = Utils.findRequiredViewAsType(source, R.id.layout_main_3_img, "field 'layoutMain3Img'", ImageView.class);
    target.layoutMain3Tv = Utils.findRequiredViewAsType(source, R.id.layout_main_3_tv, "field 'layoutMain3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_3, "field 'layoutMain3' and method 'onViewClicked'");
    target.layoutMain3 = Utils.castView(view, R.id.layout_main_3, "field 'layoutMain3'", LinearLayout.class);
    layoutMain3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMain4Line = Utils.findRequiredViewAsType(source, R.id.layout_main_4_line, "field 'layoutMain4Line'", ImageView.class);
    target.layoutMain4Img = Utils.findRequiredViewAsType(source, R.id.layout_main_4_img, "field 'layoutMain4Img'", ImageView.class);
    target.layoutMain4Tv = Utils.findRequiredViewAsType(source, R.id.layout_main_4_tv, "field 'layoutMain4Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_4, "field 'layoutMain4' and method 'onViewClicked'");
    target.layoutMain4 = Utils.castView(view, R.id.layout_main_4, "field 'layoutMain4'", LinearLayout.class);
    layoutMain4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mainTabGroup'", RadioGroup.class);
    target.myliner = Utils.findRequiredViewAsType(source, R.id.myliner, "field 'myliner'", RelativeLayout.class);
    target.tvShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_ShopCartNum, "field 'tvShopCartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the views are no longer reachable through it after
    // unbinding.
    target.myFragmentLayout = null;
    target.mainLine = null;
    target.layoutMain1Line = null;
    target.layoutMain1Img = null;
    target.layoutMain1Tv = null;
    target.layoutMain1 = null;
    target.layoutMain2Img = null;
    target.layoutMain2Tv = null;
    target.layoutMain2 = null;
    target.layoutMain3Img = null;
    target.layoutMain3Tv = null;
    target.layoutMain3 = null;
    target.layoutMain4Line = null;
    target.layoutMain4Img = null;
    target.layoutMain4Tv = null;
    target.layoutMain4 = null;
    target.mainTabGroup = null;
    target.myliner = null;
    target.tvShopCartNum = null;

    // Listeners are removed through the saved views because the activity fields were nulled just
    // above. Each anonymous listener holds the activity, so detaching it also releases that
    // reference.
    layoutMain1ClickView.setOnClickListener(null);
    layoutMain1ClickView = null;
    layoutMain2ClickView.setOnClickListener(null);
    layoutMain2ClickView = null;
    layoutMain3ClickView.setOnClickListener(null);
    layoutMain3ClickView = null;
    layoutMain4ClickView.setOnClickListener(null);
    layoutMain4ClickView = null;
  }
}
