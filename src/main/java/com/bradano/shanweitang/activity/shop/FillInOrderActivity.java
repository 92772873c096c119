/*
 * Sets up an order-filling screen with receiver info, a list of shops, a points section, a payment
 * type row and a bottom bar with the total and a submit button. onCreate inflates the layout,
 * initView binds every widget by id, and initParams configures the shop list and attaches its
 * adapter. This activity is passed to the adapter as its action callback. Apart from the shop
 * list, the widget fields are only looked up here: this class sets no text, listeners or state on
 * them.
 */
package com.bradano.shanweitang.activity.shop;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.FillInOrderShopRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

/**
 * 订单填写
 */
public class FillInOrderActivity extends AppCompatActivity implements FillInOrderShopRVAdapter.OnActionCallback {

    protected ImageView ivLocation;
    protected TextView tvReceiveNameAndPhone;
    protected TextView tvReceiveAddress;
    protected ConstraintLayout clReceiveInfo;
    protected RecyclerView rvShop;
    protected CheckBox cbUsePoint;
    protected TextView tvUserPoint;
    protected EditText etUsePoint;
    protected TextView tvPointForMoney0;
    protected TextView tvPointForMoney1;
    protected TextView tvPointLimit;
    protected ConstraintLayout clPoint;
    protected TextView tvPaymentTypeHint;
    protected TextView tvPaymentType;
    protected ImageView ivPaymentTypeInto;
    protected ConstraintLayout clPaymentType;
    protected TextView tvTotalAmount;
    protected TextView tvSubmitOrder;
    protected ConstraintLayout clBottom;
    /**
     * Created once in initParams, and also keeps this activity as its callback for row clicks.
     */
    private FillInOrderShopRVAdapter fillInOrderShopRVAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_fill_in_order);

        // Order matters: initParams uses rvShop, which stays null until initView has run.
        this.initView();
        this.initParams();
    }

    private void initView() {
        ivLocation = (ImageView)findViewById(R.id.iv_location);
        tvReceiveNameAndPhone = (TextView)findViewById(R.id.tv_receive_name_and_phone);
        tvReceiveAddress = (TextView)findViewById(R.id.tv_receive_address);
        clReceiveInfo = (ConstraintLayout)findViewById(R.id.cl_receive_info);
        rvShop = (RecyclerView)findViewById(R.id.rv_shop);
        cbUsePoint = (CheckBox)findViewById(R.id.cb_use_point);
        tvUserPoint = (TextView)findViewById(R.id.tv_user_point);
        etUsePoint = (EditText)findViewById(R.id.et_use_point);
        tvPointForMoney0 = (TextView)findViewById(R.id.tv_point_for_money_0);
        tvPointForMoney1 = (TextView)findViewById(R.id.tv_point_for_money_1);
        tvPointLimit = (TextView)findViewById(R.id.tv_point_limit);
        clPoint = (ConstraintLayout)findViewById(R.id.cl_point);
        tvPaymentTypeHint = (TextView)findViewById(R.id.tv_payment_type_hint);
        tvPaymentType = (TextView)findViewById(R.id.tv_payment_type);
        ivPaymentTypeInto = (ImageView)findViewById(R.id.iv_payment_type_into);
        clPaymentType = (ConstraintLayout)findViewById(R.id.cl_payment_type);
        tvTotalAmount = (TextView)findViewById(R.id.tv_total_amount);
        tvSubmitOrder = (TextView)findViewById(R.id.tv_submit_order);
        clBottom = (ConstraintLayout)findViewById(R.id.cl_bottom);
    }

    private void initParams() {
        // Turning off nested scrolling stops the list from taking part in a parent's nested
        // scroll, so it moves with the surrounding layout instead of scrolling separately.
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Rows are separated by a gap of spacing_normal_plus pixels, filled with the grey_f1
        // colour.
        rvShop.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f1))));

        // The data list is passed as null, so what the list first shows depends on how the adapter
        // treats a null list. The activity is passed twice: once as the context and once as the
        // OnActionCallback.
        fillInOrderShopRVAdapter = new FillInOrderShopRVAdapter(this,R.layout.item_fill_in_order_shop,null,this);
        rvShop.setAdapter(fillInOrderShopRVAdapter);
    }

    /**
     * The adapter calls this with the row's view type, its position and the clicked view. The body
     * is empty, so these clicks have no effect in this screen.
     */
    @Override
    public void onLayoutViewClick(FillInOrderShopRVAdapter.Viewtype viewtype, int position, View view) {

    }
}
