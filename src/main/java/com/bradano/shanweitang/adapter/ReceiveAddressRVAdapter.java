/*
 * Binds the user's receiving addresses, showing consignee, phone and short address with a
 * default-address check box. Every control only reports the holder's current adapter position to
 * OnActionCallback for selecting, editing, deleting or making an address the default. The caller
 * performs the change and refreshes the list. The callback passed in must be non-null, since each
 * listener calls it directly.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradano.action.bean.AddressListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;

import java.util.List;

public class ReceiveAddressRVAdapter extends PullRecylerBaseAdapter<AddressListBean.DataBean.ListBean> {

    public interface OnActionCallback {
        /**
         * 编辑地址
         */
        void onEditClick(int position);

        /**
         * 删除地址
         */
        void onDeleteClick(int position);

        /**
         * 设置默认地址
         */
        void onIsDefaultClick(int position);

        /**
         * 选择地址
         */
        void onItemClick(int position);
    }

    private OnActionCallback onActionCallback;

    public ReceiveAddressRVAdapter(Context context, int layoutId, List<AddressListBean.DataBean.ListBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, AddressListBean.DataBean.ListBean item) {
        CheckBox cbDefault = holder.getView(R.id.cb_default);
        // The old listener is cleared before the check state is set. Otherwise, setting the state
        // while binding a recycled row would fire onIsDefaultClick as if the user had tapped it.
        cbDefault.setOnCheckedChangeListener(null);
        holder.setText(R.id.tv_name, item.getConsignee());
        holder.setText(R.id.tv_phone, item.getMobile());
        holder.setText(R.id.tv_detail_address, item.getAddress_short_name());

        ((ConstraintLayout)holder.getView(R.id.cl_rv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onItemClick(holder.getAdapterPosition());
            }
        });
        // Only def_addr "1" counts as default; any other value, including "0", leaves the box
        // unchecked.
        if(item.getDef_addr().equals("1")){
            cbDefault.setChecked(true);
        }else{
            cbDefault.setChecked(false);
        }
        // Fires on any user change, checking or unchecking, and passes only the position, so the
        // caller decides what the new default is.
        cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onActionCallback.onIsDefaultClick(holder.getAdapterPosition());

            }
        });
        ((TextView) holder.getView(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onDeleteClick(holder.getAdapterPosition());
            }
        });
        ((TextView) holder.getView(R.id.tv_edit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onEditClick(holder.getAdapterPosition());
            }
        });
    }
}
