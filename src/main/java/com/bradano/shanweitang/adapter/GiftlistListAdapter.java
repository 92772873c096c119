/*
 * Binds selectable gift items with name, price and thumbnail, keeping the selection flag on the
 * gift bean itself so it survives view recycling. Tapping the check toggles that flag, swaps the
 * check image and posts "1" or "0" on the event bus under the key "GiftlistListAdapter".
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.GetGiftListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class GiftlistListAdapter extends PullRecylerBaseAdapter<GetGiftListBean.DataBean.FavourableInfoBean.GiftBean> {

    public GiftlistListAdapter(Context context, int itemLayoutId, List<GetGiftListBean.DataBean.FavourableInfoBean.GiftBean> data) {
        super(context, itemLayoutId, data);
    }


    @Override
    public void convert(PullRecylerViewHolder holder, final GetGiftListBean.DataBean.FavourableInfoBean.GiftBean bean) {
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        SwipeMenuLayout sl_item = holder.getView(R.id.sl_item);
        TextView tv_price = holder.getView(R.id.tv_price);

        tv_goods_name.setText(bean.getName());
        tv_price.setText(bean.getFormated_price());

        final ImageView check = holder.getView(R.id.cartshop_goods_check);

        // Swiping is turned off, so the swipe menu layout acts as a plain row.
        sl_item.setSwipeEnable(false);

        // Any non-zero check value is shown as checked and normalised to 1, so later taps toggle
        // between exactly 0 and 1.
        if (bean.getIsCheck() == 0) {
            check.setBackgroundResource(R.mipmap.checkbox_uncheck);
            bean.setIsCheck(0);
        } else {
            check.setBackgroundResource(R.mipmap.checkbox_check_red);
            bean.setIsCheck(1);
        }

        String goods_thumb = bean.getGoods_thumb();
        GlideUtils.loadImageView(context,goods_thumb,holder.getView(R.id.img_good_pic));

        // The listener reads and writes the bean captured for this bind, so the toggle acts on the
        // item currently shown in the row and redraws only its own check image.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIsCheck() == 0) {
                    check.setBackgroundResource(R.mipmap.checkbox_check_red);
                    bean.setIsCheck(1);
                    EventBusUtil.sendEvent(new Event("GiftlistListAdapter","1"));

                } else {
                    check.setBackgroundResource(R.mipmap.checkbox_uncheck);
                    bean.setIsCheck(0);
                    EventBusUtil.sendEvent(new Event("GiftlistListAdapter","0"));
                }
            }
        });


    }
}
