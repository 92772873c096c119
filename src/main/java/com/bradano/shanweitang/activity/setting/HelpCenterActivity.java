/*
 * Help centre screen with three tabs, 购物流程, 支付与配送 and 常见问题, each backed by a HelpArtcleFragment.
 * init calls initParams, which builds one fragment per title and hands the fragments and titles to
 * a ViewPagerAdapter. It then links the TabLayout to the ViewPager and sets each tab's text and
 * icon.
 */
package com.bradano.shanweitang.activity.setting;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.fragment.HelpArtcleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：帮助中心
 */

public class HelpCenterActivity extends BaseActivity {
    /**
     * Parallel to list_title: fragment_lists[i] is the page shown under title list_title[i].
     */
    private List<BaseFragment> fragment_lists;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.viewPager_help)
    ViewPager viewPagerHelp;
    private List<String> list_title;
    private ViewPagerAdapter fragmentAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_help_center;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.helper_center);
    }

    @Override
    public void init() {
        loadAagin();
        initParams();
        loadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        fragment_lists = new ArrayList<>();
        list_title = new ArrayList<>();
        list_title.add("购物流程");
        list_title.add("支付与配送");
        list_title.add("常见问题");
        /**
         * 为TabLayout添加tab及对应的Fragment
         */
        for (int i = 0; i < list_title.size(); i++) {
            tl.addTab(tl.newTab());
            Bundle bundle = new Bundle();
            // Each fragment learns its section from a one-based typeId argument. Index 0 gets "1",
            // index 1 (支付与配送) gets "2" and index 2 gets "3".
            bundle.putString("typeId", "" + (i + 1));
            HelpArtcleFragment helpArtcleFragment = new HelpArtcleFragment();
            helpArtcleFragment.setArguments(bundle);
            fragment_lists.add(helpArtcleFragment);
        }
        tl.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter = new ViewPagerAdapter(fragment_lists, getSupportFragmentManager(), list_title);
        viewPagerHelp.setAdapter(fragmentAdapter);
        // Pages within two positions of the current one are kept, which with three pages covers
        // all of them from any position.
        viewPagerHelp.setOffscreenPageLimit(2);

        // setupWithViewPager removes the existing tabs and recreates them from the adapter, so
        // text and icons have to be applied after this call.
        tl.setupWithViewPager(viewPagerHelp);
        for (int i = 0; i < list_title.size(); i++) {
            // getTabAt returns null for an index past the tab count. The switch handles only
            // indices 0 to 2, matching the three titles.
            if (tl.getTabAt(i) != null) {
                switch (i) {
                    case 0: // 购物流程
                        tl.getTabAt(i).setText(list_title.get(i))
                                .setIcon(R.mipmap.ic_shopping_process);
                        break;
                    case 1:  // 支付与配送
                        tl.getTabAt(i).setText(list_title.get(i))
                                .setIcon(R.mipmap.ic_payment_distribution);
                        break;
                    case 2: // 常见问题
                        tl.getTabAt(i).setText(list_title.get(i))
                                .setIcon(R.mipmap.ic_common_problem);
                        break;
                }
            }

        }
    }

}
