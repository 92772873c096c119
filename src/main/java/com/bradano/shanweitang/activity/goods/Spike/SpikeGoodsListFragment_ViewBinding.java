/*
 * Binds the fragment's recycler, hint text and countdown views by id from the inflated fragment
 * view, throwing with the field's name when one is missing or of another type. unbind nulls these
 * fields again and throws if it is called a second time.
 */
package com.bradano.shanweitang.activity.goods.Spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

public class SpikeGoodsListFragment_ViewBinding implements Unbinder {
  private SpikeGoodsListFragment target;

  @UiThread
  public SpikeGoodsListFragment_ViewBinding(SpikeGoodsListFragment target, View source) {
    this.target = target;

    target.SpikeGoodsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.SpikeGoodsListRecyclerView, "field 'SpikeGoodsListRecyclerView'", RecyclerView.class);
    target.TvSpikeHit = Utils.findRequiredViewAsType(source, R.id.tv_spike_hit, "field 'TvSpikeHit'", TextView.class);
    target.tvEndHint = Utils.findRequiredViewAsType(source, R.id.tv_endHint, "field 'tvEndHint'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these views until a new binding in onCreateView sets
    // them again.
    target.SpikeGoodsListRecyclerView = null;
    target.TvSpikeHit = null;
    target.tvEndHint = null;
  }
}
