/*
 * Hosts five order-list tabs in a ViewPager tied to a TabLayout. Each tab is a MyOrderFragment
 * filtered by a status code: 0, 2, 3, 4 or 5. init reads the starting tab from the intent or the
 * saved bundle, builds the fragments, then the pager, then registers a broadcast receiver.
 * FragmentsLists must exist before the adapter and the receiver use it. loadOrderList is the one
 * fetch path: it requests one page of ten orders for a fragment, hands the result back to that
 * fragment, and dismisses the shared loading dialog on success or error. TagPage tracks the
 * selected tab and changes on page selection and on a sticky event.
 */
package com.bradano.shanweitang.activity.order;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.FragmentTabTextUtils;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity implements FragmentTabTextUtils.OnRadioBtnCheckedChangedListener{
    /**
     * Any broadcast with this action reloads the current tab's first page, and also the next
     * tab's.
     */
    public static final String BROADCAST_ACTION = "com.bradano.order_list.updata";// 广播的表示名
    private List<String> list_title = new ArrayList<>();
    @BindView(R.id.tablayout_order)
    TabLayout tabsLayout;
    @BindView(R.id.viewpager_order_list)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private MyOrderFragment orders_all, orders_fukuan, orders_fahuo, orders_shouhuo,orders_yiwancheng;
    /**
     * Indexed by tab position 0 to 4, matching list_title. The casts elsewhere rely on every
     * element being a MyOrderFragment.
     */
    private ArrayList<BaseFragment> FragmentsLists;//fragemnt的使用

    private boolean isFirst = true;
    private OrderListBean[] orderListJsons;
    private OrderActionImpl orderAction;

    @Override
    public void onCheckedChanged(int checkedId) {

    }

    @Override
    public void onPagerSelect(int position) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_order;
    }

    private UpdataListBroadcastRevice mBroadcastReceiver;// 广播接受者实例

    /**
     * Selected tab position, 0 to 4. It is 0 when the intent carries no TagPage extra.
     */
    private int TagPage = 0;

    @Override
    public String setTopTitle() {
        return getString(R.string.my_orders);
    }

    String tag_class;

    @Override
    public void init() {
        // tag_class is set only for a non-empty extra, so otherwise it stays null and onDestroy
        // posts no event.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        orderAction = new OrderActionImpl(this);
        TagPage = getIntent().getIntExtra("TagPage", 0);
        // When the base class provides a saved bundle, its TagPage string overrides the value from
        // the intent.
        if (bundle != null) {
            TagPage = Integer.parseInt(bundle.getString("TagPage"));//恢复保存的页签
        }
        loadAagin();
        // Fragments are created before initViewPage because the adapter there is built from
        // FragmentsLists.
        initFragment();
        initViewPage();
        startBroadcast();
    }

    private void startBroadcast() {
        mBroadcastReceiver = new UpdataListBroadcastRevice();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyOrderActivity.BROADCAST_ACTION);
        registerReceiver(mBroadcastReceiver, filter);
    }

    private class UpdataListBroadcastRevice extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MyOrderFragment orderFragment;
            // Tabs 0 to 3 also reload their right-hand neighbour. For example, TagPage 1 reloads
            // tabs 1 and 2. Tab 4 has no neighbour, so only it is reloaded.
            if (TagPage < 4) {
                orderFragment = (MyOrderFragment) FragmentsLists.get(TagPage);
                loadOrderList(false, orderFragment);
                orderFragment = (MyOrderFragment) FragmentsLists.get(TagPage +1);
                loadOrderList(false, orderFragment);
            } else {
                orderFragment = (MyOrderFragment) FragmentsLists.get(TagPage);
                loadOrderList(false, orderFragment);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in startBroadcast during init.
        unregisterReceiver(mBroadcastReceiver);
        if (tag_class != null) {
            // Only an activity opened with tag_class RedEnvelope posts the hf_refresh event when
            // it closes.
            if (tag_class.equals("RedEnvelope")) {
                EventBusUtil.sendEvent(new Event("hf_refresh", ""));//发通知
            }
        }
    }

    private void initViewPage() {
        // Titles are added in index order, so list_title.get(i) reads the title added in the same
        // pass.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                String allOrderStr = getString(R.string.All);
                list_title.add(allOrderStr);
            }
            if (i == 1) {
                String dfkOrderStr = getString(R.string.duifukuan);
                list_title.add(dfkOrderStr);
            }
            if (i == 2) {
                String dfhOrderStr = getString(R.string.daifahuo);
                list_title.add(dfhOrderStr);
            }
            if (i == 3) {
                String dshOrderStr = getString(R.string.daishouhuo);
                list_title.add(dshOrderStr);
            }
            if (i == 4) {
                String yiwanchengStr = getString(R.string.yiwancheng);
                list_title.add(yiwanchengStr);
            }
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(i)));
        }
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);//设置模式
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager(), list_title);
        viewPager.setAdapter(viewPagerAdapter);
        // With a limit of 5 and only five pages, every tab's fragment stays attached, so lists
        // already loaded are kept when switching tabs.
        viewPager.setOffscreenPageLimit(5);
        tabsLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TagPage = position;
                MyOrderFragment fragment = (MyOrderFragment) FragmentsLists.get(position);
                // A tab is fetched on selection only while it has had no refresh result. It also
                // needs the dialog to exist, which happens below. For example, TagPage 2 from the
                // intent makes the setCurrentItem call below select tab 2, show the dialog and
                // fetch it.
                if (fragment.isFirst()) {
                    if (dialog != null) {
                        dialog.show();
                        loadOrderList(false, fragment);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // The All tab is loaded here whichever tab TagPage then selects.
        loadOrderList(false, orders_all);
        // When this changes the page, onPageSelected above fetches that tab if it has no data yet.
        viewPager.setCurrentItem(TagPage);
    }

    private Dialog dialog;

    public void initFragment() {
        orders_all = new MyOrderFragment();
        orders_all.setStatus(0);
        orders_fukuan = new MyOrderFragment();
        orders_fukuan.setStatus(2);
        orders_fahuo = new MyOrderFragment();
        orders_fahuo.setStatus(3);
        orders_shouhuo = new MyOrderFragment();
        orders_shouhuo.setStatus(4);
        orders_yiwancheng = new MyOrderFragment();
        orders_yiwancheng.setStatus(5);
        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(orders_all);
        FragmentsLists.add(orders_fukuan);
        FragmentsLists.add(orders_fahuo);
        FragmentsLists.add(orders_shouhuo);
        FragmentsLists.add(orders_yiwancheng);
        orderListJsons = new OrderListBean[FragmentsLists.size()];
    }


    /**
     * Nothing is fetched when no user id is stored.
     */
    public void loadOrderList(boolean isloadMore, MyOrderFragment orderFragment) {
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            return;
        }
        // A refresh resets the fragment to page 1. A load-more uses the page that the fragment's
        // loadMore already incremented.
        if (!isloadMore) {
            orderFragment.setPage(1);
        }
        // Page, page size 10 and status are all sent as strings.
        orderAction.getUserOrder(BaseApplication.user_id, orderFragment.getPage() + "", "10", orderFragment.getStatus() + "",
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object result) {
                        OrderListBean bean = (OrderListBean) result;
                        orderFragment.loadListData(isloadMore, bean);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed load-more steps the page back so a retry asks for the same
                        // page. For example, a failed request for page 3 leaves the fragment at
                        // page 2. A failed refresh only ends the refresh animation, if the layout
                        // exists.
                        if (isloadMore) {
                            orderFragment.setPage(orderFragment.getPage() - 1);
                            orderFragment.pullToRefreshLayout.finishLoadMore();
                        } else if (orderFragment.pullToRefreshLayout != null) {
                            orderFragment.pullToRefreshLayout.finishRefresh();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToast(MyOrderActivity.this, message);
                    }
                });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) {
            return;
        }
        String sCode = event.getScode();
        MyOrderFragment fragment;
        switch (sCode) {
            case "PointsTaskRVAdapter":
                // The event data is read as a tab index. Its string form must parse as an integer.
                TagPage = Integer.valueOf(String.valueOf(event.getData()));//传递过来的数值
                viewPager.setCurrentItem(TagPage);
                fragment = (MyOrderFragment) FragmentsLists.get(TagPage);
                // The tab is also selected after 100 ms, using the value TagPage holds at that
                // moment.
                tabsLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabsLayout.getTabAt(TagPage).select();
                    }
                }, 100);
                loadOrderList(false, fragment);
                break;
        }
    }
}
