/*
 * Generic ListView adapter base. It keeps the item list, inflates one layout id for every row
 * through ViewHolder, and leaves binding to the subclass's convert.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的Adapter
 * 
 * @param <T>
 */
public abstract class AppAdapter<T> extends BaseAdapter {
	public List<T> mList;
	public Context mContext;
	public LayoutInflater mInflater;
	private int layoutId;

	public AppAdapter(List<T> list, Context context, int layoutId) {
		this.mList = list;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	/**
	 * Only the reference is swapped; later changes to the passed list show up after the next
	 * refresh.
	 */
	public void updatalist(List<T> list) {
		this.mList = list;
		this.notifyDataSetChanged();
	}
	
	public List<T> getdatalist(){
		return this.mList;
	}

	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		// Row ids are simply positions, so they are not stable across list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView and layoutId go to ViewHolder.getViewHolder, then convert binds the item
		// before the holder's root view is returned.
		ViewHolder viewHolder = ViewHolder.getViewHolder(mContext, convertView, parent, layoutId, position);
		convert(viewHolder, getItem(position), position);
		return viewHolder.getConventView();

	}

	public abstract void convert(ViewHolder viewHolder, T item, int position);

}
