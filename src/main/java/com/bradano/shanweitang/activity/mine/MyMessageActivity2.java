/*
 * Shows the signed-in user's messages in a paged, pull-to-refresh list and lets the user mark
 * selected messages read or delete them. init wires up the list, adapter, receivers and refresh
 * listener, then loadData fetches page 1 and replaces listBeen through initList, while
 * loadMoreData fetches a later page and appends it through updataList; both count unread items
 * into mun. The header's right image turns edit mode on and its right title turns it off, and the
 * right title's visibility is the mode that new items copy into their tag flag. The bottom bar's
 * two buttons send the checked ids to the server, leave edit mode and reload page 1. onDestroy
 * unregisters the receivers and posts refresh events.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.MSGBean;
import com.bradano.action.bean.MessageBean;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyMessageRVAdapter2;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the adapter's OnActionCallback so the adapter can report row clicks and per-row
 * delete taps back to onItemClick and onItemDeleteClick.
 */
public class MyMessageActivity2 extends BaseActivity implements MyMessageRVAdapter2.OnActionCallback {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pull_layout;
    @BindView(R.id.cl_layout)
    ConstraintLayout cl_layout;
    @BindView(R.id.tv_real)
    TextView tv_real;
    @BindView(R.id.tv_orderform_commit)
    TextView tv_orderform_commit;
    /**
     * Optional caller tag read from the tag_class extra. It stays null when the extra is missing
     * or empty, and onDestroy posts hf_refresh only when it equals RedEnvelope.
     */
    private String tag_class;
    /**
     * Held in a field so onDestroy can unregister the same instance that init registered.
     */
    private ReceiveBroadCast receiveBroadCast;


    /**
     * ShareUtil key under which loadData stores the unread count of page 1, and only when that
     * count is above zero.
     */
    private static final String MSG_KEY = "msg_count";

    @Override
    public int setLayout() {
        return R.layout.activity_my_message2;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.my_message);
    }

    private MyMessageRVAdapter2 myMessageRVAdapter;
    private MessageActionImpl messageAction;
    /**
     * Backing list shared with the adapter. Loads, deletes and selection loops all change this one
     * instance in place and then notify the adapter.
     */
    private List<MessageBean.DataBean.ListBean> listBeen;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page being requested. Refresh resets it to 1, loadMore advances it, and it is rolled
     * back when it passes page_count or when a load-more request fails.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Total pages from the last page-1 response. It starts at 1, so a load-more before the first
     * answer asks for page 2, which is past the end and is refused.
     */
    private int page_count = 1;
    /**
     * True while the latest pull was a load-more. Both load callbacks check it, so a page-1 answer
     * only replaces the list and a later page only appends.
     */
    private boolean isLoadMoer = false;
    /**
     * Count of items whose readed value is "0". loadData resets it for each page-1 answer and
     * loadMoreData adds to it.
     */
    int mun = 0;

    @Override
    public void init() {
        // A missing or empty extra leaves tag_class null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        loadAagin();
        // This filter feeds receiver, which acts only on connectivity changes. The two custom
        // actions reach it but change nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshanweitang");
        filter.addAction("com.bradano.login");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // listBeen must exist before the adapter is built around it. Later updatalist calls pass
        // back this same instance.
        listBeen = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myMessageRVAdapter = new MyMessageRVAdapter2(this, R.layout.item_my_message2, listBeen);
        rv.setAdapter(myMessageRVAdapter);
        rv.setLayoutManager(manager);
        this.registerReceiver(receiver, filter);
        // loadData uses both loadingDialog and messageAction, so both must be created before the
        // first load below.
        loadingDialog = new LoadingDialog(this);
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        loadData();
        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing the flag first makes the page-1 answer go through initList and makes
                // any load-more answer still in flight be dropped.
                isLoadMoer = false;
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                isLoadMoer = true;
                page++;
                // Example: with page_count 3 and page 3, load-more gives 4, which is past the end.
                // It steps back to 3, stops the spinner and shows the no-more-content toast
                // without a request.
                if (page > page_count) {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(MyMessageActivity2.this, getString(R.string.no_more_content));
                } else {
                    loadMoreData();
                }
            }
        });

        // Starts in normal mode: select-all checkbox and done title hidden, edit icon shown.
        getCbTotalAllcheck().setVisibility(View.GONE);
        getRight_img().setImageResource(R.mipmap.ic_edit_w);
        getRight_img().setVisibility(View.VISIBLE);
        getRight_title().setText("完成");
        getRight_title().setVisibility(View.GONE);
        // Entering edit mode shows the bottom bar and select-all box, hides the back icon, and
        // sets every loaded item's tag to true before the adapter redraws.
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRight_img().setVisibility(View.GONE);
                getRight_title().setVisibility(View.VISIBLE);
                cl_layout.setVisibility(View.VISIBLE);
                getCbTotalAllcheck().setVisibility(View.VISIBLE);
                setBackIconGone();
                for (int i = 0; i < listBeen.size(); i++) {
                    listBeen.get(i).setTag(true);
                }

                // An exception from the adapter refresh is caught, so the header and bar changes
                // above still stand.
                try {
                    myMessageRVAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        });


        // Leaving edit mode reverses all of this, unchecks select-all and clears every tag. The
        // right title becomes GONE, which updataList and initList then read as normal mode.
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_layout.setVisibility(View.GONE);
                getCbTotalAllcheck().setChecked(false);
                getRight_img().setVisibility(View.VISIBLE);
                getRight_title().setVisibility(View.GONE);
                getCbTotalAllcheck().setVisibility(View.GONE);
                setBackIconVisibility();

                for (int i = 0; i < listBeen.size(); i++) {
                    listBeen.get(i).setTag(false);
                }

                try {
                    myMessageRVAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }

            }
        });

        // Select-all copies the checkbox state into every item's checkboxTag, which is the flag
        // the bottom buttons collect ids from. On an empty list nothing changes.
        getCbTotalAllcheck().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCbTotalAllcheck().isChecked()) {///全选
                    if (listBeen != null && listBeen.size() > 0) {
                        for (int i = 0; i < listBeen.size(); i++) {
                            listBeen.get(i).setCheckboxTag(true);
                        }
                        // Passes the adapter the same list it already holds, after the flags were
                        // changed in place.
                        myMessageRVAdapter.updatalist(listBeen);
                    }

                } else {
                    if (listBeen != null && listBeen.size() > 0) {
                        for (int i = 0; i < listBeen.size(); i++) {
                            listBeen.get(i).setCheckboxTag(false);
                        }
                        myMessageRVAdapter.updatalist(listBeen);
                    }
                }
            }
        });

        // Listens for com.MineFragment, the action this screen itself sends after counting unread
        // items and after marking messages read.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.MineFragment");  //设置广播接收器接收的Action
        registerReceiver(receiveBroadCast, filter1);// 注册接收广播的方法
    }

    @Override
    public void loadData() {
        loadingDialog.show();
        messageAction.my_message(page, page_size, this.getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                MessageBean.DataBean dataBean = ((MessageBean) data).getData();
                // Example: a page of 10 items, 3 with readed "0", gives mun 3. That is stored
                // under msg_count and broadcast with msg "3". With no unread items nothing is
                // stored or sent, so an earlier stored count stays.
                mun = 0;
                if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                    for (int i = 0; i < dataBean.getList().size(); i++) {
                        if (dataBean.getList().get(i).getReaded().equals("0")) {
                            mun++;
                        }
                    }
                }
                if (mun > 0) {
                    new ShareUtil(activity).SetContent(MSG_KEY, "" + mun);
                    Intent intent = new Intent();
                    intent.setAction("com.MineFragment");//action与接收器相同
                    intent.putExtra("msg", "" + mun);
                    sendBroadcast(intent);
                }
                // Success hides the empty view; initList then chooses between the data and no-data
                // states.
                setNoContentVisible(false);
                // Only a non-load-more answer replaces the list. If a load-more started before
                // this reply arrived, the reply is not used.
                if (!isLoadMoer) {
                    initList(dataBean);
                }
                // Both the refresh and load-more spinners are stopped, whichever pull started the
                // request. pull_layout is null-checked before use.
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                // On failure the empty view shows the server message and the current list is left
                // as it was.
                setNoContentVisible(true, message);
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                ToastUtil.showToast(MyMessageActivity2.this, message);
            }
        });
    }

    /**
     * Requests the page that loadMore already advanced to. mun keeps growing from the page-1
     * count, but this path neither stores nor broadcasts it.
     */
    public void loadMoreData() {
        loadingDialog.show();
        messageAction.my_message(page, page_size, this.getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                MessageBean.DataBean dataBean = ((MessageBean) data).getData();
                if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                    for (int i = 0; i < dataBean.getList().size(); i++) {
                        if (dataBean.getList().get(i).getReaded().equals("0")) {
                            mun++;
                        }
                    }
                }
                setNoContentVisible(false);
                // The page is appended only while still in load-more mode. A refresh started in
                // the meantime clears the flag, and this page is dropped.
                if (isLoadMoer) {
                    updataList(dataBean);
                }
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                setNoContentVisible(true, message);
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, a failed page 2 goes back to 1.
                page--;
                ToastUtil.showToast(MyMessageActivity2.this, message);
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    //上拉加载数据
    private void updataList(MessageBean.DataBean mCollectionbean) {
        // New items get the tag of the current mode, read from the right title's visibility,
        // before they are appended. A null or empty page leaves the list and the adapter
        // untouched.
        List<MessageBean.DataBean.ListBean> indexList = mCollectionbean.getList();
        if (indexList != null && indexList.size() > 0) {
            if (getRight_title().getVisibility() == View.GONE) {
                for (int i = 0; i < indexList.size(); i++) {
                    indexList.get(i).setTag(false);
                }
            } else if (getRight_title().getVisibility() == View.VISIBLE) {
                for (int i = 0; i < indexList.size(); i++) {
                    indexList.get(i).setTag(true);
                }
            }
            listBeen.addAll(indexList);
            myMessageRVAdapter.updatalist(listBeen);
        }
    }

    //下拉刷新数据
    private void initList(MessageBean.DataBean mCollectionbean) {
        // Replaces the whole list with the page-1 items. A null item list leaves it empty.
        listBeen.clear();
        if (mCollectionbean.getList() != null) {
            listBeen.addAll(mCollectionbean.getList());
        }
        // page_count is taken only from page-1 answers, so load-more keeps the limit set by the
        // last refresh.
        page_count = mCollectionbean.getPager().getPage_count();
        if (listBeen != null) {
            if (listBeen != null && listBeen.size() > 0) {
                if (getRight_title().getVisibility() == View.GONE) {
                    for (int i = 0; i < listBeen.size(); i++) {
                        listBeen.get(i).setTag(false);
                    }
                } else if (getRight_title().getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < listBeen.size(); i++) {
                        listBeen.get(i).setTag(true);
                    }
                }
                // showView(0) is used when items exist and showView(2) when the list is empty,
                // matching the markers beside them.
                pull_layout.showView(0);///有数据
            } else {
                pull_layout.showView(2);////无数据
            }
        }
        // The adapter is notified even for an empty list, so rows from the previous list are
        // cleared.
        myMessageRVAdapter.updatalist(listBeen);
    }

    @Override
    public void onItemClick(int position) {
    }

    ///删除该条消息
    @Override
    public void onItemDeleteClick(final int position) {
        loadingDialog.show();
        // Deletes one message by its l_id. On success the row at the same position is removed from
        // the list and the adapter; on failure only the dialog closes.
        messageAction.deleteMyNews(listBeen.get(position).getL_id(), getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                listBeen.remove(position);
                myMessageRVAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The returning screen passes an id under message_id, and the first item with that id
            // is removed. An id matching no item changes nothing, and a result with no data intent
            // throws NullPointerException, which is caught.
            String deleted = data.getStringExtra("message_id");
            for (int i = 0; i < listBeen.size(); i++) {
                if (listBeen.get(i).getL_id().equals(deleted)) {
                    listBeen.remove(i);
                    myMessageRVAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        } catch (NullPointerException e) {
        }
    }

    ////注册实现广播接收器BroadcastReceiver
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    /**
     * Handles the filter built in init. On a network connectivity change it calls appInForeground
     * on the ActivityManager singleton; other actions are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ActivityManager.getInstance().appInForeground();
            }
        }
    };

    /**
     * Bottom-bar handler, bound through the view binding. Both buttons gather the l_id of every
     * item whose checkboxTag is set.
     */
    @OnClick({R.id.tv_real, R.id.tv_orderform_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_real:////设置已读
                List<String> strings = new ArrayList<>();
                if (listBeen != null && listBeen.size() > 0) {
                    for (int i = 0; i < listBeen.size(); i++) {
                        if (listBeen.get(i).getCheckboxTag()) {
                            strings.add(listBeen.get(i).getL_id());
                        }
                    }

                    // Joins the ids through List.toString and strips the brackets. For example,
                    // ids 12 and 15 become "[12, 15]" and then "12, 15", separated by a comma and
                    // a space.
                    String ids = StringUtils.strip(strings.toString(), "[]"); //去除前后括号
                    if (strings.size() > 0) {
                        // On success this leaves edit mode, shows the server message, reloads page
                        // 1 and broadcasts com.MineFragment with an update extra.
                        messageAction.haveRead(getClass().getSimpleName(), "" + ids, new IActionCallbackListener() {
                            @Override
                            public void onFailure(int errorEvent, String message) {
                                loadingDialog.dismiss();
                                ToastUtil.showToast(MyMessageActivity2.this, message);
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                loadingDialog.dismiss();
                                MSGBean msgBean = (MSGBean) obj;
                                cl_layout.setVisibility(View.GONE);
                                getRight_img().setVisibility(View.VISIBLE);
                                getRight_title().setVisibility(View.GONE);
                                getCbTotalAllcheck().setVisibility(View.GONE);
                                setBackIconVisibility();
                                getCbTotalAllcheck().setChecked(false);
                                ToastUtil.showToast(activity, msgBean.getMessage());
                                loadData();
                                Intent intent = new Intent();
                                intent.setAction("com.MineFragment");//action与接收器相同
                                intent.putExtra("update", "update");
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onError(String message) {
                                loadingDialog.dismiss();
                                ToastUtil.showToast(activity, message);
                            }
                        });
                    } else {
                        ToastUtil.showToast(this, "请选择需设置已读的消息");
                    }
                }
                break;
            case R.id.tv_orderform_commit:////批量删除
                List<String> strings2 = new ArrayList<>();
                if (listBeen != null && listBeen.size() > 0) {

                    for (int i = 0; i < listBeen.size(); i++) {
                        if (listBeen.get(i).getCheckboxTag()) {
                            strings2.add(listBeen.get(i).getL_id());
                        }
                    }

                    // An empty selection shows a toast and breaks out of the switch before any
                    // request is made.
                    if (strings2.isEmpty()) {
                        ToastUtil.showToast(this, "请选择需删除的消息");
                        break;
                    }
                    String ids = StringUtils.strip(strings2.toString(), "[]"); //去除前后括号
                    // Same deleteMyNews call as the single delete, now with the comma-joined ids.
                    // Success leaves edit mode and reloads page 1 instead of removing rows
                    // locally.
                    messageAction.deleteMyNews(ids, getClass().getSimpleName(), new ActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            MSGBean msgBean = (MSGBean) data;
                            cl_layout.setVisibility(View.GONE);
                            getRight_img().setVisibility(View.VISIBLE);
                            getRight_title().setVisibility(View.GONE);
                            getCbTotalAllcheck().setVisibility(View.GONE);
                            setBackIconVisibility();
                            getCbTotalAllcheck().setChecked(false);
                            ToastUtil.showToast(MyMessageActivity2.this, msgBean.getMessage());
                            loadData();
                        }

                        @Override
                        public void onError(String message) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(MyMessageActivity2.this, message);
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(receiver);
        if (receiveBroadCast != null) {
            this.unregisterReceiver(receiveBroadCast);
        }
        EventBusUtil.sendEvent(new Event("MyCollectionActivity", "Refresh"));
        if (tag_class != null && tag_class.equals("RedEnvelope")) {
            EventBusUtil.sendEvent(new Event("hf_refresh", ""));
        }
    }

    public final static int DELETE_DETAIL = 0X00002;
}
