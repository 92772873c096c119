/*
 * Shows a confirmation screen for exchanging points for goods and submits the order. init parses
 * the settlement JSON passed in the launching Intent under "PointsData", fills the address,
 * points, freight, payment and goods views, and stores the shared state (dataBean, addressId,
 * payId) that the click handlers read. The address and payment rows open picker screens for a
 * result, and onActivityResult overwrites addressId, payId and their labels. The commit button
 * sends those values through pointsSubmit. On success it closes this screen and opens the order
 * detail with the returned order_id.
 */
package com.bradano.shanweitang.activity.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsSettlement;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.ShareUtil;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.OrderDetailActivity;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.shanweitang.adapter.PointsConfirmGoodsRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 易采积分结算页面
 */
public class PointsConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_receive_name_and_phone)
    TextView tvReceiveNameAndPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.cl_receive_info)
    ConstraintLayout clReceiveInfo;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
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
    @BindView(R.id.TvRedeemPoints)
    TextView TvRedeemPoints;
    @BindView(R.id.TvExistingPoints)
    TextView TvExistingPoints;
    /**
     * Built in init from the first supplier's goods list only; stays null if init returns early.
     */
    private PointsConfirmGoodsRVAdapter pointsConfirmGoodsRVAdapter;

    @Override
    public void loadData() {
    }

    @Override
    public void init() {
        loadAagin();// 页面加载失败
        // 获取当前传过来的数据
        String pointsData = getIntent().getStringExtra("PointsData");
        // Created before the parse check, so the action exists even when init returns early on bad
        // data.
        personalInformationAction = new PersonalInformationActionImpl(this);

        // 解析成对象
        PointsSettlement EasyMining = StringRequest.getBean(pointsData,
                new TypeToken<PointsSettlement>() {
                });
        // Returning here leaves dataBean null, which is why the payment and commit click branches
        // check it and show the same error toast.
        if (EasyMining == null || EasyMining.getData() == null) {
            showToast(this, getString(R.string.net_error));
            return;
        }
        // The points balance comes from local storage under "integral"; when it is empty the view
        // keeps its layout text.
        String integral = new ShareUtil(activity).GetContent("integral");
        if (!TextUtils.isEmpty(integral)) {
            TvExistingPoints.setText(integral);
        }
        dataBean = EasyMining.getData();
        // 设置地址信息
        PointsSettlement.DataBean.DefAddrBean address = EasyMining.getData().getDef_addr();
        // The default address id is what gets submitted unless the address picker later replaces
        // it in onActivityResult.
        addressId = address.getAddress_id();
        tvReceiveNameAndPhone.setText(address.getConsignee() + " " + address.getMobile());
        tvReceiveAddress.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name() + address.getAddress());
        TvRedeemPoints.setText(dataBean.getOrder_total().getExchange_integral());

        // 设置商品总价价格
        String goo_total = EasyMining.getData().getOrder_total().getExchange_integral();
        tvProductPrice.setText(goo_total);
        // 运费
        tvFreightPrice.setText(EasyMining.getData().getOrder_total().getShipping_fee_formated());
        // 实付金额
        tvGoodsPrice.setText(goo_total);
        // Only the first payment entry sets the initial method. Id "1" or "7" sets an icon, label
        // and payId; any other id leaves payId null and the layout's default label until the user
        // picks one.
        String pay_id = EasyMining.getData().getPayment_list().get(0).getPay_id();
        switch (pay_id) {
            case "1"://支付宝
                ivPaymentType.setImageResource(R.mipmap.payment_icon_alipay);
                tvPaymentType.setText("支付宝");
                payId = "1";
                break;
            case "7"://微信
                ivPaymentType.setImageResource(R.mipmap.payment_icon_wechat);
                tvPaymentType.setText("微信");
                payId = "7";
                break;
            default:
                break;
        }


        // Only supplier_list entry 0 is shown, matching the single supplier that the commit branch
        // submits.
        pointsConfirmGoodsRVAdapter = new PointsConfirmGoodsRVAdapter(this, R.layout.item_goods_list, EasyMining.getData().getSupplier_list().get(0).getGoods_list());
        // Vertical scrolling is turned off so the list lays out every item at full height and the
        // enclosing NestedScrollView does all the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGoods.setAdapter(pointsConfirmGoodsRVAdapter);
        rvGoods.setLayoutManager(linearLayoutManager);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_confirm;
    }
    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.confirm_order);
    }
    /**
     * State shared between init, the click handler and onActivityResult. dataBean is set only on a
     * successful parse; payId and addressId start from the settlement and are replaced by picker
     * results.
     */
    private PersonalInformationActionImpl personalInformationAction;
    private PointsSettlement.DataBean dataBean;
    private String payId;
    private String addressId;

    /**
     * One handler serves all three clickable views; the binding class routes their clicks here by
     * view id.
     */
    @OnClick({R.id.cl_receive_info, R.id.cl_payment_type, R.id.tv_orderform_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_receive_info:
                Intent intent = new Intent();
                intent.setClass(this, ReceiveAddressActivity.class);
                // The address screen gets type "1" and reports back through onActivityResult.
                intent.putExtra("type","1");
                startActivityForResult(intent, AppConfig.RequestCode_UpdataAddress);
                break;
            case R.id.cl_payment_type: //支付方式
                if (dataBean == null) {
                    showToast(this, getString(R.string.net_error));
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // The payment list from the settlement is handed to the payment screen as a JSON
                // array under "pay_json".
                bundle.putString("pay_json",  new Gson().toJson(dataBean.getPayment_list()));
                openActivityForResult(PaymentActivity.class, bundle, AppConfig.RequestCode_UpdataPayWay);
                break;
            case R.id.tv_orderform_commit: //确认订单购买
                if (dataBean == null) {
                    showToast(this, getString(R.string.net_error));
                    break;
                }
                // Submission uses only the first supplier, its first shipping entry and its first
                // goods rec_id.
                PointsSettlement.DataBean.SupplierListBean supplierListBean = dataBean.getSupplier_list().get(0);
                // The dialog is shown before the request and dismissed in both callbacks, so it
                // closes whether the call succeeds or fails.
                final LoadingDialog loadingDialog=new LoadingDialog(this);
                loadingDialog.show();
                List<SupplierInfo> list = new ArrayList<>();
                String s1 = supplierListBean.getShipping_list().get(0).getSupplier_id();
                String s2 = supplierListBean.getShipping_list().get(0).getShipping_id();
                SupplierInfo supplierInfo = new SupplierInfo();
                supplierInfo.setBonus_id("");
                supplierInfo.setBonus_sn("");
                supplierInfo.setShipping_id(s2);
                supplierInfo.setSupplier_id(s1);
                list.add(supplierInfo);
                // For example, shipping_id "3" and supplier_id "0" give
                // {"supplier":[{"bonus_id":"","bonus_sn":"","shipping_id":"3","supplier_id":"0"}]}.
                // Bonus fields are sent as empty strings rather than omitted.
                String s = "{\"supplier\":" + new Gson().toJson(list) + "}";

                // The arguments are user id, cart rec_id, the supplier JSON, the current
                // addressId, the current payId, the literal "4" and this activity's simple class
                // name.
                personalInformationAction.pointsSubmit(BaseApplication.user_id,
                        supplierListBean.getGoods_list().get(0).getRec_id(),
                        s,
                        addressId,
                        payId,
                        "4",
                        this.getClass().getSimpleName(), new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                loadingDialog.dismiss();
                                try {
                                    // The response is read as a JSON string whose data.order_id is
                                    // passed on. The screen is finished before the detail screen
                                    // opens, so back does not return here.
                                    JSONObject jsonObject = new JSONObject((String) data);
                                    finish();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_id", jsonObject.getJSONObject("data").getString("order_id"));
                                    openActivity(OrderDetailActivity.class, bundle);
                                    EventBusUtil.sendEvent(new Event("OpenMembershipPayWayActivity", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast(PointsConfirmActivity.this, getString(R.string.net_error));
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                // On error the dialog is only closed; no message is shown from
                                // this callback.
                                loadingDialog.dismiss();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches match on resultCode against the request-code constants, so each picker
        // must return that constant as its result code for its values to be applied.
        if (resultCode == AppConfig.RequestCode_UpdataAddress) {
            Bundle bundle = data.getExtras();
            tvReceiveNameAndPhone.setText(bundle.getString("name") + " " + bundle.getString("phone"));
            // Only address_detail is shown here, unlike init, which joins province, city, district
            // and address itself.
            tvReceiveAddress.setText(bundle.getString("address_detail"));
            addressId = bundle.getString("address_id");
        }
        if (resultCode == AppConfig.RequestCode_UpdataPayWay) {
            Bundle bundle = data.getExtras();
            payId = bundle.getString("pay_id");
            tvPaymentType.setText(bundle.getString("pay_name"));
            // The payment icon is loaded from the returned pay_icon value instead of the fixed
            // alipay/wechat resources used in init.
            GlideUtils.loadImageView(activity, bundle.getString("pay_icon"), ivPaymentType);
        }
    }

    /**
     * One element of the "supplier" array that Gson turns into JSON for pointsSubmit; its field
     * names become the JSON keys.
     */
    class SupplierInfo {
        private String bonus_id;
        private String bonus_sn;

        private String shipping_id;
        private String supplier_id;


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
}
