/*
 * Looks up the fragment's home-screen views in a root view and stores them in the fragment's
 * fields, then undoes all of it on request. The constructor runs once per inflated layout. It
 * assigns each required view to the target fragment, and for seventeen clickable views it attaches
 * a debounced listener that forwards the click to the fragment's single onViewClicked handler.
 * Those seventeen views are also kept in this object's own fields, so unbind can later detach the
 * listeners and drop every reference. The intended order is construct, then unbind at most once; a
 * second unbind throws.
 */
package com.bradano.shanweitang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.common.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.bradano.common.weiget.viewpagerindicator.VPICirclePageIndicator;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;

/**
 * Each instance serves exactly one HomeFragment and one inflated view tree, and it is returned to
 * callers as an Unbinder so they need only hold the unbind method.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null; that null is what lets
     * unbind detect a repeated call.
     */
    private HomeFragment target;

    /**
     * These seventeen fields hold only the views that got a click listener, one field per view.
     * Views bound without a listener are reachable only through the fragment's fields. They are
     * kept here so unbind can remove the listeners without looking anything up again.
     */
    private View view2131296838;
    private View view2131296812;
    private View view2131296975;
    private View view2131296310;
    private View view2131296398;
    private View view2131296391;
    private View view2131296341;
    private View view2131296409;
    private View view2131296320;
    private View view2131296402;
    private View view2131296276;
    private View view2131296373;
    private View view2131296307;
    private View view2131296294;
    private View view2131296298;
    private View view2131296299;
    private View view2131296297;

    /**
     * Must run on the main thread because it touches views and installs listeners. If any required
     * id is missing or has the wrong type, the constructor throws and no binding object exists, so
     * unbind is never reachable for a half-built binding.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused scratch variable for every view that needs both a field and a listener; it is
        // reassigned before each use, so nothing carries over between blocks.
        View view;
        // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
        // source. The description string appears in that message, which is why it names both the
        // field and the click method that depend on the view.
        view = Utils.findRequiredView(source, R.id.img_home_logo, "field 'imgHomeLogo' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field description
        // if the layout declares another type. A layout change can therefore fail here at bind
        // time rather than later with a ClassCastException.
        target.imgHomeLogo = Utils.castView(view, R.id.img_home_logo, "field 'imgHomeLogo'", ImageView.class);
        // The same View object is stored both in the fragment and here, so clearing the fragment
        // field in unbind does not stop this copy from still reaching it for listener removal.
        view2131296838 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches doClick once. The anonymous class captures the
        // final target parameter, which is why each listener keeps the fragment reachable until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method with itself as argument, so
                // HomeFragment.onViewClicked must tell them apart, typically by v's id; adding a
                // new clickable view here also needs a matching case there.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines lookup and cast in one call and is used for views that
        // only need a field, not a listener; none of these are recorded in this object.
        target.commonIvLogo = Utils.findRequiredViewAsType(source, R.id.common_iv_logo, "field 'commonIvLogo'", LinearLayout.class);
        target.homeSearchTvTitle = Utils.findRequiredViewAsType(source, R.id.home_search_tv_title, "field 'homeSearchTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout' and method 'onViewClicked'");
        target.homeSearchTvLayout = Utils.castView(view, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'", RelativeLayout.class);
        view2131296812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_home_message, "field 'layout_home_message' and method 'onViewClicked'");
        target.layout_home_message = Utils.castView(view, R.id.layout_home_message, "field 'layout_home_message'", RelativeLayout.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        // The pager and its indicator are only stored here; nothing in this binding connects them
        // to each other, so that has to be done elsewhere in the fragment.
        target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", AutoScrollViewPager.class);
        target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'homeIndicator'", VPICirclePageIndicator.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
        target.typesRecyclerview = Utils.findRequiredViewAsType(source, R.id.types_recyclerview, "field 'typesRecyclerview'", RecyclerView.class);
        target.homeListview = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'homeListview'", RecyclerView.class);
        target.rv_goods_ad2 = Utils.findRequiredViewAsType(source, R.id.rv_goods_ad2, "field 'rv_goods_ad2'", RecyclerView.class);
        target.ll_ad1 = Utils.findRequiredViewAsType(source, R.id.ll_ad1, "field 'll_ad1'", LinearLayout.class);
        target.rv_goods_ad1 = Utils.findRequiredViewAsType(source, R.id.rv_goods_ad1, "field 'rv_goods_ad1'", RecyclerView.class);

        // From here the bindings come in groups per home-page section (new presale, limited spike,
        // recommend, package, group), each with an ad image, a list, a title and a "more" view;
        // the ad image and the "more" view receive clicks.
        target.RVNewPresaleList = Utils.findRequiredViewAsType(source, R.id.RVNewPresaleList, "field 'RVNewPresaleList'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
        // Same pattern as the logo: a clickable ImageView whose click is delivered to
        // onViewClicked with this view as argument.
        view = Utils.findRequiredView(source, R.id.NewPresaleADImg, "field 'NewPresaleADImg' and method 'onViewClicked'");
        target.NewPresaleADImg = Utils.castView(view, R.id.NewPresaleADImg, "field 'NewPresaleADImg'", ImageView.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.TvNewPresaleTitle1 = Utils.findRequiredViewAsType(source, R.id.TvNewPresaleTitle1, "field 'TvNewPresaleTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvNewPresaleMore, "field 'TvNewPresaleMore' and method 'onViewClicked'");
        target.TvNewPresaleMore = Utils.castView(view, R.id.TvNewPresaleMore, "field 'TvNewPresaleMore'", TextView.class);
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.TvLimitedSpikeTitle1 = Utils.findRequiredViewAsType(source, R.id.TvLimitedSpikeTitle1, "field 'TvLimitedSpikeTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvLimitedSpikeMore, "field 'TvLimitedSpikeMore' and method 'onViewClicked'");
        target.TvLimitedSpikeMore = Utils.castView(view, R.id.TvLimitedSpikeMore, "field 'TvLimitedSpikeMore'", TextView.class);
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the other sections' ad images, LimitedSpikeADImg gets no listener, so taps on it
        // never reach onViewClicked.
        target.LimitedSpikeADImg = Utils.findRequiredViewAsType(source, R.id.LimitedSpikeADImg, "field 'LimitedSpikeADImg'", ImageView.class);
        target.RVLimitedSpikeList = Utils.findRequiredViewAsType(source, R.id.RVLimitedSpikeList, "field 'RVLimitedSpikeList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.RecommendADImg, "field 'RecommendADImg' and method 'onViewClicked'");
        target.RecommendADImg = Utils.castView(view, R.id.RecommendADImg, "field 'RecommendADImg'", ImageView.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.RVRecommendList = Utils.findRequiredViewAsType(source, R.id.RVRecommendList, "field 'RVRecommendList'", RecyclerView.class);
        target.TvRecommendTitle1 = Utils.findRequiredViewAsType(source, R.id.TvRecommendTitle1, "field 'TvRecommendTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvRecommendMore, "field 'TvRecommendMore' and method 'onViewClicked'");
        target.TvRecommendMore = Utils.castView(view, R.id.TvRecommendMore, "field 'TvRecommendMore'", TextView.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.PackageADImg, "field 'PackageADImg' and method 'onViewClicked'");
        target.PackageADImg = Utils.castView(view, R.id.PackageADImg, "field 'PackageADImg'", ImageView.class);
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.RVPackageList = Utils.findRequiredViewAsType(source, R.id.RVPackageList, "field 'RVPackageList'", RecyclerView.class);
        target.TvPackageTitle1 = Utils.findRequiredViewAsType(source, R.id.TvPackageTitle1, "field 'TvPackageTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvPackageMore, "field 'TvPackageMore' and method 'onViewClicked'");
        target.TvPackageMore = Utils.castView(view, R.id.TvPackageMore, "field 'TvPackageMore'", TextView.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.GroupADImg, "field 'GroupADImg' and method 'onViewClicked'");
        target.GroupADImg = Utils.castView(view, R.id.GroupADImg, "field 'GroupADImg'", ImageView.class);
        view2131296276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.RVGroupList = Utils.findRequiredViewAsType(source, R.id.RVGroupList, "field 'RVGroupList'", RecyclerView.class);
        target.TvGroupTitle1 = Utils.findRequiredViewAsType(source, R.id.TvGroupTitle1, "field 'TvGroupTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.TvGroupMore, "field 'TvGroupMore' and method 'onViewClicked'");
        target.TvGroupMore = Utils.castView(view, R.id.TvGroupMore, "field 'TvGroupMore'", TextView.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Although the name starts with Tv like the text views, this field is bound as
        // CountDownView, so the fragment's field type must accept CountDownView or the assignment
        // would not compile.
        target.TvEndHint = Utils.findRequiredViewAsType(source, R.id.TvEndHint, "field 'TvEndHint'", CountDownView.class);
        // The layout id LLimitedSpikeList differs from the field name mLLimitedSpikeList, so
        // renaming one does not imply renaming the other; error messages quote the field name.
        view = Utils.findRequiredView(source, R.id.LLimitedSpikeList, "field 'mLLimitedSpikeList' and method 'onViewClicked'");
        target.mLLimitedSpikeList = Utils.castView(view, R.id.LLimitedSpikeList, "field 'mLLimitedSpikeList'", LinearLayout.class);
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The section container layouts are clickable too, so a tap anywhere in a section that no
        // child consumes still reaches onViewClicked with the container as v.
        view = Utils.findRequiredView(source, R.id.LLGroupList, "field 'mLLGroupList' and method 'onViewClicked'");
        target.mLLGroupList = Utils.castView(view, R.id.LLGroupList, "field 'mLLGroupList'", LinearLayout.class);
        view2131296294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LLPackageList, "field 'mLLPackageList' and method 'onViewClicked'");
        target.mLLPackageList = Utils.castView(view, R.id.LLPackageList, "field 'mLLPackageList'", LinearLayout.class);
        view2131296298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LLRecommendList, "field 'mLLRecommendList' and method 'onViewClicked'");
        target.mLLRecommendList = Utils.castView(view, R.id.LLRecommendList, "field 'mLLRecommendList'", LinearLayout.class);
        view2131296299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LLNewPresaleList, "field 'mLLNewPresaleList' and method 'onViewClicked'");
        target.mLLNewPresaleList = Utils.castView(view, R.id.LLNewPresaleList, "field 'mLLNewPresaleList'", LinearLayout.class);
        view2131296297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final two bindings have no listener; sv_view is looked up as NestedScrollView, so
        // the layout must use that class or a subclass.
        target.tv_data_hit = Utils.findRequiredViewAsType(source, R.id.tv_data_hit, "field 'tv_data_hit'", TextView.class);
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing,
        // which surfaces a double unbind in the fragment's lifecycle code.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the field assignments below ensures that any later
        // call hits the guard above, even though the local copy is still used here.
        this.target = null;

        // Nulling every bound field lets the old view tree be garbage-collected while the fragment
        // instance itself stays alive, for example across a view recreation; reading these fields
        // after unbind yields null.
        target.imgHomeLogo = null;
        target.commonIvLogo = null;
        target.homeSearchTvTitle = null;
        target.homeSearchTvLayout = null;
        target.layout_home_message = null;
        target.imgMessage = null;
        target.homeViewpager = null;
        target.homeIndicator = null;
        target.bannerLayout = null;

        target.typesRecyclerview = null;
        target.homeListview = null;
        target.rv_goods_ad2 = null;
        target.ll_ad1 = null;
        target.rv_goods_ad1 = null;

        target.RVNewPresaleList = null;
        target.swipeContainer = null;
        target.tv_message_num = null;
        target.NewPresaleADImg = null;
        target.TvNewPresaleTitle1 = null;
        target.TvNewPresaleMore = null;
        target.TvLimitedSpikeTitle1 = null;
        target.TvLimitedSpikeMore = null;
        target.LimitedSpikeADImg = null;
        target.RVLimitedSpikeList = null;
        target.RecommendADImg = null;
        target.RVRecommendList = null;
        target.TvRecommendTitle1 = null;
        target.TvRecommendMore = null;
        target.PackageADImg = null;
        target.RVPackageList = null;
        target.TvPackageTitle1 = null;
        target.TvPackageMore = null;
        target.GroupADImg = null;
        target.RVGroupList = null;
        target.TvGroupTitle1 = null;
        target.TvGroupMore = null;
        target.TvEndHint = null;
        target.mLLimitedSpikeList = null;
        target.mLLGroupList = null;
        target.mLLPackageList = null;
        target.mLLRecommendList = null;
        target.mLLNewPresaleList = null;
        target.tv_data_hit = null;
        target.sv_view = null;

        // Removing the listener breaks the view-to-fragment reference held by the anonymous
        // listener; without it a view kept alive elsewhere would keep the fragment alive. These
        // fields are never null here because a successful constructor set all seventeen.
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296276.setOnClickListener(null);
        view2131296276 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
        view2131296298.setOnClickListener(null);
        view2131296298 = null;
        view2131296299.setOnClickListener(null);
        view2131296299 = null;
        // The last listener pair is cleared the same way; clearing order among these views has no
        // effect on the result.
        view2131296297.setOnClickListener(null);
        view2131296297 = null;
    }
}
