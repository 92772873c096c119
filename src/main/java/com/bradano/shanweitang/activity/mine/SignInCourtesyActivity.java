/*
 * Shows the signed-in user's daily check-in page: avatar, name, points balance, a seven-day streak
 * strip and a two-column grid of goods. init builds the grid first and then calls loadData, which
 * fetches the user's check-in data by user_id and fills every view from one response. Tapping the
 * check-in button calls doSignIn; when the server confirms, it calls loadData again to redraw the
 * page. goodsBeanList is the list the adapter reads from, so each refresh changes that list in
 * place and then notifies the adapter.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.BaseBean;
import com.bradano.RetrofitHttpApi.bean.SignInBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.points.PointsGoodsListActivity;
import com.bradano.shanweitang.activity.points.PointsTaskActivity;
import com.bradano.shanweitang.adapter.SignInCourtesyGoodRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 签到赠礼
 */
public class SignInCourtesyActivity extends BaseActivity {

    @BindView(R.id.img_top_bg)
    ImageView mImgTopBg;
    @BindView(R.id.circleImageView)
    CircleImageView mCircleImageView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_my_integral)
    TextView mTvMyIntegral;
    @BindView(R.id.tv_my_integral_hit)
    TextView mTvMyIntegralHit;
    @BindView(R.id.cl_my_integral)
    RelativeLayout mClMyIntegral;
    @BindView(R.id.TvTasK)
    TextView TvTasK;
    @BindView(R.id.TvEffectiveTimeOfPoints)
    TextView mTvEffectiveTimeOfPoints;
    @BindView(R.id.BtCheckIn)
    Button mBtCheckIn;
    /**
     * The seven day slots of the streak strip, numbered 1 to 7; setSignIn picks one by a record's
     * running_days value.
     */
    @BindView(R.id.LLCheckInDate1)
    LinearLayout mLLCheckInDate1;
    @BindView(R.id.LLCheckInDate2)
    LinearLayout mLLCheckInDate2;
    @BindView(R.id.LLCheckInDate3)
    LinearLayout mLLCheckInDate3;
    @BindView(R.id.LLCheckInDate4)
    LinearLayout mLLCheckInDate4;
    @BindView(R.id.LLCheckInDate5)
    LinearLayout mLLCheckInDate5;
    @BindView(R.id.LLCheckInDate6)
    LinearLayout mLLCheckInDate6;
    @BindView(R.id.LLCheckInDate7)
    LinearLayout mLLCheckInDate7;
    /**
     * Per-day labels that setSignIn hides once that day has a check-in record.
     */
    @BindView(R.id.TvImgDate1)
    TextView mTvImgDate1;
    @BindView(R.id.TvImgDate2)
    TextView mTvImgDate2;
    @BindView(R.id.TvImgDate3)
    TextView mTvImgDate3;
    @BindView(R.id.TvImgDate4)
    TextView mTvImgDate4;
    @BindView(R.id.TvImgDate5)
    TextView mTvImgDate5;
    @BindView(R.id.TvImgDate6)
    TextView mTvImgDate6;
    @BindView(R.id.TvImgDate7)
    TextView mTvImgDate7;
    /**
     * Per-day marks that setSignIn makes visible for each day that has a check-in record.
     */
    @BindView(R.id.TvHasReceived1)
    TextView mTvHasReceived1;
    @BindView(R.id.TvHasReceived2)
    TextView mTvHasReceived2;
    @BindView(R.id.TvHasReceived3)
    TextView mTvHasReceived3;
    @BindView(R.id.TvHasReceived4)
    TextView mTvHasReceived4;
    @BindView(R.id.TvHasReceived5)
    TextView mTvHasReceived5;
    @BindView(R.id.TvHasReceived6)
    TextView mTvHasReceived6;
    @BindView(R.id.TvHasReceived7)
    TextView mTvHasReceived7;
    @BindView(R.id.GoodListRecyclerView)
    RecyclerView mGoodListRecyclerView;
    @BindView(R.id.cd_view)
    CardView mCdView;
    @BindView(R.id.TvPointMore)
    TextView mTvPointMore;
    /**
     * Per-day point labels; setSignIn shows them with the text "+" followed by the points from
     * that day's record.
     */
    @BindView(R.id.TvtPointsDate1)
    TextView mTvtPointsDate1;
    @BindView(R.id.TvtPointsDate2)
    TextView mTvtPointsDate2;
    @BindView(R.id.TvtPointsDate3)
    TextView mTvtPointsDate3;
    @BindView(R.id.TvtPointsDate4)
    TextView mTvtPointsDate4;
    @BindView(R.id.TvtPointsDate5)
    TextView mTvtPointsDate5;
    @BindView(R.id.TvtPointsDate6)
    TextView mTvtPointsDate6;
    @BindView(R.id.TvtPointsDate7)
    TextView mTvtPointsDate7;

    /**
     * 设置顶部标题
     */
    @Override
    public String setTopTitle() {
        return getString(R.string.sign_in_courtesy);
    }

    /**
     * Created once in initView; loadData calls notifyDataSetChanged on it, so initView has to run
     * before any response arrives.
     */
    private SignInCourtesyGoodRVAdapter signInCourtesyGoodRVAdapter;
    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place
     * rather than replaced; a new list would not reach the adapter.
     */
    private List<SignInBean.DataBean.GoodsListBean> goodsBeanList =  new ArrayList<>();

    /**
     * 初始化
     */
    @Override
    public void init() {
        // initView runs before loadData because the load callback notifies the adapter that
        // initView creates.
        initView();
        loadAagin();
        loadData();
    }

    /**
     * 重新加载点击事件
     */
    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * 从服务器加载数据
     */
    @Override
    public void loadData() {
        // With no user id nothing is requested and no dialog is opened, so the page keeps its
        // layout defaults.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {return;}
        onDialogStart();
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .getSignIn(BaseApplication.user_id).enqueue(new Callback<SignInBean>() {
            @Override
            public void onResponse(Call<SignInBean> call, Response<SignInBean> response) {
                try {
                    // The dialog is closed first in the try, so it closes even when reading the
                    // body then throws and the catch shows the load-failure toast.
                    onDialogEnd();
                    if (response.body().getCode() == 200) {
                        SignInBean.DataBean data = response.body().getData();
                        String headimg = data.getUser_info().getHeadimg();
                        // A non-empty avatar path that does not contain "http" is treated as
                        // relative and put after the fixed base address; for example
                        // "upload/a.jpg" becomes the base followed by "upload/a.jpg". A path that
                        // already contains "http" is used unchanged.
                        if (!TextUtils.isEmpty(headimg) && !headimg.contains("http")) {
                            headimg = "https://www.mall.example/" + data.getUser_info().getHeadimg();
                        }
                        ImageLoader.getInstance().displayImage(headimg, mCircleImageView);

                        mTvMyIntegral.setText(data.getUser_info().getIntegral());
                        mTvUserName.setText(data.getUser_info().getUser_name());
                        //积分将于xxxx-xx-xx 失效
                        if (!TextUtils.isEmpty(data.getUser_info().getClear_time())) {
                            // Builds a message in the form "<points>积分将于<clear_time>失效". The line
                            // is shown only when a clear time is present and hidden when it is
                            // empty or null.
                            mTvEffectiveTimeOfPoints.setText(data.getUser_info().getIntegral() + "积分将于" + data.getUser_info().getClear_time() + "失效");
                            mTvEffectiveTimeOfPoints.setVisibility(View.VISIBLE);
                        } else {
                            mTvEffectiveTimeOfPoints.setVisibility(View.GONE);
                        }
                        // setSignIn is called only for a non-empty record list, so an empty list
                        // leaves the strip as it already is.
                        if (data.getUser_info().getSign_info() != null && data.getUser_info().getSign_info().size() > 0)
                        setSignIn(data.getUser_info().getSign_info());
                        // A sign_in value of 1 locks the button and greys it. The else branch only
                        // makes it clickable again; its text and background stay as they currently
                        // are.
                        if (data.getUser_info().getSign_in() == 1) {
                            mBtCheckIn.setClickable(false);
                            mBtCheckIn.setText("已签到");
                            mBtCheckIn.setBackgroundResource(R.drawable.greyae_background_30r);
                        } else {
                            mBtCheckIn.setClickable(true);
                        }
                        if (data.getGoods_list() != null && !data.getGoods_list().equals("")) {
                            // Clearing first keeps repeated loads, such as the one after a
                            // check-in, from adding the goods twice. When the goods list is null,
                            // the old items stay on screen.
                            goodsBeanList.clear();
                            goodsBeanList.addAll(data.getGoods_list());
                            signInCourtesyGoodRVAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code shows the server's message, and none of the views are
                        // changed.
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }

                } catch (Exception exception){
                    exception.printStackTrace();
                    ToastUtil.showToast(activity, "加载失败");
                }
            }
            @Override
            public void onFailure(Call<SignInBean> call, Throwable t) {
                try {
                    // A network failure only closes the dialog; no toast is shown.
                    onDialogEnd();
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置签到时间
     * @param signInfoBeans
     */
    private void setSignIn(List<SignInBean.DataBean.UserInfoBean.SignInfoBean> signInfoBeans) {

        // Each record marks one day slot based on its running_days string. Values other than "1"
        // to "7" match no case and are skipped. If two records share a day, the later one's points
        // text replaces the earlier one's. Slots are only ever marked here and never cleared. A
        // null running_days throws inside the switch, and the caller's catch turns that into the
        // load-failure toast.
        for (int i = 0; i < signInfoBeans.size(); i++) {
            switch (signInfoBeans.get(i).getRunning_days()) {
                case "1":
                    mTvHasReceived1.setVisibility(View.VISIBLE);
                    mTvImgDate1.setVisibility(View.GONE);
                    mTvtPointsDate1.setVisibility(View.VISIBLE);
                    // For example, a record with running_days "3" and points "5" turns slot 3 red
                    // and shows "+5".
                    mTvtPointsDate1.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate1.setBackgroundResource(R.drawable.circle_redc0);
                    break;
                case "2":
                    mTvHasReceived2.setVisibility(View.VISIBLE);
                    mTvImgDate2.setVisibility(View.GONE);
                    mTvtPointsDate2.setVisibility(View.VISIBLE);
                    mTvtPointsDate2.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate2.setBackgroundResource(R.drawable.circle_redc0);
                    break;
                case "3":
                    mTvHasReceived3.setVisibility(View.VISIBLE);
                    mTvImgDate3.setVisibility(View.GONE);
                    mTvtPointsDate3.setVisibility(View.VISIBLE);
                    mTvtPointsDate3.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate3.setBackgroundResource(R.drawable.circle_redc0);
                    break;
                case "4":
                    mTvHasReceived4.setVisibility(View.VISIBLE);
                    mTvImgDate4.setVisibility(View.GONE);
                    mTvtPointsDate4.setVisibility(View.VISIBLE);
                    mTvtPointsDate4.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate4.setBackgroundResource(R.drawable.circle_redc0);
                    break;
                case "5":
                    mTvHasReceived5.setVisibility(View.VISIBLE);
                    mTvImgDate5.setVisibility(View.GONE);
                    mTvtPointsDate5.setVisibility(View.VISIBLE);
                    mTvtPointsDate5.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate5.setBackgroundResource(R.drawable.circle_redc0);
                    break;
                case "6":
                    mTvHasReceived6.setVisibility(View.VISIBLE);
                    mTvImgDate6.setVisibility(View.GONE);
                    mTvtPointsDate6.setVisibility(View.VISIBLE);
                    mTvtPointsDate6.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate6.setBackgroundResource(R.drawable.circle_redc0);
                    break;
                case "7":
                    mTvHasReceived7.setVisibility(View.VISIBLE);
                    mTvImgDate7.setVisibility(View.GONE);
                    mTvtPointsDate7.setVisibility(View.VISIBLE);
                    mTvtPointsDate7.setText("+"+signInfoBeans.get(i).getPoints());
                    mLLCheckInDate7.setBackgroundResource(R.drawable.circle_redc0);
                    break;
            }
        }
    }

    @OnClick({R.id.BtCheckIn,R.id.TvTasK,R.id.TvPointMore})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TvTasK:
                // Only the task link is guarded by MyUtil.isFastClick, which returns early when
                // that check reports true; the check-in button and the goods link open at once.
                if (MyUtil.isFastClick()) return;
                startActivity(new Intent(activity, PointsTaskActivity.class));
                break;
            case R.id.BtCheckIn:
                // After loadData finds the user already signed in, the button is non-clickable, so
                // this path normally runs only while today's check-in is still open.
                doSignIn();
                break;
            case R.id.TvPointMore:
                startActivity(new Intent(activity,PointsGoodsListActivity.class));
                break;
        }
    }

    /**
     * 去签到
     */
    private void doSignIn() {
        // Same guard as loadData: without a user id, no request is sent and no dialog opens.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {return;}
        onDialogStart();
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class)
                .getDoSignIn(BaseApplication.user_id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                try {
                    onDialogEnd();
                    // Here the code is compared as the string "200", while loadData compares its
                    // code with the number 200.
                    if (response.body().getCode().equals("200")) {
                        // On success the whole page is reloaded instead of patched in place.
                        // loadData opens its own dialog after this one has closed.
                        loadData();
                    } else {
                        // A rejected check-in shows the server's message and leaves the page
                        // unchanged.
                        ToastUtil.showToast(activity, response.body().getMessage());
                    }

                } catch (Exception exception){
                    exception.printStackTrace();
                    // Thrown errors, such as an empty body, show the check-in-failure toast; the
                    // dialog was already closed at the top of the try.
                    ToastUtil.showToast(activity, "签到失败");
                }
            }
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                try {
                    // As in loadData, a network failure only closes the dialog and does not tell
                    // the user.
                    onDialogEnd();
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //GridLayoutManager
        mGoodListRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The spacing comes from the spacing_normal dimension and is drawn with a transparent
        // drawable, so only the gaps between cells show.
        mGoodListRecyclerView.addItemDecoration(new FullVerGLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_normal)
                ,new ColorDrawable(ContextCompat.getColor(this,R.color.transparent))));
        // The adapter gets the same goodsBeanList that loadData refills, which is how new goods
        // reach the grid.
        signInCourtesyGoodRVAdapter = new SignInCourtesyGoodRVAdapter(activity,R.layout.item_signin_courtesy_good,goodsBeanList);
        mGoodListRecyclerView.setAdapter(signInCourtesyGoodRVAdapter);
    }

    /**
     * 设置布局
     */
    @Override
    public int setLayout() {
        // The layout supplies every view bound above; each id in the bindings has to exist in it.
        return R.layout.activity_sign_in_courtesy;
    }
}
