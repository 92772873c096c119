/*
 * ButterKnife binding that finds the balance text, recharge button, banner, tab layout and view
 * pager in the root view and assigns them to MyPointsActivity. Only the recharge button gets a
 * click listener, which forwards to onViewClicked. unbind clears all five fields and that
 * listener, and throws if it is called a second time.
 */
package com.bradano.shanweitang.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;


public class MyPointsActivity_ViewBinding implements Unbinder {
    private MyPointsActivity target;

    /**
     * Kept so that unbind can detach the recharge button's listener.
     */
    private View view2131296542;

    @UiThread
    public MyPointsActivity_ViewBinding(MyPointsActivity target) {
        // The decor view is the search root when none is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws when the id is missing or the view is not of the
        // requested type.
        target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
        view2131296542 = view;
        // The debounced listener ignores clicks that follow one another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConstraintLayout.class);
        target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPointsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalanceNum = null;
        target.btnRecharge = null;
        target.bannerLayout = null;
        target.tabsLayout = null;
        target.viewpager = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
