/*
 * Connects ShopPageActivity's sixteen annotated view fields to the views in its layout, and sends
 * a click on any of those views to the activity's single onClick. The two-argument constructor
 * looks up each view by id under the source view, casts it into the matching activity field, keeps
 * it in a private field and attaches a debouncing click listener. unbind reverses this: it clears
 * the activity's fields and removes each listener from the saved views. The activity's fields are
 * usable only between construction and unbind, and unbind may run only once.
 */
package com.bradano.shanweitang.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

/**
 * target is non-null from construction until unbind; a null target marks the bindings as cleared.
 */
public class ShopPageActivity_ViewBinding implements Unbinder {
  private ShopPageActivity target;

  /**
   * Each bound view is saved here as well, because unbind removes the listeners after the
   * activity's fields are already null.
   */
  private View tvShopFollowPeopleView;
  private View tvShopCommodityView;
  private View ivTopBackgroundView;
  private View mIvBackView;
  private View mIvShareView;
  private View mTvTitleView;
  private View clSearchView;
  private View ivShopAvatarView;
  private View tvShopNameView;
  private View mTvGoodsLikeShopView;
  private View mLlLikeShopView;
  private View tlView;
  private View flFragmentContainerView;
  private View myNestedScrollViewView;
  private View btnFollowShopView;
  private View btnContactServiceView;

  @UiThread
  public ShopPageActivity_ViewBinding(ShopPageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs; every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPageActivity_ViewBinding(final ShopPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, naming the field and method
    // from the description string; castView then checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.TvShopFollowPeople, "field 'TvShopFollowPeople' and method 'onClick'");
    target.TvShopFollowPeople = Utils.castView(view, R.id.TvShopFollowPeople, "field 'TvShopFollowPeople'", TextView.class);
    tvShopFollowPeopleView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, then passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above for the product count text; each binding finds, casts, saves and
    // attaches a listener in that order.
    view = Utils.findRequiredView(source, R.id.TvShopCommodity, "field 'TvShopCommodity' and method 'onClick'");
    target.TvShopCommodity = Utils.castView(view, R.id.TvShopCommodity, "field 'TvShopCommodity'", TextView.class);
    tvShopCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_background, "field 'ivTopBackground' and method 'onClick'");
    target.ivTopBackground = Utils.castView(view, R.id.iv_top_background, "field 'ivTopBackground'", ImageView.class);
    ivTopBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow; its click sends the refresh event and closes the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    mTvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_search, "field 'clSearch' and method 'onClick'");
    target.clSearch = Utils.castView(view, R.id.cl_search, "field 'clSearch'", ConstraintLayout.class);
    clSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar' and method 'onClick'");
    target.ivShopAvatar = Utils.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'", ImageView.class);
    ivShopAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    tvShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow text; its click shares the follow request with btn_follow_shop.
    view = Utils.findRequiredView(source, R.id.TvGoodsLikeShop, "field 'mTvGoodsLikeShop' and method 'onClick'");
    target.mTvGoodsLikeShop = Utils.castView(view, R.id.TvGoodsLikeShop, "field 'mTvGoodsLikeShop'", TextView.class);
    mTvGoodsLikeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_shop, "field 'mLlLikeShop' and method 'onClick'");
    target.mLlLikeShop = Utils.castView(view, R.id.ll_like_shop, "field 'mLlLikeShop'", LinearLayout.class);
    mLlLikeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This click listener is separate from the tab selection listener that initParams registers on
    // the same TabLayout; switching tabs relies on that selection listener.
    view = Utils.findRequiredView(source, R.id.tl, "field 'tl' and method 'onClick'");
    target.tl = Utils.castView(view, R.id.tl, "field 'tl'", TabLayout.class);
    tlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container that initParams adds all four fragments to by its id.
    view = Utils.findRequiredView(source, R.id.fl_fragment_container, "field 'flFragmentContainer' and method 'onClick'");
    target.flFragmentContainer = Utils.castView(view, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
    flFragmentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myNestedScrollView, "field 'myNestedScrollView' and method 'onClick'");
    target.myNestedScrollView = Utils.castView(view, R.id.myNestedScrollView, "field 'myNestedScrollView'", NestedScrollView.class);
    myNestedScrollViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow button; its label is compared with is_follow to decide which way the follow state
    // flips.
    view = Utils.findRequiredView(source, R.id.btn_follow_shop, "field 'btnFollowShop' and method 'onClick'");
    target.btnFollowShop = Utils.castView(view, R.id.btn_follow_shop, "field 'btnFollowShop'", Button.class);
    btnFollowShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contact button; its click opens the call dialog only when a service phone has been
    // loaded.
    view = Utils.findRequiredView(source, R.id.btn_contact_service, "field 'btnContactService' and method 'onClick'");
    target.btnContactService = Utils.castView(view, R.id.btn_contact_service, "field 'btnContactService'", Button.class);
    btnContactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPageActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other work, so an unbind that fails partway still cannot be
    // repeated.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; touching them after this
    // point fails.
    target.TvShopFollowPeople = null;
    target.TvShopCommodity = null;
    target.ivTopBackground = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.clSearch = null;
    target.ivShopAvatar = null;
    target.tvShopName = null;
    target.mTvGoodsLikeShop = null;
    target.mLlLikeShop = null;
    target.tl = null;
    target.flFragmentContainer = null;
    target.myNestedScrollView = null;
    target.btnFollowShop = null;
    target.btnContactService = null;

    // Listeners are removed through the saved views, since the activity fields were just cleared,
    // and each saved view is then released.
    tvShopFollowPeopleView.setOnClickListener(null);
    tvShopFollowPeopleView = null;
    tvShopCommodityView.setOnClickListener(null);
    tvShopCommodityView = null;
    ivTopBackgroundView.setOnClickListener(null);
    ivTopBackgroundView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
    mTvTitleView.setOnClickListener(null);
    mTvTitleView = null;
    clSearchView.setOnClickListener(null);
    clSearchView = null;
    ivShopAvatarView.setOnClickListener(null);
    ivShopAvatarView = null;
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    mTvGoodsLikeShopView.setOnClickListener(null);
    mTvGoodsLikeShopView = null;
    mLlLikeShopView.setOnClickListener(null);
    mLlLikeShopView = null;
    tlView.setOnClickListener(null);
    tlView = null;
    flFragmentContainerView.setOnClickListener(null);
    flFragmentContainerView = null;
    myNestedScrollViewView.setOnClickListener(null);
    myNestedScrollViewView = null;
    btnFollowShopView.setOnClickListener(null);
    btnFollowShopView = null;
    // The last saved view is cleared; after this the binding holds no references to the activity
    // or its views.
    btnContactServiceView.setOnClickListener(null);
    btnContactServiceView = null;
  }
}
