/*
 * Runs the order confirmation screen. It requests a checkout summary for the goods named in the
 * launching Intent and shows the address, goods, prices and coupon count. It lets the user change
 * the address, coupon and payment method in child activities, then submits the order. Control runs
 * from init through loadData and initData to the checkout request, whose success fills the views
 * in initParams and seeds a one-entry supplier list. Child results arrive in onActivityResult,
 * which updates the chosen address id, pay id and the shared SupplierInfo in place. CommitOrder
 * turns that list into JSON with Gson, posts it with the other choices, and opens the order detail
 * screen.
 */
package com.bradano.shanweitang.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.action.bean.SupplierListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MathUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.shanweitang.adapter.OrderConfirmGoodsRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView ivLocation;
    protected TextView tvReceiveNameAndPhone;
    protected TextView tvReceiveAddress;
    protected ConstraintLayout clReceiveInfo;
    protected RecyclerView rvGoods;
    protected TextView tvProductPrice;
    protected TextView tvFreightPrice;
    protected TextView tvDiscountTicketAmount;
    protected ImageView ivDiscountTicket;
    protected TextView tvDiscountTicket;
    protected TextView tvDiscountTicketChoose;
    protected ImageView ivDiscountTicketInto;
    protected ConstraintLayout clDiscountTicket;
    protected ImageView ivPaymentType;
    protected TextView tvPaymentType;
    protected TextView tvPaymentTypeChoose;
    protected ImageView ivPaymentTypeInto;
    protected ConstraintLayout clPaymentType;
    protected TextView tvInvoiceStatus;
    protected ImageView ivInvoiceInto;
    protected ConstraintLayout clInvoiceInfo;
    protected NestedScrollView scrollView;
    protected TextView tvGoodsPrice;
    protected TextView tvOrderformCommit;
    protected RelativeLayout paytaexLayout;
    protected EditTextView etLeaveMessage;
    /**
     * Created in init before loadData runs, because initData and CommitOrder both send their
     * requests through it.
     */
    private OrderActionImpl orderApiImpl;
    /**
     * Holds the last checkout response; initParams, the coupon click and the payment click all
     * read its first supplier and lists, so those paths expect a successful load first.
     */
    private OrderCheckoutBean orderCheckoutBean;
    private String sel_goods;
    private String flow_type;
    private String supplier;
    /**
     * Set from the default address on each successful checkout, and replaced when the address
     * screen returns a choice; CommitOrder refuses to submit while it is empty.
     */
    private String choose_address_id;
    /**
     * Only assigned from the payment screen's result, so the user must pick a payment method
     * before CommitOrder will send the order.
     */
    private String pay_id;
    private String integral;
    private String surplus;
    private String invoice;
    private OrderConfirmGoodsRVAdapter orderConfirmGoodsRVAdapter;

    @Override
    public String setTopTitle() {
        return getString(R.string.confirm_order);
    }


    /**
     * initView comes before loadData because the checkout callback writes into the views that
     * initView looks up.
     */
    @Override
    public void init() {
        orderApiImpl = new OrderActionImpl(this);
        initView();
        loadData();
    }


    private void initData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            //mBundle 解析
            sel_goods = mBundle.getString("sel_goods");
            // flow_type is overwritten only when the extra is present, so otherwise it keeps its
            // earlier value, null on first launch.
            if (mBundle.getString("flow_type") != null) {
                flow_type = mBundle.getString("flow_type");
            }
        }


        // The loading dialog is dismissed in every callback branch, so it does not stay on screen
        // after a failure or error.
        Dialog dialog = DialogUtil.loadingDialog(OrderConfirmActivity.this);
        dialog.show();
        orderApiImpl.order_checkout_post(BaseApplication.user_id, sel_goods, flow_type, "", new IActionCallbackListener() {
            @Override
            public void onFailure(int errorEvent, String message) {
                // Error event 4001 is the one failure handled here: a toast asks for a receiving
                // address and the address screen is opened with type "1" under
                // RequestCode_AddAddress. The empty-content view is shown until a reload succeeds.
                // Other failure codes only close the dialog.
                if (errorEvent == 4001) {
                    showToast(OrderConfirmActivity.this, "请添加您的收货地址");
                    Intent intent = new Intent();
                    intent.setClass(OrderConfirmActivity.this, ReceiveAddressActivity.class);
                    intent.putExtra("type", "1");
                    OrderConfirmActivity.this.startActivityForResult(intent, AppConfig.RequestCode_AddAddress);
                    setNoContentVisible(true, message);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Object result) {
                orderCheckoutBean = (OrderCheckoutBean) result;
                // The default address id becomes the submitted address unless the user picks
                // another one later.
                choose_address_id = orderCheckoutBean.getData().getDef_addr().getAddress_id();
                initParams();
                setNoContentVisible(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                setNoContentVisible(true, message);
            }
        });

    }

    private void initView() {

        ivLocation = (ImageView) findViewById(R.id.iv_location);
        tvReceiveNameAndPhone = (TextView) findViewById(R.id.tv_receive_name_and_phone);
        tvReceiveAddress = (TextView) findViewById(R.id.tv_receive_address);
        clReceiveInfo = (ConstraintLayout) findViewById(R.id.cl_receive_info);
        clReceiveInfo.setOnClickListener(this);
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        // Puts a divider between goods rows, sized by spacing_line and filled with the grey_f6
        // colour.
        rvGoods.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        tvProductPrice = (TextView) findViewById(R.id.tv_product_price);
        tvFreightPrice = (TextView) findViewById(R.id.tv_freight_price);
        tvDiscountTicketAmount = (TextView) findViewById(R.id.tv_discount_ticket_amount);
        ivDiscountTicket = (ImageView) findViewById(R.id.iv_discount_ticket);
        tvDiscountTicket = (TextView) findViewById(R.id.tv_discount_ticket);
        tvDiscountTicketChoose = (TextView) findViewById(R.id.tv_discount_ticket_choose);
        ivDiscountTicketInto = (ImageView) findViewById(R.id.iv_discount_ticket_into);
        clDiscountTicket = (ConstraintLayout) findViewById(R.id.cl_discount_ticket);
        clDiscountTicket.setOnClickListener(this);
        ivPaymentType = (ImageView) findViewById(R.id.iv_payment_type);
        tvPaymentType = (TextView) findViewById(R.id.tv_payment_type);
        tvPaymentTypeChoose = (TextView) findViewById(R.id.tv_payment_type_choose);
        ivPaymentTypeInto = (ImageView) findViewById(R.id.iv_payment_type_into);
        clPaymentType = (ConstraintLayout) findViewById(R.id.cl_payment_type);
        clPaymentType.setOnClickListener(this);
        tvInvoiceStatus = (TextView) findViewById(R.id.tv_invoice_status);
        ivInvoiceInto = (ImageView) findViewById(R.id.iv_invoice_into);
        clInvoiceInfo = (ConstraintLayout) findViewById(R.id.cl_invoice_info);
        clInvoiceInfo.setOnClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvOrderformCommit = (TextView) findViewById(R.id.tv_orderform_commit);
        paytaexLayout = (RelativeLayout) findViewById(R.id.paytaex_layout);
        etLeaveMessage = (EditTextView) findViewById(R.id.et_leave_message);

        tvOrderformCommit.setOnClickListener(this);

    }

    @Override
    public void loadData() {
        initData();
    }


    /**
     * Fills the screen from orderCheckoutBean using only the first supplier's goods, coupon count
     * and shipping options.
     */
    private void initParams() {
        // Name and phone are joined by one space, and the address line is province, city, district
        // and street joined by spaces.
        tvReceiveNameAndPhone.setText(orderCheckoutBean.getData().getDef_addr().getConsignee() + " " + orderCheckoutBean.getData().getDef_addr().getMobile());
        String province_name = orderCheckoutBean.getData().getDef_addr().getProvince_name();
        String city_name = orderCheckoutBean.getData().getDef_addr().getCity_name();
        String district_name = orderCheckoutBean.getData().getDef_addr().getDistrict_name();
        tvReceiveAddress.setText(province_name + " " + city_name + " " + district_name + " " + orderCheckoutBean.getData().getDef_addr().getAddress());
        tvProductPrice.setText(orderCheckoutBean.getData().getOrder_total().getGoods_price_formated());
        tvFreightPrice.setText(orderCheckoutBean.getData().getOrder_total().getShipping_fee_formated());
        tvDiscountTicketAmount.setText(orderCheckoutBean.getData().getOrder_total().getBonus_formated());
        // The bottom total starts as the formatted goods price; Calculatedprice later rewrites it
        // when a coupon is chosen.
        tvGoodsPrice.setText(orderCheckoutBean.getData().getOrder_total().getGoods_price_formated());
        orderConfirmGoodsRVAdapter = new OrderConfirmGoodsRVAdapter(this,R.layout.item_goods_list,orderCheckoutBean.getData().getSupplier_list().get(0).getGoods_list());
        // The list sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the whole page.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setAdapter(orderConfirmGoodsRVAdapter);
        ToastUtil.showToast(this,orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_num());
        // bonus_num is compared as the string "0"; in that case the coupon row says no coupon is
        // available, and onClick will not open the coupon picker.
        if (orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_num().equals("0")){
            tvDiscountTicketChoose.setText("暂无可用优惠券");
        }

        if (orderCheckoutBean.getData().getSupplier_list().size()>0) {
            String supplier_id = orderCheckoutBean.getData().getSupplier_list().get(0).getSupplier_id();
            String shipping_id = "";
            // shipping_id stays an empty string when the supplier offers no shipping options.
            if (orderCheckoutBean.getData().getSupplier_list().get(0).getShipping_list().size()>0) {
                shipping_id = orderCheckoutBean.getData().getSupplier_list().get(0).getShipping_list().get(0).getShipping_id();
            }
            // The coupon fields start empty, so an order sent without picking a coupon carries
            // blank bonus_id and bonus_sn.
            supplierInfo = new SupplierInfo();
            supplierInfo.setBonus_id("");
            supplierInfo.setBonus_sn("");
            supplierInfo.setShipping_id(shipping_id);
            supplierInfo.setSupplier_id(supplier_id);
            // Clearing before adding keeps exactly one entry when loadData runs again after an
            // address is added, instead of piling up duplicates.
            supplierInfoLists.clear();
            supplierInfoLists.add(supplierInfo);
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @Override
    public void onClick(View v) {
        // One Intent is built up front; only the address and invoice branches use it, while the
        // coupon and payment branches pass a Bundle to openActivityForResult.
        Intent intent = new Intent();
        if (v.getId()==R.id.cl_receive_info){
            intent.setClass(this,ReceiveAddressActivity.class);
            intent.putExtra("type","1");
            startActivityForResult(intent,AppConfig.RequestCode_UpdataAddress);

        }else if (v.getId()==R.id.cl_discount_ticket){
            // The coupon picker opens only when the count is not "0" and the coupon list is
            // non-empty; the list is passed as a Gson JSON string under "bonus_list".
            if (!orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_num().equals("0")) {
                if (orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_list().isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bonus_list", new Gson().toJson(orderCheckoutBean.getData().getSupplier_list().get(0).getBonus_list()));
                openActivityForResult(OrderQuansActivity.class, bundle, AppConfig.RequestCode_UpdataInfo);
            }

        }else if (v.getId()==R.id.cl_payment_type){

            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            // The payment methods from the checkout response are passed as JSON, with type "1",
            // and the choice comes back under RequestCode_UpdataPayWay.
            bundle.putString("pay_json", new Gson().toJson(orderCheckoutBean.getData().getPayment_list()));
            openActivityForResult(PaymentActivity.class,bundle,AppConfig.RequestCode_UpdataPayWay);
        }
        else if (v.getId()==R.id.cl_invoice_info){
            // The invoice screen is started without asking for a result, so nothing on this page
            // changes when it closes.
            intent.setClass(this,InvoiceInfoActivity.class);
            intent.putExtra("type","1");
            startActivity(intent);
        }

        // The submit button is matched by reference in a separate if, apart from the id chain
        // above.
        if (v==tvOrderformCommit){
            CommitOrder();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch here tests resultCode against the AppConfig constants that the child screens
        // set. Under the address code, a request made through RequestCode_AddAddress reloads the
        // whole checkout. Any other request copies the picked name, phone, address text and id
        // straight into the page.
        if(resultCode== AppConfig.RequestCode_UpdataAddress){
            if (requestCode==AppConfig.RequestCode_AddAddress){
                //刷新地址
                loadData();
            }else {
                Bundle bundle = data.getExtras();
                tvReceiveNameAndPhone.setText(bundle.getString("name") + " " + bundle.getString("phone"));
                tvReceiveAddress.setText(bundle.getString("address_detail"));
                choose_address_id = bundle.getString("address_id");
            }
        }
        if(resultCode== AppConfig.RequestCode_AddAddress){
           loadData();
        }
        if(resultCode== AppConfig.RequestCode_UpdataPayWay){
            Bundle bundle = data.getExtras();
             pay_id = bundle.getString("pay_id");
             tvPaymentTypeChoose.setText(bundle.getString("pay_name"));
        }
        if(resultCode== AppConfig.RequestCode_updataQuans){
            Bundle bundle = data.getExtras();
            // supplierInfo is the same object held in supplierInfoLists, so setting the coupon
            // here changes the JSON that CommitOrder later submits.
            supplierInfo.setBonus_id(bundle.getString("id"));
            supplierInfo.setBonus_sn(bundle.getString("bonus_sn"));
            String name=bundle.getString("type_name");
            MyLog.logResponse("name?>>>>"+name);
            tvDiscountTicketChoose.setText(name);
            tvDiscountTicketAmount.setText(bundle.getString("type_money"));
            // The subtotal is read from tvProductPrice, the formatted goods price, and the result
            // is written to the bottom total field.
            Calculatedprice(tvProductPrice, tvDiscountTicketAmount);

        }

    }
    /**
     * The tvGoodsPrice parameter hides the field of the same name. Reads use the parameter, here
     * the product price view, while the write at the end uses this.tvGoodsPrice, the bottom total.
     * Both texts are expected to begin with one currency character.
     */
    private void Calculatedprice(TextView tvGoodsPrice, TextView tvCouponPriceView) {
        String subtotalViewStr = tvGoodsPrice.getText().toString().trim();
        String discountPriceStr = tvCouponPriceView.getText().toString().trim();
        if (!TextUtils.isEmpty(subtotalViewStr)) {
            // substring(1) drops the leading currency sign, so "¥128.00" becomes "128.00" before
            // both strings go to MathUtil.sub.
            double total = MathUtil.sub(subtotalViewStr.substring(1), discountPriceStr.substring(1));
            // The double is joined as Java prints it, so a total of 90 shows as "¥90.0", not in
            // the two-decimal form of the checkout strings.
            this.tvGoodsPrice.setText("¥" + total);
        }
    }
    /**
     * Shows the loading dialog, builds the supplier JSON, and checks the address id and then the
     * pay id in that order. Each check that fails shows a toast, dismisses the dialog and returns
     * before any request is sent.
     */
    private void CommitOrder() {

        Dialog dialog = DialogUtil.loadingDialog(OrderConfirmActivity.this);
        dialog.show();
        // Wraps the Gson array in an object under the key "supplier", giving {"supplier":[{...}]};
        // the JSON keys come from SupplierInfo's field names.
        supplier = "{"+ "\"supplier\":" + new Gson().toJson(supplierInfoLists) + "}";
        if (!TextUtils.isEmpty(supplier)){

        }else {
            ToastUtil.showToast(this,getString(R.string.not_has_supplier));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        if (!TextUtils.isEmpty(choose_address_id)){

        }else {
            ToastUtil.showToast(this,getString(R.string.please_choose_address));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        if (!TextUtils.isEmpty(pay_id)){

        }else {
            ToastUtil.showToast(this,getString(R.string.please_choose_pay_way));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }



        // Sends the stored choices with the same sel_goods and flow_type used for checkout;
        // integral, surplus and invoice are passed as they stand in their fields.
        orderApiImpl.addOrder_post(BaseApplication.user_id, sel_goods, supplier, choose_address_id, pay_id, integral, surplus, invoice, flow_type, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AddOrderBean bean = (AddOrderBean) result;
                Bundle bundle = new Bundle();
                bundle.putString("order_id",bean.getOrder_id());
                Intent intent = new Intent();
                // The "com.bradano.AddOrder" broadcast is sent before the detail screen opens, so
                // other registered receivers can react to the new order.
                intent.setAction("com.bradano.AddOrder");
                sendBroadcast(intent);
                openActivity(OrderDetailActivity.class, bundle);
                // Finishing removes this screen, so going back from the order detail does not
                // return to an already submitted confirmation.
                finish();
            }

            @Override
            public void onError(String message) {
                showToast(OrderConfirmActivity.this,message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


    }


    /**
     * Holds the single supplier entry that initParams builds and that CommitOrder sends as JSON.
     */
    List<SupplierInfo> supplierInfoLists = new ArrayList<>();

    /**
     * Gson writes this class field by field, so the four field names are the JSON keys the order
     * request receives.
     */
    static class SupplierInfo {

        private String supplier_id;

        private String shipping_id;
        private String bonus_id;
        private String bonus_sn;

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
     * Points to the same object stored in supplierInfoLists; it is null until initParams runs
     * after a successful checkout with at least one supplier.
     */
    SupplierInfo supplierInfo;

    @Override
    public int setLayout() {
        return R.layout.activity_order_confirm;
    }
}
