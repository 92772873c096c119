/*
 * Shows the affiliate dashboard: the user's name and avatar, balance, withdrawable commission,
 * customer and order totals, plus a two-row menu. init builds an empty data holder and the menu,
 * and loadData fetches the summary asynchronously if the user is logged in. A "200" reply replaces
 * the data, and initViewData then fills the views and hands the withdrawable amount to the menu
 * adapter. Taps open related screens, and events coded "MyMessageActivity" or
 * "Balance_GetCashActivity" trigger another fetch.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.AffiliateCenterBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.bean.TypesBean;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.adapter.DistributionCenterTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionCenterActivity extends NoTitleBaseActivity {

    @BindView(R.id.common_iv_logo)
    LinearLayout CommonIvLogo;
    @BindView(R.id.top_title)
    TextView TopTitle;
    @BindView(R.id.common_righttv)
    TextView commonRighttv;
    @BindView(R.id.cl_1)
    ConstraintLayout cl_1;
    @BindView(R.id.item_earn_commission)
    ImgTvItemView itemEarnCommission;
    @BindView(R.id.item_qi_promotion)
    ImgTvItemView itemQiPromotion;
    @BindView(R.id.item_pull_customers)
    ImgTvItemView itemPullCustomers;
    @BindView(R.id.cl_2)
    ConstraintLayout cl_2;
    @BindView(R.id.cl_3)
    ConstraintLayout cl_3;
    @BindView(R.id.minge_type_Recyclertview)
    RecyclerView mingeTypeRecyclertview;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    @BindView(R.id.tv_my_balance)
    TextView tv_my_balance;
    @BindView(R.id.tv_cashable_commission)
    TextView tv_cashable_commission;
    @BindView(R.id.tv_cumulative_customer)
    TextView tv_cumulative_customer;
    @BindView(R.id.tv_cumulative_order)
    TextView tv_cumulative_order;
    @BindView(R.id.cl_accumulated_benefit)
    ConstraintLayout ClAccumulatedBenefit;
    @BindView(R.id.cl_settlement)
    ConstraintLayout ClSettlement;
    @BindView(R.id.tv_settlement)
    TextView TvSettlement;
    /**
     * Created in init_mineType. initViewData writes the withdrawable amount into it, so it must
     * exist before any response is handled.
     */
    private DistributionCenterTypeAdapter distributionCenterTypeAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Starts as an empty instance so the field is non-null before the first reply, and is replaced
     * wholesale by the server's data on success.
     */
    private AffiliateCenterBean.DataBean dataBean;


    @Override
    public void init() {
        dataBean = new AffiliateCenterBean.DataBean();
        // The fetch runs only when the user is logged in, but the menu is built regardless. The
        // request is asynchronous, so its callback arrives after init returns, by which time the
        // adapter already exists.
        if (LoginUtil.isLogin(activity)) {
            loadData();
        }
        init_mineType();
    }

    @Override
    public void loadData() {
        // loadData is also reached from event handling, so it checks the user id itself and sends
        // nothing when the id is empty.
        if(TextUtils.isEmpty(BaseApplication.user_id)){
            return;
        }
        RetrofitHttpService mService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<AffiliateCenterBean> call = mService.getAffiliateCenter(BaseApplication.user_id);
        call.enqueue(new Callback<AffiliateCenterBean>() {
            @Override
            public void onResponse(Call<AffiliateCenterBean> call, Response<AffiliateCenterBean> response) {
                try {
                    // The dialog is ended before the code check, so it also closes for replies
                    // other than "200". A null body throws inside the try and is only printed,
                    // leaving the views unchanged.
                    onDialogEnd();
                    if (response.body().getCode().equals("200")) {
                        dataBean = response.body().getData();
                        initViewData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AffiliateCenterBean> call, Throwable t) {
                try {
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void init_mineType() {
        List<TypesBean> types = new ArrayList<>();
        // The loop adds the withdrawal entry at position 0 and the common-problem entry at
        // position 1, and the adapter's rows follow that order.
        for (int n = 0; n < 2; n++) {
            if (n == 0) {
                TypesBean LogisticsM = new TypesBean();
                LogisticsM.setTypeName(getString(R.string.withdrawal_commission));
                LogisticsM.setIcon_src(R.mipmap.ic_tixian_l);
                types.add(LogisticsM);
            }
            if (n == 1) {
                TypesBean LogisticsM = new TypesBean();
                LogisticsM.setTypeName(getString(R.string.common_problem));
                LogisticsM.setIcon_src(R.mipmap.ic_left_set_up);
                types.add(LogisticsM);
            }
        }
        distributionCenterTypeAdapter = new DistributionCenterTypeAdapter(activity, R.layout.item_mine_types, types);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mingeTypeRecyclertview.setLayoutManager(layoutmanager);
        mingeTypeRecyclertview.setAdapter(distributionCenterTypeAdapter);
        // Nested scrolling is off, so the menu scrolls with its parent rather than on its own.
        mingeTypeRecyclertview.setNestedScrollingEnabled(false);
    }

    private void initViewData() {
        // Each figure falls back to "0" when the server sends it empty or null; for example, an
        // empty total_money shows 0 instead of a blank field.
        if (dataBean != null) {
            tvUserName.setText(dataBean.getUser_info().getUser_name());
            if (TextUtils.isEmpty(dataBean.getCommontop().getTotal_money())) {
                tv_my_balance.setText(0 + "");
            } else {
                tv_my_balance.setText(dataBean.getCommontop().getTotal_money());
            }

            if (TextUtils.isEmpty(dataBean.getCommontop().getCash_money())) {
                tv_cashable_commission.setText(0 + "");
                // The adapter receives the same withdrawable value shown in the text view,
                // including the "0" fallback.
                distributionCenterTypeAdapter.setBalance_num(0 + "");
            } else {
                tv_cashable_commission.setText(dataBean.getCommontop().getCash_money());
                distributionCenterTypeAdapter.setBalance_num(dataBean.getCommontop().getCash_money());
            }


            if (TextUtils.isEmpty(dataBean.getCommontop().getCustomer_sum())) {
                tv_cumulative_customer.setText(0 + "");
            } else {
                tv_cumulative_customer.setText(dataBean.getCommontop().getCustomer_sum());
            }


            if (TextUtils.isEmpty(dataBean.getCommontop().getOrder_count())) {
                tv_cumulative_order.setText(0 + "");
            } else {
                tv_cumulative_order.setText(dataBean.getCommontop().getOrder_count());
            }

            String imageurl = dataBean.getUser_info().getHeadimg();
            if (!TextUtils.isEmpty(imageurl) && !(imageurl.contains("http"))) {
                imageurl = "https://www.shop.example/" + dataBean.getUser_info().getHeadimg();
            }
            ImageLoader.getInstance().displayImage(imageurl, circleImageView);
        }
    }

    @OnClick({R.id.common_iv_logo, R.id.item_earn_commission, R.id.cl_1, R.id.cl_3, R.id.cl_2, R.id.item_pull_customers, R.id.item_qi_promotion,R.id.minge_type_Recyclertview})
    public void onViewClicked(View view) {
        // Every tap except the back logo needs a network connection; without one, a toast is shown
        // and nothing opens.
        if (view.getId() != R.id.common_iv_logo && !SystemHelper.checkNewWork(activity)) {
            ToastUtil.showToast(activity, activity.getString(R.string.NoConnectionError));
            return;
        }
        Intent ac;
        // The recycler view id is listed in OnClick but has no case here, so tapping it only runs
        // the network check.
        switch (view.getId()) {
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.item_earn_commission:
                // The goods list learns which list to show from the "ListType" extra, set here to
                // "Goods".
                ac = new Intent(activity, GoodsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ListType", "Goods");
                ac.putExtras(bundle);
                startActivity(ac);
                break;

            case R.id.cl_1:
                ac = new Intent(activity, MyCommissionActivity.class);
                startActivity(ac);
                break;
            case R.id.cl_2:
                ac = new Intent(activity, MyTeamActivity.class);
                startActivity(ac);
                break;
            case R.id.cl_3:
                ac = new Intent(activity, DistributionOrderActivity.class);
                startActivity(ac);
                break;
            case R.id.item_pull_customers: //拉新客户
                // Both promotion screens receive a fixed title and a type_url of "1" or "2", which
                // selects what they load.
                ac = new Intent(activity, DistributionPromotionWebViewActivity.class);
                ac.putExtra("title", "禾木轩齐分享");
                ac.putExtra("type_url", "1");
                startActivity(ac);
                break;
            case R.id.item_qi_promotion:
                ac = new Intent(activity, InviteRegisterActivity.class);
                ac.putExtra("title", "禾木轩齐推广");
                ac.putExtra("type_url", "2");
                startActivity(ac);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        // Null events are ignored, only the two named source codes cause a reload, and any other
        // code is dropped.
        if (event == null) {
            return;
        }
        switch (event.getScode()) {
            case "MyMessageActivity":
                loadData();
                break;
            case "Balance_GetCashActivity":
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_distribution_center;
    }
}
