package com.bradano.shanweitang.activity.order;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.mine.CouponsTest;
import com.bradano.shanweitang.activity.mine.InvoiceInformationListActivity;
import com.bradano.shanweitang.activity.mine.MyQuansActivity;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.pay.PaymentSucceedActivity;
import com.bradano.shanweitang.adapter.FillInOrderShopRVAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout and payment against the stand-in. User "21" has ￥300.00 balance, 1000 points, an address and a cart:
 * 111 有机大米 59.00 ×1, 113 山核桃仁 48.00 ×1, 114 纯棉四件套 199.00 ×1, 115 蜂蜜 66.00 ×1 (shipping ￥10.00 under
 * ￥99.00), 116 不锈钢保温杯 69.00 ×1 and 112 紫砂茶壶 268.00 ×2, more than the balance, and a paid order 211 with an
 * e-invoice; user "22" has a cart line and no address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckoutTest {

    @After
    public void logOut() {
        // Logs out after each test so the next one starts without a user.
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
    }

    /** Opens the confirmation as the cart and buy now do, and waits for the stand-in's checkout. */
    private static OrderConfirmShopActivity confirm(String user, String selGoods) {
        // The login comes before the build, so the screen loads this user's cart lines.
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmShopActivity.class);
        // sel_goods lists the cart lines to settle; an empty string gives the no-content state.
        intent.putExtra("sel_goods", selGoods);
        OrderConfirmShopActivity confirm = Robolectric.buildActivity(OrderConfirmShopActivity.class, intent).setup().get();
        // Waits for either a total or the no-content view, so confirm() returns for filled and for
        // empty checkouts alike.
        Await.until(() -> text(confirm, R.id.tv_goods_price).length() > 0
                || confirm.findViewById(R.id.NoContent).isShown());
        return confirm;
    }


    /** The row of a list that shows the given text in the view with the given id. */
    private static View row(Activity activity, RecyclerView list, int id, String shown) {
        // RecyclerView rows exist only after layout, so the window is laid out before searching.
        Touch.layout(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches by contains, so a label with extra text still matches; the first matching
            // row wins.
            if (((TextView) row.findViewById(id)).getText().toString().contains(shown)) return row;
        }
        // Fails the test with the text sought when no row shows it.
        throw new AssertionError("no row " + shown);
    }

    /** Opens the screen that the parent started for a result, lets the user tap there, hands the result back. */
    private static <T extends Activity> void child(Activity parent, Class<T> screen, java.util.function.Consumer<T> use) {
        // Takes the record of the screen started for a result.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        // The same start is also queued as a plain started activity; popping it here keeps the
        // peek in submit() from finding the picker instead of the next screen.
        shadowOf(parent).getNextStartedActivity();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Built from the parent's own intent, so the child gets the extras the parent sent.
        T child = Robolectric.buildActivity(screen, started.intent).setup().get();
        use.accept(child);
        // The child must finish itself after the user's tap; otherwise no result has been set.
        assertTrue(child.isFinishing());
        // Delivers the child's result code and data to the parent's onActivityResult, as a real
        // return would.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Chooses a payment method in the picker; returns what the picker shows beside it (the balance). */
    public static String choosePay(Activity confirm, String method) {
        // A one-element array lets the lambda pass the balance text out.
        String[] shown = new String[1];
        Touch.tap(confirm, confirm.findViewById(R.id.cl_payment_type));
        child(confirm, PaymentActivity.class, picker -> {
            // The balance is read before the tap, because the tap finishes the picker.
            View row = row(picker, picker.findViewById(R.id.rv_payment), R.id.tv_payment_name, method);
            shown[0] = ((TextView) row.findViewById(R.id.tv_balance)).getText().toString();
            Touch.tap(picker, row);
        });
        // The confirmation shows the chosen method's name once the result is back.
        assertEquals(method, text(confirm, R.id.tv_payment_type_choose));
        return shown[0];
    }

    public static Intent submit(Activity confirm) {
        Touch.tap(confirm, confirm.findViewById(R.id.tv_orderform_commit));
        // The next screen may start only after a server reply, so this polls with peek and then
        // pops the intent.
        Await.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return shadowOf(confirm).getNextStartedActivity();
    }

    private static double yuan(String balance) {
        // Strips the label prefix, so a label ending in ￥300.00 gives 300.0.
        return Double.parseDouble(balance.replace("可用余额￥", ""));
    }

    /** the newest order's row in my orders of all states */
    /** user 21 orders the cart line to address 21 through the app's own action, paying part with points */
    private static String placeOrder(Activity screen, String recId, String points) {
        String[] orderId = new String[1];
        // Orders the given cart line with the given point count; the listener keeps the new order
        // id.
        new OrderActionImpl(screen).addOrder_post("21", recId,
                "{\"supplier\":[]}", "21", "1", points, "", "", "", new ActionCallbackListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object data) {
                        // The listener receives Object, so the reply is cast to the order bean to
                        // read order_id.
                        orderId[0] = ((BaseBean<AddOrderBean>) data).getData().getOrder_id();
                    }

                    @Override
                    public void onError(String msg) {
                        throw new AssertionError(msg);
                    }
                });
        // Await polls until the callback has stored the id.
        Await.until(() -> orderId[0] != null);
        return orderId[0];
    }

    /** user 21 buys the goods at once, as buy now does; returns the cart line it makes */
    private static String buyNowLine(Activity screen, String goodsId, String number) {
        String[] recId = new String[1];
        new GoodsActionImpl(screen).submit_product_post("21",
                "{\"goods_id\":\"" + goodsId + "\",\"quick\":\"1\",\"number\":\"" + number + "\"}",
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The new line's rec_id is taken from the first goods of the first
                        // supplier in the reply.
                        recId[0] = ((SubmitProductBean) data).getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id();
                    }

                    @Override
                    public void onError(String msg) {
                        throw new AssertionError(msg);
                    }
                });
        Await.until(() -> recId[0] != null);
        return recId[0];
    }

    private static OrderDetailActivity orderDetail(String orderId) {
        Bundle data = new Bundle();
        // The detail screen reads order_id from a Bundle under the extra "data".
        data.putString("order_id", orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("data", data)).setup().get();
    }

    private static View newestOrder(MyOrderActivity orders) {
        // Takes the first row that MyOrderActivityTest.rows returns as the newest order.
        return MyOrderActivityTest.rows(orders).values().iterator().next();
    }

    /**
     * Pays the confirmation from the balance: the balance falls by the total that it showed, and the order's detail
     * and its row in my orders show that total. `kept` is a line that stays in the user's cart, whose confirmation
     * shows the balance afterwards. Returns the order's detail.
     */
    public static OrderDetailActivity paidAsShown(Activity confirm, String user, String kept) {
        // Drops the currency sign, so "¥68.0" gives 68.0.
        double total = Double.parseDouble(text(confirm, R.id.tv_goods_price).substring(1));
        // Re-formats with two decimals in the ROOT locale, so 68.0 becomes ￥68.00, the form the
        // detail and the order row use.
        String shown = String.format(java.util.Locale.ROOT, "￥%.2f", total);
        // The balance before paying is read from the picker beside the balance method.
        double before = yuan(choosePay(confirm, "余额支付"));
        Intent started = submit(confirm);
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        // The success toast is already up when the detail intent is started.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        // The detail loads asynchronously; a filled order number means it has arrived.
        Await.until(() -> text(detail, R.id.order_sn).length() > 0);
        assertEquals(shown, text(detail, R.id.tv_goods_paymoney));
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
        View row = newestOrder(orders.get());
        // The row prefixes the order number with a label, which is removed before comparing.
        assertEquals(text(detail, R.id.order_sn), text(row, R.id.tv_order_sn).replace("订单号：", ""));
        assertEquals(shown, text(row, R.id.tv_pay_money));
        orders.pause().stop().destroy();   // its lists would answer later tests' events
        // Reads the balance again through a fresh confirmation of the kept line; for example
        // 300.00 before and a 68.00 total expect 232.00, and the 0.001 delta absorbs double
        // rounding.
        assertEquals(before - total, yuan(choosePay(confirm(user, kept), "余额支付")), 0.001);
        return detail;
    }

    @Test
    public void anOrderIsConfirmedSubmittedAndPaidFromTheBalanceLessThePointsUsed() {
        OrderConfirmShopActivity confirm = confirm("21", "111");
        assertEquals("李买 13800000021", text(confirm, R.id.tv_receive_name_and_phone));
        assertEquals("浙江省 杭州市 西湖区 文三路11号", text(confirm, R.id.tv_receive_address));
        assertEquals("¥69.0", text(confirm, R.id.tv_goods_price));
        Touch.tap(confirm, confirm.findViewById(R.id.checkBox));
        // 100 points take ￥1.0 off, so 69.0 becomes 68.0.
        Touch.type(confirm, confirm.findViewById(R.id.et_points), "100");
        assertEquals("-￥1.0", text(confirm, R.id.tv_less));
        assertEquals("¥68.0", text(confirm, R.id.tv_goods_price));
        Touch.type(confirm, confirm.findViewById(R.id.et_leave_message), "工作日送货");

        OrderDetailActivity detail = paidAsShown(confirm, "21", "112");
        assertEquals("-￥1.00", text(detail, R.id.tv_goods_point_deduction));
        assertEquals("工作日送货", text(detail, R.id.tv_leave_message));   // the buyer's note is the order's message
        // The confirmation finishes once the balance payment goes through.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void theConfirmationRefusesNoAddressNoPayWayNothingSelectedAndTooSmallABalance() {
        // User 22 has no address, so the receiver line is empty.
        OrderConfirmShopActivity noAddress = confirm("22", "121");
        assertEquals("", text(noAddress, R.id.tv_receive_name_and_phone));
        // A payment method is chosen first, so the missing address is what refuses the submit.
        choosePay(noAddress, "支付宝");
        Touch.tap(noAddress, noAddress.findViewById(R.id.tv_orderform_commit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noAddress).getNextStartedActivity());

        OrderConfirmShopActivity dear = confirm("21", "112");
        assertEquals("¥536.0", text(dear, R.id.tv_goods_price));
        // With no payment method chosen, the submit only toasts.
        Touch.tap(dear, dear.findViewById(R.id.tv_orderform_commit));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        choosePay(dear, "余额支付");
        Touch.tap(dear, dear.findViewById(R.id.tv_orderform_commit));
        // The balance refusal can arrive after a server reply, hence the wait; no screen starts
        // and the confirmation stays open.
        Await.until(() -> "余额不足，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(dear).getNextStartedActivity());
        assertFalse(dear.isFinishing());

        // An empty selection shows the no-content view with its prompt text.
        OrderConfirmShopActivity nothing = confirm("21", "");
        assertTrue(nothing.findViewById(R.id.NoContent).isShown());
        assertEquals("请选择结算的商品", text(nothing, R.id.NoContent_text));
    }
    @Test
    public void aCouponPointsAndAPickUpPointFollowIntoTheTotalAndTheUnpaidOrderKeepsThemTillCancelled()
            throws InterruptedException {
        OrderConfirmShopActivity confirm = confirm("21", "114");
        assertEquals("¥199.0", text(confirm, R.id.tv_goods_price));
        RecyclerView shops = confirm.findViewById(R.id.shop_list_order_listview);
        View shop = row(confirm, shops, R.id.tv_shop_name, "自营旗舰店");
        assertEquals("选择优惠券", ((TextView) shop.findViewById(R.id.tv_shop_discount_ticket)).getText().toString());

        Touch.tap(confirm, shop.findViewById(R.id.cl_shop_discount_ticket));
        // Picks the coupon whose limit label asks for at least 100.00; the picker returns it to
        // the shop row.
        child(confirm, OrderQuansActivity.class, quans -> Touch.tap(quans, row(quans,
                quans.findViewById(R.id.quans_RecyclerView), R.id.tv_quans_limit, "满100.00可用")
                .findViewById(R.id.quans_cardview)));
        View chosen = row(confirm, shops, R.id.tv_shop_name, "自营旗舰店");
        // The ten-yuan coupon takes 199.0 to 189.0.
        assertEquals("-￥10.00", ((TextView) chosen.findViewById(R.id.tv_shop_discount_ticket)).getText().toString());
        assertEquals("¥189.0", text(confirm, R.id.tv_goods_price));

        Touch.tap(confirm, chosen.findViewById(R.id.cl_pick_up_point));
        // The chosen pick-up point's full address then shows on the shop row.
        child(confirm, ChoosePicklUpPointActivity.class, points -> Touch.tap(points,
                row(points, points.findViewById(R.id.rv), R.id.tv_point_name, "自营旗舰店西湖门店")));
        assertEquals("杭州市西湖区文三路8号自营旗舰店西湖门店", ((TextView) row(confirm, shops, R.id.tv_shop_name, "自营旗舰店")
                .findViewById(R.id.tv_pick_up_point)).getText().toString());

        // Kept so the points returned by the cancellation can be compared later.
        String points = text(confirm, R.id.tv_can_use_point);
        Touch.tap(confirm, confirm.findViewById(R.id.checkBox));
        Touch.type(confirm, confirm.findViewById(R.id.et_points), "100");
        // 100 points take a further ￥1.0, so 189.0 becomes 188.0.
        assertEquals("¥188.0", text(confirm, R.id.tv_goods_price));

        choosePay(confirm, "微信支付");
        Touch.tap(confirm, confirm.findViewById(R.id.tv_orderform_commit));
        // This method is refused for a missing app and no screen starts, yet the order already
        // exists unpaid, as the next block reads it.
        Await.until(() -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // the unpaid order keeps its coupon and points: its row, detail and payment screen ask what was shown
        ActivityController<MyOrderActivity> list = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity orders = list.get();
        View row = newestOrder(orders);
        // The unpaid row shows the 188.00 that the confirmation showed.
        assertEquals("￥188.00", text(row, R.id.tv_pay_money));
        // Tapping the row's first goods opens the order detail.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, MyOrderActivityTest.tapOpens(
                orders, ((ViewGroup) row.findViewById(R.id.lv_goods_list)).getChildAt(0), OrderDetailActivity.class))
                .setup().get();
        Await.until(() -> text(detail, R.id.order_sn).length() > 0);
        assertEquals("-￥10.00", text(detail, R.id.tv_goods_bouns));
        assertEquals("-￥1.00", text(detail, R.id.tv_goods_point_deduction));
        assertEquals("￥188.00", text(detail, R.id.tv_goods_paymoney));
        // The detail's pay button passes the amount to the payment screen as order_price.
        Intent pay = MyOrderActivityTest.tapOpens(detail, detail.btn_confirm, PaymentActivity.class);
        assertEquals("￥188.00", pay.getBundleExtra("data").getString("order_price"));

        // cancelled, it gives the points and the coupon back, and can no longer be paid
        Touch.tap(orders, MyOrderActivityTest.button(row, R.id.btn_cancel));
        // MyOrderActivityTest.confirm() is run after the cancel tap, before waiting for the
        // cancelled state.
        MyOrderActivityTest.confirm();
        Await.until(() -> text(newestOrder(orders), R.id.tv_orders_type).equals("已取消"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        RecyclerView methods = payment.findViewById(R.id.rv_payment);
        // The payment screen lists three methods once its adapter is filled.
        Await.until(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 3);
        Touch.tap(payment, row(payment, methods, R.id.tv_payment_name, "余额支付"));
        Touch.tap(payment, payment.findViewById(R.id.btn_confirm_pay));
        // Paying the cancelled order through the payment intent kept from before is refused.
        Await.until(() -> "该订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The user's available points match the count read before the order.
        assertEquals(points, text(confirm("21", "112"), R.id.tv_can_use_point));
        MyQuansActivity quans = Robolectric.buildActivity(MyQuansActivity.class).setup().get();
        Await.until(() -> CouponsTest.shownRow(quans, "满100减10") != null);
        // The coupon is usable again after the cancellation.
        assertEquals("立即使用", text(CouponsTest.shownRow(quans, "满100减10"), R.id.tv_use));
        // The order list is closed last because its rows were used until here.
        list.pause().stop().destroy();
    }

    @Test
    public void alipayAnswersUnpaidAndTheUnpaidOrdersOpen() {
        OrderConfirmShopActivity confirm = confirm("21", "113");
        assertEquals("¥58.0", text(confirm, R.id.tv_goods_price));
        choosePay(confirm, "支付宝");

        Intent orders = submit(confirm);
        // This method lands on my orders with TagPage "1" rather than on the order detail.
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getBundleExtra("data").getString("TagPage"));
        // The confirmation finishes after handing over to the order list.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsPaidOnThePaymentScreenAndTheSuccessScreenOpensIt() throws InterruptedException {
        // Reads the starting balance before the order is made.
        double before = yuan(choosePay(confirm("21", "112"), "余额支付"));
        String orderId = placeOrder(Robolectric.buildActivity(Activity.class).setup().get(), "115", "500");

        // 66.00 and the shipping less 500 points
        OrderDetailActivity unpaid = orderDetail(orderId);
        Await.until(() -> text(unpaid, R.id.order_sn).length() > 0);
        // 66.00 plus 10.00 shipping less ￥5.00 for 500 points gives 71.00.
        assertEquals("￥71.00", text(unpaid, R.id.tv_goods_paymoney));
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class,
                MyOrderActivityTest.tapOpens(unpaid, unpaid.btn_confirm, PaymentActivity.class)).setup().get();
        RecyclerView methods = pay.findViewById(R.id.rv_payment);
        Await.until(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 3);
        assertEquals("￥71.00", text(pay, R.id.tv_order_price));

        Touch.tap(pay, row(pay, methods, R.id.tv_payment_name, "支付宝"));
        Touch.tap(pay, pay.findViewById(R.id.btn_confirm_pay));
        // That method answers cancelled, and the payment screen stays open for another try.
        Await.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        Touch.tap(pay, row(pay, methods, R.id.tv_payment_name, "余额支付"));
        Touch.tap(pay, pay.findViewById(R.id.btn_confirm_pay));
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent succeed = shadowOf(pay).getNextStartedActivity();
        // A successful balance payment opens the success screen.
        assertEquals(PaymentSucceedActivity.class.getName(), succeed.getComponent().getClassName());

        PaymentSucceedActivity done = Robolectric.buildActivity(PaymentSucceedActivity.class, succeed).setup().get();
        Touch.tap(done, done.findViewById(R.id.btn_submit2));
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The success screen's button opens the detail of the same order id.
        assertEquals(orderId, detail.getBundleExtra("data").getString("order_id"));
        // The balance fell by exactly the 71.00 paid.
        assertEquals(before - 71.00, yuan(choosePay(confirm("21", "112"), "余额支付")), 0.001);
    }

    @Test
    public void virtualGoodsAreConfirmedAndPaidFromTheBalance() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "21");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualOrderConfirmShopActivity.class)
                .putExtra("sel_goods", "116").putExtra("flow_type", "7");
        VirtualOrderConfirmShopActivity confirm = Robolectric.buildActivity(VirtualOrderConfirmShopActivity.class, intent)
                .setup().get();
        Await.until(() -> text(confirm, R.id.tv_goods_price).length() > 0);
        assertEquals("¥79.0", text(confirm, R.id.tv_goods_price));
        // an invoice header is added and chosen on the invoice row: the order is invoiced
        Touch.tap(confirm, confirm.findViewById(R.id.cl_invoice_info));
        child(confirm, InvoiceInformationListActivity.class, headers -> {
            // Adds a header through the form that the header list starts; saving it refreshes the
            // list.
            Touch.tap(headers, headers.findViewById(R.id.btn_add_invoice));
            InvoiceInfoActivity form = Robolectric.buildActivity(InvoiceInfoActivity.class,
                    shadowOf(headers).getNextStartedActivity()).setup().get();
            Touch.type(form, form.findViewById(R.id.et_name), "李买");
            Touch.tap(form, form.findViewById(R.id.btn_edit_invoice));
            RecyclerView list = headers.findViewById(R.id.pull_RecyclerView);
            Await.until(() -> list.getAdapter().getItemCount() == 2);   // the refresh header and the new header
            Touch.layout(headers.getWindow().getDecorView());
            // The last child is the new header; tapping it returns it to the confirmation.
            Touch.tap(headers, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.cl_rv));
        });
        // The invoice row now shows the paper-invoice status.
        assertEquals("纸质发票", text(confirm, R.id.tv_invoice_status));
        choosePay(confirm, "余额支付");

        Intent detail = submit(confirm);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        Await.until(() -> text(paid, R.id.order_sn).length() > 0);
        // The paid order's detail shows its invoice section.
        assertTrue(paid.findViewById(R.id.layout_bill_info_easy).isShown());
    }

    @Test
    public void pointsUntickedAfterARefusedSubmissionAreNotSpent() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "21");
        // A buy-now line of goods 4 × 2, totalling 536.0, which the balance cannot cover.
        String teapots = buyNowLine(Robolectric.buildActivity(Activity.class).setup().get(), "4", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualOrderConfirmShopActivity.class)
                .putExtra("sel_goods", teapots).putExtra("flow_type", "7");
        VirtualOrderConfirmShopActivity confirm = Robolectric.buildActivity(VirtualOrderConfirmShopActivity.class, intent)
                .setup().get();
        Await.until(() -> text(confirm, R.id.tv_goods_price).length() > 0);
        Touch.tap(confirm, confirm.findViewById(R.id.checkBox));
        Touch.type(confirm, confirm.findViewById(R.id.et_points), "100");
        choosePay(confirm, "余额支付");
        Touch.tap(confirm, confirm.findViewById(R.id.tv_orderform_commit));
        Await.until(() -> "余额不足，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));

        // Unticking the points restores the full 536.0, so the 100 points are no longer deducted.
        Touch.tap(confirm, confirm.findViewById(R.id.checkBox));
        assertEquals("¥536.0", text(confirm, R.id.tv_goods_price));
        choosePay(confirm, "支付宝");
        // Submitting with the other method leaves an unpaid order without a balance check.
        submit(confirm);
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class).setup();
        // The order is for the full 536.00, so the unticked points were not spent.
        assertEquals("￥536.00", text(newestOrder(orders.get()), R.id.tv_pay_money));
        orders.pause().stop().destroy();
    }

    @Test
    public void theEInvoicePageOpensWithTheShopsTokenAndClosingItTicksTheShopsInvoice() {
        OrderConfirmShopActivity confirm = confirm("21", "112");
        RecyclerView shops = confirm.findViewById(R.id.shop_list_order_listview);
        // Ticking a shop's invoice box starts the e-invoice page for that shop.
        Touch.tap(confirm, row(confirm, shops, R.id.tv_shop_name, "好物小铺").findViewById(R.id.iv_choose));
        Intent started = shadowOf(confirm).getNextStartedActivity();
        assertEquals(EasyInvoiceInfoActivity.class.getName(), started.getComponent().getClassName());

        EasyInvoiceInfoActivity easy = Robolectric.buildActivity(EasyInvoiceInfoActivity.class, started).setup().get();
        WebView page = easy.findViewById(R.id.webview);
        Await.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The URL carries the username and a 32-hex-digit access token.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches(
                "https://fapiao-order-modal\\.easyapi\\.com/mobile\\.html\\?.*&username=buyer&accessToken=[0-9a-f]{32}"));
        // Simulates the page navigating to its close address; the client finishes the screen and
        // marks that shop's invoice as applied.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://fapiao-order-modal.easyapi.com/closeInvoiceDialog");
        assertTrue(easy.isFinishing());
        // The shop list's adapter now reports "1" for the invoice application.
        assertEquals("1", ((FillInOrderShopRVAdapter) shops.getAdapter()).getIs_inv_apply());
    }

    @Test
    public void buyNowFromTheGoodsDetailIsConfirmedSubmittedAndPaidFromTheBalance() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "21");
        Bundle goods = new Bundle();
        goods.putString("goods_id", "2");
        // Goods 2 is passed as goods_id in the extras.
        Mall_GoodsDetailActivity detail = Robolectric.buildActivity(Mall_GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Mall_GoodsDetailActivity.class).putExtras(goods)).setup().get();
        Await.until(() -> text(detail, R.id.tv_goods_name).length() > 0);
        Touch.layout(detail.getWindow().getDecorView());
        Touch.tap(detail, detail.findViewById(R.id.tv_buy_now));
        // Buy now opens a popup window, whose content view is taken from the application shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Rect seen = Touch.seen(popup.getRootView(), popup.findViewById(R.id.commit));
        long down = SystemClock.uptimeMillis();
        // The button is pressed by sending a down and an up event to the popup's root at the
        // centre of its visible rect; both events share one down time, as a single gesture does.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            popup.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    seen.exactCenterX(), seen.exactCenterY(), 0));
        }
        Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), started.getComponent().getClassName());

        // The sel_goods extra from buy now is used, so the confirmation settles the line that buy
        // now made.
        OrderConfirmShopActivity confirm = confirm("21", (String) started.getExtras().getSerializable("sel_goods"));
        // Goods 2 settles to 45.0.
        assertEquals("¥45.0", text(confirm, R.id.tv_goods_price));
        paidAsShown(confirm, "21", "112");
    }

    @Test
    public void anOrdersIssuedEInvoiceOpensFromItsDetail() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "21");
        // Order 211 is already paid and has an issued e-invoice.
        OrderDetailActivity detail = orderDetail("211");
        View invoice = detail.findViewById(R.id.layout_bill_info_easy);
        Await.until(invoice::isShown);
        Touch.tap(detail, invoice);
        Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookOverEasyInvoiceInfoActivity.class.getName(), started.getComponent().getClassName());
        // The invoice view passes the order's outOrderNo in a Bundle under "data".
        assertEquals("2026121000211", started.getBundleExtra("data").getString("outOrderNo"));

        Robolectric.buildActivity(LookOverEasyInvoiceInfoActivity.class, started).setup();
        // Waits for the loading dialog to close; the null toast check that follows shows that no
        // error was shown.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderCancelledInItsDetailShowsItCancelled() {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "21");
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // A new unpaid order from a buy-now line of goods 2 with no points.
        OrderDetailActivity detail = orderDetail(placeOrder(shop, buyNowLine(shop, "2", "1"), "0"));
        Await.until(() -> text(detail, R.id.order_status).equals("待付款"));

        Touch.tap(detail, detail.btn_cancel);
        MyOrderActivityTest.confirm();
        // After the cancel is confirmed, the status reads cancelled, the cancel button is hidden
        // and the confirm button becomes delete.
        Await.until(() -> text(detail, R.id.order_status).equals("已取消"));
        assertFalse(detail.btn_cancel.isShown());
        assertEquals("删除订单", detail.btn_confirm.getText().toString());
    }
}
