/*
 * FragmentPagerAdapter over a caller-supplied fragment list, one page per fragment, with optional
 * tab titles from a parallel list.
 */
package com.bradano.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 的 ViewPager 适配器，可带标题（配合 TabLayout）
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Pages are served straight from this list, and getCount follows its size.
     */
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public ViewPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    public ViewPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, the base class default is returned.
        if (titles == null) {
            return super.getPageTitle(position);
        }
        // titles must be at least as long as fragments, or a page past its end throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
