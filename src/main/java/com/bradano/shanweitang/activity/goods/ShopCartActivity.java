/*
 * Shows the shopping cart by adding a ShopCartFragment, with a "type" argument of "goods", into
 * the layout_main container, with the base activity's title bar hidden.
 */
package com.bradano.shanweitang.activity.goods;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.bradano.common.base.BaseActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.fragment.ShopCartFragment;

/**
 * 购物车的页面
 */
public class ShopCartActivity extends BaseActivity {


    /**
     * Container that init adds the cart fragment into.
     */
    @BindView(R.id.layout_main)
    ConstraintLayout layoutMain;

    @Override
    public String setTopTitle() {
        return getString(R.string.Shopping_Cart);
    }

    @Override
    public void init() {
        setNoTitleBar();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle bundle = new Bundle();

        // Arguments must be set before the transaction adds the fragment.
        bundle.putString("type", "goods");
        fragment.setArguments(bundle);
        ft.add(R.id.layout_main, fragment);
        ft.commit();

        loadAagin();
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Left empty: the activity itself loads no data.
     */
    @Override
    public void loadData() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_fragment_in;
    }
}
