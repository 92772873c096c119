/*
 * Generic RecyclerView adapter that inflates one layout for every row, wraps it in a
 * BaseRecyclerViewHolder and leaves the data binding to the subclass's convert. Click and
 * long-click listeners are attached once per holder. They report the holder's current layout
 * position minus one.
 */
package com.bradano.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<BaseBean> extends
		RecyclerView.Adapter<BaseRecyclerViewHolder> {
	private Context context;
	private List<? extends BaseBean> data;
	private int layoutId;
	private OnItemLongClickListner onItemLongClickListner;
	private OnItemClickListner onItemClickListner;
	/**
	 * A long press sets this to false. Because onLongClick returns false, Android still delivers
	 * the click that follows; that click is skipped and the flag goes back to true.
	 */
	private boolean clickFlag = true; // 判断点击条目的flag

	public BaseRecyclerAdapter(Context context, int layoutid,
			List<? extends BaseBean> data) {
		this.layoutId = layoutid;
		this.data = data;
		this.context = context;
	}

	/**
	 * Replaces the list reference and redraws every row; a null list makes getItemCount throw.
	 */
	public void updataLists(List<? extends BaseBean> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup,
			final int i) {
		// With attachToRoot false, RecyclerView adds the row itself while the parent's layout
		// params still apply.
		View convertView = LayoutInflater.from(context).inflate(layoutId,
				viewGroup, false);
		final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(
				convertView, context);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickFlag) {
					if (onItemClickListner != null) {
						// The position is read at click time: a row at layout position 3 reports
						// 2, and the row at position 0 reports -1.
						onItemClickListner.onItemClickListner(v,
								holder.getLayoutPosition() - 1);
					}
				}
				clickFlag = true;
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onItemLongClickListner != null) {
					onItemLongClickListner.onItemLongClickListner(v,
							holder.getLayoutPosition() - 1);
				}
				clickFlag = false;
				return false;
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, final int i) {
		// Here i is the adapter position as given, without the minus-one offset used by the click
		// callbacks.
		convert(holder, data.get(i), i);
	}

	/**
	 * 自己重写convert方法 去绑定子UI控件的事件与数据源的绑定
	 * 
	 * @param holder
	 * @param baseBean
	 */
	protected abstract <T extends BaseBean> void convert(
			BaseRecyclerViewHolder holder, T baseBean, int i);

	@Override
	public int getItemCount() {
		return data.size();
	}

	public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
		this.onItemClickListner = onItemClickListner;
	}

	public void setOnItemLongClickListner(
			OnItemLongClickListner onItemLongClickListner) {
		this.onItemLongClickListner = onItemLongClickListner;
	}

	public interface OnItemClickListner {
		void onItemClickListner(View view, int position);
	}

	public interface OnItemLongClickListner {
		void onItemLongClickListner(View view, int position);
	}

}
