/*
 * Drives the goods detail screen through Robolectric, from the goods it shows and its floor tabs
 * to the spec popup, the cart, buying, collecting, comments, coupons, packages and sharing. Each
 * test builds its screen through open, and every controller any test builds goes into opened, so
 * closeAndLogOut can destroy all of them and log out after each test. The request tag list of
 * HttpUtil is cleared before each test, and the tests wait for it to be empty to know that the
 * shop's replies have been handled. Popups are read as the application's latest popup window,
 * dialogs through ShadowDialog, and started screens from the next started intent, which the test
 * then builds itself. Tests that need a user log in before they open the screen, and they reopen
 * it after a login change.
 */
package com.bradano.shanweitang.activity.goods;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.mine.CouponsTest;
import com.bradano.shanweitang.activity.mine.MyQuansActivity;
import com.bradano.shanweitang.activity.order.OrderConfirmShopActivity;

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
import java.util.List;

/**
 * The goods detail as the home tab's package floor opens it (goods 3: two spec rows, twelve comments, a coupon, a package).
 * Users 91-95 are the stand-in's users with nothing yet, so that the seed's carts stay as the cart tests expect them;
 * user 25 (the coupons' user) takes the goods coupon and finds it among their coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Mall_GoodsDetailActivityTest {
    /**
     * The application under test: intents are built against it, LoginUtil stores the login in it,
     * and its shadow gives the latest popup window and the sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The screen the current test works on. tap(id) and text(id) read from it, so a test must
     * assign it before calling either of them.
     */
    private Mall_GoodsDetailActivity detail;

    /**
     * Runs before each test, so that a wait in this test for an empty tag list is not held up by
     * tags from earlier tests.
     */
    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void closeAndLogOut() {
        // Each screen goes through pause, stop and destroy in that order, as the activity
        // lifecycle requires, in the order the screens were opened.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        // Logging out last leaves the next test logged out unless it logs in itself.
        // addToCartNeedsALogin and collectAsksForALogin rely on that.
        LoginUtil.Logout(app);
    }

    /**
     * Puts goods_id into an extras bundle, runs the screen through setup to the resumed state,
     * records its controller, and returns once the goods reply is on screen and Touch.layout has
     * been run on the decor view.
     */
    private Mall_GoodsDetailActivity open(String goodsId) {
        Intent intent = new Intent(app, Mall_GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        intent.putExtras(bundle);
        ActivityController<Mall_GoodsDetailActivity> screen = Robolectric.buildActivity(Mall_GoodsDetailActivity.class, intent).setup();
        opened.add(screen);
        Mall_GoodsDetailActivity shown = screen.get();
        TextView name = shown.findViewById(R.id.tv_goods_name);
        // An empty goods name means the goods reply has not been shown yet. For goods id 999,
        // which the shop does not return, this wait would not end, so aGoodsThatIsGone builds its
        // screen by hand.
        Await.until(() -> name.getText().length() > 0);
        Touch.layout(shown.getWindow().getDecorView());
        return shown;
    }

    /**
     * Looks the view up on detail and taps it through Touch, so detail must already be the opened
     * screen.
     */
    private void tap(int id) {
        Touch.tap(detail, detail.findViewById(id));
    }

    /**
     * The TabLayout's first child holds one view per tab, so position picks the view a finger
     * would tap. In the assertions 0 is 商品, 1 is 评价 and 2 is 详情.
     */
    private View tab(int position) {
        TabLayout tabs = detail.findViewById(R.id.tl);
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void theGoodsIsShownAndTheTabsScrollToTheFloorTheyName() {
        detail = open("3");
        assertEquals("高山绿茶 100g", text(R.id.tv_goods_name));
        assertEquals("￥88.00", text(R.id.tv_goods_price));
        assertEquals("库存：100", text(R.id.goods_counts));
        // Comment texts are collected only from visible views, in tree order, so the list is the
        // floor's comment rows as they appear on screen.
        assertEquals(asList("茶香浓郁，回甘明显", "包装精美，送人合适"), GoodsScreens.texts(detail.findViewById(R.id.rv_product_page_comment), R.id.tv_commnets));
        assertEquals(asList("紫砂茶壶"), GoodsScreens.texts(detail.findViewById(R.id.rv_recommend_goods), R.id.tv_goods_name));

        ScrollView page = detail.findViewById(R.id.scrollView);
        Touch.tap(detail, tab(1));
        // The tab scrolls smoothly, and the scroll moves only as frames are drawn, so frames draws
        // 60 frames before scrollY is read. Each expected value is the top of the view that marks
        // that floor.
        GoodsScreens.frames(detail.getWindow().getDecorView());
        assertEquals("评价", detail.findViewById(R.id.LLFoorCommentsTop).getTop(), page.getScrollY());
        Touch.tap(detail, tab(2));
        GoodsScreens.frames(detail.getWindow().getDecorView());
        assertEquals("详情", detail.findViewById(R.id.floor1_top).getTop(), page.getScrollY());
        Touch.tap(detail, tab(0));
        GoodsScreens.frames(detail.getWindow().getDecorView());
        // Tab 0 brings the page back to its top, whatever floor it was scrolled to before.
        assertEquals("商品", 0, page.getScrollY());
    }

    /** the spec popup that a bottom-bar button opened, and its window */
    private PopupWindow specs(int button) {
        // The latest popup window of the application is taken to be the one this button opened, so
        // no other popup may open between the tap and this read.
        tap(button);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Taps the values in the order given, inside the popup's own window, then waits for the shop
     * to answer before the caller reads the price and stock. choose(popup, "250g", "礼盒") picks one
     * value from each spec row.
     */
    private static void choose(PopupWindow popup, String... values) {
        View root = popup.getContentView().getRootView();
        for (String value : values) GoodsScreens.tapIn(root, GoodsScreens.withText(popup.getContentView(), value));
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
    }

    /**
     * The commit button is tried first with no spec chosen: only a toast answers, and the popup
     * stays open.
     */
    @Test
    public void eachSpecShowsItsPriceAndStockAndAnEmptyOneCannotBeBought() {
        detail = open("3");
        PopupWindow popup = specs(R.id.tv_add_cart);
        View content = popup.getContentView();
        GoodsScreens.tapIn(content.getRootView(), content.findViewById(R.id.commit));
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertTrue("no spec chosen, the popup stays", popup.isShowing());

        // 250g with 礼盒 has no stock, so the count reads 暂无库存 and the commit button says 缺货 and is
        // disabled.
        choose(popup, "250g", "礼盒");
        assertEquals("暂无库存", ((TextView) content.findViewById(R.id.shopPop_num)).getText().toString());
        assertEquals("缺货", ((TextView) content.findViewById(R.id.commit)).getText().toString());
        assertFalse(content.findViewById(R.id.commit).isEnabled());

        // Only 简装 is tapped here, so 250g stays chosen. The pair 250g 简装 gives 8 in stock at
        // ￥198.00 and enables the commit button again.
        choose(popup, "简装");
        assertEquals("库存8件", ((TextView) content.findViewById(R.id.shopPop_num)).getText().toString());
        assertEquals("￥198.00", ((TextView) content.findViewById(R.id.shopPop_price)).getText().toString());
        // Each chosen value is followed by one space, so two values give "250g 简装 " with a
        // trailing space.
        assertEquals("250g 简装 ", ((TextView) content.findViewById(R.id.shopPop_attr)).getText().toString());
        assertTrue(content.findViewById(R.id.commit).isEnabled());
    }

    @Test
    public void theShopRefusesMoreThanTheSpecsStock() {
        // User 94 is logged in before open, so the add to cart goes to the shop instead of the
        // login screen.
        LoginUtil.LoginOK(app, "94");
        detail = open("3");
        PopupWindow popup = specs(R.id.tv_add_cart);
        choose(popup, "100g", "礼盒");
        assertEquals("库存5件", ((TextView) popup.getContentView().findViewById(R.id.shopPop_num)).getText().toString());
        EditText quantity = popup.getContentView().findViewById(R.id.tv_buy_nums);
        Touch.seen(popup.getContentView().getRootView(), quantity);
        // A quantity of 6 is more than the stock of 5 shown for 100g 礼盒. The refusal comes with
        // the shop's reply, so the test waits for the toast and does not read it straight away.
        quantity.setText("6");
        GoodsScreens.tapIn(popup.getContentView().getRootView(), popup.getContentView().findViewById(R.id.commit));
        Await.until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // An empty list of spec texts on the cart screen means no line was added.
        assertEquals("nothing added", asList(), GoodsScreens.texts(cart(), R.id.tv_product_attr));
    }

    @Test
    public void plusOnAClearedQuantityStartsAgainAtOne() {
        detail = open("3");
        PopupWindow popup = specs(R.id.tv_add_cart);
        EditText quantity = popup.getContentView().findViewById(R.id.tv_buy_nums);
        Touch.seen(popup.getContentView().getRootView(), quantity);
        // With the quantity cleared, the plus button must start again from 1 instead of failing to
        // read an empty number.
        quantity.setText("");
        GoodsScreens.tapIn(popup.getContentView().getRootView(), popup.getContentView().findViewById(R.id.shopPop_add));
        assertEquals("1", quantity.getText().toString());
    }

    /** the cart screen that the bottom bar opens, once the shop has answered */
    private View cart() {
        // Robolectric records the started intent but does not start the screen, so the cart screen
        // is built here from that same intent and added to opened so that it is destroyed too.
        tap(R.id.layout_cart);
        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());
        ActivityController<ShopCartActivity> cartScreen = Robolectric.buildActivity(ShopCartActivity.class, cart).setup();
        opened.add(cartScreen);
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
        Touch.layout(cartScreen.get().getWindow().getDecorView());
        // The whole decor view is returned so that texts can search every list on the cart screen.
        return cartScreen.get().getWindow().getDecorView();
    }

    @Test
    public void addToCartNeedsALoginThenTheCartShowsTheLine() {
        detail = open("3");
        PopupWindow popup = specs(R.id.tv_add_cart);
        choose(popup, "100g", "简装");
        // One plus before the commit takes the quantity from its starting 1 to 2, which the cart
        // later shows as the line's count.
        GoodsScreens.tapIn(popup.getContentView().getRootView(), popup.getContentView().findViewById(R.id.shopPop_add));
        GoodsScreens.tapIn(popup.getContentView().getRootView(), popup.getContentView().findViewById(R.id.commit));
        // Logged out, the commit opens the login screen and adds nothing yet.
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.bradano.shanweitang.activity.login.LoginActivity", login.getComponent().getClassName());

        LoginUtil.LoginOK(app, "91");   // the login screen hands back and the add runs again (user 91: an empty cart)
        Await.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        View cart = cart();
        assertEquals(asList("100g 简装"), GoodsScreens.texts(cart, R.id.tv_product_attr));
        // Quantity 2 comes from the single plus tap before the commit, as the shop counted it.
        assertEquals("counted by the shop", asList("2"), GoodsScreens.texts(cart, R.id.shop_num));
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheNewCartLine() {
        LoginUtil.LoginOK(app, "92");
        detail = open("3");
        PopupWindow popup = specs(R.id.tv_buy_now);
        choose(popup, "100g", "礼盒");
        GoodsScreens.tapIn(popup.getContentView().getRootView(), popup.getContentView().findViewById(R.id.commit));
        // The confirmation opens only after the shop has answered, so the test waits for a started
        // intent before taking it.
        Await.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), confirm.getComponent().getClassName());
        // sel_goods holds the id of the new cart line as a serializable String. It must parse as
        // an integer above 5, and the failure message shows the id.
        String recId = (String) confirm.getExtras().getSerializable("sel_goods");
        assertTrue(recId, Integer.parseInt(recId) > 5);
    }

    @Test
    public void collectAsksForALoginAndTogglesOnTheShop() {
        detail = open("5");
        tap(R.id.layout_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        LoginUtil.LoginOK(app, "93");
        detail = open("5");
        // The icon's tag holds the collect state: 0 for not collected, 1 for collected. It is read
        // on a freshly opened screen, so it reflects what the shop returned.
        assertEquals(0, detail.findViewById(R.id.img_collect_icon).getTag());
        tap(R.id.layout_collect);
        assertEquals(1, detail.findViewById(R.id.img_collect_icon).getTag());
        // The broadcast with this action is the sign that the toggle has been handled, so the
        // screen is reopened only after it has been sent.
        Await.until(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.bradano.hunuoshanweitang".equals(i.getAction())));
        detail = open("5");
        assertEquals("kept by the shop", 1, detail.findViewById(R.id.img_collect_icon).getTag());

        tap(R.id.layout_collect);
        assertEquals(0, detail.findViewById(R.id.img_collect_icon).getTag());
        // The earlier broadcast is cleared first, so that the next wait sees only the broadcast
        // sent by this second toggle.
        shadowOf(app).clearBroadcastIntents();
        Await.until(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.bradano.hunuoshanweitang".equals(i.getAction())));
        detail = open("5");
        assertEquals(0, detail.findViewById(R.id.img_collect_icon).getTag());
    }

    @Test
    public void theCommentsPageListsByRatingAndLoadsTheNextPage() {
        detail = open("3");
        // Tapping the comment count turns the pager to its third page, index 2, where the comment
        // list is.
        tap(R.id.tv_comments_count);
        GoodsScreens.frames(detail.getWindow().getDecorView());
        ViewPager pages = detail.findViewById(R.id.goodsDetail_viewpager);
        assertEquals(2, pages.getCurrentItem());
        TabLayout ratings = detail.findViewById(R.id.tablayout_comment);
        RecyclerView list = detail.findViewById(R.id.rv_comments);
        assertEquals("全部\n12", ratings.getTabAt(0).getText().toString());
        // Each tab reads its rating name, a line break and its count: 9 good, 2 middling and 1 bad
        // add up to the 12 shown under 全部.
        assertEquals("好评\n9", ratings.getTabAt(1).getText().toString());
        assertEquals("中评\n2", ratings.getTabAt(2).getText().toString());
        assertEquals("差评\n1", ratings.getTabAt(3).getText().toString());
        assertEquals("a page of ten and the refresh header", 11, list.getAdapter().getItemCount());

        Touch.dragUp(detail.getWindow().getDecorView(), list, 900);
        Touch.dragUp(detail.getWindow().getDecorView(), list, 900);
        // Twelve comments in pages of ten: the two drags load the second page of 2, so 11 items
        // become 13.
        Await.until(() -> list.getAdapter().getItemCount() == 13);

        Touch.tap(detail, ((ViewGroup) ratings.getChildAt(0)).getChildAt(3));
        // 差评 holds a single comment: that comment plus the header gives 2 items.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        Touch.layout(detail.getWindow().getDecorView());
        assertEquals(asList("收到时包装破了"), GoodsScreens.texts(list, R.id.tv_commnets));
    }

    @Test
    public void theParametersPopupAndTheGoodsCouponThatALoggedInUserTakes() {
        // User 25 is logged in before open, so taking the coupon goes to the shop.
        LoginUtil.LoginOK(app, "25");
        detail = open("3");
        tap(R.id.tv_choos_goods_parameter);
        PopupWindow parameters = shadowOf(app).getLatestPopupWindow();
        // The parameters popup must show the origin text 云南 somewhere in its views, and 完成
        // (tv_finish) must close it.
        assertTrue(parameters.isShowing());
        GoodsScreens.withText(parameters.getContentView(), "云南");
        GoodsScreens.tapIn(parameters.getContentView().getRootView(), parameters.getContentView().findViewById(R.id.tv_finish));
        assertFalse(parameters.isShowing());

        assertEquals("满¥100.00减", text(R.id.tv_promotion_0));
        tap(R.id.ll_item_promotion_0);
        Dialog offers = ShadowDialog.getLatestDialog();
        View card = offers.findViewById(R.id.quans_cardview);
        assertEquals("¥ 10.00", ((TextView) offers.findViewById(R.id.quans_money)).getText().toString());
        // The coupon card is tapped inside the dialog's own window, and the test goes on only
        // after the shop's 领取成功 toast.
        Touch.tap(offers, card);
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // it is kept with the user's other coupons, ready to use
        ActivityController<MyQuansActivity> mine = Robolectric.buildActivity(MyQuansActivity.class).setup();
        // The coupons screen is built directly and recorded in opened, so teardown destroys it
        // too.
        opened.add(mine);
        // The row is searched again after the wait, because the list is filled only after the shop
        // answers.
        Await.until(() -> CouponsTest.shownRow(mine.get(), "满100减10") != null);
        TextView use = CouponsTest.shownRow(mine.get(), "满100减10").findViewById(R.id.tv_use);
        assertEquals("立即使用", use.getText().toString());
    }

    @Test
    public void thePackageRowOpensThePackagesWhoseGoodsGoIntoTheCartTogether() {
        // User 95 is logged in, so adding the package to the cart goes to the shop.
        LoginUtil.LoginOK(app, "95");
        detail = open("3");
        tap(R.id.ll_item_promotion_5);
        Intent packages = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiscountSuitActivity.class.getName(), packages.getComponent().getClassName());
        ActivityController<DiscountSuitActivity> screen = Robolectric.buildActivity(DiscountSuitActivity.class, packages).setup();
        opened.add(screen);
        DiscountSuitActivity suits = screen.get();
        RecyclerView rows = suits.findViewById(R.id.rv_goods);
        // The list's adapter is set only once the packages reply has arrived.
        Await.until(() -> rows.getAdapter() != null);
        Touch.layout(suits.getWindow().getDecorView());
        // One package row, whose total is ￥318.00.
        assertEquals(asList("￥318.00"), GoodsScreens.texts(rows, R.id.tv_total_price));
        Touch.tap(suits, rows.findViewById(R.id.rl));
        Touch.tap(suits, rows.findViewById(R.id.tv_add_cart));
        Await.until(() -> "套餐已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSharePosterCarriesTheGoodsQrCodeAndTheServiceButtonsAnswer() {
        detail = open("3");
        tap(R.id.common_righttv);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("高山绿茶 100g", ((TextView) poster.findViewById(R.id.tv_info)).getText().toString());
        ImageView qr = poster.findViewById(R.id.ic_qr_code);
        // The QR image is set after the poster is shown, so the test waits for a drawable and
        // checks that it has a width.
        Await.until(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
        Touch.tap(poster, poster.findViewById(R.id.iv_wechat));
        // Choosing WeChat closes the poster whatever the share's outcome.
        assertFalse("the share stand-in reports failure; the poster is closed", poster.isShowing());

        tap(R.id.layout_home);
        // The bottom bar's home button answers with the online service toast, and the title's
        // service button with the shop's no-service toast.
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        tap(R.id.common_rightkf);
        assertEquals("该店铺暂无客服支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOnePageRatingLeavesTheOtherRatingsLoadingTheirNextPage() {
        detail = open("3");
        tap(R.id.tv_comments_count);
        GoodsScreens.frames(detail.getWindow().getDecorView());
        TabLayout ratings = detail.findViewById(R.id.tablayout_comment);
        RecyclerView list = detail.findViewById(R.id.rv_comments);
        // Tapping 差评 loads its single page, and then 全部 is tapped again and reloads its first ten
        // plus the header.
        Touch.tap(detail, ((ViewGroup) ratings.getChildAt(0)).getChildAt(3));
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        Touch.tap(detail, ((ViewGroup) ratings.getChildAt(0)).getChildAt(0));
        Await.until(() -> list.getAdapter().getItemCount() == 11);
        Touch.layout(detail.getWindow().getDecorView());

        Touch.dragUp(detail.getWindow().getDecorView(), list, 900);
        Touch.dragUp(detail.getWindow().getDecorView(), list, 900);
        // After a rating tab with one page, 全部 must still load its second page: 11 becomes 13.
        Await.until(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void aGoodsThatIsGoneStillAnswersTheShareAndServiceButtons() {
        // Goods 999 is not returned by the shop, so the name never fills and open's wait would not
        // end. The screen is built here instead, and the test waits only for the replies to
        // finish.
        Intent intent = new Intent(app, Mall_GoodsDetailActivity.class).putExtra("goods_id", "999");
        ActivityController<Mall_GoodsDetailActivity> screen = Robolectric.buildActivity(Mall_GoodsDetailActivity.class, intent).setup();
        opened.add(screen);
        detail = screen.get();
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
        Touch.layout(detail.getWindow().getDecorView());

        tap(R.id.common_righttv);
        Dialog poster = ShadowDialog.getLatestDialog();
        Touch.tap(poster, poster.findViewById(R.id.iv_wechat));
        assertFalse(poster.isShowing());
        tap(R.id.common_rightkf);
        // With no goods data the share and service buttons still answer, and the service button
        // gives the same no-service toast.
        assertEquals("该店铺暂无客服支持", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a TextView on detail, so detail must be set and the id must name a TextView.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
