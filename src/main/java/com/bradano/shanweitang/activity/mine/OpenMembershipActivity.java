/*
 * Shows the user's plus membership screen: the profile header, the membership status, a coupon
 * list and a two-column grid of recommended goods. Taps on three views open the purchase screen,
 * the coupon center or the hot goods list. init builds both RecyclerViews over the empty lists
 * bonusBeanList and goodsBeanList. loadData then requests GetMyPlusMembers for
 * BaseApplication.user_id, and its callback fills the header views and passes the bonus and goods
 * lists to the adapters through setDatas. Because the activity registers for events, an Event
 * whose scode is "OpenMembershipPayWayActivity" runs loadData again on the main thread.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.MyPlusMembersBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.adapter.OpenMembershipGoodRVAdapter;
import com.bradano.shanweitang.adapter.OpenMembershipQuanRVAdapter;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenMembershipActivity extends BaseActivity {
    @BindView(R.id.rlOpenPlus)
    RelativeLayout rlOpenPlus;
    @BindView(R.id.tvQuanMore)
    TextView tvQuanMore;
    @BindView(R.id.tvRecommendMore)
    TextView tvRecommendMore;
    @BindView(R.id.VipQuanRView)
    RecyclerView VipQuanRView;
    @BindView(R.id.RecommendRView)
    RecyclerView RecommendRView;
    @BindView(R.id.TvVPIState)
    TextView TvVPIState;
    @BindView(R.id.IVTVJoinMembershipHint)
    ImageView mIVTVJoinMembershipHint;
    @BindView(R.id.TVJoinMembershipHint)
    TextView mTVJoinMembershipHint;
    @BindView(R.id.tv_user_timek)
    TextView tv_user_timek;
    @BindView(R.id.tv_user_rank)
    TextView tv_user_rank;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.llExclusiveCustomerService)
    LinearLayout llExclusiveCustomerService;
    @BindView(R.id.llDiscountCoupons)
    LinearLayout llDiscountCoupons;
    @BindView(R.id.llExclusiveDiscount)
    LinearLayout llExclusiveDiscount;
    @BindView(R.id.llOpenCoupon)
    LinearLayout llOpenCoupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_exclusive_discount)
    TextView tv_exclusive_discount;
    @BindView(R.id.tv_text_logistics)
    TextView tv_text_logistics;

    /**
     * Both adapters are created once in initView and reused. Each load replaces their items
     * through setDatas instead of building new adapters.
     */
    private OpenMembershipQuanRVAdapter openMembershipQuanRVAdapter;
    private OpenMembershipGoodRVAdapter openMembershipGoodRVAdapter;
    private String balance_num = "0";
    /**
     * These lists start empty so the adapters can be built before any response arrives.
     */
    private List<MyPlusMembersBean.DataBean.BonusBean> bonusBeanList = new ArrayList<>();
    private List<MyPlusMembersBean.DataBean.GoodsBean> goodsBeanList = new ArrayList<>();

    @Override
    public String setTopTitle() {
        return getString(R.string.text_my_vip);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_open_membership_quan;
    }

    @Override
    public void init() {
        // initView has to run before loadData, because the response callback calls setDatas on the
        // adapters that initView creates.
        loadAagin();
        initView();
        loadData();
    }

    private void initView() {
        //我的福利领券
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        VipQuanRView.setLayoutManager(linearLayoutManager);
        // The coupon list does not take part in nested scrolling with its parent.
        VipQuanRView.setNestedScrollingEnabled(false);
        openMembershipQuanRVAdapter = new OpenMembershipQuanRVAdapter(activity,
                R.layout.item_open_member_ship_quan, bonusBeanList);
        VipQuanRView.setAdapter(openMembershipQuanRVAdapter);

        //推荐商品
        RecommendRView.setLayoutManager(new GridLayoutManager(activity, 2));
        FullVerGLRVDecoration space = new FullVerGLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        RecommendRView.addItemDecoration(space);

        openMembershipGoodRVAdapter = new OpenMembershipGoodRVAdapter(activity,
                R.layout.item_open_member_ship_good, goodsBeanList);
        RecommendRView.setAdapter(openMembershipGoodRVAdapter);


    }

    @Override
    public void loadData() {
        // With an empty or null user id, no request is made and no loading dialog is shown, so the
        // screen keeps its current contents.
        if (TextUtils.isEmpty(BaseApplication.user_id)) return;
        // onDialogStart pairs with the onDialogEnd calls in both callbacks, so the dialog closes
        // on success, on a non-200 code and on a network failure.
        onDialogStart();
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .GetMyPlusMembers(BaseApplication.user_id).enqueue(new Callback<MyPlusMembersBean>() {
            @Override
            public void onResponse(Call<MyPlusMembersBean> call, Response<MyPlusMembersBean> response) {
                try {
                    // The dialog closes before any parsing, so an exception later in this try
                    // block still leaves it dismissed.
                    onDialogEnd();
                    // Only code 200 fills the screen. Any other code shows the server's message as
                    // a toast.
                    if (response.body().getCode() == 200) {
                        //用户信息
                        MyPlusMembersBean.DataBean data1 = response.body().getData();
                        // With no plus_user, the status reads "未开通". Otherwise it shows that
                        // plus_user's rank name.
                        if (null == data1.getUser().getPlus_user()
                                || data1.getUser().getPlus_user().equals("")) {
                            TvVPIState.setText("未开通");
                        } else {
                            TvVPIState.setText(data1.getUser().getPlus_user().getRank_name());
                        }
                        if (data1.getUser() != null && !data1.getUser().equals("")) {
                            String headimg = data1.getUser().getHeadimg();
                            GlideUtils.loadImageView(activity, headimg, circleImageView);
                            tv_user_name.setText(data1.getUser().getUser_name());
                            // The status and expiry rows are set only when a formatted plus time
                            // exists. For a time value "x", the label becomes "到期时间:x". Otherwise
                            // tv_user_rank keeps its layout visibility and tv_user_timek keeps its
                            // old text.
                            if (!TextUtils.isEmpty(data1.getUser().getFormat_plus_user_time())) {
                                tv_user_rank.setVisibility(View.VISIBLE);
                                tv_user_rank.setText(data1.getUser().getFormat_plus_user_status());
                                tv_user_timek.setText("到期时间:" + data1.getUser().getFormat_plus_user_time());
                            }
                        }
                        // When special_rank equals "1", the hint icon is hidden and the join hint
                        // text changes to "续费".
                        if (data1.getUser() != null
                                && data1.getUser().getPlus_user() != null
                                && data1.getUser().getPlus_user().getSpecial_rank() != null
                                && data1.getUser().getPlus_user().getSpecial_rank().equals("1")) {
                            mIVTVJoinMembershipHint.setVisibility(View.GONE);
                            mTVJoinMembershipHint.setText("续费");
                        }
                        if (data1.getUser() != null
                                && data1.getUser().getPlus_user() != null
                                && data1.getUser().getPlus_user().getSpecial_rank() != null
                                && data1.getUser().getPlus_user().getSpecial_rank().equals("1")) {
                            mIVTVJoinMembershipHint.setVisibility(View.GONE);
                            mTVJoinMembershipHint.setText("续费");
                        }
                        if (data1.getUser() != null
                                && data1.getUser().getPlus_user() != null) {

                        }
                        //优惠券
                        openMembershipQuanRVAdapter.setDatas(response.body().getData().getBonus() != null
                                ? response.body().getData().getBonus()
                                : new ArrayList<MyPlusMembersBean.DataBean.BonusBean>());
                        //商品列表
                        openMembershipGoodRVAdapter.setDatas(response.body().getData().getGoods() != null
                                ? response.body().getData().getGoods()
                                : new ArrayList<MyPlusMembersBean.DataBean.GoodsBean>());
                    } else {
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MyPlusMembersBean> call, Throwable e) {
                try {
                    onDialogEnd();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the activity receive events, so onEventReceived can trigger a
        // reload.
        return true;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    /**
     * The view binding wires these three ids to this method through debouncing listeners.
     */
    @OnClick({R.id.rlOpenPlus, R.id.tvRecommendMore, R.id.tvQuanMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlOpenPlus:
                //开通PULS会员
                startActivity(new Intent(this, OpenMembershipPayWayActivity.class));
                break;
            case R.id.tvQuanMore:
                //优惠券更多
                startActivity(new Intent(this, CouponCollectionCenterActivity.class));
                break;
            case R.id.tvRecommendMore:
                // The list screen gets ListType "Goods" and Filter "is_hot" as string extras.
                Intent intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("ListType", "Goods");
                intent.putExtra("Filter", "is_hot");
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                case "OpenMembershipPayWayActivity":
                    //刷新
                    loadData();
                    break;
            }
        }
    }
}
