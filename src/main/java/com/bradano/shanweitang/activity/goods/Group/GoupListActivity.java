/*
 * Placeholder activity that only supplies its layout: the title and retry listener are null, and
 * init and loadData do nothing.
 */
package com.bradano.shanweitang.activity.goods.Group;

import com.bradano.common.base.BaseActivity;

public class GoupListActivity extends BaseActivity {
    @Override
    public String setTopTitle() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public int setLayout() {
        return com.bradano.shanweitang.R.layout.activity_goup_list;
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }
}
