/*
 * Binds the views of GoodsDetailActivity's layout to its fields and connects click handling, using
 * ButterKnife's Unbinder and Utils helpers. The constructor looks up each view under a root view,
 * checks its type, and stores it on the target. Twelve clickable views are also kept in private
 * fields, and each gets a DebouncingOnClickListener that forwards to target.onViewClicked. unbind
 * reverses this work. It nulls every target field, then detaches and drops each stored view, and
 * it may run only once per binding.
 */
package com.bradano.shanweitang.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;
import com.tencent.smtt.sdk.WebView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the binding is already
   * released, which makes a second unbind throw.
   */
  private GoodsDetailActivity target;

  /**
   * Each private View field keeps one clickable view so that unbind can remove its listener later.
   * All twelve are assigned only in the two-argument constructor.
   */
  private View view2131297531;

  private View view2131296837;

  private View view2131297616;

  private View view2131296835;

  private View view2131297526;

  private View view2131296834;

  private View view2131297515;

  private View view2131297507;

  private View view2131297464;

  private View view2131297005;

  private View view2131297004;

  private View view2131296598;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root for lookups, so ids are searched across the whole
    // activity window. The layout must already be in place, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // A reused scratch variable. Each clickable view is found untyped, cast for its field, and
    // saved in its own private field before the next lookup overwrites this variable.
    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.goods_webview, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The message names both the field and onViewClicked, because this view is bound as a field
    // and also as a click source.
    view = Utils.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentCount' and method 'onViewClicked'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comments_count, "field 'tvCommentCount'", TextView.class);
    view2131297531 = view;
    // The debouncing listener ignores further clicks on any debouncing listener until the main
    // thread re-enables them. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views share this one handler. p0 is the clicked view itself, so the
        // activity must tell the views apart by it.
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.layout_imageView, "field 'imageView'", RelativeLayout.class);
    // Kept as a plain View, so no class check is made for the status bar.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.commentToolbar = Utils.findRequiredViewAsType(source, R.id.comment_toolbar, "field 'commentToolbar'", Toolbar.class);
    target.tablayoutComment = Utils.findRequiredViewAsType(source, R.id.tablayout_comment, "field 'tablayoutComment'", TabLayout.class);
    // The class check requires the project's own PullToRefreshRecyclerView here, not a plain
    // RecyclerView.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", PullToRefreshRecyclerView.class);
    target.idDrawer = Utils.findRequiredViewAsType(source, R.id.id_drawer, "field 'idDrawer'", LinearLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvGoodsComments = Utils.findRequiredViewAsType(source, R.id.tv_goods_comments, "field 'tvGoodsComments'", TextView.class);
    target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'tvGoodsSales'", TextView.class);
    target.layoutFloor = Utils.findRequiredViewAsType(source, R.id.layout_floor, "field 'layoutFloor'", ConstraintLayout.class);
    // The icon and its label are bound as separate click sources, each with its own listener and
    // stored view. The same holds for the home, collect and cart pairs below.
    view = Utils.findRequiredView(source, R.id.img_home_icon, "field 'img_home_icon' and method 'onViewClicked'");
    target.img_home_icon = Utils.castView(view, R.id.img_home_icon, "field 'img_home_icon'", ImageView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect_icon, "field 'imgCollectIcon' and method 'onViewClicked'");
    target.imgCollectIcon = Utils.castView(view, R.id.img_collect_icon, "field 'imgCollectIcon'", ImageView.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cart_icon, "field 'imgCartIcon' and method 'onViewClicked'");
    target.imgCartIcon = Utils.castView(view, R.id.img_cart_icon, "field 'imgCartIcon'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain typed lookups again: these fields get no listener and no stored view.
    target.tv_pager_size = Utils.findRequiredViewAsType(source, R.id.tv_pager_size, "field 'tv_pager_size'", TextView.class);
    target.tv_pager_index = Utils.findRequiredViewAsType(source, R.id.tv_pager_index, "field 'tv_pager_index'", TextView.class);
    target.layout_srcoll_title = Utils.findRequiredViewAsType(source, R.id.layout_srcoll_title, "field 'layout_srcoll_title'", ConstraintLayout.class);
    // The share and back views of the scrolling title bar both route through the same
    // onViewClicked as the bottom bar.
    view = Utils.findRequiredView(source, R.id.layout_srcoll_share, "field 'layout_srcoll_share' and method 'onViewClicked'");
    target.layout_srcoll_share = Utils.castView(view, R.id.layout_srcoll_share, "field 'layout_srcoll_share'", LinearLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_srcoll_back, "field 'layout_srcoll_back' and method 'onViewClicked'");
    target.layout_srcoll_back = Utils.castView(view, R.id.layout_srcoll_back, "field 'layout_srcoll_back'", LinearLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; its stored field is the final one released in unbind.
    view = Utils.findRequiredView(source, R.id.cl_attribute, "field 'cl_attribute' and method 'onViewClicked'");
    target.cl_attribute = Utils.castView(view, R.id.cl_attribute, "field 'cl_attribute'", ConstraintLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are typed lookups only, with no click handling.
    target.viewpager_goods_img = Utils.findRequiredViewAsType(source, R.id.viewpager_goods_img, "field 'viewpager_goods_img'", ViewPager.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.rvProductPageComment = Utils.findRequiredViewAsType(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so the guard above trips on any later call
    // even if a step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. The views themselves are
    // not changed by these assignments.
    target.drawer_layout = null;
    target.webView = null;
    target.scrollView = null;
    target.tvCommentCount = null;
    target.imageView = null;
    target.statusBar = null;
    target.commentToolbar = null;
    target.tablayoutComment = null;
    target.rvComments = null;
    target.idDrawer = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvExpressPrice = null;
    target.tvGoodsComments = null;
    target.tvGoodsSales = null;
    target.layoutFloor = null;
    target.img_home_icon = null;
    target.tvHome = null;
    target.imgCollectIcon = null;
    target.tvCollect = null;
    target.imgCartIcon = null;
    target.tvCart = null;
    target.tvBuyNow = null;
    target.tvAddCart = null;
    target.tv_pager_size = null;
    target.tv_pager_index = null;
    target.layout_srcoll_title = null;
    target.layout_srcoll_share = null;
    target.layout_srcoll_back = null;
    target.cl_attribute = null;
    target.viewpager_goods_img = null;
    target.tvGoodsName = null;
    target.rvProductPageComment = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // target, so a view that outlives the binding would otherwise keep the activity reachable.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296598.setOnClickListener(null);
    // After this line no field of the binding refers to the activity or to any of its views.
    view2131296598 = null;
  }
}
