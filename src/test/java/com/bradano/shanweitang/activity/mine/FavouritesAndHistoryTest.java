/*
 * Exercises the favourites screen, shop pages and the browsing history through Robolectric,
 * tapping and swiping as a finger would. The favourites test keeps one screen open throughout: it
 * opens a goods row, removes one by its swipe menu, removes two through the choosing mode, then
 * switches to the shops tab, opens and removes shops, and follows a shop from a separately built
 * shop page before removing it again and reloading that page. Shop pages are gathered in a list so
 * the @After method can destroy them with the main screen and then log out. Another test holds the
 * network queue while a shop page goes to the background, and two history tests check which goods
 * comes first.
 */
package com.bradano.shanweitang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.shop.ShopPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My favourite goods and shops (open one, remove one by its swipe menu, remove several; a shop followed on its page) and my browsing history, which a goods detail opened fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesAndHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The one main screen of a test; shop pages and the goods detail are held elsewhere.
     */
    private ActivityController<?> screen;
    /**
     * Every shop page built, by shopPage or directly, so each is destroyed after the test.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void closeAndLogOut() {
        if (screen != null) screen.pause().stop().destroy();
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        LoginUtil.Logout(app);
    }

    @Test
    public void favouritesAreOpenedAndRemoved() {
        LoginUtil.LoginOK(app, "25");
        screen = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity favourites = (MyCollectionActivity) screen.get();
        RecyclerView list = favourites.findViewById(R.id.rv);
        // This login has three favourite goods; the later counts follow from removals, 3 to 2 by
        // the swipe menu, then 2 to 0 after both remaining rows are chosen.
        Await.until(() -> list.getAdapter().getItemCount() == 3);

        // Tapping a row's content starts the goods detail, with the goods id passed as a string
        // extra.
        Touch.tap(favourites, row(favourites, list, "山核桃仁 200g").findViewById(R.id.cl_content));
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(Mall_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("goods_id"));

        // The row is swiped open first, so that its btn_delete can be tapped.
        swipeLeft(favourites, row(favourites, list, "紫砂茶壶"));
        Touch.tap(favourites, row(favourites, list, "紫砂茶壶").findViewById(R.id.btn_delete));
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // The right title turns on choosing, with an iv_choose box on each row;
        // tv_orderform_commit then removes the chosen rows.
        Touch.tap(favourites, favourites.getRight_title());
        Touch.tap(favourites, row(favourites, list, "山核桃仁 200g").findViewById(R.id.iv_choose));
        Touch.tap(favourites, row(favourites, list, "有机大米 5kg").findViewById(R.id.iv_choose));
        Touch.tap(favourites, favourites.findViewById(R.id.tv_orderform_commit));
        Await.until(() -> list.getAdapter().getItemCount() == 0);

        // The TabLayout's first child holds the tab views in order, so child 0 is the goods tab
        // and child 1 the shops tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) favourites.findViewById(R.id.tl)).getChildAt(0);
        Touch.tap(favourites, favourites.getRight_title());
        Touch.tap(favourites, tabs.getChildAt(1));
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        Touch.tap(favourites, row(favourites, list, "自营旗舰店").findViewById(R.id.cl_content));
        Intent shop = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ShopPageActivity.class.getName(), shop.getComponent().getClassName());
        // A shop id travels inside a Bundle under data, not as a plain extra, the same shape
        // shopPage builds.
        assertEquals("1", shop.getBundleExtra("data").getString("shop_id"));
        swipeLeft(favourites, row(favourites, list, "好物小铺"));
        Touch.tap(favourites, row(favourites, list, "好物小铺").findViewById(R.id.btn_delete2));
        Await.until(() -> list.getAdapter().getItemCount() == 1);

        // a shop followed on its page lists here; removed here, its page shows it unfollowed
        ShopPageActivity page = shopPage("2");
        // Following happens on a page built outside the favourites screen, so that screen has to
        // load its shops again to show the change.
        Touch.tap(page, page.findViewById(R.id.btn_follow_shop));
        Await.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Going to the goods tab and back makes the shops tab load again; waiting for the list to
        // hide first makes sure the switch really happened.
        Touch.tap(favourites, tabs.getChildAt(0));
        Await.until(() -> !list.isShown());
        Touch.tap(favourites, tabs.getChildAt(1));
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        swipeLeft(favourites, row(favourites, list, "好物小铺"));
        Touch.tap(favourites, row(favourites, list, "好物小铺").findViewById(R.id.btn_delete2));
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // A freshly loaded page for the removed shop must show the follow text again.
        page = shopPage("2");
        assertEquals(page.getString(R.string.follow_shop), ((TextView) page.findViewById(R.id.btn_follow_shop)).getText().toString());
    }

    /** the page of a shop, loaded */
    private ShopPageActivity shopPage(String shopId) {
        // The shop id is wrapped in a Bundle under data, as the favourites screen sends it.
        Bundle data = new Bundle();
        data.putString("shop_id", shopId);
        ActivityController<ShopPageActivity> page = Robolectric.buildActivity(ShopPageActivity.class,
                new Intent(app, ShopPageActivity.class).putExtra("data", data)).setup();
        pages.add(page);
        TextView name = page.get().findViewById(R.id.tv_shop_name);
        // The page counts as loaded once the shop name has text.
        Await.until(() -> name.getText().length() > 0);
        return page.get();
    }

    @Test
    public void aShopPageSentToTheBackgroundWhileLoadingShowsItsHomeTabOnReturn() {
        RequestQueue network = HttpUtil.getInstance().getRequestQueue(app);
        // Stopping the Volley queue keeps new requests waiting in it until start is called.
        network.stop();   // a slow network: the shop answers only after the user has left the page
        Bundle data = new Bundle();
        data.putString("shop_id", "2");
        ActivityController<ShopPageActivity> page = Robolectric.buildActivity(ShopPageActivity.class,
                new Intent(app, ShopPageActivity.class).putExtra("data", data)).setup();
        pages.add(page);
        page.pause().saveInstanceState(new Bundle()).stop();   // the home key
        // The held request now runs while the page is stopped, so the shop's answer arrives in the
        // background.
        network.start();
        TabLayout tabs = page.get().findViewById(R.id.tl);
        // The tabs fill when the shop answers, four of them.
        Await.until(() -> tabs.getTabCount() == 4);
        // The page returns to the front only after the answer, so the home tab fragment must have
        // been added while the page was stopped.
        page.restart().resume();
        Fragment home = page.get().getSupportFragmentManager().findFragmentByTag("ShopIndexPageFragment");
        assertTrue("the shop's home tab shows", home != null && home.isVisible());
    }

    @Test
    public void historyListsTheGoodsSeenNewestFirst() {
        LoginUtil.LoginOK(app, "25");
        screen = Robolectric.buildActivity(HistoricalFootprintsActivity.class).setup();
        HistoricalFootprintsActivity history = (HistoricalFootprintsActivity) screen.get();
        RecyclerView list = history.findViewById(R.id.rv);
        // This login's history holds three goods.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        Touch.layout(history.getWindow().getDecorView());
        // Child 0 is the top row and should be the newest visit, so it is checked by position, not
        // by name.
        assertEquals("高山绿茶 100g", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        // Prices show with a leading currency sign and two decimals.
        assertEquals("￥69.00", ((TextView) row(history, list, "不锈钢保温杯").findViewById(R.id.tv_goods_price)).getText().toString());
        Touch.tap(history, row(history, list, "东北黑木耳 250g").findViewById(R.id.contentView));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(Mall_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("goods_id"));
    }

    @Test
    public void aGoodsDetailOpenedGoesFirstInTheHistory() {
        LoginUtil.LoginOK(app, "24");
        Intent open = new Intent(app, Mall_GoodsDetailActivity.class).putExtra("goods_id", "8");
        ActivityController<Mall_GoodsDetailActivity> detailScreen = Robolectric.buildActivity(Mall_GoodsDetailActivity.class, open).setup();
        TextView name = detailScreen.get().findViewById(R.id.tv_goods_name);
        // The detail is destroyed only once its name has text, i.e. once the goods has loaded, and
        // the history is read by a new screen afterwards.
        Await.until(() -> name.getText().length() > 0);
        detailScreen.pause().stop().destroy();

        screen = Robolectric.buildActivity(HistoricalFootprintsActivity.class).setup();
        HistoricalFootprintsActivity history = (HistoricalFootprintsActivity) screen.get();
        RecyclerView list = history.findViewById(R.id.rv);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        Touch.layout(history.getWindow().getDecorView());
        // The goods just opened must be the top row.
        assertEquals("蜂蜜 500g", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    /**
     * Throws rather than returning null, since every caller needs the row to exist.
     */
    private static View row(Activity screen, RecyclerView list, String name) {
        Touch.layout(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_goods_name);
            if (name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** drags a row to the left with a finger, as a user opens its swipe menu */
    private static void swipeLeft(Activity screen, View row) {
        // seen is the row's visible rectangle in the window; the drag starts 10 pixels in from its
        // right edge, at its vertical centre.
        Rect seen = Touch.seen(screen.getWindow().getDecorView(), row);
        float y = seen.exactCenterY();
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.right - 10, y, 0));
        // Ten moves of 40 pixels each, 10 ms of looper time apart, carry the finger 400 pixels
        // left in 100 ms, from right−10 to right−410.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    seen.right - 10 - step * 40, y, 0));
        }
        // Lifts at right−410, where the last move ended, so the lift adds no further distance.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, seen.right - 410, y, 0));
        // Gives 30 ms of looper time for any work the lift posted before the caller taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    }
}
