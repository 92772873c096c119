/*
 * Exercises the points screens under Robolectric: the balance and its two history tabs, the points
 * mall, a goods detail, one full redemption and the task list. Each test starts logged in as user
 * "1". open records every ActivityController it builds so that closeAndLogOut can wind each one
 * down, clear sticky EventBus events and log out. tapOpens taps a view, checks which activity the
 * tap started and opens that intent, so screens are reached the way a user would reach them. The
 * redemption test reads the balance before and after to check the deduction and the new history
 * row.
 */
package com.bradano.shanweitang.activity.points;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.mine.SignInCourtesyActivity;
import com.bradano.shanweitang.activity.order.MyOrderActivity;
import com.bradano.shanweitang.activity.order.OrderDetailActivity;
import com.bradano.shanweitang.activity.pay.PaymentActivity;
import com.bradano.shanweitang.activity.userinfo.ReceiveAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Points: the amount and history, the points mall, a goods' detail and its redemption, the points tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through open goes here, and nowhere else, so that teardown can reach
     * every screen a test opened.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        LoginUtil.LoginOK(app, "1");
    }

    @After
    public void closeAndLogOut() {
        for (ActivityController<? extends Activity> screen : opened) {
            // The screens are paused, stopped and destroyed in lifecycle order, so each one
            // receives the same callbacks as when it really closes.
            screen.pause().stop().destroy();
        }
        // Sticky events stay in the default bus and are delivered to new subscribers, so clearing
        // them keeps one test's posts out of the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        LoginUtil.Logout(app);
    }

    @Test
    public void thePointsAndTheirHistoryComeFromTheShop() {
        MyPointsActivity screen = pointsScreen();
        int points = Integer.parseInt(text(screen, R.id.tv_balance_num));
        int sum = 0;
        // The amount is the last space-separated token with any "+" removed. "注册赠送积分 +300" gives
        // 300, and a row ending "-200" gives -200. Every row of tab 0 is summed.
        for (String row : Screens.historyRows(screen, 0)) sum += Integer.parseInt(row.substring(row.lastIndexOf(' ') + 1).replace("+", ""));
        assertEquals("the history adds up to the points", points, sum);
        assertTrue(Screens.historyRows(screen, 0).contains("注册赠送积分 +300"));
        // Every row of tab 1 must contain " +", which means the tab holds only additions.
        for (String row : Screens.historyRows(screen, 1)) assertTrue(row, row.contains(" +"));
    }

    @Test
    public void aPointsGoodIsBrowsedAndRedeemedForPoints() {
        MyPointsActivity screen = pointsScreen();
        // The balance is read before redeeming, so the check at the end can expect it to be
        // exactly 200 lower.
        int before = Integer.parseInt(text(screen, R.id.tv_balance_num));
        PointsGoodsListActivity mall = tapOpens(screen, screen.findViewById(R.id.btn_recharge), PointsGoodsListActivity.class);
        GridView grid = mall.findViewById(R.id.goods_GridView);
        // The mall loads asynchronously and shows three goods. The cards are looked up by name
        // only after this wait.
        Await.until(() -> grid.getAdapter().getCount() == 3);
        View tea = card(mall, "高山绿茶 100g");
        assertEquals("积分200", ((TextView) tea.findViewById(R.id.tv_goods_price)).getText().toString());

        PointsGoodsDetailActivity detail = tapOpens(mall, tea.findViewById(R.id.img_good_pic), PointsGoodsDetailActivity.class);
        Await.until(() -> "高山绿茶 100g".equals(text(detail, R.id.tv_goods_name)));
        // The detail shows the price followed by the points unit string from the resources, while
        // the mall card shows its own prefixed form.
        assertEquals("200" + detail.getString(R.string.test_points), text(detail, R.id.tv_goods_price));
        assertEquals("库存：20", text(detail, R.id.tv_express_1));

        Touch.tap(detail, detail.findViewById(R.id.tv_buy_now));
        // Buy-now starts the confirm screen only after an asynchronous step, so the test waits for
        // a started intent before taking it.
        Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        PointsConfirmActivity confirm = open(PointsConfirmActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("200", text(confirm, R.id.TvRedeemPoints));
        assertEquals("张三 13800000001", text(confirm, R.id.tv_receive_name_and_phone));
        // the user sends it to another address of theirs and picks WeChat: the order goes with both
        addAddress("李五", "13900000005");
        Touch.tap(confirm, confirm.findViewById(R.id.cl_receive_info));
        ReceiveAddressActivity addresses = Screens.next(confirm, ReceiveAddressActivity.class);
        // The address list must show two rows: the existing one plus the one added above, before
        // the added one is picked.
        Await.until(() -> ((RecyclerView) addresses.findViewById(R.id.rv)).getChildCount() == 2);
        Touch.tap(addresses, Screens.row(addresses.findViewById(R.id.rv), R.id.tv_name, "李五").findViewById(R.id.cl_rv));
        // Screens.back returns from the address list to the confirm screen, which must then show
        // the picked address. The same is done for the payment screen below.
        Screens.back(confirm, addresses);
        Touch.tap(confirm, confirm.findViewById(R.id.cl_payment_type));
        PaymentActivity payment = Screens.next(confirm, PaymentActivity.class);
        Touch.tap(payment, Screens.row(payment.findViewById(R.id.rv_payment), R.id.tv_payment_name, "微信支付"));
        Screens.back(confirm, payment);
        assertEquals("微信支付", text(confirm, R.id.tv_payment_type));
        Touch.tap(confirm, confirm.findViewById(R.id.tv_orderform_commit));
        Await.until(confirm::isFinishing);
        Intent order = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The placed order opens its detail with a non-empty order id. The receiver shown there
        // proves the chosen address travelled with the order.
        assertTrue(order.getBundleExtra("data").getString("order_id").length() > 0);
        OrderDetailActivity placed = open(OrderDetailActivity.class, order);
        Await.until(() -> "李五".equals(text(placed, R.id.receive_name)));

        MyPointsActivity after = pointsScreen();
        assertEquals(String.valueOf(before - 200), text(after, R.id.tv_balance_num));
        // The newest history row comes first and records the redemption as -200 under the goods
        // name.
        assertEquals("积分兑换 高山绿茶 100g -200", Screens.historyRows(after, 0).get(0));
    }

    @Test
    public void aConfirmScreenWithoutItsSettlementOrdersNothing() {
        // Opened with a bare intent, so the confirm screen has no settlement data. Tapping the
        // payment type and then commit starts nothing and shows the network error toast.
        PointsConfirmActivity confirm = open(PointsConfirmActivity.class, new Intent(app, PointsConfirmActivity.class));
        Touch.tap(confirm, confirm.findViewById(R.id.cl_payment_type));
        Touch.tap(confirm, confirm.findViewById(R.id.tv_orderform_commit));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(confirm.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsDearerThanThePointsAreRefused() {
        // Opened with a null intent, because the mall needs no extras. Tapping exchange on goods
        // priced above the balance shows a toast and starts no screen.
        PointsGoodsListActivity mall = open(PointsGoodsListActivity.class, null);
        GridView grid = mall.findViewById(R.id.goods_GridView);
        Await.until(() -> grid.getAdapter().getCount() == 3);
        Touch.tap(mall, card(mall, "紫砂茶壶").findViewById(R.id.tv_change_now));
        Await.until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(mall).getNextStartedActivity());
    }

    @Test
    public void thePointsTasksComeFromTheShopAndOpenTheirScreens() throws InterruptedException {
        MyPointsActivity screen = pointsScreen();
        PointsTaskActivity tasks = tapOpens(screen, screen.getRight_title(), PointsTaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.rv_points_task);
        // The task list loads asynchronously and holds four tasks.
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("已获得奖励", task(tasks, "完善个人资料").getText().toString());

        Touch.tap(tasks, task(tasks, "完善个人资料"));
        // A task that has already been rewarded starts nothing when tapped. Each of the other
        // three opens its own screen.
        assertNull(shadowOf(tasks).getNextStartedActivity());
        assertOpens(tasks, "浏览商品", GoodsListActivity.class);
        assertOpens(tasks, "每日签到", SignInCourtesyActivity.class);
        assertOpens(tasks, "完成订单评价", MyOrderActivity.class);

        // the marks are the signed-in user's: user 10 has filled no profile
        LoginUtil.LoginOK(app, "10");
        PointsTaskActivity theirs = open(PointsTaskActivity.class, null);
        RecyclerView theirList = theirs.findViewById(R.id.rv_points_task);
        Await.until(() -> theirList.getAdapter().getItemCount() == 4);
        // For user 10 the same task shows the go label instead of the rewarded one.
        assertEquals(theirs.getString(R.string.oa_task_go), task(theirs, "完善个人资料").getText().toString());
    }

    private void assertOpens(PointsTaskActivity tasks, String title, Class<? extends Activity> screen) {
        // Each tap is checked against exactly one started intent. getNextStartedActivity consumes
        // it, so the next assertOpens sees only its own tap.
        Touch.tap(tasks, task(tasks, title));
        assertEquals(screen.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    /** the button of the task with that title */
    private static TextView task(PointsTaskActivity tasks, String title) {
        // The list is laid out first so that its rows exist as children. The scan then matches
        // each row's TvTitle and returns that row's TvTasK button. A task not laid out is reported
        // as missing.
        Touch.layout(tasks.getWindow().getDecorView());
        RecyclerView list = tasks.findViewById(R.id.rv_points_task);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.TvTitle)).getText().toString())) return row.findViewById(R.id.TvTasK);
        }
        throw new AssertionError("no task " + title);
    }

    private static View card(PointsGoodsListActivity mall, String name) {
        // Same approach as task, over the mall's grid: layout, then a match on each card's goods
        // name, failing with an AssertionError if no card matches.
        Touch.layout(mall.getWindow().getDecorView());
        GridView grid = mall.findViewById(R.id.goods_GridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.tv_goods_name)).getText().toString())) return card;
        }
        throw new AssertionError("no goods " + name);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, and the visible step, so the returned activity is
        // ready to be read and tapped.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T tapOpens(Activity from, View view, Class<T> screen) {
        Touch.tap(from, view);
        // Fails here if the tap started a different screen, before anything is built for it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /** user 1 keeps another address, in 北京 北京 朝阳区 */
    private void addAddress(String name, String mobile) {
        // A one-element array lets the anonymous callback set a flag that the waiting lambda can
        // read.
        boolean[] added = {false};
        new MineInfoActionImpl(app, "1").act_edit_address("", "2", "52", "502", "长安街1号", name, mobile, "0", "test",
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        added[0] = true;
                    }

                    @Override
                    public void onError(String message) {
                        // A failure in the callback throws, so a refused address surfaces as an
                        // assertion error instead of the wait running on with no signal.
                        throw new AssertionError(message);
                    }
                });
        Await.until(() -> added[0]);
    }

    private MyPointsActivity pointsScreen() {
        MyPointsActivity screen = open(MyPointsActivity.class, null);
        // Returns only once both history tabs show their rows, so callers can read the balance and
        // the history straight away.
        Await.until(() -> Screens.historyRowsShown(screen, 0) && Screens.historyRowsShown(screen, 1));
        return screen;
    }
}
