/*
 * Connects the sign-in activity's layout to the activity's view fields and sends taps on three of
 * those views to the activity's single onClick. Both constructors end in the two-argument form,
 * which finds each view by id under a root view and assigns it to the matching field. The three
 * views that get listeners are also kept here. unbind later clears every field and removes those
 * listeners. One binding supports one unbind, and a second call throws.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.shanweitang.R;

public class SignInCourtesyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private SignInCourtesyActivity target;

  /**
   * Each of these three fields holds a view that got a click listener in the constructor. They are
   * kept only so unbind can detach those listeners again.
   */
  private View checkInClickedView;

  private View pointMoreClickedView;

  private View tasKClickedView;

  /**
   * Searches from the window's decor view, so anything in the activity's window can be found. The
   * content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public SignInCourtesyActivity_ViewBinding(SignInCourtesyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws an IllegalStateException if the id is absent or the view has a
   * different class. The quoted text names the field in that message, so layout ids and field
   * types must stay in step. target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public SignInCourtesyActivity_ViewBinding(final SignInCourtesyActivity target, View source) {
    this.target = target;

    // Reused for the three clickable views, each of which needs both a field and a listener.
    View view;
    target.mGoodListRecyclerView = Utils.findRequiredViewAsType(source, R.id.GoodListRecyclerView, "field 'mGoodListRecyclerView'", RecyclerView.class);
    target.mImgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'mImgTopBg'", ImageView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMyIntegralHit = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_hit, "field 'mTvMyIntegralHit'", TextView.class);
    target.mTvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'mTvMyIntegral'", TextView.class);
    target.mTvEffectiveTimeOfPoints = Utils.findRequiredViewAsType(source, R.id.TvEffectiveTimeOfPoints, "field 'mTvEffectiveTimeOfPoints'", TextView.class);
    target.mClMyIntegral = Utils.findRequiredViewAsType(source, R.id.cl_my_integral, "field 'mClMyIntegral'", RelativeLayout.class);
    target.mCdView = Utils.findRequiredViewAsType(source, R.id.cd_view, "field 'mCdView'", CardView.class);
    target.mTvHasReceived1 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived1, "field 'mTvHasReceived1'", TextView.class);
    target.mLLCheckInDate1 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate1, "field 'mLLCheckInDate1'", LinearLayout.class);
    target.mTvHasReceived2 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived2, "field 'mTvHasReceived2'", TextView.class);
    target.mLLCheckInDate2 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate2, "field 'mLLCheckInDate2'", LinearLayout.class);
    target.mTvHasReceived3 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived3, "field 'mTvHasReceived3'", TextView.class);
    target.mLLCheckInDate3 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate3, "field 'mLLCheckInDate3'", LinearLayout.class);
    target.mTvHasReceived4 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived4, "field 'mTvHasReceived4'", TextView.class);
    target.mLLCheckInDate4 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate4, "field 'mLLCheckInDate4'", LinearLayout.class);
    target.mTvHasReceived5 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived5, "field 'mTvHasReceived5'", TextView.class);
    target.mLLCheckInDate5 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate5, "field 'mLLCheckInDate5'", LinearLayout.class);
    target.mTvHasReceived6 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived6, "field 'mTvHasReceived6'", TextView.class);
    target.mLLCheckInDate6 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate6, "field 'mLLCheckInDate6'", LinearLayout.class);
    target.mTvHasReceived7 = Utils.findRequiredViewAsType(source, R.id.TvHasReceived7, "field 'mTvHasReceived7'", TextView.class);
    target.mLLCheckInDate7 = Utils.findRequiredViewAsType(source, R.id.LLCheckInDate7, "field 'mLLCheckInDate7'", LinearLayout.class);
    // Looked up untyped and cast separately because the same View is stored for unbind and used as
    // the listener host. The typed cast only feeds the field.
    view = Utils.findRequiredView(source, R.id.BtCheckIn, "field 'mBtCheckIn' and method 'onClick'");
    target.mBtCheckIn = Utils.castView(view, R.id.BtCheckIn, "field 'mBtCheckIn'", Button.class);
    checkInClickedView = view;
    // The debouncing listener ignores further taps until the main thread has moved on, so a quick
    // double tap reaches onClick once. All three views call the same onClick, which receives the
    // tapped view and can tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvImgDate1 = Utils.findRequiredViewAsType(source, R.id.TvImgDate1, "field 'mTvImgDate1'", TextView.class);
    target.mTvImgDate2 = Utils.findRequiredViewAsType(source, R.id.TvImgDate2, "field 'mTvImgDate2'", TextView.class);
    target.mTvImgDate3 = Utils.findRequiredViewAsType(source, R.id.TvImgDate3, "field 'mTvImgDate3'", TextView.class);
    target.mTvImgDate4 = Utils.findRequiredViewAsType(source, R.id.TvImgDate4, "field 'mTvImgDate4'", TextView.class);
    target.mTvImgDate5 = Utils.findRequiredViewAsType(source, R.id.TvImgDate5, "field 'mTvImgDate5'", TextView.class);
    target.mTvImgDate6 = Utils.findRequiredViewAsType(source, R.id.TvImgDate6, "field 'mTvImgDate6'", TextView.class);
    target.mTvImgDate7 = Utils.findRequiredViewAsType(source, R.id.TvImgDate7, "field 'mTvImgDate7'", TextView.class);
    target.mTvtPointsDate1 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate1, "field 'mTvtPointsDate1'", TextView.class);
    target.mTvtPointsDate2 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate2, "field 'mTvtPointsDate2'", TextView.class);
    target.mTvtPointsDate3 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate3, "field 'mTvtPointsDate3'", TextView.class);
    target.mTvtPointsDate4 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate4, "field 'mTvtPointsDate4'", TextView.class);
    target.mTvtPointsDate5 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate5, "field 'mTvtPointsDate5'", TextView.class);
    target.mTvtPointsDate6 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate6, "field 'mTvtPointsDate6'", TextView.class);
    target.mTvtPointsDate7 = Utils.findRequiredViewAsType(source, R.id.TvtPointsDate7, "field 'mTvtPointsDate7'", TextView.class);
    // Same pattern as the check-in button: the field, the stored view for unbind, and a debounced
    // route to onClick.
    view = Utils.findRequiredView(source, R.id.TvPointMore, "field 'mTvPointMore' and method 'onClick'");
    target.mTvPointMore = Utils.castView(view, R.id.TvPointMore, "field 'mTvPointMore'", TextView.class);
    pointMoreClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Third and last clickable view. The field is named TvTasK, and the description text uses that
    // same name.
    view = Utils.findRequiredView(source, R.id.TvTasK, "field 'TvTasK' and method 'onClick'");
    target.TvTasK = Utils.castView(view, R.id.TvTasK, "field 'TvTasK'", TextView.class);
    tasKClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run at most once per binding, typically when the activity is being destroyed. A second
   * call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first, making any re-entry fail at the null
    // check.
    SignInCourtesyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references. Any activity code
    // touching these fields after this point gets a NullPointerException.
    target.mGoodListRecyclerView = null;
    target.mImgTopBg = null;
    target.mCircleImageView = null;
    target.mTvUserName = null;
    target.mTvMyIntegralHit = null;
    target.mTvMyIntegral = null;
    target.mTvEffectiveTimeOfPoints = null;
    target.mClMyIntegral = null;
    target.mCdView = null;
    target.mTvHasReceived1 = null;
    target.mLLCheckInDate1 = null;
    target.mTvHasReceived2 = null;
    target.mLLCheckInDate2 = null;
    target.mTvHasReceived3 = null;
    target.mLLCheckInDate3 = null;
    target.mTvHasReceived4 = null;
    target.mLLCheckInDate4 = null;
    target.mTvHasReceived5 = null;
    target.mLLCheckInDate5 = null;
    target.mTvHasReceived6 = null;
    target.mLLCheckInDate6 = null;
    target.mTvHasReceived7 = null;
    target.mLLCheckInDate7 = null;
    target.mBtCheckIn = null;
    target.mTvImgDate1 = null;
    target.mTvImgDate2 = null;
    target.mTvImgDate3 = null;
    target.mTvImgDate4 = null;
    target.mTvImgDate5 = null;
    target.mTvImgDate6 = null;
    target.mTvImgDate7 = null;
    target.mTvtPointsDate1 = null;
    target.mTvtPointsDate2 = null;
    target.mTvtPointsDate3 = null;
    target.mTvtPointsDate4 = null;
    target.mTvtPointsDate5 = null;
    target.mTvtPointsDate6 = null;
    target.mTvtPointsDate7 = null;
    target.mTvPointMore = null;
    target.TvTasK = null;

    // Each anonymous listener holds the activity through the captured target. Detaching the
    // listeners keeps a longer-lived view from keeping the activity reachable.
    checkInClickedView.setOnClickListener(null);
    checkInClickedView = null;
    pointMoreClickedView.setOnClickListener(null);
    pointMoreClickedView = null;
    tasKClickedView.setOnClickListener(null);
    tasKClickedView = null;
  }
}
