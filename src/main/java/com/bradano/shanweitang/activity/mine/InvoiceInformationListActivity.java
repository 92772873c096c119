/*
 * Shows the user's saved invoice details in a pull-to-refresh list, fetched ten per page from the
 * invoice list service. init builds the adapter and list, shows a loading dialog and requests the
 * first page. Pull-to-refresh replaces the list from page 1, and load-more appends the next page;
 * the shared isLoadMore flag tells the async callback which to do. When launched with a fill_order
 * extra, a right title action returns an empty invoice to the caller. The list also reloads on a
 * child result carrying Refresh=true or on the EventBus event "InvoiceInfoActivity".
 */
package com.bradano.shanweitang.activity.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.RetrofitHttpApi.bean.InvoiceInformationListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.InvoiceInfoActivity;
import com.bradano.shanweitang.adapter.InvoiceInformationListAdapter;
import com.bradano.shanweitang.uitls.AppConfig;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceInformationListActivity extends BaseActivity {
    private static int REFRESH = 1; // 刷新状态值
    @BindView(R.id.pull_RecyclerView)
    PullToRefreshRecyclerView pull_RecyclerView;
    @BindView(R.id.btn_add_invoice)
    Button btn_add_invoice;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Page number sent with each request. Refresh sets it to 1, and load-more copies it from the
     * recycler view's own page counter.
     */
    private int page;

    /**
     * Backing list shared with the adapter. Refresh clears it before refilling, and load-more only
     * appends.
     */
    private List<InvoiceInformationListBean.DataBean.ListBean> listBeen;
    private InvoiceInformationListAdapter invoiceInformationListAdapter;
    private String bankName="";
    /**
     * Must be set before every loadData call, because onResponse reads it later to choose between
     * appending and replacing.
     */
    private boolean isLoadMore;
    /**
     * Stays null unless the launching extras carry a non-empty fill_order value. It is handed to
     * the adapter either way.
     */
    private String fill_order;//填写订单

    @Override
    public String setTopTitle() {
        return getString(R.string.invoice);
    }

    @Override
    public void init() {
        loadAagin();
        // Only in this mode does the right title appear and act as an opt-out button.
        if (bundle!=null&&!TextUtils.isEmpty(bundle.getString("fill_order"))){
            fill_order=bundle.getString("fill_order");
            setRight_title("不开发票");
            getRight_title().setVisibility(View.VISIBLE);
            getRight_title().setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The result carries empty strings for every invoice field and empty_content
                    // "1". AppConfig.RequestCode_UpdataInvoice is used here as the result code,
                    // and the screen then closes.
                    Bundle bundle = new Bundle();
                    bundle.putString("inv_payee_type", "");
                    bundle.putString("inv_type", "");
                    bundle.putString("inv_payee", "");
                    bundle.putString("inv_belong", "");
                    bundle.putString("vat_inv_company_name", "");
                    bundle.putString("vat_inv_taxpayer_id", "");
                    bundle.putString("inv_content", "");
                    bundle.putString("empty_content", "1");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                 setResult(AppConfig.RequestCode_UpdataInvoice, intent);
                 finish();

                }
            });
        }
        personalInformationAction=new PersonalInformationActionImpl(this);
        listBeen=new ArrayList<>();
        invoiceInformationListAdapter=new InvoiceInformationListAdapter(activity,R.layout.item_invoice_information,listBeen);
        // Set right after construction so the adapter knows whether it serves an order form; null
        // means it does not.
        invoiceInformationListAdapter.setFill_order(fill_order);
        pull_RecyclerView.setAdapter(invoiceInformationListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        int dimens = getResources().getDimensionPixelSize(R.dimen.spacing_small);
        // Items get a gap of spacing_small, drawn with a transparent colour, so only empty space
        // separates them.
        pull_RecyclerView.addItemDecoration(new NormalLLRVDecoration(dimens, new ColorDrawable(ContextCompat.getColor(ContextUtil.getContext(), R.color.transparent))));

        pull_RecyclerView.setLayoutManager(layoutManager);
        pull_RecyclerView.setPullRefreshEnabled(true);
        // The dialog opened here is closed by onDialogEnd in both the success and failure
        // callbacks.
        onDialogStart();
        loadData();

        pull_RecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets both the recycler view's paging and the local page to 1, then
                // asks for a replacement list.
                pull_RecyclerView.turnFirstPage();
                isLoadMore = false;
                page = 1;
                loadData();

            }

            @Override
            public void onLoadMore() {
                // Runs 500 ms later. isLoadMore is set true even when turnNextPage reports no
                // further page, in which case no request is made.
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

    }


    /**
     * Opens the invoice editor with type "1" through startActivity, not for a result. A refresh
     * after adding therefore comes only through the EventBus event.
     */
    @OnClick({R.id.btn_add_invoice})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_invoice:
                Intent intent = new Intent();
                intent.setClass(this, InvoiceInfoActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_invoice_information_list_view;
    }

    //获取发票列表
    @Override
    public void loadData() {
        // Sends the user id, the current page as text and a fixed page size of "10".
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getInvoiceList(BaseApplication.user_id,String.valueOf(page),"10")
                .enqueue(new retrofit2.Callback<InvoiceInformationListBean>() {
                    @Override
                    public void onResponse(Call<InvoiceInformationListBean> call, Response<InvoiceInformationListBean> response) {
                        // Any exception here, such as a null body or data, is printed, stops the
                        // refresh indicator and shows a toast. The dialog is already closed by
                        // then, and the list stays as it was.
                        try {
                            onDialogEnd();
                            if (response.body().getCode()==200) {
                                pull_RecyclerView.setRefreshComplete();
                                // An empty page_count leaves the total page count unchanged. A
                                // non-numeric value throws NumberFormatException, which the catch
                                // below absorbs.
                                if (!TextUtils.isEmpty(response.body().getData().getPager().getPage_count()))
                                    pull_RecyclerView.setTotalPage(Integer.valueOf(response.body().getData().getPager().getPage_count()));

                                // Load-more appends the new page to listBeen and passes it to
                                // addDatas. Otherwise the list is cleared, refilled with this page
                                // and passed to updatalist.
                                if (isLoadMore) {
                                    listBeen.addAll(response.body().getData().getList());
                                    invoiceInformationListAdapter.addDatas(listBeen);
                                } else {
                                    listBeen.clear();
                                    listBeen.addAll(response.body().getData().getList());
                                    invoiceInformationListAdapter.updatalist(listBeen);
                                }
                            } else {
                                ToastUtil.showToast(activity, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pull_RecyclerView.setRefreshComplete();
                            ToastUtil.showToast(activity, "加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceInformationListBean> call, Throwable throwable) {
                        // On network failure the dialog closes and the refresh and load-more
                        // indicators stop. The list is left untouched.
                        onDialogEnd();
                        pull_RecyclerView.setRefreshComplete();
                        pull_RecyclerView.stopLoadMore();

                    }
                });

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true tells the base class to register this activity with EventBus, which
        // onEventReceived needs.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A child that finishes without a result intent gives null data. The
            // NullPointerException is caught, and nothing reloads.
            boolean refresh = data.getBooleanExtra("Refresh", false);
            if (refresh) {
                // The reload replaces the list starting again from page 1.
                pull_RecyclerView.turnFirstPage();
                isLoadMore = false;
                page = 1;
                loadData();
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * EventBus接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            String scode = event.getScode();
            switch (scode) {
                // Reloads the list from page 1, replacing its contents.
                case "InvoiceInfoActivity":
                    //刷新发票列表
                    pull_RecyclerView.turnFirstPage();
                    isLoadMore = false;
                    page = 1;
                    loadData();
                    break;
            }
        }
    }

}
