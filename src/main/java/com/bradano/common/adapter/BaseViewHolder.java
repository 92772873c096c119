/*
 * ListView row holder that pairs with BaseAppAdapter. getViewHolder inflates a new row when no
 * convertView is given and stores the holder in its tag. Otherwise it recovers that holder from
 * the tag and updates its position. Child views are cached by id in a SparseArray, and the setters
 * return this so calls can be chained.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.base.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用的ViewHolder
 */
public class BaseViewHolder {
	
	private SparseArray<View> mViews;
	private int mPosition;
	private View mConventView;
	/**
	 * inflate with attachToRoot false reads the parent's layout params without adding the row to
	 * it.
	 */
	private BaseViewHolder(Context context,ViewGroup parent,int layoutId,int position){
		this.mPosition = position;
		this.mViews = new SparseArray<View>();
		mConventView = LayoutInflater.from(context).inflate(layoutId, parent,false);
		mConventView.setTag(this);
	}
	
	public static BaseViewHolder getViewHolder(Context context,View convertView,
            ViewGroup parent, int layoutId, int position){
		if(null == convertView){
			return new BaseViewHolder(context,parent,layoutId,position);
		}else{
			// convertView must have been created here, or the tag cast throws ClassCastException.
			BaseViewHolder holder = (BaseViewHolder)convertView.getTag();
			// A reused row now shows a different item, so its stored position is replaced.
			holder.mPosition = position;
			return holder;
		}
	}
	  public <T extends View> T getView(int viewId)
	    {
	        // A missing id caches null, and the next call searches the row again.
	        View view = mViews.get(viewId);
	        if (view == null)
	        {
	            view = mConventView.findViewById(viewId);
	            mViews.put(viewId, view);
	        }
	        return (T) view;
	    }

	    public View getConventView()
	    {
	        return mConventView;
	    }

	    public BaseViewHolder setText(int viewId, String text)
	    {
	        TextView view = getView(viewId);
	        view.setText(text);
	        return this;
	    }
	    public BaseViewHolder setTextColor(int viewId, int textColor){
	    	TextView tv = getView(viewId);
	    	tv.setTextColor(textColor);
	    	return this;
	    }
	    public BaseViewHolder setBackgroundColor(int viewId, int color){
	    	// The view must be a TextView, although the background is set through the View method.
	    	TextView tv = getView(viewId);
	    	tv.setBackgroundColor(color);
	    	return this;
	    }
	    /**
	     * The color parameter is used as a drawable resource id, not a color value.
	     */
	    public BaseViewHolder setBackgroundResource(int viewId, int color){
	    	TextView tv = getView(viewId);
	    	tv.setBackgroundResource(color);
	    	return this;
	    }
	    public BaseViewHolder setImage(int viewId, String url)
	    {
	        ImageView view = getView(viewId);
			ImageLoader.getInstance().displayImage(url, view , ImageLoaderManager.image_options);
			return this;
	    }

		public BaseViewHolder setImage(int viewId, String url,DisplayImageOptions imageOptions)
		{
			ImageView view = getView(viewId);
			ImageLoader.getInstance().displayImage(url, view , imageOptions);
			return this;
		}

		public BaseViewHolder setImage(int viewId, int resId)
		{
			ImageView view = getView(viewId);
			// A resId of 0 leaves the current image untouched.
			if(resId != 0)view.setImageResource(resId);
			return this;
		}
	    public int getPosition(){
	    	return this.mPosition;
	    }
}
