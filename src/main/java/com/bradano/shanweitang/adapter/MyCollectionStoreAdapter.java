/*
 * Binds favourite stores into swipeable rows showing the store name, follower count, rating and
 * logo, and passes taps and delete requests to OnActionCallback2 by adapter position. Each
 * ListBean carries its own selection flags: isCheckboxshow controls whether the checkbox is
 * visible, and isCheck mirrors the checkbox. Unlike the goods adapter, swiping is locked only for
 * checked rows, not for every row in selection mode.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradano.action.bean.CollectionStore;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.myinterface.IOnSetAllSelectStatus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCollectionStoreAdapter extends PullRecylerBaseAdapter<CollectionStore.DataBean.ListBean> {

    /**
     * The context is cast in the constructor, so the host must implement IOnSetAllSelectStatus or
     * construction throws.
     */
    private IOnSetAllSelectStatus onSetAllSelectStatus;
    private List<CollectionStore.DataBean.ListBean> datas;

    private OnActionCallback2 onActionCallback;

    public MyCollectionStoreAdapter(Context context, int layoutID, List<CollectionStore.DataBean.ListBean> datas,
                                    OnActionCallback2 onActionCallback) {
        super(context, layoutID, datas);
        this.onActionCallback = onActionCallback;
        this.datas=datas;
        onSetAllSelectStatus = (IOnSetAllSelectStatus) context;
    }


    @Override
    public void convert(final PullRecylerViewHolder holder, final CollectionStore.DataBean.ListBean listBean) {

        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.getView(R.id.SMLayout);

        holder.setText(R.id.tv_goods_name, listBean.getSupplier_name());
        // The follower count and rating are shown as received, with only a text suffix or prefix
        // added.
        holder.setText(R.id.tv_price, listBean.getFensi() + "人关注");
        holder.setText(R.id.tv_favorable_rate, "好评率：" + listBean.getHaoping());
        String shop_logo = listBean.getShop_logo();
        // A relative logo path gets the site prefix. An empty value, or one already containing
        // "http", is used as is.
        if (!TextUtils.isEmpty(shop_logo) && !shop_logo.contains("http")) {
            shop_logo = "https://www.swt100.com/" + listBean.getShop_logo();
        }
        ImageLoader.getInstance().displayImage(shop_logo, (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options);

        //点击item事件
        ((ConstraintLayout) holder.getView(R.id.cl_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionCallback.onItemClick2(holder.getAdapterPosition());
            }
        });



        Button btn_delete2;
        btn_delete2 = (Button) holder.getView(R.id.btn_delete2);
        // Re-enabled on every bind, so a view reused from another row always starts enabled.
        btn_delete2.setEnabled(true);

        btn_delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is left to the host by adapter position; the list is not changed here.
                onActionCallback.onItemDeleteClick2(holder.getAdapterPosition());


            }
        });
        CheckBox cbChoose;
        cbChoose = (CheckBox) holder.getView(R.id.iv_choose);

        LinearLayout ll;
        ll = (LinearLayout) holder.getView(R.id.cb);
        // Only the checkbox's visibility follows selection mode here; the swipe lock depends on
        // the check state below.
        if (listBean.isCheckboxshow()) {
            holder.getView(R.id.iv_choose).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.iv_choose).setVisibility(View.GONE);
        }
        // Detach the listener of a recycled view so it doesn't update the previously bound item
        cbChoose.setOnCheckedChangeListener(null);
        // A checked row cannot be swiped. An unchecked row can swipe left to reveal its delete
        // button.
        if (listBean.isCheck()) {
            cbChoose.setChecked(true);
            swipeMenuLayout.setLeftSwipe(false);
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            cbChoose.setChecked(false);
            swipeMenuLayout.setLeftSwipe(true);
            swipeMenuLayout.setSwipeEnable(true);
        }

        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the bean's flag changes on a click; the swipe lock catches up on the row's
                // next bind.
                if (b) {
                    listBean.setCheck(true);
                } else {
                    listBean.setCheck(false);
                }

            }
        });

    }
      /**
     * 设置所有
     */
    private void setCheckStatus2(boolean is) {
        // Sets the same flag on every item. Views show the change only after a refresh.
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setCheck(is);
        }
    }

    /**
     * 设置状态
     */
    private void setIvSelect2(ImageView ivSelect, int imgRes) {
        // Stores the resource id as the view tag, so getTag can later tell which image is shown.
        ivSelect.setImageResource(imgRes);
        ivSelect.setTag(imgRes);
    }



    public interface OnActionCallback2 {



        //点击item
        void onItemClick2(int position);
        //删除收藏
        void onItemDeleteClick2(int position);

    }



}
