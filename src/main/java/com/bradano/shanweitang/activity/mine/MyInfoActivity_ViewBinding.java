/*
 * Connects MyInfoActivity's annotated fields to the views of its layout and routes taps on the
 * nine clickable rows to its onClick. The constructor looks up each view by id and stores it in
 * the matching activity field. For the rows it also keeps its own reference so unbind can later
 * detach the listener. unbind clears the activity fields and listeners and may be called only
 * once.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MyInfoActivity target;

  /**
   * Own references to the clickable rows, kept only so unbind can remove their listeners.
   */
  private View clBirthdayView;
  private View clNicknameView;
  private View clSexView;
  private View clPhoneView;
  private View clReceiveAddressView;
  private View clChangePasswordView;
  private View clEmailView;
  private View clAvatarView;
  private View clInvoiceView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at once with an exception naming the field
    // from the quoted description.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_avatar, "field 'clAvatar' and method 'onClick'");
    target.clAvatar = Utils.castView(view, R.id.cl_avatar, "field 'clAvatar'", ConstraintLayout.class);
    clAvatarView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_nickname, "field 'clNickname' and method 'onClick'");
    target.clNickname = Utils.castView(view, R.id.cl_nickname, "field 'clNickname'", ConstraintLayout.class);
    clNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_sex, "field 'clSex' and method 'onClick'");
    target.clSex = Utils.castView(view, R.id.cl_sex, "field 'clSex'", ConstraintLayout.class);
    clSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_phone, "field 'clPhone' and method 'onClick'");
    target.clPhone = Utils.castView(view, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    clPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiveAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_hint, "field 'tvReceiveAddressHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_receive_address, "field 'clReceiveAddress' and method 'onClick'");
    target.clReceiveAddress = Utils.castView(view, R.id.cl_receive_address, "field 'clReceiveAddress'", ConstraintLayout.class);
    clReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChangePasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_change_password_hint, "field 'tvChangePasswordHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_change_password, "field 'clChangePassword' and method 'onClick'");
    target.clChangePassword = Utils.castView(view, R.id.cl_change_password, "field 'clChangePassword'", ConstraintLayout.class);
    clChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_email, "field 'mClEmail' and method 'onClick'");
    target.mClEmail = Utils.castView(view, R.id.cl_email, "field 'mClEmail'", ConstraintLayout.class);
    clEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday row is bound before its text view, unlike the rows above.
    view = Utils.findRequiredView(source, R.id.cl_birthday, "field 'cl_birthday' and method 'onClick'");
    target.cl_birthday = Utils.castView(view, R.id.cl_birthday, "field 'cl_birthday'", ConstraintLayout.class);
    clBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_invoice, "field 'mClInvoice' and method 'onClick'");
    target.mClInvoice = Utils.castView(view, R.id.cl_invoice, "field 'mClInvoice'", ConstraintLayout.class);
    clInvoiceView = view;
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
    MyInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released from here on.
    this.target = null;

    // Dropping the view references lets the activity's views be collected.
    target.civAvatar = null;
    target.clAvatar = null;
    target.tvNickName = null;
    target.clNickname = null;
    target.tvSex = null;
    target.clSex = null;
    target.tvPhone = null;
    target.clPhone = null;
    target.tvReceiveAddressHint = null;
    target.clReceiveAddress = null;
    target.tvChangePasswordHint = null;
    target.clChangePassword = null;
    target.mTvEmail = null;
    target.mClEmail = null;
    target.cl_birthday = null;
    target.mTvBirthday = null;
    target.mClInvoice = null;

    // Listeners are removed so the rows no longer call into the released activity.
    clAvatarView.setOnClickListener(null);
    clAvatarView = null;
    clNicknameView.setOnClickListener(null);
    clNicknameView = null;
    clSexView.setOnClickListener(null);
    clSexView = null;
    clPhoneView.setOnClickListener(null);
    clPhoneView = null;
    clReceiveAddressView.setOnClickListener(null);
    clReceiveAddressView = null;
    clChangePasswordView.setOnClickListener(null);
    clChangePasswordView = null;
    clEmailView.setOnClickListener(null);
    clEmailView = null;
    clBirthdayView.setOnClickListener(null);
    clBirthdayView = null;
    clInvoiceView.setOnClickListener(null);
    clInvoiceView = null;
  }
}
