/*
 * ButterKnife binding that finds the commission-number text view in the root view, assigns it to
 * the activity, and forwards its clicks to the argument-less onViewClicked. unbind clears the
 * field and removes the listener, and throws if it is called twice.
 */
package com.bradano.shanweitang.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;


public class CommissionActivity_ViewBinding implements Unbinder {
    private CommissionActivity target;

    private View view2131297534;

    @UiThread
    public CommissionActivity_ViewBinding(CommissionActivity target) {
        // The window's decor view is searched when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_commission_num is not present in the layout.
        view = Utils.findRequiredView(source, R.id.tv_commission_num, "field 'tv_commission_num' and method 'onViewClicked'");
        target.tv_commission_num = Utils.castView(view, R.id.tv_commission_num, "field 'tv_commission_num'", TextView.class);
        view2131297534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommissionActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind is reported as an error rather
        // than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_commission_num = null;

        view2131297534.setOnClickListener(null);
        view2131297534 = null;
    }
}
