/*
 * Binds a grid of picked photo paths in which the first cell always shows the add-photo image with
 * its delete icon hidden, whatever entity it holds, and each later cell loads the local file at
 * its entity's path. Taps on a cell or on its delete icon are only forwarded to the
 * OnActionCallback given at construction, which decides what adding or removing means.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 描述：添加照片
 */
public class AddPhotoRVAdapter extends PullRecylerBaseAdapter<AddPhotoRVAdapter.AddPhotoEntity> {

    /**
     * 添加值文件路径
     */
    private List<AddPhotoEntity> imgList;
    private String[] imgUrl;
    private OnActionCallback onActionCallback;

    public AddPhotoRVAdapter(Context context, int mLayoutId, List<AddPhotoEntity> datas, OnActionCallback onActionCallback) {
        super(context, mLayoutId, datas);
        this.onActionCallback = onActionCallback;
        // Copies each entity's path into imgUrl once, at construction, so later changes to the
        // list do not reach the array.
        set_imgurl(datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, AddPhotoEntity entity) {
        // pos only decides which image is shown; the listeners below read the position again at
        // click time, so they stay correct after items are inserted or removed.
        int pos = holder.getAdapterPosition();
        ImageView ivPicture = holder.getView(R.id.iv_photo);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        if (pos == 0) {
            ivPicture.setImageResource(R.mipmap.add_photo);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.getInstance().displayImage("file://" + entity.getPath(), ivPicture);
            ivDelete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onPhotoClick(holder.getAdapterPosition());
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    private void set_imgurl(List<AddPhotoRVAdapter.AddPhotoEntity> imgurl) {
        imgUrl = new String[imgurl.size()];
        for (int i = 0; i < imgurl.size(); i++) {
            imgUrl[i] = imgurl.get(i).getPath();
        }
    }

    /**
     * Both methods receive adapter positions, so position 0 is the add cell and photo n sits at
     * position n.
     */
    public interface OnActionCallback {
        void onPhotoClick(int position);

        void onDeleteClick(int position);
    }

    public static class AddPhotoEntity {
        private String path;

        public AddPhotoEntity() {
        }

        public AddPhotoEntity(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

}
