/*
 * Shows the user's balance in a collapsing app bar above three tabbed pages of balance records,
 * each a Me_BalanceFragment given its filter through a "LogType" argument of "0", "1" or "2". init
 * runs initView, which sets up the toolbar and the offset listener, and then loadData, which
 * builds the pages and wires the ViewPager to the tabs. The balance text arrives through
 * setBalance and is stored with a ￥ prefix. The title logic uses it, and the recharge and cash
 * buttons pass it on as the "Balance" extra. When a started screen returns the result code
 * AppConfig.RequestCode_UpdataInfo, the first page reloads.
 */
package com.bradano.shanweitang.activity.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.ISetBalance;
import com.bradano.shanweitang.uitls.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends NoTitleBaseActivity implements ISetBalance {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs_layout)
    TabLayout tabsLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index-aligned lists: fragment i is shown under title i, and both are handed to the adapter
     * together in loadData.
     */
    private List<BaseFragment> fragment_lists = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();
    private ViewPagerAdapter fragmentAdapter;

    @BindView(R.id.CollapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarlayout;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_cash)
    TextView btnCash;
    @BindView(R.id.banner_layout)
    ConstraintLayout bannerLayout;
    String tag_class;
    /**
     * Empty until setBalance runs, so titles and "Balance" extras carry "" before then; afterwards
     * it holds the ￥-prefixed text.
     */
    private String balance_num = "";

    /**
     * Tracking the app bar's phase lets the offset listener rewrite titles only when the phase
     * changes, not on every scrolled pixel.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Null until the first offset callback, so that first callback always counts as a change.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    public void init() {
        initView();
        loadData();
    }


    /**
     * The null check covers calls made after the binding's unbind has cleared appBar.
     */
    public void appBarOpen() {
        if (appBar != null) {
            appBar.setExpanded(true);
        }
    }

    private void initView() {
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.FinishWithAnim(MyBalanceActivity.this);
            }
        });
        toolbar_title.setText(getString(R.string.my_balance));
        collapsingToolbarlayout.setExpandedTitleColor(ContextCompat.getColor(activity, R.color.white));
        collapsingToolbarlayout.setCollapsedTitleTextColor(ContextCompat.getColor(activity, R.color.white));
        // An offset of 0 means fully expanded, and an absolute offset at or beyond the total
        // scroll range means fully collapsed; anything else is in between. With a range of 300, an
        // offset of -300 is collapsed and -120 is intermediate.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != MyBalanceActivity.CollapsingToolbarLayoutState.EXPANDED) {
                        state = MyBalanceActivity.CollapsingToolbarLayoutState.EXPANDED;
                        collapsingToolbarlayout.setTitle("EXPANDED");
                        toolbar_title.setText(getString(R.string.my_balance));
                        // When expanded, the large title shows only the balance, while
                        // toolbar_title carries the label.
                        collapsingToolbarlayout.setTitle(balance_num + "");
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != MyBalanceActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                        String str = getString(R.string.my_balance);
                        // When collapsed, the label and the balance merge into one title, such as
                        // "<my_balance> : ￥12.5", and toolbar_title is cleared so the label is not
                        // shown twice.
                        collapsingToolbarlayout.setTitle(str + " : " + balance_num);
                        state = MyBalanceActivity.CollapsingToolbarLayoutState.COLLAPSED;
                        toolbar_title.setText("");
                    }
                } else {
                    if (state != MyBalanceActivity.CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // Only a change out of the collapsed state has to restore the split
                        // titles; coming from expanded, they are already split.
                        if (state == MyBalanceActivity.CollapsingToolbarLayoutState.COLLAPSED) {
                            collapsingToolbarlayout.setTitle(balance_num + "");
                            toolbar_title.setText(getString(R.string.my_balance));
                        }
                        state = MyBalanceActivity.CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

        // The index serves as the LogType string "0", "1" or "2" and picks the titles 全部, 收入 and
        // 支出 (all, income, expense).
        for (int i = 0; i < 3; i++) {
            Me_BalanceFragment cartFragment = new Me_BalanceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("LogType", "" + i);
            cartFragment.setArguments(bundle);
            fragment_lists.add(cartFragment);
            if (i == 0)
                list_title.add("全部");
            if (i == 1)
                list_title.add("收入");
            if (i == 2)
                list_title.add("支出");
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(0)));
        }
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter = new ViewPagerAdapter(fragment_lists, getSupportFragmentManager(), list_title);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created while swiping.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(fragmentAdapter);
        // setupWithViewPager removes the tabs added in the loop and rebuilds them from the
        // adapter.
        tabsLayout.setupWithViewPager(viewpager);
        viewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first global layout, so it runs at most once.
                viewpager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_my_balance;
    }


    /**
     * Both buttons pass the current balance_num as "Balance". Recharge goes through the base
     * openActivityForResult, and cash goes through MyUtil with request code
     * AppConfig.RequestCode_UpdataInfo.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_cash})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_recharge:
                bundle = new Bundle();
                bundle.putString("Balance", balance_num);
                openActivityForResult(Balance_RechargeActivity.class, bundle);
                break;
            case R.id.btn_cash:
                Intent cash_intent = new Intent(this, Balance_GetCashActivity.class);
                cash_intent.putExtra("Balance", balance_num);
                MyUtil.StartActivityWithAnim(this, cash_intent, AppConfig.RequestCode_UpdataInfo);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check uses the returned result code. Only the first page (LogType "0") is refreshed.
        if (resultCode == AppConfig.RequestCode_UpdataInfo && fragment_lists != null && fragment_lists.size() > 0) {
            ((Me_BalanceFragment) fragment_lists.get(0)).loadData();
        }
    }


    /**
     * Prefixes ￥ unless the text already contains it, so "12.5" becomes "￥12.5" and a second call
     * with "￥12.5" stays unchanged. The title is replaced at once, whatever state the app bar is
     * in.
     */
    @Override
    public void setBalance(String balance) {
        this.balance_num = balance;
        if (collapsingToolbarlayout != null && !this.balance_num.contains("￥"))
            this.balance_num = "￥" + this.balance_num;
        collapsingToolbarlayout.setTitle(this.balance_num);
    }

    /**
     * Once the tab strip has been laid out (via post), this reads TabLayout's private mTabStrip
     * and each tab's mTextView by reflection. It sets each tab's width to its text width and gives
     * it side margins of 20dp. If those internal field names are absent, the exception is printed
     * and the tabs keep their layout.
     */
    public void initTab(Context context, final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                Class<?> tabLayoutClass = tabLayout.getClass();
                Field tabStrip = null;
                try {
                    tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                    LinearLayout layout = (LinearLayout) tabStrip.get(tabLayout);
                    int dp10 = MyUtil.dip2px(context, 20);
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View tabView = layout.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet; measure(0, 0) passes
                        // UNSPECIFIED for both sides and yields the natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Because the padding was zeroed above, the tab is exactly as wide as its
                        // text, and spacing comes only from the margins.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
