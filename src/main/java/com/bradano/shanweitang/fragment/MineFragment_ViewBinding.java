/*
 * Wires the views of MineFragment's layout into that fragment. The constructor finds each view by
 * id in the given root, casts it to the declared field type and stores it. Sixteen of those views
 * also get a debouncing click listener that forwards to the fragment's single onViewClicked
 * method. Each of the sixteen is also kept in one of this class's own view fields, so unbind can
 * detach the listeners after it has nulled the fragment's fields. The constructor must run on the
 * UI thread, and unbind may run only once.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.shanweitang.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets this to null, which marks the binding as cleared and
   * stops this object from keeping the fragment alive.
   */
  private MineFragment target;

  /**
   * This field and the following view fields keep each view that received a click listener, so
   * unbind can reset its listener to null. They hold the same objects as the matching fragment
   * fields but are cleared separately.
   */
  private View view2131296589;

  private View view2131297849;

  private View view2131297851;

  private View view2131296995;

  private View view2131296314;

  private View view2131296315;

  private View view2131296317;

  private View view2131296316;

  private View view2131296318;

  private View view2131296857;

  private View view2131296855;

  private View view2131296856;

  private View view2131296622;

  private View view2131296621;

  private View view2131297291;

  private View view2131296975;

  /**
   * Every lookup runs immediately. A missing id, or a view of the wrong class, makes the
   * ButterKnife helpers throw IllegalStateException naming the field from the description string.
   * Any fields and listeners set before that point stay in place, because no Unbinder is returned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, since the raw View is needed both for the cast into the
    // fragment field and for storing in this class's own field.
    View view;
    target.TopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'TopTitle'", TextView.class);
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    // Unlike findRequiredViewAsType, this two-step form first gets the uncast View. The same
    // object can then be typed for the fragment and also kept untyped here for listener removal.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted after an
    // earlier debounced click has run. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures target, hence the final parameter, and passes the clicked view on.
        // onViewClicked has to tell the sixteen senders apart itself, for example by comparing
        // clickedView.getId() with R.id.tv_user_name.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131297849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_rank, "field 'tvUserRank' and method 'onViewClicked'");
    target.tvUserRank = Utils.castView(view, R.id.tv_user_rank, "field 'tvUserRank'", TextView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myorder, "field 'layoutMyorder' and method 'onViewClicked'");
    target.layoutMyorder = Utils.castView(view, R.id.layout_myorder, "field 'layoutMyorder'", FrameLayout.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that only display data, like this image and the text that follows, are bound with the
    // one-step lookup and get no field here, because unbind has no listener to remove from them.
    target.meTopB1 = Utils.findRequiredViewAsType(source, R.id.me_top_b1, "field 'meTopB1'", ImageView.class);
    target.awaitShipMessage = Utils.findRequiredViewAsType(source, R.id.await_ship_message, "field 'awaitShipMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OrderType_layout1, "field 'OrderTypeLayout1' and method 'onViewClicked'");
    target.OrderTypeLayout1 = Utils.castView(view, R.id.OrderType_layout1, "field 'OrderTypeLayout1'", RelativeLayout.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.meTopG2 = Utils.findRequiredViewAsType(source, R.id.me_top_g2, "field 'meTopG2'", ImageView.class);
    target.shippedMessage = Utils.findRequiredViewAsType(source, R.id.shipped_message, "field 'shippedMessage'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OrderType_layout2, "field 'OrderTypeLayout2' and method 'onViewClicked'");
    target.OrderTypeLayout2 = Utils.castView(view, R.id.OrderType_layout2, "field 'OrderTypeLayout2'", RelativeLayout.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.meTopB4 = Utils.findRequiredViewAsType(source, R.id.me_top_b4, "field 'meTopB4'", ImageView.class);
    target.pingjiaMessage = Utils.findRequiredViewAsType(source, R.id.pingjia_message, "field 'pingjiaMessage'", TextView.class);
    // OrderType_layout4 is bound before OrderType_layout3. The order of these independent lookups
    // does not matter; what matters is that every id exists in the layout passed as source.
    view = Utils.findRequiredView(source, R.id.OrderType_layout4, "field 'OrderTypeLayout4' and method 'onViewClicked'");
    target.OrderTypeLayout4 = Utils.castView(view, R.id.OrderType_layout4, "field 'OrderTypeLayout4'", RelativeLayout.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.meTopB3 = Utils.findRequiredViewAsType(source, R.id.me_top_b3, "field 'meTopB3'", ImageView.class);
    target.finishedMessage = Utils.findRequiredViewAsType(source, R.id.finished_message, "field 'finishedMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OrderType_layout3, "field 'OrderTypeLayout3' and method 'onViewClicked'");
    target.OrderTypeLayout3 = Utils.castView(view, R.id.OrderType_layout3, "field 'OrderTypeLayout3'", RelativeLayout.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.meTopB5 = Utils.findRequiredViewAsType(source, R.id.me_top_b5, "field 'meTopB5'", ImageView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_backMoney, "field 'tvBackMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.OrderType_layout5, "field 'OrderTypeLayout5' and method 'onViewClicked'");
    target.OrderTypeLayout5 = Utils.castView(view, R.id.OrderType_layout5, "field 'OrderTypeLayout5'", RelativeLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mingeTypeRecyclertview = Utils.findRequiredViewAsType(source, R.id.minge_type_Recyclertview, "field 'mingeTypeRecyclertview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_my_quans, "field 'itemMyQuans' and method 'onViewClicked'");
    target.itemMyQuans = Utils.castView(view, R.id.item_my_quans, "field 'itemMyQuans'", ImgTvItemView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_collect, "field 'itemMyCollect' and method 'onViewClicked'");
    target.itemMyCollect = Utils.castView(view, R.id.item_my_collect, "field 'itemMyCollect'", ImgTvItemView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_history, "field 'itemMyHistory' and method 'onViewClicked'");
    target.itemMyHistory = Utils.castView(view, R.id.item_my_history, "field 'itemMyHistory'", ImgTvItemView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Clicks reported from the cl_my_integral and cl_my_balance rows carry the row as clickedView.
    // The tv_my_integral and tv_my_balance text views bound below get no listener from this class.
    view = Utils.findRequiredView(source, R.id.cl_my_integral, "field 'ClMyIntegral' and method 'onViewClicked'");
    target.ClMyIntegral = Utils.castView(view, R.id.cl_my_integral, "field 'ClMyIntegral'", RelativeLayout.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_balance, "field 'ClMyBalance' and method 'onViewClicked'");
    target.ClMyBalance = Utils.castView(view, R.id.cl_my_balance, "field 'ClMyBalance'", RelativeLayout.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.TvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'TvMyBalance'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.TvMembershipLevel = Utils.findRequiredViewAsType(source, R.id.TvMembershipLevel, "field 'TvMembershipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_vip, "field 'rlNoVip' and method 'onViewClicked'");
    target.rlNoVip = Utils.castView(view, R.id.rl_no_vip, "field 'rlNoVip'", RelativeLayout.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Field names keep the mixed spelling used in the fragment, such as layout_home_message next
    // to imgMessage, because each assignment writes the fragment field by exactly that name.
    view = Utils.findRequiredView(source, R.id.layout_home_message, "field 'layout_home_message' and method 'onViewClicked'");
    target.layout_home_message = Utils.castView(view, R.id.layout_home_message, "field 'layout_home_message'", RelativeLayout.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last two lookups have no listener; they are only stored, so unbind merely nulls them.
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Copying into a local before the null check lets the rest of the method keep working on the
    // fragment after this.target is cleared. A repeated call sees null and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be collected while the fragment
    // itself lives on. Any later use of these fields then fails with a NullPointerException.
    target.TopTitle = null;
    target.imgTopBg = null;
    target.circleImageView = null;
    target.tvUserName = null;
    target.tvUserRank = null;
    target.layoutMyorder = null;
    target.meTopB1 = null;
    target.awaitShipMessage = null;
    target.OrderTypeLayout1 = null;
    target.meTopG2 = null;
    target.shippedMessage = null;
    target.textView5 = null;
    target.OrderTypeLayout2 = null;
    target.meTopB4 = null;
    target.pingjiaMessage = null;
    target.OrderTypeLayout4 = null;
    target.meTopB3 = null;
    target.finishedMessage = null;
    target.OrderTypeLayout3 = null;
    target.meTopB5 = null;
    target.tvBackMoney = null;
    target.OrderTypeLayout5 = null;
    target.mingeTypeRecyclertview = null;
    target.itemMyQuans = null;
    target.itemMyCollect = null;
    target.itemMyHistory = null;
    target.ClMyIntegral = null;
    target.ClMyBalance = null;
    target.TvMyBalance = null;
    target.tvMyIntegral = null;
    target.TvMembershipLevel = null;
    target.rlNoVip = null;
    target.layout_home_message = null;
    target.imgMessage = null;
    target.tv_message_num = null;

    // Listeners are removed through this class's own fields, because the fragment's copies are
    // already null. Clearing them drops the listeners' capture of target, so the views no longer
    // reference the fragment.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
