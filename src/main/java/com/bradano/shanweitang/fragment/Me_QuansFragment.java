/*
 * Shows one page-by-page list of the signed-in user's coupons, filtered by the "is_used" string
 * passed in the fragment arguments, and lets the user share a coupon. init binds the adapter and
 * the pull-to-refresh listener, then calls loadData. loadData asks
 * PersonalInformationActionImpl.couponList for ten rows per page, and its callback either replaces
 * or extends dataBeen and the adapter. A "coupon_adapter" bus event that carries a row position
 * opens a share popup for that row. The popup posts a message code to handler, which builds a web
 * link for the row stored in menuTag and shares it through ShareAction to the matching platform.
 */
package com.bradano.shanweitang.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.RetrofitHttpApi.bean.BonusListBean;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CouponList;
import com.bradano.action.bean.QuansBean;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.Me_BalanceFragment;
import com.bradano.shanweitang.adapter.QuansAdapter;
import com.bradano.shanweitang.weiget.SharePopuWindowX;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠卷
 */
public class Me_QuansFragment extends BaseFragment {


    @BindView(R.id.quans_RecyclerView)
    RecyclerView quansRecyclerView;

    @BindView(R.id.pull_layout)
    PullToRefreshLayout pullLayout;
    /**
     * Placeholder view: shown when a request fails or the first page comes back empty, and hidden
     * on each successful response.
     */
    @BindView(R.id.ll_404)
    LinearLayout ll_404;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Built in init over dataBeen, so the adapter and the fragment start from the same list.
     */
    QuansAdapter quansAdapter;
    
    
    /**
     * Holds the loaded coupons in display order, so a position sent with a bus event and menuTag
     * both index into it the same way as the adapter rows.
     */
    private List<QuansBean> dataBeen;

    /**
     * Defaults to 1 and is only stored and returned by the accessors below.
     */
    private int QuansTypes = 1;
    /**
     * Decides whether onSuccess appends or replaces, and whether onError rolls back the page++
     * done in loadMore.
     */
    private boolean isLoadMore = false; //是否是加载
    /**
     * Becomes true after the first loading dialog is created, so later loads do not build another
     * one while it is set.
     */
    private boolean isRefresh = false; //是否已显示加载框
    private int page = 1; //请求添加数据 page=1请求第一页
    /**
     * Total page count from the last response's pager; starting at 1 means a load-more before any
     * response stops at the page check.
     */
    private int page_count = 1; //页数
    //优惠劵 已使用/未使用
    private String is_used;
    /**
     * Must carry a non-null "is_used" string, because loadData and onEventReceived call equals on
     * it.
     */
    private Bundle arguments;
    /**
     * Created once in init with the host activity and reused for every page request.
     */
    private PersonalInformationActionImpl personalInformationAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_quans, container, false);
        // Binding has to run before init, because init uses quansRecyclerView and pullLayout right
        // away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    @Override
    public void init() {
        arguments = this.getArguments();
        // The value is sent unchanged as the filter for couponList, and is compared with "1" and
        // "2" to control the dialog and sharing.
        is_used = arguments.getString("is_used");
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        dataBeen = new ArrayList<>();
        // The adapter gets the same list instance that onSuccess later clears and fills.
        quansAdapter = new QuansAdapter(getActivity(), R.layout.item_quans, dataBeen);
        quansRecyclerView.setAdapter(quansAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        quansRecyclerView.setLayoutManager(linearLayoutManager);
        //下拉刷新上啦加载控件
        pullLayout.setRefreshListener(new BaseRefreshListener() {
            //下拉刷新
            @Override
            public void refresh() {
                // A refresh always restarts at page 1 and switches onSuccess into replace mode.
                isLoadMore = false;
                page = 1;
                loadData();
            }

            //上拉加载更多
            @Override
            public void loadMore() {
                // The page is bumped before the check: with page_count 3, the load from page 3 to
                // page 4 fails the check, shows the toast and leaves page at 4 until the next
                // refresh resets it to 1.
                page++;
                isLoadMore = true;
                if (page > page_count) {
                    showToast(getActivity(), getString(R.string.no_more_content2));
                    // The spinner must be closed here, because the early return skips loadData and
                    // so no callback would close it.
                    pullLayout.finishLoadMore();
                    return;
                }
                loadData();
            }
        });
        // The first load runs with page 1 and isLoadMore false, so its result replaces the list.
        loadData();
    }


    //请求网络数据
    @Override
    public void loadData() {
        // With no user id, no request is made and the list stays as it is.
        if (TextUtils.isEmpty(BaseApplication.user_id)) return;
        if (is_used.equals("1") && !isRefresh) { //防止重复提交
            // The dialog is kept in a static field of Me_BalanceFragment, so it is shared with any
            // other screen that reads or dismisses that field.
            Me_BalanceFragment.loadingDialog = DialogUtil.loadingDialog(getActivity());
            Me_BalanceFragment.loadingDialog.show();
            isRefresh = true;
        }
        // Requests page "page" with a page size of "10" for the current is_used filter; the host
        // activity's simple class name is passed as the fifth argument.
        personalInformationAction.couponList(BaseApplication.user_id, page + "", "10", is_used, getActivity().getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                //移除dialog
                if (is_used.equals("2") && Me_BalanceFragment.loadingDialog != null) {
                    Me_BalanceFragment.loadingDialog.dismiss();
                }

                ll_404.setVisibility(View.GONE);
               
                // Both spinners are stopped whatever mode was used, because this callback does not
                // know which gesture started the request.
                pullLayout.finishRefresh();
                pullLayout.finishLoadMore();
                // Recreates the backing list if it is missing, so the addAll calls below cannot
                // hit a null.
                if(dataBeen==null){
                    dataBeen =new ArrayList<>();
                }
                CouponList data1 = (CouponList) data;
                
                List<QuansBean> list = data1.getData().getList();
                // A missing list is treated as an empty page, so the size check below sends a null
                // result to the placeholder.
                if (list == null) list = new ArrayList<>();
                
                // Updates the total from each response, so a later loadMore compares against the
                // newest count.
                page_count = data1.getData().getPager().getPage_count();
               // 如果是上啦加载
                if (isLoadMore) {
                    quansAdapter.addDatas(list);
                    dataBeen.addAll(list);
                } else {
                    dataBeen.clear();
                    dataBeen.addAll(list);
                    quansAdapter.updatalist(list);
                    // Only on a replace: a non-empty page shows the list view, and an empty one
                    // shows ll_404.
                    if(list!=null&&list.size()>0) {
                        pullLayout.showView(0);
                    }else {
                        ll_404.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                //移除dialog
                if (is_used.equals("2") && Me_BalanceFragment.loadingDialog != null) {
                    Me_BalanceFragment.loadingDialog.dismiss();
                }
                // Undoes the increment from loadMore: if page 2 fails, page returns to 1, so the
                // next pull asks for page 2 again.
                if (isLoadMore) page--;
                // The placeholder is shown on every error, even when rows from earlier pages are
                // still listed.
                ll_404.setVisibility(View.VISIBLE);
                pullLayout.finishRefresh();
                pullLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onEventReceived is the @Subscribe handler, delivered on the main thread, that receives
        // bus events while this fragment is registered.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    public int getQuansTypes() {
        return QuansTypes;
    }

    public void setQuansTypes(int quansTypes) {
        QuansTypes = quansTypes;
    }


    /**
     * 收到分发的事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        // Sorts events by their scode string; the hash switch only narrows the match, and the
        // equals check on "coupon_adapter" is what sets code to 0.
        if (event == null) {
            return;
        }
        String scode = event.getScode();
        int code = -1;
        switch (scode.hashCode()) {
            case 1427086390:
                if (scode.equals("coupon_adapter")) {
                    code = 0;
                }
                break;
        }
        switch (code) {
            case 0:
                // Sharing is handled only by the instance whose filter is "1"; other instances
                // ignore the event.
                if (!is_used.equals("1")) return;
                if (event.getData() != null) {
                    // The payload is cast to an int row position, so a non-Integer payload would
                    // throw a ClassCastException here.
                    int tag = (int) event.getData();
                    ShareFriend(event.getScode(), tag);
                }
                break;
        }
    }


    //分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable is checked for null before its message is read.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Position of the row last opened in the share popup; handler reads it later, so it indexes
     * whatever dataBeen holds by then.
     */
    private int menuTag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to finish a share and call
        // umShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 优惠劵分享给朋友
     */
    private void ShareFriend(String event_name, int position) {
        // Copies the chosen coupon's type, minimum amount, dates, name and value into the bean
        // that the popup displays.
        BonusListBean.DataBean.IntegralBean integralBean = new BonusListBean.DataBean.IntegralBean();
        if (event_name.equals("coupon_adapter")) {
            this.menuTag = position;
            //优惠劵详细信息
            integralBean.setType_id(dataBeen.get(position).getType_id());
            integralBean.setMin_goods_amount(dataBeen.get(position).getMin_goods_amount());
            integralBean.setUse_end_date(dataBeen.get(position).getUse_enddate());
            integralBean.setUse_start_date(dataBeen.get(position).getUse_startdate());
            integralBean.setType_name(dataBeen.get(position).getType_name());
            integralBean.setType_money(dataBeen.get(position).getType_money());
        }
        // No popup appears unless the row's getIs_used() equals 1; if the event name differs, the
        // bean goes to the popup with only its defaults set.
        if (dataBeen.get(position).getIs_used() != 1) return;
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        // Dims the host window to half opacity while the popup is open, and the dismiss listener
        // sets it back to full.
        attributes.alpha = 0.5f;
        getActivity().getWindow().setAttributes(attributes);
        FragmentActivity activity = getActivity();
        // The popup gets handler, so the button the user picks comes back as a Message handled
        // below.
        SharePopuWindowX sharePopuWindowX = new SharePopuWindowX(activity, handler, integralBean);
        sharePopuWindowX.showAtLocation(pullLayout, Gravity.BOTTOM, 0, 0);
        sharePopuWindowX.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });
    }

    //分享朋友
    Handler handler = new Handler() {
        // Each block handles one popup code and differs only in the SHARE_MEDIA target; none of
        // the blocks returns, so a code that matched no constant shares nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SharePopuWindowX.CircleOfFriends) { //朋友圈
                // On Android 6.0 and later the runtime permission request is sent; it is
                // asynchronous, so the share below starts in the same call without waiting for the
                // answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                // The link is built from the row's bonus type id and the current user id, using
                // the row selected by menuTag.
                UMWeb url = new UMWeb("https://www.shop.example/coupon/getsharebonus/" + "type_id/" + dataBeen.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);
                url.setTitle(getString(R.string.app_name)+" - " + dataBeen.get(menuTag).getType_name()); //标题
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_logo);
                url.setThumb(image);
                // The amount part is the row's type_money as it is when it already contains ￥, is
                // prefixed with ￥ when it does not, and is left empty when it is blank.
                url.setDescription("优选铺免费送优惠券价值￥" + (!TextUtils.isEmpty(dataBeen.get(menuTag).getType_money()) ? (dataBeen.get(menuTag).getType_money().contains("￥") ? dataBeen.get(menuTag).getType_money() : "￥" + dataBeen.get(menuTag).getType_money()) : "") + "的优惠券等你来领哟, " + "快来吧...");//描述
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(url)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            // Same steps as above with SHARE_MEDIA.QQ as the target.
            if (msg.what == SharePopuWindowX.QQ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                UMWeb url = new UMWeb("https://www.shop.example/coupon/getsharebonus/" + "type_id/" + dataBeen.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);
                url.setTitle(getString(R.string.app_name) +" - "+ dataBeen.get(menuTag).getType_name()); //标题
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_logo);
                url.setThumb(image);
                url.setDescription("优选铺免费送优惠券价值￥" + (!TextUtils.isEmpty(dataBeen.get(menuTag).getType_money()) ? (dataBeen.get(menuTag).getType_money().contains("￥") ? dataBeen.get(menuTag).getType_money() : "￥" + dataBeen.get(menuTag).getType_money()) : "") + "的优惠券等你来领哟, " + "快来吧...");//描述
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(url)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            // Same steps with SHARE_MEDIA.WEIXIN as the target.
            if (msg.what == SharePopuWindowX.WeChat) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                UMWeb url = new UMWeb("https://www.shop.example/coupon/getsharebonus/" + "type_id/" + dataBeen.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);
                url.setTitle(getString(R.string.app_name)+" - " + dataBeen.get(menuTag).getType_name()); //标题
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_logo);
                url.setThumb(image);
                url.setDescription("优选铺免费送优惠券价值￥" + (!TextUtils.isEmpty(dataBeen.get(menuTag).getType_money()) ? (dataBeen.get(menuTag).getType_money().contains("￥") ? dataBeen.get(menuTag).getType_money() : "￥" + dataBeen.get(menuTag).getType_money()) : "") + "的优惠券等你来领哟, " + "快来吧...");//描述
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(url)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            // Same steps with SHARE_MEDIA.QZONE as the target.
            if (msg.what == SharePopuWindowX.QQ_zone) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                UMWeb url = new UMWeb("https://www.shop.example/coupon/getsharebonus/" + "type_id/" + dataBeen.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);
                url.setTitle(getString(R.string.app_name)+" - " + dataBeen.get(menuTag).getType_name()); //标题
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_logo);
                url.setThumb(image);
                url.setDescription("优选铺免费送优惠券价值￥" + (!TextUtils.isEmpty(dataBeen.get(menuTag).getType_money()) ? (dataBeen.get(menuTag).getType_money().contains("￥") ? dataBeen.get(menuTag).getType_money() : "￥" + dataBeen.get(menuTag).getType_money()) : "") + "的优惠券等你来领哟, " + "快来吧...");//描述
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(url)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
            // Same steps with SHARE_MEDIA.SINA as the target.
            if (msg.what == SharePopuWindowX.Sina) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
                }
                UMWeb url = new UMWeb("https://www.shop.example/coupon/getsharebonus/" + "type_id/" + dataBeen.get(menuTag).getBonus_type_id() + "/org_user_id/" + BaseApplication.user_id);
                url.setTitle(getString(R.string.app_name)+" - " + dataBeen.get(menuTag).getType_name()); //标题
                UMImage image = new UMImage(getActivity(), R.mipmap.ic_logo);
                url.setThumb(image);
                url.setDescription("优选铺免费送优惠券价值￥" + (!TextUtils.isEmpty(dataBeen.get(menuTag).getType_money()) ? (dataBeen.get(menuTag).getType_money().contains("￥") ? dataBeen.get(menuTag).getType_money() : "￥" + dataBeen.get(menuTag).getType_money()) : "") + "的优惠券等你来领哟, " + "快来吧...");//描述
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).withMedia(url)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
            }
        }
    };
}
