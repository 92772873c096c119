/*
 * Shows article categories as tabs over a ViewPager, with one ArticleFragment per category. init
 * reads an optional tag_class extra, prepares the action object and lists, and then calls
 * loadData. loadData asks MessageActionImpl for the categories and builds the fragments, titles
 * and tabs in the success callback. When the screen was opened with tag_class RedEnvelope, closing
 * it posts an hf_refresh event.
 */
package com.bradano.shanweitang.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ArticleList;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.Me_BalanceFragment;
import com.bradano.shanweitang.fragment.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<BaseFragment> fragment_lists;
    private List<String> list_title;
    private ViewPagerAdapter fragmentAdapter;
    private MessageActionImpl messageAction;
    String tag_class;


    @Override
    public String setTopTitle() {
        return getString(R.string.article);
    }

    @Override
    public void init() {
        // An empty or absent extra leaves tag_class null, and onDestroy then sends no event.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag_class"))) {
            tag_class = getIntent().getStringExtra("tag_class");
        }
        loadAagin();
        // initParams must run before loadData, because the request and its callback use
        // messageAction and both lists.
        initParams();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tag_class != null) {
            if (tag_class.equals("RedEnvelope")) {
                EventBusUtil.sendEvent(new Event("hf_refresh", ""));
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article;
    }

    @Override
    public void loadData() {
        final LoadingDialog articleLoadingDialog = new LoadingDialog(this);
        Me_BalanceFragment.loadingDialog = articleLoadingDialog;
        articleLoadingDialog.show();
        try {
            // Neither callback below dismisses this dialog, so the 3000 ms timer is the only thing
            // that closes it, whatever the response time.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (articleLoadingDialog != null) {
                            articleLoadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        messageAction.articleList("12", "1", "10", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Each category adds one fragment, one title and one tab at the same index, so
                // fragment_lists and list_title stay parallel for the adapter.
                List<ArticleList.DataBean.CategoryBean> category = ((ArticleList) data).getData().getCategory();
                for (int i = 0; i < category.size(); i++) {
                    ArticleFragment articleFragment = new ArticleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", category.get(i).getId());
                    // ArticleCount is the last valid index. With three categories every fragment
                    // gets ArticleCount 2, and Index runs 0, 1 and 2.
                    bundle.putInt("ArticleCount", category.size() - 1);
                    bundle.putInt("Index", i);
                    articleFragment.setArguments(bundle);
                    fragment_lists.add(articleFragment);
                    list_title.add(category.get(i).getName());
                    tl.addTab(tl.newTab().setText(category.get(i).getName()));
                }
                tl.setTabMode(TabLayout.MODE_FIXED);
                fragmentAdapter = new ViewPagerAdapter(fragment_lists, getSupportFragmentManager(), list_title);
                // With the offscreen limit equal to the category count, every page's fragment
                // stays alive once created and is not rebuilt on a swipe.
                viewPager.setOffscreenPageLimit(category.size());
                viewPager.setAdapter(fragmentAdapter);
                tl.setupWithViewPager(viewPager);
            }

            // A failed request adds no tabs and leaves the pager without an adapter, and the
            // dialog still closes on its timer.
            @Override
            public void onError(String msg) {
            }
        });

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        fragment_lists = new ArrayList<>();
        list_title = new ArrayList<>();
    }
}
