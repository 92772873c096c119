/*
 * Drives the coupon centre and the my-coupons screen through Robolectric with a logged-in user,
 * checking toasts, the share popup and which cards each page shows. The main test keeps one order:
 * redeem a code (empty, then good, then the same one again), tap take on three centre cards, share
 * one card, then follow the header link to my coupons and switch from the unused page to the used
 * one. Each test logs in first, and the @After method destroys whichever screens were built and
 * then logs out. The scan test hands the capture screen's result straight back to the centre.
 */
package com.bradano.shanweitang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The coupon centre (take, exchange, redeem, share) and my coupons, unused and used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<?> centreScreen, mineScreen;

    @After
    public void closeAndLogOut() {
        // The my-coupons screen is destroyed before the centre that started it, the reverse of the
        // order they were built in; null entries are skipped.
        for (ActivityController<?> screen : new ActivityController<?>[]{mineScreen, centreScreen}) {
            if (screen != null) screen.pause().stop().destroy();
        }
        LoginUtil.Logout(app);
    }

    @Test
    public void couponsAreTakenRedeemedSharedAndListed() throws InterruptedException {
        LoginUtil.LoginOK(app, "25");
        centreScreen = Robolectric.buildActivity(CouponCollectionCenterActivity.class).setup();
        CouponCollectionCenterActivity centre = (CouponCollectionCenterActivity) centreScreen.get();
        RecyclerView plus = centre.findViewById(R.id.RView1);
        RecyclerView points = centre.findViewById(R.id.RView2);
        // Both lists fill after the screen is set up, and row() can only find cards once rows
        // exist in them.
        Await.until(() -> plus.getAdapter().getItemCount() > 0 && points.getAdapter().getItemCount() > 0);

        Touch.tap(centre, centre.findViewById(R.id.tvGetQuan));
        // With the code field empty the refusal toast is already there when the tap returns, so it
        // is checked without waiting.
        assertEquals("请填写代金券号码", ShadowToast.getTextOfLatestToast());
        Touch.type(centre, centre.findViewById(R.id.et_keyword), "VC2026A");
        Touch.tap(centre, centre.findViewById(R.id.tvGetQuan));
        awaitToast("兑换成功，代金券已放入您的账户");
        Thread.sleep(501); // the same code again is refused: it has been used
        Touch.tap(centre, centre.findViewById(R.id.tvGetQuan));
        awaitToast("该代金券已被使用");

        // Each further tap comes after the same pause of real time, not looper time.
        Thread.sleep(501);
        // The PLUS card's take button is refused for this user; the points card succeeds and the
        // shop card fails for lack of points.
        Touch.tap(centre, row(centre, plus, "PLUS会员专享券").findViewById(R.id.tv_use));
        awaitToast("开通PLUS会员后才能领取");
        Thread.sleep(501);
        Touch.tap(centre, row(centre, points, "积分兑换券").findViewById(R.id.tv_use));
        awaitToast("兑换成功");
        Thread.sleep(501);
        Touch.tap(centre, row(centre, points, "好物小铺积分券").findViewById(R.id.tv_use));
        awaitToast("积分不足");

        // tv_use_share opens a popup rather than starting an activity, so the popup is read as the
        // application shadow's latest popup window.
        Touch.tap(centre, row(centre, plus, "PLUS会员专享券").findViewById(R.id.tv_use_share));
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertNotNull(share);
        assertTrue(share.isShowing());
        View sheet = share.getContentView();
        // The popup carries the title of the card it was opened from.
        assertEquals("PLUS会员专享券", ((TextView) sheet.findViewById(R.id.tv_quans_limit)).getText().toString());
        // The popup content lives in its own window, so that window is laid out before window_wx
        // is checked as visible and clicked.
        Touch.layout(sheet.getRootView());
        Touch.seen(sheet.getRootView(), sheet.findViewById(R.id.window_wx));
        sheet.findViewById(R.id.window_wx).performClick();
        Await.until(() -> !share.isShowing());

        // The header's right title starts my coupons; Robolectric only records the intent, so the
        // screen is built by hand from it.
        Touch.tap(centre, centre.getRight_title());
        Intent mine = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyQuansActivity.class.getName(), mine.getComponent().getClassName());
        mineScreen = Robolectric.buildActivity(MyQuansActivity.class, mine).setup();
        MyQuansActivity quans = (MyQuansActivity) mineScreen.get();
        // The unused page must show both the coupon bought with points and the voucher from the
        // redeemed code.
        Await.until(() -> shownRow(quans, "积分兑换券") != null && shownRow(quans, "代金券") != null);
        assertEquals("立即使用", ((TextView) shownRow(quans, "代金券").findViewById(R.id.tv_use)).getText().toString());
        // The used coupon is absent from the unused page until layout_is_use switches to the used
        // page.
        assertEquals(null, shownRow(quans, "PLUS自营券"));
        Touch.tap(quans, quans.findViewById(R.id.layout_is_use));
        Await.until(() -> shownRow(quans, "PLUS自营券") != null);
        assertEquals("已使用", ((TextView) shownRow(quans, "PLUS自营券").findViewById(R.id.tv_use)).getText().toString());
    }

    @Test
    public void aScanThatReadsNothingRedeemsNothing() {
        LoginUtil.LoginOK(app, "25");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        centreScreen = Robolectric.buildActivity(CouponCollectionCenterActivity.class).setup();
        CouponCollectionCenterActivity centre = (CouponCollectionCenterActivity) centreScreen.get();
        Touch.tap(centre, centre.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The capture screen is set up but never given an image, so whatever result code and
        // intent it holds are delivered to the centre as its activity result.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        shadowOf(centre).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Two seconds of looper time let any work or toast posted from that result run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(centre.isFinishing());
    }

    /**
     * Compares with the newest toast only, so the wait passes at once if that toast already has
     * the text.
     */
    private static void awaitToast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Lays out the whole window so the list has bound children, then matches the card title; only
     * rows attached as children are searched, so a card scrolled off screen fails with an
     * AssertionError.
     */
    private static View row(android.app.Activity screen, RecyclerView list, String name) {
        Touch.layout(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_quans_limit);
            if (name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no coupon " + name);
    }

    /** the coupon's card on the page of my coupons that the user has chosen */
    public static View shownRow(MyQuansActivity screen, String name) {
        // The ViewPager keeps neighbouring pages attached, so the page on screen is the one whose
        // left edge equals the current item times the pager width; for example, item 1 of a
        // 720-pixel-wide pager starts at 720.
        Touch.layout(screen.getWindow().getDecorView());
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.quans_pager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            View page = pager.getChildAt(p);
            RecyclerView list = page.findViewById(R.id.quans_RecyclerView);
            if (list == null || page.getLeft() != pager.getCurrentItem() * pager.getWidth()) continue;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_quans_limit);
                if (name.equals(title.getText().toString())) return list.getChildAt(i);
            }
        }
        // Returns null rather than throwing, so callers can poll until a card appears or assert
        // that it is absent.
        return null;
    }
}
