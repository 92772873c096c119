/*
 * Shows the subordinate-order screen as three tabbed pages, each a DistributionOrderFragment with
 * status 0, 1 or 2, filled from the affiliate-order endpoint. init reads the starting tab, builds
 * the fragments, then wires the tabs and the pager. The fragments call back into loadOrderList for
 * refresh and paging, and each result is handed back to the fragment that asked. Each fragment
 * owns its page counter, which this class reads for the request and rolls back when a load-more
 * fails.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.AffiliateOrderBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.FragmentTabTextUtils;
import com.bradano.shanweitang.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DistributionOrderActivity extends BaseActivity implements FragmentTabTextUtils.OnRadioBtnCheckedChangedListener {
    @BindView(R.id.tablayout_order)
    TabLayout tabsLayout;
    @BindView(R.id.viewpager_order_list)
    ViewPager viewPager;

    private DistributionOrderFragment orders_1, orders_2, orders_3;
    private ArrayList<BaseFragment> FragmentsLists;
    private ViewPagerAdapter viewPagerAdapter;
    // 订单类型
    private List<String> list_title = new ArrayList<>();
    private boolean isFirst = true;
    private int TagPage = 0;
    private OrderActionImpl orderAction;
    private OrderListBean[] orderListJsons;

    @Override
    public String setTopTitle() {
        return getString(R.string.subordinate_order);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_subordinate_order;
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        // The start tab comes from the intent extra and defaults to 0. When a bundle is present,
        // its "TagPage" string wins and is parsed with Integer.parseInt, which throws
        // NumberFormatException on a missing or non-numeric value.
        TagPage = getIntent().getIntExtra("TagPage", 0);
        if (bundle != null) {
            TagPage = Integer.parseInt(bundle.getString("TagPage"));
        }

        loadAagin();
        // initFragment must come before initViewPage, which reads FragmentsLists and orders_1.
        initFragment();
        initViewPage();
    }

    private void initViewPage() {
        // Titles are added in index order, so list_title.get(i) is the one just added: 0 for all
        // orders, 1 for today's, 2 for monthly.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                list_title.add("所有订单");
            }
            if (i == 1) {
                list_title.add("今日订单");
            }
            if (i == 2) {
                list_title.add("月订单");
            }
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(i)));
        }
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager(), list_title);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 is more than the two neighbours any page has, so all three fragments and
        // their list and page state survive swiping away.
        viewPager.setOffscreenPageLimit(3);
        tabsLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A page is fetched only on its first selection; after its first non-load-more
                // result the fragment reports isFirst false, and later selections reuse the loaded
                // rows.
                TagPage = i;
                DistributionOrderFragment currentFragment =(DistributionOrderFragment) FragmentsLists.get(i);
                if (currentFragment.isFirst()) {
                    loadOrderList(false, currentFragment);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 is fetched up front whatever the start tab is. If TagPage is 1 or 2,
        // setCurrentItem fires onPageSelected and that page is fetched too; for 0 no selection
        // event comes, so this explicit load covers it.
        loadOrderList(false,orders_1);
        viewPager.setCurrentItem(TagPage);
    }

    public void initFragment() {
        orders_1 = new DistributionOrderFragment();
        orders_1.setStatus(0);
        orders_2 = new DistributionOrderFragment();
        orders_2.setStatus(1);
        orders_3 = new DistributionOrderFragment();
        orders_3.setStatus(2);
        // List order is tab order, and orders_1 to orders_3 carry statuses 0, 1 and 2, matching
        // the titles built in initViewPage.
        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(orders_1);
        FragmentsLists.add(orders_2);
        FragmentsLists.add(orders_3);

        orderListJsons = new OrderListBean[FragmentsLists.size()];
    }

    @Override
    public void loadData() {

    }

    /**
     * Does nothing without a user id. Requests page getPage() for the fragment's status, 10 items
     * per page, so for a load-more the fragment must already have advanced its page. The result
     * arrives later on the callback and goes back to the same fragment.
     */
    public void loadOrderList(boolean isloadMore, final DistributionOrderFragment orderFragment) {
        if (TextUtils.isEmpty(BaseApplication.user_id))
            return;
        Retrofit retrofit = RetrofitUtils.getRetrofit();
        RetrofitHttpService service = retrofit.create(RetrofitHttpService.class);
        Call<AffiliateOrderBean> call = service.getAffiliateOrder(
                BaseApplication.user_id,
                String.valueOf(orderFragment.getPage()),
                "10",
                String.valueOf(orderFragment.getStatus()));
        call.enqueue(new Callback<AffiliateOrderBean>() {
            @Override
            public void onResponse(Call<AffiliateOrderBean> call, Response<AffiliateOrderBean> response) {
                try {
                    onDialogEnd();
                    // Success needs both a body and the code string "200"; any other reply runs
                    // the failure path with a null throwable.
                    if(response.body() != null && response.body().getCode().equals("200")){
                        AffiliateOrderBean affiliateOrderBean = response.body();
                        orderFragment.loadListData(isloadMore,affiliateOrderBean.getData());
                    } else {
                        onFailure(call, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AffiliateOrderBean> call, Throwable t) {
                try {
                    onDialogEnd();
                    // Undoes the fragment's page++ so the next load-more asks for the same page
                    // again: if page 3 fails, page goes back to 2.
                    if (isloadMore) {
                        orderFragment.setPage(orderFragment.getPage() - 1);
                    }
                    // The fragment's view may not exist yet when its first load fails, so the
                    // refresh layout is null-checked before both spinners are stopped.
                    if (orderFragment.pullToRefreshLayout != null) {
                        orderFragment.pullToRefreshLayout.finishRefresh();
                        orderFragment.pullToRefreshLayout.finishLoadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onCheckedChanged(int i) {

    }

    @Override
    public void onPagerSelect(int i) {

    }

}
