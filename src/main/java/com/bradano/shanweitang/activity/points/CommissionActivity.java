/*
 * Commission screen that supplies its title and layout and, through ISetBalance, stores the
 * balance string most recently passed to setBalance without showing it in any view.
 */
package com.bradano.shanweitang.activity.points;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.ISetBalance;

import java.util.ArrayList;
import java.util.List;

public class CommissionActivity extends BaseActivity implements ISetBalance {
    @BindView(R.id.tv_commission_num)
    TextView tv_commission_num;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED, INTERNEDIATE
    }

    private ViewPagerAdapter fragmentAdapter;
    private List<BaseFragment> fragment_lists = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();

    /**
     * Holds "0" until setBalance is called, and then the string exactly as given.
     */
    private String balance_num = "0";

    @Override
    public String setTopTitle() {
        return getString(R.string.my_commission);
    }

    @Override
    public void init() {
        // Runs in order: loadAagin, then view setup, then the data load.
        loadAagin();
        initView();
        loadData();
    }

    @Override
    public void setBalance(String b) {
        balance_num = b;
    }

    private void initView() {


    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_commission;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @OnClick(R.id.tv_commission_num)
    public void onViewClicked() {
    }
}
