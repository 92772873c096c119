/*
 * Shows a shop's home page: an optional top ad image above a two-column grid of goods.
 * onCreateView inflates the layout and looks up the views. onViewCreated then builds the grid and
 * its adapter through initParams, and, if the arguments hold a ShopBean under "data", passes it to
 * setDatas. setDatas must run after initParams, because it hands the goods to productAdapter,
 * which is null until then.
 */
package com.bradano.shanweitang.activity.shop;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.adapter.ShopIndexPageProcuctRVAdapter;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店主页
 */
public class ShopIndexPageFragment extends Fragment{

    protected ImageView ivTopShopAd;
    protected RecyclerView rvShopIndexProduct;
    protected ImageView ivBottomShopAd;
    protected View rootView;
    /**
     * Starts as an empty list, so the adapter built in initParams has a non-null list before any
     * shop data arrives. setDatas later replaces the list with the bean's own goods list.
     */
    private List<GoodsBean> goodsLists = new ArrayList<>();
    private ShopIndexPageProcuctRVAdapter productAdapter;

    public static ShopIndexPageFragment newInstance() {
        return new ShopIndexPageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        this.rootView = inflater.inflate(R.layout.fragment_shop_index_page, container, false);

        this.initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        ivTopShopAd = (ImageView)view.findViewById(R.id.iv_top_shop_ad);
        rvShopIndexProduct = (RecyclerView)view.findViewById(R.id.rv_shop_index_product);
        ivBottomShopAd = (ImageView)view.findViewById(R.id.iv_bottom_shop_ad);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        Bundle bundle = getArguments();
        // With no arguments, or no ShopBean under "data", setDatas is skipped: the grid stays
        // empty and the top ad keeps its layout default.
        if (bundle != null){

            ShopBean shopBean = (ShopBean)bundle.getSerializable("data");
            if (shopBean!=null){
                setDatas(shopBean);
            }
        }
    }

    public void setDatas(ShopBean datas){
        // An ad counts as present only when the list is non-empty. Only element 0 is used, and it
        // is cast to BannerBean for its image URL, so a list of 3 banners still shows only the
        // first.
        if (datas.getAd() != null && datas.getAd().size() > 0) {
            ivTopShopAd.setVisibility(View.VISIBLE);
            String image_url = datas.getAd().get(0).getImg_url();
            GlideUtils.loadImageView(getActivity(),image_url,ivTopShopAd);
        } else {
            ivTopShopAd.setVisibility(View.GONE);
            // The image is hidden and also reset to the default icon, so no earlier ad picture
            // remains behind the hidden view.
            ivTopShopAd.setImageResource(R.drawable.defult_goods__icon_48dp);
        }
        goodsLists = datas.getGoods_list();
        productAdapter.updatalist(goodsLists);

    }

    private void initParams() {

        rvShopIndexProduct.setNestedScrollingEnabled(false);
        // The span count of 2 gives the two-column grid. Adjacent goods share rows, spaced by the
        // FullVerGLRVDecoration gap below.
        rvShopIndexProduct.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false));
        rvShopIndexProduct.addItemDecoration(new FullVerGLRVDecoration(this.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.Bg_gray))));

        productAdapter = new ShopIndexPageProcuctRVAdapter(getContext(),R.layout.item_home_goods,goodsLists);
        rvShopIndexProduct.setAdapter(productAdapter);
    }

}
