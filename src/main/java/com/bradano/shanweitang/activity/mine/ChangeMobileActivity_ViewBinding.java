/*
 * Binds the change-mobile layout's views into the activity's fields and routes submit-button taps
 * to the activity's onClick. The constructor must run after the activity's content view is set,
 * because every lookup searches the given source view. Unbind undoes both steps and may run only
 * once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
    private ChangeMobileActivity target;

    private View view7f0800ba;

    @UiThread
    public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
        // With no explicit source, lookups search the window's decor view, which covers the whole
        // activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditTextView.class);
        // The submit view is kept in a field so that unbind can detach its listener.
        // findRequiredView throws if the id is absent, using the quoted description in the
        // message.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f0800ba = view;
        // Debouncing drops repeat taps that arrive before the first one is handled, so a double
        // tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMobileActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rl = null;
        target.etUsername = null;
        target.btnSubmit = null;

        // Detaching the listener removes the view's hold on the anonymous listener, which captures
        // the activity.
        view7f0800ba.setOnClickListener(null);
        view7f0800ba = null;
    }
}
