/*
 * Shows common questions as expandable sections, with each question title as a section header and
 * its answer as the single item inside it. init prepares the list and the section helper. loadData
 * then fetches the entries asynchronously and appends one section per entry once the server
 * reports code "200". Item and section clicks are received but do nothing.
 */
package com.bradano.shanweitang.activity.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bradano.RetrofitHttpApi.bean.GetanswerListBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.common.base.BaseActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.FoldAdapters.Item;
import com.bradano.shanweitang.uitls.FoldAdapters.ItemClickListener;
import com.bradano.shanweitang.uitls.FoldAdapters.Section;
import com.bradano.shanweitang.uitls.FoldAdapters.SectionedExpandableLayoutHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonProblemActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
    private ArrayList<GetanswerListBean.DataBean> GetanswerList;

    @Override
    public String setTopTitle() {
        return getString(R.string.common_problem);
    }

    @Override
    public void init() {
        loadAagin();
        // initView must run before loadData, because the response callback clears GetanswerList
        // and adds sections to the helper. If either were still null, the callback would throw
        // inside the try and the screen would stay empty.
        initView();
        loadData();
    }

    private void initView() {
        GetanswerList = new ArrayList<>();
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, mRecyclerView, this, 1);
    }

    @Override
    public void loadData() {
        RetrofitHttpService mService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<GetanswerListBean> call = mService.GetanswerLis("28");
        call.enqueue(new Callback<GetanswerListBean>() {
            @Override
            public void onResponse(Call<GetanswerListBean> call, Response<GetanswerListBean> response) {
                try {
                    // The loading dialog is ended first, so it closes even when the code is not
                    // "200" or the body is null and the rest throws into the catch.
                    onDialogEnd();
                    if (response.body().getCode().equals("200")) {
                        GetanswerList.clear();
                        GetanswerList.addAll(response.body().getData());
                        // For example, three entries produce three sections, each holding one Item
                        // built from the entry's content and its index 0, 1 or 2.
                        for (int i = 0; i < GetanswerList.size(); i++) {
                            ArrayList<Item> items = new ArrayList<>();
                            items.add(new Item(GetanswerList.get(i).getContent(), i));
                            sectionedExpandableLayoutHelper.addSection(GetanswerList.get(i).getTitle(), items);
                        }
                        // A single notify after the loop refreshes the RecyclerView once instead
                        // of once per section.
                        sectionedExpandableLayoutHelper.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetanswerListBean> call, Throwable t) {
                try {
                    onDialogEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void itemClicked(Item item) {

    }

    @Override
    public void itemClicked(Section section) {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_common_problem;
    }
}
