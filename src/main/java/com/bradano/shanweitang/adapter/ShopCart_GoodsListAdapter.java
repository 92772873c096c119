/*
 * Binds the goods of one shop inside the cart: name, price, thumbnail, attributes, quantity, a
 * check mark and a swipe delete button per row. Quantity and deletion changes are applied locally
 * only to the displayed number. They go to the onDataChangeListener as Updata or removeData calls
 * with the cart record id, which leaves the actual update to it. Check changes write isCheck on
 * the bean, call dataChange and then report to the optional ChildCheckListener, which the shop
 * list uses to keep the shop check in step. A row tap opens the goods detail, and the gift hint
 * opens the gift list.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.CartListBean2;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.common.utils.MyUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.gifts.Good_GetGiftListActivity;
import com.bradano.shanweitang.myinterface.onDataChangeListener;
import com.bradano.shanweitang.weiget.EditShopCartDialog;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class ShopCart_GoodsListAdapter extends AppAdapter<CartListBean2> {

    /**
     * Kept for starting the goods detail screen.
     */
    Context context;
    onDataChangeListener dataChangeListener;


    public ShopCart_GoodsListAdapter(List<CartListBean2> data, Context context, int layoutId, onDataChangeListener dataChangeListener) {
        super(data, context, layoutId);
        this.context = context;
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Set by the shop list adapter right after construction; without it, check changes only update
     * the bean and call dataChange.
     */
    public void setChildCheckListener(ChildCheckListener childCheckListener) {
        this.childCheckListener = childCheckListener;
    }

    //商品子项目选择接口
    private ChildCheckListener childCheckListener;

    /**
     * The int is the position of the goods row whose check changed.
     */
    public interface ChildCheckListener {
        void ChildCheck(boolean isChildCheck, int i);
    }

    //全选
    public void SelectAll(boolean isChecked, List<CartListBean2> mDataList) {
        // Writes the same state into every bean of the given list and redraws. The shop adapter
        // passes the same goods list this adapter shows.
        for (int j = 0; j < mDataList.size(); j++) {
            if (isChecked) {
                mDataList.get(j).setIsCheck(1);
            } else {
                mDataList.get(j).setIsCheck(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final CartListBean2 bean, final int position) {
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        SwipeMenuLayout sml = holder.getView(R.id.SMenuLayout);
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        holder.setText(R.id.tv_price, bean.getFormat_goods_price());
        String goods_thumb = bean.getGoods_thumb();
        // Relative thumbnail paths, meaning those without "http", get the shop's fixed base
        // prefixed. Empty or absolute paths pass through unchanged, so the image is set below in
        // every case.
        if (!TextUtils.isEmpty(goods_thumb) && !goods_thumb.contains("http")) {
            goods_thumb = "https://www.shop-host.example/" + goods_thumb;
            holder.setImageUrl(R.id.img_good_pic, goods_thumb);
        }
        holder.setImageUrl(R.id.img_good_pic, goods_thumb);
        ImageView shop_jian = holder.getView(R.id.shop_jian);
        ImageView shop_jia = holder.getView(R.id.shop_jia);
        holder.setText(R.id.tv_product_attr, bean.getGoods_attr());
        TextView shop_num = holder.getView(R.id.shop_num);
        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, Seckill_GoodsDetailActivity.class);
                bundle.putString("goods_id", bean.getGoods_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Tapping the quantity opens an edit dialog prefilled with the shown number; confirming
        // parses the entry and passes it to Updata.
        shop_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView textView = (TextView) v;
                final EditShopCartDialog editShopCartDialog = new EditShopCartDialog(mContext);
                editShopCartDialog.show();
                editShopCartDialog.setEditText(textView.getText().toString());
                editShopCartDialog.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num;
                        try {
                            num = Integer.valueOf(editShopCartDialog.getEditText());
                        } catch (NumberFormatException e) {
                            // Non-numeric input, including an empty field, leaves the dialog open
                            // and sends nothing.
                            return;
                        }
                        if (dataChangeListener != null) {
                            dataChangeListener.Updata(num, bean.getRec_id(), bean.getGoods_id());
                        }
                        editShopCartDialog.dismiss();
                    }
                });
            }
        });
        // The minus and plus handlers parse this shown count, so it must be a plain integer.
        shop_num.setText(bean.getGoods_number());
        init_nums(bean, shop_num, shop_jian, shop_jia);
        ImageView goods_check = holder.getView(R.id.cartshop_goods_check);
        // Only 0 shows as unchecked; any other value is normalised to 1.
        if (bean.getIsCheck() == 0) {
            goods_check.setBackgroundResource(R.mipmap.checkbox_uncheck);
            bean.setIsCheck(0);
        } else {
            goods_check.setBackgroundResource(R.mipmap.checkbox_check_red);
            bean.setIsCheck(1);
        }
        //商品列表中商品的选中状态
        goods_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView iv_check = (ImageView) v;
                // Each toggle writes the bean, calls dataChange and then reports to the child
                // listener, which updates the shop state and redraws the shop list.
                if (bean.getIsCheck() == 0) {
                    iv_check.setBackgroundResource(R.mipmap.checkbox_check_red);
                    bean.setIsCheck(1);
                    if (dataChangeListener != null) {
                        dataChangeListener.dataChange();
                    }
                    if (childCheckListener != null) {
                        childCheckListener.ChildCheck(true, position);
                    }
                } else {
                    iv_check.setBackgroundResource(R.mipmap.checkbox_uncheck);
                    bean.setIsCheck(0);
                    if (dataChangeListener != null) {
                        dataChangeListener.dataChange();
                    }
                    if (childCheckListener != null) {
                        childCheckListener.ChildCheck(false, position);
                    }
                }

            }
        });

        Button btn_delete = holder.getView(R.id.btn_delete);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so deletion needs a non-null listener.
                dataChangeListener.removeData(bean.getRec_id());
            }
        });

        // is_gift must not be null; any value other than "0" prefixes the name with a coloured
        // gift label parsed as HTML.
        if(!bean.getIs_gift().equals("0")){
            tv_goods_name.setText(Html.fromHtml("<font color='#C01414'>"+mContext.getString(R.string.text_gift)+"</font>"+bean.getGoods_name()));
        }
        // The gift hint row shows only when the favourable info has at least one entry.
        if (bean.getFavourable_info() != null && bean.getFavourable_info().size() > 0) {
            holder.getView(R.id.rl_gif_hit_item).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_gif_hit_item).setVisibility(View.GONE);
        }
        holder.getView(R.id.rl_gif_hit_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quick repeated taps are ignored, so the gift list opens once.
                if (MyUtil.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(mContext, Good_GetGiftListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.getGoods_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Wires the minus and plus icons. Each one reparses the shown number, writes the new count
     * into the view and sends it to Updata, even when the count did not change.
     */
    private void init_nums(final CartListBean2 data_bean, final TextView shop_num, ImageView shop_jian, ImageView shop_jia) {
        shop_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws NumberFormatException if the shown text is not an integer.
                int shop_num_int = Integer.valueOf(shop_num.getText().toString().trim());
                Jian_num(shop_num_int, shop_num);
                if (dataChangeListener != null) {
                    dataChangeListener.Updata(Integer.valueOf(shop_num.getText().toString().trim()), data_bean.getRec_id(), data_bean.getGoods_id());
                }
            }
        });
        shop_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shop_num_int = Integer.valueOf(shop_num.getText().toString().trim());
                add_num(shop_num_int, shop_num);
                if (dataChangeListener != null) {
                    dataChangeListener.Updata(Integer.valueOf(shop_num.getText().toString().trim()), data_bean.getRec_id(), data_bean.getGoods_id());
                }
            }
        });
    }

    /*
     * 购物减
     * */
    private void Jian_num(int shop_num_int, TextView shop_num) {
        // Never goes below 1: 3 gives 2, and 1 stays 1.
        shop_num_int = shop_num_int > 1 ? shop_num_int - 1 : 1;
        shop_num.setText(String.valueOf(shop_num_int));
    }

    /*
     * 购物加
     * */

    private void add_num(int shop_num_int, TextView shop_num) {
        // Counts below 1 restart at 1; otherwise one is added, so 5 gives 6.
        shop_num_int = shop_num_int > 0 ? 1 + shop_num_int : 1;
        shop_num.setText(String.valueOf(shop_num_int));
    }


}
