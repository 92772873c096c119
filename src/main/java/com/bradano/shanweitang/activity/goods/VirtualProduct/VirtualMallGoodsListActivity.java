/*
 * Shows virtual-mall goods as a two-column pull-to-refresh grid, fetched page by page through
 * GoodsActionImpl with category, sort, filter and keyword parameters kept in fields. init reads
 * the launch extras, inflates the list stub and sends the first request. The four sort tabs, the
 * search button, pull-to-refresh, load-more and a broadcast each change those fields, reset or
 * advance currentPage and call loadData again. Each response sets totalPage and then either
 * replaces the shown list (page 1) or appends to it. Every step is gated on goodsListType being
 * "VirtualMall"; for any other type no list is inflated and nothing is requested.
 */
package com.bradano.shanweitang.activity.goods.VirtualProduct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.VirtualMallHomeGoodsAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VirtualMallGoodsListActivity extends BaseActivity {
    /**
     * Value of the "ListType" extra that turns the list on; intView, loadData and fillView all
     * compare goodsListType against it.
     */
    public static final String TYPE_VIRTUALMall = "VirtualMall";

    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.layout_type_1)
    LinearLayout layoutType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.img_select_icon)
    ImageView img_select_icon;
    @BindView(R.id.layout_type_2)
    LinearLayout layoutType2;
    @BindView(R.id.tv_type_3)
    TextView tvType3;
    @BindView(R.id.layout_type_3)
    LinearLayout layoutType3;
    @BindView(R.id.tv_type_4)
    TextView tvType4;
    @BindView(R.id.layout_type_4)
    LinearLayout layoutType4;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @BindView(R.id.tv_serach)
    TextView tvSerach;
    @BindView(R.id.pull_gridview)
    ViewStub pull_gridview;
    @BindView(R.id.pull_RecyclerView)
    ViewStub pull_RecyclerView;
    @BindView(R.id.img_sales_select_icon)
    ImageView img_sales_select_icon;
    @BindView(R.id.img_new_select_icon)
    ImageView img_new_select_icon;
    /**
     * Found by intView inside the inflated pull_RecyclerView stub, so they stay null unless
     * goodsListType is VirtualMall.
     */
    PullToRefreshLayout ptrl;

    RecyclerView recyclerView;
    GridView goodsGridView;
    int fVisibleItem;
    int lastVisibleItem;

    private VirtualMallHomeGoodsAdapter goodsAdapter;
    private List<GoodsBean> goodsLists = new ArrayList<GoodsBean>();
    private GoodsActionImpl goodsAction;
    private boolean isLoadMore = true;

    private String order = ""; //排序方式：ASC-升序，DESC-降序
    private String sort = ""; //排序字段：shop_price-价格，sold_count-销量
    private String filter = ""; //筛选字段
    private String keywords = ""; //搜索关键词
    private String cat_id; //商品类型id
    /**
     * currentPage is 1-based. totalPage comes from the pager of the latest response and caps
     * loadMore; starting at 1 means load-more is refused until a response raises it.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * Sent unchanged with every request.
     */
    private String supplier_id = "-1";
    private String group_id = "";
    private String goodsListType = "Goods";
    String tag_class;//区分别的页面进来标记


    /**
     * Order matters: initData must set goodsListType before intView checks it, and intView must
     * find ptrl and recyclerView before loadData, whose callbacks use both.
     */
    @Override
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        setNoTitleBar();
        initTitle();
        initData();
        loadAagin();
        intView();
        loadData();
        // Registered here and unregistered in onDestroy; a broadcast with this action reloads from
        // page 1 using the current sort and filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshanweitang");
        registerReceiver(receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentPage = 1;
            loadData();
        }
    };

    /**
     * Reads the launch extras. Without an extras bundle cat_id stays null unless a keyword or
     * filter extra sets it to "0". A non-empty Keywords or Filter extra overrides any category and
     * forces cat_id to "0".
     */
    private void initData() {
        goodsAction = new GoodsActionImpl(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            cat_id = bundle.getString("cat_id", "0");   //商品分类id
            group_id = bundle.getString("group_id", "");
            goodsListType = bundle.getString("ListType", "Goods");  //列表类型
        }

        String tempKeywords = getIntent().getStringExtra("Keywords");  //搜索关键词
        if (null != tempKeywords && !tempKeywords.equals("")) {
            cat_id = "0";
            keywords = tempKeywords;
        }
        String tempFilter = getIntent().getStringExtra("Filter"); //筛选字段
        if (null != tempFilter && !tempFilter.equals("")) {
            cat_id = "0";
            filter = tempFilter;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_virtualmall_goods_lists;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.Classification_of_goods);
    }

    private void initTitle() {

    }

    /**
     * Only the VirtualMall type inflates the RecyclerView stub. This sets every arrow icon to
     * neutral, highlights the first tab, and wires pull-to-refresh (reload page 1) and load-more
     * (next page).
     */
    private void intView() {
        if (goodsListType.equals(TYPE_VIRTUALMall)) {     //虚拟商城产品
            View gv = pull_RecyclerView.inflate();
            ptrl = gv.findViewById(R.id.ptrl);
            recyclerView = gv.findViewById(R.id.rv_goods);

            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            updateButtonStatus(0);

            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    // The page is advanced before the check and rolled back when out of range,
                    // e.g. totalPage 3 and currentPage 3 gives 4, which is rolled back to 3; the
                    // indicators stop and a toast says there is no more content.
                    currentPage++;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage = currentPage - 1;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(VirtualMallGoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (TYPE_VIRTUALMall.equals(goodsListType)) { //虚拟商城产品
            loadVirtualList();
        }

    }

    //虚拟商城列表
    private void loadVirtualList() {
        // Both callbacks close the dialog and stop both refresh indicators, so neither a refresh
        // nor a load-more gesture is left spinning.
        onDialogStart();
        goodsAction.goods_list_post(BaseApplication.user_id, cat_id, supplier_id, "", "", "",
                "10", String.valueOf(currentPage), order, sort, filter, keywords, "0", new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        GoodsListBean bean = (GoodsListBean) data;
                        // Updating totalPage from each response lets loadMore decide whether
                        // another page exists.
                        totalPage = bean.getData().getPager().getPage_count();
                        fillView(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Page 1 clears goodsLists before appending, so refreshes and sort changes replace the list
     * while later pages extend it. The adapter is created once, on the first response, with
     * goodsLists itself and a two-column grid. Later responses change that same list and call
     * notifyDataSetChanged.
     */
    private void fillView(GoodsListBean bean) {
        if (goodsListType.equals(TYPE_VIRTUALMall)) { //虚拟商城产品
            if (currentPage == 1) {
                goodsLists.clear();
            }
            goodsLists.addAll(bean.getData().getList());
            if (goodsAdapter == null) {
                goodsAdapter = new VirtualMallHomeGoodsAdapter(this, R.layout.item_home_goods, goodsLists);
                recyclerView.setAdapter(goodsAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }


    //整合排序
    private void loadZongHe() {
        // Resets all ordering and filtering so the default order is requested from page 1.
        order = "";
        sort = "";
        filter = "";
        currentPage = 1;
        loadData();
    }

    //价格排序
    private void sortPrice() {
        // The order flips only when price is already the sort field. From the initial empty order,
        // the first tap keeps "" and shows the down arrow, the second gives ASC (up arrow) and the
        // third DESC. An order left by another tab carries over on the first tap.
        if (TextUtils.equals(sort, "shop_price")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        img_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        sort = "shop_price";
        filter = "";
        currentPage = 1;
        loadData();
    }

    //新品
    private void loadXinPin() {
        // Same toggle as sortPrice, keyed on the is_new filter instead of a sort field; choosing
        // it clears sort.
        if (TextUtils.equals(filter, "is_new")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        img_new_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        sort = "";
        filter = "is_new";
        currentPage = 1;
        loadData();
    }

    //热销
    private void sortHotSell() {
        // Same toggle on sold_count; the icon is set after the order is decided so it matches what
        // is requested.
        if (TextUtils.equals(sort, "sold_count")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        sort = "sold_count";
        filter = "";
        img_sales_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        currentPage = 1;
        loadData();


    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Greys all four tab labels and turns the chosen one red. It resets the arrow icons of the
     * other tabs to neutral and leaves the chosen tab's icon for its sort method to set. Index 0
     * resets all three icons.
     */
    private void updateButtonStatus(int index) {
        tvType1.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType2.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType3.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType4.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        if (index == 0) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType1.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (index == 1) {
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType2.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (index == 2) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType3.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (index == 3) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType4.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        }

    }

    @OnClick({R.id.layout_type_1, R.id.layout_type_2,
            R.id.layout_type_3, R.id.layout_type_4})
    public void onViewClick(View view) {
        // Each tab first updates the highlight and then changes the query; each query change
        // resets currentPage to 1.
        if (view.getId() == R.id.layout_type_1) {   //整合排序
            updateButtonStatus(0);
            loadZongHe();

        } else if (view.getId() == R.id.layout_type_2) {  //价格选择
            updateButtonStatus(1);
            sortPrice();
        } else if (view.getId() == R.id.layout_type_3) {   //新品
            updateButtonStatus(2);
            loadXinPin();
        } else if (view.getId() == R.id.layout_type_4) {  //热销
            updateButtonStatus(3);
            sortHotSell();
        }
    }

    @OnClick({R.id.layout_back, R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:      //返回
                finish();
                break;
            case R.id.tv_serach:        //搜索
                // The page resets before either branch. An empty box clears keywords, so the
                // search runs again without a keyword but keeps cat_id, sort and filter.
                String kw = et_search.getText().toString().trim();
                currentPage = 1;
                if (!TextUtils.isEmpty(kw)) {
                    keywords=kw;
                    loadData();
                } else {
                    keywords="";
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {     //判断红包列表进入刷新
        super.onDestroy();
        unregisterReceiver(receiver);
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }
}
