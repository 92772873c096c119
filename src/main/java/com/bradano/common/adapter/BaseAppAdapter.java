/*
 * Generic ListView adapter base built on BaseViewHolder. Rows come from one layout id and are
 * bound by the subclass's convert. The list can be swapped, or cleared and refilled in place.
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
 * @param <T>
 */
public abstract class BaseAppAdapter<T> extends BaseAdapter{
	public List<T> mList ;
	public Context mContext ;
	public LayoutInflater mInflater ;
	private int layoutId ;
	
	public BaseAppAdapter(List<T> list,Context context,int layoutId){
		this.mList = list;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}
	
	/**
	 * Swaps the reference, whereas setNewList and clearList change the held list itself, which
	 * also changes any list the caller still shares with it.
	 */
	public void updatalist(List<T> list){
		this.mList = list;
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return mList.size();
	}

	public T getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// BaseViewHolder creates a new row when convertView is null, or otherwise recovers the
		// holder stored in its tag.
		BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(mContext, convertView, parent, layoutId, position);
		convert(viewHolder,getItem(position),position);

		return viewHolder.getConventView();
	}
	
	public abstract void convert(BaseViewHolder viewHolder,T item,int position);

	public void clearList(){
		// The held list must be mutable; clearing also empties the caller's list if it was passed
		// in directly.
		mList.clear();
		this.notifyDataSetChanged();
	}
	
	public void addNewList(List<T> mLists){
		
		this.notifyDataSetChanged();
	}
	
	public void setNewList(List<T> mLists){
		// mLists must not be the same object as mList: clearing first would empty it, and addAll
		// would then add nothing.
		mList.clear();
		mList.addAll(mLists);
		this.notifyDataSetChanged();
	}
	
	
}
