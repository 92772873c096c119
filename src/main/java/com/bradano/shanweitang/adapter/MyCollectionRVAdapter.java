/*
 * Binds favourite goods into swipeable rows with a name, a formatted price and a thumbnail, and
 * reports taps and delete requests back by adapter position through OnActionCallback. Selection
 * state lives on each ListBean. isCheckboxshow switches a row into selection mode, which shows the
 * checkbox and turns swiping off, and isCheck mirrors the checkbox. The adapter writes only
 * isCheck, from user clicks; the host toggles selection mode and refreshes.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradano.action.bean.MyCollectionList;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.IOnSetAllSelectStatus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class MyCollectionRVAdapter extends PullRecylerBaseAdapter<MyCollectionList.DataBean.ListBean> {

    /**
     * The context is cast in the constructor, so the host must implement IOnSetAllSelectStatus or
     * construction throws.
     */
    private IOnSetAllSelectStatus onSetAllSelectStatus;

    private OnActionCallback onActionCallback;

    public MyCollectionRVAdapter(Context context, int layoutID, List<MyCollectionList.DataBean.ListBean> datas,
                                 OnActionCallback onActionCallback) {
        super(context, layoutID, datas);
        this.onActionCallback = onActionCallback;
        onSetAllSelectStatus = (IOnSetAllSelectStatus) context;
    }


    @Override
    public void convert(final PullRecylerViewHolder holder, final MyCollectionList.DataBean.ListBean listBean) {

        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.SMLayout);

        holder.setText(R.id.tv_goods_name, listBean.getGoods_name());
        // A shop price of "12.5" is shown as "￥12.50".
        holder.setText(R.id.tv_price, "￥" + math(listBean.getShop_price()));
        String thumb = listBean.getThumb();
        // A relative thumbnail path gets the site prefix. An empty value, or one already
        // containing "http", is used as is.
        if (!TextUtils.isEmpty(thumb) && !thumb.contains("http")) {
            thumb = "https://www.swt100.com/" + listBean.getThumb();
        }
        ImageLoader.getInstance().displayImage(thumb, (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options);
        ((ConstraintLayout) holder.getView(R.id.cl_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the adapter position; the host maps it to its own list.
                onActionCallback.onItemClick(holder.getAdapterPosition());
            }
        });

        CheckBox cbChoose;
        LinearLayout ll;
        cbChoose = (CheckBox) holder.getView(R.id.iv_choose);

        ll = (LinearLayout) holder.getView(R.id.cb);

        //如果检测框显示
        if (listBean.isCheckboxshow()) {
            // Selection mode turns swiping off, so a drag cannot open the delete menu while items
            // are being checked.
            holder.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
            swipeMenuLayout.setLeftSwipe(false);
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            holder.getView(R.id.iv_choose).setVisibility(View.GONE);
            swipeMenuLayout.setLeftSwipe(true);
            swipeMenuLayout.setSwipeEnable(true);
        }
        // Detach the listener of a recycled view so it doesn't update the previously bound item
        cbChoose.setOnCheckedChangeListener(null);
        if (listBean.isCheck()) {
            cbChoose.setChecked(true);
        } else {
            cbChoose.setChecked(false);
        }
        //checbox的点击事件
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writes straight into the bean, so the check survives view recycling and the host
                // can collect the selected items from the list.
                if (b) {
                    listBean.setCheck(true);

                } else {
                    listBean.setCheck(false);

                }

            }
        });


        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the host; the adapter does not remove the item itself.
                onActionCallback.onItemDeleteClick(holder.getAdapterPosition());

            }
        });

    }

    /**
     * 设置所有
     */
    private void setCheckStatus(boolean is) {
        // Sets the same flag on every item. Views show the change only after a refresh.
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setCheck(is);
        }
    }

    /**
     * 设置状态
     */
    private void setIvSelect(ImageView ivSelect, int imgRes) {
        // Stores the resource id as the view tag, so getTag can later tell which image is shown.
        ivSelect.setImageResource(imgRes);
        ivSelect.setTag(imgRes);
    }

    /**
     * Parses the price as a float and formats it with two decimals. Float.valueOf throws on null
     * or non-numeric text. The ".00" pattern drops a zero integer part, which the checks below
     * restore: 0.5 becomes ".50" and then "0.50", and 0 becomes ".00" and then "0.00". 3.456
     * rounds to "3.46".
     */
    private String math(String o) {

        float price = Float.valueOf(o);
        DecimalFormat df = new DecimalFormat(".00");
        String priceresult = df.format(price);
        if (priceresult.equals(".00")) {
            priceresult = "0.00";
        }
        if (priceresult.indexOf(".") == 0) {
            priceresult = "0" + priceresult;

        }
        return priceresult + "";
    }

    public interface OnActionCallback {
        //删除收藏
        void onItemDeleteClick(int position);

        //点击item
        void onItemClick(int position);



    }


}
