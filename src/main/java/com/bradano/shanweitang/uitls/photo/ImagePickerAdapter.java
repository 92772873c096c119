/*
 * Backs a RecyclerView grid of chosen images from its own copy of the list. getItemCount adds one
 * trailing slot while fewer than maxImgCount images are held, and setImages records whether that
 * slot exists. Each ViewHolder's bind draws either the image, through ImagePicker's configured
 * loader, or the add icon. Clicks go to the single listener with the image's position or
 * IMAGE_ITEM_ADD, so setOnItemClickListener has to be called before the first click.
 */
package com.bradano.shanweitang.uitls.photo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.shanweitang.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格: 显示已选的图片, 未满 maxImgCount 张时末尾多一个 "添加" 格;
 * 点击图片回调其位置, 点击 "添加" 格回调位置 IMAGE_ITEM_ADD(-1)
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private static final int IMAGE_ITEM_ADD = -1;

    private int maxImgCount;
    private Activity mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    //是否显示 "添加" 格
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Activity mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copied so later changes to the caller's list do not reach the grid until setImages runs
        // again.
        mData = new ArrayList<>(data);
        // Must follow the assignment to mData, since getItemCount reads it: with a limit of 9,
        // three images give 4 items and isAdded true, while nine give 9 items and false.
        isAdded = getItemCount() > mData.size();
        notifyDataSetChanged();
    }

    /**
     * 已选的图片(不含 "添加" 格)
     */
    public List<ImageItem> getImages() {
        // Returns a copy, so edits to it leave the adapter unchanged.
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        SelectedPicViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_image_picker_img);
        }

        void bind(int position) {
            itemView.setOnClickListener(this);
            // The add slot is always the last position; when isAdded is false every position
            // indexes mData.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(android.R.drawable.ic_input_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageItem item = mData.get(position);
                ImagePicker.getInstance().getImageLoader().displayImage(mContext, item.path, iv_img, 0, 0);
                // Stored per holder because holders are reused for other positions.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, clickPosition);
        }
    }
}
