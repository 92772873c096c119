/*
 * Drives MainActivity at a fixed phone size in three ways: finger taps on the bottom bar through
 * Touch, calls to cutoverPage, and EventBus events. After each, it reads back which of the four
 * fragments tagged "0".."3" is not hidden and which tab label has the accent colour. Cart counts
 * come from the shop through ShoppingCartActionImpl and are compared with the badge. Every
 * controller a test builds goes into `opened`. After each test, closeAndLogOut waits for
 * outstanding replies, then tears the screens down and logs out.
 */
package com.bradano.shanweitang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CartListBean;
import com.bradano.action.bean.CartListBean2;
import com.bradano.action.bean.ShoppingCartBean;
import com.bradano.action.impl.ShoppingCartActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.fragment.GoodsClassifyFragment;
import com.bradano.shanweitang.fragment.HomeFragment;
import com.bradano.shanweitang.fragment.MineFragment;
import com.bradano.shanweitang.fragment.ShopCartFragment;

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

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** The main screen: four tabs under one bottom bar, the cart badge, the saved login and back-to-quit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * TABS and LABELS are indexed by tab position 0..3, the same number as the page's fragment
     * tag.
     */
    private static final int[] TABS = {R.id.layout_main_1, R.id.layout_main_2, R.id.layout_main_3, R.id.layout_main_4};
    private static final int[] LABELS = {R.id.layout_main_1_tv, R.id.layout_main_2_tv, R.id.layout_main_3_tv, R.id.layout_main_4_tv};

    /**
     * This holds every controller built by open, including the one that aRecreatedMainScreen
     * recreates, so each is destroyed after the test.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    /** Closes the screens (so they leave EventBus) and logs out. */
    @After
    public void closeAndLogOut() {
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());   // no reply left for a closed screen
        for (ActivityController<MainActivity> screen : opened) {
            // The screens go through pause, stop and destroy in lifecycle order, and only after
            // the tag list has drained. Logout comes last, so the next test starts logged out.
            screen.pause().stop().destroy();
        }
        LoginUtil.Logout(app);
    }

    private MainActivity open(Intent launch) {
        // setup runs create, start and resume and makes the window visible, which Touch needs
        // before it can tap.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, launch).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Starts the main screen as WelcomeAct opens it, with the camera already allowed. */
    private MainActivity start() {
        // Only the camera is granted here. onStartTheSavedUser opens without this grant and so
        // sees the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return open(new Intent(app, MainActivity.class));
    }

    /** The tab pages in the activity (tags "0".."3"), so a second set would show. */
    private static long pages(MainActivity main) {
        // Only tags matching "[0-3]" count. If the pages had been added twice, this would give 8
        // instead of 4.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getTag() != null && page.getTag().matches("[0-3]")).count();
    }

    private static void tap(MainActivity main, int id) {
        Touch.tap(main, main.findViewById(id));
    }

    /** The one page that is not hidden, by its tag "0".."3". */
    private static int shownPage(MainActivity main) {
        FragmentManager pages = main.getSupportFragmentManager();
        int shown = -1;
        for (int i = 0; i < 4; i++) {
            // All four tags must have a fragment. If a second unhidden page turns up, the
            // assertion fails, so the result is -1 only when every page is hidden.
            if (!pages.findFragmentByTag("" + i).isHidden()) {
                assertEquals("more than one page shown", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    /** The one tab label in the accent colour; the others must be in text_color. */
    private static int accentedTab(MainActivity main) {
        // Colours are compared as resolved ints, and each label uses its current text colour.
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        int accented = -1;
        for (int i = 0; i < 4; i++) {
            int color = ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor();
            if (color == accent) {
                assertEquals("more than one tab accented", -1, accented);
                accented = i;
            } else {
                // Every label that isn't accented must be exactly text_color, so a label in any
                // third colour fails.
                assertEquals(ContextCompat.getColor(main, R.color.text_color), color);
            }
        }
        return accented;
    }

    @Test
    public void theBottomBarSwitchesBetweenTheFourTabs() {
        // Logging in first makes the cart tab (index 2) switch pages instead of opening the login
        // screen.
        LoginUtil.LoginOK(app, "1");
        MainActivity main = start();
        FragmentManager pages = main.getSupportFragmentManager();
        assertTrue(pages.findFragmentByTag("0") instanceof HomeFragment);
        assertTrue(pages.findFragmentByTag("1") instanceof GoodsClassifyFragment);
        assertTrue(pages.findFragmentByTag("2") instanceof ShopCartFragment);
        assertTrue(pages.findFragmentByTag("3") instanceof MineFragment);
        assertEquals(4, pages(main));
        assertEquals(0, shownPage(main));

        int[] icons = {R.mipmap.main_r1, R.mipmap.main_r2, R.mipmap.main_r3, R.mipmap.main_r4};
        // The taps go to 1, 2 and 3 and then back to 0, so the starting tab is also tapped after
        // it has lost the accent.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tap(main, TABS[tab]);
            assertEquals(tab, shownPage(main));
            assertEquals(tab, accentedTab(main));
            ImageView icon = main.findViewById(new int[]{R.id.layout_main_1_img, R.id.layout_main_2_img,
                    R.id.layout_main_3_img, R.id.layout_main_4_img}[tab]);
            // getCreatedFromResId gives the mipmap the icon's background came from. Each tapped
            // tab must show main_r1..main_r4 for positions 0..3.
            assertEquals(icons[tab], shadowOf(icon.getBackground()).getCreatedFromResId());
        }
        // getNextStartedActivity returns null, so none of the eight taps started another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theCartTabOpensTheLoginWhenNoOneIsLoggedInAndStaysPut() {
        MainActivity main = start();
        // The test moves to tab 1 first, so "stays put" is checked against a page other than the
        // start page.
        tap(main, R.id.layout_main_2);

        tap(main, R.id.layout_main_3);

        // Logged out, the cart tap starts LoginActivity and leaves both the shown page and the
        // accent on tab 1.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shownPage(main));
        assertEquals(1, accentedTab(main));

        LoginUtil.LoginOK(app, "1");
        tap(main, R.id.layout_main_3);
        assertEquals(2, shownPage(main));
        // The login intent was consumed by the read above, so null here means the second cart tap
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void otherScreensAndTheirEventsSwitchTheTab() {
        MainActivity main = start();

        // cutoverPage's argument is not the page index: "1" shows page 1, "3" shows page 2 (the
        // cart), and "2" matches nothing.
        main.cutoverPage("1");
        // The main looper is idled before each check, so anything the switch posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownPage(main));
        main.cutoverPage("3");   // no login check on this path
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownPage(main));
        assertEquals(2, accentedTab(main));
        main.cutoverPage("2");   // no such position: nothing changes
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownPage(main));

        // The event's second field picks the page with yet another mapping: "4" gives page 3 and
        // "0" gives page 0.
        EventBusUtil.sendEvent(new Event("LotteryBean", "4"));   // as RegisterActivity sends it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shownPage(main));
        assertEquals(3, accentedTab(main));
        EventBusUtil.sendEvent(new Event("PaymentSuccessActivity", "0"));   // as PaymentSuccessActivity sends it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shownPage(main));
        assertEquals(0, accentedTab(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The number of pieces in a user's cart, as the shop's cart list gives it. */
    private int piecesInCart(String userId) {
        // This is a one-element array so the anonymous listener can hand the bean out. Any error
        // reply fails the test.
        ShoppingCartBean[] cart = {null};
        new ShoppingCartActionImpl(app).shoppingcart_list_post(userId, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                cart[0] = (ShoppingCartBean) data;
            }

            @Override
            public void onError(String message) {
                fail(message);
            }
        });
        Await.until(() -> cart[0] != null);
        int pieces = 0;
        // This sums goods_number over every line of every supplier. For example, lines of 2 and 3
        // pieces make 5, and the badge must then read "5".
        for (CartListBean supplier : cart[0].getData().getSupplier_list()) {
            for (CartListBean2 line : supplier.getGoods_list()) {
                pieces += Integer.parseInt(line.getGoods_number());
            }
        }
        return pieces;
    }

    @Test
    public void theCartBadgeShowsTheCartsCountAndIsHiddenWhenTheCartIsEmpty() {
        // The shop's own count for user 1 is taken before any screen opens, as the reference for
        // the badge.
        int pieces = piecesInCart("1");
        LoginUtil.LoginOK(app, "9");   // a user with an empty cart
        MainActivity main = start();
        TextView badge = main.findViewById(R.id.tv_ShopCartNum);
        // An empty cart must leave the badge GONE, not merely showing zero.
        Await.until(() -> badge.getVisibility() == View.GONE);

        LoginUtil.LoginOK(app, "1");
        // The user is switched before the refresh event, so the reload asks for user 1's cart and
        // the badge becomes visible with that count.
        EventBusUtil.sendEvent(new Event("SpikeGoodListRVAdapter", "Refresh"));   // sent after goods go into the cart
        Await.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(pieces), badge.getText().toString());
    }

    @Test
    public void onStartTheSavedUserComesBackAndCameraAndStorageAreAsked() {
        int pieces = piecesInCart("1");
        // The id is saved in storage and the static is emptied, so the assertion below passes only
        // if the screen restored the user from ShareUtil.
        new ShareUtil(app).SetContent("userid", "1");
        BaseApplication.user_id = "";
        // The isGiftPackage extra must arrive in the arguments of the mine page (tag "3").
        Intent launch = new Intent(app, MainActivity.class).putExtra("isGiftPackage", 1);
        MainActivity main = open(launch);

        assertEquals("1", BaseApplication.user_id);
        // No grant is made here, so the start asks for the camera and both storage permissions, in
        // that order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, main.getSupportFragmentManager().findFragmentByTag("3").getArguments().getInt("isGiftPackage"));
        // The permission request appears as a started activity with that action. Consuming it lets
        // the final null check cover only the cart tap.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        TextView badge = main.findViewById(R.id.tv_ShopCartNum);
        // The wait ends once the badge has any text. That text must equal user 1's count, which
        // shows the restored login reached the cart request.
        Await.until(() -> badge.getText().length() > 0);
        assertEquals(String.valueOf(pieces), badge.getText().toString());
        // The restored login lets the cart tab switch pages without opening the login screen.
        tap(main, R.id.layout_main_3);
        assertEquals(2, shownPage(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRecreatedMainScreenSwitchesTheSameFourPages() {
        // The test switches to tab 1 and waits for the replies that tap triggered before
        // recreating the screen.
        tap(start(), R.id.layout_main_2);
        Await.until(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());

        // The new instance is checked, and `opened` still holds the controller, so closeAndLogOut
        // destroys it.
        MainActivity main = opened.get(0).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, pages(main));
        // Page 1 was shown before, but the recreated screen shows page 0 and still has exactly
        // four pages.
        assertEquals(0, shownPage(main));
        tap(main, R.id.layout_main_4);
        assertEquals(3, shownPage(main));
    }

    /** Lets a test see System.exit without the JVM going down. */
    private static class ExitRefused extends SecurityException {
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        MainActivity main = start();
        // Only an ACTION_DOWN back event is sent, and no clock time passes between the two
        // presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.dispatchKeyEvent(back);
        // The first back press only shows the again_press toast; the screen does not finish.
        assertEquals(main.getString(R.string.again_press), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // This manager permits every check except exit, which throws ExitRefused out of the second
        // dispatchKeyEvent instead of stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRefused();
            }
        });
        try {
            main.dispatchKeyEvent(back);
            fail("the second back did not quit");
        } catch (ExitRefused quit) {
            // isFinishing is already true when exit is refused, so the screen finishes before
            // System.exit is called.
            assertTrue(main.isFinishing());
        } finally {
            // The earlier security manager is restored whether or not the second press quit.
            System.setSecurityManager(before);
        }
    }
}
