package com.bradano.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.base.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * RecyclerView holder that stores itself as the root view's tag. It caches child lookups in
 * getView and offers setters for text and images. The setters call findViewById each time instead
 * of using that cache.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder{

    Context context;
    View convertView;
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView,Context context) {
        super(itemView);
        convertView = itemView;
        convertView.setTag(this);
        this.context = context;
    }
    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result. An id that is not found is stored as null and looked up again on the next call.
     */
    public <T extends View>T getView(int viewId){
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T)view;
    }

    public void setText(int viewId,String text){
        // Throws if viewId is not a TextView in this row.
        TextView tv = (TextView)convertView.findViewById(viewId);
        tv.setText(text);
    }

    public void setImageResource(int viewId,int resId){
        ImageView iv = (ImageView)convertView.findViewById(viewId);
        iv.setImageResource(resId);
    }

    public void setImage(int viewId,String imgUrl){
        ImageView iv = (ImageView)convertView.findViewById(viewId);
        // Uses the shared default display options from ImageLoaderManager.
        ImageLoader.getInstance().displayImage(imgUrl, iv, ImageLoaderManager.image_options);
    }

    public void setImage(int viewId,String imgUrl,DisplayImageOptions options){
        ImageView iv = (ImageView)convertView.findViewById(viewId);
        ImageLoader.getInstance().displayImage(imgUrl, iv, options);
    }

}
