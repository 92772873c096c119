/*
 * Checks opening a Plus membership from the overview screen through the pay-way screen, once with
 * a payment that does not complete and once paid from the account balance. In both tests the
 * pay-way screen is built from the intent the overview starts, and its two lists, ranks and
 * payment methods, must fill before a rank and a method are chosen and btn_submit is tapped. The
 * @After method destroys the pay screen and then the overview and logs out; the balance test opens
 * and destroys a balance screen of its own.
 */
package com.bradano.shanweitang.activity.mine;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.MyBalanceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Plus membership: the overview for a shopper who has none, opening it with Alipay, whose stand-in answers unpaid, and from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MembershipTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<?> overviewScreen, payScreen;

    @After
    public void closeAndLogOut() {
        for (ActivityController<?> screen : new ActivityController<?>[]{payScreen, overviewScreen}) {
            if (screen != null) screen.pause().stop().destroy();
        }
        LoginUtil.Logout(app);
    }

    @Test
    public void anUnpaidMembershipIsNotOpened() {
        LoginUtil.LoginOK(app, "25");
        overviewScreen = Robolectric.buildActivity(OpenMembershipActivity.class).setup();
        OpenMembershipActivity overview = (OpenMembershipActivity) overviewScreen.get();
        RecyclerView coupons = overview.findViewById(R.id.VipQuanRView);
        // This login's overview lists two membership coupons.
        Await.until(() -> coupons.getAdapter().getItemCount() == 2);
        assertEquals("未开通", text(overview, R.id.TvVPIState));
        assertEquals("member", text(overview, R.id.tv_user_name));
        // Taking a members' coupon without a membership is refused.
        Touch.tap(overview, row(overview, coupons, R.id.tv_title, "PLUS会员专享券").findViewById(R.id.tvReceiveQuan));
        Await.until(() -> "开通PLUS会员后才能领取".equals(ShadowToast.getTextOfLatestToast()));

        Touch.tap(overview, overview.findViewById(R.id.rlOpenPlus));
        Intent open = shadowOf(overview).getNextStartedActivity();
        assertEquals(OpenMembershipPayWayActivity.class.getName(), open.getComponent().getClassName());
        payScreen = Robolectric.buildActivity(OpenMembershipPayWayActivity.class, open).setup();
        OpenMembershipPayWayActivity pay = (OpenMembershipPayWayActivity) payScreen.get();
        RecyclerView ranks = pay.findViewById(R.id.RvPlusList);
        RecyclerView methods = pay.findViewById(R.id.rv);
        // The adapters can still be null while the lists load, hence the null checks before the
        // counts.
        Await.until(() -> ranks.getAdapter() != null && ranks.getAdapter().getItemCount() == 2
                && methods.getAdapter() != null && methods.getAdapter().getItemCount() == 3);
        Touch.tap(pay, pay.findViewById(R.id.btn_submit));
        // Submitting with no rank chosen is refused before any request, so the toast is checked at
        // once.
        assertEquals("请选择需要充值的会员", ShadowToast.getTextOfLatestToast());

        // A rank is chosen by tapping its llItem, a payment method by tapping its whole row.
        Touch.tap(pay, row(pay, ranks, R.id.TvGLName1, "PLUS月卡").findViewById(R.id.llItem));
        Touch.tap(pay, row(pay, methods, R.id.tv_payment_name, "支付宝"));
        // Keeps the dialog object held before submitting; the wait then needs a different dialog
        // that is no longer showing, i.e. the submit made its own dialog and the request ended.
        Object listing = pay.loading_dialog;
        Touch.tap(pay, pay.findViewById(R.id.btn_submit));
        Await.until(() -> pay.loading_dialog != listing && !pay.loading_dialog.isShowing());   // the shop answered
        assertFalse("Alipay answers unpaid", pay.isFinishing());

        // A fresh overview loads again, so an unchanged state shows the membership was not opened.
        overviewScreen.pause().stop().destroy();
        overviewScreen = Robolectric.buildActivity(OpenMembershipActivity.class).setup();
        OpenMembershipActivity again = (OpenMembershipActivity) overviewScreen.get();
        // The user name appears only once the overview has loaded, so the state is read after it.
        Await.until(() -> "member".equals(text(again, R.id.tv_user_name)));
        assertEquals("未开通", text(again, R.id.TvVPIState));
    }

    @Test
    public void aMembershipPaidFromTheBalanceIsOpened() {
        LoginUtil.LoginOK(app, "10");   // ￥20.00 balance, no membership
        overviewScreen = Robolectric.buildActivity(OpenMembershipActivity.class).setup();
        OpenMembershipActivity overview = (OpenMembershipActivity) overviewScreen.get();
        Await.until(() -> "forgetful".equals(text(overview, R.id.tv_user_name)));
        assertEquals("未开通", text(overview, R.id.TvVPIState));
        Touch.tap(overview, overview.findViewById(R.id.rlOpenPlus));
        payScreen = Robolectric.buildActivity(OpenMembershipPayWayActivity.class, shadowOf(overview).getNextStartedActivity()).setup();
        OpenMembershipPayWayActivity pay = (OpenMembershipPayWayActivity) payScreen.get();
        RecyclerView ranks = pay.findViewById(R.id.RvPlusList);
        RecyclerView methods = pay.findViewById(R.id.rv);
        Await.until(() -> ranks.getAdapter() != null && ranks.getAdapter().getItemCount() == 2
                && methods.getAdapter() != null && methods.getAdapter().getItemCount() == 3);
        Touch.tap(pay, row(pay, ranks, R.id.TvGLName1, "PLUS月卡").findViewById(R.id.llItem));
        // Paying from the balance needs no outside payment step.
        Touch.tap(pay, row(pay, methods, R.id.tv_payment_name, "余额支付"));
        Touch.tap(pay, pay.findViewById(R.id.btn_submit));
        // Success finishes the pay screen; the success toast is read after that.
        Await.until(pay::isFinishing);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        Await.until(() -> "PLUS月卡".equals(text(overview, R.id.TvVPIState)));   // the overview reloads on the event
        assertEquals("PLUS会员", text(overview, R.id.tv_user_rank));

        ActivityController<MyBalanceActivity> balanceScreen = Robolectric.buildActivity(MyBalanceActivity.class).setup();
        CollapsingToolbarLayout balance = balanceScreen.get().findViewById(R.id.CollapsingToolbarLayout);
        // The balance, shown as the collapsing toolbar title, drops from ￥20.00 to ￥5.00, so the
        // month card took ￥15.00.
        Await.until(() -> "￥5.00".equals(String.valueOf(balance.getTitle())));
        balanceScreen.pause().stop().destroy();
    }


    /**
     * Takes the id of the name view because the two lists use different title ids, TvGLName1 and
     * tv_payment_name.
     */
    private static View row(Activity screen, RecyclerView list, int nameId, String name) {
        Touch.layout(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(nameId);
            if (name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
}
