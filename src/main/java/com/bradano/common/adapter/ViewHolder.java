/*
 * Row holder for ListView and GridView. getViewHolder either inflates a new row with this holder
 * attached as its tag, or reads the holder back from the tag of a recycled convertView. Views
 * inside the row are found once and cached by id. The setters return this so calls can be chained,
 * and setImageUrl loads a URL with Universal Image Loader.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.base.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ListView / GridView 通用的ViewHolder（AppAdapter 使用）
 */
public class ViewHolder {

    private SparseArray<View> mViews;
    private View mConventView;

    /**
     * context and position are not kept. The holder's only state is the inflated row and the view
     * cache.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<View>();
        mConventView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets getViewHolder recover this holder when the adapter passes the row
        // back as convertView.
        mConventView.setTag(this);
    }

    public static ViewHolder getViewHolder(Context context, View convertView,
                                           ViewGroup parent, int layoutId, int position) {
        if (null == convertView) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled row is reused as it is, with no check of which layoutId built it. An
            // adapter using several layouts has to keep their rows apart.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            return holder;
        }
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConventView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The inflated row that the adapter's getView should return.
     */
    public View getConventView() {
        return mConventView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Uses the shared BaseApplication.options, the same options ImageUtil.loadImage passes.
        ImageLoader.getInstance().displayImage(url, view, BaseApplication.options);
        return this;
    }
}
