package com.bradano.shanweitang.activity.goods;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

/**
 * 图片浏览：extras imgUrl (String[]) 全部图片地址，position (int) 打开时显示的图片
 */
public class ImageBrowserAcitvity extends NoTitleBaseActivity {

    private ViewPager vpImageBrowser;
    private TextView tvImageIndex;

    private String[] imgUrl;
    private int position;

    @Override
    public int setLayout() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void init() {
        vpImageBrowser = (ViewPager) findViewById(R.id.vp_image_browser);
        tvImageIndex = (TextView) findViewById(R.id.tv_image_index);
        imgUrl = getIntent().getStringArrayExtra("imgUrl");
        position = getIntent().getIntExtra("position", 0);
        loadData();
    }

    @Override
    public void loadData() {
        vpImageBrowser.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrl.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowserAcitvity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.loadImageView(ImageBrowserAcitvity.this, imgUrl[position], imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImageBrowser.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvImageIndex.setText((position + 1) + "/" + imgUrl.length);
            }
        });
        vpImageBrowser.setCurrentItem(position);
        tvImageIndex.setText((position + 1) + "/" + imgUrl.length);
    }
}
