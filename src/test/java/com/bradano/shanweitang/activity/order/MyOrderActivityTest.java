/*
 * Robolectric tests drive the order list, order detail, shipping log and payment-success screens,
 * signed in as user "3" unless a test names another user, and check the buttons each order state
 * shows and where they lead. open() signs in, builds each screen through an ActivityController and
 * records it in the static `opened` list; the @After method then pauses, stops and destroys every
 * recorded screen and logs out. rows() waits for the shown tab's first load, lays out the window
 * and maps each laid-out row by its order number. Taps go through Touch and waits through Await. A
 * tap that starts a screen only records the intent, so tests open that screen themselves with
 * open().
 */
package com.bradano.shanweitang.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.pay.PaymentSucceedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** My orders by state from the mine tab, the order detail, and what each order state lets the user do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyOrderActivityTest {
    /**
     * Public and static so OrderCommentActivityTest can import it and build intents against the
     * same application.
     */
    public static final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static, so it is shared with OrderCommentActivityTest, which also fills it through open()
     * and empties it through closeAndLogOut() on its own instance.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void closeAndLogOut() {
        // Every controller here has been through setup(), so it is walked back down the lifecycle
        // in order: pause, then stop, then destroy.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy these controllers a second time.
        opened.clear();
        // Runs after the screens are gone; each test's open() signs in again.
        LoginUtil.Logout(app);
    }

    /** Opens the screen an intent names, as the system would; shopper3 holds the seeded orders. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return open(screen, intent, "3");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent, String user) {
        // Signs in before the build, so the screen is already signed in while setup() runs create,
        // start and resume.
        LoginUtil.LoginOK(app, user);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded here so that closeAndLogOut() tears it down after the test.
        opened.add(controller);
        return controller.get();
    }

    /** Taps the view and returns the screen it started. */
    public static Intent tapOpens(Activity activity, View view, Class<? extends Activity> screen) throws InterruptedException {
        Thread.sleep(600); // rows ignore a second tap within half a second
        Touch.tap(activity, view);
        // Robolectric consumes the recorded intent, so a second call returns the next one, or null
        // if there is none. The screen is not launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        // Compares class names, so the assertion checks only which screen was started and ignores
        // the package.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Confirms the shown question with its positive button, tapped in the dialog. */
    public static void confirm() {
        // Takes the most recently shown dialog; the cast fails if that dialog is not an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Touch.tap(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static String text(View root, int id) {
        // Fails with a cast error if the id is not a TextView, and with a null pointer if the view
        // has no such id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the intent the detail screen reads: a Bundle under the "data" extra that carries
     * "order_id", e.g. "302".
     */
    static Intent detail(String orderId) {
        Bundle data = new Bundle();
        data.putString("order_id", orderId);
        return new Intent(app, OrderDetailActivity.class).putExtra("data", data);
    }

    /** Opens my orders as the mine tab's entries do (MineFragmentTest taps them): on a tab, or on "all". */
    private static MyOrderActivity myOrders(String tab) {
        Intent intent = new Intent(app, MyOrderActivity.class);
        // A null tab sends no "data" extra at all, which is how the "all" list is opened.
        if (tab != null) {
            Bundle data = new Bundle();
            // The tab is sent as text. The first test sends "1" and then expects pager item 1 to
            // be the one shown.
            data.putString("TagPage", tab);
            intent.putExtra("data", data);
        }
        return open(MyOrderActivity.class, intent);
    }

    /** The order rows of the shown tab, by order number, once the shop has answered. */
    public static Map<String, View> rows(MyOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.viewpager_order_list);
        // Uses the adapter's fragment for the current pager item, so the rows read are those of
        // the tab on screen.
        MyOrderFragment tab = (MyOrderFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Waits until the tab's isFirst() turns false, i.e. its first load has finished.
        Await.until(() -> !tab.isFirst());
        // Forces a layout so the RecyclerView has created child views for the loaded data.
        Touch.layout(orders.getWindow().getDecorView());
        RecyclerView list = tab.getView().findViewById(R.id.pull_RecyclerView);
        Map<String, View> rows = new LinkedHashMap<>();
        // Only laid-out children are read, so rows beyond what has been laid out are not in the
        // map.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Keys drop the label, e.g. "订单号：2026120100302" becomes "2026120100302". A repeated
            // number would replace the earlier row. The LinkedHashMap keeps screen order, which
            // the next-page test relies on when it reads index 10.
            rows.put(text(row, R.id.tv_order_sn).replace("订单号：", ""), row);
        }
        return rows;
    }

    private static void showTab(MyOrderActivity orders, int tab) {
        // The tab layout's first child holds one view per tab, so child `tab` is the tab at that
        // position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tablayout_order)).getChildAt(0);
        Touch.tap(orders, tabs.getChildAt(tab));
    }

    /** the row's button, in its bar (its goods rows have buttons of the same ids) */
    public static View button(View row, int id) {
        // The row's last child is its button bar; looking inside it alone avoids matching the
        // buttons with the same ids in the row's goods rows.
        ViewGroup bar = (ViewGroup) ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
        return bar.findViewById(id);
    }

    /** the shown buttons of an order row, or of the detail's button bar, in their order */
    private static String shown(View row) {
        // The detail's layout_pay_btn is already the bar. For a list row, the bar is taken as the
        // parent of its btn_confirm.
        ViewGroup bar = row.getId() == R.id.layout_pay_btn ? (ViewGroup) row : (ViewGroup) button(row, R.id.btn_confirm).getParent();
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            // Joins the visible buttons' labels with commas in child order, e.g. "取消订单,确认支付".
            // Hidden buttons are skipped.
            if (button.isShown()) buttons.append(buttons.length() > 0 ? "," : "").append(((TextView) button).getText());
        }
        return buttons.toString();
    }

    @Test
    public void theUnpaidTabListsUnpaidOrdersAndARowOpensItsDetail() throws InterruptedException {
        MyOrderActivity orders = myOrders("1");
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager_order_list)).getCurrentItem());
        Map<String, View> unpaid = rows(orders);
        assertTrue(unpaid.containsKey("2026120100302"));
        // Every row on this tab must carry the unpaid label, not just the order that is checked
        // below.
        for (View row : unpaid.values()) assertEquals("待付款", text(row, R.id.tv_orders_type));
        View row = unpaid.get("2026120100302");
        assertEquals("￥80.00", text(row, R.id.tv_pay_money));
        assertEquals("共2件商品", text(row, R.id.tv_goods_nummber));

        ViewGroup goods = row.findViewById(R.id.lv_goods_list);
        // Tapping the first goods row inside the order row is expected to start the detail screen.
        OrderDetailActivity detail = open(OrderDetailActivity.class, tapOpens(orders, goods.getChildAt(0), OrderDetailActivity.class));
        // Waits until the detail has filled in this order's number before reading any other
        // fields.
        Await.until(() -> text(detail.getWindow().getDecorView(), R.id.order_sn).equals("2026120100302"));
        View screen = detail.getWindow().getDecorView();
        assertEquals("待付款", text(screen, R.id.order_status));
        assertEquals("李四", text(screen, R.id.receive_name));
        // Goods 70.00 plus shipping 10.00 gives the 80.00 paid, which matches the row in the list.
        assertEquals("￥70.00", text(screen, R.id.tv_goods_money));
        assertEquals("￥10.00", text(screen, R.id.tv_goods_shipping));
        assertEquals("￥80.00", text(screen, R.id.tv_goods_paymoney));
        assertEquals("东北黑木耳 250g", text(((ViewGroup) screen.findViewById(R.id.listview_goodsList)).getChildAt(0), R.id.tv_goods_name));
        assertTrue(detail.btn_cancel.isShown());

        // The confirm button of an unpaid order starts payment. Its extras carry the short id
        // "302", not the order number, along with the price text and type "2".
        Intent pay = tapOpens(detail, detail.btn_confirm, PaymentActivity.class);
        Bundle data = pay.getBundleExtra("data");
        assertEquals("302", data.getString("order_id"));
        assertEquals("￥80.00", data.getString("order_price"));
        assertEquals("2", data.getString("type"));
    }

    @Test
    public void eachOrderStateOffersItsActions() throws InterruptedException {
        Map<String, View> all = rows(myOrders(null));
        assertEquals("取消订单,确认支付", shown(all.get("2026120100302")));
        assertEquals("申请退款", shown(all.get("2026120100303")));
        assertEquals("查看物流,申请售后,去评价", shown(all.get("2026120100305")));
        assertEquals("查看物流", shown(all.get("2026120100307")));
        assertEquals("查看物流,删除订单", shown(all.get("2026120100309")));
    }

    @Test
    public void theDetailOffersTheSameActionsByState() {
        Map<String, String> offers = new LinkedHashMap<>();
        offers.put("302", "取消订单,确认支付");
        offers.put("303", "申请退款");
        // Unlike the list row, the detail shows 申请售后 before 查看物流 for order 305.
        offers.put("305", "申请售后,查看物流,去评价");
        offers.put("307", "查看物流");
        offers.put("309", "查看物流,删除订单");
        for (Map.Entry<String, String> order : offers.entrySet()) {
            // Each pass opens another detail screen; all of them stay open until @After.
            OrderDetailActivity detail = open(OrderDetailActivity.class, detail(order.getKey()));
            // endsWith, because the detail shows the full order number, which ends in the short
            // id.
            Await.until(() -> text(detail.getWindow().getDecorView(), R.id.order_sn).endsWith(order.getKey()));
            assertEquals(order.getValue(), shown(detail.findViewById(R.id.layout_pay_btn)));
        }
    }

    @Test
    public void anUnpaidOrderIsCancelledAndThenDeleted() throws InterruptedException {
        MyOrderActivity orders = myOrders(null);
        // Rows are fetched again after every change, because a reloaded list can rebind or replace
        // the row views held earlier.
        Touch.tap(orders, button(rows(orders).get("2026120100301"), R.id.btn_cancel));
        confirm();
        Await.until(() -> text(rows(orders).get("2026120100301"), R.id.tv_orders_type).equals("已取消"));
        View cancelled = rows(orders).get("2026120100301");
        assertEquals("删除订单", shown(cancelled));
        // On a cancelled row, btn_confirm is the button that shows 删除订单.
        Touch.tap(orders, button(cancelled, R.id.btn_confirm));
        Await.until(() -> !rows(orders).containsKey("2026120100301"));
        // Checks the unpaid tab too, so the deleted order is gone there and not only from "all".
        showTab(orders, 1);
        assertFalse(rows(orders).containsKey("2026120100301"));
    }

    @Test
    public void aPulledDownListOffersNoOrderAnotherOrdersCancel() {
        MyOrderActivity orders = myOrders(null);
        ViewPager pager = orders.findViewById(R.id.viewpager_order_list);
        // Called only for its wait, so the first load has finished before the drag.
        rows(orders);
        View list = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.pullToRefreshLayout);
        Touch.dragUp(orders.getWindow().getDecorView(), list, -300);   // a drag down: the list reloads
        Screens.settled();
        for (View row : rows(orders).values()) {
            // The shown buttons are the failure message, so a failing row reports what it offered.
            if (!text(row, R.id.tv_orders_type).equals("待付款")) assertFalse(shown(row), shown(row).contains("取消订单"));
        }
    }

    @Test
    public void anUpdateAfterTheNextPageShowsTheFirstPageAgain() {
        // A bare Activity is enough as the context for the action classes that place the orders.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 11; i++) {   // user 2 buys at once eleven times, unpaid: two pages of orders
            // Each quick-buy submit returns a line of goods; the rec_id of the first goods item of
            // the first supplier is then turned into an order.
            SubmitProductBean line = (SubmitProductBean) reply(answer -> new GoodsActionImpl(shop).submit_product_post("2",
                    "{\"goods_id\":\"7\",\"quick\":\"1\",\"number\":\"1\"}", answer));
            reply(answer -> new OrderActionImpl(shop).addOrder_post("2", line.getData().getSupplier_list().get(0)
                    .getGoods_list().get(0).getRec_id(), "{\"supplier\":[]}", "2", "1", "0", "", "", "", answer));
        }
        // User "2" holds the eleven orders just placed.
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent(app, MyOrderActivity.class), "2");
        View root = orders.getWindow().getDecorView();
        List<View> firstPage = new ArrayList<>(rows(orders).values());
        // The first load shows 10 of the 11 orders, so the eleventh needs a second page.
        assertEquals(10, firstPage.size());
        Touch.seen(root, firstPage.get(9));   // the user scrolls to the end and drags on: the next page
        ViewPager pager = orders.findViewById(R.id.viewpager_order_list);
        Touch.dragUp(root, ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.pullToRefreshLayout), 300);
        Screens.settled();
        // Index 10 is the eleventh row, which only the second page brings in.
        View oldest = new ArrayList<>(rows(orders).values()).get(10);
        Touch.tap(orders, button(oldest, R.id.btn_cancel));   // a cancel tells the lists to update
        confirm();
        Screens.settled();
        // After the update the list holds 10 rows again, i.e. the first page, not both pages.
        assertEquals(10, rows(orders).size());
    }

    /** asks the shop through one of the app's actions and returns its answer */
    private static Object reply(Consumer<ActionCallbackListener> ask) {
        // A one-element array, so the anonymous listener can store the answer in it.
        Object[] answer = {null};
        ask.accept(new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }

            @Override
            public void onError(String message) {
                // Thrown on whichever thread runs the callback, so a refusal from the shop fails
                // the test there.
                throw new AssertionError(message);
            }
        });
        // Waits for a non-null answer.
        Await.until(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void aShippedOrderIsTrackedAndItsReceiptConfirmed() throws InterruptedException {
        // Order "304" is the one expected to reach the shipped state.
        OrderDetailActivity detail = open(OrderDetailActivity.class, detail("304"));
        View screen = detail.getWindow().getDecorView();
        Await.until(() -> text(screen, R.id.order_status).equals("待收货"));

        Intent track = tapOpens(detail, detail.btn_kuaidi, ShippingStatusActivity.class);
        ShippingStatusActivity shipping = open(ShippingStatusActivity.class, track);
        View log = shipping.getWindow().getDecorView();
        Await.until(() -> text(log, R.id.tv_shipping_sn).equals("SF3040001"));
        assertEquals("顺丰速运", text(log, R.id.tv_shipping_company));
        assertEquals("运输中", text(log, R.id.tv_shipping_status));
        Touch.layout(log);
        RecyclerView steps = log.findViewById(R.id.rv);
        // Three tracking steps are expected; child 2 is the last one laid out.
        assertEquals(3, steps.getChildCount());
        assertEquals("顺丰速运已揽收", text(steps.getChildAt(2), R.id.tv_shipping_info));
        // A visible area with non-zero height means the last step can be seen on screen.
        assertTrue(Touch.seen(log, steps.getChildAt(2)).height() > 0);

        // The detail screen stays open under the shipping log, so its button can still be used
        // here.
        assertEquals("确认收货", detail.btn_confirm.getText().toString());
        Touch.tap(detail, detail.btn_confirm);
        confirm();
        Await.until(() -> text(screen, R.id.order_status).equals("已完成"));
        assertFalse(detail.btn_confirm.isShown());
        // Once the receipt is confirmed, the confirm button hides and the review button shows.
        assertTrue(detail.btn_evaluate.isShown());
    }

    @Test
    public void thePaymentSuccessScreenOpensTheOrder() throws InterruptedException {
        Bundle data = new Bundle();
        data.putString("order_id", "302");
        // The success screen gets the order id in the same "data" Bundle form the detail uses.
        PaymentSucceedActivity paid = open(PaymentSucceedActivity.class, new Intent(app, PaymentSucceedActivity.class).putExtra("data", data));
        Intent order = tapOpens(paid, paid.findViewById(R.id.btn_submit2), OrderDetailActivity.class);
        assertEquals("302", order.getBundleExtra("data").getString("order_id"));
    }

    @Test
    public void anUnknownOrderShowsTheShopsRefusal() {
        // "999" is not a seeded order. The shop's refusal must show as a toast, and no screen may
        // be started.
        OrderDetailActivity detail = open(OrderDetailActivity.class, detail("999"));
        Await.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
