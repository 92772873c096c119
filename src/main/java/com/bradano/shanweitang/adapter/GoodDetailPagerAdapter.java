/*
 * Shows a product's gallery as a ViewPager, creating one FIT_XY ImageView per page and loading its
 * thumbnail URL. The constructor and updatalist both resize the view arrays to the banner count
 * and rebuild the array of original-image URLs through set_imgurl. When touchImg is set, tapping a
 * page opens the image browser with every original URL and the tapped index. The thumbnails shown
 * come from getThumb_url, while the browser receives getImg_original values.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.shanweitang.activity.goods.ImageBrowserAcitvity;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailPagerAdapter extends PagerAdapter {


    /**
     * Replaced as a whole by updatalist. getCount and instantiateItem read it directly, so
     * positions index into this list.
     */
    private List<GoodsInfoBean.GoodsGalleryBean> banners = new ArrayList<>();
    /**
     * Filled slot by slot as pages are instantiated. Unvisited slots stay null, so callers of
     * getBannerViews must allow null entries.
     */
    private ImageView[] bannerImagViews;
    private Context context;
    private View banner;
    private View[] bannerViews;
    /**
     * Parallel to banners: index i holds the original image of banner i, and the browser opens at
     * the same index.
     */
    private String[] imgUrl;
    /**
     * Fixed at construction. updatalist keeps the value.
     */
    private boolean touchImg = false;

    public GoodDetailPagerAdapter(Context context, List<GoodsInfoBean.GoodsGalleryBean> banners, boolean touchImg) {
        this.context = context;

        this.banners = banners;
        // Both arrays need exactly banners.size() slots, because instantiateItem writes at the
        // page position.
        this.bannerViews = new View[banners.size()];
        this.bannerImagViews = new ImageView[banners.size()];
        this.touchImg = touchImg;
        set_imgurl(this.banners);
    }
    /**
     * Swaps the data, reallocates both arrays (dropping references to earlier pages) and rebuilds
     * the URLs before notifying, so getCount and the arrays agree when the pager asks again.
     */
    public void updatalist(List<GoodsInfoBean.GoodsGalleryBean> banners){
        this.banners = banners;
        this.bannerViews = new View[banners.size()];
        this.bannerImagViews = new ImageView[banners.size()];
        set_imgurl(this.banners);
        notifyDataSetChanged();
    }
    private void set_imgurl(List<GoodsInfoBean.GoodsGalleryBean> banners){
        // A new array is allocated on each call. An empty list gives a zero-length array.
        imgUrl = new String[banners.size()];
        for(int i=0;i<banners.size();i++){
            imgUrl[i] =banners.get(i).getImg_original();
        }
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so removing it detaches that
        // page.
        container.removeView((View) object);

    }


    public ImageView[] getBannerViews() {
        return bannerImagViews;
    }

    //初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imgview = new ImageView(context);
        imgview.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.e("Thumb_url","https://www.shop.example/"+banners.get(position).getThumb_url());
        String uri = banners.get(position).getThumb_url();
        GlideUtils.loadImageView(context, uri, imgview);
        bannerViews[position] = imgview;
        bannerImagViews[position] = imgview;
        // The page must be added to the container here, because PagerAdapter does not attach the
        // returned object itself.
        container.addView(bannerViews[position]);
        if (touchImg) {
            bannerViews[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(context, ImageBrowserAcitvity.class);
                    intent.putExtra("imgUrl", imgUrl);
                    // position is final and captured, so each page opens the browser at its own
                    // index.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }


        // The page view is returned as the key object. isViewFromObject can therefore compare by
        // identity.
        return bannerViews[position];
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
