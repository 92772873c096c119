/*
 * Binds each product review into a row: avatar, user name, star rank, time, text and an optional
 * grid of review photos. Avatar paths without "http" get the shop's base address prefixed, and the
 * image is loaded through the universal image loader using the shared display options. The nested
 * photo RecyclerView gets an adapter and a spacing decoration only the first time a row is bound.
 * Later binds of a recycled row reuse that adapter through updatalist.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.recycleviewTools.decoration.NormalVerGLRVDecoration;
import com.bradano.shanweitang.weiget.CustomRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsCommentAdapter extends PullRecylerBaseAdapter<GoodsCommentBean.DataBean.CommentListBean> {

    public GoodsCommentAdapter(Context context, int layoutId, List<GoodsCommentBean.DataBean.CommentListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsCommentBean.DataBean.CommentListBean commentBean) {
        CircleImageView imgHeadIcon = (CircleImageView) holder.getView(R.id.civ_head_icon);
        String headImgUrl = commentBean.getHeadimg();
        // A path that is not empty and has no "http" is treated as relative. Empty or null values
        // are passed to the loader unchanged.
        if (!TextUtils.isEmpty(headImgUrl) && !headImgUrl.contains("http")) {
            headImgUrl = "https://www.shop.example/" + commentBean.getHeadimg();
        }
        ImageLoader.getInstance().displayImage(headImgUrl, imgHeadIcon, BaseApplication.options);
        ((TextView) holder.getView(R.id.tv_user_name)).setText(commentBean.getUser_name());//用户名
        // Defaults to 0 stars when the rank is null or not an integer, since Integer.parseInt
        // throws NumberFormatException for both.
        int anInt = 0;
        try {
            // A rank of "4" selects 4 items in the rating bar, and "4.5" falls back to 0.
            anInt = Integer.parseInt(commentBean.getComment_rank());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ((CustomRatingBar)holder.getView(R.id.custom_ratingbar)).setItemSelectedNumber(anInt);//评论级别
        ((TextView) holder.getView(R.id.tv_commnet_times2)).setText(commentBean.getAdd_time_str());//评论时间
        ((TextView) holder.getView(R.id.tv_commnets)).setText(commentBean.getContent());//评论内容
        RecyclerView rv_show_pic = (RecyclerView) holder.getView(R.id.rv_show_pic);
        // Null and an empty photo list both hide the grid.
        if (commentBean.getShaidan_imgs() != null && commentBean.getShaidan_imgs().size() > 0) {
            rv_show_pic.setVisibility(View.VISIBLE);
            // A recycled row already has an adapter and decoration. Adding the decoration only on
            // first set keeps the spacing from stacking on every rebind.
            if (rv_show_pic.getAdapter() == null) {
                rv_show_pic.addItemDecoration(new NormalVerGLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(ContextCompat.getColor(context, R.color.white))));
                rv_show_pic.setAdapter(new CommentPicRVAdapter(context, R.layout.item_comment_pic, commentBean.getShaidan_imgs()));
            } else {
                ((CommentPicRVAdapter) rv_show_pic.getAdapter()).updatalist(commentBean.getShaidan_imgs());
            }
        } else {
            // Hidden rather than cleared, so a recycled row's old photos are not shown for a
            // review without pictures.
            rv_show_pic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null instead of throwing.
        return datas == null ? 0 : datas.size();
    }
}
