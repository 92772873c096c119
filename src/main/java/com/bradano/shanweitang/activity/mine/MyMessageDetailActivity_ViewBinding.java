/*
 * Connects MyMessageDetailActivity's view fields to views in its layout and sends clicks on the
 * back and delete views to onViewClicked. The constructor looks up every id under the source view
 * and fails if a view is missing or has the wrong type. It keeps its own references to the two
 * clickable views so that unbind can remove their listeners after it has cleared the activity's
 * fields.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class MyMessageDetailActivity_ViewBinding implements Unbinder {
  private MyMessageDetailActivity target;

  private View ivBackView;
  private View ivDeleteView;

  @UiThread
  public MyMessageDetailActivity_ViewBinding(MyMessageDetailActivity target) {
    // Using the decor view as the root searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageDetailActivity_ViewBinding(final MyMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent, naming both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // delete reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text views only receive text, so they are looked up and cast with no listener
    // attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageDetailActivity target = this.target;
    // A null target means unbind already ran, so unbind can be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDelete = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDetail = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
