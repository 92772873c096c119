/*
 * Connects ShopCartFragment to its layout. The constructor looks up seventeen views by id and
 * stores each in the fragment's field of the declared type. Five of them also get a debouncing
 * click listener that forwards to the fragment's onViewClicked. Those five are held in this
 * class's view fields as well, so unbind, after nulling the fragment's fields, can remove their
 * listeners. Construction belongs on the UI thread, and unbind works once.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.view.ListViewInScrollView;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; its null value is what makes a second unbind throw.
   */
  private ShopCartFragment target;

  /**
   * This field and the next four hold only the views given listeners, in the order they are bound.
   */
  private View view2131297688;

  private View view2131296429;

  private View view2131296441;

  private View view2131296301;

  private View view2131297270;

  /**
   * Each lookup throws IllegalStateException, with the description string naming the field, if the
   * id is absent from source or the view is not the requested class.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.activityMainToolbar = Utils.findRequiredViewAsType(source, R.id.activity_main_toolbar, "field 'activityMainToolbar'", Toolbar.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // ListViewInScrollView comes from this app's own package. The cast succeeds only if the layout
    // declares that class or a subclass of it at listview_shopcart.
    target.listviewShopcart = Utils.findRequiredViewAsType(source, R.id.listview_shopcart, "field 'listviewShopcart'", ListViewInScrollView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'noContent'", TextView.class);
    // The check box gets no listener here, whereas the LLTotalAllcheck container bound further
    // down does. Taps on that container arrive at onViewClicked with the container as clickedView.
    target.cbTotalAllcheckShopcart = Utils.findRequiredViewAsType(source, R.id.cb_total_allcheck_shopcart, "field 'cbTotalAllcheckShopcart'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tv_goods_nummber = Utils.findRequiredViewAsType(source, R.id.tv_goods_nummber, "field 'tv_goods_nummber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderform_commit, "field 'tvOrderformCommit' and method 'onViewClicked'");
    target.tvOrderformCommit = Utils.castView(view, R.id.tv_orderform_commit, "field 'tvOrderformCommit'", TextView.class);
    view2131297688 = view;
    // All five listeners call the same onViewClicked, so that method must branch on clickedView,
    // for instance on its id R.id.tv_orderform_commit versus R.id.right_title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rightImg2 = Utils.findRequiredViewAsType(source, R.id.right_img2, "field 'rightImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.TvYouLikeMore, "field 'mTvYouLikeMore' and method 'onViewClicked'");
    target.mTvYouLikeMore = Utils.castView(view, R.id.TvYouLikeMore, "field 'mTvYouLikeMore'", TextView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvYouLikeTitle1 = Utils.findRequiredViewAsType(source, R.id.TvYouLikeTitle1, "field 'mTvYouLikeTitle1'", TextView.class);
    target.mRLYouLikeList = Utils.findRequiredViewAsType(source, R.id.RLYouLikeList, "field 'mRLYouLikeList'", RelativeLayout.class);
    target.mRVYouLikeList = Utils.findRequiredViewAsType(source, R.id.RVYouLikeList, "field 'mRVYouLikeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.YouLikeADImg, "field 'mYouLikeADImg' and method 'onViewClicked'");
    target.mYouLikeADImg = Utils.castView(view, R.id.YouLikeADImg, "field 'mYouLikeADImg'", ImageView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLLYouLikeList = Utils.findRequiredViewAsType(source, R.id.LLYouLikeList, "field 'mLLYouLikeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.LLTotalAllcheck, "field 'LLTotalAllcheck' and method 'onViewClicked'");
    target.LLTotalAllcheck = Utils.castView(view, R.id.LLTotalAllcheck, "field 'LLTotalAllcheck'", LinearLayout.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.right_title, "field 'mRightTitle'", TextView.class);
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // Reads target into a local, throws if the binding is already cleared, then nulls the field
    // before touching the fragment. The remaining steps work on the local while the binding
    // already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fragment's seventeen view fields are nulled, the fragment no longer pins the old
    // view tree after its view is destroyed.
    target.activityMainToolbar = null;
    target.topTitle = null;
    target.listviewShopcart = null;
    target.noContent = null;
    target.cbTotalAllcheckShopcart = null;
    target.tvTotalPrice = null;
    target.tv_goods_nummber = null;
    target.tvOrderformCommit = null;
    target.rightImg2 = null;
    target.mTvYouLikeMore = null;
    target.mTvYouLikeTitle1 = null;
    target.mRLYouLikeList = null;
    target.mRVYouLikeList = null;
    target.mYouLikeADImg = null;
    target.mLLYouLikeList = null;
    target.LLTotalAllcheck = null;
    target.mRightTitle = null;

    // Listeners are cleared through this class's fields, since the fragment's references are gone
    // by now. This removes the anonymous listeners, and the fragment they captured, from the
    // views.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
  }
}
