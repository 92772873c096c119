/*
 * Shows the signed-in user's commission screen: a balance label, a cash-out button and three tabs
 * of commission records, each a MyCommissionFragment given status 0, 1 or 2. init reads the
 * starting tab and creates the fragments before it builds the pager, because the pager adapter and
 * the first load both use the fragment list. Every list request goes through loadOrderList, which
 * asks the server for one 10-row page of the fragment's status and hands the result to the
 * fragment's loadListData. The fragments call it for pull-to-refresh and load-more, and the pager
 * calls it on each tab switch. TagPage holds the selected tab and is shared by the pager listener
 * and the broadcast receiver.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.AffiliateAccountBean;
import com.bradano.RetrofitHttpApi.bean.AffiliateCenterBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.FragmentTabTextUtils;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.Balance_GetCashActivity;
import com.bradano.shanweitang.uitls.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommissionActivity extends BaseActivity implements FragmentTabTextUtils.OnRadioBtnCheckedChangedListener {

    @BindView(R.id.tablayout_order)
    TabLayout tabsLayout;
    @BindView(R.id.viewpager_order_list)
    ViewPager viewPager;
    @BindView(R.id.tv_commission_num)
    TextView tv_commission_num;
    @BindView(R.id.btn_cash)
    TextView btn_cash;
    /**
     * Tabs in pager order; their statuses 0, 1 and 2 line up by index with the titles added in
     * initViewPage.
     */
    private MyCommissionFragment orders_1, orders_2, orders_3;
    private OrderListBean[] orderListJsons;
    private ArrayList<BaseFragment> FragmentsLists;
    private List<String> list_title = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private OrderActionImpl orderAction;
    private boolean isFirst = true;
    /**
     * Index 0 to 2 of the selected tab, set from the intent or bundle in init and from
     * onPageSelected afterwards.
     */
    private int TagPage = 0; //记录当前页面


    @Override
    public int setLayout() {
        return R.layout.activity_my_commission_1;
    }

    @Override
    public String setTopTitle() {
        return "我的佣金";
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it
     * registers, on the main thread; only the Balance_GetCashActivity code reloads the summary.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            final String scode = event.getScode();
            switch (scode) {
                case "PointsTaskRVAdapter":

                    break;
                case "Balance_GetCashActivity": //保存信息自动刷新

                    loadData();
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reloads the selected tab and, when one exists, the tab to its right, replacing their rows
     * with the page each fragment currently holds; for TagPage 2, the last index, TagPage + 1
     * would be out of range, so only the current tab reloads.
     */
    private class UpdataListBroadcastRevice extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TagPage < 2) {
                MyCommissionFragment orderFragment = (MyCommissionFragment) FragmentsLists.get(TagPage);
                loadOrderList(false,orderFragment);

                MyCommissionFragment orderFragment1 = (MyCommissionFragment) FragmentsLists.get(TagPage + 1);
                loadOrderList(false,orderFragment1);

            } else {
                MyCommissionFragment orderFragment = (MyCommissionFragment) FragmentsLists.get(TagPage);
                loadOrderList(false,orderFragment);
            }
        }
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        // The intent extra gives the starting tab, and a bundle, when present, overrides it; its
        // TagPage value must be a numeric string or parseInt throws.
        TagPage = getIntent().getIntExtra("TagPage", 0);
        if (bundle != null) {
            TagPage = Integer.parseInt(bundle.getString("TagPage"));
        }
        loadAagin();
        loadData();
        // initFragment must run before initViewPage: the adapter takes FragmentsLists and the
        // first load reads orders_1, and both are null until then.
        initFragment();
        initViewPage();
        btn_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现
                Intent intent = new Intent(MyCommissionActivity.this, Balance_GetCashActivity.class);
                // Opens the cash-out screen through MyUtil with a Balance extra of "0" and the
                // AppConfig request code.
                intent.putExtra("Balance", "0");
                MyUtil.StartActivityWithAnim(MyCommissionActivity.this, intent, AppConfig.RequestCode_UpdataInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initViewPage() {
        // Titles are added in the same index order as FragmentsLists, so tab i shows fragment i.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                list_title.add("全部");
            } else if (i == 1) {
                list_title.add("收入明细");
            } else if (i == 2) {
                list_title.add("扣减明细");
            }
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(i)));
        }
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager(), list_title);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 5 covers both neighbours of every page, so no fragment is
        // dropped from the pager when swiping and each keeps its rows.
        viewPager.setOffscreenPageLimit(5); //限制页面数量
        tabsLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each switch starts the tab over at page 1 and replaces its rows rather than
                // appending.
                TagPage = i;
                MyCommissionFragment orderFragment = (MyCommissionFragment) FragmentsLists.get(i);
                //切换时加载数据
                orderFragment.setPage(1);
                loadOrderList(false,orderFragment);
                orderFragment.isFirst();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Tab 0 is loaded here; setCurrentItem then moves to the requested tab, and that selection
        // goes through onPageSelected.
        loadOrderList(false,orders_1);
        viewPager.setCurrentItem(TagPage);
    }

    public void initFragment() {
        // Status 0 for all records, 1 for income and 2 for deductions, matching the titles by
        // index.
        orders_1 = new MyCommissionFragment();
        orders_1.setStatus(0);
        orders_2 = new MyCommissionFragment();
        orders_2.setStatus(1);
        orders_3 = new MyCommissionFragment();
        orders_3.setStatus(2);

        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(orders_1);
        FragmentsLists.add(orders_2);
        FragmentsLists.add(orders_3);
        orderListJsons = new OrderListBean[FragmentsLists.size()];
    }

    /**
     * 加载页面数据
     */
    @Override
    public void loadData() {
        // Without a user id no request is sent.
        if (TextUtils.isEmpty(BaseApplication.user_id))
            return;
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .getAffiliateCenter(BaseApplication.user_id).enqueue(new Callback<AffiliateCenterBean>() {
            @Override
            public void onResponse(Call<AffiliateCenterBean> call, Response<AffiliateCenterBean> response) {
                try {
                    // The loading dialog is closed on both success and failure.
                    onDialogEnd();
                    AffiliateCenterBean bean = response.body();
                    if (bean.getCode().equals("200")) {
                        bean.getData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AffiliateCenterBean> call, Throwable t) {
                try {
                    onDialogEnd();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The fragment supplies both the page number and the status filter; isloadMore decides whether
     * loadListData appends or replaces, and whether a failure rolls the page back.
     */
    public void loadOrderList(boolean isloadMore,MyCommissionFragment orderFragment) {
        if (TextUtils.isEmpty(BaseApplication.user_id))
            return;
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .getAffiliateAccount(BaseApplication.user_id,String.valueOf(orderFragment.getPage()),"10",String.valueOf(orderFragment.getStatus()))
                .enqueue(new Callback<AffiliateAccountBean>() {
            @Override
            public void onResponse(Call<AffiliateAccountBean> call, Response<AffiliateAccountBean> response) {
                try {
                    onDialogEnd();

                    AffiliateAccountBean bean = response.body();
                    if (bean != null && bean.getCode().equals("200")) {
                        orderFragment.loadListData(isloadMore,bean);

                        // The balance label is refreshed from whichever tab's response arrives,
                        // and left unchanged when the server sends an empty amount.
                        if (!TextUtils.isEmpty(bean.getData().getCommontop().getCash_money())) {
                            tv_commission_num.setText("￥" + bean.getData().getCommontop().getCash_money());
                        }

                    } else {
                        // A null body or a code other than "200" is handled like a network
                        // failure, so the same page rollback and spinner stop apply.
                        onFailure(call, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AffiliateAccountBean> call, Throwable t) {
                try {
                    onDialogEnd();
                    // Load-more advanced the page before the request, so stepping back lets the
                    // next pull ask for it again: a failed page 3 leaves page at 2.
                    if (isloadMore) {
                        orderFragment.setPage(orderFragment.getPage() - 1);
                    }
                    // Both spinners are stopped because the request may have come from a refresh
                    // or a load-more, and the fragment's view may not exist yet.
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

    /***
     * 点击重新加载
     */
    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @Override
    public void onCheckedChanged(int position) {

    }

    @Override
    public void onPagerSelect(int postion) {

    }
}
