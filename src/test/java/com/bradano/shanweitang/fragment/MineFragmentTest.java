/*
 * Runs MainActivity under Robolectric, switches to the mine tab and checks what that tab shows and
 * where each of its entries leads. openTheMineTab must run first, because it sets main and tab,
 * and every helper below reads views from them. tap waits half a second, taps, lets the main
 * looper run, then takes the next started intent; assertOpens then also builds that screen from
 * the intent. Login state comes from LoginUtil.LoginOK in each test that needs it and is cleared
 * after every test, so one test that never logs in sees the logged-out tab.
 */
package com.bradano.shanweitang.fragment;

import static java.util.Arrays.asList;
import static com.bradano.shanweitang.Screens.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.httpapi.http.ShareUtil;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.balance.MyBalanceActivity;
import com.bradano.shanweitang.activity.login.LoginActivity;
import com.bradano.shanweitang.activity.mine.ApplyAffiliateActivity;
import com.bradano.shanweitang.activity.mine.HistoricalFootprintsActivity;
import com.bradano.shanweitang.activity.mine.MyCollectionActivity;
import com.bradano.shanweitang.activity.mine.MyInfoActivity;
import com.bradano.shanweitang.activity.mine.MyMessageActivity2;
import com.bradano.shanweitang.activity.mine.MyQuansActivity;
import com.bradano.shanweitang.activity.mine.OpenMembershipActivity;
import com.bradano.shanweitang.activity.mine.SignInCourtesyActivity;
import com.bradano.shanweitang.activity.order.MyCommodityEvaluationPointActivity;
import com.bradano.shanweitang.activity.order.MyOrderActivity;
import com.bradano.shanweitang.activity.order.aftersale.AfterSaleActivity;
import com.bradano.shanweitang.activity.points.MyPointsActivity;
import com.bradano.shanweitang.activity.setting.SettingActivity;
import com.bradano.shanweitang.uitls.MainListItemDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The mine tab: the user's summary from the shop, its entries behind the login check, the new member's gift. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineFragmentTest {
    /**
     * The Robolectric application, used for the login, the camera permission and reading
     * ShareUtil.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both fields stay null until openTheMineTab runs, and each call replaces them, so they always
     * refer to the most recent MainActivity.
     */
    private MainActivity main;
    private View tab;

    /**
     * Clears BaseApplication.user_id after each test so that a login made in one test does not
     * reach the next one, which may expect the logged-out tab.
     */
    @After
    public void logOut() {
        BaseApplication.user_id = "";
    }

    @Test
    public void theTabShowsTheUsersSummaryFromTheShop() {
        // The login has to happen before openTheMineTab builds the activity, because the tab only
        // loads the user's summary when someone is logged in.
        LoginUtil.LoginOK(app, "1");
        MineCenterBean.DataBean user = userInfo();
        openTheMineTab(null);
        // The summary arrives asynchronously, so the test waits until the shown name matches the
        // expected one before it reads any other field.
        Await.until(() -> text(R.id.tv_user_name).equals(user.getUser_name()));

        assertEquals("签到", text(R.id.tv_user_rank));
        // The membership label is the rank name only when plus_user is "1"; for any other value it
        // is the fixed join-membership text.
        assertEquals("1".equals(user.getPlus_user()) ? user.getRank_name() : "开通会员", text(R.id.TvMembershipLevel));
        assertEquals(user.getSurplus() + "元", text(R.id.tv_my_balance));
        assertEquals(user.getIntegral(), text(R.id.tv_my_integral));
        assertEquals("优惠劵 " + user.getBonus_count(), item(R.id.item_my_quans));
        assertEquals("历史足迹" + user.getGoods_history_count(), item(R.id.item_my_history));
        assertEquals("收藏 " + user.getCollect_count(), item(R.id.item_my_collect));
        // The three badges take pay_count, ship_count and shipped_count, in that order, on views
        // whose ids do not match those names, so this mapping is the thing under test.
        assertBadge(user.getPay_count(), R.id.await_ship_message);
        assertBadge(user.getShip_count(), R.id.shipped_message);
        assertBadge(user.getShipped_count(), R.id.pingjia_message);
        assertTrue(tab.findViewById(R.id.rl_no_vip).isShown());
        RecyclerView rows = tab.findViewById(R.id.minge_type_Recyclertview);
        // Only the first three rows are read, in fixed order. findViewHolderForAdapterPosition
        // needs them laid out, which depends on the screen size set in @Config.
        for (int i = 0; i < 3; i++) {
            assertEquals(asList("分销中心", "我的评价", "设置").get(i),
                    ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_type_name)).getText().toString());
        }
    }

    @Test
    public void eachEntryOpensItsScreen() throws InterruptedException {
        LoginUtil.LoginOK(app, "1");
        openTheMineTab(null);
        // A non-empty rank text shows the tab has bound its data before any entry is tapped.
        Await.until(() -> !text(R.id.tv_user_rank).isEmpty());

        assertOpens(R.id.layout_myorder, MyOrderActivity.class);
        // Each order-type entry passes TagPage inside the "data" bundle. The third and fourth
        // entries carry "4" and "3", so the value does not follow the entry's position.
        assertEquals("1", assertOpens(R.id.OrderType_layout1, MyOrderActivity.class).getBundleExtra("data").getString("TagPage"));
        assertEquals("2", assertOpens(R.id.OrderType_layout2, MyOrderActivity.class).getBundleExtra("data").getString("TagPage"));
        assertEquals("4", assertOpens(R.id.OrderType_layout3, MyOrderActivity.class).getBundleExtra("data").getString("TagPage"));
        assertEquals("3", assertOpens(R.id.OrderType_layout4, MyOrderActivity.class).getBundleExtra("data").getString("TagPage"));
        assertOpens(R.id.OrderType_layout5, AfterSaleActivity.class);
        assertOpens(R.id.cl_my_balance, MyBalanceActivity.class);
        assertOpens(R.id.cl_my_integral, MyPointsActivity.class);
        assertOpens(R.id.item_my_quans, MyQuansActivity.class);
        assertOpens(R.id.item_my_collect, MyCollectionActivity.class);
        assertOpens(R.id.item_my_history, HistoricalFootprintsActivity.class);
        // The avatar passes the shown name as the "username" extra.
        Intent info = assertOpens(R.id.circleImageView, MyInfoActivity.class);
        assertEquals(text(R.id.tv_user_name), info.getStringExtra("username"));
        assertOpens(R.id.tv_user_name, MyInfoActivity.class);
        assertOpens(R.id.rl_no_vip, OpenMembershipActivity.class);
        assertOpens(R.id.layout_home_message, MyMessageActivity2.class);
        assertOpens(R.id.tv_user_rank, SignInCourtesyActivity.class);
        RecyclerView rows = tab.findViewById(R.id.minge_type_Recyclertview);
        // The clickable part of each row is cl_payment_type, not the row's root view.
        assertOpens(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_payment_type), ApplyAffiliateActivity.class);
        assertOpens(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_payment_type), MyCommodityEvaluationPointActivity.class);
        assertOpens(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_payment_type), SettingActivity.class);
    }

    @Test
    public void anEntryNeedsTheNetworkAndALoginAndRunsAfterTheLogin() throws InterruptedException {
        // No login here, so the name shows the login placeholder and the no-vip row stays hidden.
        openTheMineTab(null);
        assertEquals("登录/注册", text(R.id.tv_user_name));
        assertFalse(tab.findViewById(R.id.rl_no_vip).isShown());

        // The current network info is saved so it can be restored after the offline check.
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, a tap starts nothing and only shows the network-failure toast,
        // so the network check runs before the login check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(tap(tab.findViewById(R.id.cl_my_balance)));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Online but logged out, the balance entry starts LoginActivity instead of the balance
        // screen.
        Intent login = tap(tab.findViewById(R.id.cl_my_balance));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the intent it was started with, so the test can fill it
        // in and tap it like a user would.
        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Touch.type(loginScreen, loginScreen.findViewById(R.id.et_username), "13800000001");
        Touch.tap(loginScreen, loginScreen.findViewById(R.id.btn_login));
        // An empty password is refused with a toast before any request is made.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        Touch.type(loginScreen, loginScreen.findViewById(R.id.et_password), "123456");
        Touch.tap(loginScreen, loginScreen.findViewById(R.id.btn_login));
        // Once login succeeds the screen finishes, and the balance screen that was asked for
        // before the login is started from main.
        Await.until(loginScreen::isFinishing);
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the login the tab reloads, replacing the placeholder name and showing the no-vip
        // row.
        Await.until(() -> !text(R.id.tv_user_name).equals("登录/注册"));
        assertTrue(tab.findViewById(R.id.rl_no_vip).isShown());
    }

    @Test
    public void aNewMembersGiftShowsAtTheStartAndCloses() {
        // One coupon and 100 points are serialized with Gson into the "Reg_gift_pack" extra, and
        // "Count_user_num" is 8.
        LoginAccount.DataBean.BonusBean coupon = new LoginAccount.DataBean.BonusBean();
        coupon.setType_name("新人券");
        coupon.setType_money("20");
        LoginAccount.DataBean.RegGiftPackBean gift = new LoginAccount.DataBean.RegGiftPackBean();
        gift.setIntegral(100);
        gift.setBonus(Collections.singletonList(coupon));
        Intent launch = new Intent(app, MainActivity.class).putExtra("Reg_gift_pack", new Gson().toJson(gift)).putExtra("Count_user_num", 8);

        // A copy is given the flag 0 so that the original launch intent can get the flag 1
        // afterwards without the two interfering.
        openTheMineTab(new Intent(launch).putExtra("isGiftPackage", 0));
        assertNull("no gift without the flag", giftDialog());

        // A second MainActivity is built. giftDialog returns the first MainListItemDialog it
        // finds, and that is this one, since the first launch showed none.
        openTheMineTab(launch.putExtra("isGiftPackage", 1));
        Dialog dialog = giftDialog();
        assertTrue(dialog.isShowing());
        assertEquals("积分:100", ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
        // The count 8 from "Count_user_num" is placed inside the greeting text.
        assertEquals("恭喜成为嘉禾居第8位堂主", ((TextView) dialog.findViewById(R.id.tv_integral2)).getText().toString());
        // Lets the coupon list lay out its rows before child 0 is read.
        settle();
        RecyclerView coupons = dialog.findViewById(R.id.rv);
        assertEquals("新人券", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_quans_limit)).getText().toString());
        Touch.tap(dialog, dialog.findViewById(R.id.tv_close));
        assertFalse(dialog.isShowing());
        // Closing the gift writes "0" under "isGiftPackage" in ShareUtil, so the gift is not shown
        // on the next start.
        assertEquals("0", new ShareUtil(app).GetContent("isGiftPackage"));
    }

    private void openTheMineTab(Intent launch) {
        // The camera permission is granted to the application before MainActivity is built, so the
        // activity starts with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // layout_main_4 is the tab button, while the fragment it shows is found by the tag "3".
        Touch.tap(main, main.findViewById(R.id.layout_main_4));
        settle();
        tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        assertTrue(tab.isShown());
    }

    /**
     * Searches every dialog shown so far and returns the first MainListItemDialog, or null if
     * there is none.
     */
    private static Dialog giftDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MainListItemDialog) return dialog;
        }
        return null;
    }

    /** taps the entry; returns the screen it started, if any */
    private Intent tap(View entry) throws InterruptedException {
        Thread.sleep(500); // the entries ignore a second tap within half a second
        Touch.tap(main, entry);
        settle();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, which the offline check relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    /** the entry opens that screen, and the screen starts with what it was given */
    private Intent assertOpens(View entry, Class<? extends Activity> screen) throws InterruptedException {
        Intent started = tap(entry);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the target screen from the intent makes the test fail if that screen cannot
        // start with the extras it was given.
        Robolectric.buildActivity(screen, started).setup();
        return started;
    }

    private Intent assertOpens(int entry, Class<? extends Activity> screen) throws InterruptedException {
        return assertOpens(tab.findViewById(entry), screen);
    }

    /**
     * The badge must be shown exactly when count is not "0". For example, "2" must be visible with
     * the text "2", while "0" must be hidden and its text is not checked. A null count counts as
     * not "0".
     */
    private void assertBadge(String count, int id) {
        TextView badge = tab.findViewById(id);
        assertEquals(!"0".equals(count), badge.isShown());
        if (badge.isShown()) assertEquals(count, badge.getText().toString());
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String item(int id) {
        // ImgTvItemView holds its label in an inner TextView, which getTextView returns.
        return ((ImgTvItemView) tab.findViewById(id)).getTextView().getText().toString();
    }

    private static void settle() {
        // idleFor moves the main looper's clock forward 500 ms and runs the tasks due by then. It
        // does not wait for background threads, which is why the tests use Await for network
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
