/*
 * Shows one shop's goods in a two-column grid with pull-to-refresh, paging and three sort tabs.
 * onViewCreated sets up the grid and adapter, reads the shop id from the "data" argument, then
 * calls loadData. loadData requests page currentPage of 10 goods using the current filter, sort
 * and order. The response replaces the list on a fresh load, or is appended on load-more,
 * depending on isLoadrMore. Refresh, load-more and each sort tab reset or move currentPage and
 * call loadData again, and requestSeq lets only the newest request change the list or roll back
 * paging. Tapping an item opens the goods detail screen with its goods_id.
 */
package com.bradano.shanweitang.activity.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.ShopApiAction;
import com.bradano.common.MyLog;
import com.bradano.common.adapter.BaseRecyclerAdapter;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.adapter.ShopPageProductRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品Fragment
 */
public class ShopProductFragment extends Fragment implements View.OnClickListener{

    protected TextView tvRecommend;
    protected ConstraintLayout clRecommend;
    protected TextView tvSell;
    protected ConstraintLayout clSell;
    protected TextView tvPrice;
    protected ImageView ivPrice;
    protected ConstraintLayout clPrice;
    protected RecyclerView rvProduct;
    protected View rootView;

    /**
     * Backs both the adapter and the item click handler; fillView swaps in the response's list
     * object, while updatView appends to the current one.
     */
    private List<GoodsBean> goodsBeanList = new ArrayList<>();//保存商品数据
    private ShopPageProductRVAdapter adapter;//列表适配器
    private String cat_id = "";//列表类别id
    private ShopPageActivity shopPageActivity;
    private PullToRefreshLayout pullToRefreshLayout;
    private GoodsActionImpl goodsAction;
    ShopApiAction shopApiAction;

    /**
     * 1-based page index sent to the server; load-more raises it before the request, and the error
     * paths lower it back.
     */
    private int currentPage = 1;//当前加载的位置
    /**
     * Page count from the last successful response. It starts at 1, so load-more before any
     * response stops at once (1 becomes 2, which is greater than 1, and it is rolled back).
     */
    private int totalPage = 1;//总页数
    /**
     * True while the pending request is a load-more, so onSuccess appends instead of replacing.
     */
    private boolean isLoadrMore = false;//是否上拉刷新

    /**
     * order, sort and filter are sent with every request and are only changed by onSortClick.
     */
    private String order = "";//排序规则  DESC ASC
    private String sort = "";  //排序字段
    private String filter = "";//筛选字段
    private String keywords = "";//搜索关键字;

    /**
     * 创建Fragment
     */
    public static ShopProductFragment newInstance() {
        ShopProductFragment fragment = new ShopProductFragment();
        return fragment;
    }

    public ShopProductFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_product, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view){
        shopApiAction = new ShopApiAction(getActivity());
        shopPageActivity = (ShopPageActivity) getActivity();
        tvRecommend = view.findViewById(R.id.tv_recommend);
        clRecommend = view.findViewById(R.id.cl_recommend);
        clRecommend.setOnClickListener(this);
        tvSell = view.findViewById(R.id.tv_sell);
        clSell = view.findViewById(R.id.cl_sell);
        clSell.setOnClickListener(this);
        tvPrice = view.findViewById(R.id.tv_price);
        ivPrice = view.findViewById(R.id.iv_price);
        clPrice = view.findViewById(R.id.cl_price);
        clPrice.setOnClickListener(this);
        rvProduct = view.findViewById(R.id.rv_product);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh goes back to page 1 and replaces the list; clearing isFirst keeps the
                // blocking loading dialog hidden for this and later loads.
                isFirst = false;
                currentPage = 1;
                isLoadrMore = false;
                loadData();
            }

            @Override
            public void loadMore() {
                isFirst = false;
                // The page is raised first and undone if it passes the total, e.g. currentPage 3
                // with totalPage 3 becomes 4, is put back to 3, and no request is sent.
                currentPage++;
                isLoadrMore = true;
                if (currentPage > totalPage){
                    currentPage --;
                    pullToRefreshLayout.finishLoadMore();
                    isLoadrMore = false;
                    ToastUtil.showToast(getActivity(),"沒有更多数据了！");
                    return;
                }
                loadData();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initParams must run before loadData so the adapter exists by the time fillView or
        // updatView uses it.
        initParams();
        goodsAction = new GoodsActionImpl(getActivity());
        // Without arguments shop_id stays null, and loadData is still called.
        Bundle bundle = getArguments();
        if (bundle != null){
            ShopBean shopBean  = (ShopBean) bundle.getSerializable("data");
            shop_id = shopBean.getSupplier_id();
        }
        loadData();
    }
    private String shop_id;
    /**
     * Only while this is true does loadData show the loading dialog.
     */
    private boolean isFirst = true;//是否是刚进入的默认首次加载
    /**
     * Raised on every loadData call; callbacks compare their own number against it to detect a
     * newer request.
     */
    private int requestSeq = 0;//最近一次请求的序号
    private void loadData() {
        // Each call takes a new number, so a slower earlier response (for example page 1 of the
        // previous sort arriving after the new sort's request) is dropped in onSuccess.
        final int seq = ++requestSeq;
        // A dialog is built on every call but shown only on the first default load.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        if (isFirst) {
            loadingDialog.show();
        }
        // The dialog is dismissed after 2000 ms whether or not the response has arrived.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);
        //请求店铺商品
        shopApiAction.getSupplierGoods(shop_id,"10",String.valueOf(currentPage),filter, sort, order).
                setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msgCode, Object responseObj) {
                // The spinners are stopped before the sequence check, so even a stale response
                // ends the pull gesture.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if (seq != requestSeq) return;
                GoodsListBean goodsListBean = (GoodsListBean) responseObj;
                // totalPage is taken from the pager of the newest response and bounds later
                // load-more calls.
                totalPage = goodsListBean.getData().getPager().getPage_count();
                MyLog.logResponse("总页面："+totalPage);
                if (!isLoadrMore)
                fillView(goodsListBean);
                else
                    updatView(goodsListBean);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Only the newest load-more rolls its page back, so the next pull asks for the
                // same page again; e.g. if page 3 fails, currentPage returns to 2.
                if (seq == requestSeq && isLoadrMore) currentPage--;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int httpCode, String msg) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Same rollback as onError, for failures reported with an HTTP code.
                if (seq == requestSeq && isLoadrMore) currentPage--;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Appends a load-more page; an empty or null page leaves both the list and the view state as
     * they were.
     */
    private void updatView(GoodsListBean goodsListBean) {
        List<GoodsBean> beanList = goodsListBean.getData().getList();
        if (beanList != null && beanList.size() > 0){
            goodsBeanList.addAll(beanList);
            adapter.updatalist(goodsBeanList);
            pullToRefreshLayout.showView(0);
        }
    }

    private void fillView(GoodsListBean goodsListBean) {
        // Replaces the list reference with the response's list, so later appends and item clicks
        // use that object. An empty or null result switches the layout to view state 2 instead of
        // 0.
        goodsBeanList = goodsListBean.getData().getList();
        if (goodsBeanList != null && goodsBeanList.size() > 0){
            adapter.updatalist(goodsBeanList);
            pullToRefreshLayout.showView(0);
        }else{
            pullToRefreshLayout.showView(2);
        }
    }

    private void initParams() {
        // Two columns, vertical, not reversed.
        rvProduct.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false));
        // Item spacing uses the spacing_normal_plus dimension, drawn in the gray background color.
        rvProduct.addItemDecoration(new FullVerGLRVDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),new ColorDrawable(ContextCompat.getColor(getContext(),R.color.Bg_gray))));
        adapter = new ShopPageProductRVAdapter(getContext(),R.layout.item_home_goods,goodsBeanList);
        rvProduct.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Taps for which MyUtil.isFastClick returns true are ignored.
                if(MyUtil.isFastClick())return;
                Intent intent = new Intent(getActivity(),Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes goodsBeanList, the same list handed to the adapter on each
                // update.
                bundle.putString("goods_id",goodsBeanList.get(position).getGoods_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tvRecommend.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_33));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cl_recommend){
            onSortClick(0);
        }else if (view.getId() == R.id.cl_sell){
            onSortClick(1);
        }else if (view.getId() == R.id.cl_price){
            onSortClick(2);
        }
    }

    /**
     * All three tab labels are reset to grey, then the chosen one turns red and the request
     * parameters are set: 0 means filter is_new with DESC, 1 means sold_count DESC, and 2 means
     * shop_price.
     */
    private void onSortClick(int i) {
        tvRecommend.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_33));
        tvSell.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_33));
        tvPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_33));
        if (i == 0){
            tvRecommend.setTextColor(ContextCompat.getColor(getContext(),R.color.red_c0));
            filter = "is_new";
            sort = "";
            order = "DESC";
        }else if (i == 1){
            tvSell.setTextColor(ContextCompat.getColor(getContext(),R.color.red_c0));
            sort = "sold_count";
            filter = "";
            order = "DESC";
        }else if (i == 2){
            tvPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.red_c0));
            sort = "shop_price";
            filter = "";
            // Price order flips on each price tap: from "" or DESC it becomes ASC, and from ASC it
            // becomes DESC. For example, tapping sales and then price twice gives ASC, then DESC.
            if (TextUtils.equals(sort,"shop_price")){
                if (TextUtils.equals(order,"ASC")){
                    order = "DESC";
                }else{
                    order = "ASC";
                }
            }
            // The arrow icon follows the order just chosen: up for ASC, down for DESC.
            ivPrice.setImageResource(TextUtils.equals(order,"ASC")?R.mipmap.slect_up_icon:R.mipmap.slect_down_icon);
        }
        //切换排序后从第一页重新加载
        currentPage = 1;
        // isFirst is left unchanged, so the dialog appears here only if the user has not yet
        // refreshed or loaded more.
        isLoadrMore = false;
        loadData();
    }

}
