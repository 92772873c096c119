package com.bradano.shanweitang.activity.goods;

import android.widget.ImageView;

import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

/**
 * 店铺证照信息：extra imgUrl (String) 证照图片地址
 */
public class ImageLicenseAcitvity extends NoTitleBaseActivity {

    private ImageView ivLicense;

    @Override
    public int setLayout() {
        return R.layout.activity_image_license;
    }

    @Override
    public void init() {
        ivLicense = (ImageView) findViewById(R.id.iv_license);
        loadData();
    }

    @Override
    public void loadData() {
        GlideUtils.loadImageView(this, getIntent().getStringExtra("imgUrl"), ivLicense);
    }
}
