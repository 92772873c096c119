/*
 * Logs in one of several users, builds MainActivity, opens its cart fragment (tag "2") and checks
 * the cart's lists, totals, check boxes, edit mode and the intents it starts. reloadAfter runs a
 * user action and then waits until the cart list holds fresh data, which it detects by a change in
 * the adapter or data-list object. shopRow and goodsRow find rows by their shown names across the
 * outer shop ListView and each shop's inner goods ListView. openCart must run before any other
 * helper, since it sets main and cart. Every test logs out afterwards.
 */
package com.bradano.shanweitang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;
import com.bradano.shanweitang.adapter.ShopCartListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The cart tab, opened from the main screen. The stand-in's cart of user "1": 有机大米 5kg 59.00 × 2 and
 * 高山绿茶 100g 88.00 × 1 at 自营旗舰店, 不锈钢保温杯 69.00 × 1 at 好物小铺; user "2" has two lines of its own
 * for the delete test, user "3" an empty cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopCartFragmentTest {
    private MainActivity main;
    private View cart;

    @After
    public void logOut() {
        // Logs out after each test so that the next openCart starts from a fresh login.
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
    }

    /** Logs in, starts the main screen, waits for the cart's first load, taps the cart tab and waits for its reload. */
    private void openCart(String userId) {
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cart = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        // The cart loads once while MainActivity starts, so the test waits for a non-empty total
        // before tapping the tab, which loads the cart again.
        Await.until(() -> !text(R.id.tv_total_price).isEmpty());
        reloadAfter(() -> Touch.tap(main, main.findViewById(R.id.layout_main_3)));
        // Drops any intents started during setup, so that later getNextStartedActivity calls only
        // see what the test itself caused.
        shadowOf(main).clearNextStartedActivities();
    }

    /** Does what the user does, then waits until the cart list holds a new reply of the stand-in. */
    private void reloadAfter(Runnable action) {
        // The adapter and its list are captured before the action, because the wait compares
        // object identity, not contents. Either a new adapter or a new data list counts as a new
        // reply.
        ShopCartListAdapter before = (ShopCartListAdapter) shops().getAdapter();
        List<?> lines = before.getdatalist();
        action.run();
        Await.until(() -> shops().getAdapter() != before || before.getdatalist() != lines);
        Await.until(() -> true);
    }

    private ListView shops() {
        return cart.findViewById(R.id.listview_shopcart);
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        Touch.tap(main, cart.findViewById(id));
        // The always-true wait follows every tap in this class before any view is read.
        Await.until(() -> true);
    }

    private void click(View row, int id) {
        Touch.tap(main, row.findViewById(id));
        Await.until(() -> true);
    }

    /** Types the quantity into the number dialog and confirms it. */
    private void enterQuantity(String number) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.et_num);
        // Touch.seen is given the dialog's decor view together with the field, and the quantity is
        // then set directly on the field instead of being typed key by key.
        Touch.seen(dialog.getWindow().getDecorView(), field);
        field.setText(number);
        Touch.tap(dialog, dialog.findViewById(R.id.tv_confirm));
    }

    /** Drags a goods line to the left with a finger, so that its delete button comes out. */
    private void swipeLeft(View row) {
        // A swipe of eleven events, each 10 ms apart, along the row's vertical centre. x moves
        // from right-10 to left+10; for a row 360 px wide, each step moves (360-20)/10 = 34 px.
        // Step 0 is the down event, step 10 the up event, and the steps between are moves.
        Rect seen = Touch.seen(main.getWindow().getDecorView(), row);
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + step * 10, action,
                    seen.right - 10 - step * (seen.width() - 20) / 10f, seen.exactCenterY(), 0);
            main.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, since MotionEvent.obtain takes it from a
            // shared pool.
            event.recycle();
        }
        Await.until(() -> true);
    }

    private View shopRow(String shopName) {
        // Only rows the ListView has laid out as children are searched. A shop that is not found
        // fails with an AssertionError naming it.
        for (int s = 0; s < shops().getChildCount(); s++) {
            View row = shops().getChildAt(s);
            if (((TextView) row.findViewById(R.id.cart_shopname_item)).getText().toString().equals(shopName)) return row;
        }
        throw new AssertionError("no shop " + shopName);
    }

    private View goodsRow(String goodsName) {
        for (int s = 0; s < shops().getChildCount(); s++) {
            ListView goods = shops().getChildAt(s).findViewById(R.id.adapter_cartshop_listview);
            for (int g = 0; g < goods.getChildCount(); g++) {
                View row = goods.getChildAt(g);
                if (((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString().equals(goodsName)) return row;
            }
        }
        throw new AssertionError("no goods " + goodsName);
    }

    private void assertTotals(String price, String count) {
        assertEquals(price, text(R.id.tv_total_price));
        assertEquals(count, text(R.id.tv_goods_nummber));
    }

    @Test
    public void theCartShowsItsLinesByShopAllCheckedWithTotalsAndTheBadge() {
        openCart("1");

        assertEquals(2, shops().getChildCount());
        ListView first = shopRow("自营旗舰店").findViewById(R.id.adapter_cartshop_listview);
        assertEquals(2, first.getChildCount());
        assertEquals("2", ((TextView) goodsRow("有机大米 5kg").findViewById(R.id.shop_num)).getText().toString());
        assertEquals("￥59.00", ((TextView) goodsRow("有机大米 5kg").findViewById(R.id.tv_price)).getText().toString());
        goodsRow("不锈钢保温杯");
        // 59.00 × 2 + 88.00 + 69.00 = 275.0 over 2 + 1 + 1 = 4 items, with every line checked at
        // the start.
        assertTotals("￥275.0", "共4件");
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_total_allcheck_shopcart)).isChecked());
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.noContent).getVisibility());
        assertEquals("编辑", text(R.id.right_title));
        TextView badge = main.findViewById(R.id.tv_ShopCartNum);
        // The tab badge is updated asynchronously, so the test waits for it instead of asserting
        // it at once.
        Await.until(() -> badge.getVisibility() == View.VISIBLE && "4".contentEquals(badge.getText()));
    }

    @Test
    public void checkingGoodsShopsOrAllRecomputesTheTotals() {
        openCart("1");
        CheckBox all = cart.findViewById(R.id.cb_total_allcheck_shopcart);

        // Unchecking the rice removes 2 × 59 = 118, giving 157.0 for 2 items, and clears the
        // select-all box.
        click(goodsRow("有机大米 5kg"), R.id.cartshop_goods_check);
        assertTotals("￥157.0", "共2件");
        assertFalse(all.isChecked());

        // Unchecking the second shop removes its 69.0, leaving only the tea at 88.0.
        click(shopRow("好物小铺"), R.id.cartshop_shop_check);
        assertTotals("￥88.0", "共1件");

        // A tap with some lines unchecked checks them all; the next tap unchecks them all.
        click(R.id.LLTotalAllcheck);
        assertTotals("￥275.0", "共4件");
        assertTrue(all.isChecked());

        click(R.id.LLTotalAllcheck);
        assertTotals("￥0.0", "共0件");
        assertFalse(all.isChecked());
    }

    @Test
    public void plusAndTheNumberDialogChangeTheQuantityAtTheShop() {
        openCart("1");

        // Plus is sent to the server, and the row changes only after the reload: tea 2 × 88 brings
        // the total to 363.0 for 5 items.
        reloadAfter(() -> click(goodsRow("高山绿茶 100g"), R.id.shop_jia));
        assertEquals("2", ((TextView) goodsRow("高山绿茶 100g").findViewById(R.id.shop_num)).getText().toString());
        assertTotals("￥363.0", "共5件");

        click(goodsRow("高山绿茶 100g"), R.id.shop_num);
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.et_num);
        assertEquals("2", number.getText().toString());
        // Confirming 1 in the dialog sends the new quantity and brings the total back to 275.0.
        reloadAfter(() -> enterQuantity("1"));
        assertEquals("1", ((TextView) goodsRow("高山绿茶 100g").findViewById(R.id.shop_num)).getText().toString());
        assertTotals("￥275.0", "共4件");
    }

    @Test
    public void minusStopsAtOneAndARefusedQuantityIsToldToTheUser() {
        openCart("1");

        // Minus at quantity 1 still triggers a reload, but the quantity stays at 1.
        reloadAfter(() -> click(goodsRow("高山绿茶 100g"), R.id.shop_jian));
        assertEquals("1", ((TextView) goodsRow("高山绿茶 100g").findViewById(R.id.shop_num)).getText().toString());
        assertTotals("￥275.0", "共4件");

        click(goodsRow("高山绿茶 100g"), R.id.shop_num);
        // 101 is refused with the out-of-stock toast, and the row and totals keep their old
        // values.
        enterQuantity("101");
        Await.until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) goodsRow("高山绿茶 100g").findViewById(R.id.shop_num)).getText().toString());
        assertTotals("￥275.0", "共4件");
    }

    @Test
    public void aClearedQuantityIsNotSent() {
        openCart("1");

        click(goodsRow("高山绿茶 100g"), R.id.shop_num);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty quantity leaves the dialog open, and no reload happens.
        enterQuantity("");
        assertTrue("the dialog waits for a number", dialog.isShowing());
        assertEquals("1", ((TextView) goodsRow("高山绿茶 100g").findViewById(R.id.shop_num)).getText().toString());
        assertTotals("￥275.0", "共4件");
    }

    @Test
    public void editModeDeletesTheCheckedLineAndSwipeDeletesTheLast() {
        openCart("2");

        // Edit mode relabels the two buttons and hides the total price.
        click(R.id.right_title);
        assertEquals("完成", text(R.id.right_title));
        assertEquals("删除", text(R.id.tv_orderform_commit));
        assertEquals(View.GONE, cart.findViewById(R.id.tv_total_price).getVisibility());
        click(goodsRow("东北黑木耳 250g"), R.id.cartshop_goods_check);
        reloadAfter(() -> click(R.id.tv_orderform_commit));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", text(R.id.right_title));
        assertEquals("结算", text(R.id.tv_orderform_commit));
        assertEquals(1, shops().getChildCount());
        goodsRow("纯棉四件套");

        // The delete button only comes out after the swipe, so it must happen before the tap on
        // btn_delete.
        swipeLeft(goodsRow("纯棉四件套"));
        reloadAfter(() -> click(goodsRow("纯棉四件套"), R.id.btn_delete));
        assertEquals(0, shops().getChildCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.noContent).getVisibility());
        // With the last line gone, the cart shows noContent and the tab badge becomes hidden.
        Await.until(() -> main.findViewById(R.id.tv_ShopCartNum).getVisibility() == View.GONE);
    }

    @Test
    public void nothingCheckedIsRefusedForCheckoutAndForDelete() {
        openCart("1");

        // Every line starts checked, so one tap here unchecks them all.
        click(R.id.LLTotalAllcheck);
        click(R.id.tv_orderform_commit);
        assertEquals("请选择结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(R.id.right_title);
        click(R.id.tv_orderform_commit);
        assertEquals("请选择删除的商品", ShadowToast.getTextOfLatestToast());

        // A second tap on the title leaves edit mode and restores the checkout label and the
        // total.
        click(R.id.right_title);
        assertEquals("编辑", text(R.id.right_title));
        assertEquals("结算", text(R.id.tv_orderform_commit));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_total_price).getVisibility());
    }

    @Test
    public void checkoutHandsTheCheckedLinesToTheOrderConfirmation() {
        openCart("1");

        click(goodsRow("有机大米 5kg"), R.id.cartshop_goods_check);
        click(R.id.tv_orderform_commit);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), started.getComponent().getClassName());
        // After unchecking the rice, the two remaining checked lines are passed as ids joined by a
        // comma in "sel_goods".
        assertEquals("2,3", started.getExtras().getString("sel_goods"));
        Robolectric.buildActivity(OrderConfirmShopActivity.class, started).setup();
        // Building the confirmation screen shows a dialog while it loads, and the test waits for
        // that dialog to close.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyCartShowsWhatTheUserMayLike() {
        openCart("3");
        RecyclerView liked = cart.findViewById(R.id.RVYouLikeList);
        Await.until(() -> liked.getChildCount() > 0);
        // Reads OkHttp's dispatcher from Retrofit's call factory, so the test can wait until no
        // request is running or queued.
        okhttp3.Dispatcher likes = ((okhttp3.OkHttpClient) RetrofitUtils.getRetrofit().callFactory()).dispatcher();
        Await.until(() -> likes.runningCallsCount() == 0 && likes.queuedCallsCount() == 0);   // the tab's reload landed too

        assertEquals(View.VISIBLE, cart.findViewById(R.id.noContent).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.LLYouLikeList).getVisibility());
        assertTotals("￥0.0", "共0件");
        // The adapter holds six items, while getChildCount counts only the rows on screen.
        assertEquals(6, liked.getAdapter().getItemCount());
        View first = liked.getChildAt(0);
        assertEquals("不锈钢保温杯", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());

        Touch.tap(main, first.findViewById(R.id.cl_goods));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Mall_GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The goods id of the first suggestion is passed as "goods_id".
        assertEquals("6", started.getExtras().getString("goods_id"));
    }

    @Test
    public void aShopNameOpensTheShopAndAGoodsLineItsDetail() {
        openCart("1");

        click(shopRow("好物小铺"), R.id.cart_shopname_item);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopPageActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id is passed inside the "data" bundle, not as a top-level extra.
        assertEquals("2", shop.getBundleExtra("data").getString("shop_id"));

        // A cart goods line opens Seckill_GoodsDetailActivity, not Mall_GoodsDetailActivity, and
        // passes its "goods_id" as a top-level extra.
        click(goodsRow("高山绿茶 100g"), R.id.cl_item);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(Seckill_GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getExtras().getString("goods_id"));
    }
}
