/*
 * Lets the user pick one pickup point from a list passed in by the caller as a JSON string in the
 * starting bundle. init reads the bundle, wires the RecyclerView and adapter, then parses the JSON
 * into the list. A tap marks that row as the only checked one. It then returns the point's id, the
 * text built from address plus shop name, and the caller's order position as the activity result,
 * and closes.
 */
package com.bradano.shanweitang.activity.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.common.base.BaseActivity;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PickUpPointRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChoosePicklUpPointActivity extends BaseActivity implements PickUpPointRVAdapter.OnActionCallback {

    protected RecyclerView rv;

    /**
     * Not used for any lookup here. It is only echoed back under "position" so the caller knows
     * which order row the choice belongs to.
     */
    private int orderpPsition;//所点击的位置
    private String jsonList;//自提点地址的数据
    /**
     * Filled in loadData. onItemClick reads id and address from it at the adapter position, so it
     * must list the same items in the same order as the adapter.
     */
    private List<OrderCheckoutBean.DataBean.AddressListBean> BeanList;
    private PickUpPointRVAdapter pickUpPointRVAdapter;

    @Override
    public String setTopTitle() {
        return getString(R.string.Choose_from_mentioning);
    }

    @Override
    public void init() {
        // The call order matters: initView sets rv, initParams needs rv and creates the adapter,
        // and loadData needs the adapter. Without a bundle none of them run, so only the empty
        // state shows.
        if (bundle != null) {
            orderpPsition = bundle.getInt("position");
            jsonList = bundle.getString("ziti_list");
            initView();
            initParams();
            loadData();
        } else {
            setNoContentVisible(true);
        }


    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_pickl_up_point;
    }

    @Override
    public void loadData() {
        setNoContentVisible(false);
        // Parses the JSON passed in as "ziti_list" into typed beans. The anonymous TypeToken
        // subclass keeps the generic element type for Gson.
        BeanList = StringRequest.getList(jsonList, new TypeToken<List<OrderCheckoutBean.DataBean.AddressListBean>>() {
        });
        pickUpPointRVAdapter.updatalist(BeanList);

    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    private void initParams() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        // The adapter starts empty, and the parsed points arrive through updatalist in loadData.
        ArrayList<OrderCheckoutBean.DataBean.AddressListBean> list = new ArrayList<>();
        pickUpPointRVAdapter = new PickUpPointRVAdapter(this, R.layout.item_pick_up_point, list, this);
        rv.setAdapter(pickUpPointRVAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // Unchecks every row before checking the tapped one, so at most one point is shown as
        // selected.
        for (OrderCheckoutBean.DataBean.AddressListBean Bean : pickUpPointRVAdapter.getDatas()) {
            Bean.setChecked(false);
        }
        pickUpPointRVAdapter.getDatas().get(position).setChecked(true);
        pickUpPointRVAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putString("pick_id", BeanList.get(position).getId());
        // The pieces are joined with no separator; for example, address "No. 5 West Road" and shop
        // "Store A" give "No. 5 West RoadStore A".
        bundle.putString("pick_address", BeanList.get(position).getAddress() + BeanList.get(position).getShop_name());
        bundle.putInt("position", orderpPsition);
        Intent intnet = new Intent();
        intnet.putExtras(bundle);
        // The constant is passed as the result code, so the caller sees it as resultCode rather
        // than requestCode.
        setResult(AppConfig.RequestCode_ChoosPickUpPoint, intnet);
        finish();
    }
}
