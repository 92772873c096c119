/*
 * Shows a shop's ratings, contact phone, address and opening time, with actions to dial the phone
 * and to open a license image. ButterKnife binds the annotated fields in onCreateView.
 * onViewCreated reads a ShopBean from the "data" argument, and setDatas copies its values into the
 * views and registers this fragment as the click listener. onClick later reads back state that
 * setDatas left behind: the shown phone text and imgUrl.
 */
package com.bradano.shanweitang.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradano.action.bean.ShopBean;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.ImageLicenseAcitvity;

/**
 * 商店信息
 */
public class ShopInfoFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.tv_describe_hint)
    TextView tvDescribeHint;
    @BindView(R.id.tv_describe_point)
    TextView tvDescribePoint;
    @BindView(R.id.tv_service_hint)
    TextView tvServiceHint;
    @BindView(R.id.tv_shipping_hint)
    TextView tvShippingHint;
    @BindView(R.id.tv_good_rank_hint)
    TextView tvGoodRankHint;
    @BindView(R.id.tv_good_rank)
    TextView tvGoodRank;
    @BindView(R.id.iv_hor_line_0)
    ImageView ivHorLine0;
    @BindView(R.id.tv_contact_phone_hint)
    TextView tvContactPhoneHint;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_shop_address_hint)
    TextView tvShopAddressHint;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_hor_line_1)
    ImageView ivHorLine1;
    @BindView(R.id.tv_shop_enable_date_hint)
    TextView tvShopEnableDateHint;
    @BindView(R.id.tv_shop_enable_date)
    TextView tvShopEnableDate;
    @BindView(R.id.TvServicePoint)
    TextView TvServicePoint;
    @BindView(R.id.TvShippingPoint)
    TextView TvShippingPoint;
    private Unbinder unbinder;
    @BindView(R.id.rl_layout_license_information)
    RelativeLayout rl_layout_license_information;

    public static ShopInfoFragment newInstance() {
        return new ShopInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        // Binding must happen before onViewCreated, because setDatas writes straight into the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            ShopBean shopBean = (ShopBean) bundle.getSerializable("data");
            setDatas(shopBean);
        }
    }
    /**
     * Holds the image URL passed to ImageLicenseAcitvity. It stays null unless setDatas found a
     * non-null water-mark photo.
     */
    private String imgUrl;
    private void setDatas(ShopBean datas) {
        tvDescribePoint.setText(datas.getAvg_comment());
        tvGoodRank.setText(datas.getHaoping());
        tvContactPhone.setText(datas.getService_phone());
        tvShopAddress.setText(datas.getAddress());
        tvShopEnableDate.setText(datas.getOpen_time());
        // The service and shipping scores are written only when non-null, so otherwise the
        // layout's own text stays. The five fields above are set without such a check.
        if (datas.getAvg_server() != null) {
            TvServicePoint.setText(datas.getAvg_server());
        }
        if (datas.getAvg_shipping() != null){
            TvShippingPoint.setText(datas.getAvg_shipping());
        }
        if (datas.getWater_mark_photo() != null){
            imgUrl = datas.getWater_mark_photo();
        }
        // Listeners are attached only here, so when there are no arguments the call icon and the
        // license row do not respond to clicks.
        ivCall.setOnClickListener(this);
        rl_layout_license_information.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound field, so no code should touch those views after this point.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // The number dialled is whatever the phone view currently shows, trimmed of
                // surrounding spaces, which is the value setDatas placed there.
                MyUtil.callphone(getActivity(), tvContactPhone.getText().toString().trim());
                break;
            case R.id.rl_layout_license_information:
                Intent intent = new Intent(getActivity(),ImageLicenseAcitvity.class);
                // The extra is sent under the key "imgUrl", and its value may be null when the
                // bean had no water-mark photo.
                intent.putExtra("imgUrl",imgUrl);
                startActivity(intent);
                break;
        }
    }
}
