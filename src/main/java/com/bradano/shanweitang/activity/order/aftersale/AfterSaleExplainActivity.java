/*
 * Shows the after-sale options for one order and closes itself when a matching event arrives. init
 * reads the order id from the launch bundle, builds the list and its adapter, then loadData asks
 * the server whether a back order can be created and hands the returned data to that adapter. The
 * order matters: the adapter must exist before the request is sent, because the response callback
 * writes straight into it. An EventBus subscription watches for an event tagged with the apply
 * screen's name and finishes this activity.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bradano.RetrofitHttpApi.bean.CheckCreateBackOrderBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.AfterSaleExplainRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AfterSaleExplainActivity extends BaseActivity {

    protected RecyclerView rv;
    /**
     * Defaults to empty so the request has a value when no bundle is passed; bundle.getString
     * replaces it with null if the key is absent.
     */
    private String order_id = "";
    private OrderActionImpl orderAction;
    private AfterSaleExplainRVAdapter afterSaleExplainRVAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale_explain;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.apply_backOrder);
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        loadAagin();
        // Read before initView, which hands order_id to the adapter; reading it later would leave
        // the adapter holding the empty default.
        if (bundle != null) {
            order_id = bundle.getString("order_id");
        }
        initView();
        loadData();
    }

    @Override
    public void loadData() {
        // The progress dialog opened here is closed at the start of both onResponse and onFailure,
        // so it is dismissed whatever the outcome.
        onDialogStart();
        RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        service.getCheckCreateBackOrder(BaseApplication.user_id, order_id).enqueue(new Callback<CheckCreateBackOrderBean>() {
            @Override
            public void onResponse(Call<CheckCreateBackOrderBean> call, Response<CheckCreateBackOrderBean> response) {
                try {
                    onDialogEnd();
                    // Retrofit gives a null body for a non-2xx status; the toast then shows the
                    // HTTP reason phrase instead of a server message.
                    if (response.body() == null) {
                        ToastUtil.showToast(activity, response.message());
                        return;
                    }
                    // The code is compared as a string, so only the exact text "200" counts as
                    // success; any other code shows the server's message and adds nothing.
                    if (response.body().getCode().equals("200")) {
                        afterSaleExplainRVAdapter.addDatas(response.body().getData());
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CheckCreateBackOrderBean> call, Throwable t) {
                try {
                    onDialogEnd();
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

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        // With nested scrolling off, the list does not take part in a parent's nested scroll
        // handling.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false));
        // Rows are separated by a line as thick as spacing_line, drawn in grey_f1.
        rv.addItemDecoration(new NormalLLRVDecoration( getResources().getDimensionPixelSize(R.dimen.spacing_line),new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f1))));
        // Starts with no data; rows arrive later from loadData.
        afterSaleExplainRVAdapter = new AfterSaleExplainRVAdapter(AfterSaleExplainActivity.this,R.layout.item_after_sale_explain,null);
        afterSaleExplainRVAdapter.setOrder_id(order_id);
        rv.setAdapter(afterSaleExplainRVAdapter);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) {
            return;
        }
        String scode = event.getScode();
        switch (scode) {
            // An event tagged with the apply screen's name closes this screen too.
            case "ApplyAfterSaleActivity":
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
