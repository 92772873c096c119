/*
 * Robolectric tests drive the affiliate screens through the Touch and Await helpers, logged in as
 * user "25" for the application form and "24" for the dashboard, and expect fixed data to load for
 * each. Every screen is opened through open, which records its controller so the @After method can
 * tear screens down newest first and then log out. Navigation is checked by tapOpens, which taps a
 * view, asserts which activity was started and hands back its intent so the test can open that
 * screen itself. Tabbed lists are read through shownList, which finds the ViewPager page currently
 * on screen.
 */
package com.bradano.shanweitang.activity.mine;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.Balance_GetCashActivity;

import org.junit.After;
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

/** The affiliate: applying and the application's state; the dashboard, commission, team, orders, promotion QR and invitation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AffiliateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in opening order, so teardown can walk it backwards.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeAndLogOut() {
        // Walks backwards so a screen opened on top of another is destroyed before the one beneath
        // it. Logging out afterwards makes the next test start without a user.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        LoginUtil.Logout(app);
    }

    /**
     * setup() takes the activity through create, start and resume. A null intent gives the
     * activity a default one.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void anApplicationIsCheckedSentAndThenLocked() {
        LoginUtil.LoginOK(app, "25");
        ApplyAffiliateActivity apply = open(ApplyAffiliateActivity.class, null);
        // The process view showing marks the loaded page, so the taps below hit a ready form.
        Await.until(() -> apply.findViewById(R.id.LLWVAffiliateProcess).isShown());
        Touch.tap(apply, apply.findViewById(R.id.BTNCommit));
        // The empty form is rejected first on the name, and the toast is already there when the
        // tap returns.
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        Touch.type(apply, apply.findViewById(R.id.ETName), "王五");
        Touch.type(apply, apply.findViewById(R.id.ETPhone), "12345");
        Touch.type(apply, apply.findViewById(R.id.ETAddress), "杭州市西湖区");
        Touch.type(apply, apply.findViewById(R.id.ETStrengths), "社群推广");
        Touch.tap(apply, apply.findViewById(R.id.BTNCommit));
        // Only the phone check fails now, with the other three fields filled. The reply is awaited
        // rather than read at once.
        Await.until(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        Touch.type(apply, apply.findViewById(R.id.ETPhone), "13900000005");
        Touch.tap(apply, apply.findViewById(R.id.BTNCommit));
        Await.until(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        // A second copy of the screen loads the submitted application back into its fields.
        ApplyAffiliateActivity again = open(ApplyAffiliateActivity.class, null);
        TextView name = again.findViewById(R.id.ETName);
        Await.until(() -> "王五".equals(name.getText().toString()));
        assertEquals("13900000005", ((TextView) again.findViewById(R.id.ETPhone)).getText().toString());
        assertFalse("a pending application can't be edited", name.isFocusableInTouchMode());
    }

    @Test
    public void theDashboardLeadsToCommissionTeamOrdersAndPromotion() {
        LoginUtil.LoginOK(app, "24");
        DistributionCenterActivity centre = open(DistributionCenterActivity.class, null);
        // The user name is awaited as the sign that the dashboard data has arrived. The other
        // figures are then read without waiting.
        Await.until(() -> "agent".equals(text(centre, R.id.tv_user_name)));
        assertEquals("16.30", text(centre, R.id.tv_my_balance));
        assertEquals("50.00", text(centre, R.id.tv_cashable_commission));
        assertEquals("1", text(centre, R.id.tv_cumulative_customer));
        assertEquals("2", text(centre, R.id.tv_cumulative_order));
        // Layout creates the RecyclerView's child rows, and getChildAt needs them.
        Touch.layout(centre.getWindow().getDecorView());
        RecyclerView rows = centre.findViewById(R.id.minge_type_Recyclertview);
        // The first row opens the cash withdrawal screen and passes the cashable 50.00 as its
        // "Balance" extra.
        assertEquals("50.00", tapOpens(centre, rows.getChildAt(0), Balance_GetCashActivity.class).getStringExtra("Balance"));
        tapOpens(centre, rows.getChildAt(1), CommonProblemActivity.class);

        // The intent from the dashboard tap is used to open the screen, so it starts exactly as
        // the app asked.
        MyCommissionActivity commission = open(MyCommissionActivity.class, tapOpens(centre, R.id.cl_1, MyCommissionActivity.class));
        Await.until(() -> "￥50.00".equals(text(commission, R.id.tv_commission_num)));
        // The adapter can be null until the page exists. The first tab lists 3 records.
        Await.until(() -> shownList(commission).getAdapter() != null && shownList(commission).getAdapter().getItemCount() == 3);
        // The third tab holds 1 record, a withdrawal, shown by its order number field.
        Touch.tap(commission, tab(commission, 2));
        Await.until(() -> shownList(commission).getAdapter() != null && shownList(commission).getAdapter().getItemCount() == 1);
        Touch.layout(commission.getWindow().getDecorView());
        assertEquals("佣金提现", ((TextView) shownList(commission).getChildAt(0).findViewById(R.id.tv_order_sn)).getText().toString());

        MyTeamActivity team = open(MyTeamActivity.class, tapOpens(centre, R.id.cl_2, MyTeamActivity.class));
        RecyclerView members = team.findViewById(R.id.rv);
        Await.until(() -> members.getAdapter().getItemCount() == 1);
        assertEquals("您的团队总数1人", text(team, R.id.tv_user_hint));
        Touch.layout(team.getWindow().getDecorView());
        assertEquals("成交金额：￥163.00", ((TextView) members.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        DistributionOrderActivity orders = open(DistributionOrderActivity.class, tapOpens(centre, R.id.cl_3, DistributionOrderActivity.class));
        Await.until(() -> shownList(orders).getAdapter() != null && shownList(orders).getAdapter().getItemCount() == 2);
        Touch.layout(orders.getWindow().getDecorView());
        assertEquals("￥11.80", ((TextView) shownList(orders).getChildAt(0).findViewById(R.id.tv_commission)).getText().toString());

        DistributionPromotionWebViewActivity qr = open(DistributionPromotionWebViewActivity.class,
                tapOpens(centre, R.id.item_pull_customers, DistributionPromotionWebViewActivity.class));
        ImageView code = qr.findViewById(R.id.iv_my_qr_code);
        Await.until(() -> code.getDrawable() != null);
        assertTrue(code.isShown());

        InviteRegisterActivity invite = open(InviteRegisterActivity.class, tapOpens(centre, R.id.item_qi_promotion, InviteRegisterActivity.class));
        // Waits until the loading dialog is gone or was never made. After that, the latest dialog
        // after the tap is the invitation dialog.
        Await.until(() -> invite.loading_dialog == null || !invite.loading_dialog.isShowing());
        Touch.tap(invite, invite.findViewById(R.id.BTNCommit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView inviteCode = dialog.findViewById(R.id.ic_qr_code);
        Await.until(() -> inviteCode.getDrawable() != null);
        Touch.tap(dialog, dialog.findViewById(R.id.ic_close));
        assertFalse(dialog.isShowing());
    }


    @Test
    public void theBackControlClosesTheDashboardWithoutANetwork() {
        LoginUtil.LoginOK(app, "24");
        DistributionCenterActivity centre = open(DistributionCenterActivity.class, null);
        Await.until(() -> "agent".equals(text(centre, R.id.tv_user_name)));
        // The network is removed only after the dashboard has loaded. Tapping back must still
        // finish the screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Touch.tap(centre, centre.findViewById(R.id.common_iv_logo));
        assertTrue(centre.isFinishing());
    }

    private static Intent tapOpens(Activity from, int id, Class<?> to) {
        return tapOpens(from, from.findViewById(id), to);
    }

    /**
     * getNextStartedActivity removes the intent it returns. If nothing was started it returns
     * null, and the assertion line throws.
     */
    private static Intent tapOpens(Activity from, View view, Class<?> to) {
        Touch.tap(from, view);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Takes the tab layout's first child as the row of tab views, and index as the tab's position
     * in it, so 2 is the third tab.
     */
    private static View tab(Activity screen, int index) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout_order)).getChildAt(0)).getChildAt(index);
    }

    /** the list on the page of the tabs that the user has chosen */
    private static RecyclerView shownList(Activity screen) {
        // Layout first, so the pages have positions to compare.
        Touch.layout(screen.getWindow().getDecorView());
        ViewPager pager = screen.findViewById(R.id.viewpager_order_list);
        for (int p = 0; p < pager.getChildCount(); p++) {
            View page = pager.getChildAt(p);
            // Pages sit side by side, one pager width apart. At 360dp xhdpi the width is 720px, so
            // current item 2 is the page whose left edge is at 1440.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return page.findViewById(R.id.pull_RecyclerView);
        }
        throw new AssertionError("no page shown");
    }
}
