/*
 * Shows the signed-in user's shopping cart, grouped by supplier, with a check flag on each
 * supplier and each item, and keeps the footer's selected total and item count in step with those
 * flags. loadData fills the list with everything checked, reloadData refetches with nothing
 * checked, and quantity changes go through fillView, which keeps the existing checks; all three
 * replace the shared dataLists and then recompute the totals. The list adapter reports check and
 * quantity changes through dataChangeListener, which recomputes the totals and syncs the
 * select-all box. The right title text ("编辑"/"完成") and the commit button text ("结算"/"删除") act as
 * the edit-mode state. An empty cart shows a recommendation grid in its place.
 */
package com.bradano.shanweitang.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradano.RetrofitHttpApi.bean.YouLIkeBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.CartListBean;
import com.bradano.action.bean.CartListBean2;
import com.bradano.action.bean.ShopCartInfoBean;
import com.bradano.action.bean.ShoppingCartBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.ShoppingCartActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.adapter.ShopCartListAdapter;
import com.bradano.shanweitang.adapter.YouLikeProductGoodsListAdapter;
import com.bradano.shanweitang.myinterface.onDataChangeListener;
import com.bradano.shanweitang.uitls.NormalVerGLRVDecoration;
import com.bradano.shanweitang.uitls.view.ListViewInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCartFragment extends BaseFragment {

    /**
     * Its text is also the mode. onViewClicked compares it with "删除" or "结算" to choose between
     * deleting and checking out, so any place that changes the text changes what a tap does.
     */
    @BindView(R.id.tv_orderform_commit)
    TextView tvOrderformCommit;
    /**
     * The checked state and the background image are always set together by hand. Taps reach it
     * through the LLTotalAllcheck row, and isCheckAllGoods resyncs it after the adapter changes
     * flags.
     */
    @BindView(R.id.cb_total_allcheck_shopcart)
    CheckBox cbTotalAllcheckShopcart;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * This list sits inside a scroll view, so fillView sets its height explicitly with
     * setListViewHeightBasedOnChildren after it replaces the adapter.
     */
    @BindView(R.id.listview_shopcart)
    ListViewInScrollView listviewShopcart;
    /**
     * The displayed text "编辑" or "完成" is the edit-mode state that the right_title branch of
     * onViewClicked switches on.
     */
    @BindView(R.id.right_title)
    TextView mRightTitle;
    /**
     * Shown when the supplier list is empty and hidden when it has entries.
     */
    @BindView(R.id.noContent)
    TextView noContent;
    @BindView(R.id.LLTotalAllcheck)
    LinearLayout LLTotalAllcheck;

    @BindView(R.id.RLYouLikeList)
    RelativeLayout mRLYouLikeList;
    @BindView(R.id.YouLikeADImg)
    ImageView mYouLikeADImg;
    /**
     * Recommendation block. It is visible only when the cart is empty, and that is also the only
     * time getUserLike is called.
     */
    @BindView(R.id.LLYouLikeList)
    LinearLayout mLLYouLikeList;
    @BindView(R.id.TvYouLikeTitle1)
    TextView mTvYouLikeTitle1;
    @BindView(R.id.TvYouLikeMore)
    TextView mTvYouLikeMore;
    @BindView(R.id.RVYouLikeList)
    RecyclerView mRVYouLikeList;
    @BindView(R.id.activity_main_toolbar)
    Toolbar activityMainToolbar;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.right_img2)
    ImageView rightImg2;
    /**
     * Released in onDestroyView together with the broadcast receiver.
     */
    private Unbinder unbinder;
    private View view;
    private ShopCartListAdapter shopCartListAdapter;
    /**
     * The supplier list that the adapter renders and that every total, select-all and checkout
     * loop reads. Each fetch replaces the whole reference, and each supplier carries an isCheck of
     * 0 or 1 plus its own goods list with per-item isCheck flags.
     */
    private List<CartListBean> dataLists = new ArrayList<>();
    private YouLikeProductGoodsListAdapter youLikeProductGoodsListAdapter;

    /**
     * Shows "共N件", the summed quantity of the checked items.
     */
    @BindView(R.id.tv_goods_nummber)
    TextView tv_goods_nummber;
    /**
     * Scratch list for isCheckAllGoods: one entry per checked item. It is filled and then cleared
     * within each call.
     */
    private ArrayList<String> checkList = new ArrayList<>();
    /**
     * Scratch list for isCheckAllGoods: one entry per item in the cart. It is cleared together
     * with checkList.
     */
    private ArrayList<String> gooodList = new ArrayList<>();
    /**
     * Backing list shared with the recommendation adapter. getUserLike clears and refills it in
     * place so the adapter keeps the same reference.
     */
    private List<YouLIkeBean.DataBean> dataBeanArrayList = new ArrayList<>();
    private ShoppingCartActionImpl shoppingCartAction;
    private ShoppingCartBean shoppingCartBean;
    /**
     * The cart badge view. It is not bound here: the host must supply it through setTv_ShopCartNum
     * before getShopCartnum runs, otherwise the exception thrown there is caught and printed.
     */
    private TextView tv_ShopCartNum;


    /**
     * Binds the ButterKnife fields to the inflated layout. Every bound view is usable only after
     * this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fm_shop_cart, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView because it needs both the bound views and
        // getActivity() for adapters and receiver registration.
        this.init();

    }

    /**
     * When the fragment becomes visible again and the user is logged in, the cart is refetched
     * through loadData, which resets every item to checked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (LoginUtil.isLogin(getContext())) {
                loadData();
            }
        }
    }


    /**
     * The cart action is created first because loadData uses it. The list adapter is created after
     * loadData is started, and initfillView tolerates a still-null adapter through its null
     * checks.
     */
    @Override
    public void init() {

        shoppingCartAction = new ShoppingCartActionImpl(getContext());
        mRightTitle.setVisibility(View.VISIBLE);
        // Starts the edit toggle in view mode; onViewClicked switches this text between "编辑" and
        // "完成".
        mRightTitle.setText("编辑");
        initTile();
        if (LoginUtil.isLogin(getActivity())) {
            loadData();
        }

        // The adapter receives dataChangeListener, so its check, delete and quantity events come
        // back into this fragment's totals and requests.
        shopCartListAdapter = new ShopCartListAdapter(dataLists, getActivity(), R.layout.item_shop_carts_1, dataChangeListener);
        listviewShopcart.setAdapter(shopCartListAdapter);


        // A cart-add broadcast or a connectivity change triggers reloadData; see the receiver
        // below.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.AddOrder");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered on the activity, and unregistered on the activity in onDestroyView, so each
        // init must be paired with one destroy.
        getActivity().registerReceiver(receiver, filter);

        youLikeProductGoodsListAdapter = new YouLikeProductGoodsListAdapter(getActivity(), R.layout.item_home_goods, dataBeanArrayList);
        mRVYouLikeList.setAdapter(youLikeProductGoodsListAdapter);
        // Recommendations are laid out as a two-column grid.
        GridLayoutManager GridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRVYouLikeList.setLayoutManager(GridLayoutManager);
        // Nested scrolling is disabled so the grid scrolls with the surrounding scroll view
        // instead of on its own.
        mRVYouLikeList.setNestedScrollingEnabled(false);


    }

    /**
     * Colors the characters at indices 3 and 4 of the "you like" title (start 3 inclusive, end 5
     * exclusive). setSpan throws if the string is shorter than 5 characters.
     */
    private void initTile() {
        SpannableString spanText = new SpannableString(getString(R.string.text_you_like));
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.colorAccent)), 3, 5, 33);
        mTvYouLikeTitle1.setText(spanText);
        topTitle.setText(getString(R.string.Shopping_Cart));
        //设置Item间距
        mRVYouLikeList.addItemDecoration(new NormalVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_small), new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent))));
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // A "type" argument of "goods" gives the toolbar a back arrow that finishes the host
            // activity. submitOrder checks the same argument to close that activity after it
            // starts checkout.
            if (bundle.getString("type") != null && bundle.getString("type").equals("goods")) {
                activityMainToolbar.setNavigationIcon(R.drawable.back_icon);
                activityMainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
    }

    /**
     * Shows the progress dialog, fetches the cart for BaseApplication.user_id, and passes the
     * result to initfillView, which marks every supplier and item as checked.
     */
    @Override
    public void loadData() {
        onDialogStart();
        shoppingCartAction.shoppingcart_list_post(BaseApplication.user_id, new ActionCallbackListener() {


            @Override
            public void onSuccess(Object data) {
                onDialogEnd();
                shoppingCartBean = (ShoppingCartBean) data;

                initfillView(shoppingCartBean);
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
            }
        });
    }

    /**
     * Same cart request as loadData, but without a progress dialog and ending with nothing
     * selected. Deletions, EventBus events and broadcasts call this.
     */
    public void reloadData() {

        shoppingCartAction.shoppingcart_list_post(BaseApplication.user_id, new ActionCallbackListener() {

            @Override
            public void onSuccess(Object data) {
                shoppingCartBean = (ShoppingCartBean) data;
                // The server list replaces the local one, so the check flags of the previous list
                // are dropped.
                dataLists=shoppingCartBean.getData().getSupplier_list();
                if (dataLists == null) {
                    dataLists = new ArrayList<>();
                }
                if (dataLists != null && dataLists.size() > 0) {
                    mLLYouLikeList.setVisibility(View.GONE);
                    if (shopCartListAdapter != null) {
                        shopCartListAdapter.updatalist(dataLists);
                    }
                    noContent.setVisibility(View.INVISIBLE);
                } else {
                    if (shopCartListAdapter != null) {
                        shopCartListAdapter.updatalist(dataLists);
                    }
                    noContent.setVisibility(View.VISIBLE);
                    mLLYouLikeList.setVisibility(View.VISIBLE);
                    getUserLike();
                }
                // The badge count is refreshed on every reload, whether or not the cart is empty.
                getShopCartnum();
                cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_uncheck);
                cbTotalAllcheckShopcart.setChecked(false);
                tvTotalPrice.setText("￥0.0");
                tv_goods_nummber.setText("共0件");

                //默认为设置全不选
                for (int j = 0; j < dataLists.size(); j++) {
                    // Supplier flags are set to 1 and item flags to 0. CalculatedGoods therefore
                    // walks each supplier's goods but finds none checked, so the footer stays at
                    // ￥0.0 and 共0件.
                    dataLists.get(j).setIsCheck(1);
                    for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                        dataLists.get(j).getGoods_list().get(i).setIsCheck(0);
                    }
                }
                if (shopCartListAdapter != null) {
                    shopCartListAdapter.updatalist(dataLists);
                }
                CalculatedGoods();
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
            }
        });
    }


    /**
     * Refreshes the cart badge from a separate count request. A null number or the string "0"
     * hides the badge; any other value is shown as text.
     */
    public void getShopCartnum() {
        GoodsActionImpl goodsAction = new GoodsActionImpl(getActivity());

        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String what, Object data) {
                CarMunberBean carMunberBean = (CarMunberBean) data;
                try {
                    if (carMunberBean != null && carMunberBean.getData() != null && carMunberBean.getData().getNumber() != null && !carMunberBean.getData().getNumber().equals("0")) {
                        tv_ShopCartNum.setText(carMunberBean.getData().getNumber());
                        tv_ShopCartNum.setVisibility(View.VISIBLE);
                    } else {
                        tv_ShopCartNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure(int httpResponseCode, String message) {
            }
        });
    }

    /**
     * Fills the list after loadData. Unlike reloadData, it leaves every supplier and item checked
     * and the select-all box on, so the footer shows the whole cart's total.
     */
    private void initfillView(ShoppingCartBean shoppingCartBean) {

        dataLists = shoppingCartBean.getData().getSupplier_list();
        if (dataLists == null) {
            dataLists = new ArrayList<>();
        }
        // The first update shows the list with whatever flags the server sent. The loop below sets
        // them all to 1 and updates the adapter a second time.
        if (dataLists != null && dataLists.size() > 0) {
            mLLYouLikeList.setVisibility(View.GONE);
            if (shopCartListAdapter != null) {
                shopCartListAdapter.updatalist(dataLists);
            }
            noContent.setVisibility(View.INVISIBLE);
        } else {
            if (shopCartListAdapter != null) {
                shopCartListAdapter.updatalist(dataLists);
            }
            noContent.setVisibility(View.VISIBLE);
            mLLYouLikeList.setVisibility(View.VISIBLE);
            getUserLike();

        }
        // The badge is refreshed even when the list is empty.
        getShopCartnum();
        cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_check_red);
        cbTotalAllcheckShopcart.setChecked(true);
        tvTotalPrice.setText("￥0.0");
        tv_goods_nummber.setText("共0件");
        //默认为全选
        for (int j = 0; j < dataLists.size(); j++) {
            dataLists.get(j).setIsCheck(1);
            for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                dataLists.get(j).getGoods_list().get(i).setIsCheck(1);
            }
        }
        if (shopCartListAdapter != null) {
            shopCartListAdapter.updatalist(dataLists);
        }
        // With everything checked, this sums every item, e.g. two items at "10" x 1 and "5" x 2
        // give ￥20.0 and 共3件.
        CalculatedGoods();
    }

    /**
     * Applies the cart returned after a quantity change while keeping the user's selection.
     * Suppliers are matched by position and supplier_id, and items by position and goods_id.
     * Example: the old list is [A, B] and the new one is [A, C]. A's flag is copied, while C keeps
     * its server flag because the ids differ. The item loop still runs at that position and copies
     * only item flags whose goods_id matches.
     */
    private void fillView(ShoppingCartBean shoppingCartBean) {
        // 保留原有的勾选状态
        if (dataLists != null && dataLists.size() > 0) {
            // Bounded by both lists' sizes, so extra new suppliers or items simply keep their
            // server flags.
            for (int i = 0; i < shoppingCartBean.getData().getSupplier_list().size() && i < dataLists.size(); i++) {
                if (dataLists.get(i).getSupplier_id().equals(shoppingCartBean.getData().getSupplier_list().get(i).getSupplier_id())) {
                    shoppingCartBean.getData().getSupplier_list().get(i).setIsCheck(dataLists.get(i).getIsCheck());
                }
                for (int j = 0; j < shoppingCartBean.getData().getSupplier_list().get(i).getGoods_list().size() && j < dataLists.get(i).getGoods_list().size(); j++) {
                    if (shoppingCartBean.getData().getSupplier_list().get(i).getGoods_list().get(j).getGoods_id().equals(dataLists.get(i).getGoods_list().get(j).getGoods_id())) {
                        shoppingCartBean.getData().getSupplier_list().get(i).getGoods_list().get(j).setIsCheck(dataLists.get(i).getGoods_list().get(j).getIsCheck());
                    }
                }
            }
        }

        // The merged server list becomes the shared list from here on.
        dataLists = shoppingCartBean.getData().getSupplier_list();
        if (dataLists != null && dataLists.size() > 0) {

            if (shopCartListAdapter != null) {
                // A fresh adapter is set instead of updating the old one, and the list height is
                // then remeasured against the new rows.
                shopCartListAdapter = new ShopCartListAdapter(dataLists, getActivity(), R.layout.item_shop_carts_1, dataChangeListener);
                listviewShopcart.setAdapter(shopCartListAdapter);
            } else {
                shopCartListAdapter.updatalist(dataLists);
            }
            noContent.setVisibility(View.GONE);
            setListViewHeightBasedOnChildren(listviewShopcart);
        } else {
            if (shopCartListAdapter != null) {
                shopCartListAdapter.updatalist(dataLists);
            }
            noContent.setVisibility(View.VISIBLE);
        }
        getShopCartnum();
        // The select-all box is cleared here. CalculatedGoods then recomputes the footer from the
        // preserved flags and overwrites ￥0.0 if anything is checked.
        cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_uncheck);
        cbTotalAllcheckShopcart.setChecked(false);
        tvTotalPrice.setText("￥0.0");
        tv_goods_nummber.setText("共0件");
        CalculatedGoods();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Both totals are rebuilt from zero by CalculatedGoods and by dataChange. They are fields only
     * so those two paths can share them.
     */
    float all_price = 0;//已选商品总价
    int all_nums = 0;//已选商品总数

    /**
     * A single handler covers several ids; only the select-all row, the commit button and the
     * right title have cases in the switch.
     */
    @OnClick({R.id.LLTotalAllcheck, R.id.tv_orderform_commit, R.id.right_title, R.id.TvYouLikeMore, 2131296441})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips every supplier and item flag to the opposite of the box's current state and
            // pushes the list to the adapter. The totals are not recomputed directly in this
            // branch.
            case R.id.LLTotalAllcheck:
                //全选全不选
                if (cbTotalAllcheckShopcart.isChecked()) {
                    // 此点需要判断是否被选中，选中后让其背景图片发生改变，false则相反
                    cbTotalAllcheckShopcart.setChecked(false);
                    cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_uncheck);
                    for (int j = 0; j < dataLists.size(); j++) {
                        dataLists.get(j).setIsCheck(0);
                        for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                            dataLists.get(j).getGoods_list().get(i).setIsCheck(0);
                        }

                    }

                } else {
                    // 此点需要判断是否被选中，选中后让其背景图片发生改变，false则相反
                    cbTotalAllcheckShopcart.setChecked(true);
                    cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_check_red);
                    for (int j = 0; j < dataLists.size(); j++) {
                        dataLists.get(j).setIsCheck(1);
                        for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                            dataLists.get(j).getGoods_list().get(i).setIsCheck(1);
                        }
                    }
                }
                if (shopCartListAdapter != null) {
                    shopCartListAdapter.updatalist(dataLists);
                }
                break;
            // The button text decides between deleting the checked lines (edit mode) and checking
            // them out (view mode).
            case R.id.tv_orderform_commit:
                if (tvOrderformCommit.getText().equals("删除")) {
                    RemoveGoods();
                } else if (tvOrderformCommit.getText().equals("结算")) {
                    submitOrder();
                }
                break;
            // Toggles edit mode. Both directions clear every check flag, so a selection never
            // carries over between checkout and delete.
            case R.id.right_title:
                String title = mRightTitle.getText().toString();
                switch (title) {
                    // Enters delete mode: the commit button becomes "删除", the price is hidden, and
                    // the title becomes "完成".
                    case "编辑":
                        cbTotalAllcheckShopcart.setChecked(false);
                        tvOrderformCommit.setText("删除");
                        tvTotalPrice.setVisibility(View.GONE);
                        mRightTitle.setText("完成");
                        cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_uncheck);
                        for (int j = 0; j < dataLists.size(); j++) {
                            dataLists.get(j).setIsCheck(0);
                            for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                                dataLists.get(j).getGoods_list().get(i).setIsCheck(0);
                            }
                        }
                        if (shopCartListAdapter != null) {
                            shopCartListAdapter.updatalist(dataLists);
                        }
                        break;
                    // Leaves delete mode: the price is shown again, the button returns to "结算",
                    // and the title returns to "编辑".
                    case "完成":
                        cbTotalAllcheckShopcart.setChecked(false);
                        tvTotalPrice.setVisibility(View.VISIBLE);
                        cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_uncheck);
                        for (int j = 0; j < dataLists.size(); j++) {
                            dataLists.get(j).setIsCheck(0);
                            for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                                dataLists.get(j).getGoods_list().get(i).setIsCheck(0);
                            }
                        }
                        if (shopCartListAdapter != null) {
                            shopCartListAdapter.updatalist(dataLists);
                        }
                        tvOrderformCommit.setText("结算");
                        mRightTitle.setText("编辑");

                        break;
                }
                break;
        }
    }

    /**
     * Shared scratch list of rec_ids for submitOrder and RemoveGoods. Each of them clears it
     * before collecting.
     */
    public List<String> recidList = new ArrayList<>();

    /**
     * Collects the rec_id of every checked item, looking only at item flags and not supplier
     * flags, and joins them with commas. For example, "11" and "12" become "11,12", which is
     * passed to OrderConfirmShopActivity as "sel_goods". Nothing checked shows a toast instead.
     */
    private void submitOrder() {

        recidList.clear();
        for (int i = 0; i < dataLists.size(); i++) {
            List<CartListBean2> good_list = dataLists.get(i).getGoods_list();

            for (int j = 0; j < good_list.size(); j++) {
                if (good_list.get(j).getIsCheck() == 1) {
                    recidList.add(good_list.get(j).getRec_id());
                }
            }
        }
        String recids = "";
        for (int i = 0; i < recidList.size(); i++) {
            recids += recidList.get(i) + ",";
        }
        // Each id was appended with a trailing comma, so the last character is dropped.
        if (recids.length() > 0) {
            recids = recids.substring(0, recids.length() - 1);
        }
        if (recids != null && recids.length() > 0) {
            Intent intent = new Intent(getActivity(), OrderConfirmShopActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sel_goods", recids);
            intent.putExtras(bundle);
            startActivity(intent);
            // When the cart was opened from a goods page, that host activity closes once checkout
            // starts.
            if (getArguments() != null && getArguments().getString("type") != null && getArguments().getString("type").equals("goods")) {
                getActivity().finish();
            }
        } else {
            showToast(getActivity(), "请选择结算的商品");
        }

    }

    /**
     * Recomputes the footer from dataLists. Only items with isCheck 1 inside suppliers with
     * isCheck 1 count. isGetDataChange is false while this runs, so a dataChange callback arriving
     * meanwhile does nothing. A non-numeric price or quantity throws NumberFormatException out of
     * this method.
     */
    private void CalculatedGoods() {
        /*计算商品总共价格*/
        isGetDataChange = false;
        all_price = 0;
        all_nums = 0;
        tvTotalPrice.setText("￥0.0");
        tv_goods_nummber.setText("共0件");
        for (int j = 0; j < dataLists.size(); j++) {
            if (dataLists.get(j).getIsCheck() == 1) {
                for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                    if (dataLists.get(j).getGoods_list().get(i).getIsCheck() == 1) {
                        float goods_price = Float.valueOf(dataLists.get(j).getGoods_list().get(i).getGoods_price());
                        int goods_number = Integer.valueOf(dataLists.get(j).getGoods_list().get(i).getGoods_number());
                        // Example: "12.5" x 2 plus "3.3" x 1 gives 28.3. Math.round(2830.0) / 100f
                        // shows "￥28.3", which trims float noise to two decimals.
                        all_price += goods_price * goods_number;
                        all_nums += goods_number;
                        MyLog.logResponse("price:" + all_price);
                        // The text is rewritten after each checked item, so the last write wins.
                        // If every checked item is priced 0, the footer keeps ￥0.0 and 共0件 even
                        // though all_nums is nonzero.
                        if (all_price > 0) {
                            tv_goods_nummber.setText("共" + all_nums + "件");
                            tvTotalPrice.setText("￥" + String.valueOf(Math.round(all_price * 100) / 100f));
                        } else {
                            tvTotalPrice.setText("￥0.0");
                            tv_goods_nummber.setText("共0件");
                        }

                    }
                }
            }
        }
        isGetDataChange = true;
    }

    /**
     * Guard shared by CalculatedGoods and dataChange. While it is false, dataChange returns
     * without doing anything.
     */
    boolean isGetDataChange = true;
    /**
     * Callbacks from ShopCartListAdapter: dataChange after check changes, removeData for a
     * single-line delete, and Updata for quantity edits.
     */
    onDataChangeListener dataChangeListener = new onDataChangeListener() {
        @Override
        public void dataChange() {

            if (isGetDataChange) {
                isGetDataChange = false;
                all_price = 0;
                all_nums = 0;
                tvTotalPrice.setText("￥0.0");
                tv_goods_nummber.setText("共0件");
                for (int j = 0; j < dataLists.size(); j++) {
                    if (dataLists.get(j).getIsCheck() == 1) {
                        for (int i = 0; i < dataLists.get(j).getGoods_list().size(); i++) {
                            if (dataLists.get(j).getGoods_list().get(i).getIsCheck() == 1) {
                                float goods_price = Float.valueOf(dataLists.get(j).getGoods_list().get(i).getGoods_price());
                                int goods_number = Integer.valueOf(dataLists.get(j).getGoods_list().get(i).getGoods_number());
                                all_price += goods_price * goods_number;
                                all_nums += goods_number;
                                if (all_price > 0) {
                                    tv_goods_nummber.setText("共" + all_nums + "件");
                                    tvTotalPrice.setText("￥" + String.valueOf(Math.round(all_price * 100) / 100f));
                                } else {
                                    tvTotalPrice.setText("￥0.0");
                                    tv_goods_nummber.setText("共0件");
                                }

                            }
                        }
                    }
                }

                // Runs after the sum, so the box reflects the flags the totals were computed from.
                isCheckAllGoods(dataLists);
                isGetDataChange = true;
            }

        }

        @Override
        public void removeData(String recid) {

            /*将商品从购物车中删除(删除商品)*/
            final Dialog dialog = DialogUtil.loadingDialog(getActivity());
            dialog.show();
            shoppingCartAction.cart_dropCart(BaseApplication.user_id, recid).setiRequestListener(new RequestBean.IRequestListener() {
                @Override
                public void onSuccess(String what, Object data) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        ShopCartInfoBean shopCartInfoBean = (ShopCartInfoBean) data;
                        if (shopCartInfoBean != null && shopCartInfoBean.getCode().equals("200")) {
                            ToastUtil.showToast(getActivity(), "删除成功");
                            reloadData();
                        }
                        // Runs whenever the response is handled without an exception, even when
                        // the code is not "200", so the screen always returns to view mode.
                        tvTotalPrice.setVisibility(View.VISIBLE);
                        tvOrderformCommit.setText("结算");
                        mRightTitle.setText("编辑");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String error) {
                    showToast(getActivity(), error);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int httpResponseCode, String message) {
                    showToast(getActivity(), message);

                }
            });
        }

        @Override
        public void Updata(int count, final String recid, String goods_id) {


            /*改变购物车某种商品数量*/

            final Dialog dialog = DialogUtil.loadingDialog(getActivity());
            dialog.show();
            shoppingCartAction.cart_updateCart(count + "", BaseApplication.user_id, recid, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                @Override
                public void onSuccess(String what, Object data) {
                    ShoppingCartBean shoppingCartBean1 = (ShoppingCartBean) data;
                    fillView(shoppingCartBean1);

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(String error) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int httpResponseCode, String message) {
                    // Only an HTTP 500 shows the server message; other failure codes just close
                    // the dialog.
                    if (httpResponseCode == 500) {
                        showToast(getActivity(), message);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    };


    /**
     * Collects and joins the checked rec_ids exactly as submitOrder does, then deletes them all in
     * one request. An empty selection shows a toast and sends nothing.
     */
    private void RemoveGoods() {
        recidList.clear();
        for (int i = 0; i < dataLists.size(); i++) {
            List<CartListBean2> good_list = dataLists.get(i).getGoods_list();

            for (int j = 0; j < good_list.size(); j++) {
                if (good_list.get(j).getIsCheck() == 1) {
                    recidList.add(good_list.get(j).getRec_id());
                }
            }
        }
        String recids = "";
        for (int i = 0; i < recidList.size(); i++) {
            recids += recidList.get(i) + ",";
        }
        if (recids.length() > 0) {
            recids = recids.substring(0, recids.length() - 1);
        }
        if (recids != null && recids.length() > 0) {
            /*将商品从购物车中删除*/
            final Dialog dialog = DialogUtil.loadingDialog(getActivity());
            dialog.show();
            shoppingCartAction.cart_dropCart(BaseApplication.user_id, recids).setiRequestListener(new RequestBean.IRequestListener() {
                @Override
                public void onSuccess(String what, Object data) {

                    // Dismissed before parsing, so the dialog closes even if the cast or the code
                    // check throws.
                    dialog.dismiss();

                    try {
                        ShopCartInfoBean shopCartInfoBean = (ShopCartInfoBean) data;
                        if (shopCartInfoBean != null && shopCartInfoBean.getCode().equals("200")) {
                            ToastUtil.showToast(getActivity(), "删除成功");
                            // After a successful delete, reloadData refetches the cart with every
                            // item unchecked.
                            reloadData();
                        }
                        tvTotalPrice.setVisibility(View.VISIBLE);
                        tvOrderformCommit.setText("结算");
                        mRightTitle.setText("编辑");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String error) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int httpResponseCode, String message) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showToast(getActivity(), "请选择删除的商品");
        }
    }

    /**
     * Loads the recommendation grid through Retrofit. The callbacks run on the Android main
     * thread, which lets them touch the adapter and views directly.
     */
    private void getUserLike() {

        onDialogStart();

        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getUserLike(BaseApplication.user_id)
                .enqueue(new Callback<YouLIkeBean>() {
                    @Override
                    public void onResponse(Call<YouLIkeBean> call, Response<YouLIkeBean> response) {
                        try {

                                // The dialog is closed first, so it also closes when a missing
                                // body makes the next lines throw into the empty catch.
                                onDialogEnd();
                            // The code is compared as a number here, whereas the cart responses
                            // compare the string "200".
                            if (response.body().getCode() == 200) {
                                dataBeanArrayList.clear();
                                dataBeanArrayList.addAll(response.body().getData());
                                youLikeProductGoodsListAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(getActivity(), response.body().getMessage());

                            }


                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<YouLIkeBean> call, Throwable t) {
                        try {

                            onDialogEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Returns true; onEventReceived below relies on the fragment being registered with EventBus.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so reloadData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                // An event whose scode is "ShopCartFragment" refetches the cart with nothing
                // selected.
                case "ShopCartFragment":
                    reloadData();
                    break;
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // a cart line added elsewhere (goods, gifts, an order) shows here at once
            if (intent.getAction().equals("com.bradano.AddOrder")
                    || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && ActivityManager.getInstance().appInForeground()) {
                // Because && binds tighter than ||, an AddOrder broadcast always reloads, while a
                // connectivity change reloads only while the app is in the foreground.
                reloadData();
            }
        }
    };

    /**
     * 简述：动态的获取listview的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sums the measured heights of every adapter row plus one divider between each pair, e.g.
        // 3 rows of 100px with a 2px divider give 300 + 2 * 2 = 304. measure(0, 0) measures each
        // row unconstrained. Any exception leaves the height unchanged.
        try {
            // 获取listview的adapter
            ListAdapter listAdapter = listView.getAdapter();
            // A list without an adapter is left as it is.
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;

            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {
        }

    }

    /**
     * Turns the select-all box on when the number of checked items (counting only checked
     * suppliers) equals the number of all items. Example: suppliers with 2 and 1 items, the first
     * checked with both items and the second unchecked, give 2 against 3, so the box goes off.
     * With no checked items, the box is left untouched.
     */
    private void isCheckAllGoods(List<CartListBean> dataLists) {

        if (dataLists != null && dataLists.size() > 0) {
            for (int p = 0; p < dataLists.size(); p++) {
                for (int i = 0; i < dataLists.get(p).getGoods_list().size(); i++) {
                    gooodList.add("1");
                }
                if (dataLists.get(p).getIsCheck() == 1) {
                    for (int i = 0; i < dataLists.get(p).getGoods_list().size(); i++) {
                        if (dataLists.get(p).getGoods_list().get(i).getIsCheck() == 1) {
                            checkList.add("1");
                        }
                    }
                }
            }
            if (checkList != null && gooodList != null && checkList.size() > 0 && gooodList.size() > 0) {
                if (checkList.size() == gooodList.size()) {
                    cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_check_red);
                    cbTotalAllcheckShopcart.setChecked(true);
                } else {
                    cbTotalAllcheckShopcart.setBackgroundResource(R.mipmap.checkbox_uncheck);
                    cbTotalAllcheckShopcart.setChecked(false);
                }
            }
            // Both scratch lists are emptied so the next call starts its counts from zero.
            if (checkList != null) {
                checkList.clear();
            }
            if (gooodList != null) {
                gooodList.clear();
            }

        }
    }

    /**
     * Returns whatever badge view the host last set, or null.
     */
    public TextView getTv_ShopCartNum() {
        return tv_ShopCartNum;
    }

    /**
     * The host passes in its badge view here; getShopCartnum writes the count into it.
     */
    public void setTv_ShopCartNum(TextView tv_ShopCartNum) {
        this.tv_ShopCartNum = tv_ShopCartNum;
    }


}
