/*
 * Lists group-buy goods in a two-column grid with pull-to-refresh paging, sort tabs and a search
 * box. init reads the extras, inflates the RecyclerView stub only when ListType is "GroupMall",
 * makes the first request, and registers a receiver that reloads page 1 on a broadcast. loadData
 * does nothing unless goodsListType equals TYPE_GROUPMALL; otherwise loadGoupList sends
 * currentPage, order, sort and keywords, saves the page count in totalPage, and fillView builds
 * the adapter once, then replaces rows for page 1 and appends them for later pages. Tab clicks and
 * search set currentPage to 1 before changing the query and reloading.
 */
package com.bradano.shanweitang.activity.goods.Group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.bradano.shanweitang.adapter.GoupMallHomeGoodsAdapter;
import com.bradano.shanweitang.uitls.NormalVerGLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupMallGoodsListActivity extends BaseActivity {

    public static final String TYPE_GROUPMALL = "GroupMall";
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_serach)
    TextView tvSerach;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.img_select_icon)
    ImageView img_select_icon;
    @BindView(R.id.layout_type_1)
    LinearLayout layoutType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.img_new_select_icon)
    ImageView img_new_select_icon;
    @BindView(R.id.layout_type_2)
    LinearLayout layoutType2;
    @BindView(R.id.tv_type_3)
    TextView tvType3;
    @BindView(R.id.img_sales_select_icon)
    ImageView img_sales_select_icon;
    @BindView(R.id.layout_type_3)
    LinearLayout layoutType3;
    @BindView(R.id.tv_type_4)
    TextView tvType4;
    @BindView(R.id.layout_type_4)
    LinearLayout layoutType4;
    @BindView(R.id.pull_gridview)
    ViewStub pull_gridview;
    @BindView(R.id.pull_RecyclerView)
    ViewStub pull_RecyclerView;

    /**
     * ptrl and recyclerView are set only when the pull_RecyclerView stub is inflated in intView,
     * which happens only for the "GroupMall" list type.
     */
    PullToRefreshLayout ptrl;
    GridView goodsGridView;
    RecyclerView recyclerView;

    private GoupMallHomeGoodsAdapter goodsAdapter;
    int fVisibleItem, lastVisibleItem;

    private List<GoodsBean> goodsLists = new ArrayList<>();
    private boolean isLoadMore = true;
    private GoodsActionImpl goodsAction;
    //分类查询
    private String order = "";
    private String sort = "";
    private String filter = "";
    private String keywords = "";
    /**
     * Page sent with the next request. Refresh, tab clicks, search and the broadcast all reset it
     * to 1, and load-more raises it by one.
     */
    private int currentPage = 1;
    private String cat_id;
    /**
     * Page count from the last successful response, used to stop load-more.
     */
    private int totalPage = 1;


    private String supplier_id = "-1";

    private String group_id = "";


    /**
     * Chooses which list is shown. Only "GroupMall" inflates the views and triggers requests; any
     * other value leaves the screen without a list.
     */
    private String goodsListType = "Goods";

    private GoupMallHomeGoodsAdapter goupMallHomeGoodsAdapter;
    String tag_class;

    @Override
    public String setTopTitle() {
        return getString(R.string.Classification_of_goods);
    }

    @Override
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class")))
            tag_class = getIntent().getStringExtra("tag_class");

        setNoTitleBar();
        initTitle();

        //基础设置
        initData();

        // Called before intView and loadData so the retry setup is in place before the first
        // request.
        loadAagin();

        //控件设置
        intView();
        loadData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshanweitang");
        // The receiver is unregistered in onDestroy, which pairs with this registration.
        registerReceiver(receiver, filter);
    }

    private void initData() {

        goodsAction = new GoodsActionImpl(this);
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            // cat_id defaults to "0" only when the intent has extras; with none it stays null.
            cat_id = bundle.getString("cat_id", "0");
            group_id = bundle.getString("group_id", "");
            goodsListType = bundle.getString("ListType", "Goods");
        }

        // These locals hide the fields of the same name, so only the this.-qualified lines change
        // the query. A non-empty Keywords or Filter extra also forces cat_id to "0".
        String keywords = getIntent().getStringExtra("Keywords");
        if (null != keywords && !keywords.equals("")) {
            cat_id = "0";
            this.keywords = keywords;
        }
        String filter = getIntent().getStringExtra("Filter");
        if (null != filter && !filter.equals("")) {
            cat_id = "0";
            this.filter = filter;
        }
    }

    private void intView() {

        //拼团商品
        if (goodsListType.equals("GroupMall")) {
            // A ViewStub can be inflated only once, so this runs once per activity, from init.
            View tileview = pull_RecyclerView.inflate();

            ptrl = tileview.findViewById(R.id.ptrl);
            recyclerView = tileview.findViewById(R.id.rv_goods);

            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            // Starts with the first tab highlighted and all three sort arrows in their neutral
            // state.
            updateButtonStatus(0);

            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    // Example: with totalPage 2 and currentPage 2, the page becomes 3, which is
                    // greater than 2, so it goes back to 2, both spinners stop and the no-more
                    // toast appears without a request.
                    currentPage += 1;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage -= 1;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GroupMallGoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_goupmall_goods_lists;
    }

    /**
     * Any broadcast with the registered action reloads the first page with the current sort and
     * keywords.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            currentPage = 1;
            loadData();
        }
    };

    @Override
    public void loadData() {

        if (TYPE_GROUPMALL.equals(goodsListType)) {
            //拼团
            loadGoupList();
        }
    }

    private void loadGoupList() {
        onDialogStart();
        // Both "-1" and the final "" are passed as literals; paging, sort order and keywords come
        // from the fields.
        goodsAction.getGroupList("-1", currentPage + "", order, sort, keywords, "")
                .setiRequestListener(new RequestBean.IRequestListener() {
                    @Override
                    public void onSuccess(String message, Object results) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        GoodsListBean goodsListBean = (GoodsListBean) results;
                        // The page count is stored before fillView so the next load-more check
                        // uses the latest total.
                        totalPage = goodsListBean.getData().getPager().getPage_count();
                        fillView(goodsListBean);
                    }

                    @Override
                    public void onError(String message) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GroupMallGoodsListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        onDialogEnd();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GroupMallGoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void fillView(GoodsListBean goodsListBean) {

        if (goodsListType.equals("GroupMall")) {
            // The decoration is added only when the adapter is first created, so later pages do
            // not stack extra spacing. The grid manager set after the linear one is the one that
            // takes effect, with two columns.
            if (goupMallHomeGoodsAdapter == null) {

                goupMallHomeGoodsAdapter = new GoupMallHomeGoodsAdapter(this, R.layout.item_home_group_goods, goodsListBean.getData().getList());
                recyclerView.setAdapter(goupMallHomeGoodsAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.addItemDecoration(new NormalVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                        //  整个布局的间隔
                        new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent))));

                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setNestedScrollingEnabled(false);

            } else if (currentPage == 1) {
                goupMallHomeGoodsAdapter.updatalist(goodsListBean.getData().getList());
            } else {
                goupMallHomeGoodsAdapter.addDatas(goodsListBean.getData().getList());
            }
        }
    }

    /**
     * The first tab clears order, sort and filter, so the request has no sort.
     */
    private void loadZongHe() {
        order = "";
        sort = "";
        filter = "";
        loadData();
    }

    private void sortPrice() {
        // The direction flips only when price was already the active sort, so the first tap keeps
        // the current order. Example: starting from order "", the first tap sends "" with a down
        // arrow, the second sends "ASC" with an up arrow, and the third sends "DESC".
        if (TextUtils.equals(sort, "shop_price")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        img_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        sort = "shop_price";

        filter = "";
        loadData();
    }

    private void loadXinPin() {
        // Like price, but the direction flips between DESC and ASC, so an empty order becomes
        // "DESC" on the second tap. order is not reset when tabs change, so switching from price
        // ASC keeps ASC on the first tap here.
        if (TextUtils.equals(sort, "add_time")) {
            order = TextUtils.equals(order, "DESC") ? "ASC" : "DESC";
        }
        img_new_select_icon.setImageResource(TextUtils.equals(order, "DESC") ? R.mipmap.slect_down_icon : R.mipmap.slect_up_icon);
        sort = "add_time";
        filter = "";
        loadData();
    }

    private void sortHotSell() {
        // Same flip rule as price, but the arrow is set after sort is updated; this does not
        // change which icon is shown.
        if (TextUtils.equals(sort, "sold_count")) {
            order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
        }
        sort = "sold_count";
        filter = "";

        img_sales_select_icon.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        loadData();

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * All four labels go back to grey, and the chosen one turns red. The arrows of the other sort
     * tabs are reset, and the chosen tab's arrow is left for its sort method to set. Status 0
     * resets all three arrows, and tab 4 only resets the first two, since it has no arrow of its
     * own.
     */
    private void updateButtonStatus(int status) {
        tvType1.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType2.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType3.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType4.setTextColor(ContextCompat.getColor(this, R.color.grey_33));

        if (status == 0) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);

            tvType1.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (status == 1) {
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);

            tvType2.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (status == 2) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_sales_select_icon.setImageResource(R.mipmap.slect_up_no_icon);

            tvType3.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (status == 3) {
            img_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            img_new_select_icon.setImageResource(R.mipmap.slect_up_no_icon);
            tvType4.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        }
    }

    @OnClick({R.id.layout_type_1, R.id.layout_type_2, R.id.layout_type_3, R.id.layout_type_4})
    public void onViewClick(View view) {
        // Any tab starts again from page 1, so fillView replaces the rows instead of appending.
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

    @OnClick({R.id.layout_back, R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.tv_serach:
                String key = et_search.getText().toString().trim();
                currentPage = 1;
                // An empty search box clears keywords, so the reload shows the list without a
                // keyword filter.
                if (!TextUtils.isEmpty(key)) {
                    this.keywords = key;
                    loadData();
                } else {
                    this.keywords = "";
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // When the activity was opened with tag_class "RedEnvelope", an "hf_refresh" event is sent
        // as it closes.
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    private void initTitle() {

    }

}
