/*
 * Category screen with a quarter-width list of top-level categories on the left and a child
 * Type_GoodsClassifyFragment that shows the selected category's subcategories, ad image and title.
 * loadData fetches the category tree, caches it as JSON under "CLASSJson" and passes it to
 * initFirstClass. initFirstClass prepends a recommended entry built from the brands, adds a header
 * item to each category, selects the first entry and fills the child. Tapping a row makes it the
 * only clicked row and pushes its data to the child. When the fragment is shown again while
 * offline, the cached JSON is used instead, and event-bus messages tagged "MineFragment" set the
 * unread-message badge.
 */
package com.bradano.shanweitang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BrandBean;
import com.bradano.action.bean.GoodClassifyBean;
import com.bradano.action.bean.GoodsClassBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.httpapi.http.ShareUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.SearchProductActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.MyMessageActivity2;
import com.bradano.shanweitang.adapter.Type_TypesListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Item: 分类
 */
public class GoodsClassifyFragment extends BaseFragment {
    @BindView(R.id.home_search_tv_title)
    TextView homeSearchTvTitle;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.goodsclassify_list)
    ListView goodsclassifyList;
    @BindView(R.id.home_search_tv_layout)
    RelativeLayout homeSearchTvLayout;
    private ShareUtil shareUtil;

    private Type_TypesListAdapter listAdapter;
    /**
     * Looked up in init through the child fragment manager; every item click and initFirstClass
     * call goes through it, so the layout must contain it.
     */
    private Type_GoodsClassifyFragment goodclassify_fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_goodsclassify, container, false);

        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Offline: fall back to the cached category data
            if (!SystemHelper.checkNewWork(getActivity())) {
                // The cache holds the reply as it was before initFirstClass changed it, so
                // replaying it through initFirstClass builds the extra entry and headers exactly
                // once.
                String content = shareUtil.GetContent("CLASSJson");
                if (!TextUtils.isEmpty(content)) {
                    GoodClassifyBean goodClassifyBean = new Gson().fromJson(content, GoodClassifyBean.class);
                    initFirstClass(goodClassifyBean);
                }
            }
        }
    }

    @Override
    public void init() {
        shareUtil = new ShareUtil(getActivity());
        goodclassify_fragment = (Type_GoodsClassifyFragment) getChildFragmentManager().findFragmentById(R.id.goodclassify_fragmen);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsclassifyList.getLayoutParams();
        // Example: a screen width of 1080 gives a list width of 270.
        layoutParams.width = BaseApplication.screenWidth / 4;
        goodsclassifyList.setLayoutParams(layoutParams);

        goodsclassifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Scrolls the tapped row to the top of the list.
                goodsclassifyList.smoothScrollToPositionFromTop(position, 0);
                // Keeps exactly one row marked as clicked so the adapter can highlight it.
                for (int i = 0; i < listAdapter.getdatalist().size(); i++) {
                    if (i == position) {
                        listAdapter.getdatalist().get(i).setClick(true);
                    } else {
                        listAdapter.getdatalist().get(i).setClick(false);
                    }
                }

                listAdapter.notifyDataSetChanged();

                List<GoodsClassBean.CatIdBean> cat_id = listAdapter.getdatalist().get(position).getCat_id();
                goodclassify_fragment.getGoodsClassifyAdapter().updatalist(cat_id);
                if (cat_id.isEmpty()) {
                    goodclassify_fragment.setListVGone(true);
                } else {
                    goodclassify_fragment.setListVGone(false);
                }
                // getCat_ad must not be null; the recommended entry gets an empty list in
                // initFirstClass, so it takes the else branch.
                if (!listAdapter.getdatalist().get(position).getCat_ad().isEmpty()) {
                    goodclassify_fragment.updateAdImg(listAdapter.getdatalist().get(position).getCat_ad().get(0).getImg_url());
                } else {
                    goodclassify_fragment.updateAdImg(null);
                }
                if (!listAdapter.getdatalist().get(position).getName().isEmpty()) {
                    goodclassify_fragment.updateTvType(listAdapter.getdatalist().get(position).getName());
                } else {
                    goodclassify_fragment.updateTvType(null);
                }
            }
        });


    }

    @Override
    public void loadData() {
        // The dialog is shown before the request and dismissed in both callbacks.
        LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        loadingDialog.show();
        GoodsActionImpl action = new GoodsActionImpl(getContext());
        action.category_query_get("0", "0", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                if (data == null) {
                    Toast.makeText(getContext(), getString(R.string.request_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                GoodClassifyBean goodClassifyBean = (GoodClassifyBean) data;
                // Stored before initFirstClass adds to the lists, which keeps the cached form free
                // of the added items.
                shareUtil.SetContent("CLASSJson", new Gson().toJson(goodClassifyBean));
                initFirstClass(goodClassifyBean);
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }
        });

    }

    private void initFirstClass(GoodClassifyBean goodClassifyBean) {
        if (goodClassifyBean == null) return;
        List<GoodsClassBean> category_list = goodClassifyBean.getData().getCategory_list();
        List<BrandBean> brand_list = goodClassifyBean.getData().getBrand_list();
        List<GoodsClassBean.CatIdBean> catIdBeans = new ArrayList<>();
        GoodsClassBean recommendClass = new GoodsClassBean();
        // A missing brand list stops the whole setup, so no categories are shown either.
        if (brand_list == null) {
            return;
        }
        for (int i = 0; i < brand_list.size(); i++) {
            GoodsClassBean.CatIdBean catIdBean = new GoodsClassBean.CatIdBean();
            catIdBean.setCat_nameimg(brand_list.get(i).getBrand_logo());
            catIdBean.setId(brand_list.get(i).getBrand_id());
            catIdBean.setName(brand_list.get(i).getBrand_name());
            // Each brand is turned into a subcategory-shaped item flagged as a brand, so it fits
            // the same adapter as real subcategories.
            catIdBean.setBrand(true);
            catIdBeans.add(catIdBean);
        }
        recommendClass.setCat_id(catIdBeans);
        recommendClass.setCat_ad(new ArrayList<>());
        recommendClass.setName(getString(R.string.recommend_class));
        recommendClass.setBrand(true);

        if (category_list == null) {
            return;
        }
        // The recommended entry always takes row 0. Example: 5 categories from the server give 6
        // rows, with the brands first.
        category_list.add(0, recommendClass);

        // Every entry, the recommended one included, gets a header item at the front of its
        // subcategory list with the category name and, if present, its first ad image; the
        // recommended entry has no ads, so its header has no image.
        for (int i = 0; i < category_list.size(); i++) {
            GoodsClassBean.CatIdBean catIdBean = new GoodsClassBean.CatIdBean();
            if (category_list.get(i).getCat_ad() != null && category_list.get(i).getCat_ad().size() > 0) {
                catIdBean.setCat_nameimg(category_list.get(i).getCat_ad().get(0).getImg_url());
            }
            catIdBean.setName(category_list.get(i).getName());
            category_list.get(i).getCat_id().add(0, catIdBean);
        }
        // Starts with row 0 selected, matching the content pushed to the child below.
        category_list.get(0).setClick(true);
        listAdapter = new Type_TypesListAdapter(category_list, getContext(), R.layout.item_typelist_item);
        goodsclassifyList.setAdapter(listAdapter);
        goodclassify_fragment.getGoodsClassifyAdapter().updatalist(category_list.get(0).getCat_id());
        if (!category_list.get(0).getCat_ad().isEmpty()) {
            goodclassify_fragment.updateAdImg(category_list.get(0).getCat_ad().get(0).getImg_url());
        } else {
            goodclassify_fragment.updateAdImg(null);
        }
        if (!listAdapter.getdatalist().get(0).getName().isEmpty()) {
            goodclassify_fragment.updateTvType(listAdapter.getdatalist().get(0).getName());
        } else {
            goodclassify_fragment.updateTvType(null);
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.home_search_tv_layout, R.id.layout_home_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.home_search_tv_layout:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), SearchProductActivity.class);
                startActivity(intent1);
                break;
            case R.id.layout_home_message:
                // When no user is logged in, the login screen opens first and the message screen
                // follows once login completes.
                if (!LoginUtil.isLogin(getActivity())) {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MyMessageActivity2.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyMessageActivity2.class);
                    startActivity(intent);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event event) {
        if (event != null) {
            switch (event.getScode()) {
                case "MineFragment":
                    String num = (String) event.getData();
                    // The badge is hidden for a null count or "0", and shown with the count
                    // otherwise.
                    if (num != null && !num.equals("0")) {
                        tvMessageNum.setVisibility(View.VISIBLE);
                        tvMessageNum.setText(num);
                    } else {
                        tvMessageNum.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
