/*
 * ButterKnife binding for PaymentSucceedActivity: the constructor finds both buttons and the
 * prompt text view in the given root view, stores them in the activity's fields, and routes clicks
 * on both buttons to the single onViewClicked handler. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.bradano.shanweitang.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

public class PaymentSucceedActivity_ViewBinding implements Unbinder {
    private PaymentSucceedActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their click listeners.
     */
    private View view2131296544;
    private View view2131296545;

    @UiThread
    public PaymentSucceedActivity_ViewBinding(PaymentSucceedActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentSucceedActivity_ViewBinding(final PaymentSucceedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296544 = view;
        // DebouncingOnClickListener ignores clicks that follow another click too closely, so rapid
        // taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit2, "field 'btnSubmit2' and method 'onViewClicked'");
        target.btnSubmit2 = Utils.castView(view, R.id.btn_submit2, "field 'btnSubmit2'", Button.class);
        view2131296545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentSucceedActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSubmit = null;
        target.btnSubmit2 = null;
        target.tv_prompt = null;

        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
    }
}
