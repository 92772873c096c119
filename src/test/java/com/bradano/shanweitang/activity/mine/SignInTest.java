/*
 * Two tests of the sign-in screen for users 24 and 25. The first signs in and waits for the points
 * to go from 100 to 105 and for the day's marker. It taps again, then rebuilds the screen to show
 * that only one addition was kept and that the button is no longer clickable. The second waits for
 * three goods, finds one by name, taps its redeem button and checks that the confirmation started
 * carries that goods. The screen field holds whichever controller is current, so @After can close
 * it before logging out.
 */
package com.bradano.shanweitang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.points.PointsConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Daily sign-in: the day's points are added once (the button is then spent) and a points goods is redeemed from the page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SignInCourtesyActivity> screen;

    @After
    public void closeAndLogOut() {
        // Null when a test failed before building the screen.
        if (screen != null) screen.pause().stop().destroy();
        LoginUtil.Logout(app);
    }

    @Test
    public void signingInAddsTheDaysPointsOnce() {
        LoginUtil.LoginOK(app, "24");
        screen = Robolectric.buildActivity(SignInCourtesyActivity.class).setup();
        SignInCourtesyActivity signIn = screen.get();
        TextView points = signIn.findViewById(R.id.tv_my_integral);
        // Points load asynchronously; user 24 starts at 100.
        Await.until(() -> "100".equals(points.getText().toString()));
        assertEquals("agent", ((TextView) signIn.findViewById(R.id.tv_user_name)).getText().toString());
        // The day's received marker is hidden until the sign-in succeeds.
        assertFalse(signIn.findViewById(R.id.TvHasReceived1).isShown());

        View button = signIn.findViewById(R.id.BtCheckIn);
        Touch.tap(signIn, button);
        Await.until(() -> "105".equals(points.getText().toString()));
        assertEquals("已签到", ((TextView) button).getText().toString());
        assertTrue(signIn.findViewById(R.id.TvHasReceived1).isShown());
        // +5 matches the rise from 100 to 105.
        assertEquals("+5", ((TextView) signIn.findViewById(R.id.TvtPointsDate1)).getText().toString());

        Touch.tap(signIn, button);   // a second sign-in the same day is not taken
        // The old screen is closed before the rebuild so that only one sign-in screen is live.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(SignInCourtesyActivity.class).setup();
        SignInCourtesyActivity again = screen.get();
        TextView pointsAgain = again.findViewById(R.id.tv_my_integral);
        // Still 105 and not 110, so the second tap added nothing.
        Await.until(() -> "105".equals(pointsAgain.getText().toString()));
        assertEquals("已签到", ((TextView) again.findViewById(R.id.BtCheckIn)).getText().toString());
        assertFalse(again.findViewById(R.id.BtCheckIn).isClickable());
    }

    @Test
    public void aPointsGoodsIsRedeemedFromTheSignInPage() {
        LoginUtil.LoginOK(app, "25");
        screen = Robolectric.buildActivity(SignInCourtesyActivity.class).setup();
        SignInCourtesyActivity signIn = screen.get();
        RecyclerView goods = signIn.findViewById(R.id.GoodListRecyclerView);
        // Waits on the adapter's count because children exist only after the layout pass on the
        // next line.
        Await.until(() -> goods.getAdapter().getItemCount() == 3);
        Touch.layout(signIn.getWindow().getDecorView());
        View tea = null;
        // Keeps the last row whose name matches; if none matches, tea stays null and the price
        // check throws a NullPointerException.
        for (int i = 0; i < goods.getChildCount(); i++) {
            TextView name = goods.getChildAt(i).findViewById(R.id.tv_goods_name);
            if ("高山绿茶 100g".equals(name.getText().toString())) tea = goods.getChildAt(i);
        }
        assertEquals("积分200", ((TextView) tea.findViewById(R.id.tv_goods_price)).getText().toString());
        Touch.tap(signIn, tea.findViewById(R.id.tv_change_now));
        // The start can follow a server reply, so peek waits without consuming the intent, and
        // getNextStartedActivity then takes it.
        Await.until(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(signIn).getNextStartedActivity();
        assertEquals(PointsConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The PointsData extra is a string that must contain the chosen goods' name.
        assertTrue(confirm.getStringExtra("PointsData").contains("高山绿茶 100g"));
    }
}
