/*
 * Binds GoodsClassifyFragment's five view fields and routes clicks on the search bar and the
 * message area to onViewClicked. It keeps both clicked views so unbind can detach their listeners
 * after clearing the fragment's fields.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class GoodsClassifyFragment_ViewBinding implements Unbinder {
  private GoodsClassifyFragment target;

  private View homeSearchTvLayoutView;
  private View layoutHomeMessageView;

  @UiThread
  public GoodsClassifyFragment_ViewBinding(final GoodsClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.homeSearchTvTitle = Utils.findRequiredViewAsType(source, R.id.home_search_tv_title, "field 'homeSearchTvTitle'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.goodsclassifyList = Utils.findRequiredViewAsType(source, R.id.goodsclassify_list, "field 'goodsclassifyList'", ListView.class);
    // The search bar is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout' and method 'onViewClicked'");
    target.homeSearchTvLayout = Utils.castView(view, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'", RelativeLayout.class);
    homeSearchTvLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message area has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.layout_home_message, "method 'onViewClicked'");
    layoutHomeMessageView = view;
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
    GoodsClassifyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSearchTvTitle = null;
    target.tvMessageNum = null;
    target.imgMessage = null;
    target.goodsclassifyList = null;
    target.homeSearchTvLayout = null;

    // Removing the listeners drops their references to the fragment held by views that may outlive
    // it.
    homeSearchTvLayoutView.setOnClickListener(null);
    homeSearchTvLayoutView = null;
    layoutHomeMessageView.setOnClickListener(null);
    layoutHomeMessageView = null;
  }
}
