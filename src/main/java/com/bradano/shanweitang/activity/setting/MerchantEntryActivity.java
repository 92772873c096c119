/*
 * Shows a two-page merchant application screen and picks the starting page from the applicant's
 * saved entry info. init stores the running instance in a static field, creates the order action
 * helper, and calls initData. initData shows a progress dialog and requests the info for
 * BaseApplication.user_id through Retrofit. On a 200 reply, initViewPage builds the fragments,
 * tabs and adapter once, and the pager moves to the page that matches the saved fields. loadData
 * repeats the same request.
 */
package com.bradano.shanweitang.activity.setting;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.EnterInfoBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.ViewPagerSlide;
import com.linchaolong.android.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MerchantEntryActivity extends BaseActivity {


    @BindView(R.id.tablayout_order)
    TabLayout tabsLayout;
    @BindView(R.id.viewpager_order_list)
    ViewPagerSlide viewPager;
    /**
     * Holds the CompanyEntryFragment at index 0 and the CompanyEntryFragment2 at index 1. It stays
     * null until the first 200 reply, and initViewPage uses that null as its build-once guard.
     */
    private ArrayList<BaseFragment> FragmentsLists;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Tab titles, filled in the same index order as FragmentsLists and handed to the adapter.
     */
    private List<String> list_title = new ArrayList<>();
    private CompanyEntryFragment orders_all;
    private CompanyEntryFragment2 orders_fukuan;

    private boolean isFirst = true;

    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    public static final String BROADCAST_ACTION = "com.bradano.order_list.updata";
    private ImagePicker imagePicker = new ImagePicker();

    @Override
    public String setTopTitle() {
        return getString(R.string.merchant_entry);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_merchant_entry;
    }

    /**
     * Latest created instance, shared statically. init sets it, and onDestroy clears it only if it
     * still points to this instance, so destroying an older screen leaves a newer one's reference
     * in place.
     */
    static MerchantEntryActivity mActivity;


    private OrderActionImpl orderAction;

    @Override
    public void init() {
        mActivity = this;
        orderAction = new OrderActionImpl(this);
        loadAagin();
        initData();

    }

    public void initData() {
        // Both callbacks close this dialog, so a request ends it whether it succeeds or fails.
        onDialogStart();
        RetrofitHttpService httpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        httpService.getApplyEnterInfo(BaseApplication.user_id).enqueue(new retrofit2.Callback<EnterInfoBean>() {
            @Override
            public void onResponse(Call<EnterInfoBean> call, Response<EnterInfoBean> response) {
                // A null body or code throws here and is caught below. The dialog is already
                // closed by then, and the pages are left unbuilt.
                try {
                    onDialogEnd();
                    // Codes are compared as strings. Any code other than 200 or 500 does nothing
                    // beyond closing the dialog.
                    if (response.body().getCode().equals("200")) {
                        EnterInfoBean.DataBean info = response.body().getData();
                        // Three checks pick the starting page. A set company name goes to page 1
                        // whatever the contact name is. Only a contact name goes to page 0. When
                        // both are empty, initViewPage(2) runs, and its else branch also lands on
                        // page 0. For example, an empty company name with a set contact name gives
                        // page 0.
                        if (!TextUtils.isEmpty(info.getCompany_name())) {
                            initViewPage(1);
                            // initViewPage chooses the page only when it creates the adapter, so
                            // on a repeated request this call is what moves the pager.
                            viewPager.setCurrentItem(1);
                        }

                        if (!TextUtils.isEmpty(info.getContacts_name()) && TextUtils.isEmpty(info.getCompany_name())) {
                            initViewPage(0);
                            viewPager.setCurrentItem(0);
                        }
                        if (TextUtils.isEmpty(info.getContacts_name()) && TextUtils.isEmpty(info.getCompany_name())){
                            initViewPage(2);

                            viewPager.setCurrentItem(0);
                        }
                    } else if (response.body().getCode().equals("500")) {
                        // Shows the server's own message for a 500 reply.
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EnterInfoBean> call, Throwable t) {
                try {
                    // A network failure only closes the dialog; the pages stay as they were.
                    onDialogEnd();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Repeats the whole request. The pages are rebuilt only if they were never built, but the
        // start page is chosen again.
        initData();
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }

    }

    /**
     * mTab comes from initData. A value of 0 or 1 selects that page; any other value selects page
     * 0.
     */
    private void initViewPage(int mTab) {

        // Fragments, titles and tabs are created on the first call only; later calls reuse them.
        if (FragmentsLists == null) {
            orders_all = new CompanyEntryFragment();
            // Each fragment's status matches its page index.
            orders_all.setStatus(0);
            orders_fukuan = new CompanyEntryFragment2();
            orders_fukuan.setStatus(1);


            FragmentsLists = new ArrayList<>();
            FragmentsLists.add(orders_all);
            FragmentsLists.add(orders_fukuan);


            // Title i is added together with tab i, so titles line up with fragment i.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    list_title.add("个人");
                }
                if (i == 1) {
                    list_title.add("单位");
                }
                tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(i)));
            }
            tabsLayout.setTabMode(TabLayout.MODE_FIXED);

        }


        // A listener is registered on every call, and each one captures that call's mTab.
        tabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (mTab == 0) {
                            viewPager.setCurrentItem(0);
                        } else if (mTab == 1) {
                            viewPager.setCurrentItem(1);
                        }

                        break;
                    case 1:
                        if (mTab == 0) {
                            viewPager.setCurrentItem(0);
                        } else if (mTab == 1) {
                            viewPager.setCurrentItem(1);
                        }

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter is set only once. The offscreen limit of 2 keeps both pages alive, and
        // setupWithViewPager ties tab selection to the pager.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager(), list_title);


            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setOffscreenPageLimit(2);

            tabsLayout.setupWithViewPager(viewPager);
            if (mTab == 0) {
                viewPager.setCurrentItem(0);
            } else if (mTab == 1) {
                viewPager.setCurrentItem(1);
            }else {
                viewPager.setCurrentItem(0);
            }
        }
    }


}
