/*
 * Row holder that finds child views by id, caching them in getView. It also offers setters for
 * text, drawables and images loaded through Universal Image Loader.
 */
package com.bradano.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseRecyclerViewHolder extends
        RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    View convertView;
    Context context;

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        mViews = new SparseArray<View>();
        convertView = itemView;
        // Tagging the row with its holder lets code that has only the view get the holder back
        // through getTag().
        convertView.setTag(this);
        this.context = context;
    }

    /**
     * Later calls reuse the cached view; an id that isn't in the row caches null and is looked up
     * again each time. The cast is unchecked, so a wrong T fails with ClassCastException where the
     * caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String str) {
        // These setters call findViewById each time rather than using the getView cache; an id
        // that isn't in the row throws NullPointerException.
        TextView textView = (TextView) convertView.findViewById(viewId);
        textView.setText(str);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView imageView = (ImageView) convertView
                .findViewById(viewId);
        imageView.setImageResource(resId);
    }

    public void setImage(int viewId, String url) {
        ImageView imageView = (ImageView) convertView
                .findViewById(viewId);
        // Uses the shared options in ImageLoaderManager.image_options; the overload below takes
        // the caller's own options.
        ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderManager.image_options);
    }
    public void setImage(int viewId, String url, DisplayImageOptions options) {
        ImageView imageView = (ImageView) convertView
                .findViewById(viewId);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

}
