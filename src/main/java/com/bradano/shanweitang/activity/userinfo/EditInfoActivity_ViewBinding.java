/*
 * Connects EditInfoActivity's bound fields and click handler to its layout, and undoes the
 * connection later. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each id in the source view, fails if a required view is
 * missing or of the wrong type, and stores the view in the activity field. For the four clickable
 * views it also keeps a reference and sets a debouncing listener that forwards to onClick. unbind
 * clears the fields and detaches the listeners, and a second call throws.
 */
package com.bradano.shanweitang.activity.userinfo;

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

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;
    /**
     * Clickable views kept so unbind can remove their listeners: the verify-code button, submit
     * button, back image and birthday row, in that order.
     */
    private View view2131296536;
    private View view2131296544;
    private View view2131296875;
    private View view2131297277;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        // Delegates with the whole window so every id in the activity's content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditTextView.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditTextView.class);
        // Views with a click handler are fetched first and then cast, so the same view both fills
        // the field and receives the listener; the description string names both for the error
        // message.
        View view1 = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onClick'");
        target.btnGetVerifyCode = Utils.castView(view1, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
        view2131296536 = view1;
        // The listener passes the view to EditInfoActivity.onClick, which dispatches on its id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view2, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296544 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view3, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296875 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a handler are looked up and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.tv_br_year = Utils.findRequiredViewAsType(source, R.id.tv_br_year, "field 'tv_br_year'", TextView.class);
        target.tv_br_mon = Utils.findRequiredViewAsType(source, R.id.tv_br_mon, "field 'tv_br_mon'", TextView.class);
        target.tv_br_day = Utils.findRequiredViewAsType(source, R.id.tv_br_day, "field 'tv_br_day'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_br, "field 'rl_br' and method 'onClick'");
        target.rl_br = Utils.castView(view4, R.id.rl_br, "field 'rl_br'", RelativeLayout.class);
        view2131297277 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // Guards against a second unbind: target is cleared just below, so a repeat call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views.
        target.etUsername = null;
        target.etVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.btnSubmit = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tv_br_year = null;
        target.tv_br_mon = null;
        target.tv_br_day = null;
        target.rl_br = null;
        // Detaching the listeners ends their hold on the activity through the captured target.
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
        view2131297277.setOnClickListener(null);
        view2131297277 = null;
    }
}
