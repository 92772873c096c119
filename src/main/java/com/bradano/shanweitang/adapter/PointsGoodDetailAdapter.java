/*
 * Pages a goods detail image gallery for a ViewPager, creating one full-size ImageView per image
 * and loading it through the shared image loader. Views are kept in two parallel arrays sized once
 * in the constructor, so the list passed in must not change size afterwards. When touchImg is set,
 * tapping a page opens the image browser with every image address and the tapped index.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.PointsDetails;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.activity.goods.ImageBrowserAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PointsGoodDetailAdapter extends PagerAdapter {

    private Context context;
    private List<PointsDetails.DataBean.ImgListBean> banners = new ArrayList<>();
    private View[] bannerViews;
    private ImageView[] bannerImagViews;
    private boolean touchImg = false;
    /**
     * Holds the raw img_original values for all images in list order, built once by set_imgurl.
     * Unlike the loaded pages, these get no site base prefix.
     */
    private String[] imgUrl;
    private View banner;

    public PointsGoodDetailAdapter(Context context, List<PointsDetails.DataBean.ImgListBean> banners, boolean touchImg) {

        this.context = context;
        this.banners = banners;
        bannerViews = new View[banners.size()];
        bannerImagViews = new ImageView[banners.size()];
        this.touchImg = touchImg;
        set_imgurl(this.banners);
    }


    //得到所有图片的链接，放到数组
    private void set_imgurl(List<PointsDetails.DataBean.ImgListBean> photos) {
        imgUrl = new String[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            imgUrl[i] = photos.get(i).getImg_original();
        }

    }


    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The identity check works because instantiateItem returns the page view itself as its key
        // object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position; the slot keeps its reference until
        // instantiateItem overwrites it.
        container.removeView(bannerViews[position]);
    }

    /**
     * Returns the image views indexed by position; a slot is null until that page has been
     * instantiated.
     */
    public ImageView[] getBannerViews() {
        return bannerImagViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);


        String img = banners.get(position).getImg_original();
        if (!TextUtils.isEmpty(img)&&!img.contains("http")) {
            img = "https://www.mall.example/" + banners.get(position).getImg_original();
        }

        ImageLoader.getInstance().displayImage(img, imageView, BaseApplication.options);
        bannerViews[position] = imageView;
        bannerImagViews[position] = imageView;
        container.addView(bannerViews[position]);

        if (touchImg) {
            bannerViews[position].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, ImageBrowserAcitvity.class);
                    // The browser receives the whole address array plus the tapped index, so it
                    // can page through every image starting from this one.
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }

        return bannerViews[position];
    }
}
