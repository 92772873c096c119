/*
 * Shows a shop's goods in a two-column grid, loaded page by page from a supplier-goods request,
 * with three tabs that change the sort. onCreateView finds the views and wires pull-to-refresh.
 * onViewCreated then builds the grid and adapter, reads the shop id from the arguments and starts
 * the first load. Each loadData call sends the current page, filter, sort and order fields. A
 * response replaces the list through fillView or appends to it through updatView, depending on
 * isLoadrMore. requestSeq lets only the newest request change the list.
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
import com.bradano.shanweitang.adapter.ShopPageNewProductRVAdapter;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopNewProductFragment extends Fragment implements View.OnClickListener {

    protected View rootView;
    protected TextView tvRecommend;
    protected ConstraintLayout clRecommend;
    protected TextView tvSell;
    protected ConstraintLayout clSell;
    protected TextView tvPrice;
    protected ImageView ivPrice;
    protected ConstraintLayout clPrice;
    protected RecyclerView rvProduct;

    private PullToRefreshLayout pullToRefreshLayout;
    private ShopPageNewProductRVAdapter adapter;
    private GoodsActionImpl goodsAction;
    private List<GoodsBean> goodsBeanList = new ArrayList<>();

    /**
     * No arguments are set here, so shop_id stays null unless the caller adds a "data" argument
     * holding a ShopBean before onViewCreated runs.
     */
    public static ShopNewProductFragment newInstance() {
        return new ShopNewProductFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_new_product, container, false);
        initView(rootView);

        return rootView;
    }

    ShopApiAction shopApiAction;
    private ShopPageActivity shopPageActivity;

    private void initView(View rootView) {
        shopApiAction = new ShopApiAction(getActivity());
        // The cast needs the host activity to be a ShopPageActivity, or it throws
        // ClassCastException.
        shopPageActivity = (ShopPageActivity) getActivity();
        tvRecommend = (TextView) rootView.findViewById(R.id.tv_recommend);
        clRecommend = (ConstraintLayout) rootView.findViewById(R.id.cl_recommend);
        clRecommend.setOnClickListener(this);
        tvSell = (TextView) rootView.findViewById(R.id.tv_sell);
        clSell = (ConstraintLayout) rootView.findViewById(R.id.cl_sell);
        clSell.setOnClickListener(this);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        ivPrice = (ImageView) rootView.findViewById(R.id.iv_price);
        clPrice = (ConstraintLayout) rootView.findViewById(R.id.cl_price);
        clPrice.setOnClickListener(this);
        rvProduct = (RecyclerView) rootView.findViewById(R.id.rv_product);
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pullToRefreshLayout);

        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing isFirst means pull gestures never show the loading dialog, since the
                // layout already shows its own spinner.
                isFirst = false;
                currentPage = 1;
                isLoadrMore=false;
                loadData();
            }

            @Override
            public void loadMore() {
                isFirst = false;
                // The page is advanced before the bound check. With totalPage 3 and currentPage 3
                // it becomes 4, fails the check, goes back to 3 and ends the gesture without a
                // request.
                currentPage++;
                isLoadrMore=true;
                if (currentPage > totalPage) {
                    currentPage--;
                    pullToRefreshLayout.finishLoadMore();
                    isLoadrMore=false;
                    ToastUtil.showToast(getActivity(), "沒有更多数据了！");
                } else {
                    loadData();
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        goodsAction = new GoodsActionImpl(getActivity());
        Bundle bundle = getArguments();
        // Without arguments, shop_id stays null and is still sent in the request.
        if (bundle != null) {
            Serializable result = bundle.getSerializable("data");
            ShopBean shopBean = (ShopBean) result;
            shop_id = shopBean.getSupplier_id();
        }
        loadData();
    }

    private String shop_id;
    /**
     * The first request sends filter "is_new" with empty sort and order. Tapping the recommend tab
     * later sends the same filter with order "DESC".
     */
    private String cat_id = "0";
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean isLoadrMore=false;
    private String order = "";
    private String sort = "";
    private String filter = "is_new";
    private String keywords = "";

    /**
     * Stays true only until the first refresh or load-more, so sort taps made before any pull
     * gesture also show the dialog.
     */
    private boolean isFirst=true;
    /**
     * Increased on every loadData call. Each callback compares its captured value with this field
     * to find out whether a newer request has started since.
     */
    private int requestSeq = 0;

    private void loadData() {
        final int seq = ++requestSeq;
        // A new dialog is made on every call, but it is shown only while isFirst holds.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        if(isFirst){
            loadingDialog.show();
        }
        // Safety net: close the loading dialog after two seconds even if the request hangs
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);

        // Asks for 10 goods per page. The page number and sort fields are read at call time, so
        // callers must set them before calling.
        shopApiAction.getSupplierGoods(shop_id, "10", String.valueOf(currentPage),filter, sort, order).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String desc, Object result) {
                // The spinners are stopped before the staleness check, so even a superseded
                // response ends the pull gesture.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Drops outdated responses. If the sell tab (seq 2) and then the price tab (seq 3)
                // are tapped, a late reply to seq 2 is ignored, so it cannot overwrite the
                // price-sorted list.
                if (seq != requestSeq) return;
                GoodsListBean goodsBeanList=(GoodsListBean) result;
                // The page count from the pager is the bound that loadMore checks before asking
                // for the next page.
                totalPage=goodsBeanList.getData().getPager().getPage_count();
                MyLog.logResponse("总页面："+totalPage);
                if (!isLoadrMore) {
                    fillView(goodsBeanList);
                }
                else{
                    updatView(goodsBeanList);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String desc) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Only the newest append request rolls the page back. If page 2 fails, currentPage
                // returns to 1, so the next load-more asks for page 2 again.
                if (seq == requestSeq && isLoadrMore) {
                    currentPage--;
                }
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Same rollback as onError, so a failed append does not skip a page.
                if (seq == requestSeq && isLoadrMore) {
                    currentPage--;
                }
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }


        });

    }
    /**
     * Appends a page to the shared list and hands that same list back to the adapter. A null or
     * empty page leaves both the list and the view state unchanged.
     */
    private void updatView(GoodsListBean goodsListBean) {
        List<GoodsBean> retlist=goodsListBean.getData().getList();
        if(retlist!=null && retlist.size()>0){
            goodsBeanList.addAll(retlist);
            adapter.updatalist(goodsBeanList);
            pullToRefreshLayout.showView(0);
        }
    }

    /**
     * Used for first loads, refreshes and sort changes. A non-empty result goes to the adapter
     * with view state 0; otherwise the layout is switched to view state 2 and the adapter is not
     * updated.
     */
    private void fillView(GoodsListBean goodsListBean) {
         // From here on, the field refers to the response's own list, so later appends in
         // updatView add to that list.
         goodsBeanList=goodsListBean.getData().getList();
        if(goodsBeanList!=null && goodsBeanList.size()>0){
            adapter.updatalist(goodsBeanList);
            pullToRefreshLayout.showView(0);
        }
        else{
            pullToRefreshLayout.showView(2);
        }
    }

    /**
     * Must run after initView, because it uses rvProduct and tvRecommend. onViewCreated calls it
     * after onCreateView has inflated the views.
     */
    private void initParams() {
        rvProduct.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        int padding_normal = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus);
        rvProduct.addItemDecoration(new FullVerGLRVDecoration(padding_normal, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.Bg_gray))));
        adapter = new ShopPageNewProductRVAdapter(getContext(), R.layout.item_home_goods, goodsBeanList);
        rvProduct.setAdapter(adapter);

        adapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (MyUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);

                Bundle bundle = new Bundle();

                // The position indexes goodsBeanList, which holds the items last given to the
                // adapter.
                bundle.putString("goods_id", goodsBeanList.get(position).getGoods_id());

                intent.putExtras(bundle);

                startActivity(intent);

            }


        });
        tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));

    }

    /**
     * Greys all three tabs, then colours only the chosen one. Index 0 is recommend, 1 is sales and
     * 2 is price, as mapped in onClick.
     */
    private void onSortClick(int index) {
        tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));
        tvSell.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));
        tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));

        if (index == 0) {
            tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.red_c0));
            filter = "is_new";
            sort = "";
            order = "DESC";
        } else if (index == 1) {
            tvSell.setTextColor(ContextCompat.getColor(getContext(), R.color.red_c0));
            sort = "sold_count";
            filter = "";
            order = "DESC";
        } else if (index == 2) {
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.red_c0));
            // Each price tap flips the order. A previous "ASC" becomes "DESC", and anything else
            // becomes "ASC", including "DESC" left by the other tabs or the initial empty value.
            // So the first price tap sorts ascending with the up icon, and the second sorts
            // descending.
            sort = "shop_price";
            filter = "";
            if (TextUtils.equals(sort, "shop_price")) {
                order = TextUtils.equals(order, "ASC") ? "DESC" : "ASC";
            }
            ivPrice.setImageResource(TextUtils.equals(order, "ASC") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        }
        // Starts again from page 1 in replace mode, so fillView swaps in the newly sorted list
        // instead of appending to the old order.
        currentPage = 1;
        isLoadrMore = false;
        loadData();
    }

    /**
     * Maps each tab container's id to its sort index. Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_recommend) {
            onSortClick(0);
        } else if (v.getId() == R.id.cl_sell) {
            onSortClick(1);
        } else if (v.getId() == R.id.cl_price) {
            onSortClick(2);
        }
    }
}
