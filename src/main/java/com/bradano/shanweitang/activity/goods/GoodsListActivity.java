/*
 * Shows a paged, sortable list of goods in one of two modes chosen from the launching Intent: a
 * grid of normal goods or a vertical list of bargain goods. init reads the Intent extras, inflates
 * only the ViewStub for the chosen mode, attaches an adapter and fires the first request for page
 * 1. Each request reads the shared cat_id, keywords, order, sort, filter and currentPage fields,
 * and fillView either replaces the list (page 1) or appends to it. Pull-to-refresh, the four sort
 * tabs, the search button and a broadcast all reset currentPage to 1 before reloading, while
 * load-more advances it up to totalPage.
 */
package com.bradano.shanweitang.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.adapter.BargainListAdapter;
import com.bradano.shanweitang.adapter.HomeGoodsAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.img_select_icon)
    ImageView img_select_icon;//选择按钮
    @BindView(R.id.home_search_tv_layout)
    RelativeLayout homeSearchTvLayout;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.img_new_select_icon)
    ImageView img_new_select_icon;
    @BindView(R.id.tv_serach)
    TextView tvSerach;
    @BindView(R.id.img_sales_select_icon)
    ImageView img_sales_select_icon;
    @BindView(R.id.pull_gridview)
    ViewStub pull_gridview;
    @BindView(R.id.pull_RecyclerView)
    ViewStub pull_RecyclerView;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.tv_type_3)
    TextView tvType3;
    @BindView(R.id.tv_type_4)
    TextView tvType4;
    @BindView(R.id.layout_type_1)
    LinearLayout layoutType1;
    @BindView(R.id.layout_type_2)
    LinearLayout layoutType2;
    @BindView(R.id.layout_type_3)
    LinearLayout layoutType3;
    @BindView(R.id.layout_type_4)
    LinearLayout layoutType4;
    @BindView(R.id.et_search)
    EditText et_search;//搜索

    /**
     * Taken from whichever ViewStub intView inflates, so it is null until intView runs; the
     * request callbacks call it unconditionally to stop the refresh and load-more indicators.
     */
    private PullToRefreshLayout ptrl;
    /**
     * Only set in goods mode and recyclerView only in bargain mode, because intView inflates a
     * single stub.
     */
    private GridView goodsGridView;
    private RecyclerView recyclerView;


    private BargainListAdapter bargainListAdapter;
    public static final String TYPE_GOODS = "Goods";
    public static final String TYPE_BARGAIN = "Bargain";

    private HomeGoodsAdapter goodsAdapter;
    /**
     * Backs the bargain list in fillView: cleared and refilled on page 1, appended to on later
     * pages.
     */
    private List<GoodsBean> goodsLists = new ArrayList<>();
    /**
     * Given to whichever adapter initTitle creates; in goods mode fillView appends later pages to
     * this list before notifying goodsAdapter.
     */
    private List<GoodsBean> GoodsBeanList = new ArrayList<>();

    private GoodsActionImpl goodsAction;
    /**
     * Defaults to "0" when the extras bundle has no cat_id, and is forced to "0" when a keyword or
     * filter extra is supplied.
     */
    private String cat_id;//分类ID
    private String supplier_id = "-1";//商家ID 默认不限制
    private String brand_id = "";//品牌id
    private String order = "";//DESC   ASC
    /**
     * Holds "shop_price" or "sold_count" when a sort tab is active and "" otherwise; the sort
     * methods compare it to tell a repeat tap from a new tab.
     */
    private String sort = "";
    /**
     * Either "is_new" for the new-items tab, "" after the other tabs, or a value passed in the
     * Intent's "Filter" extra.
     */
    private String filter = "";
    private String keywords = "";
    private String tag_class;

    /**
     * Sent with every request; page 1 means replace the list, anything higher means append. The
     * error callbacks step it back so a failed load-more can be retried on the same page.
     */
    private int currentPage = 1;//当前页
    /**
     * Refreshed from the pager's page_count after every successful response and used by loadMore
     * as the upper bound.
     */
    private int totalPage = 1;//总页数

    /**
     * Written once and never read by any method here.
     */
    private boolean isLoadMore = true;

    private String goodsListType = GoodsListActivity.TYPE_GOODS;

    @Override
    public String setTopTitle() {
        return getString(R.string.Classification_of_goods);
    }

    @Override
    public void init() {
        // Only a non-empty extra overwrites tag_class, so it stays null otherwise and onDestroy
        // then skips its event.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        // 列表类型需先从 Intent 读取，视图才能按类型初始化
        initData();
        // Must run before initTitle, since initTitle sets adapters on goodsGridView or
        // recyclerView, which exist only after the stub is inflated here.
        intView();
        setNoTitleBar();
        initTitle();
        loadAagin();
        loadData();
        // Any broadcast with this action reloads page 1 through the receiver below; it must be
        // unregistered in onDestroy to match this call.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshanweitang");
        registerReceiver(receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reset first so fillView treats the response as a fresh list rather than an extra
            // page.
            currentPage = 1;
            loadData();
        }

    };

    private void initTitle() {
        // Both checks compare against fixed strings, so a ListType other than the two constants
        // gets no adapter and both stubs keep their layout visibility.
        if (goodsListType.equals(TYPE_GOODS)) {
            goodsAdapter = new HomeGoodsAdapter(GoodsBeanList, this, R.layout.item_home_goods);
            goodsGridView.setAdapter(goodsAdapter);
            pull_gridview.setVisibility(View.VISIBLE);
            pull_RecyclerView.setVisibility(View.GONE);
        }
        if (goodsListType.equals(TYPE_BARGAIN)) {
            bargainListAdapter = new BargainListAdapter(this, GoodsBeanList);
            recyclerView.setAdapter(bargainListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            pull_gridview.setVisibility(View.GONE);
            pull_RecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        goodsAction = new GoodsActionImpl(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle defaults apply only when the key is absent; a present but empty ListType is
            // replaced by the getStringExtra check below, which ignores empty values.
            cat_id = bundle.getString("cat_id", "0");
            brand_id = bundle.getString("brand_id", "");
            goodsListType = bundle.getString("ListType", TYPE_GOODS);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ListType"))) {
            goodsListType = getIntent().getStringExtra("ListType");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Keywords"))) {
            // A keyword search widens the category to "0" so results come from every category.
            String getKeywords = getIntent().getStringExtra("Keywords");
            cat_id = "0";
            keywords = getKeywords;
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Filter"))) {
            filter = getIntent().getStringExtra("Filter");
            cat_id = "0";
            keywords = keywords;
        }
    }

    private void intView() {
        if (goodsListType.equals(TYPE_GOODS)) {
            // ViewStub.inflate may only be called once per stub, so this runs once from init and
            // is never repeated.
            View view = pull_gridview.inflate();
            ptrl = (PullToRefreshLayout) view.findViewById(R.id.ptrl);
            goodsGridView = (GridView) view.findViewById(R.id.goods_GridView);
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            // Highlights the first (comprehensive) tab and resets the arrow icons to their neutral
            // state.
            updateButtonStatus(0);
            //刷新
            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    // Advances the page first, then undoes it if it passed the last page. Example:
                    // with currentPage 3 and totalPage 3 it becomes 4, fails the check, returns to
                    // 3, stops both indicators and shows the no-more-content toast.
                    currentPage++;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage--;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //点击事件
            goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Drops a tap that MyUtil.isFastClick reports as too soon after the previous
                    // one, so repeated taps do not open several detail screens.
                    if (MyUtil.isFastClick()) {
                        return;
                    }
                    Intent it = new Intent(GoodsListActivity.this, Seckill_GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Reads the tapped item from goodsAdapter by grid position and hands only its
                    // goods_id to the detail activity.
                    bundle.putString("goods_id", goodsAdapter.getItem(position).getGoods_id());
                    it.putExtras(bundle);
                    startActivity(it);
                }
            });
        }
        if (goodsListType.equals(TYPE_BARGAIN)) {
            View view = pull_RecyclerView.inflate();
            ptrl = (PullToRefreshLayout) view.findViewById(R.id.ptrl);//刷新
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            // Bargain mode resets only the price icon, because the new-items and sales icons are
            // not used in this mode.
            updateButtonStatus(0);
            //刷新
            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    currentPage++;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage--;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Dispatches on the mode fixed at startup; every reload path (tabs, search, refresh,
        // load-more, broadcast) goes through here and picks up the current field values.
        if (TYPE_GOODS.equals(goodsListType)) {
            loadNomalGoods();
        } else if (TYPE_BARGAIN.equals(goodsListType)) {
            loadBargainList();
        }
    }

    /**
     * 加载一口价分类
     */
    private void loadBargainList() {
        // onDialogStart here is paired with onDialogEnd in every one of the three callbacks, so
        // the dialog closes whether the request succeeds, returns an error or fails.
        onDialogStart();
        goodsAction.getBarginList("-1", String.valueOf(currentPage), order, sort, keywords, "")
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        GoodsListBean goodsListBean = (GoodsListBean) data;
                        // totalPage is updated before fillView so the next loadMore compares
                        // against the latest page count.
                        totalPage = goodsListBean.getData().getPager().getPage_count();
                        fillView(goodsListBean);
                    }

                    @Override
                    public void onError(String msg) {
                        onDialogEnd();
                        // Only pages above 1 are rolled back, which keeps currentPage at least 1
                        // when the first page fails.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        onDialogEnd();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 加载普通 商品
     */
    private void loadNomalGoods() {
        // Shown for each normal-goods request; the delayed runnable below closes it after 2000 ms
        // even if no callback has arrived yet, and each callback also dismisses it.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);
        // Passes the shared filter state (cat_id, brand_id, order, sort, filter, keywords)
        // together with the page number as strings.
        goodsAction.goods_list_post(BaseApplication.user_id, cat_id,
                supplier_id, brand_id, "", "", "10",
                String.valueOf(currentPage), order, sort, filter, keywords, "",
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        GoodsListBean goodsListBean = (GoodsListBean) data;

                        totalPage = goodsListBean.getData().getPager().getPage_count();
                        fillView(goodsListBean);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        loadingDialog.dismiss();
                        // Steps back the page advanced by loadMore so pulling up again requests
                        // the same page instead of skipping it.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Page 1 replaces the list contents and later pages append; currentPage at the time of the
     * response decides which.
     */
    private void fillView(GoodsListBean goodsListBean) {
        if (goodsListType.equals(TYPE_GOODS)) {
            if (currentPage <= 1) {
                // An empty or missing first page switches the refresh layout to state 2 instead of
                // 0 and leaves the adapter contents unchanged.
                if (goodsListBean.getData().getList() != null && goodsListBean.getData().getList().size() > 0) {
                    if (goodsAdapter == null) {
                        goodsAdapter = new HomeGoodsAdapter(goodsListBean.getData().getList(), this, R.layout.item_home_goods);
                        goodsGridView.setAdapter(goodsAdapter);
                    } else {
                        // Replaces the adapter's own list in place rather than creating a new
                        // adapter, so the GridView keeps its adapter.
                        goodsAdapter.mList.clear();
                        goodsAdapter.mList.addAll(goodsListBean.getData().getList());
                        goodsAdapter.notifyDataSetChanged();
                    }
                    ptrl.showView(0);
                } else {
                    ptrl.showView(2);
                }
            } else {
                // Later pages are appended to GoodsBeanList, then the adapter is notified.
                GoodsBeanList.addAll(goodsListBean.getData().getList());
                goodsAdapter.notifyDataSetChanged();
            }
        }
        if (goodsListType.equals(TYPE_BARGAIN)) {
            if (currentPage <= 1) {
                // On page 1 the accumulated bargain list is cleared and refilled, but the adapter
                // receives only this page's list; on later pages the whole accumulated list is
                // passed to updatalist.
                if (goodsLists != null) {
                    goodsLists.clear();
                }
                goodsLists.addAll(goodsListBean.getData().getList());
                if (bargainListAdapter == null) {
                    bargainListAdapter = new BargainListAdapter(this, goodsLists);
                    recyclerView.setAdapter(bargainListAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    bargainListAdapter.updatalist(goodsListBean.getData().getList());
                }
            } else {
                goodsLists.addAll(goodsListBean.getData().getList());
                bargainListAdapter.updatalist(goodsLists);
            }
        }
    }

    @OnClick({R.id.layout_type_1, R.id.layout_type_2, R.id.layout_type_3, R.id.layout_type_4})
    public void onViewClick(View view) {
        // Every tab starts again from page 1 so the new ordering is not appended to old results.
        currentPage = 1;
        if (view.getId() == R.id.layout_type_1) {//综合
            // updateButtonStatus runs before the sort method, so the sort method's icon change for
            // the tapped tab overrides the neutral icon set here.
            updateButtonStatus(0);
            loadZongHe();
        } else if (view.getId() == R.id.layout_type_2) {//价格
            updateButtonStatus(1);
            sortPrice();
        } else if (view.getId() == R.id.layout_type_3) {//新品
            updateButtonStatus(2);
            loadXinPin();
        } else if (view.getId() == R.id.layout_type_4) {//热销
            updateButtonStatus(3);
            sortHotSell();
        }
    }

    private void loadZongHe() {//综合
        // Clearing all three fields sends the request with no sort, order or filter.
        order = "";
        sort = "";
        filter = "";
        loadData();
    }

    private void sortPrice() {//按价格
        // A repeat tap on the price tab flips the direction; a first tap keeps the current order.
        // Starting from order "" and sort "": first tap sends order "" with a down arrow, second
        // tap sets "DESC", third tap sets "ASC" with an up arrow.
        if (TextUtils.equals(sort, "shop_price")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        img_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        sort = "shop_price";
        filter = "";
        loadData();
    }

    private void loadXinPin() {//是否为新品
        // Uses filter instead of sort to detect a repeat tap, because this tab sets filter to
        // "is_new" and clears sort.
        if (TextUtils.equals(filter, "is_new")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        img_new_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        sort = "";
        filter = "is_new";
        loadData();
    }

    private void sortHotSell() {
        if (TextUtils.equals(sort, "sold_count")) {
            // order is shared by all tabs, so switching here from price while it is "ASC" sends
            // the first sales request in ascending order too.
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        sort = "sold_count";
        filter = "";
        img_sales_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        loadData();
    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_goods_lists;
    }

    /**
     * Turns every tab label grey, highlights label i (0 to 3), and resets the arrow icons of the
     * other tabs; a value outside 0 to 3 leaves all labels grey and no icons changed.
     */
    private void updateButtonStatus(int i) {
        tvType1.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType2.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType3.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType4.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        if (i == 0) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType1.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (i == 1) {
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType2.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (i == 2) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType3.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (i == 3) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType4.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        }
    }

    @OnClick({R.id.layout_back, R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_serach://搜索
                // Trimmed so a blank entry counts as empty; an empty search clears keywords and
                // reloads the unfiltered list from page 1.
                String searchWord = et_search.getText().toString().trim();
                currentPage = 1;
                if (!TextUtils.isEmpty(searchWord)) {
                    keywords = searchWord;
                    loadData();
                } else {
                    keywords = "";
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances registerReceiver in init.
        unregisterReceiver(receiver);
        // A screen opened with tag_class "RedEnvelope" posts an "hf_refresh" event through
        // EventBusUtil when it is destroyed.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

}
