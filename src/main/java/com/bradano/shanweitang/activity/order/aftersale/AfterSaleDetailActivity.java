/*
 * Shows one after-sale record: its ids, status, dates, amounts, reason, type and the goods
 * involved. init() reads the record id from the launch bundle, binds the views, sets up the goods
 * list and then requests the detail. The success callback writes the returned fields into the text
 * views and the goods into the adapter. Without a bundle, nothing is bound or loaded.
 */
package com.bradano.shanweitang.activity.order.aftersale;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.RefundDetailsBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.AfterSaleProductDetailRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后详情
 */

public class AfterSaleDetailActivity extends BaseActivity {
    /**
     * After-sale id taken from the "order_id" extra set by AfterSaleActivity; sent as the detail
     * request's key.
     */
    private String back_id;
    //数据
    private OrderActionImpl orderAction;
    private AfterSaleProductDetailRVAdapter productRVAdapter;

    @Override
    public String setTopTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        loadAagin();
        // Views, list setup and loading all depend on the bundle. Without one, the screen keeps
        // its inflated layout and no request is made.
        if (bundle != null) {
            back_id = bundle.getString("order_id");
            // Order matters: initParams() uses rv found by initView(), and loadData()'s callback
            // uses the adapter that initParams() creates.
            initView();
            initParams();
            loadData();
        }
    }

    @Override
    public void loadData() {
        onDialogStart();
        orderAction.getUserAfterSaleOrderDetail(BaseApplication.user_id, back_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                onDialogEnd();
                // A cast failure, a null response or a null data object throws inside this block.
                // The exception is only printed, and the views keep their layout text.
                try {
                    RefundDetailsBean detailsBean = (RefundDetailsBean) data;
                    initViewData(detailsBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A failure only closes the dialog. The error message is not shown and no retry is
                // started here.
                onDialogEnd();
            }
        });
    }

    /**
     * Fills every value view from one response object. Both the after-sale date and the order date
     * show add_time, so they always match.
     */
    private void initViewData(RefundDetailsBean.DataBean data) {
        tvAfterSaleSn.setText(data.getBack_sn());
        tvOrderStatus.setText(data.getBack_status());
        tvAfterSaleDate.setText(data.getAdd_time());
        tvOrderSn.setText(data.getOrder_sn());
        tvOrderDate.setText(data.getAdd_time());
        tvOrderAmount.setText(data.getFormat_order_amount());
        tvAfterSaleReason.setText(data.getRefund_reason());
        tvAfterSaleType.setText(data.getRefund_type());
        tvReturnAmount.setText(data.getFormat_refund_amount());
        // Replaces the adapter's goods with the record's list, filling the empty list that
        // initParams() started it with.
        productRVAdapter.updatalist(data.getGoods_list());

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Hint views and divider lines are bound in initView(), but this class never writes to them.
     */
    protected TextView tvAfterSaleSnHint;
    protected TextView tvAfterSaleSn;
    protected TextView tvOrderStatusHint;
    protected TextView tvOrderStatus;
    protected TextView tvAfterSaleDateHint;
    protected TextView tvAfterSaleDate;
    protected TextView tvOrderInfoHint;
    protected RecyclerView rv;
    protected ImageView ivHorLine0;
    protected TextView tvOrderSnHint;
    protected TextView tvOrderSn;
    protected TextView tvOrderDateHint;
    protected TextView tvOrderDate;
    protected TextView tvOrderAmountHint;
    protected TextView tvOrderAmount;
    protected TextView tvAfterSaleInfoHint;
    protected TextView tvAfterSaleTypeHint;
    protected TextView tvAfterSaleType;
    protected ImageView ivHorLine1;
    protected TextView tvReturnAmountHint;
    protected TextView tvReturnAmount;
    protected ImageView ivHorLine2;
    protected TextView tvAfterSaleReasonHint;
    protected TextView tvAfterSaleReason;

    private void initView() {
        tvAfterSaleSnHint = findViewById(R.id.tv_after_sale_sn_hint);
        tvAfterSaleSn = findViewById(R.id.tv_after_sale_sn);
        tvOrderStatusHint = findViewById(R.id.tv_order_status_hint);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvAfterSaleDateHint = findViewById(R.id.tv_after_sale_date_hint);
        tvAfterSaleDate = findViewById(R.id.tv_after_sale_date);
        tvOrderInfoHint = findViewById(R.id.tv_order_info_hint);
        rv = findViewById(R.id.rv);
        ivHorLine0 = findViewById(R.id.iv_hor_line_0);
        tvOrderSnHint = findViewById(R.id.tv_order_sn_hint);
        tvOrderSn = findViewById(R.id.tv_order_sn);
        tvOrderDateHint = findViewById(R.id.tv_order_date_hint);
        tvOrderDate = findViewById(R.id.tv_order_date);
        tvOrderAmountHint = findViewById(R.id.tv_order_amount_hint);
        tvOrderAmount = findViewById(R.id.tv_order_amount);
        tvAfterSaleInfoHint = findViewById(R.id.tv_after_sale_info_hint);
        tvAfterSaleTypeHint = findViewById(R.id.tv_after_sale_type_hint);
        tvAfterSaleType = findViewById(R.id.tv_after_sale_type);
        ivHorLine1 = findViewById(R.id.iv_hor_line_1);
        tvReturnAmountHint = findViewById(R.id.tv_return_amount_hint);
        tvReturnAmount = findViewById(R.id.tv_return_amount);
        ivHorLine2 = findViewById(R.id.iv_hor_line_2);
        tvAfterSaleReasonHint = findViewById(R.id.tv_after_sale_reason_hint);
        tvAfterSaleReason = findViewById(R.id.tv_after_sale_reason);

    }

    /**
     * Inner scrolling is turned off so the goods list scrolls with the page instead of by itself.
     * The adapter starts empty and is filled once the detail arrives.
     */
    private void initParams() {
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().
                getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));

        List<GoodsBean> another = new ArrayList<>();
        productRVAdapter = new AfterSaleProductDetailRVAdapter(this, R.layout.item_after_sale_product_detail, another);
        rv.setAdapter(productRVAdapter);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale_detail;
    }
}
