/*
 * Points screen: a header shows the points balance, the recharge button opens
 * PointsGoodsListActivity, and the right title opens PointsTaskActivity. loadData builds three
 * Me_PointsFragment pages with LogType "0", "1" and "2" in a ViewPager linked to a TabLayout. Each
 * fragment reports the balance back through setBalance, which writes it to the header.
 */
package com.bradano.shanweitang.activity.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.ISetBalance;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity implements ISetBalance {
    @BindView(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.banner_layout)
    ConstraintLayout bannerLayout;
    @BindView(R.id.tabs_layout)
    TabLayout tabsLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED, INTERNEDIATE
    }

    private CollapsingToolbarLayoutState state;

    private ViewPagerAdapter fragmentAdapter;
    private List<BaseFragment> fragment_lists = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();

    private String balance_num = "0";

    @Override
    public String setTopTitle() {
        return getString(R.string.my_points);
    }

    @Override
    public void init() {
        loadAagin();
        initView();
        getRight_title().setText(getString(R.string.my_points_task));
        getRight_title().setVisibility(View.VISIBLE);
        loadData();

        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When MyUtil.isFastClick reports true, the click is dropped and no activity is
                // started.
                if (MyUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(activity, PointsTaskActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // The loop index becomes each fragment's LogType string, so page 0 gets "0", page 1 gets
        // "1" and page 2 gets "2".
        for (int i = 0; i < 3; i++) {
            Me_PointsFragment fragment = new Me_PointsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("LogType", i + "");
            fragment.setArguments(bundle);
            fragment_lists.add(fragment);

            if (i == 0) {
                list_title.add("全部");
            }
            if (i == 1) {
                list_title.add("收入");
            }
            if (i == 2) {
                list_title.add("支出");
            }
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(0)));
        }
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter = new ViewPagerAdapter(fragment_lists, getSupportFragmentManager(), list_title);
        // An offscreen limit of 2 keeps all three pages created while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(fragmentAdapter);
        // setupWithViewPager replaces the tabs added above with tabs built from the adapter's
        // pages.
        tabsLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        startActivity(new Intent(this, PointsGoodsListActivity.class));
    }

    @Override
    public void setBalance(String b) {
        // Each fragment calls this after every successful page load, so the header shows the total
        // from the latest response of any tab.
        balance_num = b;
        tvBalanceNum.setText(balance_num);
    }

    private void initView() {


    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_points;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }
}
