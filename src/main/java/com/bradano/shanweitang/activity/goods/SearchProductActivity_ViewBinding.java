/*
 * Binds the search screen's views into fields of a SearchProductActivity and sends clicks on the
 * back layout, the search text and the clear-history icon to its onViewClicked. The constructor
 * finds each view under a root view and stores it on the target. For each clickable view it also
 * keeps its own reference and installs a click listener. unbind clears the target's fields and
 * those listeners, and may run only once per binding.
 */
package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class SearchProductActivity_ViewBinding implements Unbinder {
  private SearchProductActivity target;

  /**
   * Kept only so unbind can remove the listener set here: view2131296966 is the back layout,
   * view2131297770 the search text and view2131296884 the clear-history icon.
   */
  private View view2131296966;
  private View view2131297770;
  private View view2131296884;

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the quoted text names the field and
    // method in that error; castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    view2131296966 = view;
    // DebouncingOnClickListener drops repeat clicks fired in quick succession; all three clickable
    // views call the same onViewClicked, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.homeSearchTvLayout = Utils.findRequiredViewAsType(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_serach, "field 'tvSerach' and method 'onViewClicked'");
    target.tvSerach = Utils.castView(view, R.id.tv_serach, "field 'tvSerach'", TextView.class);
    view2131297770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search_history, "field 'ivClearSearchHistory' and method 'onViewClicked'");
    target.ivClearSearchHistory = Utils.castView(view, R.id.iv_clear_search_history, "field 'ivClearSearchHistory'", ImageView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductActivity target = this.target;
    // A second call throws, because the first call sets target to null before it clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.etKeyword = null;
    target.homeSearchTvLayout = null;
    target.tvSerach = null;
    target.rvHotSearch = null;
    target.ivClearSearchHistory = null;
    target.rvSearchHistory = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131297770.setOnClickListener(null);
    view2131297770 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
