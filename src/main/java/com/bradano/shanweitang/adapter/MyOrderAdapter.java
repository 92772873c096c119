/*
 * Binds one order per row: a nested list of its goods, the order number, time, formatted total,
 * goods count, a status label and up to two action buttons. checkCando decides from the order's
 * can_do value which buttons show, what they say and which integer tag they carry; the click
 * handlers in convert then act on that tag. Server-side actions go through
 * OrderActionImpl.UserOrder behind a loading dialog and, on success, broadcast
 * com.bradano.order_list.updata so a registered receiver can reload the list. Paying, viewing
 * details and commenting open other activities, with their arguments in a Bundle stored under the
 * "data" extra.
 */
package com.bradano.shanweitang.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.MyListView;
import com.bradano.common.weiget.popwindow.SingleChooseDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.OrderCommentActivity;
import com.bradano.shanweitang.activity.order.OrderDetailActivity;
import com.bradano.shanweitang.activity.pay.PaymentActivity;

import java.util.List;

public class MyOrderAdapter extends PullRecylerBaseAdapter {
    /**
     * Created once per adapter from the constructor's context and shared by every row's cancel,
     * confirm-receipt and delete requests.
     */
    private OrderActionImpl orderAction;

    public MyOrderAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        orderAction = new OrderActionImpl(context);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object data) {
        MyListView lv_goods = holder.getView(R.id.lv_goods_list);
        lv_goods.setFocusable(false);

        final OrdersBean ordersBean = (OrdersBean) data;
        // A new GoodsListAdapter is made on each bind. The comment chooser below reuses the same
        // instance, so its positions line up with getGoods_list().
        GoodsListAdapter adapter = new GoodsListAdapter(ordersBean.getGoods_list(), context, R.layout.item_goods_list);
        lv_goods.setAdapter(adapter);

        // Tapping any goods item opens the detail screen for the whole order, not for that one
        // item.
        lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", ordersBean.getOrder_id());
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.tv_order_sn, context.getString(R.string.order_sn_) + ordersBean.getOrder_sn());
        holder.setText(R.id.tv_order_time, "下单时间：" + ordersBean.getOrder_time());
        holder.setText(R.id.tv_pay_money, ordersBean.getFormat_total_fee());
        // Example: a goods_count of 3 shows 共3件商品.
        holder.setText(R.id.tv_goods_nummber, "共" + ordersBean.getGoods_count() + "件商品");

        // The roles are crossed: convert passes the layout's btn_confirm as checkCando's
        // btn_cancel_order, and btn_cancel as its btn_confirm. So the layout's btn_confirm carries
        // pay, confirm-receipt, comment and delete, while the layout's btn_cancel carries only
        // cancel-order.
        final Button btn_cancel = holder.getView(R.id.btn_cancel);
        final Button btn_confirm = holder.getView(R.id.btn_confirm);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tag 1 (can_do 1, the cancel-order role) does anything here; any other tag
                // is ignored. The tag must be set before a click, and checkCando sets it for this
                // button whenever it makes the button visible.
                if ((int) v.getTag() == 1) {
                    DialogUtil.getInstance().ShowDeleteDialog(context, "是否取消？", "您是否取消该订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog's which argument is not checked here. The loading dialog
                            // is dismissed on both success and error, and only success broadcasts
                            // the refresh.
                            final Dialog loaddialog = DialogUtil.loadingDialog(context);
                            loaddialog.show();
                            orderAction.UserOrder(OrderActionImpl.OrderCancle, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.bradano.order_list.updata");
                                    context.sendBroadcast(intent);
                                    loaddialog.dismiss();
                                }

                                @Override
                                public void onError(String errorEvent) {
                                    loaddialog.dismiss();
                                }
                            });
                        }
                    });
                }

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags set by checkCando on this button: 1 opens payment, 2 confirms receipt, 4
                // deletes and 5 opens the comment chooser; 0 or any other value does nothing. Each
                // branch is a separate if, but a tag matches at most one.
                int t = (int) v.getTag();
                if (t == 1) {
                    // The formatted total is passed as order_price, and type is fixed to "2" for
                    // this entry point.
                    Intent intent = new Intent(context, PaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", ordersBean.getOrder_id());
                    bundle.putString("order_price", ordersBean.getFormat_total_fee());
                    bundle.putString("type","2");
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
                if (t == 2) {
                    DialogUtil.getInstance().ShowDeleteDialog(context, "是否确认？", "您是否确认该订单商品已送达？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final Dialog loaddialog = DialogUtil.loadingDialog(context);
                            loaddialog.show();
                            orderAction.UserOrder(OrderActionImpl.OrderArrive, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.bradano.order_list.updata");
                                    context.sendBroadcast(intent);
                                    loaddialog.dismiss();
                                }

                                @Override
                                public void onError(String errorEvent) {
                                    loaddialog.dismiss();
                                }
                            });
                        }
                    });
                }

                if (t == 4) {
                    DialogUtil.getInstance().ShowDeleteDialog(context, "是否删除？", "您是否删除该订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final Dialog loaddialog = DialogUtil.loadingDialog(context);
                            loaddialog.show();
                            orderAction.UserOrder(OrderActionImpl.OrderDelete, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.bradano.order_list.updata");
                                    context.sendBroadcast(intent);
                                    loaddialog.dismiss();
                                }

                                @Override
                                public void onError(String errorEvent) {
                                    loaddialog.dismiss();
                                }
                            });
                        }
                    });
                } 
                if (t == 5) {
                    // The chooser lists the order's goods through the reused adapter, so the
                    // tapped position indexes getGoods_list() directly. The chosen item's
                    // order_id, goods_id and rec_id go to the comment screen, and context must be
                    // an Activity for the cast.
                    new SingleChooseDialog((Activity) context).setTitle("请选择评论的商品").setChooseListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            GoodsBean goodsBean = ordersBean.getGoods_list().get(position);
                            Intent intent = new Intent(context, OrderCommentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order_id", goodsBean.getOrder_id());
                            bundle.putSerializable("goods_id", goodsBean.getGoods_id());
                            bundle.putSerializable("rec_id", goodsBean.getRec_id());
                            intent.putExtra("data", bundle);
                            context.startActivity(intent);
                        }
                    }).setAdapter(adapter).show();
                }
            }
        });
        // Both buttons start hidden; checkCando then sets visibility, text and tag from the row's
        // can_do, so each row's buttons reflect its own order.
        btn_confirm.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        TextView tv_status = (TextView) holder.getView(R.id.tv_orders_type);
        checkCando(btn_confirm, btn_cancel, tv_status, ordersBean.getCan_do(),ordersBean.getStatus());
    }

    /**
     * An older status-based mapping that convert does not call. Statuses 1 and 2 both map to
     * awaiting payment, and status 3 relabels the confirm button for a refund request. Its tags
     * follow a different scheme from checkCando: the comment action is tagged 3, which the click
     * handlers in convert do not act on.
     */
    @Deprecated
    public static void checkStaus(Button btn_cancel, Button btn_confirm,TextView tv_type, int status) {
        switch (status) {
            case 0:
                tv_type.setText("");
                btn_cancel.setVisibility(View.GONE);
                btn_cancel.setTag(0);
                btn_confirm.setVisibility(View.GONE);
                btn_cancel.setTag(0);
                break;
            case 1: //待付款
                tv_type.setText("待付款");
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setTag(1);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setTag(1);
                break;
            case 2:
                tv_type.setText("待付款");
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setTag(1);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setTag(1);
                break;
            case 3:
                tv_type.setText("申请退款");
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setTag(1);
                btn_confirm.setText("申请退款");
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setTag(1);
                break;
            case 5:     //待收货
                tv_type.setText("待收货");
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(R.string.confirm_shouhuo);
                btn_cancel.setTag(2);
                btn_confirm.setVisibility(View.GONE);
                btn_confirm.setTag(0);
                break;
            case 6://待评论
                tv_type.setText("待评论");
                btn_cancel.setText(R.string.go_comment);
                btn_cancel.setTag(3);
                btn_confirm.setVisibility(View.GONE);
                btn_confirm.setTag(0);
                break;
            default:
                tv_type.setText("");
                btn_cancel.setVisibility(View.GONE);
                btn_cancel.setTag(0);
                btn_confirm.setVisibility(View.GONE);
                btn_cancel.setTag(0);
                break;
        }
    }

    /**
     * Maps can_do to the status label and the two buttons; status matters only when can_do is 0.
     * Example: can_do 1 shows awaiting payment with both buttons tagged 1; can_do 5 shows a single
     * confirm-receipt button tagged 2; can_do 6 shows a comment button tagged 5; can_do 7 shows a
     * delete button tagged 4. Any other value, including 2 to 4, hides both buttons and clears the
     * label.
     */
    public static void checkCando(Button btn_cancel_order, Button btn_confirm, TextView tv_type, int cando, int status) {

        switch (cando) {
            case 0:
                tv_type.setText("");
                btn_cancel_order.setVisibility(View.GONE);
                btn_cancel_order.setTag(0);
                btn_confirm.setVisibility(View.GONE);
                btn_cancel_order.setTag(0);
                // With nothing to do, status 3 is labelled awaiting shipment and status 5
                // completed; any other status leaves the label empty.
                if (status == 3) {
                    tv_type.setText("待发货");
                }
                if (status == 5) {
                    tv_type.setText("已完成");
                }
                break;
            case 1: //待付款
                tv_type.setText("待付款");
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_cancel_order.setTag(1);
                btn_cancel_order.setText(R.string.confirm_pay);
                btn_confirm.setVisibility(View.VISIBLE);
                btn_confirm.setTag(1);
                btn_confirm.setText(R.string.cancel_order);
                break;

            case 5:     //待收货
                tv_type.setText("待收货");
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_cancel_order.setText(R.string.confirm_shouhuo);
                btn_cancel_order.setTag(2);
                btn_confirm.setVisibility(View.GONE);
                btn_confirm.setTag(0);
                break;
            case 6://待评论
                tv_type.setText("待评论");
                btn_cancel_order.setText(R.string.go_comment);
                btn_cancel_order.setVisibility(View.VISIBLE);
                // Tag 5, not the 3 used in checkStaus, is the value the click handler in convert
                // treats as the comment action.
                btn_cancel_order.setTag(5);
                btn_confirm.setVisibility(View.GONE);
                btn_confirm.setTag(0);
                break;
            case 7:  //已取消
                tv_type.setText("已取消");
                // Cancelled orders offer only deletion, tag 4, which asks for confirmation before
                // sending OrderDelete.
                btn_cancel_order.setText(R.string.go_delete);
                btn_cancel_order.setTag(4);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_confirm.setTag(0);
                break;
            default:
                tv_type.setText("");
                btn_cancel_order.setVisibility(View.GONE);
                btn_cancel_order.setTag(0);
                btn_confirm.setVisibility(View.GONE);
                btn_cancel_order.setTag(0);
                break;
        }
    }
}
