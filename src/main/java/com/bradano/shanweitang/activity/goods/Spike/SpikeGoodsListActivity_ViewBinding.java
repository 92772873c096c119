/*
 * Binds SpikeGoodsListActivity's six view fields to views found by id, and clears them again in
 * unbind. findRequiredViewAsType throws when a view is missing or of another type, naming the
 * field in its message.
 */
package com.bradano.shanweitang.activity.goods.Spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

public class SpikeGoodsListActivity_ViewBinding implements Unbinder {
  private SpikeGoodsListActivity target;

  @UiThread
  public SpikeGoodsListActivity_ViewBinding(SpikeGoodsListActivity target) {
    // Binding from the window's decor view searches all of the window content, including the
    // layout returned by setLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpikeGoodsListActivity_ViewBinding(SpikeGoodsListActivity target, View source) {
    this.target = target;

    target.tv_data_hit = Utils.findRequiredViewAsType(source, R.id.tv_data_hit, "field 'tv_data_hit'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.quansRecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_RecyclerView, "field 'quansRecyclerView'", RecyclerView.class);
    target.TvSpikeHint = Utils.findRequiredViewAsType(source, R.id.tv_spike_hint, "field 'TvSpikeHint'", TextView.class);
    target.tvEndHint = Utils.findRequiredViewAsType(source, R.id.tv_endHint, "field 'tvEndHint'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeGoodsListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer holds its views, and any later access to these
    // fields yields null.
    target.tv_data_hit = null;
    target.tl = null;
    target.viewPager = null;
    target.quansRecyclerView = null;
    target.TvSpikeHint = null;
    target.tvEndHint = null;
  }
}
