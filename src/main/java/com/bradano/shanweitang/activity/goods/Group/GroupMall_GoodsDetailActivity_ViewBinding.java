/*
 * Binds the goods-detail activity's views into its fields and routes ten clickable views to the
 * activity's single onViewClicked handler. Eight of those views are also stored in activity
 * fields. layout_home and layout_collect get only a listener, so the activity sees them only as
 * the view passed to the handler. Every listened view is kept here so unbind can detach it, and
 * unbind clears the fourteen activity fields once.
 */
package com.bradano.shanweitang.activity.goods.Group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.NoScrollViewPager;

public class GroupMall_GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, so a repeated unbind throws.
     */
    private GroupMall_GoodsDetailActivity target;

    /**
     * Ten views that received listeners, including the two with no activity field, held only so
     * unbind can remove them.
     */
    private View view2131296656;
    private View view2131296658;
    private View view2131297616;
    private View view2131297526;
    private View view2131297515;
    private View view2131297507;
    private View view2131297464;
    private View view2131296971;
    private View view2131296974;
    private View view2131296972;

    @UiThread
    public GroupMall_GoodsDetailActivity_ViewBinding(GroupMall_GoodsDetailActivity target) {
        // Searches from the decor view, so the content view must be set before this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMall_GoodsDetailActivity_ViewBinding(final GroupMall_GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The tab layout is bound as a field only, with no listener.
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.common_iv_logo,"field 'commonIvLogo' and method 'onViewClicked'");
        // Cast to LinearLayout, so the layout must place a LinearLayout or a subclass at this id,
        // or castView throws.
        target.commonIvLogo = Utils.castView(view, R.id.common_iv_logo, "field 'commonIvLogo'", LinearLayout.class);
        view2131296656 = view;
        // Debounced: after one click, further clicks on any debounced view are ignored until the
        // main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same onViewClicked, so the handler must branch on the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_righttv,"field 'commonRightTv' and method 'onViewClicked'");
        target.commonRightTv = Utils.castView(view, R.id.common_righttv, "field 'commonRightTv'", TextView.class);
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is bound as a field only and takes no clicks.
        target.goodsDetailViewpager = Utils.findRequiredViewAsType(source, R.id.goodsDetail_viewpager,"field 'goodsDetailViewpager'", NoScrollViewPager.class);
        // The home, collect and cart icons are field-only; taps on them are not wired here.
        target.imgHomeIcon = Utils.findRequiredViewAsType(source, R.id.img_home_icon, "field 'imgHomeIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        view2131297616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCollectIcon = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'imgCollectIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCartIcon = Utils.findRequiredViewAsType(source, R.id.img_cart_icon, "field 'imgCartIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
        view2131297515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
        target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
        view2131297507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The buy-now and add-to-cart texts are separate views, each with its own listener to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        view2131297464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
        // The cart container must be a ConstraintLayout, or the cast throws.
        target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", ConstraintLayout.class);
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cart-count text is field-only.
        target.tv_ShopCartNum = Utils.findRequiredViewAsType(source, R.id.tv_ShopCartNum, "field 'tv_ShopCartNum'", TextView.class);
        // The description mentions only the method because no field receives this view; a missing
        // id still throws.
        view = Utils.findRequiredView(source, R.id.layout_home, "method 'onViewClicked'");
        view2131296974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMall_GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls only the fourteen views that were given activity fields; the two listener-only
        // views have none.
        target.tl = null;
        target.commonIvLogo = null;
        target.commonRightTv = null;
        target.goodsDetailViewpager = null;
        target.imgHomeIcon = null;
        target.tvHome = null;
        target.imgCollectIcon = null;
        target.tvCollect = null;
        target.imgCartIcon = null;
        target.tvCart = null;
        target.tvBuyNow = null;
        target.tvAddCart = null;
        target.layoutCart = null;
        target.tv_ShopCartNum = null;

        // All ten listeners are removed, because each captures the activity and would otherwise
        // keep it reachable from the view.
        view2131296656.setOnClickListener(null);
        view2131296656 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131297616.setOnClickListener(null);
        view2131297616 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131297515.setOnClickListener(null);
        view2131297515 = null;
        view2131297507.setOnClickListener(null);
        view2131297507 = null;
        view2131297464.setOnClickListener(null);
        view2131297464 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
    }
}
