/*
 * Binds one row of the user's own product reviews: goods thumbnail, star rating, date, reviewer
 * name, goods name, review text, quantity, formatted price and, when present, a five-column grid
 * of review photos. A comment_rank that is not an integer selects no stars, and the remaining
 * views are still bound for that row.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.getMyCommentListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.bradano.shanweitang.weiget.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MyCommodityEvaluationPointRVAdapter extends PullRecylerBaseAdapter<getMyCommentListBean.DataBean.ListBean> {
    private String[] imgUrl;


    public MyCommodityEvaluationPointRVAdapter(Context mContext, int itemLayoutId, List<getMyCommentListBean.DataBean.ListBean> list) {
        super(mContext, itemLayoutId, list);

    }

    @Override
    public void convert(PullRecylerViewHolder holder, getMyCommentListBean.DataBean.ListBean callback) {
        try {
            TextView tvPrice = holder.getView(R.id.tv_price);
            ImageView imgGoodPic = holder.getView(R.id.img_good_pic);

            String imgUrl = callback.getGoods_thumb();
            GlideUtils.loadImageView(context, imgUrl, imgGoodPic);

            //评分
            int itemStart = 0;
            try {
                itemStart = Integer.parseInt(callback.getComment_rank());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The rating bar takes the parsed integer as its number of selected items; for
            // example, comment_rank "4" selects four.
            CustomRatingBar ratingBar = holder.getView(R.id.custom_ratingbar);
            ratingBar.setItemSelectedNumber(itemStart);

            TextView tvUserName = holder.getView(R.id.tv_name);
            TextView tvTime = holder.getView(R.id.tv_date);
            tvTime.setText(callback.getAdd_time());
            TextView tvPingjia = holder.getView(R.id.tv_content);
            tvPingjia.setText(callback.getGoods_price());

            TextView tvGoodsName = holder.getView(R.id.tv_content);
            tvGoodsName.setText(callback.getContent());

            TextView tvDesc = holder.getView(R.id.tv_goods_name);
            tvDesc.setText(callback.getGoods_name());
            RecyclerView rvImg = holder.getView(R.id.rv_img);

            tvUserName.setText(callback.getUser_name());

            TextView tvCount = holder.getView(R.id.tv_count);
            // The quantity gets an X prefix, so goods_number 2 shows "X2".
            tvCount.setText("X" + callback.getGoods_number());

            tvPrice.setText(callback.getFormat_goods_price());

            // A new five-column GridLayoutManager is set on every bind, so the photos wrap after
            // five per row.
            rvImg.setLayoutManager(new GridLayoutManager(context, 5));
            // Null entries in the photo list are skipped, and only their image URLs are passed to
            // ImgitemListAdapter. A null or empty photo list hides the grid with GONE.
            if (callback.getShaidan_img() != null && callback.getShaidan_img().size() > 0) {
                List<String> string = new ArrayList<>();

                for (int i = 0; i < callback.getShaidan_img().size(); i++) {
                    if (callback.getShaidan_img().get(i) != null) {
                        string.add(callback.getShaidan_img().get(i).getImage());
                    }
                }

                if (string.size() > 0) {
                    ImgitemListAdapter afterSaleAdapter = new ImgitemListAdapter(context, R.layout.item_home_goods, string);
                    rvImg.setAdapter(afterSaleAdapter);
                    rvImg.setVisibility(View.VISIBLE);
                } else {
                    rvImg.setVisibility(View.GONE);
                }
            } else {
                rvImg.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public interface OnActionCallback {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }

    /**
     * Stores the drawable id both as the shown image and as the view tag, so the resource
     * currently displayed can be read back from the tag.
     */
    private void setIvSelect(ImageView iv_select, int id) {
        iv_select.setImageResource(id);
        iv_select.setTag(id);
    }

    private void setCheckStatus(boolean isChecked) {

    }

}
