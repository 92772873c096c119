/*
 * Tests the home tab of MainActivity through what the user sees and taps. Every screen is opened
 * through open, which records its ActivityController in screens. closeTheScreens closes them after
 * each test, newest first and the main screen last, settling in between. settle waits until
 * HttpUtil holds no request tags and then idles the main looper, so assertions read filled lists.
 * tap waits past the adapters' click guard, taps, and opens the screen the tap started so that its
 * requests run as well. Each test starts logged out, with the request tags emptied.
 */
package com.bradano.shanweitang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.AdvanceSale.AdvanceSaleMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Bargain.BargainMall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.goods.Group.GroupMallGoodsListActivity;
import com.bradano.shanweitang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.SearchProductActivity;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;
import com.bradano.shanweitang.activity.goods.Spike.SpikeGoodsListActivity;
import com.bradano.shanweitang.activity.goods.VirtualProduct.VirtualMallGoodsListActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.ArticleActivity;
import com.bradano.shanweitang.activity.mine.CouponCollectionCenterActivity;
import com.bradano.shanweitang.activity.mine.MyMessageActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab as the user reaches it: the first page of MainActivity, filled from the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {
    private MainActivity main;
    private View home;
    /** the screens opened in a test, the main screen first; all are closed after it */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void loggedOut() {
        // Starting logged out makes the message entry ask for a login, and keeps a user left by an
        // earlier test out of these ones.
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    /** the app's main screen, on its first tab, with the shop's answers */
    private void openTheHomeTab() {
        // Built through open, so closeTheScreens closes it after the test.
        main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // The fragment tagged "0" is the home tab; its view is kept for every lookup in the test.
        home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        settle();
    }

    private ActivityController<? extends Activity> open(Intent intent) {
        try {
            // Loads the class named in the Intent's component and builds it with that same Intent,
            // so any screen captured by tap can be run; the Intent must name a component.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private void close(ActivityController<? extends Activity> screen) {
        // Removed from the list before closing, so screens only holds screens that are still open.
        screens.remove(screen);
        // Moves the screen from the resumed state that setup left it in through pause, stop and
        // destroy, in lifecycle order.
        screen.pause().stop().destroy();
    }

    /** closes the screens (their EventBus subscriptions outlive a test otherwise) once their requests are answered */
    @After
    public void closeTheScreens() {
        // Settles first, so pending replies are in before any screen is destroyed.
        settle();
        while (screens.size() > 1) close(screens.get(screens.size() - 1));
        // Settles again, because closing the later screens can make the home ask for data again,
        // as the reload test shows.
        settle();
        // The main screen goes last; the emptiness check lets the method run when no screen was
        // recorded.
        if (!screens.isEmpty()) close(screens.get(0));
        // Logs out so the next test starts without a user.
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
    }

    /** waits for the stand-in's replies, then lets the screen lay itself out */
    private void settle() {
        // This relies on each request removing its tag once it is answered; a tag that is never
        // removed makes this wait fail.
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
        // 100 ms of looper time then lets posted layout and adapter work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(View parent, int id) {
        // The cast is unchecked, so id must name a TextView inside parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** name and price of each goods card of a floor */
    private String cards(int list, int priceId) {
        // Only cards laid out as children are read, so cards off screen would not appear.
        RecyclerView rv = home.findViewById(list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each card adds "name price;", for example "蜂蜜 500g ￥66.00;".
            s.append(text(rv.getChildAt(i), R.id.tv_goods_name)).append(' ').append(text(rv.getChildAt(i), priceId)).append(';');
        }
        return s.toString();
    }

    /** the user taps, later than the adapters' fast-click guard of 500 ms, and the screen the tap started opens */
    private Intent tap(View view) {
        try {
            // 501 ms is one millisecond past the guard's 500, so the tap is not dropped even right
            // after the previous one.
            Thread.sleep(501);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Touch.tap(main, view);
        // getNextStartedActivity hands back the Intent and removes it from the shadow's queue, so
        // each call sees a single new start.
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started screen is actually run and recorded, so its requests count in settle and it
        // is closed after the test.
        open(next);
        return next;
    }

    @Test
    public void theFloorsAndTheBannerShowTheShopsGoods() {
        openTheHomeTab();
        // Each string lists a floor's cards in screen order, as name and price.
        assertEquals("高山绿茶 100g 定金:￥20.00;蜂蜜 500g 定金:￥10.00;", cards(R.id.RVNewPresaleList, R.id.tv_goods_price));
        assertEquals("不锈钢保温杯 ￥39.00;东北黑木耳 250g ￥25.00;", cards(R.id.RVLimitedSpikeList, R.id.tv_goods_price));
        assertEquals("东北黑木耳 250g ￥35.00;纯棉四件套 ￥199.00;山核桃仁 200g ￥48.00;蜂蜜 500g ￥66.00;",
                cards(R.id.RVRecommendList, R.id.tv_goods_price));
        assertEquals("高山绿茶 100g ￥88.00;紫砂茶壶 ￥268.00;", cards(R.id.RVPackageList, R.id.tv_goods_price));
        // The group floor's price is in tv_goodsPrice, not in tv_goods_price.
        assertEquals("紫砂茶壶 ￥268.00;纯棉四件套 ￥199.00;", cards(R.id.RVGroupList, R.id.tv_goodsPrice));
        // the seckill floor counts down to its end (within a day)
        assertTrue(text(home, R.id.TvEndHint).matches("\\d\\d:\\d\\d:\\d\\d") && !text(home, R.id.TvEndHint).equals("00:00:00"));
        // the banner has the shop's two pictures of position 1
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_viewpager)).getAdapter().getCount());
    }

    @Test
    public void searchOpensTheSearchAndMessagesAskForTheLoginFirst() {
        openTheHomeTab();
        // Search opens whether or not the user is logged in.
        assertEquals(SearchProductActivity.class.getName(), tap(home.findViewById(R.id.home_search_tv_layout)).getComponent().getClassName());

        // While logged out, the message entry starts LoginActivity; tap has opened it, so it is
        // the last recorded screen.
        assertEquals(LoginActivity.class.getName(), tap(home.findViewById(R.id.layout_home_message)).getComponent().getClassName());
        Activity loginScreen = screens.get(screens.size() - 1).get();
        Touch.type(loginScreen, loginScreen.findViewById(R.id.et_username), "13800000001");
        Touch.type(loginScreen, loginScreen.findViewById(R.id.et_password), "123456");
        Touch.tap(loginScreen, loginScreen.findViewById(R.id.btn_login));
        // LoginUtil.isLogin turning true marks the end of the login.
        Await.until(() -> LoginUtil.isLogin(main));
        // after the login the messages open
        assertEquals(MyMessageActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Only the messages' Intent is taken, not run; settle lets the login's own requests
        // finish.
        settle();

        // logged in, they open at once
        assertEquals(MyMessageActivity2.class.getName(), tap(home.findViewById(R.id.layout_home_message)).getComponent().getClassName());
    }

    @Test
    public void aFloorsCardOpensItsDetailScreenWithItsGoods() {
        openTheHomeTab();
        // tap opens each detail screen, so they pile up in screens and stay open until the last
        // one is closed below.
        Intent presale = tap(card(R.id.RVNewPresaleList, R.id.cl_goods));
        assertEquals(AdvanceSaleMallGoodsDetailActivity.class.getName(), presale.getComponent().getClassName());
        assertEquals("3", presale.getStringExtra("goods_id"));
        assertEquals("1", presale.getStringExtra("act_id"));
        assertEquals("RedEnvelope", presale.getStringExtra("tag_class"));

        Intent seckill = tap(card(R.id.RVLimitedSpikeList, R.id.cl_goods));
        assertEquals(Seckill_GoodsDetailActivity.class.getName(), seckill.getComponent().getClassName());
        assertEquals("6", seckill.getStringExtra("goods_id"));

        Intent pack = tap(card(R.id.RVPackageList, R.id.cl_goods));
        assertEquals(Mall_GoodsDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("3", pack.getStringExtra("goods_id"));

        // The group floor's card is tapped on contentView, and it leads to the bargain detail with
        // a bargain_id.
        Intent bargain = tap(card(R.id.RVGroupList, R.id.contentView));
        assertEquals(BargainMall_GoodsDetailActivity.class.getName(), bargain.getComponent().getClassName());
        assertEquals("4", bargain.getStringExtra("goods_id"));
        assertEquals("1", bargain.getStringExtra("bargain_id"));

        Intent recommend = tap(card(R.id.RVRecommendList, R.id.cl_goods));
        assertEquals(Mall_GoodsDetailActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("2", recommend.getStringExtra("goods_id"));
        // the screens opened with tag_class "RedEnvelope" send "hf_refresh" when they close, and the home reloads
        settle();
        // Closing the most recent screen triggers the reload checked next: the HomeFragment tag is
        // there before any settle.
        close(screens.get(screens.size() - 1));
        assertTrue(HttpUtil.getInstance().getRequestTagsList().contains("HomeFragment"));
        settle();
        // After the reload, the recommend floor again has 4 cards.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.RVRecommendList)).getChildCount());
    }

    @Test
    public void aFloorsMoreOpensItsList() {
        openTheHomeTab();
        Intent presale = tap(home.findViewById(R.id.TvNewPresaleMore));
        assertEquals(AdvanceSaleMallGoodsListActivity.class.getName(), presale.getComponent().getClassName());
        // The presale list is told its kind through ListType.
        assertEquals(AdvanceSaleMallGoodsListActivity.TYPE_PRESALEMALL, presale.getStringExtra("ListType"));
        assertEquals(SpikeGoodsListActivity.class.getName(), tap(home.findViewById(R.id.TvLimitedSpikeMore)).getComponent().getClassName());
        Intent recommend = tap(home.findViewById(R.id.TvRecommendMore));
        assertEquals(GoodsListActivity.class.getName(), recommend.getComponent().getClassName());
        // The recommend floor's list is opened with the Filter is_new.
        assertEquals("is_new", recommend.getStringExtra("Filter"));
        assertEquals(GoodsListActivity.class.getName(), tap(home.findViewById(R.id.TvPackageMore)).getComponent().getClassName());
        Intent bargain = tap(home.findViewById(R.id.TvGroupMore));
        assertEquals(BargainGoodsListActivity.class.getName(), bargain.getComponent().getClassName());
        assertEquals(BargainGoodsListActivity.TYPE_BARGAIN, bargain.getStringExtra("ListType"));
    }

    @Test
    public void eachEntryIconOpensItsList() {
        openTheHomeTab();
        RecyclerView icons = home.findViewById(R.id.types_recyclerview);
        // label, screen, ListType
        String[][] entries = {
                {"全部商品", GoodsListActivity.class.getName(), GoodsListActivity.TYPE_GOODS},
                {"砍价专区", BargainGoodsListActivity.class.getName(), BargainGoodsListActivity.TYPE_BARGAIN},
                {"拼团", GroupMallGoodsListActivity.class.getName(), GroupMallGoodsListActivity.TYPE_GROUPMALL},
                {"虚拟商品", VirtualMallGoodsListActivity.class.getName(), VirtualMallGoodsListActivity.TYPE_VIRTUALMall},
                {"领券中心", CouponCollectionCenterActivity.class.getName(), null},
                {"文章", ArticleActivity.class.getName(), null}};
        // There is one icon per entry, in the same order, so child i of the RecyclerView pairs
        // with entries[i].
        assertEquals(entries.length, icons.getChildCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i][0], text(icons.getChildAt(i), R.id.tv_type_name));
            Intent list = tap(icons.getChildAt(i));
            assertEquals(entries[i][1], list.getComponent().getClassName());
            // The last two entries expect no ListType, and getStringExtra returns null for an
            // absent extra, matching the null in the table.
            assertEquals(entries[i][2], list.getStringExtra("ListType"));
            // Every entry icon is expected to pass tag_class RedEnvelope.
            assertEquals("RedEnvelope", list.getStringExtra("tag_class"));
        }
    }

    @Test
    public void pullingDownReloadsTheHome() throws Exception {
        openTheHomeTab();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeContainer);
        // what the layout does when the finger lets go past the threshold: spinner on, its listener told
        swipe.setRefreshing(true);
        // The listener has no getter, so it is read from SwipeRefreshLayout's private field
        // mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Right after onRefresh a request is outstanding, so the reload has been asked for.
        assertFalse(HttpUtil.getInstance().getRequestTagsList().isEmpty());
        // the home reloads, and the shop's answer stops the spinner
        Await.until(() -> !swipe.isRefreshing());
    }

    @Test
    public void aMainScreenClosedBeforeTheShopAnswersTakesNoAnswer() {
        // back soon after the start: the home has asked the shop, and the screen goes before the answers come
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).create().start();
        assertTrue(HttpUtil.getInstance().getRequestTagsList().contains("HomeFragment"));
        // Stopped and destroyed while its home request is still out.
        first.stop().destroy();
        // the main screen again, as after its recreation: the closed one's answers come meanwhile and land on nothing
        openTheHomeTab();
        // The new screen's recommend floor holds the usual 4 cards, so the closed screen's replies
        // neither added nor removed rows.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.RVRecommendList)).getChildCount());
    }

    private View card(int list, int id) {
        // Returns the view that takes the tap inside the floor's first laid-out card.
        return ((RecyclerView) home.findViewById(list)).getChildAt(0).findViewById(id);
    }
}
