/*
 * Builds the checkout page for physical goods. loadData asks the server to check out the selected
 * cart rows for an address, and initParams fills the address, one SupplierInfo per shop, the shop
 * list adapter and the invoice row. calculatedTotalPrice keeps the total in step with coupons,
 * shipping and points. Child pages (address, payment, coupon, pickup point, invoice) reply through
 * onActivityResult, which edits the shared SupplierInfo list and checkout bean and reloads the
 * checkout after an address change. CommitOrder validates and sends one order request, then toPay
 * starts Alipay, WeChat Pay or balance payment.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.action.bean.QuansBean;
import com.bradano.action.bean.SupplierListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MathUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.InvoiceInformationListActivity;
import com.bradano.shanweitang.activity.pay.PayHelper;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.shanweitang.adapter.FillInOrderShopRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.wxapi.WXEntryActivity;
import com.bradano.shanweitang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页面（实物商品，可含多个商家）
 * 购物车结算、商品详情"立即购买"进入：extras sel_goods（购物车 rec_id，逗号分隔）、flow_type（可无）
 */
public class OrderConfirmShopActivity extends BaseActivity implements View.OnClickListener, FillInOrderShopRVAdapter.OnActionCallback {

    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_receive_name_and_phone)
    TextView tvReceiveNameAndPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.cl_receive_info)
    ConstraintLayout clReceiveInfo;
    @BindView(R.id.shop_list_order_listview)
    RecyclerView shopListOrderListview;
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
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.iv_invoice_into)
    ImageView ivInvoiceInto;
    @BindView(R.id.cl_invoice_info)
    ConstraintLayout clInvoiceInfo;
    @BindView(R.id.et_leave_message)
    EditTextView etLeaveMessage;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_orderform_commit)
    TextView tvOrderformCommit;
    @BindView(R.id.paytaex_layout)
    RelativeLayout paytaexLayout;
    @BindView(R.id.checkBox)
    CheckBox pointCheckBox;
    @BindView(R.id.tv_use_point_hint)
    TextView tvUsePointHint;
    @BindView(R.id.et_points)
    EditTextView et_points;
    @BindView(R.id.tv_invoice_info)
    TextView TvInvoiceInfo;
    @BindView(R.id.tv_point_to_money)
    TextView tvPointToMoney;
    @BindView(R.id.tv_less)
    TextView tvLess;
    @BindView(R.id.tv_can_use_point)
    TextView tvCanUsePoint;
    @BindView(R.id.cl_can_use_point)
    ConstraintLayout clCanUsePoint;
    @BindView(R.id.tv_can_use_point_use)
    TextView tv_can_use_point_use;

    /**
     * Created in init before loadData runs, and every server call on this page goes through this
     * one instance.
     */
    private OrderActionImpl orderApiImpl;

    /**
     * Read from the launching intent and passed unchanged to both the checkout and the order
     * request. It stays null when the extras are missing.
     */
    private String sel_goods;
    private String flow_type;
    private String choose_address_id;//收货地址id
    /**
     * The latest checkout response. onActivityResult edits its shop entries in place (coupon,
     * pickup point), so the adapter and the total read the user's choices from it.
     */
    private OrderCheckoutBean orderCheckoutBean;

    /**
     * 与结算数据的商家列表一一对应，提交时序列化为 supplier 参数
     */
    List<SupplierInfo> supplierInfoLists = new ArrayList<>();
    /**
     * Created once, on the first successful checkout. Later checkouts refresh it instead of
     * replacing it.
     */
    private FillInOrderShopRVAdapter fillInOrderShopRVAdapter;

    /**
     * Set only from the payment page's reply. CommitOrder refuses to submit while it is empty, and
     * toPay chooses the payment route from it.
     */
    private String pay_id;
    private String invoice;//所选发票信息(json)，不开发票为空
    /**
     * Rebuilt on every submit from supplierInfoLists as a JSON object holding a "supplier" array.
     */
    private String supplier;
    /**
     * Points to spend, as a whole-number string, or empty when the points box is unchecked. It is
     * rebuilt on every submit.
     */
    private String integral;
    /**
     * 商家列表的配送方式："1" 可配送，"0" 此地区不支持配送（由 FillInOrderShopRVAdapter 发出）
     */
    private String delivery_method = "1";

    /**
     * 每个商家的下单信息（Gson 按字段序列化）
     */
    public class SupplierInfo {
        /**
         * The field names become the JSON keys sent to the server, so renaming a field changes the
         * request.
         */
        private String bonus_sn;
        private String bonus_id;
        private String supplier_id;
        private String shipping_id;
        private String pickup_point;//自提点id
        private String message = "";

        public void setBonus_sn(String bonus_sn) {
            this.bonus_sn = bonus_sn;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public void setPickup_point(String pickup_point) {
            this.pickup_point = pickup_point;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.confirm_order);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_confirm_shop;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void init() {
        orderApiImpl = new OrderActionImpl(this);
        shopListOrderListview.setLayoutManager(new LinearLayoutManager(this));
        shopListOrderListview.setNestedScrollingEnabled(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sel_goods = extras.getString("sel_goods");
            flow_type = extras.getString("flow_type");
        }
        // Loads the checkout at once. choose_address_id is still null here, so an empty id is sent
        // and the server picks the address.
        loadData();
    }

    /**
     * 加载结算信息（所选商品 + 收货地址；首次地址为空，由服务器给默认地址）
     */
    @Override
    public void loadData() {
        // Each callback dismisses this dialog only while it is still showing.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        orderApiImpl.order_checkout_post(BaseApplication.user_id, sel_goods, flow_type,
                choose_address_id == null ? "" : choose_address_id, new IActionCallbackListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Code 4001 means there is no address yet, so the address page opens in
                        // add mode. The no-content view is still shown with the server message.
                        if (code == 4001) {
                            showToast(OrderConfirmShopActivity.this, "请添加您的收货地址");
                            Intent addIntent = new Intent(OrderConfirmShopActivity.this, ReceiveAddressActivity.class);
                            addIntent.putExtra("type", "1");
                            startActivityForResult(addIntent, AppConfig.RequestCode_AddAddress);
                        }
                        setNoContentVisible(true, msg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        orderCheckoutBean = (OrderCheckoutBean) obj;
                        // Kept so that a later reload and the submit both use the address the
                        // server settled on.
                        choose_address_id = orderCheckoutBean.getData().getDef_addr().getAddress_id();
                        setNoContentVisible(false);
                        // initParams reads orderCheckoutBean, so it must run after the assignment
                        // above.
                        initParams();
                    }

                    @Override
                    public void onError(String msg) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        setNoContentVisible(true, msg);
                    }
                });
    }

    private void initParams() {
        // Guards against an empty response; without it, every later getData() call would throw.
        if (orderCheckoutBean == null || orderCheckoutBean.getData() == null) {
            setNoContentVisible(true, getString(R.string.json_error));
            return;
        }
        OrderCheckoutBean.DataBean data = orderCheckoutBean.getData();

        // 没有收货地址时 def_addr 为空：地址栏留空（显示提示），提交时提示选择收货地址
        if (!TextUtils.isEmpty(choose_address_id)) {
            tvReceiveNameAndPhone.setText(data.getDef_addr().getConsignee() + " " + data.getDef_addr().getMobile());
            tvReceiveAddress.setText(data.getDef_addr().getProvince_name() + " " + data.getDef_addr().getCity_name() + " "
                    + data.getDef_addr().getDistrict_name() + " " + data.getDef_addr().getAddress());
        }

        // 每个商家一条下单信息，位置与商家列表一致；配送方式由适配器填入
        supplierInfoLists.clear();
        // The list is cleared in place, not replaced, so the object handed to the adapter on the
        // first load is refilled on reloads.
        int bonusNum = 0;
        for (SupplierListBean supplierBean : data.getSupplier_list()) {
            // Every field starts as an empty string. Entry i belongs to supplier_list entry i, and
            // onLayoutViewClick and onActivityResult rely on that pairing.
            SupplierInfo supplierInfo = new SupplierInfo();
            supplierInfo.setBonus_id("");
            supplierInfo.setBonus_sn("");
            supplierInfo.setShipping_id("");
            supplierInfo.setSupplier_id(supplierBean.getSupplier_id());
            supplierInfo.setPickup_point("");
            supplierInfo.setMessage("");
            supplierInfoLists.add(supplierInfo);
            // Counts usable coupons across all shops. Example: shop A has two coupons with can_use
            // 1 and one with 0, and shop B has one with 1, which gives 3.
            for (QuansBean quansBean : supplierBean.getBonus_list()) {
                if (quansBean.getCan_use() == 1) {
                    bonusNum++;
                }
            }
        }

        // On the first checkout, this builds the adapter, shares the SupplierInfo list and
        // registers the listeners once. On reloads after an address change, only the coupon count
        // and the shop list are refreshed.
        if (fillInOrderShopRVAdapter == null) {
            fillInOrderShopRVAdapter = new FillInOrderShopRVAdapter(this, R.layout.item_fill_in_order_shop,
                    data.getSupplier_list(), this);
            fillInOrderShopRVAdapter.setSupplierInfoLists(supplierInfoLists);
            fillInOrderShopRVAdapter.setBonus_num(String.valueOf(bonusNum));
            shopListOrderListview.setAdapter(fillInOrderShopRVAdapter);
            initListener();
        } else {
            fillInOrderShopRVAdapter.setBonus_num(String.valueOf(bonusNum));
            fillInOrderShopRVAdapter.updatalist(data.getSupplier_list());
        }

        // When the order cannot be invoiced, any earlier invoice choice is dropped and the row
        // ignores taps. Otherwise, a choice already made keeps its label.
        if ("0".equals(data.getOrder_info().getCan_invoice())) {
            tvInvoiceStatus.setText(R.string.not_support_invoice);
            TvInvoiceInfo.setText("");
            invoice = "";
            clInvoiceInfo.setOnClickListener(null);
        } else {
            if (TextUtils.isEmpty(invoice)) {
                tvInvoiceStatus.setText(R.string.please_choose_invoice);
            }
            clInvoiceInfo.setOnClickListener(this);
        }

        tvCanUsePoint.setText("该订单最大可使用积分为" + data.getOrder_info().getMax_use_integral());
        // The total is recalculated after every checkout because the shop entries, shipping fees
        // included, are replaced by the new response.
        calculatedTotalPrice(tvGoodsPrice);
    }

    /**
     * 点击与积分输入监听，只注册一次（更换地址重新结算时不再重复注册）
     */
    private void initListener() {
        clReceiveInfo.setOnClickListener(this);
        clPaymentType.setOnClickListener(this);
        tvOrderformCommit.setOnClickListener(this);

        et_points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writing "0" back into an empty field fires this watcher again. With "0" the
                // field is no longer empty, so the second pass only applies points if the box is
                // checked.
                String points = et_points.getText().toString().trim();
                if (TextUtils.isEmpty(points)) {
                    // 清空时回填 0，勾选框监听总能解析
                    et_points.setText("0");
                    tvPointToMoney.setText("抵0.0元");
                    tvLess.setText("-￥0.0");
                } else if (pointCheckBox.isChecked()) {
                    // Double.valueOf also accepts the "500.0" form that usePoints writes back
                    // after capping.
                    usePoints(Double.valueOf(points));
                }
            }
        });

        pointCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Parses the field, which the watcher keeps non-empty by writing "0" whenever
                    // it is cleared.
                    usePoints(Double.valueOf(et_points.getText().toString().trim()));
                } else {
                    // Writing "0" fires the watcher, but the box is already unchecked by then, so
                    // only this branch recalculates the total.
                    et_points.setText("0");
                    tvPointToMoney.setText("抵0.0元");
                    tvLess.setText("-￥0.0");
                    calculatedTotalPrice(tvGoodsPrice);
                }
            }
        });
    }

    /**
     * 积分抵现：不超过订单最大可用积分，100积分抵1元
     */
    private void usePoints(Double integralDouble) {
        // Example: with a maximum of 500 and an input of 800, the value is capped at 500. The
        // field then shows "500.0", and the labels read 抵5.0元 and -￥5.0.
        Double maxUseIntegral = Double.valueOf(orderCheckoutBean.getData().getOrder_info().getMax_use_integral());
        if (integralDouble > maxUseIntegral) {
            integralDouble = maxUseIntegral;
            // 回写后监听再次进入，此时不再超出
            et_points.setText("" + maxUseIntegral);
        }
        tvPointToMoney.setText("抵" + integralDouble / 100f + "元");
        tvLess.setText("-" + "￥" + integralDouble / 100f);
        // The total is refreshed on every call, because the cap may have changed the points
        // applied.
        calculatedTotalPrice(tvGoodsPrice);
    }

    /**
     * 合计 = 商品总价 - 各商家优惠券 + 各商家运费 - 积分抵现
     */
    private void calculatedTotalPrice(TextView tvGoodsPrice) {
        OrderCheckoutBean.DataBean data = orderCheckoutBean.getData();
        // substring(1) drops the leading currency sign, so "¥100.00" parses as 100.0. Each shop's
        // shipping fee is cut the same way, and a bare "¥" leaves an empty string that the check
        // below skips.
        double currentPrice = Double.parseDouble(data.getOrder_total().getGoods_price_formated().trim().substring(1));
        double quansPrice = 0;
        for (SupplierListBean supplierBean : data.getSupplier_list()) {
            String quans_money = supplierBean.getQuans_money();
            String shipping_fee = supplierBean.getSupplier_total().getShipping_fee_formated().substring(1);
            // A shop with no quans_money, or with no shipping amount, adds nothing for that part.
            if (!TextUtils.isEmpty(quans_money)) {
                currentPrice = MathUtil.subNums(String.valueOf(currentPrice), quans_money);
                quansPrice = MathUtil.add(String.valueOf(quansPrice), quans_money);
            }
            if (!TextUtils.isEmpty(shipping_fee)) {
                currentPrice = MathUtil.add(String.valueOf(currentPrice), shipping_fee);
            }
        }
        // The coupon row shows the coupons of all shops together, recomputed on each call.
        tvDiscountTicketChoose.setText("-¥" + quansPrice);
        if (pointCheckBox.isChecked()) {
            // Example: 250 points in the field are divided into 2.5 off the total. When the box is
            // unchecked, points have no effect even if the field is non-zero.
            currentPrice = MathUtil.sub(currentPrice, Double.parseDouble(et_points.getText().toString().trim()) / 100f);
        }
        tvGoodsPrice.setText("¥" + currentPrice);
    }

    /**
     * 商家行的点击：自提点、优惠券、发票
     */
    @Override
    public void onLayoutViewClick(FillInOrderShopRVAdapter.Viewtype type, int position, View view) {
        // position is the shop's index in supplier_list, which lines up with supplierInfoLists by
        // construction in initParams.
        SupplierListBean supplierBean = orderCheckoutBean.getData().getSupplier_list().get(position);
        if (type == FillInOrderShopRVAdapter.Viewtype.Shipping) {
            if (supplierBean.getShipping_ziti() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("ziti_list", new Gson().toJson(supplierBean.getShipping_ziti()));
                // The child page's result code, not this request code, decides which branch of
                // onActivityResult handles the reply.
                openActivityForResult(ChoosePicklUpPointActivity.class, bundle, AppConfig.RequestCode_UpdataInfo);
            } else {
                showToast(this, getString(R.string.no_ziti_point));
            }
        } else if (type == FillInOrderShopRVAdapter.Viewtype.Quans) {
            // A tap does nothing when the shop has no coupons.
            if (supplierBean.getBonus_list().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("bonus_list", new Gson().toJson(supplierBean.getBonus_list()));
                bundle.putInt("position", position);
                openActivityForResult(OrderQuansActivity.class, bundle, AppConfig.RequestCode_UpdataInfo);
            }
        } else if (type == FillInOrderShopRVAdapter.Viewtype.invoice) {
            chooseInvoice();
        }
    }

    /**
     * 从发票信息列表中选择（选择模式 fill_order "0"，右上角"不开发票"）
     */
    private void chooseInvoice() {
        Bundle bundle = new Bundle();
        bundle.putString("fill_order", "0");
        // The reply is matched by its result code; the page checks for RequestCode_UpdataInvoice
        // there.
        openActivityForResult(InvoiceInformationListActivity.class, bundle, AppConfig.RequestCode_UpdataInvoice);
    }

    /**
     * 发票信息列表选中的发票：以其字段的 JSON 随订单提交（VirtualOrderConfirmShopActivity 同用）
     */
    static String invoiceJson(Bundle bundle) {
        // Keys are inserted in this fixed order, so the JSON always lists them the same way.
        Map<String, String> invoiceMap = new LinkedHashMap<>();
        for (String key : new String[]{"inv_payee_type", "inv_type", "inv_payee", "inv_belong",
                "vat_inv_company_name", "vat_inv_taxpayer_id", "inv_content"}) {
            invoiceMap.put(key, bundle.getString(key));
        }
        return new Gson().toJson(invoiceMap);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a child page whose reply is handled in onActivityResult. The submit
        // button is matched by reference, not by id.
        if (v.getId() == R.id.cl_receive_info) {
            //修改收货地址
            Intent intent = new Intent(this, ReceiveAddressActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, AppConfig.RequestCode_UpdataAddress);
        } else if (v.getId() == R.id.cl_payment_type) {
            //选择支付方式
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            // The payment methods from the current checkout are handed over as JSON.
            bundle.putString("pay_json", new Gson().toJson(orderCheckoutBean.getData().getPayment_list()));
            openActivityForResult(PaymentActivity.class, bundle, AppConfig.RequestCode_UpdataPayWay);
        } else if (v.getId() == R.id.cl_invoice_info) {
            //选择发票
            chooseInvoice();
        } else if (v == tvOrderformCommit) {
            CommitOrder();
        } else {
            // 无内容页的"重新加载"
            super.onClick(v);
        }
    }

    /**
     * 子页面以 AppConfig 的请求码作为结果码返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without extras changes nothing on this page.
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();

        // Branches test resultCode because child pages answer with an AppConfig code as their
        // result. requestCode is not consulted.
        if (resultCode == AppConfig.RequestCode_UpdataAddress) {
            // 收货地址变化后按新地址重新结算（运费、配送随地址变化）
            choose_address_id = bundle.getString("address_id");
            // The labels update at once from the reply, then loadData re-runs the checkout with
            // the new address id.
            tvReceiveNameAndPhone.setText(bundle.getString("name") + " " + bundle.getString("phone"));
            tvReceiveAddress.setText(bundle.getString("address_detail"));
            loadData();
        }

        if (resultCode == AppConfig.RequestCode_UpdataPayWay) {
            pay_id = bundle.getString("pay_id");
            tvPaymentTypeChoose.setText(bundle.getString("pay_name"));
            GlideUtils.loadImageView(activity, bundle.getString("pay_icon"), ivPaymentType);
        }

        if (resultCode == AppConfig.RequestCode_updataQuans) {
            // position indexes both supplierInfoLists and supplier_list. The coupon id and serial
            // go into the request, and the name and amount go onto the shop bean.
            int position = bundle.getInt("position");
            supplierInfoLists.get(position).setBonus_id(bundle.getString("id"));
            supplierInfoLists.get(position).setBonus_sn(bundle.getString("bonus_sn"));
            SupplierListBean supplierBean = orderCheckoutBean.getData().getSupplier_list().get(position);
            supplierBean.setQuans_name(bundle.getString("type_name"));
            // type_money becomes the shop's quans_money, which calculatedTotalPrice subtracts.
            supplierBean.setQuans_money(bundle.getString("type_money"));
            supplierBean.setBonus_money_formated(bundle.getString("bonus_money_formated"));
            fillInOrderShopRVAdapter.notifyItemChanged(position);
            calculatedTotalPrice(tvGoodsPrice);
        }

        if (resultCode == AppConfig.RequestCode_ChoosPickUpPoint) {
            int position = bundle.getInt("position");
            // The pickup id goes into the request, while the address text and the chosen flag go
            // onto the shop bean before the adapter is told which row changed.
            supplierInfoLists.get(position).setPickup_point(bundle.getString("pick_id"));
            SupplierListBean supplierBean = orderCheckoutBean.getData().getSupplier_list().get(position);
            supplierBean.setPickup_point(bundle.getString("pick_address"));
            supplierBean.setChoosePickPoint(true);
            fillInOrderShopRVAdapter.setPickPoint(position);
        }

        if (resultCode == AppConfig.RequestCode_UpdataInvoice) {
            // "1" in empty_content means no invoice. invoice is cleared, so the request sends an
            // empty value.
            if ("1".equals(bundle.getString("empty_content"))) {
                //不开发票
                invoice = "";
                tvInvoiceStatus.setText("不开发票");
                TvInvoiceInfo.setText("");
                fillInOrderShopRVAdapter.setGetInvoice_name("否");
            } else {
                // Any other reply stores the seven invoice fields as JSON for the request and
                // copies them to the adapter.
                invoice = invoiceJson(bundle);
                tvInvoiceStatus.setText(bundle.getString("inv_type"));
                TvInvoiceInfo.setText(bundle.getString("inv_payee"));
                fillInOrderShopRVAdapter.setInv_payee(bundle.getString("inv_payee"));
                fillInOrderShopRVAdapter.setInv_payee_type(bundle.getString("inv_payee_type"));
                fillInOrderShopRVAdapter.setInv_type(bundle.getString("inv_type"));
                fillInOrderShopRVAdapter.setInv_content(bundle.getString("inv_content"));
                fillInOrderShopRVAdapter.setVat_inv_company_name(bundle.getString("vat_inv_company_name"));
                fillInOrderShopRVAdapter.setVat_inv_taxpayer_id(bundle.getString("vat_inv_taxpayer_id"));
                fillInOrderShopRVAdapter.setGetInvoice_name("是");
            }
        }
    }

    /**
     * 适配器的配送方式通知与电子发票申请结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event == null) {
            return;
        }
        // Events with any other scode fall through the switch and are ignored.
        switch (event.getScode()) {
            case "delivery_method":
                // "0" blocks CommitOrder until a later event sets another value.
                delivery_method = String.valueOf(event.getData());
                break;
            case "EasyInvoiceInfoActivity":
                // The adapter may not exist yet if this event arrives before the first checkout
                // succeeds.
                if (fillInOrderShopRVAdapter != null) {
                    fillInOrderShopRVAdapter.setIs_inv_apply(String.valueOf(event.getData()));
                }
                break;
        }
    }

    /**
     * 商家小计：显示价（去掉首字符¥）- sub + add（去掉首字符）。例："¥50"、"5"、"¥3" 得 "¥48.0"
     */
    public static void calculatedPrice(TextView textView, String sub, String add) {
        String price = textView.getText().toString().trim();
        // add loses its first character even when the label is empty, so add must be non-null and
        // at least one character long.
        String addPrice = add.substring(1);
        if (!TextUtils.isEmpty(price)) {
            textView.setText("¥" + MathUtil.add(String.valueOf(MathUtil.sub(price.substring(1), sub)), addPrice));
        }
    }

    /**
     * 提交订单：依次检查商家、收货地址、配送、支付方式
     */
    private void CommitOrder() {
        // Nothing can be submitted before a checkout has loaded.
        if (orderCheckoutBean == null) {
            return;
        }
        // the page's buyer note goes with each shop's own note, as the request carries notes per shop
        String note = etLeaveMessage.getText().toString().trim();
        // The list is turned into a JSON tree, so notes are merged into the request without
        // touching the SupplierInfo objects.
        JsonArray shops = new Gson().toJsonTree(supplierInfoLists).getAsJsonArray();
        for (JsonElement shop : shops) {
            // message is never null here, because initParams sets it to "" and nothing else
            // changes it. Example: own "" plus the note "放门口" gives " 放门口", which trims to "放门口".
            String own = shop.getAsJsonObject().get("message").getAsString();
            shop.getAsJsonObject().addProperty("message", (own + " " + note).trim());
        }
        supplier = "{\"supplier\":" + shops + "}";
        // Checks run in this order, and the first failure shows its toast and stops the submit.
        if (supplierInfoLists.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.not_has_supplier));
            return;
        }
        if (TextUtils.isEmpty(choose_address_id)) {
            ToastUtil.showToast(this, getString(R.string.please_choose_address));
            return;
        }
        if ("0".equals(delivery_method)) {
            ToastUtil.showToast(this, "此地区不支持配送");
            return;
        }
        if (TextUtils.isEmpty(pay_id)) {
            ToastUtil.showToast(this, getString(R.string.please_choose_pay_way));
            return;
        }
        integral = "";
        if (pointCheckBox.isChecked()) {
            integral = et_points.getText().toString().trim();
            if (!TextUtils.isEmpty(integral)) {
                // 服务器收整数积分
                integral = String.valueOf(Double.valueOf(integral).intValue());
            }
        }

        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        orderApiImpl.addOrder_post(BaseApplication.user_id, sel_goods, supplier,
                choose_address_id, pay_id, integral, "", invoice, flow_type, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent();
                        // The broadcast goes out as soon as the order exists, before any payment
                        // is attempted.
                        intent.setAction("com.bradano.AddOrder");
                        sendBroadcast(intent);
                        BaseBean<AddOrderBean> baseBean = (BaseBean<AddOrderBean>) obj;
                        // Uses the pay_id checked above.
                        toPay(OrderConfirmShopActivity.this, baseBean, pay_id);
                    }

                    @Override
                    public void onError(String msg) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showToast(OrderConfirmShopActivity.this, msg);
                    }
                });
    }

    /**
     * 下单后支付："1" 支付宝，"7" 微信，"0" 余额（服务器下单时已扣款）
     * 支付成功进入订单详情；未支付进入我的订单（待付款）
     */
    private void toPay(final Activity context, BaseBean<AddOrderBean> obj, String pay_id) {
        // Captured for the payment callbacks. With an empty id, the success routes keep this page
        // open.
        final String order_id = obj.getData().getOrder_id();
        // Any pay_id other than "1", "7" or "0" leaves the order created without starting a
        // payment, and this page stays open.
        if ("1".equals(pay_id)) {
            //支付宝支付
            new PayHelper(context).AliPay(obj.getData().getPayment().getPrepay_id())
                    .setActionCallbackListener(new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            toOrderDetail(order_id);
                        }

                        @Override
                        public void onError(String msg) {
                            toUnpaidOrders();
                        }
                    });
        } else if ("7".equals(pay_id)) {
            //微信支付
            if (obj.getData().getPayment().getPrepay() != null) {
                new PayHelper(context).WeiXinPay(obj.getData().getPayment());
                // The listener is held statically by WXPayEntryActivity, which is why onDestroy
                // clears it.
                WXPayEntryActivity.setWxResListener(new WXEntryActivity.WxOnResponseListener() {
                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        toOrderDetail(order_id);
                    }

                    @Override
                    public void onFail(BaseResp baseResp) {
                        toUnpaidOrders();
                    }
                });
            } else {
                ToastUtil.showToast(this, "支付失败");
            }
        } else if ("0".equals(pay_id)) {
            //余额支付
            if (!TextUtils.isEmpty(order_id)) {
                ToastUtil.showToast(context, getString(R.string.pay_success));
                toOrderDetail(order_id);
            }
        }
    }

    private void toOrderDetail(String order_id) {
        // finish() runs only when there is an id, so the user is never sent away without a detail
        // page to open.
        if (!TextUtils.isEmpty(order_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order_id);
            openActivity(OrderDetailActivity.class, bundle);
            finish();
        }
    }

    private void toUnpaidOrders() {
        Bundle bundle = new Bundle();
        bundle.putString("TagPage", "1");
        // Closes the checkout and opens the order list, both when Alipay reports an error and when
        // WeChat reports failure.
        openActivity(MyOrderActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static WeChat listener set in toPay, so it no longer points at this finished
        // page.
        WXPayEntryActivity.setWxResListener(null);
        super.onDestroy();
    }
}
