/*
 * Provides a search screen for goods. init() creates the goods action and the "search.db" history
 * helper, then initParams() sets up both lists and loadData() fetches hot search terms into a
 * three-column grid. Past keywords come from the helper and appear in a list that is hidden when
 * empty. Clicking a hot term, a history entry or the search button opens GoodsListActivity with
 * ListType "Goods" and the keyword in Keywords; hot terms and typed keywords are saved to history
 * first. If the activity was opened with tag_class "RedEnvelope", destroying it posts an
 * "hf_refresh" event.
 */
package com.bradano.shanweitang.activity.goods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.SearchGood;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.HotSearchRVAdapter;
import com.bradano.shanweitang.adapter.SearchHistoryRVAdapter;
import com.bradano.shanweitang.uitls.MySQLiteHelper;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 搜索
 */
public class SearchProductActivity extends NoTitleBaseActivity implements HotSearchRVAdapter.OnActionCallback, SearchHistoryRVAdapter.OnActionCallback {


    /**
     * Bound by ButterKnife from the ids in the annotations.
     */
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_serach)
    TextView tvSerach;
    @BindView(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.iv_clear_search_history)
    ImageView ivClearSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;

    private HotSearchRVAdapter hotSearchRVAdapter;
    private SearchHistoryRVAdapter searchHistoryRVAdapter;
    /**
     * Backing list of hot search terms. The hot search adapter is built on this same list, so
     * loadData() fills it in place and then only needs to call notifyDataSetChanged().
     */
    private List<String> searchData;
    private GoodsActionImpl goodsAction;

    MySQLiteHelper mySQLiteHelper;

    @Override
    public void init() {
        // Both helpers are created before initParams() and loadData(), because those methods use
        // mySQLiteHelper and goodsAction.
        goodsAction = new GoodsActionImpl(this);
        // History is kept in "search.db" at schema version 1.
        mySQLiteHelper = new MySQLiteHelper(this, "search.db", null, 1);
        initParams();
        loadData();
    }

    /**
     * Stays null unless the launching intent carried a non-empty "tag_class" extra; only
     * onDestroy() reads it.
     */
    private String tag_class;

    @Override
    public void loadData() {
        // TextUtils.isEmpty covers both a missing extra and "", and either case leaves tag_class
        // unchanged.
        if (! TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))){
            tag_class = getIntent().getStringExtra("tag_class");
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The activity's simple class name is the request's first argument. The dialog is
        // dismissed on both success and error.
        goodsAction.searchGood(getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                SearchGood response = (SearchGood) data;
                // Appends rather than replaces, so each successful response adds its terms after
                // any already in the list.
                searchData.addAll(response.getData());
                hotSearchRVAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    private void initParams() {

        // Must exist before the adapter below is built on it.
        searchData = new ArrayList<>();

        rvHotSearch.setNestedScrollingEnabled(false);
        // Hot terms are laid out three per row, scrolling vertically.
        rvHotSearch.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvHotSearch.addItemDecoration(new FullVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, R.color.white))));
        hotSearchRVAdapter = new HotSearchRVAdapter(this, R.layout.item_hot_search, searchData, this);
        rvHotSearch.setAdapter(hotSearchRVAdapter);


        rvSearchHistory.setNestedScrollingEnabled(false);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        rvSearchHistory.addItemDecoration(new FullVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.line_gray))));
        // Loads the saved history last, after the history list's layout manager and divider are
        // set.
        setHistorySearch();
    }


    List<String> searchHistoryEntityList;

    /***
     * 设置历史搜索
     */
    private void setHistorySearch(){
        // A null or empty result hides the list. Otherwise a new adapter is built over the fresh
        // query result each time, so the list shows the additions and deletions made through the
        // helper.
        searchHistoryEntityList = mySQLiteHelper.queryList();

        if (searchHistoryEntityList != null && searchHistoryEntityList.size() > 0) {
            searchHistoryRVAdapter = new SearchHistoryRVAdapter(this, R.layout.item_search_history, searchHistoryEntityList, this);
            rvSearchHistory.setAdapter(searchHistoryRVAdapter);
            rvSearchHistory.setVisibility(View.VISIBLE);
        } else {
            rvSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHotSearchClick(int position) {
        // Saves the term and reloads the history before leaving, so the list is current when the
        // user returns.
        mySQLiteHelper.addData(searchData.get(position));
        setHistorySearch();

        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("ListType", "Goods");
        intent.putExtra("Keywords", searchData.get(position));
        startActivity(intent);
    }

    @Override
    public void onSearchHistoryClick(int position) {
        // An out-of-range position or a null history list is caught here and only logged, so the
        // click does nothing.
        try {
            String searchHistory = searchHistoryEntityList.get(position);
            Intent intent = new Intent(this, GoodsListActivity.class);
            intent.putExtra("ListType", "Goods");
            intent.putExtra("Keywords", searchHistory);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchHistoryDeleteClick(int position) {
        searchHistoryRVAdapter.removeItem(position);

    }

    @OnClick({R.id.layout_back, R.id.iv_clear_search_history, R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search_history:
                // Deletes every saved keyword; setHistorySearch() then finds none and hides the
                // list.
                mySQLiteHelper.deleteAll();
                setHistorySearch();
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_serach:

                String keyword = etKeyword.getText().toString();
                // Only an exactly empty string is rejected; a keyword of two spaces passes, is
                // saved to history and is searched.
                if (keyword.equals("")) {
                    ToastUtil.showToast(this, "搜索内容不能为空");
                } else {
                    mySQLiteHelper.addData(keyword);
                    setHistorySearch();
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    intent.putExtra("ListType","Goods");
                    intent.putExtra("Keywords",keyword);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking tag_class for null first avoids a NullPointerException when no "tag_class"
        // extra was given.
        if (tag_class != null && tag_class.equals("RedEnvelope")){
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search_product;
    }
}
