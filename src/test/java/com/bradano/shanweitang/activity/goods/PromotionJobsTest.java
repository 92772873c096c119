/*
 * Runs the promotion screens as a logged-in user would, from lists through details and spec popups
 * to order confirmation and payment: seckill, bargain, group, presale, virtual goods, gifts, shop
 * pages and web pages. Each screen is built through open, which records its controller in screens
 * and calls settle. settle waits for HttpUtil's request tag list to be empty and then idles the
 * main looper for 100 ms, and it also runs after every tap, so each assertion sees the screen
 * after the shop's reply. A screen a tap started is built by follow from the started intent.
 * Teardown settles once more, destroys the screens newest first and logs out.
 */
package com.bradano.shanweitang.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.RetrofitHttpApi.utils.MJavascriptInterface;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.goods.Bargain.BargainGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailSubActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsReordActivity;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Spike.SpikeGoodsListActivity;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Group.GroupMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Group.GroupMall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.gifts.Good_GetGiftListActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.order.CheckoutTest;
import com.bradano.shanweitang.activity.order.MyOrderActivity;
import com.bradano.shanweitang.activity.order.MyOrderActivityTest;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.activity.order.VirtualOrderConfirmShopActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The promotions and shops as the user runs them: lists, details and buying, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PromotionJobsTest {
    /**
     * Controllers in the order they were built. Teardown walks the list backwards.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void loggedIn() throws Exception {
        // Cleared before each test, so that settle's wait for an empty tag list is not held up by
        // tags from an earlier test.
        HttpUtil.getInstance().getRequestTagsList().clear();
        // user 4 is kept for these jobs: their carts, bargains and groups stay apart from the other tests; their
        // cart line 6 stays there, and its confirmation shows their balance
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "4");
    }

    @After
    public void closeTheScreens() {
        // Settling first lets the last tap's replies be handled while every screen is still alive.
        settle();
        // Destroyed newest first, so screens opened on top of others go first, as a back stack
        // unwinds.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        // Logging out after the screens are gone. loggedIn logs user 4 in again before the next
        // test.
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the screen to the resumed state, and settle then lets its first requests be
        // answered before the caller reads it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** opens the screen that the last tap started */
    private Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second follow after
        // the same tap finds nothing and fails with "nothing opened".
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        try {
            // The class is looked up by the component's name and built with the same intent, so
            // its extras reach the new screen. An unknown class becomes an assertion failure.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void settle() {
        // An empty tag list means no request is in flight. The extra 100 ms idle then runs any
        // work the replies posted.
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** taps after the screens' fast-click guard of 500 ms, then waits for the shop */
    private static void tap(Activity screen, View view) {
        // 501 ms is one past the 500 ms, so two taps in a row in a test are never dropped as one
        // fast click.
        SystemClock.sleep(501);
        Touch.tap(screen, view);
        settle();
    }

    /** taps a view of a popup window (the spec chooser) as a finger does */
    private static void tap(PopupWindow popup, View view) {
        // The content view's root is the popup window's own root, so the events go to the popup's
        // window and not to the screen behind it.
        View root = popup.getContentView().getRootView();
        Rect seen = Touch.seen(root, view);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        // The up event is stamped 30 ms after the down, matching the 30 ms idled between them, so
        // the gesture reads as a short tap at the same point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        settle();
    }

    /** lets a smooth scroll run its course, as the phone draws it frame by frame */
    private static void drawFrames(View root) {
        // The bitmap takes the root's own size, and Bitmap.createBitmap refuses a zero width or
        // height, so the root must already be laid out. eachDetailTab runs Touch.layout before
        // calling this.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 40 frames 20 ms apart give the scroll 800 ms of drawing.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    private static int maxScroll(android.widget.ScrollView scroll) {
        // The furthest the ScrollView can scroll: its child's height minus its own, never below 0.
        // A child 2400 px high in a view 1200 px high gives 1200, so an anchor at 1500 can only be
        // scrolled to 1200.
        return Math.max(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
    }

    private static String text(View parent, int id) {
        // Fails with a NullPointerException if the id is not under parent, and with a
        // ClassCastException if the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int list, int index) {
        RecyclerView rv = screen.findViewById(list);
        // The index counts attached child views, not adapter positions, so the row must be laid
        // out on screen. The wait lasts until the list has more than index children.
        Await.until(() -> rv.getChildCount() > index);
        return rv.getChildAt(index);
    }

    /** chooses the quantity in the spec popup and confirms: the buy goes to the shop */
    private void confirmInPopup(int number, String... specs) {
        // The popup that the buy or add tap opened, read as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Spec values are tapped by their text, in the order given. A goods with a single spec is
        // confirmed with none.
        for (String spec : specs) tap(popup, GoodsScreens.withText(popup.getContentView(), spec));
        EditText count = popup.getContentView().findViewById(R.id.tv_buy_nums);
        Touch.seen(popup.getContentView().getRootView(), count);
        // The quantity is typed over whatever the field held. confirmInPopup(30) in the seckill
        // test asks for 30 when 29 are left.
        count.setText(String.valueOf(number));
        tap(popup, popup.getContentView().findViewById(R.id.commit));
    }

    /** opens the confirmation that buying started, checks that it shows that total, pays it as shown: the order's number */
    private String paidAsShown(Class<? extends Activity> screen, Intent confirmation, String total) {
        // The confirmation is built from the intent the buy started, and the price view is read
        // only once the shop has filled it.
        Activity confirm = open(screen, confirmation);
        Await.until(() -> text(confirm.getWindow().getDecorView(), R.id.tv_goods_price).length() > 0);
        assertEquals(total, text(confirm.getWindow().getDecorView(), R.id.tv_goods_price));
        // Payment runs through CheckoutTest.paidAsShown, given "4" and "6". The order number is
        // read from the screen that call returns.
        return text(CheckoutTest.paidAsShown(confirm, "4", "6").getWindow().getDecorView(), R.id.order_sn);
    }

    private static View tab(TabLayout tabs, int index) {
        // Each tab's view is a child of the TabLayout's first child, in tab order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void seckillSlotsCountDownAndTheGoodsIsBoughtAtTheSeckillPrice() {
        // The seckill list is opened with tag_class RedEnvelope, as the other promotion lists are.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpikeGoodsListActivity.class).putExtra("tag_class", "RedEnvelope");
        SpikeGoodsListActivity list = open(SpikeGoodsListActivity.class, intent);
        TabLayout slots = list.findViewById(R.id.tl);
        assertEquals(2, slots.getTabCount());
        // the running slot counts down to its end, the next one to its start
        assertEquals("距结束", text(list.getWindow().getDecorView(), R.id.tv_data_hit));
        String left = text(list.getWindow().getDecorView(), R.id.tv_endHint);
        // The time left must read hh:mm:ss and must not be all zeros, so the slot has not ended
        // yet.
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        // and ticks down each second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fixed-width digits compare as text the same way as times, so after one second "01:59:58"
        // sorts before "01:59:59".
        assertTrue(text(list.getWindow().getDecorView(), R.id.tv_endHint).compareTo(left) < 0);
        View first = row(list, R.id.quans_RecyclerView, 0);
        assertEquals("不锈钢保温杯", text(first, R.id.tv_goods_name));
        assertEquals("￥39.00", text(first, R.id.tv_mark_price));
        assertEquals("已售40%", text(first, R.id.tv_number));
        tap(list, tab(slots, 1));
        assertEquals("距开始", text(list.getWindow().getDecorView(), R.id.tv_data_hit));
        assertEquals("东北黑木耳 250g", text(row(list, R.id.quans_RecyclerView, 0), R.id.tv_goods_name));
        // The first slot is chosen again before its first row is tapped, so the detail that opens
        // is the running seckill's goods.
        tap(list, tab(slots, 0));

        tap(list, row(list, R.id.quans_RecyclerView, 0));
        Activity detail = follow(list);
        assertTrue(detail instanceof Seckill_GoodsDetailActivity);
        View page = detail.getWindow().getDecorView();
        // the seckill's price and what is left of it, for the logged-in user
        Await.until(() -> text(page, R.id.tv_goods_price).equals("￥39.00"));
        assertEquals("不锈钢保温杯", text(page, R.id.tv_goods_name));
        // The count line must mention both the 40% sold and the 30 left.
        assertTrue(text(page, R.id.tvNumber), text(page, R.id.tvNumber).contains("40%") && text(page, R.id.tvNumber).contains("30"));

        tap(detail, detail.findViewById(R.id.tv_buy_now));
        confirmInPopup(1);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), order.getComponent().getClassName());
        // sel_goods carries the cart line made for the seckill buy, and it must not be empty.
        assertFalse(((String) order.getSerializableExtra("sel_goods")).isEmpty());
        // the seckill's price and the shipping are charged, and what is sold is counted: no more than is left is sold
        paidAsShown(OrderConfirmShopActivity.class, order, "¥49.0");
        // A copy of the detail's own intent opens the same seckill on a new screen, which then
        // reads the counts fresh from the shop.
        Activity again = open(Seckill_GoodsDetailActivity.class, new Intent(detail.getIntent()));
        // One of the 30 was sold, so 29 are left.
        Await.until(() -> text(again.getWindow().getDecorView(), R.id.tvNumber).contains("29"));
        tap(again, again.findViewById(R.id.tv_buy_now));
        // 30 is more than the 29 left, so the shop refuses with a toast and no confirmation opens.
        confirmInPopup(30);
        assertEquals("秒杀库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aBargainIsStartedHelpedByItsCutsAndBoughtAtTheBargainedPrice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BargainGoodsListActivity.class)
                .putExtra("ListType", BargainGoodsListActivity.TYPE_BARGAIN).putExtra("tag_class", "RedEnvelope");
        BargainGoodsListActivity list = open(BargainGoodsListActivity.class, intent);
        View first = row(list, R.id.rv_goods, 0);
        assertEquals("紫砂茶壶", text(first, R.id.tv_goods_name));
        tap(list, first.findViewById(R.id.contentView));
        Activity detail = follow(list);
        assertTrue(detail instanceof BargainMall_GoodsDetailActivity);
        TextView bargain = detail.findViewById(R.id.tv_buy_now);
        assertEquals("立即砍价", bargain.getText().toString());
        // The joiner count before this user's cut, kept to compare against after the bargain
        // starts.
        int joined = Integer.parseInt(text(detail.getWindow().getDecorView(), R.id.tv_peoplec_count));

        // the first cut takes a third of the way down to the floor price: (268 - 168) / 3
        tap(detail, bargain);
        Dialog cut = ShadowDialog.getLatestDialog();
        assertEquals("砍掉了￥33.33", text(cut.getWindow().getDecorView(), R.id.tv_hint_1));
        // 268 minus the first cut of 33.33 leaves ￥234.67.
        assertEquals("￥234.67", text(cut.getWindow().getDecorView(), R.id.tv_privce));
        // The dialog's second hint opens the user's own bargain screen.
        Touch.tap(cut, cut.findViewById(R.id.tv_hint_2));
        Activity mine = follow(detail);
        assertTrue(mine instanceof BargainMall_GoodsDetailSubActivity);
        assertTrue(text(mine.getWindow().getDecorView(), R.id.tv_hint_bar).endsWith("￥234.67"));
        // The bar shows the cut as a share of the 100 between 268 and 168: 33.33 of 100 gives
        // progress 33.
        assertEquals(33, ((android.widget.SeekBar) mine.findViewById(R.id.sb_bar)).getProgress());
        assertFalse(text(mine.getWindow().getDecorView(), R.id.cv_endHint).equals("00:00:00"));

        tap(mine, mine.findViewById(R.id.tv_bargain_record));
        Activity records = follow(mine);
        assertTrue(records instanceof BargainMall_GoodsReordActivity);
        // The record list's first row names the 33.33 cut.
        assertTrue(text(row(records, R.id.rv, 0), R.id.tv_title).contains("￥33.33"));

        tap(mine, mine.findViewById(R.id.tv_buy_now2));
        // The order intent is kept and paid at the end of the test, after the cart add, to show
        // that the add left the bargained line as it was.
        Intent order = shadowOf(mine).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), order.getComponent().getClassName());
        // flow_type 101 marks the order as a bargain order; the group test uses 102.
        assertEquals("101", order.getStringExtra("flow_type"));

        // the bargain counts one more joiner and one more cut
        Activity again = open(BargainMall_GoodsDetailActivity.class, new Intent(detail.getIntent()));
        assertEquals(String.valueOf(joined + 1), text(again.getWindow().getDecorView(), R.id.tv_peoplec_count));
        // One cut so far, by this user.
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.tv_peopleb_count));

        // a second cut of one's own bargain is refused
        tap(detail, bargain);
        assertEquals("您已经砍过一刀了", ShadowToast.getTextOfLatestToast());
        // or the goods is put in the cart at its original price
        tap(detail, detail.findViewById(R.id.tv_add_cart));
        confirmInPopup(1);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // which leaves the bargained line as it was: one at the bargained price (shipped free above ￥99.00)
        paidAsShown(OrderConfirmShopActivity.class, order, "¥234.67");
    }

    @Test
    public void aGroupIsJoinedOrStartedAndTheGoodsBoughtAlone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMallGoodsListActivity.class)
                .putExtra("ListType", GroupMallGoodsListActivity.TYPE_GROUPMALL).putExtra("tag_class", "RedEnvelope");
        GroupMallGoodsListActivity list = open(GroupMallGoodsListActivity.class, intent);
        View first = row(list, R.id.rv_goods, 0);
        assertEquals("有机大米 5kg", text(first, R.id.tv_goods_name));
        assertEquals("￥49.00", text(first, R.id.tv_goods_price));
        tap(list, first);
        Activity detail = follow(list);
        assertTrue(detail instanceof GroupMall_GoodsDetailActivity);
        // Before this user starts a group, one group of the goods is open.
        assertEquals("1人在拼单", text(detail.getWindow().getDecorView(), R.id.tv_group_log_count));

        // start a group of one's own: the shop then has two open groups of the goods
        tap(detail, detail.findViewById(R.id.tv_buy_now));
        confirmInPopup(1);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), order.getComponent().getClassName());
        // flow_type 102 marks a group order, both for starting a group and for joining one.
        assertEquals("102", order.getStringExtra("flow_type"));
        Activity again = open(GroupMall_GoodsDetailActivity.class, new Intent(detail.getIntent()));
        // The reopened screen reads the groups again: this user's new group makes two.
        assertEquals("2人在拼单", text(again.getWindow().getDecorView(), R.id.tv_group_log_count));

        // join the group that another user opened
        tap(again, row(again, R.id.rv_group_log_count, 0).findViewById(R.id.tv_join_group));
        confirmInPopup(1);
        Intent joined = shadowOf(again).getNextStartedActivity();
        assertEquals("102", joined.getStringExtra("flow_type"));

        // buy alone: the goods goes to the cart at its own price
        tap(again, again.findViewById(R.id.tv_add_cart));
        confirmInPopup(1);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // the joined group's order is left unpaid, cancelled and deleted: its number is not given again
        OrderConfirmShopActivity join = open(OrderConfirmShopActivity.class, joined);
        // The joined group's order is submitted with Alipay but not paid, and submitting leads to
        // the orders list.
        CheckoutTest.choosePay(join, "支付宝");
        assertEquals(MyOrderActivity.class.getName(), CheckoutTest.submit(join).getComponent().getClassName());
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // The order number of the first entry in rows is kept to find that row again after each
        // action.
        String dropped = MyOrderActivityTest.rows(orders).keySet().iterator().next();
        Touch.tap(orders, MyOrderActivityTest.button(MyOrderActivityTest.rows(orders).get(dropped), R.id.btn_cancel));
        // The cancel button asks for a confirmation first, which MyOrderActivityTest.confirm
        // accepts.
        MyOrderActivityTest.confirm();
        Await.until(() -> text(MyOrderActivityTest.rows(orders).get(dropped), R.id.tv_orders_type).equals("已取消"));
        // Once the order is cancelled, its row's btn_confirm deletes it, and the row's number then
        // disappears from the list.
        Touch.tap(orders, MyOrderActivityTest.button(MyOrderActivityTest.rows(orders).get(dropped), R.id.btn_confirm));
        Await.until(() -> !MyOrderActivityTest.rows(orders).containsKey(dropped));
        // the own group is bought at the group's price and the shipping
        assertNotEquals(dropped, paidAsShown(OrderConfirmShopActivity.class, order, "¥59.0"));
    }

    @Test
    public void aPresaleShowsItsDepositAndTheDepositIsOrdered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceSaleMallGoodsListActivity.class)
                .putExtra("ListType", AdvanceSaleMallGoodsListActivity.TYPE_PRESALEMALL);
        AdvanceSaleMallGoodsListActivity list = open(AdvanceSaleMallGoodsListActivity.class, intent);
        View first = row(list, R.id.rv_goods, 0);
        assertEquals("高山绿茶 100g", text(first, R.id.tv_goods_name));
        // The list shows the deposit, ￥20.00, after a full-width colon.
        assertEquals("：￥20.00", text(first, R.id.TvGoodsPrice));
        // The time left must read as 2 days and 23 hours with any minutes and seconds.
        assertTrue(text(first, R.id.tv_endHint).matches("2天 23:\\d\\d:\\d\\d"));
        tap(list, first.findViewById(R.id.contentView));
        Activity detail = follow(list);
        assertTrue(detail instanceof AdvanceSaleMallGoodsDetailActivity);
        View page = detail.getWindow().getDecorView();
        Await.until(() -> text(page, R.id.tv_goods_price).equals("￥20.00"));
        // The reserved line must start with 8 people.
        assertTrue(text(page, R.id.tvReserved).startsWith("8人"));

        tap(detail, detail.findViewById(R.id.tv_buy_now));
        // The presale goods has two spec rows, so a value from each is chosen.
        confirmInPopup(1, "100g", "简装");
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), order.getComponent().getClassName());
        // flow_type 6 marks the presale order.
        assertEquals("6", order.getStringExtra("flow_type"));
    }

    @Test
    public void aVirtualGoodsIsBoughtThroughTheVirtualOrderConfirmation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VirtualMallGoodsListActivity.class)
                .putExtra("ListType", VirtualMallGoodsListActivity.TYPE_VIRTUALMall);
        VirtualMallGoodsListActivity list = open(VirtualMallGoodsListActivity.class, intent);
        RecyclerView goods = list.findViewById(R.id.rv_goods);
        Await.until(() -> goods.getChildCount() > 0);
        // Exactly one virtual goods is listed, and it is also the first child.
        assertEquals(1, goods.getChildCount());
        View first = goods.getChildAt(0);
        assertEquals("茶园观光电子券", text(first, R.id.tv_goods_name));
        tap(list, first.findViewById(R.id.contentView));
        Activity detail = follow(list);
        assertTrue(detail instanceof VirtualMall_GoodsDetailActivity);
        assertEquals("茶园观光电子券", text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
        // the shop is followed and the comments turned to before the reply: back on the goods page, both still show
        Touch.tap(detail, detail.findViewById(R.id.TvGoodsLikeShop));
        Touch.tap(detail, detail.findViewById(R.id.goodsdetail_pingjia));
        GoodsScreens.frames(detail.getWindow().getDecorView());
        // The tabs are turned and the scroll drawn after each one. The goods page must still show
        // the name and the followed state the earlier taps set.
        tap(detail, detail.findViewById(R.id.goodsdetail_goods));
        GoodsScreens.frames(detail.getWindow().getDecorView());
        assertEquals("茶园观光电子券", text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
        assertEquals(detail.getString(R.string.is_follow), text(detail.getWindow().getDecorView(), R.id.TvGoodsLikeShop));
        // This tap goes through the shop and unfollows again, so the shop's follower count goes
        // back to what the shop page test expects.
        tap(detail, detail.findViewById(R.id.TvGoodsLikeShop));   // and unfollowed: the shop's page counts its followers

        tap(detail, detail.findViewById(R.id.tv_buy_now));
        confirmInPopup(1);
        Intent order = shadowOf(detail).getNextStartedActivity();
        // A virtual goods opens its own confirmation screen, not the shop one, with flow_type 7.
        assertEquals(VirtualOrderConfirmShopActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("7", order.getStringExtra("flow_type"));
        // an e-ticket is not shipped
        paidAsShown(VirtualOrderConfirmShopActivity.class, order, "¥30.0");
    }

    @Test
    public void aShopShowsItsHeaderTabsAndIsFollowedAndUnfollowed() {
        Bundle shop = new Bundle();
        shop.putString("shop_id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPageActivity.class).putExtra("data", shop);
        ShopPageActivity page = open(ShopPageActivity.class, intent);
        View root = page.getWindow().getDecorView();
        assertEquals("自营旗舰店", text(root, R.id.tv_shop_name));
        // The follower line is the string resource, a colon and the count of 120.
        assertEquals(page.getString(R.string.follow_people_count) + ":120", text(root, R.id.TvShopFollowPeople));

        tap(page, page.findViewById(R.id.btn_follow_shop));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.is_follow), text(root, R.id.TvGoodsLikeShop));
        // A copy of the intent opens the same shop on a new screen, which reads the count fresh:
        // 121 after the follow.
        ShopPageActivity again = open(ShopPageActivity.class, new Intent(intent));
        assertEquals(page.getString(R.string.follow_people_count) + ":121", text(again.getWindow().getDecorView(), R.id.TvShopFollowPeople));
        // The followed state is shown on TvGoodsLikeShop of the first screen. Tapping it
        // unfollows, and the button goes back to its follow text.
        tap(page, page.findViewById(R.id.TvGoodsLikeShop));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.follow_shop), text(root, R.id.btn_follow_shop));

        // the new goods tab lists the shop's new goods
        tap(page, tab(page.findViewById(R.id.tl), 2));
        // Each shop tab shows a fragment found by its tag; tab 2 shows the new goods.
        View newGoods = page.getSupportFragmentManager().findFragmentByTag("ShopNewProductFragment").getView();
        RecyclerView rv = newGoods.findViewById(R.id.rv_product);
        // The shop has two new goods, and the test waits for both rows.
        Await.until(() -> rv.getChildCount() == 2);
        assertEquals("纯棉四件套", text(rv.getChildAt(0), R.id.tv_goods_name));
        tap(page, rv.getChildAt(0).findViewById(R.id.contentView));
        // Tapping a new goods opens the ordinary goods detail.
        assertEquals(Mall_GoodsDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftsAreChosenForACartLineAndGoToTheCart() {
        // user 4's cart holds 有机大米, whose gift offer its line shows
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The fourth bottom button shows the cart fragment, tagged "2" in MainActivity's fragment
        // manager.
        tap(main, main.findViewById(R.id.layout_main_3));
        View cart = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        Await.until(() -> GoodsScreens.texts(cart, R.id.tv_goods_name).contains("有机大米 5kg"));
        // The name's view is found by its text. The loop below climbs its parents until it reaches
        // the line's container that holds the gift hint row.
        View line = GoodsScreens.withText(cart, "有机大米 5kg");
        while (line.findViewById(R.id.rl_gif_hit_item) == null) line = (View) line.getParent();
        tap(main, line.findViewById(R.id.rl_gif_hit_item));
        Activity gifts = follow(main);
        assertTrue(gifts instanceof Good_GetGiftListActivity);
        View first = row(gifts, R.id.quans_RecyclerView, 0);
        assertEquals("东北黑木耳 250g", text(first, R.id.tv_goods_name));
        // nothing chosen: the shop is not asked
        tap(gifts, gifts.findViewById(R.id.tv_buy_now));
        assertEquals(gifts.getString(R.string.text_chose_gifts_hit), ShadowToast.getTextOfLatestToast());
        tap(gifts, first.findViewById(R.id.cartshop_goods_check));
        // One of at most two gifts is chosen, so the hint reads 1/2.
        assertTrue(text(gifts.getWindow().getDecorView(), R.id.tv_chose_hit).contains("1/2"));
        tap(gifts, gifts.findViewById(R.id.tv_buy_now));
        assertEquals("赠品已加入购物车", ShadowToast.getTextOfLatestToast());
        // The gift list closes itself once the shop has added the gift.
        assertTrue(gifts.isFinishing());
        // the cart reloads and shows the added line as a gift
        String gift = main.getString(R.string.text_gift) + "东北黑木耳 250g";
        // settle lets the cart's reload finish before its names are read.
        settle();
        List<String> names = GoodsScreens.texts(cart, R.id.tv_goods_name);
        assertTrue(names.toString(), names.contains(gift));
        // the gift alone is free, its shipping too
        View giftLine = GoodsScreens.withText(cart, gift);
        while (giftLine.findViewById(R.id.cartshop_goods_check) == null) giftLine = (View) giftLine.getParent();
        // Only the gift line is checked before the order is placed, so the confirmation charges
        // for the gift alone.
        tap(main, giftLine.findViewById(R.id.cartshop_goods_check));
        tap(main, cart.findViewById(R.id.tv_orderform_commit));
        View confirm = follow(main).getWindow().getDecorView();
        Await.until(() -> text(confirm, R.id.tv_goods_price).length() > 0);
        // Nothing is charged, shipping included: ¥0.0.
        assertEquals("¥0.0", text(confirm, R.id.tv_goods_price));
    }

    @Test
    public void eachDetailTabShowsThePartItNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Seckill_GoodsDetailActivity.class).putExtra("goods_id", "6");
        Seckill_GoodsDetailActivity seckill = open(Seckill_GoodsDetailActivity.class, intent);
        View page = seckill.getWindow().getDecorView();
        android.widget.ScrollView scroll = page.findViewById(R.id.scrollView);
        // Touch.layout gives the page its size before drawFrames makes a bitmap of it.
        Touch.layout(page);
        // 评价 scrolls the goods page to its comments, 详情 to the description, 商品 back to the top
        View comments = page.findViewById(R.id.LLFoorCommentsTop);
        tap(seckill, tab(seckill.findViewById(R.id.tl), 1));
        drawFrames(page);
        // The comment floor lies below the top, so the scroll must move.
        assertTrue(comments.getTop() > 0);
        // The page can scroll no further than maxScroll, so the expected position is the floor's
        // top or that limit, whichever is less.
        assertEquals(Math.min(comments.getTop(), maxScroll(scroll)), scroll.getScrollY());
        tap(seckill, tab(seckill.findViewById(R.id.tl), 2));
        drawFrames(page);
        assertEquals(Math.min(page.findViewById(R.id.floor1_top).getTop(), maxScroll(scroll)), scroll.getScrollY());
        tap(seckill, tab(seckill.findViewById(R.id.tl), 0));
        drawFrames(page);
        // 商品 scrolls back to 0 from wherever the page was.
        assertEquals(0, scroll.getScrollY());

        // the bargain detail's tabs turn its pages
        Intent bargain = new Intent(RuntimeEnvironment.getApplication(), BargainMall_GoodsDetailActivity.class)
                .putExtra("goods_id", "5").putExtra("bargain_id", "2");
        // The bargain detail uses a ViewPager instead of one scrolled page, so its tabs change the
        // current page.
        BargainMall_GoodsDetailActivity detail = open(BargainMall_GoodsDetailActivity.class, bargain);
        android.support.v4.view.ViewPager pages = detail.findViewById(R.id.goodsDetail_viewpager);
        tap(detail, detail.findViewById(R.id.goodsdetail_pingjia));
        // 评价 turns to page 2 and 详情 to page 1. The pager's current item changes when tapped,
        // before the frames are drawn.
        assertEquals(2, pages.getCurrentItem());
        GoodsScreens.frames(detail.getWindow().getDecorView());
        tap(detail, detail.findViewById(R.id.goodsdetail_detail));
        assertEquals(1, pages.getCurrentItem());
        // and the goods page keeps its goods
        tap(detail, detail.findViewById(R.id.goodsdetail_goods));
        // Back on the first page, the goods name of goods 5 is still shown.
        assertEquals("纯棉四件套", text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
    }

    /** asks the web view's client for a resource of the page, as the web view does for each one it loads */
    private static android.webkit.WebResourceResponse fetch(android.webkit.WebView web, String url) {
        // The web view's client is called directly with a GET request that carries no headers and
        // is not for the main frame. Whatever the client returns is passed back, without a real
        // page load.
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
    }

    /** the page's server says a page is missing while it sets a cookie, and the next page gets that cookie */
    private static void keepsCookiesAndStatus(android.webkit.WebView web, String server, String cookie) throws java.io.IOException {
        // The first request's query is the cookie value: the server answers 404 and sets s=cookie,
        // and the client's response must keep the 404. With cookie "wheel", the body of the next
        // page must read "s=wheel".
        assertEquals(404, fetch(web, server + "missing?" + cookie).getStatusCode());
        // The page's body is the Cookie header it received, read as UTF-8, so this checks that the
        // cookie from the 404 was sent on the next request.
        assertEquals("s=" + cookie, okio.Okio.buffer(okio.Okio.source(fetch(web, server + "page").getData())).readUtf8());
    }

    @Test
    public void theWebPagesLoadWithTheirTokensAndTheirBridgeClosesSharesAndOpensGoods() throws java.io.IOException {
        // a page's own server on this machine: a query sets the cookie s=query on a 404, a page shows the cookies sent
        com.sun.net.httpserver.HttpServer pages = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // When no Cookie header is sent, getFirst gives null and String.valueOf turns it into
            // the text "null", which fails the cookie check.
            byte[] body = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).getBytes("UTF-8");
            if (query != null) exchange.getResponseHeaders().add("Set-Cookie", "s=" + query + "; Path=/");
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The body's byte length is sent as the content length, so the response ends exactly
            // with the body.
            exchange.sendResponseHeaders(query != null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pages.start();
        // The base URL takes the port the system picked.
        String server = "http://127.0.0.1:" + pages.getAddress().getPort() + "/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurntableWebViewActivity.class)
                .putExtra("id", "3").putExtra("time", "1700000000").putExtra("Hn_Api_Token", "api").putExtra("Hn_User_Token", "user");
        TurntableWebViewActivity wheel = open(TurntableWebViewActivity.class, intent);
        // The view under R.id.webview is another WebView class. Its getView gives the
        // android.webkit.WebView that Robolectric's shadow tracks.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) wheel.findViewById(R.id.webview)).getView();
        // The loaded address carries the id and the time extras as path segments.
        assertEquals("https://www.shop.example/webview.php/turntable/show/id/3/timestamp/1700000000", shadowOf(web).getLastLoadedUrl());
        keepsCookiesAndStatus(web, server, "wheel");
        Touch.seen(wheel.getWindow().getDecorView(), wheel.findViewById(R.id.webview));
        // the page asks to share: the share choices open and the chosen one goes to the share service
        MJavascriptInterface page = (MJavascriptInterface) shadowOf(web).getJavascriptInterface("android");
        page.share("{\"data\":{\"share_url\":\"turntable/show/id/3\",\"title\":\"幸运大转盘\",\"image\":\"data/turntable.png\"}}");
        // The share call's work is run before the popup is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Choosing a share target closes the share popup.
        tap(share, share.getContentView().findViewById(R.id.window_wx));
        assertFalse(share.isShowing());
        // The page's close call finishes the screen once the looper has run.
        page.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wheel.isFinishing());

        Intent theme = new Intent(RuntimeEnvironment.getApplication(), ThemeActivitiesWebViewActivity.class)
                .putExtra("activity_url", "https://www.share.example/activity/7").putExtra("id", "7");
        ThemeActivitiesWebViewActivity themed = open(ThemeActivitiesWebViewActivity.class, theme);
        android.webkit.WebView themeWeb = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) themed.findViewById(R.id.webview)).getView();
        // The theme page loads activity_url as given.
        assertEquals("https://www.share.example/activity/7", shadowOf(themeWeb).getLastLoadedUrl());
        keepsCookiesAndStatus(themeWeb, server, "theme");
        // stop(0) stops the server at once, since the remaining steps make no page requests.
        pages.stop(0);
        // The same 501 ms gap that tap leaves before each tap comes before the page's goods call.
        SystemClock.sleep(501);
        ((MJavascriptInterface) shadowOf(themeWeb).getJavascriptInterface("android")).goodsDetail("{\"data\":{\"goods_id\":\"3\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent goods = shadowOf(themed).getNextStartedActivity();
        assertEquals(Mall_GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("goods_id"));
    }

    @Test
    public void theShopsIntroductionShowsItsLicenceAndItsServiceIsCalled() {
        Bundle shop = new Bundle();
        shop.putString("shop_id", "1");
        ShopPageActivity page = open(ShopPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopPageActivity.class).putExtra("data", shop));
        // Tab 3 shows the shop's introduction fragment.
        tap(page, tab(page.findViewById(R.id.tl), 3));
        View info = page.getSupportFragmentManager().findFragmentByTag("ShopInfoFragment").getView();
        assertEquals("0571-88000001", text(info, R.id.tv_contact_phone));
        assertEquals("98%", text(info, R.id.tv_good_rank));
        // The licence row opens the image screen with the licence's image address as imgUrl.
        tap(page, info.findViewById(R.id.rl_layout_license_information));
        Intent licence = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageLicenseAcitvity.class.getName(), licence.getComponent().getClassName());
        assertEquals("https://www.mall.example/data/shop/licence1.png", licence.getStringExtra("imgUrl"));

        tap(page, page.findViewById(R.id.btn_contact_service));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("Tel：0571-88000001", text(call.getWindow().getDecorView(), R.id.tv_phone));
        // Tapping the dialog's tv_hint_q opens the dialer with the shop's number as a tel: URI,
        // not a direct call.
        Touch.tap(call, call.findViewById(R.id.tv_hint_q));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000001", dial.getDataString());

        // a shop without a service phone says so
        shop.putString("shop_id", "2");
        ShopPageActivity other = open(ShopPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopPageActivity.class).putExtra("data", shop));
        tap(other, other.findViewById(R.id.btn_contact_service));
        assertEquals("该店铺暂无客服支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShopsGoodsSortBySalesAndByPriceBothWays() {
        Bundle shop = new Bundle();
        shop.putString("shop_id", "1");
        ShopPageActivity page = open(ShopPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopPageActivity.class).putExtra("data", shop));
        // Tab 1 lists all of the shop's goods, and tap settles, so the first row is read after
        // each sort has been answered.
        tap(page, tab(page.findViewById(R.id.tl), 1));
        View all = page.getSupportFragmentManager().findFragmentByTag("ShopProductFragment").getView();
        RecyclerView rv = all.findViewById(R.id.rv_product);
        tap(page, all.findViewById(R.id.cl_sell));
        // Sorted by sales, 有机大米 comes first.
        assertEquals("有机大米 5kg", text(rv.getChildAt(0), R.id.tv_goods_name));
        tap(page, all.findViewById(R.id.cl_price));
        assertEquals("茶园观光电子券", text(rv.getChildAt(0), R.id.tv_goods_name));
        // A second tap on price reverses the order, and 纯棉四件套 comes first instead of 茶园观光电子券.
        tap(page, all.findViewById(R.id.cl_price));
        assertEquals("纯棉四件套", text(rv.getChildAt(0), R.id.tv_goods_name));
    }

    @Test
    public void loggedOutTheSeckillShowsTheShopPriceAndBuyingAsksForTheLogin() {
        // Logs out again after loggedIn logged user 4 in, so this test runs with no user.
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
        Seckill_GoodsDetailActivity detail = open(Seckill_GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Seckill_GoodsDetailActivity.class).putExtra("goods_id", "6"));
        // With no user, the detail shows ￥69.00, not the seckill price.
        assertEquals("￥69.00", text(detail.getWindow().getDecorView(), R.id.tv_goods_price));
        tap(detail, detail.findViewById(R.id.tv_buy_now));
        confirmInPopup(1);
        // The popup's commit opens the login screen instead of a confirmation.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePresalesCommentsLoadTheirNextPageAfterATabOfOnePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceSaleMallGoodsDetailActivity.class)
                .putExtra("goods_id", "3").putExtra("act_id", "1");
        AdvanceSaleMallGoodsDetailActivity detail = open(AdvanceSaleMallGoodsDetailActivity.class, intent);
        tap(detail, detail.findViewById(R.id.tv_comments_count));
        GoodsScreens.frames(detail.getWindow().getDecorView());
        TabLayout ratings = detail.findViewById(R.id.tablayout_comment);
        RecyclerView list = detail.findViewById(R.id.rv_comments);
        assertEquals("全部\n12", ratings.getTabAt(0).getText().toString());
        // 差评 has a single page; 全部 then has two again, the second one loaded as the list is dragged up
        tap(detail, tab(ratings, 3));
        // The bad rating's single comment plus the header gives 2 items.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        tap(detail, tab(ratings, 0));
        Await.until(() -> list.getAdapter().getItemCount() == 11);
        Touch.layout(detail.getWindow().getDecorView());
        Touch.dragUp(detail.getWindow().getDecorView(), list, 900);
        Touch.dragUp(detail.getWindow().getDecorView(), list, 900);
        // settle waits for the page request the drags started, so the count can be checked exactly
        // once.
        settle();
        // The second page adds the last 2 of the 12 comments to the first 10 and the header: 13.
        assertEquals("twelve comments and the refresh header", 13, list.getAdapter().getItemCount());
    }
}
