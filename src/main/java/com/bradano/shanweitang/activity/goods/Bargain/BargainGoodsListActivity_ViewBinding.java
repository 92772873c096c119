/*
 * Connects BargainGoodsListActivity's annotated fields and click handlers to views looked up by
 * id. The constructor must run before the activity uses any bound field: it assigns each field,
 * casting it to the declared type, and attaches debouncing click listeners that route the four
 * sort tabs to onViewClick and the back and search views to onViewClicked. unbind reverses this
 * once, nulling every bound field and detaching every listener; a second call throws.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class BargainGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private BargainGoodsListActivity target;

  /**
   * The views that carry listeners are kept so that unbind can detach those listeners after the
   * target fields have been nulled.
   */
  private View layoutType1View;
  private View layoutType2View;
  private View layoutType3View;
  private View layoutType4View;
  private View layoutBackView;
  private View tvSerachView;

  @UiThread
  public BargainGoodsListActivity_ViewBinding(BargainGoodsListActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainGoodsListActivity_ViewBinding(final BargainGoodsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that error message.
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_type_1, "field 'layoutType1' and method 'onViewClick'");
    target.layoutType1 = Utils.castView(view, R.id.layout_type_1, "field 'layoutType1'", LinearLayout.class);
    layoutType1View = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    target.img_select_icon = Utils.findRequiredViewAsType(source, R.id.img_select_icon, "field 'img_select_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_type_2, "field 'layoutType2' and method 'onViewClick'");
    target.layoutType2 = Utils.castView(view, R.id.layout_type_2, "field 'layoutType2'", LinearLayout.class);
    layoutType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type_3, "field 'tvType3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type_3, "field 'layoutType3' and method 'onViewClick'");
    target.layoutType3 = Utils.castView(view, R.id.layout_type_3, "field 'layoutType3'", LinearLayout.class);
    layoutType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type_4, "field 'tvType4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type_4, "field 'layoutType4' and method 'onViewClick'");
    target.layoutType4 = Utils.castView(view, R.id.layout_type_4, "field 'layoutType4'", LinearLayout.class);
    layoutType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Back and search share onViewClicked, which switches on the view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.homeSearchTvLayout = Utils.findRequiredViewAsType(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_serach, "field 'tvSerach' and method 'onViewClicked'");
    target.tvSerach = Utils.castView(view, R.id.tv_serach, "field 'tvSerach'", TextView.class);
    tvSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both stubs are bound as ViewStub; the activity inflates only pull_RecyclerView later.
    target.pull_gridview = Utils.findRequiredViewAsType(source, R.id.pull_gridview, "field 'pull_gridview'", ViewStub.class);
    target.pull_RecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_RecyclerView, "field 'pull_RecyclerView'", ViewStub.class);
    target.img_sales_select_icon = Utils.findRequiredViewAsType(source, R.id.img_sales_select_icon, "field 'img_sales_select_icon'", ImageView.class);
    target.img_new_select_icon = Utils.findRequiredViewAsType(source, R.id.img_new_select_icon, "field 'img_new_select_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainGoodsListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType1 = null;
    target.layoutType1 = null;
    target.tvType2 = null;
    target.img_select_icon = null;
    target.layoutType2 = null;
    target.tvType3 = null;
    target.layoutType3 = null;
    target.tvType4 = null;
    target.layoutType4 = null;
    target.layoutBack = null;
    target.et_search = null;
    target.homeSearchTvLayout = null;
    target.tvSerach = null;
    target.pull_gridview = null;
    target.pull_RecyclerView = null;
    target.img_sales_select_icon = null;
    target.img_new_select_icon = null;

    // Removing the listeners stops the views from reaching the activity through the inner click
    // classes after unbind.
    layoutType1View.setOnClickListener(null);
    layoutType1View = null;
    layoutType2View.setOnClickListener(null);
    layoutType2View = null;
    layoutType3View.setOnClickListener(null);
    layoutType3View = null;
    layoutType4View.setOnClickListener(null);
    layoutType4View = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvSerachView.setOnClickListener(null);
    tvSerachView = null;
  }
}
