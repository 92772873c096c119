/*
 * Shows the user's delivery addresses in a list and handles the row actions edit, delete, set
 * default and pick. LoadData fetches the list, builds a new adapter and creates mineInfoAction,
 * which the delete and default actions reuse. Editing and adding open EditReceiveAddressActivity
 * for a result and reload when it returns RequestCode_UpdataInfo. When the intent extra "type" is
 * "1", tapping a row returns that address to the caller and closes the screen.
 */
package com.bradano.shanweitang.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddressListBean;
import com.bradano.action.bean.DefaultAddressBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.ReceiveAddressRVAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.List;

public class ReceiveAddressActivity extends AppCompatActivity implements ReceiveAddressRVAdapter.OnActionCallback, View.OnClickListener {

    /**
     * Tag passed with each request made through mineInfoAction.
     */
    private String TAG = getClass().getSimpleName();
    protected Button btn_add_receive_address;
    protected RecyclerView rv;
    protected ImageView iv_back;
    protected TextView tvTitle;
    /**
     * Last loaded address list; every position from an adapter callback indexes into it.
     */
    private List<AddressListBean.DataBean.ListBean> listBeen;
    private ReceiveAddressRVAdapter rvAdpater;
    private MineInfoActionImpl mineInfoAction;
    /**
     * Intent extra; "1" turns row taps into picking an address for the caller.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_receive_address);
        initView();
        // LoadData also creates mineInfoAction, so it must run before any delete or set-default
        // action.
        LoadData();
    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        btn_add_receive_address = (Button) findViewById(R.id.btn_add_receive_address);
        btn_add_receive_address.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.receive_address));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_back.setColorFilter(ContextCompat.getColor(this, R.color.white));
        type = getIntent().getStringExtra("type");
    }


    public void LoadData() {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // A new action object is created on every load, replacing the previous one.
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        mineInfoAction.act_rec_address(TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                AddressListBean addressListBean = (AddressListBean) data;
                final AddressListBean.DataBean dataBean = addressListBean.getData();
                listBeen = dataBean.getList();
                // A null or empty list leaves the RecyclerView as it was, and only the dialog is
                // dismissed.
                if (listBeen!=null&&listBeen.size() > 0) {
                    rv.setLayoutManager(new LinearLayoutManager(ReceiveAddressActivity.this, LinearLayoutManager.VERTICAL, false));
                    int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
                    int colorInt = ContextCompat.getColor(ReceiveAddressActivity.this, R.color.grey_f6);
                    ColorDrawable colorDrawable = new ColorDrawable(colorInt);
                    // LoadData runs again after edits and default changes; the count check adds
                    // the spacing decoration once instead of stacking it on each reload.
                    if (rv.getItemDecorationCount() == 0) {
                        rv.addItemDecoration(new NormalLLRVDecoration(spacing, colorDrawable));
                    }
                    // Each load builds a new adapter over the fresh list, so the rows show the
                    // server's current state.
                    rvAdpater = new ReceiveAddressRVAdapter(ReceiveAddressActivity.this, R.layout.item_receive_address, listBeen, ReceiveAddressActivity.this);
                    rv.setAdapter(rvAdpater);
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(ReceiveAddressActivity.this, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onEditClick(int position) {
        // Passes the row under the keys EditReceiveAddressActivity reads in init; "type" "1" opens
        // it in edit mode with these values prefilled.
        Intent intent = new Intent(this, EditReceiveAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("province", listBeen.get(position).getProvince_name());
        bundle.putString("province_id", listBeen.get(position).getProvince());
        bundle.putString("city", listBeen.get(position).getCity_name());
        bundle.putString("city_id", listBeen.get(position).getCity());
        bundle.putString("district", listBeen.get(position).getDistrict_name());
        bundle.putString("district_id", listBeen.get(position).getDistrict());
        bundle.putString("address_id", listBeen.get(position).getAddress_id());
        bundle.putString("address", listBeen.get(position).getAddress());
        bundle.putString("consignee", listBeen.get(position).getConsignee());
        bundle.putString("mobile", listBeen.get(position).getMobile());
        intent.putExtra("type", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code rather than the request code; the edit screen sets
        // RequestCode_UpdataInfo only after a successful save.
        if (resultCode==AppConfig.RequestCode_UpdataInfo){
            LoadData();
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        mineInfoAction.act_delete_address(listBeen.get(position).getAddress_id(), TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                rvAdpater.removeItem(position);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(ReceiveAddressActivity.this, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onIsDefaultClick(int position) {
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        mineInfoAction.act_is_default(listBeen.get(position).getAddress_id(), TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                DefaultAddressBean  defaultAddressBean = (DefaultAddressBean) data;
                String message = defaultAddressBean.getMessage();
                ToastUtil.showToast(ReceiveAddressActivity.this, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                LoadData();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(ReceiveAddressActivity.this, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        // Outside picker mode a row tap does nothing. In picker mode the consignee, mobile, short
        // address name and address id go back under result code RequestCode_UpdataAddress.
        if (type.equals("1")){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("name", listBeen.get(position).getConsignee());
            bundle.putString("phone", listBeen.get(position).getMobile());
            bundle.putString("address_detail", listBeen.get(position).getAddress_short_name());
            bundle.putString("address_id", listBeen.get(position).getAddress_id());
            intent.putExtras(bundle);
            setResult(AppConfig.RequestCode_UpdataAddress, intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_receive_address:
                // Opens the edit screen in add mode with the same request code, so a successful
                // add also triggers the reload in onActivityResult.
                Intent intent = new Intent(this, EditReceiveAddressActivity.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                break;
        }
    }
}
