/*
 * Logs in as user "1" before each test; after each test it pauses, stops and destroys every
 * activity built through open, then logs out. Screens are built directly with Robolectric:
 * tapOpens taps a control, checks which activity the tap started and builds that one from the
 * recorded intent. balanceScreen waits until the toolbar title starts with the currency sign and
 * history tabs 0 and 2 show rows, so each test starts from a loaded balance. Results between
 * screens are handed back by hand with receiveResult, and waits poll with Await.until because
 * answers arrive asynchronously.
 */
package com.bradano.shanweitang.activity.balance;

import static com.bradano.shanweitang.Screens.text;
import static com.bradano.shanweitang.Screens.userInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.mine.BankListActivity;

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

/** The balance: its amount and history from the shop, a recharge that the billing stand-ins leave unpaid, a withdrawal to a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BalanceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each screen built by open, in build order, so teardown can end their lifecycles before
     * the next test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        LoginUtil.LoginOK(app, "1");
    }

    @After
    public void closeAndLogOut() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        LoginUtil.Logout(app);
    }

    @Test
    public void theBalanceAndItsHistoryComeFromTheShop() {
        // The expected amount comes from Screens.userInfo(), so the test holds for whatever
        // balance the server reports.
        String surplus = userInfo().getSurplus();
        MyBalanceActivity screen = balanceScreen();
        assertEquals("￥" + surplus, balance(screen));
        // Guards against a placeholder amount still showing after the answer arrived.
        assertFalse("no stale 0.00 shown", ((TextView) screen.findViewById(R.id.tv_balance_num)).getText().toString().contains("0.00"));
        assertTrue(Screens.historyRows(screen, 0).contains("在线充值 +300.00"));
        assertTrue(Screens.historyRows(screen, 0).contains("购物消费 -100.00"));

        TabLayout tabs = screen.findViewById(R.id.tabs_layout);
        // Child 0 of a TabLayout is its tab strip, and the strip's child 2 is the third tab; each
        // of its rows must contain " -", the sign of an outgoing amount.
        Touch.tap(screen, ((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(Screens.historyRows(screen, 2).isEmpty());
        for (String row : Screens.historyRows(screen, 2)) assertTrue(row, row.contains(" -"));
    }

    @Test
    public void aRechargeGoesToTheBillingStandInsAndStaysUnpaid() {
        MyBalanceActivity screen = balanceScreen();
        // The balance text includes the currency sign and is reused for the recharge header and
        // the unchanged-balance check.
        String before = balance(screen);
        Balance_RechargeActivity recharge = tapOpens(screen, screen.findViewById(R.id.btn_recharge), Balance_RechargeActivity.class);
        // Used as the sign that a request finished: it waits until no dialog shown so far is still
        // showing.
        awaitDialogs();
        assertEquals("我的余额(" + before + ")", text(recharge, R.id.tv_my_money));

        Touch.tap(recharge, recharge.findViewById(R.id.bt_recharge));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        Touch.type(recharge, recharge.findViewById(R.id.et_money), "50");
        Touch.tap(recharge, recharge.findViewById(R.id.cl_zhifubao));
        Touch.tap(recharge, recharge.findViewById(R.id.bt_recharge));
        awaitDialogs();
        // The screen stays open after the payment answer, because nothing was paid.
        assertFalse("Alipay answers unpaid", recharge.isFinishing());

        Touch.tap(recharge, recharge.findViewById(R.id.cl_wx));
        Touch.tap(recharge, recharge.findViewById(R.id.bt_recharge));
        awaitDialogs();
        assertEquals("未安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());

        // the answer of a paid Alipay, which the billing stand-ins never give: the history reloads and its loading ends
        recharge.payCallbackListener.onSuccess(null);
        // Hands the recharge screen's result code back to the balance screen, as if the recharge
        // had finished.
        shadowOf(screen).receiveResult(recharge.getIntent(), shadowOf(recharge).getResultCode(), null);
        awaitDialogs();

        // A freshly built balance screen still shows the old amount.
        assertEquals(before, balance(balanceScreen()));
    }

    @Test
    public void cashIsWithdrawnToAChosenCardAndTheBalanceFollows() {
        MyBalanceActivity screen = balanceScreen();
        // substring(1) drops the currency sign, e.g. "￥123.40" gives 123.4.
        double before = Double.parseDouble(balance(screen).substring(1));
        Balance_GetCashActivity cash = tapOpens(screen, screen.findViewById(R.id.btn_cash), Balance_GetCashActivity.class);
        Await.until(() -> !text(cash, R.id.tv_my_money_2).isEmpty() && cash.findViewById(R.id.tv_tx_e).isShown());
        // Formatting with two decimals matches the cash screen's text, e.g. 123.4 gives "123.40".
        assertEquals(String.format("%.2f", before), text(cash, R.id.tv_my_money_2));
        assertEquals("银行卡", text(cash, R.id.tv_tx_e));

        BankListActivity banks = tapOpens(cash, cash.findViewById(R.id.linearLayout2), BankListActivity.class);
        RecyclerView list = banks.findViewById(R.id.pull_RecyclerView);
        // At least two items are needed, since the card at position 1 is picked.
        Await.until(() -> list.getAdapter().getItemCount() > 1);
        // Lays the window out so the list has bound view holders to look up by position.
        Touch.layout(banks.getWindow().getDecorView());
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        String last4 = ((TextView) card.findViewById(R.id.tv_bank_num)).getText().toString();
        Touch.tap(banks, card.findViewById(R.id.layout_bg));
        assertTrue(banks.isFinishing());
        // Passes the bank list's result code and intent to the cash screen, as onActivityResult
        // would on a device.
        shadowOf(cash).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        // The chosen card's last digits appear in parentheses at the end of the payment type.
        assertTrue(text(cash, R.id.tv_type_name).endsWith("(" + last4 + ")"));

        Touch.layout(cash.getWindow().getDecorView());
        RecyclerView chips = cash.findViewById(R.id.rv);
        // Tapping the first amount chip fills the field with "50".
        Touch.tap(cash, chips.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("50", text(cash, R.id.et_money));
        Touch.tap(cash, cash.findViewById(R.id.btn_commit));
        Await.until(cash::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // Worked example: a balance of 123.4 gives "￥73.40" after the withdrawal.
        String after = String.format("￥%.2f", before - 50);
        Await.until(() -> balance(screen).endsWith(after));
        // The newest history row comes first and must name the chosen card and the 50.00
        // withdrawal.
        Await.until(() -> Screens.historyRows(screen, 0).get(0).matches("提现到.*\\(" + last4 + "\\) -50.00"));
    }

    @Test
    public void afterAPullUpAWithdrawalRefreshesTheHistoryWithoutRepeatingIt() {
        MyBalanceActivity screen = balanceScreen();
        int before = historyList(screen).getAdapter().getItemCount();
        // Dragging up from the last row asks for the next page; the toast says there is none.
        Touch.dragUp(screen.getWindow().getDecorView(), historyList(screen).getChildAt(before - 1), 400);
        assertEquals("沒有更多数据了！", ShadowToast.getTextOfLatestToast());

        Balance_GetCashActivity cash = tapOpens(screen, screen.findViewById(R.id.btn_cash), Balance_GetCashActivity.class);
        Await.until(() -> cash.findViewById(R.id.tv_tx_e).isShown() && ((RecyclerView) cash.findViewById(R.id.rv)).getChildCount() > 0);
        Touch.tap(cash, ((RecyclerView) cash.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView);
        Touch.tap(cash, cash.findViewById(R.id.btn_commit));
        Await.until(cash::isFinishing);
        // Waits for any change in the row count, then requires exactly one more row, so the
        // refresh did not append a repeated page.
        Await.until(() -> historyList(screen).getAdapter().getItemCount() != before);
        assertEquals(before + 1, historyList(screen).getAdapter().getItemCount());
        assertTrue(Screens.historyRows(screen, 0).get(0).startsWith("提现到"));
    }

    @Test
    public void aWithdrawalNeedsAnAmountInMoneyFormatWithinTheBalance() {
        MyBalanceActivity screen = balanceScreen();
        Balance_GetCashActivity cash = tapOpens(screen, screen.findViewById(R.id.btn_cash), Balance_GetCashActivity.class);
        Await.until(() -> !text(cash, R.id.tv_my_money_2).isEmpty() && cash.findViewById(R.id.tv_tx_e).isShown());
        EditText amount = cash.findViewById(R.id.et_money);

        Touch.tap(cash, cash.findViewById(R.id.btn_commit));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // Input beyond two decimals, or with a letter, leaves the field empty instead of holding
        // part of it.
        Touch.type(cash, amount, "12.345");
        assertEquals("no more than two decimals", "", amount.getText().toString());
        Touch.type(cash, amount, "1a");
        assertEquals("", amount.getText().toString());

        // An amount far above the balance is refused with a toast, and the screen stays open.
        Touch.type(cash, amount, "100000");
        Touch.tap(cash, cash.findViewById(R.id.btn_commit));
        Await.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs through resume; the controller is kept so teardown can close the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** taps the view and opens the screen that the tap started */
    private <T extends Activity> T tapOpens(Activity from, View view, Class<T> screen) {
        Touch.tap(from, view);
        // getNextStartedActivity consumes the recorded intent; if the tap started nothing it
        // returns null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    private MyBalanceActivity balanceScreen() {
        MyBalanceActivity screen = open(MyBalanceActivity.class, null);
        Await.until(() -> balance(screen).startsWith("￥") && Screens.historyRowsShown(screen, 0) && Screens.historyRowsShown(screen, 2));
        return screen;
    }

    private static String balance(MyBalanceActivity screen) {
        // getTitle returns a CharSequence; when no title is set, String.valueOf gives "null",
        // which fails the currency-sign check in balanceScreen.
        return String.valueOf(((CollapsingToolbarLayout) screen.findViewById(R.id.CollapsingToolbarLayout)).getTitle());
    }


    private static RecyclerView historyList(MyBalanceActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Reads the list from the first tab's fragment, so that fragment's view must already be
        // created.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.quans_RecyclerView);
    }

    private static void awaitDialogs() {
        Await.until(() -> {
            // getShownDialogs lists every dialog shown so far; if none was shown, the wait ends at
            // once.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) return false;
            }
            return true;
        });
    }
}
