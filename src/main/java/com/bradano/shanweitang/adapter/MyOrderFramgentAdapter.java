/*
 * Binds one order per list row, choosing which action buttons appear and what each one does.
 * convert fills the row's text and nested goods list, then OrderHandle decides the buttons in two
 * passes: first from the numeric status, then from the order_handle string, whose branch overrides
 * the first pass. Button taps open detail, payment, after-sale, comment or shipping screens, or
 * run a cancel, confirm-receipt or delete request through the shared OrderActionImpl. A successful
 * request sends the "com.bradano.order_list.updata" broadcast, and each request shows a loading
 * dialog that its callbacks dismiss.
 */
package com.bradano.shanweitang.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.bradano.common.utils.MTestUtils;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.weiget.MyListView;
import com.bradano.common.weiget.popwindow.SingleChooseDialog;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.order.OrderCommentActivity;
import com.bradano.shanweitang.activity.order.OrderDetailActivity;
import com.bradano.shanweitang.activity.order.ShippingStatusActivity;
import com.bradano.shanweitang.activity.order.aftersale.AfterSaleExplainActivity;
import com.bradano.shanweitang.activity.order.aftersale.ApplyAfterSaleActivity;
import com.bradano.shanweitang.activity.pay.PaymentActivity;

import java.util.List;

/**
 * Adapter for order rows; each data item must be an OrdersBean, because convert casts the Object
 * it receives without checking.
 */
public class MyOrderFramgentAdapter extends PullRecylerBaseAdapter {

    /**
     * One OrderActionImpl is built from the adapter's context and serves the cancel, arrive and
     * delete requests of every row.
     */
    private OrderActionImpl orderAction;

    /**
     * Rows are filled later through convert; the only extra work here is creating the shared order
     * action helper.
     */
    public MyOrderFramgentAdapter(Context context, int layoutId, List<OrdersBean> datas) {
        super(context, layoutId, datas);
        orderAction = new OrderActionImpl(context);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object object) {
        // These four buttons and the status text are handed to OrderHandle, which sets their
        // visibility, text and listeners for this row.
        final Button cancelBtn = holder.getView(R.id.btn_cancel);
        final Button confirmBtn = holder.getView(R.id.btn_confirm);
        final Button expressBtn = holder.getView(R.id.btn_kuaidi);
        final Button applyBackBtn = holder.getView(R.id.btn_applyback);
        final TextView statusText = holder.getView(R.id.tv_orders_type);
        final TextView groupStatusText = holder.getView(R.id.tv_orders_group_status);
        MyListView listView = holder.getView(R.id.lv_goods_list);
        // The nested goods list is made non-focusable so it does not take focus as an extra
        // focusable child inside the row.
        listView.setFocusable(false);
        final OrdersBean ordersBean = (OrdersBean) object;
        groupStatusText.setText(ordersBean.getActivity_status_name());
        // The goods adapter receives the order's goods list and its order_handle string, and is
        // reused below as the item source of the comment-picker dialog.
        final GoodsListAdapter goodsListAdapter = new GoodsListAdapter(ordersBean.getGoods_list(), context, R.layout.item_goods_list, ordersBean.getOrder_handle());
        // Button setup runs before the status text is written, and it reads only ordersBean, so
        // the later setText calls do not change which buttons it shows.
        OrderHandle(ordersBean, confirmBtn, cancelBtn, expressBtn, applyBackBtn, statusText, goodsListAdapter);
        StateQuery(ordersBean.getGoods_list());
        statusText.setText(ordersBean.getStatus_name());
        // When the order holds two or more goods, the goods adapter is flagged with "1"; a
        // single-item order leaves that flag at whatever GoodsListAdapter defaults to.
        if (ordersBean.getGoods_list().size() > 1) {
            goodsListAdapter.setTagway("1");
        }
        // The numeric order status is passed to the goods adapter as a string, so a status of 4
        // becomes "4".
        goodsListAdapter.settag(String.valueOf(ordersBean.getStatus()));
        listView.setAdapter(goodsListAdapter);
        // Tapping any goods line opens the order detail screen for the whole order, not for the
        // tapped item; the position argument is ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Repeated taps that MyUtil.isFastClick() flags are dropped, so a double tap does
                // not open two detail screens.
                if (MyUtil.isFastClick()) {
                    return;
                }
                // Every screen opened from this adapter receives its arguments in a Bundle stored
                // under the "data" extra, with the order id under "order_id" where one is sent.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", ordersBean.getOrder_id());
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        // The order number is prefixed with a string resource, while the order time and goods
        // count use fixed Chinese text around the values; a goods count of 3 yields "共3件商品".
        holder.setText(R.id.tv_order_sn, context.getString(R.string.order_sn_) + ordersBean.getOrder_sn());
        holder.setText(R.id.tv_order_time, "下单时间：" + ordersBean.getOrder_time());
        holder.setText(R.id.tv_pay_money, ordersBean.getFormat_total_fee());
        holder.setText(R.id.tv_goods_nummber, "共" + ordersBean.getGoods_count() + "件商品");
    }

    /**
     * Scans the goods list and returns "1" as soon as one item's getShouhou() text contains
     * Chinese characters according to MTestUtils.isContainChinese; otherwise it returns "0". An
     * empty list returns "0". For example, if the second of three items matches, the loop stops at
     * index 1 and the third item is never checked.
     */
    private String StateQuery(List<GoodsBean> list) {
        String staus = "0";
        for (int i = 0; i < list.size(); i++) {
            if (MTestUtils.isContainChinese(list.get(i).getShouhou())) {
                staus = "1";
                break;
            }
        }
        return staus;
    }


    /**
     * Sets up the row buttons in two passes. The first switch, on the numeric status, sets the
     * baseline visibility; the second, on the order_handle string, can override that visibility
     * and also sets the labels and listeners. For example, with status 4 and handle "6", the first
     * pass shows confirm, after-sale and express, and the second hides confirm and after-sale,
     * leaving only express. A branch that does not touch a button leaves that button's text,
     * colour and listener as they already were.
     */
    @SuppressLint("NewApi")
    private void OrderHandle(
            final OrdersBean ordersBean
            , final Button confirmBtn
            , final Button cancelBtn
            , final Button expressBtn
            , Button applyBackBtn
            , final TextView statusText
            , final GoodsListAdapter goodsListAdapter) {
        // Status 2 shows cancel and confirm; status 3 shows only after-sale; status 4 shows
        // confirm, after-sale and express.
        switch (ordersBean.getStatus()) {
            case 2:
                cancelBtn.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                applyBackBtn.setVisibility(View.GONE);
                expressBtn.setVisibility(View.GONE);
                break;
            case 3:
                cancelBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                applyBackBtn.setVisibility(View.VISIBLE);
                expressBtn.setVisibility(View.GONE);
                break;
            case 4:
                cancelBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.VISIBLE);
                applyBackBtn.setVisibility(View.VISIBLE);
                expressBtn.setVisibility(View.VISIBLE);
                break;
            // For any other status, only cancel and express are hidden here; confirm and
            // after-sale keep their current visibility until the handle switch decides.
            default:
                cancelBtn.setVisibility(View.GONE);
                expressBtn.setVisibility(View.GONE);
                break;
        }
        // Switching on a String throws NullPointerException if getOrder_handle() returns null. A
        // value that matches none of the cases leaves the buttons as the status switch set them,
        // with no new listeners.
        switch (ordersBean.getOrder_handle()) {
            // Handle "0" turns the confirm button into a "view order" button that opens the detail
            // screen with the order id.
            case "0"://"查看订单"
                applyBackBtn.setVisibility(View.GONE);
                confirmBtn.setText("查看订单");
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ordersBean.getOrder_id());
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Handle "1" uses both cancel and confirm: cancel asks for confirmation and then
            // cancels the order, and confirm opens the payment screen.
            case "1"://取消
                confirmBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel request is sent only after the user accepts the dialog; it
                        // passes OrderActionImpl.OrderCancle with the logged-in user id and this
                        // order's id.
                        DialogUtil.getInstance().ShowDeleteDialog(
                                context, "是否取消？", "您是否取消该订单？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        final Dialog loaddialog = DialogUtil
                                                .loadingDialog(context);
                                        loaddialog.show();
                                        try {
                                            // Besides the callbacks, a Handler closes the loading
                                            // dialog after 3000 ms, so the spinner disappears
                                            // after three seconds even if the request has not
                                            // answered yet. Dismissing it again in a callback is
                                            // wrapped in nothing here, but the timed dismissal is
                                            // guarded by its own try block.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    try {
                                                        if (loaddialog != null) {
                                                            loaddialog.dismiss();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 3000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // On success, the update broadcast lets receivers of that
                                        // action reload the order list before the loading dialog
                                        // closes; on error, only the dialog is closed and no
                                        // message is shown from here.
                                        orderAction.UserOrder(OrderActionImpl.OrderCancle, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                Intent intent = new Intent();
                                                intent.setAction("com.bradano.order_list.updata");
                                                context.sendBroadcast(intent);
                                                loaddialog.dismiss();
                                            }

                                            @Override
                                            public void onError(String message) {
                                                loaddialog.dismiss();
                                            }
                                        });
                                    }
                                });
                    }
                });
                //支付
                confirmBtn.setText("确认支付");
                // The payment screen receives the order id, an amount string and type "2".
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PaymentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ordersBean.getOrder_id());
                        // For flow type "6", the amount is the final payment when one is present,
                        // and the formatted total when getFinalPayment() is null or empty; every
                        // other flow type always sends the formatted total. For example, flow "6"
                        // with final payment "50.00" sends "50.00", while flow "1" sends the
                        // total. getFlow_type() must not be null, since equals is called on it.
                        if (ordersBean.getFlow_type().equals("6")) {
                            if (TextUtils.isEmpty(ordersBean.getFinalPayment())) {
                                bundle.putString("order_price", ordersBean.getFormat_total_fee());
                            } else {
                                bundle.putString("order_price", ordersBean.getFinalPayment());
                            }
                        } else {
                            bundle.putString("order_price", ordersBean.getFormat_total_fee());
                        }
                        bundle.putString("type", "2");
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Handle "2" hides confirm and shows only the after-sale button, which passes the
            // whole serialized OrdersBean under "ordersBean".
            case "2":
                confirmBtn.setVisibility(View.GONE);
                applyBackBtn.setVisibility(View.VISIBLE);
                applyBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, ApplyAfterSaleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ordersBean", ordersBean);
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Handle "3" offers after-sale, which sends the whole bean as in handle "2", together
            // with confirm receipt. It does not change the express button, which keeps its state
            // from the status switch.
            case "3":
                applyBackBtn.setVisibility(View.VISIBLE);
                applyBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ordersBean", ordersBean);
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                // 确认收货
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText("确认收货");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().ShowDeleteDialog(
                                context, "是否确认？", "您是否确认该订单商品已送达？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        final Dialog loaddialog = DialogUtil
                                                .loadingDialog(context);
                                        loaddialog.show();
                                        // Confirming receipt sends OrderActionImpl.OrderArrive
                                        // only after the dialog is accepted; there is no timed
                                        // dismissal here, so the loading dialog stays until a
                                        // callback runs.
                                        orderAction.UserOrder(OrderActionImpl.OrderArrive, BaseApplication.user_id, ordersBean.getOrder_id(), new ActionCallbackListener() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                Intent intent = new Intent();
                                                intent.setAction("com.bradano.order_list.updata");
                                                context.sendBroadcast(intent);
                                                loaddialog.dismiss();
                                            }

                                            @Override
                                            public void onError(String message) {
                                                loaddialog.dismiss();
                                            }
                                        });
                                    }
                                });
                    }
                });
                break;
            // Handle "4" shows after-sale, express and confirm receipt. Its receipt flow and its
            // after-sale launch are the same as in handle "3", and express opens shipping
            // tracking.
            case "4"://确认收货
                applyBackBtn.setVisibility(View.VISIBLE);
                expressBtn.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText("确认收货");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().ShowDeleteDialog(
                                context, "是否确认？", "您是否确认该订单商品已送达？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        final Dialog loaddialog = DialogUtil
                                                .loadingDialog(context);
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
                                            public void onError(String message) {
                                                loaddialog.dismiss();
                                            }
                                        });
                                    }
                                });
                    }
                });
                // The tracking screen is opened through openActivity with the invoice number under
                // "typeNu" and the shipping name under "typeCom".
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                applyBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ordersBean", ordersBean);
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Handle "5" turns confirm into a comment button that first asks which goods item to
            // review.
            case "5"://去评论
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(R.string.go_comment);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Context is cast to Activity for the dialog, so this adapter must be
                        // built with an Activity context or the tap throws ClassCastException.
                        new SingleChooseDialog((Activity) context)
                                .setTitle("请选择评论的商品")
                                .setChooseListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The picked position i is used directly as an index into
                                        // the order's goods list. The order, goods and rec ids of
                                        // that item are passed to the comment screen, so positions
                                        // in goodsListAdapter are assumed to follow the same order
                                        // as getGoods_list().
                                        GoodsBean goodsBean = ordersBean.getGoods_list().get(i);
                                        Intent intent = new Intent(context, OrderCommentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("order_id", goodsBean.getOrder_id());
                                        bundle.putSerializable("goods_id", goodsBean.getGoods_id());
                                        bundle.putSerializable("rec_id", goodsBean.getRec_id());
                                        intent.putExtra("data", bundle);
                                        context.startActivity(intent);
                                    }
                                })
                                .setAdapter(goodsListAdapter)
                                .show();
                    }
                });
                break;
            // Handle "6" leaves only shipping tracking visible, hiding confirm and after-sale.
            case "6":
                confirmBtn.setVisibility(View.GONE);
                applyBackBtn.setVisibility(View.GONE);
                expressBtn.setVisibility(View.VISIBLE);
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                break;
            // Handle "7" hides after-sale and offers tracking plus confirm receipt, with the same
            // OrderArrive flow as handles "3" and "4".
            case "7":
                applyBackBtn.setVisibility(View.GONE);
                expressBtn.setVisibility(View.VISIBLE);
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText("确认收货");
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().ShowDeleteDialog(
                                context, "是否确认？", "您是否确认该订单商品已送达？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        final Dialog loaddialog = DialogUtil
                                                .loadingDialog(context);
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
                                            public void onError(String message) {
                                                loaddialog.dismiss();
                                            }
                                        });
                                    }
                                });
                    }
                });
                break;
            // Handle "8" offers tracking and a comment button restyled with the plain text colour
            // and the white rounded background.
            case "8"://去评论
                applyBackBtn.setVisibility(View.GONE);
                expressBtn.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(R.string.go_comment);
                // The colour and background are set explicitly because the confirm button is
                // otherwise styled differently in the other branches; only handles "8" through
                // "11" apply this style.
                confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                confirmBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.white_background_30r));
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new SingleChooseDialog((Activity) context)
                                .setTitle("请选择评论的商品")
                                .setChooseListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        GoodsBean goodsBean = ordersBean.getGoods_list().get(i);
                                        Intent intent = new Intent(context, OrderCommentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("order_id", goodsBean.getOrder_id());
                                        bundle.putSerializable("goods_id", goodsBean.getGoods_id());
                                        bundle.putSerializable("rec_id", goodsBean.getRec_id());
                                        intent.putExtra("data", bundle);
                                        context.startActivity(intent);
                                    }
                                })
                                .setAdapter(goodsListAdapter)
                                .show();
                    }
                });
                break;
            // Handle "9" shows only a restyled delete button.
            case "9"://删除
                expressBtn.setVisibility(View.GONE);
                applyBackBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(R.string.go_delete_order);
                confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                confirmBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.white_background_30r));
                // Deletion runs at once on tap, with no confirmation dialog, unlike cancel and
                // confirm receipt; on success, the update broadcast is sent as for the other
                // requests.
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog loaddialog = DialogUtil
                                .loadingDialog(context);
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
                            public void onError(String message) {
                                loaddialog.dismiss();
                            }
                        });
                    }
                });
                break;
            // Handle "10" offers comment, tracking and an after-sale button whose label is set
            // from R.string.apply_backOrder.
            case "10"://申请售后和订单评价
                applyBackBtn.setVisibility(View.VISIBLE);
                expressBtn.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(R.string.go_comment);
                applyBackBtn.setText(R.string.apply_backOrder);
                confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                confirmBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.white_background_30r));
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new SingleChooseDialog((Activity) context)
                                .setTitle("请选择评论的商品")
                                .setChooseListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        GoodsBean goodsBean = ordersBean.getGoods_list().get(i);
                                        Intent intent = new Intent(context, OrderCommentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("order_id", goodsBean.getOrder_id());
                                        bundle.putSerializable("goods_id", goodsBean.getGoods_id());
                                        bundle.putSerializable("rec_id", goodsBean.getRec_id());
                                        intent.putExtra("data", bundle);
                                        context.startActivity(intent);
                                    }
                                })
                                .setAdapter(goodsListAdapter)
                                .show();
                    }
                });
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                // Here the after-sale button opens AfterSaleExplainActivity with only the order
                // id, not ApplyAfterSaleActivity with the whole bean as in handles "2" through
                // "4".
                applyBackBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(context, AfterSaleExplainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ordersBean.getOrder_id());
                        intent.putExtra("data", bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            // Handle "11" combines the immediate delete of handle "9" with shipping tracking.
            case "11"://订单删除
                applyBackBtn.setVisibility(View.GONE);
                expressBtn.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(R.string.go_delete_order);
                confirmBtn.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                confirmBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.white_background_30r));
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog loaddialog = DialogUtil
                                .loadingDialog(context);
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
                            public void onError(String message) {
                                loaddialog.dismiss();
                            }
                        });
                    }
                });
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("typeNu", ordersBean.getInvoice_no());
                        bundle.putString("typeCom", ordersBean.getShipping_name());
                        openActivity(ShippingStatusActivity.class, bundle);
                    }
                });
                break;
        }
    }

    /**
     * Maps a numeric status to the status text, button visibility and an int tag on each button:
     * tag 0 for hidden buttons, 1 for pay or refund, 2 for confirm receipt and 3 for comment.
     * Statuses 1 and 2 give the same result. Status 6 sets the comment text and tag without
     * changing the confirm button's visibility.
     */
    @Deprecated
    public static void checkStaus(Button confirmBtn, Button cancelBtn, TextView statusText, int status) {
        switch (status) {
            case 0:
                statusText.setText("");
                confirmBtn.setVisibility(View.GONE);
                confirmBtn.setTag(0);
                cancelBtn.setVisibility(View.GONE);
                cancelBtn.setTag(0);
                break;
            case 1:
                statusText.setText("待付款");
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setTag(1);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setTag(1);
                break;
            case 2:
                statusText.setText("待付款");
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setTag(1);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setTag(1);
                break;
            case 3:
                statusText.setText("申请退款");
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setTag(1);
                cancelBtn.setText("申请退款");
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setTag(1);
                break;
            case 5:
                statusText.setText("待收货");
                confirmBtn.setVisibility(View.VISIBLE);
                confirmBtn.setText(R.string.confirm_shouhuo);
                confirmBtn.setTag(2);
                cancelBtn.setVisibility(View.GONE);
                cancelBtn.setTag(0);
                break;
            case 6:
                statusText.setText("待评论");
                confirmBtn.setText(R.string.go_comment);
                confirmBtn.setTag(3);
                cancelBtn.setVisibility(View.GONE);
                cancelBtn.setTag(0);
                break;
            // Status 4, and any value without its own case, clears the status text and hides both
            // buttons with tag 0.
            case 4:
            default:
                statusText.setText("");
                confirmBtn.setVisibility(View.GONE);
                confirmBtn.setTag(0);
                cancelBtn.setVisibility(View.GONE);
                cancelBtn.setTag(0);
                break;
        }
    }

    /**
     * Starts pClass with the bundle under the "data" extra, the same key the row's other launches
     * use; a null bundle starts the screen with no extras.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        // The cast means context must be an Activity, or this throws ClassCastException before any
        // screen opens.
        Intent intent = new Intent((Activity) context, pClass);

        if (pBundle != null) {
            intent.putExtra("data", pBundle);
        }
        context.startActivity(intent);
    }
}
