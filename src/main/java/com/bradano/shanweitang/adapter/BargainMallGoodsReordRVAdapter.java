/*
 * Binds bargain-help records to rows. Each row shows the helper's avatar, the record date, and a
 * sentence naming the helper, the amount cut and the price after the cut. The two amounts are
 * wrapped in red font tags and rendered through Html.fromHtml.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.BargainReordListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.uitls.GlideUtils;

import java.util.List;

public class BargainMallGoodsReordRVAdapter extends PullRecylerBaseAdapter<BargainReordListBean.DataBean.ListBean> {

    /**
     * Callback for item and delete clicks by row position; the constructor does not set it.
     */
    OnActionCallback onActionCallback;

    public BargainMallGoodsReordRVAdapter(Context context, int layoutId, List<BargainReordListBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, BargainReordListBean.DataBean.ListBean bean) {
        //用户名称 + 砍掉多少 + 砍价后价格
        String format = bean.getUser_name()+ "帮你砍了" +
                        "<font color='#C01414'>" +bean.getFormat_bargain_price()+ "</font>，" +
                        "砍价后为 <font color='#C01414'>" +bean.getFormat_now_price()+ "</font>";

        holder.setText(R.id.tv_date, bean.getFormat_add_time());
        TextView tv_title = (TextView)holder.getView(R.id.tv_title);
        // Html.fromHtml turns the font tags into colored spans; plain setText would show the tags
        // as literal text.
        tv_title.setText(Html.fromHtml(format));

        ImageView iv_new_message = (ImageView) holder.getView(R.id.iv_new_message);
        String headimg = bean.getHeadimg();
        GlideUtils.loadImageView(context,headimg,iv_new_message);

    }

    //回调
    public interface OnActionCallback {
        void onItemClick(int position);

        void onItemDeleteClick(int position);
    }

}
