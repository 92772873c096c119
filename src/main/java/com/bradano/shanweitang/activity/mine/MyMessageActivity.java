/*
 * Shows the current user's messages as a paged list with pull-to-refresh and load-more, backed by
 * MessageActionImpl. The refresh and load-more listeners set page and isLoadMoer, then call
 * loadData. Its success callback either rebuilds the list through initList or appends a page
 * through updataList. listBeen is passed to the adapter, and it is edited in place by
 * mark-all-read, delete and onActivityResult, each followed by an adapter notification. A
 * "vhf_refresh" EventBus event triggers a reload, and leaving the screen posts a "Refresh" event.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.MessageBean;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyMessageRVAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageActivity extends BaseActivity implements MyMessageRVAdapter.OnActionCallback {


    public static final int DELETE_DETAIL = 0x02;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pull_layout;
    Toolbar activity_main_toolbar;
    /**
     * Pages are 1-based; page is the last page requested, and page_count is the total number of
     * pages, read from the server's pager in initList.
     */
    private int page = 1;
    private int page_size = 10;
    private int page_count = 1;
    /**
     * When true, the next successful load appends to listBeen; when false, it replaces listBeen.
     */
    private boolean isLoadMoer = false;
    private List<MessageBean.DataBean.ListBean> listBeen;
    private MessageActionImpl messageAction;
    private LoadingDialog loadingDialog;
    private MyMessageRVAdapter myMessageRVAdapter;

    /**
     * Runs on the main thread and reloads with whatever page and isLoadMoer currently hold.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            String eventCode = event.getScode();
            switch (eventCode) {
                case "vhf_refresh":
                    loadData();
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.my_message);
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this);
        // The action object is bound to the user id held in BaseApplication when the screen opens,
        // and it is used by every request below.
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        activity_main_toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        loadData();
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same "Refresh" event as onBackPressed, so both ways of leaving notify
                // subscribers.
                EventBusUtil.sendEvent(new Event("MyMessageActivity", "Refresh"));
                FinishActWhitAnim();
            }
        });
        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh always restarts from page 1 in replace mode.
                isLoadMoer = false;
                page = 1;
                loadData();
            }


            @Override
            public void loadMore() {
                isLoadMoer = true;
                // The page is advanced first and then checked against the total. For example, with
                // page_count 3 and page 3, it becomes 4, which is greater than 3, so it returns to
                // 3 and a toast says there is no more content.
                page++;
                if (page > page_count) {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(MyMessageActivity.this, getString(R.string.no_more_content));
                    return;
                }
                loadData();
            }
        });

        getRight_title().setText("一键已读");
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show();
                // The empty id is passed together with the mark-all-read action. On success, the
                // loaded items are marked read locally by setting readed to "1", instead of being
                // fetched again.
                messageAction.haveRead(getClass().getSimpleName(),
                        "", new IActionCallbackListener() {
                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                loadingDialog.dismiss();
                                showToast(MyMessageActivity.this, error_msg);
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                loadingDialog.dismiss();
                                // Skipped if no list has loaded yet, because then there is nothing
                                // to mark.
                                if (listBeen != null && myMessageRVAdapter != null) {
                                    for (int i = 0; i < listBeen.size(); i++) {
                                        listBeen.get(i).setReaded("1");
                                    }
                                    myMessageRVAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(String error_msg) {
                                loadingDialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtil.sendEvent(new Event("MyMessageActivity", "Refresh"));
    }

    @Override
    public void loadData() {
        loadingDialog.show();
        // The dialog is also closed after 2000 ms even if no response has arrived, so a slow
        // request never leaves it showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 2000);
        messageAction.my_message(page, page_size, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                MessageBean messageBean = (MessageBean) result;
                MessageBean.DataBean dataBean = messageBean.getData();
                setNoContentVisible(false);
                // The flag set by the refresh or load-more listener chooses replace or append.
                if (!isLoadMoer) {
                    initList(dataBean);
                } else {
                    updataList(dataBean);
                }
                // Both the refresh and load-more indicators are stopped, because the code does not
                // track which one started the load.
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
            }

            @Override
            public void onError(String error_msg) {
                loadingDialog.dismiss();
                setNoContentVisible(true, error_msg);
                if (isLoadMoer) {
                    // Undoes the page++ from loadMore, so the next load-more asks for the same
                    // page again.
                    page--;
                }
                if (pull_layout != null) {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                ToastUtil.showToast(MyMessageActivity.this, error_msg);
            }
        });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * 更新消息列表
     *
     * @param dataBean
     */
    private void updataList(MessageBean.DataBean dataBean) {
        List<MessageBean.DataBean.ListBean> list = dataBean.getList();
        // An empty or missing page changes nothing, and the adapter is not told about it.
        if (list == null || list.size() <= 0) return;
        listBeen.addAll(list);
        // Appends to listBeen in place, then hands the whole list to the adapter.
        myMessageRVAdapter.updatalist(listBeen);
    }

    private void initList(MessageBean.DataBean dataBean) {
        listBeen = dataBean.getList();
        // page_count is refreshed only here, so pages loaded with load-more never change it.
        page_count = dataBean.getPager().getPage_count();
        if (listBeen != null) {
            // Vertical scrolling is turned off on the RecyclerView itself.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // A null list changes no view. An empty list shows the no-data view and keeps the
            // previous adapter.
            if (listBeen != null && listBeen.size() > 0) {
                // A new adapter is created on every first load or refresh, built over the new
                // listBeen.
                myMessageRVAdapter = new MyMessageRVAdapter(this, R.layout.item_my_message, listBeen);
                rv.setAdapter(myMessageRVAdapter);
                rv.setLayoutManager(layoutManager);
                pull_layout.showView(0);//显示正常界面
            } else {
                pull_layout.showView(2);//显示无数据界面
            }

        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemDeleteClick(final int position) {
        loadingDialog.show();
        // The message is found by its L_id at the given position. The row is removed only after
        // the server confirms the delete, and on error the list stays unchanged.
        messageAction.deleteMyNews(listBeen.get(position).getL_id(), getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                listBeen.remove(position);
                myMessageRVAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(String error_msg) {
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes every loaded item whose L_id matches the "message_id" extra in the returned
        // Intent. A null Intent or a list that has not loaded yet ends in the caught
        // NullPointerException, and the list stays unchanged.
        try {
            String message_id = data.getStringExtra("message_id");
            for (int i = 0; i < listBeen.size(); i++) {
                if (listBeen.get(i).getL_id().equals(message_id)) {
                    listBeen.remove(i);
                    myMessageRVAdapter.notifyItemRemoved(i);
                }
            }
        } catch (NullPointerException e) {

        }

    }

}
