/*
 * Shows one order's details and the actions allowed on it. init reads order_id from the launch
 * bundle, and loadData fetches the order through OrderActionImpl behind a loading dialog. initView
 * fills every view from the returned OrderDetailBean, which stays in orderDetailBean so the click
 * handlers can read it. OrderHandle turns the server's order_handle code into the visible action
 * buttons and the label of btn_confirm. onViewClicked then routes by view id: cancel, delete and
 * confirm-receipt call UserOrder and reload through loadData, while payment, after-sale, shipping
 * tracking, commenting and invoice lookup open other screens.
 */
package com.bradano.shanweitang.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.ReadInvoiceBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrderDetailBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.MyListView;
import com.bradano.common.weiget.popwindow.SingleChooseDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.aftersale.ApplyAfterSaleActivity;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.adapter.GoodsListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.address_info)
    TextView addressInfo;
    @BindView(R.id.address_time)
    TextView addressTime;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.listview_goodsList)
    MyListView listviewGoodsList;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_paymoney)
    TextView tvGoodsPaymoney;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.wuliu_layout)
    TextView wuliuLayout;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_applyback)
    Button btn_applyback;
    @BindView(R.id.tv_goods_bouns)
    TextView tvGoodsBouns;
    @BindView(R.id.btn_kuaidi)
    Button btn_kuaidi;
    @BindView(R.id.btn_evaluate)
    Button btn_evaluate;
    @BindView(R.id.tv_quans_choose)
    TextView tvQuansChoose;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.order_type)
    TextView order_type;
    @BindView(R.id.tv_goods_shipping)
    TextView tv_goods_shipping;
    @BindView(R.id.tv_goods_point_deduction)
    TextView tv_goods_point_deduction;
    @BindView(R.id.LLLogisticsInformation)
    LinearLayout LLLogisticsInformation;
    @BindView(R.id.ll_presale_tips)
    LinearLayout ll_presale_tips;
    @BindView(R.id.tv_goods_pre_sale_deposit)
    TextView tv_goods_pre_sale_deposit;
    @BindView(R.id.tv_goods_pre_sale)
    TextView tv_goods_pre_sale;
    @BindView(R.id.rl_pre_sale)
    RelativeLayout rl_pre_sale;
    @BindView(R.id.rl_pre_sale_deposit)
    RelativeLayout rl_pre_sale_deposit;
    @BindView(R.id.order_group_status)
    TextView order_group_status;
    @BindView(R.id.tv_active_status)
    TextView tv_active_status;
    @BindView(R.id.ll_group_item)
    LinearLayout  ll_group_item;
    /**
     * Created only in init when a bundle is present; loadData and every order action call it, so
     * they rely on init having run with a bundle.
     */
    private OrderActionImpl orderAction;
    /**
     * Taken from the launch bundle and used for the detail request and the after-sale screen;
     * cancel, delete and confirm-receipt send the order id from the loaded bean instead.
     */
    private String order_id;
    /**
     * The latest successful detail result, replaced on each loadData; click handlers read it, so
     * they assume a load has already succeeded.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Rebuilt from scratch on every initGoodsLists call, so each reload gets a fresh adapter over
     * the new goods list.
     */
    private GoodsListAdapter goodsListadapter;

    //开票信息
    @BindView(R.id.layout_bill_info)
    LinearLayout layoutBillInfo;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_invoice_content)
    TextView tv_invoice_content;
    @BindView(R.id.tv_bill_head)
    TextView tv_bill_head;
    @BindView(R.id.tv_bill_head_hit)
    TextView tv_bill_head_hit;
    @BindView(R.id.tv_bill_head_type)
    TextView tv_bill_head_type;
    @BindView(R.id.tv_bill_duty)
    TextView tv_bill_duty;
    @BindView(R.id.ll_duty)
    LinearLayout ll_duty;
    //易开票
    @BindView(R.id.layout_pay_btn)
    LinearLayout layoutPayBtn;
    @BindView(R.id.layout_bill_info_easy)
    LinearLayout layout_bill_info_easy;
    @BindView(R.id.iv_payment_type)
    ImageView imgTypeIcon;
    @BindView(R.id.v_bill_info_easy)
    View v_bill_info_easy;
    /**
     * Set only when the easy-invoice flag is "1" and the order number is non-empty; otherwise it
     * keeps its earlier value, possibly null, which InquiryInvoice treats as nothing to look up.
     */
    private String order_sn;
    @BindView(R.id.cl_payment_type)
    ConstraintLayout contentView;
    @BindView(R.id.layout_wuliu_info)
    LinearLayout layout_wuliu_info;

    @Override
    public String setTopTitle() {
        // Screen title shown by the base activity's top bar.
        return getString(R.string.order_detail);
    }

    @Override
    public void init() {
        // With no bundle, no request is made and orderAction stays null; only the no-content
        // placeholder with a retry message is shown.
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            orderAction = new OrderActionImpl(this);
            loadData();
        }else {
            setNoContentVisible(true, getString(R.string.data_error_please_again));
        }

    }

    @Override
    public void loadData() {
        // The dialog is shown before the request and dismissed in both callbacks. On success the
        // bean is stored and rendered, and the placeholder is hidden. On error the server message
        // is toasted and also shown in the placeholder. Order actions call this again to re-render
        // the screen after a change.
        Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        orderAction.getUserOrderDetail(BaseApplication.user_id, order_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                orderDetailBean = (OrderDetailBean) data;
                initView(orderDetailBean);
                dialog.dismiss();
                setNoContentVisible(false);
            }

            @Override
            public void onError(String message) {
                dialog.dismiss();
                showToast(OrderDetailActivity.this, message);
                setNoContentVisible(true,message);
            }
        });
    }

    /**
     * Renders the whole order in one pass. Some rows (presale deposit, final payment, logistics,
     * taxpayer id) are only ever switched to visible here, so a later reload leaves them in
     * whatever state they already had.
     */
    private void initView(OrderDetailBean data) {
        orderSn.setText(data.getOrder_info().getOrder_sn());//编号
        orderTime.setText(data.getOrder_info().getAdd_time());
        receiveName.setText(data.getOrder_info().getConsignee());
        receivePhone.setText(data.getOrder_info().getMobile());
        receiveAddress.setText(data.getOrder_info().getAddress());
        tvGoodsMoney.setText(data.getOrder_info().getFormated_goods_amount());
        tv_goods_shipping.setText(data.getOrder_info().getFormated_shipping_fee());
        // The minus sign is prepended to the already formatted bonus text, so a formatted bonus of
        // "¥5.00" displays as "-¥5.00"; the points deduction on the line below works the same way.
        tvGoodsBouns.setText("-" + data.getOrder_info().getFormated_bonus());
        tvGoodsPaymoney.setText(data.getOrder_info().getFormated_total_fee());
        // The payment object is dereferenced directly here and again for the icon below, so the
        // detail response is expected to always carry a payment entry.
        tvQuansChoose.setText(data.getOrder_info().getPayment().getPay_desc());
        order_type.setText(data.getOrder_info().getOrder_type_name());
        tv_goods_point_deduction.setText("-" + data.getOrder_info().getFormated_integral_money());
        // An exact string match, leading space included; any other order type name hides the
        // presale tips.
        if (data.getOrder_info().getOrder_type_name().equals(" 预售订单")) {
            ll_presale_tips.setVisibility(View.VISIBLE);
        } else {
            ll_presale_tips.setVisibility(View.GONE);
        }
        // Chooses the invoice layout from the payee type. "individual" fills type, content,
        // heading type and payee name. Any other non-empty type is treated as a company: it also
        // shows the taxpayer id row, uses the company name as the heading and swaps the heading
        // label. Each empty field is skipped, so its view keeps its previous text, and an empty
        // payee type fills nothing at all.
        if (data.getOrder_info().getInvoice()!=null) {
            if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_payee_type())) {
                if (data.getOrder_info().getInvoice().getInv_payee_type().equals("individual")) {//个人
                    //类型
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_type_name())) {
                        tvBillType.setText(data.getOrder_info().getInvoice().getInv_type_name());
                    }
                    //内容
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_content())) {
                        tv_invoice_content.setText(data.getOrder_info().getInvoice().getInv_content());
                    }
                    //抬头/公司名称类型(个人/公司)
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_payee_type_name())) {
                        tv_bill_head_type.setText(data.getOrder_info().getInvoice().getInv_payee_type_name());
                    }
                    //名称
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_payee())) {
                        tv_bill_head.setText(data.getOrder_info().getInvoice().getInv_payee());
                    }
                } else {//公司
                    //公司独有，纳税人识别号
                    ll_duty.setVisibility(View.VISIBLE);
                    //类型
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_type_name())) {
                        tvBillType.setText(data.getOrder_info().getInvoice().getInv_type_name());
                    }
                    //内容
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_content())) {
                        tv_invoice_content.setText(data.getOrder_info().getInvoice().getInv_content());
                    }
                    //纳税人识别号
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getVat_inv_taxpayer_id())) {
                        tv_bill_duty.setText(data.getOrder_info().getInvoice().getVat_inv_taxpayer_id());
                    }
                    //抬头/公司名称类型(个人/公司)
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_payee_type_name())) {
                        tv_bill_head_type.setText(data.getOrder_info().getInvoice().getInv_payee_type_name());
                    }
                    //抬头名称
                    if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getVat_inv_company_name())) {
                        tv_bill_head.setText(data.getOrder_info().getInvoice().getVat_inv_company_name());
                    }
                    //标题提醒
                    tv_bill_head_hit.setText(getString(R.string.company_name_));
                }
            }
        }else {
            // Without an invoice object, the four invoice fields show the placeholder "无"
            // ("none").
            tvBillType.setText("无");
            tv_invoice_content.setText("无");
            tv_bill_head.setText("无");
            tv_bill_head_type.setText("无");
        }

        //对内容 为空就隐藏
        if ( data.getOrder_info().getInvoice()!=null) {
            if (!TextUtils.isEmpty(data.getOrder_info().getInvoice().getInv_content())) {
                layoutBillInfo.setVisibility(View.VISIBLE);
            } else {
                layoutBillInfo.setVisibility(View.GONE);
            }
        }else {
            layoutBillInfo.setVisibility(View.GONE);
        }

        // The group/activity row appears only when the order has an activity status name.
        if (TextUtils.isEmpty(data.getOrder_info().getActivity_status_name())){
            ll_group_item.setVisibility(View.GONE);
        }else {
            ll_group_item.setVisibility(View.VISIBLE);
        }
        // An empty or "0" group status changes the row's heading to the presale status label. Both
        // branches put the same activity status name in the value field.
        if (TextUtils.isEmpty(data.getOrder_info().getGroup_status())||data.getOrder_info().getGroup_status().equals("0")){
           tv_active_status.setText(getString(R.string.presale_status));
            order_group_status.setText(data.getOrder_info().getActivity_status_name());
        }else {
            order_group_status.setText(data.getOrder_info().getActivity_status_name());
        }
        //易开票按钮的判断
        if ( !TextUtils.isEmpty(data.getOrder_info().getIs_inv_sure()) &&data.getOrder_info().getIs_inv_sure().equals("1")) {
            layout_bill_info_easy.setVisibility(View.VISIBLE);
            v_bill_info_easy.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getOrder_info().getOrder_sn())) {
                order_sn = data.getOrder_info().getOrder_sn();
            }
        } else {
            layout_bill_info_easy.setVisibility(View.GONE);
            v_bill_info_easy.setVisibility(View.GONE);
        }

        tvLeaveMessage.setText(data.getOrder_info().getMessage());
        // Buttons are decided before the status text is shown; see OrderHandle for the mapping
        // from order_handle to buttons.
        OrderHandle(data, btn_confirm, btn_cancel, btn_kuaidi, btn_applyback, btn_evaluate);
        orderStatus.setText(data.getOrder_info().getStatus_name());
        // status 为 4 或 5 时显示物流
        if (data.getOrder_info().getStatus()!=0&&data.getOrder_info().getStatus()==4){
            LLLogisticsInformation.setVisibility(View.VISIBLE);
        }
        if (data.getOrder_info().getStatus()!=0&&data.getOrder_info().getStatus()==5){
            LLLogisticsInformation.setVisibility(View.VISIBLE);
        }
        // An icon path without "http" is treated as relative and prefixed with the shop's base
        // address. For example, "data/icon/x.png" becomes the base address followed by that path,
        // while a full URL is used as it is.
        String icon = data.getOrder_info().getPayment().getIcon();
        if (!TextUtils.isEmpty(icon)&&!icon.contains("http")){
            icon = "https://www.shop.example/" + data.getOrder_info().getPayment().getIcon();
        }
        ImageLoader.getInstance().displayImage(icon, imgTypeIcon);
        // A pay_id of "0" marks balance payment. The second displayImage call on the same view
        // replaces the icon requested just above.
        if ("0".equals(data.getOrder_info().getPayment().getPay_id())) {
            //余额支付
            ImageLoader.getInstance().displayImage("https://www.shop.example/data/payment/icon/balance.png", imgTypeIcon);
        }
        //预售
        if (!TextUtils.isEmpty(data.getOrder_info().getFormatDeposit())){
            rl_pre_sale_deposit.setVisibility(View.VISIBLE);
            tv_goods_pre_sale_deposit.setText(data.getOrder_info().getFormatDeposit());
        }
        if (!TextUtils.isEmpty(data.getOrder_info().getFormatFinalPayment())){
            rl_pre_sale.setVisibility(View.VISIBLE);
            tv_goods_pre_sale.setText(data.getOrder_info().getFormatFinalPayment());
        }
        // The goods list is built last, so the adapter gets the same order_handle the buttons were
        // derived from.
        initGoodsLists(data);
    }

    private void initGoodsLists(OrderDetailBean data) {
       // The adapter receives order_handle so each goods row can decide its own per-item actions.
       goodsListadapter = new GoodsListAdapter(data.getGoods_list(), OrderDetailActivity.this, R.layout.item_goods_list, data.getOrder_info().getOrder_handle());
        listviewGoodsList.setAdapter(goodsListadapter);
        // Status 3 or 4 puts the adapter into back-order mode and passes it the order info. Every
        // other status turns that mode off explicitly, because the adapter is new each time.
        if (data.getOrder_info().getStatus()==3||data.getOrder_info().getStatus()==4){
            goodsListadapter.setBackOrder(true);
            goodsListadapter.setOrderInfoBean(data.getOrder_info());
        }else {
            goodsListadapter.setBackOrder(false);
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Returns the base class's retry listener, which the no-content placeholder uses to call
        // loadData again.
        return loadingAgainListener;
    }


    /**
     * A single handler for all action views, routed by view id. Most branches read
     * orderDetailBean, so they require the detail to have loaded.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.btn_applyback, R.id.wuliu_layout, R.id.btn_kuaidi, R.id.btn_evaluate,R.id.layout_wuliu_info,R.id.layout_bill_info_easy})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_applyback: {
                // The fast-click guard stops a double tap from opening the after-sale screen
                // twice.
                if (MyUtil.isFastClick()) {
                    return;
                }
                // Screens opened here read their arguments from a Bundle nested under the "data"
                // extra, not from top-level extras.
                Intent intent = new Intent(activity, ApplyAfterSaleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            }
            case R.id.layout_wuliu_info:
                // Tracking opens only when a waybill number exists. typeNu carries the waybill
                // number and typeCom the shipping company name, and wuliu_layout below does the
                // same.
                if (orderDetailBean.getOrder_info().getInvoice_no() != null && !TextUtils.isEmpty(orderDetailBean.getOrder_info().getInvoice_no())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeNu", orderDetailBean.getOrder_info().getInvoice_no());
                    bundle.putString("typeCom", orderDetailBean.getOrder_info().getShipping_name());
                    openActivity(ShippingStatusActivity.class, bundle);
                }
                break;
            case R.id.btn_cancel:
                //取消订单
                DialogUtil.getInstance().ShowDeleteDialog(this, "是否取消？", "您是否取消该订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dialog loaddialog = DialogUtil.loadingDialog(OrderDetailActivity.this);
                        loaddialog.show();
                        // The loading dialog is a local created inside the click, so each callback
                        // dismisses the same instance it showed.
                        orderAction.UserOrder(OrderActionImpl.OrderCancle,
                                BaseApplication.user_id, orderDetailBean.getOrder_info().getOrder_id(), new ActionCallbackListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        //订单列表刷新
                                        Intent intent = new Intent();
                                        intent.setAction("com.bradano.order_list.updata");
                                        sendBroadcast(intent);
                                        loadData();
                                        loaddialog.dismiss();

                                    }

                                    @Override
                                    public void onError(String message) {
                                        loaddialog.dismiss();
                                        showToast(OrderDetailActivity.this, message);
                                    }
                                });
                    }
                });
                break;
            case R.id.btn_confirm:
                // Dispatches on btn_confirm's current label, which OrderHandle set. The labels set
                // there and the case strings here have to stay identical, or a press falls through
                // to default.
                switch (btn_confirm.getText().toString()) {
                    case "删除订单":
                        DialogUtil.getInstance().ShowDeleteDialog(this, "是否删除？", "您是否删除该订单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Dialog loaddialog = DialogUtil.loadingDialog(OrderDetailActivity.this);
                                loaddialog.show();
                                // Delete reloads this screen on success but, unlike cancel, sends
                                // no list-update broadcast.
                                orderAction.UserOrder(OrderActionImpl.OrderDelete, BaseApplication.user_id, orderDetailBean.getOrder_info().getOrder_id(), new ActionCallbackListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        loadData();
                                        loaddialog.dismiss();

                                    }

                                    @Override
                                    public void onError(String message) {
                                        loaddialog.dismiss();
                                        showToast(OrderDetailActivity.this, message);
                                    }
                                });
                            }
                        });
                        break;
                    case "确认支付":
                        //确认支付
                        Intent intent1 = new Intent(this, PaymentActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("order_id", orderDetailBean.getOrder_info().getOrder_id());
                        // Flow type "6" sends the final-payment amount as the price; any other
                        // flow sends the formatted order amount. The flow type is read with
                        // equals, so it has to be non-null here.
                        if (orderDetailBean.getOrder_info().getFlow_type().equals("6")){
                            bundle1.putString("order_price", orderDetailBean.getOrder_info().getFormatFinalPayment());
                        }else{
                            bundle1.putString("order_price", orderDetailBean.getOrder_info().getFormated_order_amount());
                        }
                        bundle1.putString("type", "2");
                        intent1.putExtra("data", bundle1);
                        startActivity(intent1);
                        // finish() removes this screen, so leaving the payment screen does not
                        // return to the unpaid detail view.
                        finish();
                        break;
                    case "确认收货":
                        DialogUtil.getInstance().ShowDeleteDialog(this, "是否确认？", "您是否确认该订单商品已送达？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Dialog loaddialog = DialogUtil.loadingDialog(OrderDetailActivity.this);
                                loaddialog.show();
                                // Confirm receipt sends the OrderArrive action and re-renders on
                                // success, which lets the server's new order_handle change the
                                // buttons.
                                orderAction.UserOrder(OrderActionImpl.OrderArrive, BaseApplication.user_id, orderDetailBean.getOrder_info().getOrder_id(), new ActionCallbackListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        loadData();
                                        loaddialog.dismiss();

                                    }

                                    @Override
                                    public void onError(String message) {
                                        loaddialog.dismiss();
                                        showToast(OrderDetailActivity.this, message);
                                    }
                                });
                            }
                        });
                        break;
                    default:
                        // When the label is the "go comment" string set for order_handle "8", the
                        // press is forwarded to the evaluate branch by calling this handler with
                        // btn_evaluate's view.
                        if (btn_confirm.getText().toString().equals(getString(R.string.go_comment))) {
                            onViewClicked(btn_evaluate);
                        }
                        break;
                }
                break;
            case R.id.wuliu_layout:
                if (orderDetailBean.getOrder_info().getInvoice_no() != null && !TextUtils.isEmpty(orderDetailBean.getOrder_info().getInvoice_no())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeNu", orderDetailBean.getOrder_info().getInvoice_no());
                    bundle.putString("typeCom", orderDetailBean.getOrder_info().getShipping_name());
                    openActivity(ShippingStatusActivity.class, bundle);
                }
                break;
            case R.id.btn_kuaidi: {
                if (MyUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Unlike the logistics row, this button opens tracking without checking that a
                // waybill number exists.
                bundle.putString("typeNu", orderDetailBean.getOrder_info().getInvoice_no());
                bundle.putString("typeCom", orderDetailBean.getOrder_info().getShipping_name());
                openActivity(ShippingStatusActivity.class, bundle);
                break;
            }
            case R.id.btn_evaluate:
                // A separate adapter, built without order_handle, fills the picker dialog. It uses
                // the same goods list, so a picked position indexes straight into
                // orderDetailBean's goods list.
                GoodsListAdapter mAdapter = new GoodsListAdapter(orderDetailBean.getGoods_list(), activity, R.layout.item_goods_list);
                SingleChooseDialog singleChooseDialog = new SingleChooseDialog(activity);
                singleChooseDialog.setTitle("请选择评论的商品").
                        setChooseListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Each goods row carries its own order id, goods id and rec id,
                                // which the comment screen receives under those keys.
                                GoodsBean goodsListBean = orderDetailBean.getGoods_list().get(position);
                                Intent intent = new Intent(activity, OrderCommentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("order_id", goodsListBean.getOrder_id());
                                bundle.putSerializable("goods_id", goodsListBean.getGoods_id());
                                bundle.putSerializable("rec_id", goodsListBean.getRec_id());
                                intent.putExtra("data", bundle);
                                activity.startActivity(intent);
                            }
                        }).
                        setAdapter(mAdapter)
                        .show();
                break;
            case R.id.layout_bill_info_easy:
                // Passes order_sn, which stays null unless initView found the easy-invoice flag
                // set.
                InquiryInvoice(order_sn);
                break;
        }
    }

    /**
     * Looks up the easy invoice before opening its detail screen. Without a logged-in user id it
     * opens login instead. With an empty order number it returns without any message. Otherwise it
     * runs an asynchronous Retrofit call, and both callbacks end the base class's dialog state.
     */
    private void InquiryInvoice(String outOrderNo) {
        RetrofitHttpService retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            //未登陆
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            if (TextUtils.isEmpty(outOrderNo)) {
                return;
            }
            Call<ReadInvoiceBean> call = retrofitHttpService.GetRead_Invoice(outOrderNo);
            call.enqueue(new Callback<ReadInvoiceBean>() {
                @Override
                public void onResponse(Call<ReadInvoiceBean> call, Response<ReadInvoiceBean> response) {
                    try {
                        onDialogEnd();
                        // A null body means no parsed result, for example on a non-2xx response;
                        // the HTTP message is toasted instead.
                        if (response.body() == null) {
                            ToastUtil.showToast(activity, response.message());
                            return;
                        }
                        // Only code "200" opens the invoice screen; any other code toasts the
                        // server's message.
                        if (response.body().getCode().equals("200")) {
                            Intent intent = new Intent(activity, LookOverEasyInvoiceInfoActivity.class);
                            // Assigns to the activity's inherited bundle field, the one init
                            // reads, instead of to a local.
                            bundle = new Bundle();
                            bundle.putString("outOrderNo", order_sn);
                            intent.putExtra("data", bundle);
                            activity.startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is only printed, so the user
                        // gets no feedback in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ReadInvoiceBean> call, Throwable t) {
                    try {
                        onDialogEnd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 订单详情里的btn按钮显示逻辑
     *
     * @param data           数据源
     * @param btn_confirm    确认
     * @param btn_cancel     取消
     * @param btn_kuaidi     查看快递
     * @param btn_applyBack  申请退款
     * @param btn_evaluate   评价
     */
    @SuppressLint("NewApi")
    private void OrderHandle(OrderDetailBean data, Button btn_confirm, Button btn_cancel, Button btn_kuaidi, Button btn_applyBack, Button btn_evaluate) {
        //设置默认
        btn_confirm.setVisibility(View.GONE);
        // Every button is hidden before the switch, so a reload starts from no buttons. Text and
        // text color are not reset, so a label or color set by an earlier call carries over.
        btn_cancel.setVisibility(View.GONE);
        btn_kuaidi.setVisibility(View.GONE);
        btn_applyBack.setVisibility(View.GONE);
        btn_kuaidi.setVisibility(View.GONE);
        btn_evaluate.setVisibility(View.GONE);
        // Maps the server's order_handle code to buttons. For example, "1" shows pay plus cancel,
        // "3", "4" and "7" show confirm receipt, "8" shows the comment label, and "9" and "11"
        // show delete. "0", "12"-only evaluate and any unknown code leave the confirm button
        // hidden, and unknown codes leave every button hidden.
        switch (data.getOrder_info().getOrder_handle()) {
            //订单操作状态值
            case "0":
                break;
            case "1":
                btn_confirm.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认支付");
                break;
            case "2":
                btn_applyBack.setVisibility(View.VISIBLE);
                break;
            case "3":
                btn_applyBack.setVisibility(View.VISIBLE);
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认收货");
                break;
            case "4":
                btn_applyBack.setVisibility(View.VISIBLE);
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认收货");
                break;
            case "5":
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_applyBack.setVisibility(View.VISIBLE);
                btn_evaluate.setVisibility(View.VISIBLE);
                break;
            case "6":
                btn_kuaidi.setVisibility(View.VISIBLE);
                break;
            case "7":
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText("确认收货");
                break;
            case "8":
                btn_applyBack.setVisibility(View.GONE);
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText(R.string.go_comment);
                btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
                break;
            case "9":
                btn_kuaidi.setVisibility(View.GONE);
                btn_applyBack.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText(R.string.go_delete_order);
                btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
                break;
            case "10":
                // Code "10" only relabels the after-sale button and recolors btn_confirm, leaving
                // btn_confirm hidden.
                btn_evaluate.setVisibility(View.VISIBLE);
                btn_applyBack.setVisibility(View.VISIBLE);
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_applyBack.setText(R.string.apply_backOrder);
                btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
                break;

            case "11":
                btn_kuaidi.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setText(R.string.go_delete_order);
                btn_confirm.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
                break;
            case "12":
                btn_applyBack.setVisibility(View.GONE);
                btn_evaluate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        // Layout inflated by the base activity before the bound views are available.
        return R.layout.activity_order_detail;
    }

}
