/*
 * Lists the user's bank cards in a paged pull-to-refresh list and returns the picked card to the
 * caller. init sets up the add button, the adapter and the refresh listeners, then makes the first
 * request. loadData sends the current page, and isLoadMore decides whether the result replaces the
 * list or extends it. The IGetBankInformation callbacks record the chosen card, finish always puts
 * the name and id into the result, and returning from AddBankCardActivity with a Refresh flag
 * reloads from page one.
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.BankListAdapter;
import com.bradano.shanweitang.myinterface.IGetBankInformation;
import com.bradano.shanweitang.uitls.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity implements IGetBankInformation {


    @BindView(R.id.pull_RecyclerView)
    PullToRefreshRecyclerView pull_RecyclerView;
    /**
     * Set to true for a load-more and false for a refresh, and onSuccess reads it to decide
     * between appending and replacing.
     */
    private boolean isLoadMore;
    /**
     * Stays 0 until a refresh or a load-more assigns it, so the first request from init sends page
     * "0".
     */
    private int page;
    private PersonalInformationActionImpl personalInformationAction;
    private List<BankList.DataBean.ListBean> listBeen;
    private BankListAdapter bankListAdapter;
    /**
     * onActivityResult does not compare against this request code and relies on the Refresh extra
     * instead.
     */
    private static int REFRESH = 1;
    /**
     * Starts empty, so finish returns "" when no card was picked, and card_id then stays null.
     */
    private String bankName = "";
    private String card_id;

    @Override
    public String setTopTitle() {
        return getString(R.string.my_banklist);
    }

    @Override
    public void init() {
        personalInformationAction = new PersonalInformationActionImpl(this);
        listBeen = new ArrayList<>();
        loadAagin();
        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.icon_addbtn);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankListActivity.this, AddBankCardActivity.class);
                startActivityForResult(intent, REFRESH);
            }
        });
        bankListAdapter = new BankListAdapter(this, R.layout.item_bankcard, listBeen);
        pull_RecyclerView.setAdapter(bankListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        pull_RecyclerView.setLayoutManager(linearLayoutManager);
        pull_RecyclerView.setPullRefreshEnabled(true);
        pull_RecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh resets the widget to its first page and clears isLoadMore before
                // loading page 1, so the result replaces the list.
                pull_RecyclerView.turnFirstPage();
                isLoadMore = false;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // After a 500 ms delay the widget is asked for the next page, and when
                // turnNextPage returns false no request is sent.
                pull_RecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = true;
                        if (pull_RecyclerView.turnNextPage()) {
                            page = pull_RecyclerView.getPage();
                            pull_RecyclerView.stopLoadMore();
                            loadData();
                        }
                    }
                }, 500);
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        // The dialog closes on the response or after 3000 ms, whichever comes first.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        try {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        personalInformationAction.bankList(BaseApplication.user_id, "" + page, "10", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                BankList bankList = (BankList) data;
                List<BankList.DataBean.ListBean> list = bankList.getData().getList();
                loadingDialog.dismiss();
                pull_RecyclerView.setRefreshComplete();
                // The total page count is stored on every success, so the page limit follows the
                // latest response.
                pull_RecyclerView.setTotalPage(bankList.getData().getPager().getPage_count());
                // A load-more of page 2 appends its up to ten cards after the ones already shown,
                // while a refresh replaces the whole list.
                if (isLoadMore) {
                    bankListAdapter.addDatas(list);
                } else {
                    bankListAdapter.updatalist(list);
                }
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                // A failure still ends the refresh state of the list.
                pull_RecyclerView.setRefreshComplete();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_list_view;
    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        intent.putExtra("BankName", bankName);
        intent.putExtra("CardId", card_id);
        // The result code is AppConfig.RequestCode_UpdataInfo whether a card was picked or the
        // user simply left, so the caller has to check the extras.
        setResult(AppConfig.RequestCode_UpdataInfo, intent);
        super.finish();
    }

    @Override
    public void getBankInformation(BankList.DataBean.ListBean listBean) {
        // A card with bank_name X and card_number_short 1234 gives X(1234), and finishing at once
        // returns it to the caller.
        bankName = listBean.getBank_name() + "(" + listBean.getCard_number_short() + ")";
        card_id = listBean.getId();
        finish();
    }

    /**
     * 删除银行卡信息
     */
    @Override
    public void deleteBankInformation() {
        // Only the name is cleared, and card_id keeps its last value.
        bankName = "";
    }

    /**
     * 刷新，重新添加了银行卡以后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A null result intent makes getBooleanExtra throw. The exception is swallowed and
            // nothing reloads.
            if (data.getBooleanExtra("Refresh", false)) {
                pull_RecyclerView.turnFirstPage();
                isLoadMore = false;
                page = 1;
                loadData();
            }
        } catch (NullPointerException e) {

        }
    }

}
