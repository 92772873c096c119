/*
 * Shows the user's favourite goods and favourite shops in one RecyclerView, switched by a two-tab
 * TabLayout that sets SelectType (0 for goods, 1 for shops). loadData and loadData2 each fetch one
 * page of ten rows through PersonalInformationActionImpl. The fields page, page_count and
 * isLoadMore are shared by both tabs and decide whether a reply replaces or extends dataBeen or
 * listBean. The right title toggles an edit mode that shows row checkboxes and the cl_layout bar;
 * its commit button sends the checked ids as one string to the matching cancel call and then
 * reloads. A second path, through the right image, cbCheckAll and btn_delete, builds the static
 * recId string and deletes goods by it, while a broadcast, tab changes and pull gestures trigger
 * reloads.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CollectionStore;
import com.bradano.action.bean.MSGBean;
import com.bradano.action.bean.MyCollectionList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.adapter.MyCollectionRVAdapter;
import com.bradano.shanweitang.adapter.MyCollectionStoreAdapter;
import com.bradano.shanweitang.myinterface.IOnSetAllSelectStatus;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as the callback target for both adapters (row click and row delete), for the goods
 * adapter's select-all report and for the tab listener, so every list event comes back here and
 * branches on SelectType.
 */
public class MyCollectionActivity extends BaseActivity implements MyCollectionRVAdapter.OnActionCallback, IOnSetAllSelectStatus, TabLayout.OnTabSelectedListener, MyCollectionStoreAdapter.OnActionCallback2{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_orderform_commit)
    TextView tv_orderform_commit;
    @BindView(R.id.cl_layout)
    ConstraintLayout cl_layout;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @BindView(R.id.cb_total_allcheck)
    CheckBox cb_total_allcheck;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pull_layout;
    @BindView(R.id.iv_hor_line_0)
    ImageView ivHorLine0;
    @BindView(R.id.tl)
    TabLayout tl;


    /**
     * Created once, on the first loadData call, and reused after that; it is built on dataBeen, so
     * changes made to that list show after a notify call.
     */
    private MyCollectionRVAdapter rvGoodsAdapter;
    /**
     * Copied from the "tag_class" intent extra only when that extra is non-empty, so otherwise it
     * stays null; onDestroy only checks it for "RedEnvelope".
     */
    String tag_class;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Stays null until loadData2 first runs, which happens the first time the shop tab is selected
     * or refreshed; callers that may run earlier check it for null.
     */
    private MyCollectionStoreAdapter myCollectionStoreAdapter;
    /**
     * Shop rows backing myCollectionStoreAdapter; replies clear and refill this same list instead
     * of replacing it, so the adapter keeps pointing at live data.
     */
    private List<CollectionStore.DataBean.ListBean> listBean = new ArrayList<>();
    private boolean editMode = false;
    private int page = 1;
    /**
     * Static, so it outlives this activity instance. It holds rec ids joined with a trailing
     * comma, for example "5,9,", built by cbCheckAll, cleared on uncheck, after a successful
     * btn_delete or in onDestroy, and trimmed of its last comma before it is sent.
     */
    public static String recId = "";
    /**
     * Static; the cbCheckAll listener sets it to "1" when checked and "2" when unchecked.
     */
    public static String isAllSelect = "3";
    /**
     * True only while setAllSelectStatus changes cbCheckAll from code, so the checkbox listener
     * skips the recId and isAllSelect updates during that change.
     */
    private boolean isAdapterChange = false;
    /**
     * Replaced by a new list in initParams before loadData creates rvGoodsAdapter, so the adapter
     * and this field share that later list.
     */
    private List<MyCollectionList.DataBean.ListBean> dataBeen = new ArrayList<>();

    /**
     * Total page count from the most recent successful reply of whichever tab loaded last;
     * loadMore compares page against it.
     */
    private int page_count;
    /**
     * Set true by loadMore and false by refresh. Loads started elsewhere (tab switch, broadcast,
     * delete) reset it to false and page to 1, so they replace the list.
     */
    private boolean isLoadMore = false;
    private LoadingDialog loadingDialog;

    /**
     * 0 selects the goods list and adapter, 1 the shop list and adapter; every listener in this
     * class branches on it.
     */
    private int SelectType = 0;

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // The adapter is attached only on first creation; onTabSelected attaches it again when the
        // user returns to the goods tab.
        if (rvGoodsAdapter == null) {
            rvGoodsAdapter = new MyCollectionRVAdapter(this, R.layout.item_my_collection, dataBeen,this);
            rv.setAdapter(rvGoodsAdapter);
        }
        // Requests page number page with a fixed page size of "10", passing the simple class name
        // as the last argument.
        personalInformationAction.myCollectionList(BaseApplication.user_id, page + "","10",getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Both indicators are stopped whichever gesture started the request, because the
                // same callback serves refresh and load-more.
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                MyCollectionList baseBean = (MyCollectionList) data;
                // Shared with the shop tab, so a goods reply overwrites the page count a shop
                // reply stored.
                page_count = baseBean.getData().getPager().getPage_count();
                List<MyCollectionList.DataBean.ListBean> beans = baseBean.getData().getList();
                // On load-more the page is appended, so page 2 after page 1 gives 20 rows.
                // Otherwise the list is cleared and refilled in place, and showView is called with
                // a state chosen by whether this first page is empty.
                if (isLoadMore) {
                    dataBeen.addAll(beans);
                } else {
                    dataBeen.clear();
                    dataBeen.addAll(beans);
                    if (beans.size()>0){
                        pull_layout.showView(0);
                    }else {
                        pull_layout.showView(2);
                    }
                }

                // Every row, old ones included, gets its checkbox hidden after each successful
                // load, so reloaded rows never show selection boxes.
                for (int i = 0; i < dataBeen.size(); i++) {
                    dataBeen.get(i).setCheckboxshow(false);
                }
                // The adapter is handed the same list object it already holds.
                rvGoodsAdapter.updatalist(dataBeen);
                setNoContentVisible(false);
            }

            @Override
            public void onError(String error) {
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (isLoadMore && page > 1) {
                    page--;
                }
                // On failure the current rows are kept and the error text is shown through
                // setNoContentVisible.
                setNoContentVisible(true, error);
            }
        });
    }

    /**
     * Shop-tab version of loadData, using the same page, page_count and isLoadMore fields and the
     * same replace or append rule, filling listBean through myCollectionStoreAdapter.
     */
    public void loadData2(){
        if (myCollectionStoreAdapter == null) {
            myCollectionStoreAdapter = new MyCollectionStoreAdapter(this, R.layout.adapter_my_collection_store, listBean,this);
            rv.setAdapter(myCollectionStoreAdapter);
        }
        personalInformationAction.myCollectionStoreList(BaseApplication.user_id, page + "","10",getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                CollectionStore baseBean = (CollectionStore) data;
                page_count = baseBean.getData().getPager().getPage_count();

                // A null list in the reply leaves listBean as it was and skips the showView call,
                // though page_count has already been updated.
                if (baseBean.getData().getList()!=null){
                    if (isLoadMore) {
                        listBean.addAll(baseBean.getData().getList());
                    }else {
                        listBean.clear();
                        listBean.addAll(baseBean.getData().getList());
                        // listBean has just been refilled from this reply, so its size equals the
                        // reply's size here.
                        if (listBean.size()>0){
                            pull_layout.showView(0);
                        }else {
                            pull_layout.showView(2);
                        }
                    }
                }


                for (int i = 0; i < listBean.size(); i++) {
                    listBean.get(i).setCheckboxshow(false);
                }
                // Always true here because the adapter is created at the top of this method; the
                // check only guards against a null field.
                if (myCollectionStoreAdapter != null){
                    myCollectionStoreAdapter.updatalist(listBean);
                }
                setNoContentVisible(false);
            }

            @Override
            public void onError(String error) {
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (isLoadMore && page > 1) {
                    page--;
                }
                setNoContentVisible(true, error);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))){
            tag_class = getIntent().getStringExtra("tag_class");
        }

        loadingDialog = DialogUtil.loadingDialog(this);

        initParams();

        loadData();

        // Listens for the "com.bradano.hunuoshanweitang" action; the matching unregisterReceiver
        // call is in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshanweitang");
        registerReceiver(receiver,filter);

        // The right title acts as a two-state toggle keyed on its own text: "编辑" enters edit mode
        // and "完成" leaves it.
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (getRight_title().getText().equals("编辑")){
                        getRight_title().setText("完成");
                        // Pull refresh and load-more are switched off while editing, so no reload
                        // replaces the rows while boxes are being ticked.
                        pull_layout.setCanLoadMore(false);
                        pull_layout.setCanRefresh(false);
                        cl_layout.setVisibility(View.VISIBLE);
                        // Only the current tab's rows are changed; entering edit mode also clears
                        // any earlier check flags, so each edit session starts with nothing
                        // selected.
                        if (SelectType == 0){
                            if (dataBeen != null && dataBeen.size()>0){
                                for (int i = 0; i < dataBeen.size(); i++) {
                                    dataBeen.get(i).setCheckboxshow(true);
                                    dataBeen.get(i).setCheck(false);
                                }
                                rvGoodsAdapter.notifyDataSetChanged();
                            }

                        }else if (SelectType == 1){
                            if (listBean != null && listBean.size()>0){
                                for (int i = 0; i < listBean.size(); i++) {
                                    listBean.get(i).setCheckboxshow(true);
                                    listBean.get(i).setCheck(false);
                                }
                                myCollectionStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }else if (getRight_title().getText().equals("完成")){
                        // Leaving edit mode hides the bar and the checkboxes but keeps the rows'
                        // check flags; the next entry clears them.
                        cl_layout.setVisibility(View.GONE);
                        pull_layout.setCanLoadMore(true);
                        pull_layout.setCanRefresh(true);
                        getRight_title().setText("编辑");

                        if (SelectType == 0){
                            if (dataBeen != null && dataBeen.size()>0){
                                for (int i = 0; i < dataBeen.size(); i++) {
                                    dataBeen.get(i).setCheckboxshow(false);
                                }
                                rvGoodsAdapter.notifyDataSetChanged();
                            }

                        }else if (SelectType == 1){
                            if (listBean != null && listBean.size()>0){
                                for (int i = 0; i < listBean.size(); i++) {
                                    listBean.get(i).setCheckboxshow(false);
                                }
                                myCollectionStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Sets or clears the check flag on every row of the current tab; the commit handler in
        // onViewClicked reads these flags to build its id list.
        cb_total_allcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    try {
                        if (SelectType == 0){
                            if (dataBeen != null && dataBeen.size()>0){
                                for (int i = 0; i < dataBeen.size(); i++) {
                                    dataBeen.get(i).setCheck(true);
                                }
                                rvGoodsAdapter.notifyDataSetChanged();
                            }
                        }

                        // These two blocks never both run, because SelectType holds only one value
                        // at a time.
                        if (SelectType == 1){
                            if (listBean != null && listBean.size()>0){
                                for (int i = 0; i < listBean.size(); i++) {
                                    listBean.get(i).setCheck(true);
                                }
                                myCollectionStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    try {
                        if (SelectType == 0){
                            if (dataBeen != null && dataBeen.size()>0){
                                for (int i = 0; i < dataBeen.size(); i++) {
                                    dataBeen.get(i).setCheck(false);
                                }
                                rvGoodsAdapter.notifyDataSetChanged();
                            }
                        }

                        if (SelectType == 1){
                            if (listBean != null && listBean.size()>0){
                                for (int i = 0; i < listBean.size(); i++) {
                                    listBean.get(i).setCheck(false);
                                }
                                myCollectionStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 收到广播后重新加载收藏列表
     */
    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Always reloads the goods list from page 1, whatever tab is showing.
            isLoadMore = false;
            page = 1;
            loadData();
        }
    };

    /**
     * 设置点击重新加载的监听
     */
    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.my_collect);
    }

    private void initParams() {
        // Must exist before any load call, since both loadData and loadData2 go through it.
        personalInformationAction = new PersonalInformationActionImpl(this);

        // Tabs are added before the listener is registered, so the automatic selection of the
        // first tab does not call onTabSelected; init loads the goods tab itself instead.
        tl.addTab(tl.newTab().setText("商品"));
        tl.addTab(tl.newTab().setText("店铺"));

        tl.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tl.addOnTabSelectedListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // Draws a divider of spacing_line height in grey_f6 between rows of either adapter.
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));


        // Starting text must be exactly "编辑", because the title click handler compares against it.
        getRight_title().setText("编辑");
        getRight_title().setVisibility(View.VISIBLE);

        // The right image flips each row's own editMode flag rather than setting it from the
        // activity flag, then flips the activity's editMode and shows or hides clBottom to match.
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectType == 0){
                    List<MyCollectionList.DataBean.ListBean> myCollectionList = rvGoodsAdapter.getDatas();
                    for (MyCollectionList.DataBean.ListBean myCollection : myCollectionList) {
                        myCollection.setEditMode(!myCollection.isEditMode());
                    }
                    rvGoodsAdapter.notifyDataSetChanged();

                    editMode = !editMode;
                    if (editMode) {
                        clBottom.setVisibility(View.VISIBLE);
                    } else {
                        clBottom.setVisibility(View.GONE);
                    }
                }

                if (SelectType == 1){
                    List<CollectionStore.DataBean.ListBean> myCollectionList = myCollectionStoreAdapter.getDatas();
                    for (CollectionStore.DataBean.ListBean myCollection : myCollectionList) {
                        myCollection.setEditMode(!myCollection.isEditMode());
                    }
                    myCollectionStoreAdapter.notifyDataSetChanged();

                    editMode = !editMode;
                    if (editMode) {
                        clBottom.setVisibility(View.VISIBLE);
                    } else {
                        clBottom.setVisibility(View.GONE);
                    }
                }


            }
        });

        dataBeen = new ArrayList<>();

        // When the user checks the box, recId is emptied and each goods row's rec id and a comma
        // are appended to it; for example ids 5 and 9 give "5,9,". Unchecking empties recId.
        // This path only touches goods rows.
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by setAllSelectStatus, so the adapter can update the box
                // without rebuilding recId.
                if (!isAdapterChange) {
                    if (isChecked) {
                        isAllSelect = "1";
                        recId = "";
                        for (int i = 0; i < dataBeen.size(); i++) {
                            recId = recId + dataBeen.get(i).getRec_id() + ",";
                        }
                    } else {
                        isAllSelect = "2";
                        recId = "";
                    }
                    rvGoodsAdapter.notifyDataSetChanged();
                }
            }
        });

        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh always restarts at page 1 and replaces the current tab's list.
                isLoadMore = false;
                page = 1;
                if (SelectType == 1){
                    loadData2();
                }else {
                    loadData();
                }

            }

            @Override
            public void loadMore() {
                isLoadMore = true;
                // The page is advanced first and rolled back when it passes page_count. For
                // example, with page 3 and page_count 3, page becomes 4, is reset to 3, the
                // indicator stops and a "no more content" toast is shown without a request.
                page++;
                if (page > page_count) {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(MyCollectionActivity.this, getString(R.string.no_more_content));
                } else {
                    if (SelectType == 1){
                        loadData2();
                    }else {
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(MyCollectionActivity.this, Mall_GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", dataBeen.get(position).getGoods_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick2(int position) {
        // Unlike onItemClick, the shop_id is wrapped in a Bundle that is stored under the "data"
        // extra key, not added as flat extras.
        Intent intent = new Intent(MyCollectionActivity.this, ShopPageActivity.class);
        bundle = new Bundle();
        bundle.putString("shop_id", listBean.get(position).getSupplierid());
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    public void onItemDeleteClick(int position) {
        // Cancels one goods favourite by its rec_id. On success it shows the server message,
        // reloads the goods list and posts an EventBus event tagged "MyCollectionActivity" /
        // "Refresh"; on error it only shows the error text.
        personalInformationAction.cancelCollection(BaseApplication.user_id,
                dataBeen.get(position).getRec_id(),getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        MSGBean msgBean = (MSGBean) data;
                        ToastUtil.showToast(MyCollectionActivity.this, msgBean.getMessage());
                        isLoadMore = false;
                        page = 1;
                        loadData();
                        EventBusUtil.sendEvent(new Event("MyCollectionActivity","Refresh"));
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(MyCollectionActivity.this, error);
                    }
                });
    }

    @Override
    public void onItemDeleteClick2(int position) {
        // Shop counterpart of onItemDeleteClick; it sends the shop row's getId value, reloads
        // through loadData2 and posts no EventBus event.
        personalInformationAction.cancelCollectionStore(BaseApplication.user_id,
                listBean.get(position).getId(),getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        MSGBean msgBean = (MSGBean) data;
                        ToastUtil.showToast(MyCollectionActivity.this, msgBean.getMessage());
                        isLoadMore = false;
                        page = 1;
                        loadData2();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(MyCollectionActivity.this, error);
                    }
                });
    }

    @Override
    public void setAllSelectStatus(String isAllSelect) {
        // The flag is raised around setChecked so the cbCheckAll listener ignores this change; any
        // value other than "1" unchecks the box.
        isAdapterChange = true;
        if (isAllSelect.equals("1")) {
            cbCheckAll.setChecked(true);
        } else {
            cbCheckAll.setChecked(false);
        }
        isAdapterChange = false;
    }

    @OnClick({R.id.tv_orderform_commit, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Handles the edit bar's commit button for either tab and the btn_delete path for goods.
        List<String> res = new ArrayList<>();
        String strippedString = "";
        switch (view.getId()) {
            case R.id.tv_orderform_commit:

                if (SelectType == 0){
                    for (int i = 0; i < dataBeen.size(); i++) {
                        if (dataBeen.get(i).isCheck()) {
                            res.add(dataBeen.get(i).getRec_id());
                        }
                    }
                    // List.toString gives "[7, 12]" and stripping the brackets leaves "7, 12", so
                    // the ids are joined by a comma and a space; with nothing checked an empty
                    // string is sent.
                    strippedString = StringUtils.strip(res.toString(),"[]");
                    personalInformationAction.cancelCollection(BaseApplication.user_id,
                            strippedString,getClass().getSimpleName(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    MSGBean msgBean = (MSGBean) data;
                                    ToastUtil.showToast(MyCollectionActivity.this, msgBean.getMessage());
                                    // The reload restarts at page 1 and replaces the list.
                                    isLoadMore = false;
                                    page = 1;
                                    loadData();
                                    EventBusUtil.sendEvent(new Event("MyCollectionActivity","Refresh"));
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtil.showToast(MyCollectionActivity.this, error);
                                }
                            });
                }else if (SelectType == 1){
                    for (int i = 0; i < listBean.size(); i++) {
                        if (listBean.get(i).isCheck()) {
                            res.add(listBean.get(i).getId());
                        }
                    }
                    strippedString = StringUtils.strip(res.toString(),"[]");
                    personalInformationAction.cancelCollectionStore(BaseApplication.user_id,
                            strippedString,getClass().getSimpleName(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    MSGBean msgBean = (MSGBean) data;
                                    ToastUtil.showToast(MyCollectionActivity.this, msgBean.getMessage());
                                    isLoadMore = false;
                                    page = 1;
                                    loadData2();
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtil.showToast(MyCollectionActivity.this, error);
                                }
                            });
                }

                break;
            case R.id.btn_delete:
                // Shows "请选择要删除的商品" (select goods to delete) when recId is empty; the else branch
                // therefore always sees at least one character.
                if (recId.equals("")){
                    ToastUtil.showToast(MyCollectionActivity.this, "请选择要删除的商品");
                }else{
                    // Drops the trailing comma, turning "5,9," into "5,9".
                    personalInformationAction.cancelCollection(BaseApplication.user_id,
                            recId.substring(0, recId.length() - 1),getClass().getSimpleName(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    List<Integer> deletePreperty = new ArrayList<>();
                                    int offsetIndex = 0;
                                    // A row is marked when its rec_id occurs anywhere inside the
                                    // recId string, tested with indexOf.
                                    for (int i = 0; i < dataBeen.size(); i++) {
                                        if (recId.indexOf(dataBeen.get(i).getRec_id() + "") != -1) {
                                            deletePreperty.add(i);
                                        }
                                    }
                                    // Indices were collected in ascending order and each removal
                                    // shifts later rows down by one, so offsetIndex corrects for
                                    // this; marked indices 1 and 3 remove index 1 and then index
                                    // 2.
                                    for (int i = 0; i < deletePreperty.size(); i++) {
                                        dataBeen.remove(deletePreperty.get(i) - offsetIndex);
                                        offsetIndex++;
                                    }
                                    rvGoodsAdapter.notifyDataSetChanged();
                                    recId = "";

                                    // Flips every row's editMode flag and the activity's editMode
                                    // again, the same way the right image does, hiding clBottom
                                    // when editMode becomes false.
                                    List<MyCollectionList.DataBean.ListBean> myCollectionList = rvGoodsAdapter.getDatas();
                                    for (MyCollectionList.DataBean.ListBean myCollection : myCollectionList) {
                                        myCollection.setEditMode(!myCollection.isEditMode());
                                    }

                                    editMode = !editMode;
                                    if (editMode) {
                                        clBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        clBottom.setVisibility(View.GONE);
                                    }
                                    EventBusUtil.sendEvent(new Event("MyCollectionActivity","Refresh"));
                                }

                                // On failure recId, the rows and the edit state are left as they
                                // were, and the error text is shown.
                                @Override
                                public void onError(String error) {
                                    ToastUtil.showToast(MyCollectionActivity.this, error);
                                }
                            });
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in init.
        unregisterReceiver(receiver);
        recId = "";

        if (tag_class != null){
            // Posts an EventBus event tagged "hf_refresh" only when the screen was opened with
            // tag_class "RedEnvelope".
            if (tag_class.equals("RedEnvelope")){
                EventBusUtil.sendEvent(new Event("hf_refresh",""));
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switchAdapter(tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                SelectType = 0;

                getRight_title().setText("编辑");
                cl_layout.setVisibility(View.GONE);
                pull_layout.setCanLoadMore(true);
                pull_layout.setCanRefresh(true);
                isLoadMore = false;
                page = 1;

                // On the first switch back to goods the adapter already exists from init, so it is
                // simply reattached before the reload.
                if (rvGoodsAdapter != null){
                    rv.setAdapter(rvGoodsAdapter);
                }
                loadData();
                break;
            case 1:
                SelectType = 1;

                getRight_title().setText("编辑");
                cl_layout.setVisibility(View.GONE);
                pull_layout.setCanLoadMore(true);
                pull_layout.setCanRefresh(true);
                isLoadMore = false;
                page = 1;

                // Null on the first shop selection; loadData2 then creates and attaches the
                // adapter itself.
                if (myCollectionStoreAdapter != null){
                    rv.setAdapter(myCollectionStoreAdapter);
                }
                loadData2();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Maps tab position 0 or 1 to SelectType; any other position leaves SelectType unchanged.
     */
    private void switchAdapter(int position) {
        if (position == 0) {
            SelectType = 0;
        }
        if (position == 1) {
            SelectType = 1;
        }
    }
}
