/*
 * Shows shipment tracking for a parcel identified by the typeCom and typeNu values from the
 * launching bundle. init creates orderAction and reads those values, then loadData requests the
 * tracking record behind a loading dialog. On success the record fills a timeline list through
 * initParams and the status, number and company text views; on error a toast shows the message.
 * The dialog is dismissed on success, error and failure alike.
 */
package com.bradano.shanweitang.activity.order;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradano.action.bean.ShippingBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.ShippingTimeLineRVAdapter;

public class ShippingStatusActivity extends BaseActivity {
    @BindView(R.id.tv_shipping_status_hint)
    TextView tvShippingStatusHint;
    @BindView(R.id.tv_shipping_status)
    TextView tvShippingStatus;
    @BindView(R.id.tv_shipping_sn_hint)
    TextView tvShippingSnHint;
    @BindView(R.id.tv_shipping_sn)
    TextView tvShippingSn;
    @BindView(R.id.tv_shipping_company_hint)
    TextView tvShippingCompanyHint;
    @BindView(R.id.tv_shipping_company)
    TextView tvShippingCompany;
    @BindView(R.id.tv_service_phone_hint)
    TextView tvServicePhoneHint;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.rv)
    RecyclerView rv;


    @Override
    public String setTopTitle() {
        return getString(R.string.ShippingStatus);
    }

    /**
     * Last tracking record received; replaced on each successful load.
     */
    ShippingBean shippingBean;


    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        // Without a bundle no request is made, and typeCom and typeNu stay null.
        if (bundle != null) {
            typeCom = bundle.getString("typeCom");
            typeNu = bundle.getString("typeNu");
            loadAagin();
            loadData();
        }
    }

    @Override
    public void loadData() {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // The listener is attached to the request object returned by getKuaiDi.
        orderAction.getKuaiDi(typeCom, typeNu).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object response_object) {
                shippingBean = (ShippingBean) response_object;
                // The timeline is set up first, then the three text fields are filled from the
                // same record.
                initParams(shippingBean);
                tvShippingStatus.setText(shippingBean.getState());
                tvShippingSn.setText(shippingBean.getNu());
                tvShippingCompany.setText(shippingBean.getCom());
                dialog.dismiss();

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
                dialog.dismiss();
            }

            @Override
            public void onFailure(int status_code, String error_msg) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams(ShippingBean shippingBean) {
        // A new adapter is built from the record's data list on every successful load.
        adapter = new ShippingTimeLineRVAdapter(this, R.layout.item_shipping_time_line, shippingBean.getData());
        rv.setAdapter(adapter);
        // With nested scrolling off, the list does not scroll separately inside a scrolling
        // parent.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private ShippingTimeLineRVAdapter adapter;
    OrderActionImpl orderAction;
    /**
     * Carrier code and tracking number from the bundle, passed unchanged to getKuaiDi.
     */
    String typeCom, typeNu;

    @Override
    public int setLayout() {
        return R.layout.activity_shipping_status;
    }
}
