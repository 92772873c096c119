/*
 * Shows a paged, sortable, searchable list of bargain goods. init reads intent extras into the
 * filter fields, inflates the pull-to-refresh list only when the ListType extra equals
 * TYPE_BARGAIN, and requests page 1. Every later reload goes through loadData, which calls
 * loadBargainList with the shared currentPage, order, sort and keywords fields. The four sort
 * tabs, the search button, pull gestures and a broadcast all reset or move currentPage before
 * loading, and fillView replaces or appends rows depending on whether the page is 1. The receiver
 * registered in init is unregistered in onDestroy.
 */
package com.bradano.shanweitang.activity.goods.Bargain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.BargainHomeGoodsAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 杀价商品列表
 */

public class BargainGoodsListActivity extends BaseActivity{

    @Override
    public String setTopTitle() {
        return getString(R.string.Classification_of_goods);
    }

    @Override
    public void init() {
        // tag_class is only read here and checked again in onDestroy to decide whether to post a
        // refresh event.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))){
            tag_class = getIntent().getStringExtra("tag_class");
        }
        setNoTitleBar();
        initTitle();
        // initData must run before intView and loadData: it creates goodsAction and sets
        // goodsListType, and both of those methods depend on them.
        initData();
        loadAagin();
        // The view stub is inflated before the first load because the request callbacks call
        // ptrl.finishRefresh and ptrl.finishLoadMore.
        intView();
        loadData();
        // Any broadcast with this action reloads page 1 through receiver; this registration is
        // paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshanweitang");
        registerReceiver(receiver, filter);

    }

    private void initData(){
        goodsAction = new GoodsActionImpl(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras goodsListType keeps "Goods", so intView inflates nothing and loadData
            // sends no request; cat_id stays null in that case.
            cat_id = bundle.getString("cat_id", "0");
            brand_id = bundle.getString("brand_id", "");
            goodsListType = bundle.getString("ListType", "Goods");
        }

        String keywords = getIntent().getStringExtra("Keywords");

        // A non-empty Keywords extra switches to search mode: cat_id is forced to "0" and the term
        // becomes the initial keywords sent with every request.
        if (keywords != null && (!keywords.equals(""))) {
            //search
            cat_id = "0";
            this.keywords = keywords;
        }

        String filter = getIntent().getStringExtra("Filter");
        // A non-empty Filter extra also forces cat_id to "0"; each sort handler clears filter
        // again.
        if (filter != null && (!filter.equals(""))) {
            cat_id = "0";
            this.filter = filter;
        }
    }

    private void intView(){
        // Only the bargain list type inflates the RecyclerView stub, so ptrl and recyclerView stay
        // null for any other type.
        if (goodsListType.equals(TYPE_BARGAIN)){
            View view = pull_RecyclerView.inflate();
            ptrl = view.findViewById(R.id.ptrl);
            recyclerView = view.findViewById(R.id.rv_goods);
            // All three sort arrows start neutral and the first tab is highlighted as the default,
            // unsorted view.
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            updateButtonStatus(0);
            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // Pull-to-refresh restarts at page 1 so fillView clears the old rows before
                    // adding the new ones.
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    // Advances first and rolls back if past the last page known from the server.
                    // For example, with totalPage 3 and currentPage 3 the page becomes 4, fails
                    // the check and returns to 3, and the spinners stop with a no-more-content
                    // toast.
                    currentPage++;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage--;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(BargainGoodsListActivity.this,
                                getString(R.string.no_more_content),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        // Other list types have no loader here, so calls do nothing unless goodsListType is
        // TYPE_BARGAIN.
        if (TYPE_BARGAIN.equals(goodsListType)){
            loadBargainList();
        }
    }

    // 加载砍价列表
    private void loadBargainList(){
        onDialogStart();;
        // Sends the current page as a string together with the shared order, sort and keywords
        // fields; the first and last arguments are fixed literals.
        goodsAction.getBarginList("-1",String.valueOf(currentPage),order,sort,keywords,"")
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        GoodsListBean goodsListBean = (GoodsListBean)o;
                        // totalPage is refreshed from each response's pager so loadMore can stop
                        // at the last page.
                        totalPage = goodsListBean.getData().getPager().getPage_count();
                        fillView(goodsListBean);
                    }

                    @Override
                    public void onError(String s) {
                        onDialogEnd();
                        // On a failed load-more the page number is rolled back so the next pull
                        // retries the same page; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(BargainGoodsListActivity.this, s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // Handled the same way as onError; the status code is not used.
                        onDialogEnd();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(BargainGoodsListActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void fillView(GoodsListBean goodsListBean){
        if (goodsListType.equals(TYPE_BARGAIN)) {
            // Page 1 replaces the list and any later page appends to it; if page 1 returned 10
            // rows and page 2 returns 10, the list then holds 20.
            if (currentPage == 1) {
                goodsLists.clear();
            }
            goodsLists.addAll(goodsListBean.getData().getList());
            // A new adapter and layout manager are set on every fill, over the whole accumulated
            // list.
            BargainHomeGoodsAdapter goodsAdapter = new BargainHomeGoodsAdapter(this,R.layout.item_bargain_list,goodsLists);
            recyclerView.setAdapter(goodsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void loadZongHe() {

        // The default tab clears order, sort and filter, so the request carries no ordering of its
        // own.
        order = "";
        sort = "";
        filter = "";
        loadData();
    }

    private void sortPrice() {
        // A repeat tap on the price tab flips order, while coming from another tab keeps the
        // previous order. From the default state order is "", so the first tap sends an empty
        // order and shows the down arrow, the second sets "ASC" (up arrow), and the third sets
        // "DESC".
        if (TextUtils.equals(sort,"shop_price")){
            order = TextUtils.equals(order,"ASC") ? "DESC":"ASC";
        }
        img_select_icon.setImageResource(TextUtils.equals(order,"ASC") ? R.mipmap.slect_up_icon:R.mipmap.slect_down_icon);
        sort = "shop_price";
        filter = "";
        loadData();

    }

    private void loadXinPin() {
        // Newest toggles the other way round: a repeat tap flips DESC to ASC and anything else,
        // including "", to DESC. The first tap from default leaves order "" and shows the up
        // arrow; the second sends "DESC" with the down arrow.
        if (TextUtils.equals(sort,"add_time")){
            order = TextUtils.equals(order,"DESC") ? "ASC":"DESC";
        }
        img_new_select_icon.setImageResource(TextUtils.equals(order,"DESC") ? R.mipmap.slect_down_icon:R.mipmap.slect_up_icon);
        sort = "add_time";
        filter = "";
        loadData();
    }

    private void sortHotSell() {
        // Same toggle as sortPrice but keyed on sold_count; the arrow is set after sort changes,
        // from the resulting order.
        if (TextUtils.equals(sort,"sold_count")){
            order = TextUtils.equals(order,"ASC") ? "DESC":"ASC";
        }

        sort = "sold_count";
        filter = "";
        img_sales_select_icon.setImageResource(TextUtils.equals(order,"ASC") ? R.mipmap.slect_up_icon:R.mipmap.slect_down_icon);
        loadData();

    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * 更新按钮状态
     *
     * @param position
     */
    private void updateButtonStatus(int position) {
        // Every tab label is reset to grey and the chosen one turned red. The arrows of the other
        // sort tabs are reset to neutral, while the chosen tab's arrow is left for its sort
        // handler to set; position 0 resets all three because the default tab has no arrow.
        tvType1.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType2.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType3.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType4.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        if (position == 0) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType1.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (position == 1) {

            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType2.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (position == 2) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType3.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (position == 3) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType4.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_bargain_goods_lists;
    }


    @OnClick({R.id.layout_type_1, R.id.layout_type_2, R.id.layout_type_3, R.id.layout_type_4})
    public void onViewClick(View view) {
        // Every tab change restarts at page 1 so the new ordering replaces the rows. The status
        // update runs before the sort handler so that the handler's arrow is the one that stays.
        currentPage = 1;
        if (view.getId() == R.id.layout_type_1) {
            updateButtonStatus(0);
            loadZongHe();

        } else if (view.getId() == R.id.layout_type_2) {
            updateButtonStatus(1);
            sortPrice();
        } else if (view.getId() == R.id.layout_type_3) {
            updateButtonStatus(2);
            loadXinPin();

        } else if (view.getId() == R.id.layout_type_4) {
            updateButtonStatus(3);
            sortHotSell();
        }
    }


    @OnClick({R.id.layout_back,R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_serach:
                // Search restarts at page 1; a blank or whitespace-only box clears keywords so the
                // unfiltered list loads again.
                currentPage = 1;
                String key = et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(key)){
                    keywords=key;
                    loadData();
                }else {
                    keywords="";
                    loadData();
                }
                break;
        }
    }

    /**
     * Ignores the intent's contents and reloads page 1 whenever the action registered in init
     * arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentPage = 1;
            loadData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Only when the screen was opened with tag_class "RedEnvelope" does closing it post an
        // "hf_refresh" event over the event bus.
        if (tag_class!= null && tag_class.equals("RedEnvelope")){
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }

    }

    private GoodsActionImpl goodsAction;

    @BindView(R.id.img_select_icon)
    ImageView img_select_icon;
    @BindView(R.id.img_sales_select_icon)
    ImageView img_sales_select_icon;
    @BindView(R.id.img_new_select_icon)
    ImageView img_new_select_icon;

    @BindView(R.id.pull_RecyclerView)
    ViewStub pull_RecyclerView;
    @BindView(R.id.pull_gridview)
    ViewStub pull_gridview;
    /**
     * ptrl and recyclerView are taken from the inflated stub in intView, not bound by ButterKnife.
     */
    PullToRefreshLayout ptrl;
    RecyclerView recyclerView;
    GridView goodsGridView;
    private BargainHomeGoodsAdapter goodsAdapter;

    @BindView(R.id.layout_type_1)
    LinearLayout layoutType1;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.layout_type_2)
    LinearLayout layoutType2;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.layout_type_3)
    LinearLayout layoutType3;
    @BindView(R.id.tv_type_3)
    TextView tvType3;
    @BindView(R.id.layout_type_4)
    LinearLayout layoutType4;
    @BindView(R.id.tv_type_4)
    TextView tvType4;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @BindView(R.id.tv_serach)
    TextView tvSerach;


    /**
     * Rows accumulated across loaded pages; cleared whenever page 1 loads.
     */
    private List<GoodsBean> goodsLists = new ArrayList<>();
    private boolean isLoadMore = true;
    private String cat_id;
    private String order = "";
    private String sort = "";
    private String filter = "";
    private String keywords = "";
    String tag_class;
    /**
     * One-based page sent with each request; changed by refresh, load-more, tab taps, search and
     * the broadcast.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; it starts at 1, so load-more is blocked until
     * a load succeeds.
     */
    private int totalPage = 1;
    int lastVisibleItem;
    int fVisibleItem;
    private String supplier_id = "-1";
    private String brand_id = "";
    private String goodsListType = "Goods";
    /**
     * Value of the ListType extra that enables the list and its loading.
     */
    public static final String TYPE_BARGAIN = "Bargain";

    private void initTitle() {
    }
}
