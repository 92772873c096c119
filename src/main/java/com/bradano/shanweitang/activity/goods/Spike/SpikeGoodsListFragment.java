/*
 * Shows one flash-sale slot's goods with its own countdown, driven only by fragment arguments
 * rather than by a request. onCreateView inflates and binds the views. onActivityCreated then runs
 * init, which reads the id, end time, counts and goods list from the arguments, starts the
 * countdown and attaches an adapter over the goods. onDestroyView releases the bindings, and
 * loadData does nothing.
 */
package com.bradano.shanweitang.activity.goods.Spike;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.action.bean.SpikeGoodBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.MyTime;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.SpikeGoodListRVAdapter;
import com.bradano.shanweitang.uitls.countdownUtil.CountDownView;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpikeGoodsListFragment extends BaseFragment {
    @BindView(R.id.SpikeGoodsListRecyclerView)
    RecyclerView SpikeGoodsListRecyclerView;
    @BindView(R.id.tv_spike_hit)
    TextView TvSpikeHit;
    @BindView(R.id.tv_endHint)
    CountDownView tvEndHint;

    /**
     * Kept from onCreateView so that onDestroyView can clear the bound views.
     */
    private Unbinder unbinder;
    private boolean isLoadMore = false;
    private int page = 1;
    private int Count;
    private int page_count;
    
    /**
     * Starts as an empty list in init, so the adapter gets an empty list when the "list" argument
     * is absent.
     */
    private List<SpikeGoodBean.DataBean.ListBean.GoodsListBean> goodsListBeans;
    private String id;
    private String time_open;
    private String end_time;
    private int index = 1;
    private String supplier_id = "-1";
    private SpikeGoodListRVAdapter spikeGoodListRVAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pull_recycler_spike_goods, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init uses bound views, which exist only after onCreateView has bound them.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void init() {
        goodsListBeans = new ArrayList<>();
        // Assumes arguments were set, as SpikeGoodsListActivity does; if there are none,
        // getArguments returns null and init throws.
        Bundle bundle = getArguments();
        if (!TextUtils.isEmpty(bundle.getString("id"))) {
            id = bundle.getString("id");
        }
        if (!TextUtils.isEmpty(bundle.getString("time_open"))) {
            time_open = bundle.getString("time_open");
            if (time_open.equals("1")) {

            }
        }
        if (!TextUtils.isEmpty(bundle.getString("end_time"))) {
            end_time = bundle.getString("end_time");
        }

        // Count and index become 0 when the arguments lack them, which replaces index's initial
        // value of 1.
        Count = bundle.getInt("Count",0);
        index = bundle.getInt("index",0);
        if (bundle.getSerializable("list") != null && !bundle.getSerializable("list").equals("")) {
            // An unchecked cast: the stored value is taken to be a list of GoodsListBean, which is
            // what the activity puts under "list".
            goodsListBeans = (List<SpikeGoodBean.DataBean.ListBean.GoodsListBean>) bundle.getSerializable("list");
        }
        // The countdown starts only when an end time was passed; otherwise the view is left
        // unstarted.
        if (!TextUtils.isEmpty(bundle.getString("end_time"))) {
            //结束时间
            long differenceTwo = MyTime.getTimeDifference(MyTime.getTime(), end_time);
            tvEndHint.setLeftTime(differenceTwo);
            tvEndHint.start();
        }

        SpikeGoodsListRecyclerView.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor
                (getActivity(), R.color.grey_f6))));

        // The adapter is given goodsListBeans as read from the arguments, or the empty list.
        spikeGoodListRVAdapter = new SpikeGoodListRVAdapter(getActivity(),R.layout.item_spike_good_list,goodsListBeans);
        SpikeGoodsListRecyclerView.setAdapter(spikeGoodListRVAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            // Disables vertical scrolling inside this recycler.
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        SpikeGoodsListRecyclerView.setLayoutManager(linearLayoutManager);


    }

    @Override
    public void loadData() {

    }
}
