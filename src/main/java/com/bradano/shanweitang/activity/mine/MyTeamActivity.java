/*
 * Shows the user's team as a list loaded ten at a time through Retrofit's getAffiliateCustomer,
 * with the user's avatar and team total in the header. loadData sends the current page number, and
 * its callback updates the header, records page_count and either replaces or appends the list
 * according to isLoadMoer. The pull layout's refresh resets to page 1 and replaces the list, while
 * load more moves to the next page, bounded by the page_count from the last response. The page
 * fields and isLoadMoer are shared between the refresh listener and the response callback, so each
 * path must set them before calling loadData.
 */
package com.bradano.shanweitang.activity.mine;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.AffiliateCustomerBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.MyTeamRVAdapter;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamActivity extends BaseActivity {

    public static final int DELETE_DETAIL = 0x002;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pull_layout)
    PullToRefreshLayout pull_layout;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_user_hint)
    TextView tv_user_hint;

    private LoadingDialog loadingDialog;
    private MessageActionImpl messageAction;

    private List<AffiliateCustomerBean.DataBean.ListBean> listBeen = new ArrayList<>();
    private MyTeamRVAdapter myTeamRVAdapter;

    /**
     * Page numbers start at 1 and are sent to the request as a string.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Starts at 1, so a load-more attempt before any successful response stops at page 1.
     */
    private int page_count = 1;

    /**
     * Decides in onResponse whether the new rows replace the list or are appended to it.
     */
    private boolean isLoadMoer = false;


    @Override
    public int setLayout() {
        return R.layout.activity_my_team;
    }

    @Override
    public String setTopTitle() {
        return "我的团队";
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        // 这里做网络请求获取头像
        loadAagin();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off on the list; each row is separated by a transparent 10dp
        // decoration.
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new NormalLLRVDecoration(MyUtil.dip2px(activity, 10),
                new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent))));
        // The adapter is given the same listBeen instance that the response callback clears and
        // fills.
        myTeamRVAdapter = new MyTeamRVAdapter(activity, R.layout.item_my_team, listBeen);
        rv.setAdapter(myTeamRVAdapter);

        // The first load runs with page 1 and isLoadMoer false, so it replaces the empty list.
        loadData();

        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMoer = false;
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                isLoadMoer = true;
                page++;
                // With page_count 3 and page 3 showing, load more makes page 4, which is over 3,
                // so page goes back to 3, the spinner stops and a no-more-content toast shows
                // without any request.
                if (page > page_count) {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(MyTeamActivity.this, getString(R.string.no_more_content));
                } else {
                    loadData();
                }
            }
        });
    }


    @Override
    public void loadData() {
        // With no user id, it returns before showing the dialog or sending a request.
        if (TextUtils.isEmpty(BaseApplication.user_id)) {
            pull_layout.finishLoadMore();
            pull_layout.finishRefresh();
            return;
        }
        onDialogStart();
        RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        // The page size is sent as the literal "10" on every request.
        Call<AffiliateCustomerBean> call = service.getAffiliateCustomer(BaseApplication.user_id, String.valueOf(page), "10");
        call.enqueue(new Callback<AffiliateCustomerBean>() {
            @Override
            public void onResponse(Call<AffiliateCustomerBean> call, Response<AffiliateCustomerBean> response) {
                // A null body, a missing nested field or a bad page_count throws inside this
                // block; the remaining steps are skipped, a load-more page is stepped back and a
                // toast is shown.
                try {
                    onDialogEnd();
                    pull_layout.finishLoadMore();
                    pull_layout.finishRefresh();
                    // Only a "200" code updates the header and list; any other code just stops the
                    // indicators.
                    if (response.body().getCode().equals("200")) {
                        String headimg = response.body().getData().getUser_info().getHeadimg();
                        GlideUtils.loadImageView(activity, headimg, circleImageView);

                        // An empty customer sum is shown as "0", giving "您的团队总数0人".
                        String user_sum = TextUtils.isEmpty(response.body().getData().getCommontop().getCustomer_sum()) ? "0" : response.body().getData().getCommontop().getCustomer_sum();
                        tv_user_hint.setText("您的团队总数"+user_sum+"人");

                        // Refreshed on every successful response, so a later load-more checks
                        // against the latest count; a non-numeric value throws
                        // NumberFormatException, which the catch below handles.
                        page_count = Integer.valueOf(response.body().getData().getPager().getPage_count());

                        // On refresh the list is cleared and refilled with page 1; on load more
                        // the new page is appended to what is already shown.
                        if (!isLoadMoer) {
                            listBeen.clear();
                            listBeen.addAll(response.body().getData().getList());
                            myTeamRVAdapter.setDatas(listBeen);
                        } else {
                            listBeen.addAll(response.body().getData().getList());
                            myTeamRVAdapter.setDatas(listBeen);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMoer) {
                        page--;
                    }
                    ToastUtil.showToast(activity, "加载失败");
                }
            }

            @Override
            public void onFailure(Call<AffiliateCustomerBean> call, Throwable t) {
                // A failure stops the indicators, leaves the list as it is and steps a load-more
                // page back so it can be requested again.
                if (isLoadMoer) {
                    page--;
                }
                try {
                    pull_layout.finishLoadMore();
                    pull_layout.finishRefresh();
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
