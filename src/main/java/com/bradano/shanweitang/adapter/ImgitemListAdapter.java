/*
 * Shows each image URL of a review photo list in its item's ImageView.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

/**
 * 评价晒单图片列表
 */
public class ImgitemListAdapter extends PullRecylerBaseAdapter<String> {

    public ImgitemListAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, String imgUrl) {
        // GlideUtils loads the URL into img_good_pic using the adapter's context; nothing else in
        // the item is bound.
        GlideUtils.loadImageView(context, imgUrl, (ImageView) holder.getView(R.id.img_good_pic));
    }
}
