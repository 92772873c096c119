/*
 * Binds article rows with a cover image, title and add time, and opens ArticleWebActivity with the
 * article id when a row is tapped.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.ArticleList;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.ArticleWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ArticleRVAdapter extends PullRecylerBaseAdapter<ArticleList.DataBean.ListBean> {

    public ArticleRVAdapter(Context context, int mLayoutId, List<ArticleList.DataBean.ListBean> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, ArticleList.DataBean.ListBean data) {
        String url = data.getFile_url();
        // A non-empty path with no "http" anywhere in it is treated as relative and prefixed with
        // the site's base address; empty or null paths pass unchanged, and any string containing
        // "http" is used as is.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = "https://www.shop.example/" + data.getFile_url();
        }
        // The listener sets the default goods icon both when loading starts and when it fails, so
        // recycled rows do not keep the previous article's picture and failed loads still show a
        // placeholder; completion and cancellation are left to ImageLoader.
        ImageLoader.getInstance().displayImage(url, (ImageView) holder.getView(R.id.iv_article), BaseApplication.options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ImageView) view).setImageResource(R.drawable.defult_goods__icon_48dp);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_date, data.getAdd_time());

        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ArticleWebActivity.class);
                // ArticleWebActivity reads the id from the "ArticleId" extra.
                intent.putExtra("ArticleId", data.getArticle_id());
                context.startActivity(intent);
            }
        });

    }


}
