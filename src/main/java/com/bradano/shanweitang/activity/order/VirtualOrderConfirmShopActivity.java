/*
 * Runs the order-confirmation screen: it loads or receives checkout data, shows the address,
 * supplier list, invoice, payment and points-deduction sections, and then submits the order and
 * starts payment. init picks one of two entry paths: a server checkout request keyed by sel_goods,
 * or a JSON checkout payload passed in the intent. Both paths end in initParams. initParams builds
 * the adapter, seeds one SupplierInfo per supplier and wires the points listeners. Child screens
 * report back through onActivityResult, which updates the shared supplierInfoLists and
 * orderCheckoutBean and recomputes the total. CommitOrder serializes supplierInfoLists, calls
 * addOrder_post and hands the result to toPay, which branches on pay_id.
 */
package com.bradano.shanweitang.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MathUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.InvoiceInformationListActivity;
import com.bradano.shanweitang.activity.pay.PayHelper;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.shanweitang.adapter.VFillInOrderShopRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.wxapi.WXEntryActivity;
import com.bradano.shanweitang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面
 */

public class VirtualOrderConfirmShopActivity extends BaseActivity implements View.OnClickListener, VFillInOrderShopRVAdapter.OnActionCallback {

    @BindView(R.id.tv_receive_name_and_phone)
    TextView tvReceiveNameAndPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.cl_receive_info)
    ConstraintLayout clReceiveInfo;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.iv_invoice_into)
    ImageView ivInvoiceInto;
    @BindView(R.id.cl_invoice_info)
    ConstraintLayout clInvoiceInfo;
    @BindView(R.id.iv_payment_type)
    ImageView ivPaymentType;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_payment_type_choose)
    TextView tvPaymentTypeChoose;
    @BindView(R.id.iv_payment_type_into)
    ImageView ivPaymentTypeInto;
    @BindView(R.id.cl_payment_type)
    ConstraintLayout clPaymentType;
    @BindView(R.id.iv_discount_ticket)
    ImageView ivDiscountTicket;
    @BindView(R.id.tv_discount_ticket)
    TextView tvDiscountTicket;
    @BindView(R.id.tv_discount_ticket_choose)
    TextView tvDiscountTicketChoose;
    @BindView(R.id.iv_discount_ticket_into)
    ImageView ivDiscountTicketInto;
    @BindView(R.id.cl_discount_ticket)
    ConstraintLayout clDiscountTicket;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_orderform_commit)
    TextView tvOrderformCommit;
    @BindView(R.id.et_leave_message)
    EditTextView etLeaveMessage;
    @BindView(R.id.shop_list_order_listview)
    RecyclerView shopListOrderListview;
    @BindView(R.id.et_points)
    EditTextView et_points;
    @BindView(R.id.checkBox)
    CheckBox pointCheckBox;
    @BindView(R.id.tv_can_use_point)
    TextView tvCanUsePoint;
    @BindView(R.id.tv_use_point_hint)
    TextView tvUsePointHint;
    @BindView(R.id.tv_point_to_money)
    TextView tvPointToMoney;
    @BindView(R.id.tv_less)
    TextView tvLess;
    @BindView(R.id.cl_can_use_point)
    ConstraintLayout clCanUsePoint;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.paytaex_layout)
    RelativeLayout paytaexLayout;


    /**
     * Created in init before either data path runs; both the checkout request and the order
     * submission go through it.
     */
    private OrderActionImpl orderApiImpl;


    /**
     * Read from the intent extras and passed unchanged to both order_checkout_post and
     * addOrder_post.
     */
    private String flow_type;
    /**
     * Set from the checkout response's default address, or replaced by the address id returned
     * from the address picker; CommitOrder refuses to submit while it is empty.
     */
    private String choose_address_id;//收货地址id
    /**
     * Single source for everything the screen shows. Coupon and pick-up choices are written back
     * into its supplier entries, so calculatedTotalPrice and the adapter see the user's
     * selections.
     */
    private OrderCheckoutBean orderCheckoutBean;

    /**
     * Parallel to the checkout supplier list: entry i holds the user's choices for supplier i, and
     * positions from the adapter index both lists the same way. It is serialized as the "supplier"
     * array on submit.
     */
    List<SupplierInfo> supplierInfoLists = new ArrayList<>();
    /**
     * Built in initParams and refreshed per position when a coupon or pick-up point comes back
     * from a child screen.
     */
    private VFillInOrderShopRVAdapter fillInOrderShopRVAdapter;

    /**
     * Per-supplier form state that Gson serializes field by field into the order request. Every
     * field starts as an empty string, so the JSON carries empty values rather than nulls for
     * anything the user never chose.
     */
    public class SupplierInfo {
        private String bonus_sn;
        private String bonus_id;

        private String supplier_id;
        private String shipping_id;
        /**
         * Holds the id returned by the pick-up point picker; the display address for it is stored
         * on the checkout bean instead.
         */
        private String pickup_point;//自提点id
        private String message = "";

        public String getPickup_point() {
            return pickup_point;
        }

        public void setPickup_point(String pickup_point) {
            this.pickup_point = pickup_point;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setBonus_sn(String bonus_sn) {
            this.bonus_sn = bonus_sn;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_sn() {
            return bonus_sn;
        }
    }


    /**
     * The goods selection string from the intent; it is sent to both checkout and order creation,
     * and in points mode it is never read from the extras.
     */
    private String sel_goods;
    /**
     * Set only by the payment-method picker result; toPay compares it against "1", "7" and "0" to
     * choose the payment flow.
     */
    private String pay_id;
    private String surplus;
    private String invoice;
    private String supplier;
    /**
     * Filled at commit time from the points field only when the points checkbox is ticked, and
     * normalized to a whole number.
     */
    private String integral;

    /**
     * Records which extra started the screen: "sel_goods" sets 1, "PointsData" sets 2.
     */
    int orderMode = 1; // 1 商品 2 积分

    @Override
    public String setTopTitle() {
        return getString(R.string.confirm_order);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_confirm_shop_v;
    }

    /**
     * The "sel_goods" extra takes priority: when both extras are present, the server checkout path
     * runs and "PointsData" is ignored. With no extras at all, neither path runs and nothing is
     * loaded.
     */
    @Override
    public void init() {
        orderApiImpl = new OrderActionImpl(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("flow_type") != null) {
                flow_type = bundle.getString("flow_type");
            }
            if (bundle.getString("sel_goods") != null) {
                // 正常购买商品
                orderMode = 1;
                sel_goods = bundle.getString("sel_goods");
                initData();
            } else if (bundle.getString("PointsData") != null) {
                // 积分订单，直接解析传入的结算数据
                orderMode = 2;
                String toString = bundle.getString("PointsData");
                // In points mode no request is made; the passed JSON is parsed directly. If it
                // fails to parse into a bean, initParams shows the JSON error state.
                orderCheckoutBean = new Gson().fromJson(toString, OrderCheckoutBean.class);
                // choose_address_id is not taken from the default address on this path, so a
                // points order needs an address chosen through the picker before CommitOrder will
                // submit.
                setNoContentVisible(false);
                initParams();
            }
        }
    }


    /**
     * Shows a loading dialog and requests checkout data for sel_goods. Every callback branch
     * dismisses the dialog, and only onSuccess proceeds to initParams.
     */
    private void initData() {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        orderApiImpl.order_checkout_post(BaseApplication.user_id, sel_goods, flow_type, "", new IActionCallbackListener() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure code 4001 sends the user to the address screen with type "1"; the chosen
                // address comes back to onActivityResult, which loads the checkout again.
                if (code == 4001) {
                    showToast(VirtualOrderConfirmShopActivity.this, "请添加您的收货地址");
                    Intent addIntent = new Intent();
                    addIntent.setClass(VirtualOrderConfirmShopActivity.this, ReceiveAddressActivity.class);
                    addIntent.putExtra("type", "1");
                    startActivityForResult(addIntent, AppConfig.RequestCode_AddAddress);
                }
                setNoContentVisible(true, msg);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                orderCheckoutBean = (OrderCheckoutBean) obj;
                // The default address id is captured before initParams, so CommitOrder can submit
                // without the user opening the address picker.
                choose_address_id = orderCheckoutBean.getData().getDef_addr().getAddress_id();
                //无数据显示布局
                setNoContentVisible(false);
                initParams();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                setNoContentVisible(true, msg);
            }
        });
    }


    /**
     * Fills every section from orderCheckoutBean and installs the listeners. It assumes getData(),
     * the default address, order_info and the supplier list are all present; a null bean alone is
     * guarded.
     */
    private void initParams() {

        if (orderCheckoutBean == null) {
            setNoContentVisible(true, getString(R.string.json_error));
            return;
        }

        tvReceiveNameAndPhone.setText(orderCheckoutBean.getData().getDef_addr().getConsignee() + " " + orderCheckoutBean.getData().getDef_addr().getMobile());
        String province_name = orderCheckoutBean.getData().getDef_addr().getProvince_name();
        String city_name = orderCheckoutBean.getData().getDef_addr().getCity_name();
        String district_name = orderCheckoutBean.getData().getDef_addr().getDistrict_name();

        tvReceiveAddress.setText(province_name + " " + city_name + " " + district_name
                + " " + orderCheckoutBean.getData().getDef_addr().getAddress());
        tvGoodsPrice.setText(orderCheckoutBean.getData().getOrder_total().getGoods_price_formated());

        //商品列表
        fillInOrderShopRVAdapter = new VFillInOrderShopRVAdapter(this, R.layout.item_fill_in_order_shop_v,
                orderCheckoutBean.getData().getSupplier_list(), this);
        shopListOrderListview.setAdapter(fillInOrderShopRVAdapter);

        // The adapter receives the list reference while it is still empty. The loop below fills
        // that same list, so the adapter sees the entries without being given a new list.
        fillInOrderShopRVAdapter.setSupplierInfoLists(supplierInfoLists);
        shopListOrderListview.setLayoutManager(new LinearLayoutManager(this));
        shopListOrderListview.setNestedScrollingEnabled(false);


        // Adds one blank SupplierInfo per supplier so positions line up with the adapter. Because
        // the list is only appended to, running initParams again would add a second set after the
        // first.
        for (int i = 0; i < orderCheckoutBean.getData().getSupplier_list().size(); i++) {
            SupplierInfo supplierInfo = new SupplierInfo();
            supplierInfo.setBonus_id("");
            supplierInfo.setBonus_sn("");
            supplierInfo.setShipping_id("");
            supplierInfo.setSupplier_id("");
            supplierInfo.setPickup_point("");
            supplierInfo.setMessage("");
            supplierInfoLists.add(supplierInfo);
        }

        clPaymentType.setOnClickListener(this);
        tvOrderformCommit.setOnClickListener(this);
        clReceiveInfo.setOnClickListener(this);

        // Only a value of exactly "0" disables the invoice row; any other value, including null,
        // leaves it clickable.
        if ("0".equals(orderCheckoutBean.getData().getOrder_info().getCan_invoice())) {
            tvInvoiceStatus.setText(R.string.not_support_invoice);
            clInvoiceInfo.setOnClickListener(null);
        } else {
            tvInvoiceStatus.setText(R.string.please_choose_invoice);
            clInvoiceInfo.setOnClickListener(this);
        }
        //计算积分抵现
        tvCanUsePoint.setText("该订单最大可使用积分为" + orderCheckoutBean.getData().getOrder_info().getMax_use_integral());

        // Keeps the points field, the deduction labels and the total in step. Setting text inside
        // afterTextChanged re-enters this watcher, so each branch must reach a stable value to
        // avoid looping.
        et_points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is ticked, a value above the maximum is clamped. Example: with a
                // maximum of "300" and 500 typed, the field is rewritten to "300.0". The
                // re-entered call sees 300.0, which is not above 300, and shows "抵3.0元" and
                // "-￥3.0".
                if (pointCheckBox.isChecked()) {
                    if (!TextUtils.isEmpty(et_points.getText().toString().trim())) {
                        // Double.valueOf throws on non-numeric input such as a lone ".", so the
                        // field is expected to hold digits only.
                        Double integralDouble = Double.valueOf(et_points.getText().toString().trim());
                        Double maxUseInetegral = Double.valueOf(orderCheckoutBean.getData().getOrder_info().getMax_use_integral());
                        if (integralDouble > maxUseInetegral) {
                            integralDouble = maxUseInetegral;
                            et_points.setText("" + maxUseInetegral);
                        }
                        // Points convert to money at 100 points per yuan: 250 points gives 2.5.
                        String less = "-" + "￥" + integralDouble / 100f;
                        tvPointToMoney.setText("抵" + integralDouble / 100f + "元");
                        tvLess.setText(less);
                        calculatedTotalPrice(tvGoodsPrice);
                    } else {
                        // An emptied field is reset to "0". The nested call then takes the
                        // non-empty branch and recomputes the total with zero points.
                        et_points.setText("0");
                        tvPointToMoney.setText("抵0.0元");
                        tvLess.setText("-￥0.0");
                    }


                } else {
                    // While unticked, an emptied field is still refilled with "0", so the checkbox
                    // listener can always parse the field.
                    if (TextUtils.isEmpty(et_points.getText().toString().trim())) {
                        et_points.setText("0");
                        tvPointToMoney.setText("抵0.0元");
                        tvLess.setText("-￥0.0");
                    }

                }


            }
        });

        // Ticking applies the same clamp-and-convert as the watcher. Unticking resets the field to
        // "0", and that reset also fires the watcher's unticked branch, which changes nothing
        // because the field is not empty.
        pointCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Relies on the field being non-empty; the watcher's refill with "0" is what
                    // keeps this parse from receiving an empty string.
                    Double integralDouble = Double.valueOf(et_points.getText().toString().trim());
                    Double maxUseInetegral = Double.valueOf(orderCheckoutBean.getData().getOrder_info().getMax_use_integral());
                    if (integralDouble > maxUseInetegral) {
                        integralDouble = maxUseInetegral;
                        et_points.setText("" + maxUseInetegral);
                    }
                    String less = "-" + "￥" + integralDouble / 100f;
                    tvPointToMoney.setText("抵" + integralDouble / 100f + "元");
                    tvLess.setText(less);
                    calculatedTotalPrice(tvGoodsPrice);

                } else {
                    et_points.setText("0");
                    tvPointToMoney.setText("抵0.0元");
                    tvLess.setText("-￥0.0");
                    calculatedTotalPrice(tvGoodsPrice);
                }
            }
        });


        // Runs once with no coupons chosen and the box unticked, so the first total is goods price
        // plus each supplier's shipping fee.
        calculatedTotalPrice(tvGoodsPrice);
    }

    /**
     * Always recomputes from the server's formatted goods price rather than from the shown total,
     * so repeated calls never compound. Example: "¥100.00", one supplier with coupon 10 and
     * shipping "¥8.00", box ticked with 250 points gives 100-10+8-2.5, shown as "¥95.5".
     */
    private void calculatedTotalPrice(final TextView tvGoodsPrice) {

        tvGoodsPrice.setText(orderCheckoutBean.getData().getOrder_total().getGoods_price_formated());

        // Drops the first character, which is expected to be the currency sign; the same stripping
        // is applied to each shipping fee below.
        String price = tvGoodsPrice.getText().toString().trim().substring(1);
        double currentPrice = Double.parseDouble(price);
        if (!TextUtils.isEmpty(price)) {
            //根据优惠券和运费计算总价
            for (int i = 0; i < orderCheckoutBean.getData().getSupplier_list().size(); i++) {
                // quans_money is empty until a coupon result writes one into the bean, and empty
                // values are skipped rather than parsed.
                String quans_money = orderCheckoutBean.getData().getSupplier_list().get(i).getQuans_money();
                String shipping_fee = orderCheckoutBean.getData().getSupplier_list().get(i).
                        getSupplier_total().getShipping_fee_formated().substring(1);
                if (!TextUtils.isEmpty(quans_money))
                    currentPrice = MathUtil.subNums(String.valueOf(currentPrice), quans_money);
                if (!TextUtils.isEmpty(shipping_fee))
                    currentPrice = MathUtil.add(String.valueOf(currentPrice), shipping_fee);
            }

        }

        // Points are read from the field again here, so the watcher must have already clamped the
        // field to the maximum.
        if (pointCheckBox.isChecked()) {
            currentPrice = MathUtil.sub(currentPrice, Double.parseDouble(et_points.getText().toString().trim()) / 100f);
        }

        tvGoodsPrice.setText("¥" + currentPrice);

    }


    /**
     * Adapter callback; position indexes both the checkout supplier list and supplierInfoLists.
     */
    @Override
    public void onLayoutViewClick(VFillInOrderShopRVAdapter.Viewtype viewtype, int position, View view) {
        //运费点击
        if (viewtype == VFillInOrderShopRVAdapter.Viewtype.Shipping) {
            // Opens the pick-up point picker only when the supplier has a ziti list; otherwise it
            // shows a toast and opens nothing.
            if (orderCheckoutBean.getData().getSupplier_list().get(position).getShipping_ziti() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("ziti_list", new Gson().toJson(orderCheckoutBean.getData().getSupplier_list().get(position).getShipping_ziti()));
                openActivityForResult(ChoosePicklUpPointActivity.class, bundle, AppConfig.RequestCode_UpdataInfo);
            } else {
                showToast(this, getString(R.string.no_ziti_point));
            }
        } else if (viewtype == VFillInOrderShopRVAdapter.Viewtype.Quans) {
            //优惠券点击
            if (orderCheckoutBean.getData().getSupplier_list().get(position).getBonus_list().size() > 0) {
                Bundle bundle = new Bundle();
                // An empty bonus list makes a coupon click do nothing. The picker gets the list as
                // JSON plus the position, and it must return that position so the result updates
                // the right supplier.
                bundle.putString("bonus_list", new Gson().toJson(orderCheckoutBean.getData().getSupplier_list().get(position).getBonus_list()));
                bundle.putInt("position", position);
                openActivityForResult(OrderQuansActivity.class, bundle, AppConfig.RequestCode_UpdataInfo);
            }
        } else if (viewtype == VFillInOrderShopRVAdapter.Viewtype.invoice) {
            Bundle bundle = new Bundle();
            bundle.putString("fill_order", "0");
            openActivityForResult(InvoiceInformationListActivity.class, bundle, AppConfig.RequestCode_UpdataInvoice);
        }
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    /**
     * The clicked view's id chooses the action. The submit button is compared by reference after
     * the id checks, so it never shares a branch with them.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v.getId() == R.id.cl_receive_info) {
            //修改收货地址
            intent.setClass(this, ReceiveAddressActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, AppConfig.RequestCode_UpdataAddress);
        } else if (v.getId() == R.id.cl_discount_ticket) {
            // The top-level coupon row only offers supplier 0's coupons and does not pass a
            // position. Nothing in this method registers this row as a click target.
            if (!orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_list().isEmpty()) {
                Bundle bundle = new Bundle();
                //传递优惠券列表数据给优惠券option列表
                bundle.putString("bonus_list",
                        new Gson().toJson(orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_list()));
                openActivityForResult(OrderQuansActivity.class, bundle, AppConfig.RequestCode_UpdataInfo);
            }
        } else if (v.getId() == R.id.cl_payment_type) {
            //选择支付方式
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("pay_json", new Gson().toJson(orderCheckoutBean.getData().getPayment_list()));
            openActivityForResult(PaymentActivity.class, bundle, AppConfig.RequestCode_UpdataPayWay);
        } else if (v.getId() == R.id.cl_invoice_info) {
            //选择发票
            Bundle bundle = new Bundle();
            bundle.putString("fill_order", "0");
            openActivityForResult(InvoiceInformationListActivity.class, bundle, AppConfig.RequestCode_UpdataInvoice);
        }

        if (v == tvOrderformCommit) {
            CommitOrder();
        }

    }

    /**
     * Branches on resultCode, not requestCode: each child screen identifies its payload by the
     * result code it returns, and the AppConfig request-code constants are reused as those result
     * codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address result normally carries name, phone, address_detail and address_id. The
        // display text and choose_address_id are updated directly, with no new checkout request.
        if (resultCode == AppConfig.RequestCode_UpdataAddress) {
            if (requestCode == AppConfig.RequestCode_AddAddress) {
                initData();
            } else {
                Bundle bundle = data.getExtras();
                tvReceiveNameAndPhone.setText(bundle.getString("name") + " " + bundle.getString("phone"));
                tvReceiveAddress.setText(bundle.getString("address_detail"));
                choose_address_id = bundle.getString("address_id");
            }
        }

        // loadData is empty here, so this result triggers no reload.
        if (resultCode == AppConfig.RequestCode_AddAddress) {
            loadData();
        }

        // Stores the chosen pay_id used by CommitOrder and toPay, and shows the method's name and
        // icon.
        if (resultCode == AppConfig.RequestCode_UpdataPayWay) {
            Bundle bundle = data.getExtras();
            pay_id = bundle.getString("pay_id");
            tvPaymentTypeChoose.setText(bundle.getString("pay_name"));
            //加载支付方式图片
            String pay_icon = bundle.getString("pay_icon");
            GlideUtils.loadImageView(activity, pay_icon, ivPaymentType);


        }

        // Writes the coupon id and sn into the form state and the name and money into the bean at
        // the returned position. The adapter row and the total then read those values.
        if (resultCode == AppConfig.RequestCode_updataQuans) {
            Bundle bundle = data.getExtras();
            int position = bundle.getInt("position");
            supplierInfoLists.get(position).setBonus_id(bundle.getString("id"));
            supplierInfoLists.get(position).setBonus_sn(bundle.getString("bonus_sn"));
            String type_name = bundle.getString("type_name");
            String type_money = bundle.getString("type_money");
            orderCheckoutBean.getData().getSupplier_list().get(position).setQuans_name(type_name);
            orderCheckoutBean.getData().getSupplier_list().get(position).setQuans_money(type_money);
            fillInOrderShopRVAdapter.notifyItemChanged(position);
            calculatedTotalPrice(tvGoodsPrice);
            //更新优惠券信息
        }

        // pick_id is read straight from the intent while position and address come from its extras
        // bundle; both hold the same extras.
        if (resultCode == AppConfig.RequestCode_ChoosPickUpPoint) {
            Bundle bundle = data.getExtras();
            String pikc_point_id = data.getStringExtra("pick_id");
            int position = bundle.getInt("position");
            String address = bundle.getString("pick_address");
            supplierInfoLists.get(position).setPickup_point(pikc_point_id);
            orderCheckoutBean.getData().getSupplier_list().get(position).setPickup_point(address);
            orderCheckoutBean.getData().getSupplier_list().get(position).setChoosePickPoint(true);
            fillInOrderShopRVAdapter.setPickPoint(position);
        }

        // The invoice list's pick goes with the order as JSON of its fields; "不开发票" clears it.
        if (resultCode == AppConfig.RequestCode_UpdataInvoice) {
            Bundle bundle = data.getExtras();
            if ("1".equals(bundle.getString("empty_content"))) {
                invoice = "";
                tvInvoiceStatus.setText("不开发票");
            } else {
                invoice = OrderConfirmShopActivity.invoiceJson(bundle);
                tvInvoiceStatus.setText(bundle.getString("inv_type"));
            }
        }

    }


    /**
     * Subtracts sub from the shown price and adds add, where both the shown text and add lose
     * their first character. Example: text "¥50", sub "5", add "¥3" gives "¥48.0".
     */
    public static void calculatedPrice(TextView textView, String sub, String add) {
        String price = textView.getText().toString().trim();
        String addPrice = add.substring(1);
        if (!TextUtils.isEmpty(price)) {
            textView.setText("¥" + MathUtil.add(String.valueOf(MathUtil.sub(price.substring(1), sub)), addPrice));
        }
    }

    /**
     * Returns the shown price minus sub without changing the view, or 0 when the view is empty.
     */
    public static double calculatedPrice(TextView textView, String sub) {
        double price = 0;
        String price1 = textView.getText().toString().trim();
        if (!TextUtils.isEmpty(price1)) {
            return MathUtil.sub(price1.substring(1), sub);
        }
        return price;
    }


    /**
     * Checks the preconditions in order (supplier JSON, address id, pay id), dismissing the dialog
     * and returning on the first that fails. Only then does it submit the order.
     */
    private void CommitOrder() {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();

        // Wraps the list as {"supplier":[...]}, with one object per supplier in adapter order.
        supplier = "{\"supplier\":" + new Gson().toJson(supplierInfoLists) + "}";
        if (TextUtils.isEmpty(supplier)) {
            ToastUtil.showToast(this, getString(R.string.not_has_supplier));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        MyLog.logResponse("supplier>>" + supplier);
        if (TextUtils.isEmpty(choose_address_id)) {
            ToastUtil.showToast(this, getString(R.string.please_choose_address));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        if (TextUtils.isEmpty(pay_id)) {
            ToastUtil.showToast(this, getString(R.string.please_choose_pay_way));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        // Example: a clamped field reading "300.0" is sent as "300", because the server receives
        // whole points.
        integral = null;
        if (pointCheckBox.isChecked()) {
            integral = et_points.getText().toString().trim();
            if (!TextUtils.isEmpty(integral)) {
                // 输入框可能被回填为 "100.0" 这样的小数形式
                integral = String.valueOf(Double.valueOf(integral).intValue());
            }
        }
        // surplus goes through exactly as the field holds it; nothing in the shown code assigns
        // it. invoice is the chosen invoice's JSON, or empty or null when none is chosen.
        orderApiImpl.addOrder_post(BaseApplication.user_id, sel_goods, supplier,
                choose_address_id, pay_id, integral,
                surplus, invoice, flow_type, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent();
                        // Sends the "com.bradano.AddOrder" broadcast before payment starts, so
                        // listeners hear of the new order whether or not payment later succeeds.
                        intent.setAction("com.bradano.AddOrder");
                        sendBroadcast(intent);
                        BaseBean<AddOrderBean> baseBean = (BaseBean<AddOrderBean>) obj;
                        toPay(VirtualOrderConfirmShopActivity.this, baseBean, pay_id);
                    }

                    @Override
                    public void onError(String msg) {
                        BaseActivity.showToast(VirtualOrderConfirmShopActivity.this, msg);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Dispatches on pay_id. Success in any flow opens the order detail for order_id and closes
     * this screen. Alipay or WeChat failure opens the order list with TagPage "1". Any other
     * pay_id does nothing.
     */
    private void toPay(final Activity context, BaseBean<AddOrderBean> obj, String pay_id) {

        final String order_id = obj.getData().getOrder_id();

        // "1" runs the Alipay flow with the returned prepay id; the callback fires after the
        // payment SDK reports back.
        if (pay_id.equals("1")) {
            //支付宝支付
            PayHelper payHelper = new PayHelper(context);
            payHelper.AliPay(obj.getData().getPayment().getPrepay_id()).setActionCallbackListener(new ActionCallbackListener() {
                @Override
                public void onSuccess(Object obj) {
                    if (!TextUtils.isEmpty(order_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_id);
                        openActivity(OrderDetailActivity.class, bundle);
                        finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("TagPage", "1");
                    intent.putExtra("data", bundle);
                    intent.setClass(context, MyOrderActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        if (pay_id.equals("7")) {
            //微信支付
            if (obj.getData().getPayment().getPrepay() != null) {
                PayHelper payHelper = new PayHelper(this);
                payHelper.WeiXinPay(obj.getData().getPayment());
                // The WeChat result arrives through a static listener on the WX pay entry
                // activity, so this screen's callback stays registered until another one replaces
                // it or this screen is destroyed.
                WXPayEntryActivity.setWxResListener(new WXEntryActivity.WxOnResponseListener() {
                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        if (!TextUtils.isEmpty(order_id)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", order_id);
                            openActivity(OrderDetailActivity.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(BaseResp baseResp) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("TagPage", "1");
                        intent.putExtra("data", bundle);
                        intent.setClass(context, MyOrderActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

            } else {
                ToastUtil.showToast(this, "支付失败");
            }


        }

        // "0" is treated as already paid: a success toast is shown and the order detail opens at
        // once, as long as an order id came back.
        if ("0".equals(pay_id)) {
            if (!TextUtils.isEmpty(order_id)) {
                ToastUtil.showToast(context, getString(R.string.pay_success));
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                openActivity(OrderDetailActivity.class, bundle);
                finish();
            }

        }

    }


    @Override
    protected void onDestroy() {
        WXPayEntryActivity.setWxResListener(null);
        super.onDestroy();
    }


    /**
     * Left empty, so the add-address result paths that call it do nothing.
     */
    @Override
    public void loadData() {
    }

}
