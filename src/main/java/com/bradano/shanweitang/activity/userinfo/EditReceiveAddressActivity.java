/*
 * Lets the user add a new delivery address or edit an existing one, and save it through
 * act_edit_address. The intent extra "type" picks the mode: "1" edits and prefills the form from
 * the extras bundle, "2" adds. loadData fetches the whole province/city/district tree once, and
 * three cascading drop-down windows let the user pick each level. Each pick is handled in two
 * parts that share the field type: callSelect gets the chosen index and loads the next level's
 * list, while handler gets the chosen id and name, stores the id and clears the levels below. A
 * successful save returns result code RequestCode_UpdataInfo so the caller can reload.
 */
package com.bradano.shanweitang.activity.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddAddressBean;
import com.bradano.action.bean.DistrictReceiveBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.popwindow.AddressTuanListWindow_hx;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.RegularlyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditReceiveAddressActivity extends BaseActivity implements AddressTuanListWindow_hx.CallSelect {

    @BindView(R.id.et_name)
    EditTextView etName;
    @BindView(R.id.et_phone)
    EditTextView etPhone;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.ll_district)
    LinearLayout llDistrict;
    @BindView(R.id.et_detail_address)
    EditTextView etDetailAddress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.cl_default)
    ConstraintLayout clDefault;
    /**
     * Mode taken from the intent extra "type". init reads it but only setTopTitle assigns it, so
     * setTopTitle must run before init.
     */
    private String toType;
    /**
     * Id of the address being edited, read from the extras in edit mode; in add mode it stays null
     * and is passed to act_edit_address as it is.
     */
    private String address_id;
    private String province;
    /**
     * The province, city and district ids are what the save request sends; the names are shown
     * only in the text views.
     */
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    private String address;
    private MineInfoActionImpl mineInfoAction;

    /**
     * Level of the drop-down window currently open: 1 province, 2 city, 3 district. It is set just
     * before each window is shown, and callSelect and handler read it to decide which level a
     * selection belongs to.
     */
    private int type = 1;
    /**
     * Default flag sent with the save, "1" or "0". It starts at "0" and changes only when the
     * checkbox is clicked, so edit mode does not load an existing flag.
     */
    private String is_default="0";
    /**
     * Maps with keys "id" and "name" handed to the drop-down windows; each list is cleared and
     * rebuilt from its bean list whenever its row is tapped.
     */
    private List<Map<String, String>> citylist = new ArrayList<>();
    private List<Map<String, String>> provicelist = new ArrayList<>();
    private List<Map<String, String>> districlist = new ArrayList<>();
    /**
     * listBeen is the full tree from the server; cityBeanList and districtBeanList hold the
     * children of the currently picked province and city and are filled only by callSelect.
     */
    private List<DistrictReceiveBean.DataBean.ListBean> listBeen = new ArrayList<>();
    private List<DistrictReceiveBean.DataBean.ListBean.CityBean> cityBeanList = new ArrayList<>();
    private List<DistrictReceiveBean.DataBean.ListBean.CityBean.DistrictBean> districtBeanList = new ArrayList<>();


    @Override
    public String setTopTitle() {
        // If the extra is neither "1" nor "2", the title stays null.
        toType = getIntent().getStringExtra("type");
        String title = null;
        if (toType.equals("1")) {
            title = getResources().getString(R.string.edit_address);
        }
        if (toType.equals("2")) {
            title = getResources().getString(R.string.add_receive_address);
        }
        return title;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_edit_receive_address;
    }

    @Override
    public void init() {
        loadAagin();
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        // In edit mode the existing ids are kept, so saving without touching the pickers sends the
        // same region again.
        if (toType.equals("1")) {
            Bundle bundle = getIntent().getExtras();
            address_id = bundle.getString("address_id");
            province = bundle.getString("province");
            provinceId = bundle.getString("province_id");
            city = bundle.getString("city");
            cityId = bundle.getString("city_id");
            district = bundle.getString("district");
            districtId = bundle.getString("district_id");
            address = bundle.getString("address");

            tvProvince.setText(province);
            tvCity.setText(city);
            tvDistrict.setText(district);
            etDetailAddress.setText(address);
            etName.setText(bundle.getString("consignee"));
            etPhone.setText(bundle.getString("mobile"));
        }
        // Runs in both modes; until the request succeeds listBeen stays empty and the province
        // window opens with no entries.
        loadData();
    }

    @Override
    public void loadData() {
        mineInfoAction.act_get_district(TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                DistrictReceiveBean.DataBean dataBean = ((DistrictReceiveBean) data).getData();
                // Only replaces the tree and updates no view; the drop-down lists are built from
                // it when a row is tapped.
                listBeen = dataBean.getList();

            }

            @Override
            public void onError(String message) {
                BaseActivity.showToast(EditReceiveAddressActivity.this, message);
            }
        });
    }

    @Override
    @OnClick({R.id.cl_receive_address,R.id.cb_default, R.id.btn_confirm, R.id.ll_province, R.id.ll_city, R.id.ll_district})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_default://设为默认地址
                // The checkbox state is read after the click has toggled it, so a checked box
                // means the address should become the default.
                if (cbDefault.isChecked()) {
                    is_default = "1";
                }
                else{
                    is_default = "0";
                }


                break;
            case R.id.btn_confirm:
                RegularlyUtils test = null;
                final String address_detail = etDetailAddress.getText().toString().trim();
                final String name = etName.getText().toString().trim();
                final String phone = etPhone.getText().toString().trim();
                // Chains a non-empty check on the name, a mobile-number check on the phone and a
                // non-empty check on the detail address; the save runs only when isPass reports
                // success.
                test = new RegularlyUtils(this).isNull(etName, getResources().getString(R.string.consignee)).isMobile(etPhone).
                        isNull(etDetailAddress,
                                getResources().getString(R.string.input_detail_address));
                if (test.isPass()) {
                    final Dialog dialog = DialogUtil.loadingDialog(this);
                    dialog.show();
                    // When no district was picked, the city id is sent in its place. Example: with
                    // the province and city picked and the district label blank, districtId
                    // becomes cityId.
                    if (TextUtils.isEmpty(districtId)){
                        districtId=cityId;
                    }
                    mineInfoAction.act_edit_address(address_id, provinceId, cityId, districtId, address_detail, name, phone, is_default, TAG, new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            AddAddressBean addAddressBean = (AddAddressBean) data;
                            String message = addAddressBean.getMessage();
                            BaseActivity.showToast(EditReceiveAddressActivity.this, message);
                            // ReceiveAddressActivity compares the result code with this constant
                            // to decide whether to reload its list.
                            setResult(AppConfig.RequestCode_UpdataInfo);
                            finish();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            BaseActivity.showToast(EditReceiveAddressActivity.this, message);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case R.id.ll_province:
                // Each entry maps "id" to the region id and "name" to the region name. type is set
                // to 1 before the window opens so the selection is stored as a province.
                provicelist.clear();
                for (int i = 0; i < listBeen.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", listBeen.get(i).getRegion_id());
                    map.put("name", listBeen.get(i).getRegion_name());
                    provicelist.add(map);
                }
                type = 1;
                // The window is as wide as the tapped row and half the screen tall.
                AddressTuanListWindow_hx win = new AddressTuanListWindow_hx(this, provicelist, handler, v.getWidth(), BaseApplication.screenHeight / 2);
                win.showAsDropDown(v);
                break;
            case R.id.ll_city:
                citylist.clear();
                for (int i = 0; i < cityBeanList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", cityBeanList.get(i).getRegion_id());
                    map.put("name", cityBeanList.get(i).getRegion_name());
                    citylist.add(map);
                }
                // The city window opens only if the province window has been opened at least once
                // on this screen (which fills provicelist) and a province name is shown. Otherwise
                // the user is asked to pick a province first.
                if (provicelist.size() != 0&&(!tvProvince.getText().equals(""))) {
                    type = 2;
                    AddressTuanListWindow_hx win1 = new AddressTuanListWindow_hx(this, citylist, handler, v.getWidth(), BaseApplication.screenHeight / 2);
                    win1.showAsDropDown(v);
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.select_province));
                }
                break;
            case R.id.ll_district:
                districlist.clear();
                for (int i = 0; i < districtBeanList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", districtBeanList.get(i).getRegion_id());
                    map.put("name", districtBeanList.get(i).getRegion_name());
                    districlist.add(map);
                }
                // The district window needs both a province and a city to be shown, and both of
                // their windows to have been opened; each missing level shows its own prompt.
                if (provicelist.size() != 0&&(!tvProvince.getText().equals(""))) {
                    if (citylist.size() != 0&&(!tvCity.getText().equals(""))) {
                        type = 3;
                        AddressTuanListWindow_hx win2 = new AddressTuanListWindow_hx(this, districlist, handler, v.getWidth(), BaseApplication.screenHeight / 2);
                        win2.showAsDropDown(v);
                    } else {
                        ToastUtil.showToast(this, getResources().getString(R.string.select_city));
                    }
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.select_province));
                }

                break;
        }
    }

    /**
     * Acts only on messages with what == 1, whose bundle holds the picked "id" and "name". A new
     * province clears the city and district ids and labels, and a new city clears the district, so
     * ids from an earlier region are never sent with the new one. Example: after province A, city
     * B and district C are picked, picking province D leaves cityId and districtId null and both
     * labels blank.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                if (type == 1) {
                    provinceId = bundle.getString("id");
                    cityId = null;
                    districtId = null;
                    tvProvince.setText(bundle.getString("name"));
                    tvCity.setText("");
                    tvDistrict.setText("");
                }
                if (type == 2) {
                    cityId = bundle.getString("id");
                    districtId = null;
                    tvCity.setText(bundle.getString("name"));
                    tvDistrict.setText("");
                }
                if (type == 3) {
                    districtId = bundle.getString("id");
                    tvDistrict.setText(bundle.getString("name"));

                }
            }
        }
    };


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    public void callSelect(int select) {
        if (type == 1) {
            cityBeanList = listBeen.get(select).getCity();
        }
        if (type == 2) {
            districtBeanList = cityBeanList.get(select).getDistrict();
        }
    }
}
