/*
 * Runs the account screen: it shows the user's name, avatar, membership, balance, points, order
 * badges and shortcut entries, and opens the matching activities on tap. onActivityCreated calls
 * init. init registers a broadcast receiver, builds a fixed three-entry list, and fetches the
 * account summary when the device is online and logged in. loadData hands the result to
 * initViewData, which writes it into the views, caches some fields in ShareUtil and posts the
 * unread count on EventBus. The same data is fetched again when the fragment is shown, when the
 * receiver fires, or on certain EventBus codes. onViewClicked gates every tap on network state and
 * sends logged-out users through login first.
 */
package com.bradano.shanweitang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.TypesBean;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.MyBalanceActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.HistoricalFootprintsActivity;
import com.bradano.shanweitang.activity.mine.MyCollectionActivity;
import com.bradano.shanweitang.activity.mine.MyInfoActivity;
import com.bradano.shanweitang.activity.mine.MyMessageActivity2;
import com.bradano.shanweitang.activity.mine.MyQuansActivity;
import com.bradano.shanweitang.activity.mine.OpenMembershipActivity;
import com.bradano.shanweitang.activity.mine.SignInCourtesyActivity;
import com.bradano.shanweitang.activity.order.MyOrderActivity;
import com.bradano.shanweitang.activity.order.aftersale.AfterSaleActivity;
import com.bradano.shanweitang.activity.points.MyPointsActivity;
import com.bradano.shanweitang.adapter.GiftIntegralRVAdapter;
import com.bradano.shanweitang.adapter.MineTypeAdapter;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.top_title)
    TextView TopTitle;
    @BindView(R.id.me_top_g2)
    ImageView meTopG2;
    @BindView(R.id.me_top_b1)
    ImageView meTopB1;
    @BindView(R.id.me_top_b3)
    ImageView meTopB3;
    @BindView(R.id.me_top_b4)
    ImageView meTopB4;
    @BindView(R.id.me_top_b5)
    ImageView meTopB5;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Starts empty in init and becomes the sign-in label once account data loads; tapping it opens
     * SignInCourtesyActivity.
     */
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    /**
     * Shows the rank name only when plus_user is exactly "1"; any other value, null or empty,
     * shows the open-membership prompt instead.
     */
    @BindView(R.id.TvMembershipLevel)
    TextView TvMembershipLevel;
    /**
     * Visible only when BaseApplication.user_id is non-empty at init, or after a successful load
     * in loadData; tapping it opens OpenMembershipActivity.
     */
    @BindView(R.id.rl_no_vip)
    RelativeLayout rlNoVip;
    @BindView(R.id.cl_my_balance)
    RelativeLayout ClMyBalance;
    @BindView(R.id.cl_my_integral)
    RelativeLayout ClMyIntegral;
    /**
     * Holds the balance text with its last character colored by initViewData; it is left untouched
     * when the surplus value is empty.
     */
    @BindView(R.id.tv_my_balance)
    TextView TvMyBalance;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_backMoney)
    TextView tvBackMoney;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    /**
     * Badge for pay_count; hidden when the count is "0", otherwise it shows the count string.
     */
    @BindView(R.id.await_ship_message)
    TextView awaitShipMessage;
    @BindView(R.id.shipped_message)
    TextView shippedMessage;
    @BindView(R.id.pingjia_message)
    TextView pingjiaMessage;
    @BindView(R.id.finished_message)
    TextView finishedMessage;
    @BindView(R.id.layout_myorder)
    FrameLayout layoutMyorder;
    @BindView(R.id.item_my_quans)
    ImgTvItemView itemMyQuans;
    @BindView(R.id.item_my_history)
    ImgTvItemView itemMyHistory;
    @BindView(R.id.item_my_collect)
    ImgTvItemView itemMyCollect;
    @BindView(R.id.minge_type_Recyclertview)
    RecyclerView mingeTypeRecyclertview;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    /**
     * Unread-message badge; initViewData does not set it directly but posts a "MineFragment" event
     * that onEventReceived turns into this badge.
     */
    @BindView(R.id.tv_message_num)
    TextView tv_message_num;
    @BindView(R.id.layout_home_message)
    RelativeLayout layout_home_message;
    /**
     * Handle returned by ButterKnife.bind; unbinding it in onDestroy clears the bound view
     * references.
     */
    private Unbinder unbinder;
    /**
     * Five order shortcuts: layouts 1 to 4 open MyOrderActivity with TagPage "1", "2", "4" and "3"
     * in that order, and layout 5 opens AfterSaleActivity.
     */
    @BindView(R.id.OrderType_layout1)
    RelativeLayout OrderTypeLayout1;
    @BindView(R.id.OrderType_layout2)
    RelativeLayout OrderTypeLayout2;
    @BindView(R.id.OrderType_layout3)
    RelativeLayout OrderTypeLayout3;
    @BindView(R.id.OrderType_layout4)
    RelativeLayout OrderTypeLayout4;
    @BindView(R.id.OrderType_layout5)
    RelativeLayout OrderTypeLayout5;

    /**
     * Created on the first GiftPackageToastView call and reused afterwards, so later calls never
     * build a second dialog.
     */
    private MainListItemDialog Giftdialog;
    private boolean isFirst;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Set to an empty bean in init so its getters can be read before the first load; it is
     * replaced by the server result and can become null if that result carries no data, in which
     * case initViewData skips all view updates.
     */
    private MineCenterBean.DataBean dataBean;
    private MineTypeAdapter mineTypeAdapter;
    /**
     * Simple class name, passed to act_mine as its tag.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Gift pack parsed from the "Reg_gift_pack" JSON argument; it stays null when that argument is
     * absent.
     */
    private LoginAccount.DataBean.RegGiftPackBean Reg_gift_pack;
    /**
     * User ordinal read from arguments; getInt yields 0 when the key is missing, and 0 leaves the
     * dialog's congratulation line unset.
     */
    private int Count_user_num = 0;
    /**
     * Only the value 1 makes init show the gift dialog; a missing key reads as 0.
     */
    private int isGiftPackage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fm_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * init runs here rather than in onCreateView because it needs getActivity() to register the
     * receiver and to check network and login state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    /**
     * Work is done in this order: reset dataBean, register the receiver, set placeholders, maybe
     * load, build the type list, set VIP visibility, then possibly show the gift dialog from the
     * arguments.
     */
    @Override
    public void init() {
        //初始化实体
        dataBean = new MineCenterBean.DataBean();
        //注册广播
        IntentFilter filter = new IntentFilter();
        // The two custom actions make the receiver reload data unconditionally, while the
        // connectivity action reloads only when the app is in the foreground.
        filter.addAction("com.bradano.hunuoshanweitang");
        filter.addAction("com.bradano.login");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy; a receiver registered here stays live for
        // the fragment's whole lifetime, including while it is hidden.
        getActivity().registerReceiver(receiver, filter);

        //设置头部内容
        tvUserName.setText("登录/注册");
        // Placeholder header; a logged-out user keeps "登录/注册" and an empty rank until a load
        // succeeds.
        tvUserRank.setText("");

        //判断是否联网，如果联网，加载数据
        if (SystemHelper.checkNewWork(getActivity())) {
            // Data is fetched only when both the network check and the login check pass; otherwise
            // the placeholders stay until a broadcast, event or unhide triggers loadData.
            if (LoginUtil.isLogin(getActivity())) {
                loadData();
            }
        }
        //初始化mineType
        init_mineType(CreatDatas());

        //		判断是否开通会员
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            // user_id decides the initial visibility; a successful loadData later makes the row
            // visible regardless.
            rlNoVip.setVisibility(View.GONE);
        } else {
            rlNoVip.setVisibility(View.VISIBLE);
        }

//        是否发礼包
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Gson parses the JSON string into the bean; on malformed JSON the exception is
            // swallowed and Reg_gift_pack keeps the empty bean built just before parsing.
            if (bundle.getString("Reg_gift_pack") != null) {
                try {
                    Reg_gift_pack = new LoginAccount.DataBean.RegGiftPackBean();
                    Gson gson = new Gson();
                    Reg_gift_pack = gson.fromJson(bundle.getString("Reg_gift_pack"), LoginAccount.DataBean.RegGiftPackBean.class);
                } catch (JsonSyntaxException e) {

                }
            }
            // Both ints default to 0 when absent, so a Bundle without them never opens the dialog.
            Count_user_num = bundle.getInt("Count_user_num");
            isGiftPackage = bundle.getInt("isGiftPackage");
            if (isGiftPackage == 1) {
                // The dialog needs a non-null bonus list; the integral and the user ordinal are
                // passed as they are, and the dialog checks each for zero.
                if (Reg_gift_pack != null && Reg_gift_pack.getBonus() != null) {
                    GiftPackageToastView(Reg_gift_pack.getBonus(), Reg_gift_pack.getIntegral(), Count_user_num);
                }
            }
        }
    }


    @Override
    public void loadData() {
        // A new action object is built on every call; act_mine looks up the summary for the
        // current user_id and reports back through the callback.
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        personalInformationAction.act_mine(BaseApplication.user_id, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // A successful load always reveals the membership row, whatever user_id looked
                // like at init.
                rlNoVip.setVisibility(View.VISIBLE);
                //赋值给实体
                MineCenterBean Mdata = (MineCenterBean) data;
                // getData() may return null, which makes initViewData return without changes and
                // makes later avatar or name taps read from a null bean.
                dataBean = Mdata.getData();
                initViewData();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 更新界面布局
     */
    private void initViewData() {
        if (dataBean != null) {
            //底部内容
            tvUserName.setText(dataBean.getUser_name());
            // Once data is present the rank line becomes a sign-in link label rather than a rank.
            tvUserRank.setText("签到");

            // Points are cached under the "integral" key so other screens can read them without a
            // new request.
            new ShareUtil(getActivity()).SetContent("integral", dataBean.getIntegral());

            //头像
            String avatar = dataBean.getHeadimg();
            // A non-empty path without "http" is treated as relative and prefixed with the fixed
            // site base, so "img/a.png" becomes the base followed by "img/a.png"; full URLs and
            // empty values pass through unchanged.
            if (!TextUtils.isEmpty(avatar) && !avatar.contains("http")) {
                avatar = "https://www.shop.example/" + dataBean.getHeadimg();
            }
            ImageLoader.getInstance().displayImage(avatar, circleImageView);

            //优惠卷
            String str = "优惠劵 " + dataBean.getBonus_count();
            // Label plus count, for example a bonus_count of 3 gives "优惠劵 3".
            itemMyQuans.getTextView().setText(str);

            //历史足迹
            String str1 = getActivity().getString(R.string.text_my_historical_footprints) + dataBean.getGoods_history_count();
            itemMyHistory.getTextView().setText(str1);

            //收藏
            String str2 = "收藏 " + dataBean.getCollect_count();
            itemMyCollect.getTextView().setText(str2);

//            会员等级

            if (!TextUtils.isEmpty(dataBean.getPlus_user())) {
                if (dataBean.getPlus_user().equals("1")) {
                    TvMembershipLevel.setText(dataBean.getRank_name());
                } else {
                    TvMembershipLevel.setText("开通会员");
                }
            } else {
                TvMembershipLevel.setText("开通会员");
            }

//            金额
            if (!TextUtils.isEmpty(dataBean.getSurplus())) {
                // The RMB suffix from resources is appended to the surplus, for example "12.50"
                // plus the suffix.
                String priceStr = dataBean.getSurplus() + getString(R.string.text_RMB);
                int color = ContextCompat.getColor(getActivity(), R.color.text_color);
                ForegroundColorSpan textSpan = new ForegroundColorSpan(color);
                SpannableString ss = new SpannableString(priceStr);
                // The span covers only the final character, from length-1 to length; for a
                // 6-character string it colors index 5, which is the suffix's last character.
                ss.setSpan(textSpan, ss.length() - 1, ss.length(), SpannableString.SPAN_COMPOSING);
                TvMyBalance.setText(ss);
            }
//            积分
            tvMyIntegral.setText(dataBean.getIntegral());

//            待支付
            if (dataBean.getPay_count().equals("0")) {
                awaitShipMessage.setVisibility(View.GONE);
            } else {
                awaitShipMessage.setVisibility(View.VISIBLE);
                awaitShipMessage.setText(dataBean.getPay_count());

            }

//            已支付
            if (dataBean.getShip_count().equals("0")) {
                shippedMessage.setVisibility(View.GONE);
            } else {
                shippedMessage.setVisibility(View.VISIBLE);
                shippedMessage.setText(dataBean.getShip_count());
            }

//            待评价
            if (dataBean.getShipped_count().equals("0")) {
                pingjiaMessage.setVisibility(View.GONE);
            } else {
                pingjiaMessage.setVisibility(View.VISIBLE);
                pingjiaMessage.setText(dataBean.getShipped_count());
            }

            // These two badges are always hidden whatever the data contains.
            finishedMessage.setVisibility(View.GONE);
            tvBackMoney.setVisibility(View.GONE);


            // The list adapter gets the new bean so its entries can show figures from it; the null
            // check covers the case where init_mineType has not run yet.
            if (mineTypeAdapter != null) {//更新分销数据
                mineTypeAdapter.setDataBean(dataBean);
            }

        }

        // Second guard so the caching and event steps below skip a null bean, since the block
        // above handles only the non-null case.
        if (dataBean == null) {
            return;
        }

        //未读消息
        if (dataBean.getMessage_count() != null && !dataBean.getMessage_count().equals("")) {//更新未读消息条数
            Event event = new Event("MineFragment", dataBean.getMessage_count());
            EventBusUtil.sendEvent(event);
        }

        //将电话号码保存到共享首选项
        if (!TextUtils.isEmpty(dataBean.getMobile_phone())) {
            // The phone, name and avatar are each cached under their own key, and only when
            // non-empty, so an empty server value never overwrites a stored one.
            ShareUtil shareUtil = new ShareUtil(getActivity());
            shareUtil.SetContent("mobile_phone", dataBean.getMobile_phone());
        }

        //将用户名保存到共享首选项
        if (!TextUtils.isEmpty(dataBean.getUser_name())) {
            ShareUtil shareUtil = new ShareUtil(getActivity());
            shareUtil.SetContent("user_name", dataBean.getUser_name());
        }
        //将头像保存到共享首选项
        if (!TextUtils.isEmpty(dataBean.getHeadimg())) {
            ShareUtil shareUtil = new ShareUtil(getActivity());
            shareUtil.SetContent("headimg", dataBean.getHeadimg());
        }
    }

    /**
     * Fragments switched with show/hide don't pass through onResume, so this is where a reload
     * happens when the tab becomes visible again, and only for a logged-in user.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (LoginUtil.isLogin(getActivity())) {
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true opts this fragment in to EventBus registration, which onEventReceived depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init_mineType(List<TypesBean> typesBean) {
        // Each TypesBean is drawn with item_mine_types in a vertical list.
        mineTypeAdapter = new MineTypeAdapter(getActivity(), R.layout.item_mine_types, typesBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mingeTypeRecyclertview.setLayoutManager(linearLayoutManager);
        mingeTypeRecyclertview.setAdapter(mineTypeAdapter);
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of
        // scrolling on its own.
        mingeTypeRecyclertview.setNestedScrollingEnabled(false);
    }

    /**
     * Every id listed here routes to onViewClicked; a view not listed gets no click handling from
     * this method.
     */
    @OnClick({R.id.item_my_quans, R.id.circleImageView, R.id.tv_user_name, R.id.tv_user_rank,
            R.id.OrderType_layout1, R.id.OrderType_layout2, R.id.OrderType_layout3,
            R.id.OrderType_layout4, R.id.OrderType_layout5,
            R.id.rl_no_vip, R.id.item_my_collect, R.id.item_my_history, R.id.layout_myorder,
            R.id.layout_home_message, R.id.cl_my_balance, R.id.cl_my_integral})
    public void onViewClicked(View view) {
        // Without a network connection each tap only shows a toast and stops, so even login is not
        // offered offline.
        if (!SystemHelper.checkNewWork(getActivity())) {

            ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));

            return;
        }
        // One Intent is shared by all branches and captured by the login callbacks, which fill it
        // only after login succeeds.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_myorder:
                // isFastClick throttles repeated taps on every target except the message entry,
                // which has no throttle.
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    // When logged out, the login screen opens and the callback opens the same
                    // target after login; the avatar and name branches pass an empty callback, so
                    // they return to this screen.
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), MyOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.OrderType_layout1:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    Bundle data = new Bundle();
                    data.putString("TagPage", "1");
                    // MyOrderActivity receives a nested Bundle under the "data" key whose
                    // "TagPage" string picks the order tab.
                    intent.putExtra("data", data);
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Bundle data = new Bundle();
                            data.putString("TagPage", "1");
                            intent.putExtra("data", data);
                            intent.setClass(getActivity(), MyOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.OrderType_layout2:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    Bundle data = new Bundle();
                    data.putString("TagPage", "2");
                    intent.putExtra("data", data);
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Bundle data = new Bundle();
                            data.putString("TagPage", "2");
                            intent.putExtra("data", data);
                            intent.setClass(getActivity(), MyOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.OrderType_layout3:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    Bundle data = new Bundle();
                    // Layout 3 sends TagPage "4" and layout 4 sends "3", so the tab numbers do not
                    // follow the layout numbers.
                    data.putString("TagPage", "4");
                    intent.putExtra("data", data);
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Bundle data = new Bundle();
                            data.putString("TagPage", "4");
                            intent.putExtra("data", data);
                            intent.setClass(getActivity(), MyOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.OrderType_layout4:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    Bundle data = new Bundle();
                    data.putString("TagPage", "3");
                    intent.putExtra("data", data);
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Bundle data = new Bundle();
                            data.putString("TagPage", "3");
                            intent.putExtra("data", data);
                            intent.setClass(getActivity(), MyOrderActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.OrderType_layout5:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), AfterSaleActivity.class);
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), AfterSaleActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.cl_my_balance:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyBalanceActivity.class);
                    // Logged-in taps on this and several other entries go through
                    // OpenActivityWithAnim, while the after-login callback uses plain
                    // startActivity.
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), MyBalanceActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.cl_my_integral:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyPointsActivity.class);
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), MyPointsActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.item_my_quans:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyQuansActivity.class);
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), MyQuansActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.item_my_collect://我的收藏
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyCollectionActivity.class);
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), MyCollectionActivity.class);
                            // This callback starts the activity through the host activity instead
                            // of the fragment, unlike the other branches.
                            getActivity().startActivity(intent);
                        }
                    });
                }

                break;
            case R.id.item_my_history://浏览历史
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), HistoricalFootprintsActivity.class);
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), HistoricalFootprintsActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.circleImageView:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyInfoActivity.class);
                    // Profile fields come from dataBean; before any successful load they are the
                    // getters of the empty bean that init created.
                    intent.putExtra("username", dataBean.getUser_name());
                    intent.putExtra("headimg", dataBean.getHeadimg());
                    intent.putExtra("phone", dataBean.getMobile_phone());
                    intent.putExtra("sex", dataBean.getSex());
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {

                        }
                    });
                }
                break;
            case R.id.rl_no_vip://去开通会员
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), OpenMembershipActivity.class);
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), OpenMembershipActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.layout_home_message:

                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyMessageActivity2.class);
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), MyMessageActivity2.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.tv_user_rank:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), SignInCourtesyActivity.class);
                    MyUtil.OpenActivityWithAnim(getActivity(), intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            intent.setClass(getActivity(), SignInCourtesyActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.tv_user_name:
                if (MyUtil.isFastClick()) return;
                if (LoginUtil.isLogin(getActivity())) {
                    intent.setClass(getActivity(), MyInfoActivity.class);
                    intent.putExtra("username", dataBean.getUser_name());
                    intent.putExtra("headimg", dataBean.getHeadimg());
                    intent.putExtra("phone", dataBean.getMobile_phone());
                    intent.putExtra("sex", dataBean.getSex());
                    startActivity(intent);
                } else {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {

                        }
                    });
                }
                break;
        }
    }


    /**
     * Returns exactly three entries, in the order distribution center, my evaluation, settings,
     * each with its label string and mipmap icon; the order decides their position in the list.
     */
    private List<TypesBean> CreatDatas() {
        List<TypesBean> typesBeans = new ArrayList<>();

        for (int i = 0; i < 3; i++) {

            TypesBean typesBean = new TypesBean();

            if (i == 0) {
                typesBean.setTypeName(getString(R.string.text_distribution_center));
                typesBean.setIcon_src(R.mipmap.ic_left_distribution);
            }
            if (i == 1) {
                typesBean.setTypeName(getString(R.string.text_my_evaluation));
                typesBean.setIcon_src(R.mipmap.ic_left_evaluate);
            }
            if (i == 2) {
                typesBean.setTypeName(getString(R.string.setting));
                typesBean.setIcon_src(R.mipmap.ic_left_set_up);
            }
            typesBeans.add(typesBean);
        }
        return typesBeans;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from init and releases the ButterKnife bindings when the
        // fragment is destroyed.
        super.onDestroy();
        //取消广播
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
    }

    /**
     * The connectivity action triggers a reload only while ActivityManager reports the app in the
     * foreground; any other action received reloads unconditionally, without checking login first.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (ActivityManager.getInstance().appInForeground()) {//应用程序处于前台时才加载数据
                    loadData();
                }
            } else {
                loadData();
            }
        }
    };


    /**
     * Runs on the main thread, so it can update views directly; events with a null code object are
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {

            switch (event.getScode()) {
                case "MineFragment":

                    // The payload is the message count string posted by initViewData, for example
                    // "5" shows the badge with 5, while null or "0" hides it.
                    String s = (String) event.getData();

                    if (s != null && !s.equals("0")) {
                        tv_message_num.setVisibility(View.VISIBLE);
                        tv_message_num.setText(s);
                    } else {
                        tv_message_num.setVisibility(View.GONE);
                    }

                    break;

                // These three codes only trigger a fresh load, which refreshes the counts and the
                // membership state; unmatched codes are ignored.
                case "MyMessageActivity":
                    loadData();
                    break;
                case "MyCollectionActivity":
                    loadData();
                    break;
                case "OpenMembershipPayWayActivity":
                    loadData();
                    break;
            }

        }
    }


    /**
     * Builds and shows the registration gift dialog from the bonus list, the points value and the
     * user ordinal; a zero points or ordinal value leaves that line at its layout default.
     */
    private void GiftPackageToastView(List<LoginAccount.DataBean.BonusBean> data, int integral, int Count_user_num) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        // The layout is inflated on every call; only the first call's view goes into the dialog,
        // because the dialog is created once.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_gift_page, null, false);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (Giftdialog == null) {
            // The dialog is centered with the given enter style and can be dismissed with back or
            // a tap outside.
            Giftdialog = new MainListItemDialog(getActivity(), view, true, Gravity.CENTER, R.style.DialogCenterEnter);
            Giftdialog.setCancelable(true);
            Giftdialog.setCanceledOnTouchOutside(true);
        }
        // show() runs only when the dialog is not already visible, so repeated calls do not stack
        // dialogs.
        if (Giftdialog != null && Giftdialog.isShowing() == false) {
            Giftdialog.show();
        }

        TextView tv_integral = (TextView) view.findViewById(R.id.tv_integral);

        TextView tv_integral2 = (TextView) view.findViewById(R.id.tv_integral2);

        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);

        TextView tv_integral3 = (TextView) view.findViewById(R.id.tv_integral3);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The bonus list gets an adapter only when it has items; with an empty list the
        // RecyclerView stays blank.
        if (data != null && data.size() > 0) {
            GiftIntegralRVAdapter mAdapter = new GiftIntegralRVAdapter(getActivity(), R.layout.item_gitf_page_quan, data);

            rv.setAdapter(mAdapter);
        }
        if (integral != 0) {
            // For example, integral 200 gives "积分:200".
            tv_integral.setText("积分:" + integral);
        }
        if (Count_user_num != 0) {
            // The ordinal is placed inside the congratulation text, for example 58 puts "58"
            // between the fixed prefix and suffix.
            tv_integral2.setText("恭喜成为嘉禾居第" + Count_user_num + "位堂主");
        }
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Giftdialog != null) {
                    Giftdialog.dismiss();
                }
                // Both close controls dismiss the dialog and store "isGiftPackage" as "0" using
                // the httpapi ShareUtil, a different class from the common.utils ShareUtil used
                // elsewhere in this fragment.
                new com.bradano.httpapi.http.ShareUtil(getActivity()).SetContent("isGiftPackage", "0");
            }
        });
        // Same behavior as tv_close: dismiss the dialog and store the flag as "0".
        tv_integral3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Giftdialog != null) {
                    Giftdialog.dismiss();
                }
                new com.bradano.httpapi.http.ShareUtil(getActivity()).SetContent("isGiftPackage", "0");
            }
        });
    }
}
