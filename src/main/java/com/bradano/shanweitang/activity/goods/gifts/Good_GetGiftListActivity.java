/*
 * Lets the user pick gifts for one goods item and add the chosen ones to the cart. init reads
 * goods_id from the extras, registers for EventBus events, sets up the list in initParams and then
 * calls loadData. loadData fetches the gift list, and initData takes the first favourable-info
 * entry, keeps its act_id and gifts, and feeds them to the adapter. An Event with scode
 * "GiftlistListAdapter" redraws the list and updates the "chosen/total" hint. The buy button
 * submits the checked gift ids with act_id, then broadcasts and finishes when the call succeeds.
 */
package com.bradano.shanweitang.activity.goods.gifts;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.GoodsAction;
import com.bradano.action.bean.GetGiftListBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.GiftlistListAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Good_GetGiftListActivity extends BaseActivity {
    @BindView(R.id.tv_chose_hit)
    TextView tvChoseHit;
    @BindView(R.id.quans_RecyclerView)
    RecyclerView quansRecyclerView;
    private GoodsAction goodsAction;
    private GiftlistListAdapter giftlistListAdapter;
    /**
     * Starts as "" but becomes null if extras exist without a "goods_id" key, since
     * Bundle.getString returns null for a missing key.
     */
    private String goods_id = "";
    /**
     * Null until initData receives a non-empty gift list. Both the buy click and the event handler
     * read each item's isCheck from here.
     */
    List<GetGiftListBean.DataBean.FavourableInfoBean.GiftBean> listBeans;
    /**
     * Set from the first favourable-info entry and sent with addGiftToCart to name the offer the
     * gifts belong to.
     */
    private String act_id = "";
    private String sel_goods = "";
    /**
     * Gift count kept as text for the denominator of the hint; stays "0" until a non-empty list
     * arrives.
     */
    private String goods_size = "0";

    @Override
    public String setTopTitle() {
        return getString(R.string.chose_goods_gift);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_good_get_gift_list;
    }

    @Override
    public void init() {
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            goods_id = intent.getString("goods_id");
        }
        // Registered before loading so adapter events reach onEventReceived; onDestroy removes the
        // registration.
        EventBusUtil.register(this);
        loadAagin();
        // Must run before loadData, because it creates goodsAction, which loadData calls.
        initParams();
        loadData();
    }

    @Override
    public void loadData() {
        // The callback receives the parsed result as an Object, which is cast back to
        // GetGiftListBean.
        goodsAction.cart_getGift(BaseApplication.user_id, goods_id,
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        GetGiftListBean getGiftListBean = (GetGiftListBean) obj;
                        initData(getGiftListBean);
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void initData(GetGiftListBean getGiftListBean) {
        // Only the first favourable-info entry is used, and act_id is taken even when that entry
        // has no gifts.
        act_id = getGiftListBean.getData().getFavourable_info().get(0).getAct_id();
        // With a null or empty gift list nothing else changes, so listBeans keeps its old value
        // and the hint keeps its previous text.
        if (getGiftListBean.getData().getFavourable_info().get(0).getGift() != null
                && getGiftListBean.getData().getFavourable_info().get(0).getGift().size() > 0) {
            // For example, three gifts give goods_size "3", and the hint reads the chosen-gifts
            // text, then "0/3", then grouped_hint2.
            goods_size = "" + getGiftListBean.getData().getFavourable_info().get(0).getGift().size();
            listBeans = new ArrayList<>();
            // addAll copies references, so listBeans and the adapter's list hold the same gift
            // objects, and a check state set on one item is seen through both.
            listBeans.addAll(getGiftListBean.getData().getFavourable_info().get(0).getGift());
            tvChoseHit.setText(getString(R.string.text_chose_gifts) + "0/" + goods_size + getString(R.string.grouped_hint2));
            // The adapter is created only on the first successful load; later loads swap its data
            // with setDatas.
            if (null == giftlistListAdapter) {
                giftlistListAdapter = new GiftlistListAdapter(activity, R.layout.item_gift_list,
                        getGiftListBean.getData().getFavourable_info().get(0).getGift());
                quansRecyclerView.setAdapter(giftlistListAdapter);
            } else {
                giftlistListAdapter.setDatas(getGiftListBean.getData().getFavourable_info().get(0).getGift());
            }
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        goodsAction = new GoodsActionImpl(activity);
        // Draws a divider spacing_line pixels high in grey_f6 between rows.
        quansRecyclerView.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(activity, R.color.grey_f6))));
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        quansRecyclerView.setLayoutManager(layoutManager);
        // Shows "0/0" until the gift list arrives.
        tvChoseHit.setText(getString(R.string.text_chose_gifts) + "0/0" + getString(R.string.grouped_hint2));
    }


    @OnClick(R.id.tv_buy_now)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_now:
                // Rebuilt on every click so selections from an earlier click do not pile up.
                sel_goods = "";
                if (listBeans != null) {
                    for (int x = 0; x < listBeans.size(); x++) {
                        if (listBeans.get(x).getIsCheck() == 1) {
                            // Each checked id is followed by a comma; with ids 12 and 15 checked
                            // the string is "12,15,", and it is sent with the trailing comma.
                            sel_goods += listBeans.get(x).getId() + ",";
                        }
                    }
                }
                // Empty when nothing is checked or the list never loaded; a hint toast is shown
                // and no request is made.
                if (TextUtils.isEmpty(sel_goods)) {
                    ToastUtil.showToast(activity, getString(R.string.text_chose_gifts_hit));
                    return;
                }
                goodsAction.addGiftToCart(BaseApplication.user_id, act_id, sel_goods,
                        new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                SubmitProductBean addProductBean = (SubmitProductBean) obj;
                                Toast.makeText(activity , addProductBean.getMessage() , Toast.LENGTH_SHORT).show();

                                // Broadcasts the "com.bradano.AddOrder" action to any registered
                                // receivers after the gifts are added, then closes this screen.
                                Intent broadIntent = new Intent("com.bradano.AddOrder");
                                sendBroadcast(broadIntent);
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                Toast.makeText(activity,message , Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }

    /**
     * Delivered on the main thread so the adapter and TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            String scode = event.getScode();
            switch (scode) {
                case "GiftlistListAdapter":
                    // Redraws the rows with their current isCheck values, then recounts them; with
                    // 2 of 3 gifts checked the hint shows "2/3".
                    giftlistListAdapter.notifyDataSetChanged();
                    int size = 0;
                    for (int x = 0; x < listBeans.size(); x++) {
                        if (listBeans.get(x).getIsCheck() == 1) {
                            size++;
                        }
                    }
                    tvChoseHit.setText(getString(R.string.text_chose_gifts) + size + "/" + goods_size + getString(R.string.grouped_hint2));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, which pairs with the register call in init.
        EventBusUtil.unregister(this);
    }
}
