package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.SystemHelper;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.entity.MenuEntity;

import java.util.List;

public class MenuRVAdapter extends PullRecylerBaseAdapter<MenuEntity> {

    private OnActionCallback onActionCallback;

    /**
     * The callback is required, because every row tap calls it without a null check.
     */
    public MenuRVAdapter(Context context, int layoutID, List<MenuEntity> datas, OnActionCallback onActionCallback) {
        super(context, layoutID, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MenuEntity menuEntity) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        tv.setText(menuEntity.name);

        // The match is on displayed text, so it depends on the string resource for the current
        // locale.
        if (menuEntity.name.equals(context.getString(R.string.Copyright_information))) {
            holder.getView(R.id.iv_into).setVisibility(View.GONE);
            ((TextView)holder.getView(R.id.tv_into)).setText("V"+ SystemHelper.getAppVersionName(context));
        } else {
            ((TextView) holder.getView(R.id.tv)).setText(menuEntity.name);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the entry's tag rather than its position, so the host chooses the action
                // by tag.
                onActionCallback.onMenuClick(menuEntity.tag);
            }
        });


    }

    public interface OnActionCallback {
        void onMenuClick(String tag);
    }

}
