package com.bradano.shanweitang.activity.points;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.PointsTaskBean;
import com.bradano.common.base.BaseActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.PointsTaskRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务
 * 服务器接口中没有积分任务列表，只能显示"暂无积分任务"
 */
public class PointsTaskActivity extends BaseActivity {

    @BindView(R.id.rv_points_task)
    RecyclerView rvPointsTask;

    private List<PointsTaskBean.DataBean.AdBean> taskList = new ArrayList<>();
    private PointsTaskRVAdapter pointsTaskRVAdapter;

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
        loadData();
    }

    @Override
    public void loadData() {
        if (taskList.isEmpty()) {
            setNoContentVisible(true, getString(R.string.points_task_empty));
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
