/*
 * Shows a limited-time flash-sale screen. It fetches the sale time slots once, adds one tab per
 * slot, and shows a countdown and goods list for the selected slot. init reads the optional caller
 * tag and then calls initParams, which creates the action object, the lists, the recycler setup
 * and the tab listener. Only after that does loadData run the request, because its callback writes
 * into those lists and tabs. Selecting a tab swaps the shared goods adapter's data and restarts
 * the single countdown view, toward the slot's end time if it is open or its start time if it has
 * not opened yet.
 */
package com.bradano.shanweitang.activity.goods.Spike;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.GoodsAction;
import com.bradano.action.bean.SpikeGoodBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyTime;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.SpikeGoodListRVAdapter;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpikeGoodsListActivity extends BaseActivity {
    @BindView(R.id.tv_data_hit)
    TextView tv_data_hit;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.quans_RecyclerView)
    RecyclerView quansRecyclerView;
    @BindView(R.id.tv_spike_hint)
    TextView TvSpikeHint;
    @BindView(R.id.tv_endHint)
    CountDownView tvEndHint;

    private GoodsAction goodsAction;
    private ViewPagerAdapter fragmentAdapter;
    private List<BaseFragment> fragment_lists;

    private List<String> list_title;
    /**
     * Sent as the supplier filter in the list request; it stays "-1" because nothing in this class
     * changes it.
     */
    private String supplier_id = "-1";
    /**
     * Time slots from the last successful response, null until one arrives; tab position i maps to
     * element i because tabs are added in list order.
     */
    List<SpikeGoodBean.DataBean.ListBean> listBeans;
    private SpikeGoodListRVAdapter spikeGoodListRVAdapter;
    /**
     * Caller tag from the "tag_class" intent extra; it stays null when the extra is missing or
     * empty.
     */
    String tag_class;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only callers that passed "RedEnvelope" cause an "hf_refresh" event to be sent when this
        // screen is destroyed; for any other tag nothing is sent.
        if (tag_class != null) {
            if (tag_class.equals("RedEnvelope")) {
                EventBusUtil.sendEvent(new Event("hf_refresh", ""));
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_limited_time_spike;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.Limited_time_spike);
    }

    @Override
    public void init() {
        // Reading the extra only when it is non-empty keeps tag_class null rather than "", so the
        // onDestroy check treats both cases alike.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }

        loadAagin();
        // Must run before loadData: goodsAction, fragment_lists and list_title are created there,
        // and the request and its callback use them.
        initParams();
        loadData();
    }

    @Override
    public void loadData() {

        // On error only a toast is shown, and the screen keeps no tabs and no goods.
        goodsAction.goods_seckill_list_get("", supplier_id, new ActionCallbackListener() {

            @Override
            public void onSuccess(Object data) {
                SpikeGoodBean spikeGoodBean = (SpikeGoodBean) data;
                listBeans = spikeGoodBean.getData().getList();

                // With an empty or missing list, no countdown and no goods are shown at startup.
                if (listBeans != null && listBeans.size() > 0) {
                    initData(listBeans,0);
                }
                // Builds one fragment and one tab per slot; for example, a slot with time_h
                // "10:00" and time_name "Open" gets the two-line tab text "10:00\nOpen".
                if (listBeans != null) {
                    for (int q = 0; q < listBeans.size(); q++) {
                        // Each fragment gets the slot's id, end time and goods list as arguments;
                        // fragments and titles are kept in fragment_lists and list_title in the
                        // same order as the tabs.
                        SpikeGoodsListFragment fragemnt = new SpikeGoodsListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", listBeans.get(q).getSeckill_id());
                        bundle.putString("end_time", listBeans.get(q).getFormat_end_time());
                        // The cast requires the goods list object to implement Serializable,
                        // otherwise it throws ClassCastException.
                        bundle.putSerializable("list", (Serializable) listBeans.get(q).getGoods_list());
                        fragemnt.setArguments(bundle);
                        fragment_lists.add(fragemnt);
                        list_title.add(listBeans.get(q).getTime_h() + "\n" + listBeans.get(q).getTime_name());
                        tl.addTab(tl.newTab().setText(listBeans.get(q).getTime_h() + "\n" + listBeans.get(q).getTime_name()));
                    }
                }
                // Scrollable mode lets many slots overflow sideways instead of being squeezed into
                // the screen width.
                tl.setTabMode(TabLayout.MODE_SCROLLABLE);
                tl.setTabGravity(TabLayout.GRAVITY_CENTER);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Restarts the countdown toward the slot's end time and shows that slot's goods; the list must
     * be non-null and the position valid.
     */
    private void initData(List<SpikeGoodBean.DataBean.ListBean> list, int position) {
        //结束时间
        long differenceTwo = MyTime.getTimeDifference(MyTime.getTime(), list.get(position).getFormat_end_time());
        tvEndHint.setLeftTime(differenceTwo);
        tvEndHint.start();
        if (list.get(position).getGoods_list() != null && list.get(position).getGoods_list().size() > 0) {
            quansRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created once and afterwards only refilled, so the recycler keeps the
            // same adapter across tab changes.
            if (spikeGoodListRVAdapter == null) {

                spikeGoodListRVAdapter = new SpikeGoodListRVAdapter(activity, R.layout.item_spike_good_list, list.get(position).getGoods_list());
                quansRecyclerView.setAdapter(spikeGoodListRVAdapter);
            }else {
                spikeGoodListRVAdapter.setDatas(list.get(position).getGoods_list());
                spikeGoodListRVAdapter.notifyDataSetChanged();
            }
        } else {
            // The list is hidden rather than cleared, so the adapter still holds the previous
            // slot's goods until another slot with goods replaces them.
            quansRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Creates the request action and the lists that loadData fills, configures the goods recycler,
     * and registers the tab listener before any tab exists.
     */
    private void initParams() {
        goodsAction = new GoodsActionImpl(activity);
        fragment_lists = new ArrayList<>();
        list_title = new ArrayList<>();
        // Draws spacing_line-high dividers in grey_f6 between goods rows.
        quansRecyclerView.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor
                (activity, R.color.grey_f6))));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            // Disables vertical scrolling inside the recycler itself.
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        quansRecyclerView.setLayoutManager(linearLayoutManager);


        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the chosen slot's goods and restarts its countdown toward the end time;
                // the branches below may then point the countdown elsewhere.
                initData(listBeans,tab.getPosition());

                if (listBeans != null && listBeans.size() > 0) {
                    if (!TextUtils.isEmpty(listBeans.get(tab.getPosition()).getTime_open())) {
                        String open = listBeans.get(tab.getPosition()).getTime_open();
                        // With "1", the countdown targets the end time and the hint is
                        // bra_hit_e_e. With "0", it targets the start time and the hint is
                        // bra_hit_e_s. Any other value keeps the end-time countdown set by
                        // initData and leaves the hint unchanged.
                        if (open.equals("1")) {

                            //结束时间
                            long differenceTwo = MyTime.getTimeDifference(MyTime.getTime(), listBeans.get(tab.getPosition()).getFormat_end_time());
                            if (tvEndHint != null) {
                                // Stops the running countdown before it gets the new time left and
                                // is started again.
                                tvEndHint.stop();
                            }
                            tvEndHint.setLeftTime(differenceTwo);
                            tvEndHint.start();
                            tv_data_hit.setText(R.string.bra_hit_e_e);

                        } else if (open.equals("0")) {

                            // For a slot not yet open, the hint changes first, then the countdown
                            // is reset to the time remaining until the slot starts.
                            tv_data_hit.setText(R.string.bra_hit_e_s);
                            //开始时间
                            long differenceTwo = MyTime.getTimeDifference(MyTime.getTime(), listBeans.get(tab.getPosition()).getFormat_start_time());
                            if (tvEndHint != null) {
                                tvEndHint.stop();
                            }
                            tvEndHint.setLeftTime(differenceTwo);
                            tvEndHint.start();
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
