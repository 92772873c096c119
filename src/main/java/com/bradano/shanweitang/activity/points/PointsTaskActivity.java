/*
 * Shows the points tasks for the logged-in user. init wires the RecyclerView to an adapter that
 * shares taskList, then calls loadData. loadData requests the tasks for TASK_POSITION_ID and
 * BaseApplication.user_id and refills that list in place. An empty result or a failed call shows
 * the empty-content hint. The retry listener inherited from BaseActivity is returned so the
 * request can be made again.
 */
package com.bradano.shanweitang.activity.points;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.PointsTaskBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PointsTaskRVAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 积分任务：各行是商城广告位(index/ad)中积分任务位的广告，完成与否按登录用户标出
 */
public class PointsTaskActivity extends BaseActivity {

    @BindView(R.id.rv_points_task)
    RecyclerView rvPointsTask;

    /**
     * The adapter is given this same list object, so results are cleared and added into it rather
     * than assigned; a new list would leave the adapter showing the old rows.
     */
    private List<PointsTaskBean.DataBean.AdBean> taskList = new ArrayList<>();
    private PointsTaskRVAdapter pointsTaskRVAdapter;
    /** 积分任务的广告位 */
    private static final String TASK_POSITION_ID = "9";

    @Override
    public String setTopTitle() {
        return getString(R.string.my_points_task);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_task;
    }

    @Override
    public void init() {
        rvPointsTask.setLayoutManager(new LinearLayoutManager(this));
        pointsTaskRVAdapter = new PointsTaskRVAdapter(this, R.layout.item_points_task, taskList);
        rvPointsTask.setAdapter(pointsTaskRVAdapter);
        // The request is made only after the adapter is set, so the callback has an adapter to
        // notify.
        loadData();
    }

    @Override
    public void loadData() {
        RetrofitUtils.getRetrofit().create(RetrofitHttpService.class).getPointsTask(TASK_POSITION_ID, BaseApplication.user_id)
                .enqueue(new retrofit2.Callback<PointsTaskBean>() {
                    @Override
                    public void onResponse(Call<PointsTaskBean> call, Response<PointsTaskBean> response) {
                        // A missing body, a code other than 200 or null data skips the refill and
                        // leaves the previous rows in place.
                        if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                            taskList.clear();
                            taskList.addAll(response.body().getData());
                            pointsTaskRVAdapter.notifyDataSetChanged();
                        }
                        // Runs after every response, so both a successful reply with zero tasks
                        // and a rejected reply while the list is still empty show the hint.
                        setNoContentVisible(taskList.isEmpty(), getString(R.string.points_task_empty));
                    }

                    @Override
                    public void onFailure(Call<PointsTaskBean> call, Throwable t) {
                        // A network failure always shows the hint, even if rows from an earlier
                        // load are still listed.
                        setNoContentVisible(true, getString(R.string.points_task_empty));
                    }
                });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
