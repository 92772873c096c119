/*
 * Binds each entry's name and icon resource. On a tap it picks the target screen from the row's
 * adapter position, not from the TypesBean. Positions 0 to 3 open list screens with a "ListType"
 * extra, 4 and 5 open screens without one, and any other position starts nothing. Each screen that
 * is started also gets tag_class.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradano.action.bean.TypesBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Bargain.BargainGoodsListActivity;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.goods.Group.GroupMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMallGoodsListActivity;
import com.bradano.shanweitang.activity.mine.ArticleActivity;
import com.bradano.shanweitang.activity.mine.CouponCollectionCenterActivity;

import java.util.List;

/**
 * 首页功能入口（图标 + 名称），按位置打开：全部商品、砍价、拼团、虚拟商品、领券中心、文章
 * （顺序同 HomeFragment 的入口列表）；带 tag_class "RedEnvelope"，页面关闭后首页刷新
 */
public class HomeTypesAdapter extends PullRecylerBaseAdapter<TypesBean> {

    public HomeTypesAdapter(Context context, int itemLayoutId, List<TypesBean> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, TypesBean bean) {
        holder.setText(R.id.tv_type_name, bean.getTypeName());
        holder.setImageResource(R.id.iv_type_icon, bean.getIcon_src());

        holder.getView(R.id.ll_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that MyUtil.isFastClick reports as too close together are dropped, so a
                // double tap does not start two screens.
                if (MyUtil.isFastClick()) return;

                Intent intent = new Intent();
                // The position is read at click time, so it reflects where the row is now.
                // Reordering the list given to the adapter changes which screen each entry opens.
                // A row with no current adapter position yields -1 and falls to default.
                switch (holder.getAdapterPosition()) {
                    case 0:
                        intent.setClass(context, GoodsListActivity.class);
                        // Each list screen gets its own type constant under "ListType".
                        intent.putExtra("ListType", GoodsListActivity.TYPE_GOODS);
                        break;
                    case 1:
                        intent.setClass(context, BargainGoodsListActivity.class);
                        intent.putExtra("ListType", BargainGoodsListActivity.TYPE_BARGAIN);
                        break;
                    case 2:
                        intent.setClass(context, GroupMallGoodsListActivity.class);
                        intent.putExtra("ListType", GroupMallGoodsListActivity.TYPE_GROUPMALL);
                        break;
                    case 3:
                        intent.setClass(context, VirtualMallGoodsListActivity.class);
                        intent.putExtra("ListType", VirtualMallGoodsListActivity.TYPE_VIRTUALMall);
                        break;
                    case 4:
                        // Positions 4 and 5 open screens without a ListType extra.
                        intent.setClass(context, CouponCollectionCenterActivity.class);
                        break;
                    case 5:
                        intent.setClass(context, ArticleActivity.class);
                        break;
                    default:
                        // Returns before tag_class is added, so an unmatched position starts
                        // nothing; for example, a seventh entry at position 6 does nothing when
                        // tapped.
                        return;
                }
                // Reached only by the six matched positions, so every screen started here carries
                // the same tag_class value.
                intent.putExtra("tag_class", "RedEnvelope");
                context.startActivity(intent);
            }
        });
    }
}
