/*
 * One Robolectric test takes user "1" through the bank card flow. It reads the card list, opens
 * the add form from the title bar and picks a bank in a popup, then delivers the form's result
 * back to the list. It then moves the default card and deletes the new card. Both controllers are
 * fields so the @After method can destroy the form before the list. Rows are found by the last
 * four digits of the card number, after a fresh layout on each lookup.
 */
package com.bradano.shanweitang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;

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

/** The bank cards: the list, a card added with a bank from the shop's list, made the default and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BankCardsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These stay null if the test fails before opening them. Teardown skips null ones.
     */
    private ActivityController<BankListActivity> listScreen;
    private ActivityController<AddBankCardActivity> addScreen;

    @After
    public void closeAndLogOut() {
        for (ActivityController<?> screen : new ActivityController<?>[]{addScreen, listScreen}) {
            if (screen != null) screen.pause().stop().destroy();
        }
        LoginUtil.Logout(app);
    }

    @Test
    public void aCardIsAddedMadeTheDefaultAndDeleted() {
        LoginUtil.LoginOK(app, "1");
        listScreen = Robolectric.buildActivity(BankListActivity.class).setup();
        BankListActivity banks = listScreen.get();
        RecyclerView list = banks.findViewById(R.id.pull_RecyclerView);
        // More than one item is awaited because the adapter count includes one item that is not a
        // card.
        Await.until(() -> list.getAdapter().getItemCount() > 1);
        // For example, a count of 3 means 2 cards. After one card is added, 4 is expected (cards +
        // 2), and after it is deleted, 3 is expected (cards + 1).
        int cards = list.getAdapter().getItemCount() - 1;
        View defaultCard = row(banks, list, "3445");
        assertTrue(isDefault(defaultCard));

        // The title bar's right image opens the add form. Its intent is checked, then reused to
        // build the form and later to return the result.
        Touch.tap(banks, banks.getRight_img());
        Intent add = shadowOf(banks).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        addScreen = Robolectric.buildActivity(AddBankCardActivity.class, add).setup();
        AddBankCardActivity form = addScreen.get();
        Touch.tap(form, form.findViewById(R.id.btn_commit));
        // Submitting the empty form fails first on the bank name.
        assertEquals("银行名称不能为空", ShadowToast.getTextOfLatestToast());

        Touch.tap(form, form.findViewById(R.id.rl_bank_list));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView bankRows = popup.getContentView().findViewById(R.id.rv_bank);
        Await.until(() -> bankRows.getAdapter() != null && bankRows.getAdapter().getItemCount() > 1);
        // The popup draws in its own window, so its row is tapped through that window's root and
        // not the form's.
        tapInPopup(popup, bankRows, "中国建设银行");
        assertEquals("中国建设银行", ((TextView) form.findViewById(R.id.tv_bank_name)).getText().toString());
        Touch.type(form, form.findViewById(R.id.et_bank_number), "6217000010001234567");
        Touch.type(form, form.findViewById(R.id.et_account_branch), "北京西单支行");
        Touch.type(form, form.findViewById(R.id.et_name), "张三");
        Touch.tap(form, form.findViewById(R.id.btn_commit));
        Await.until(form::isFinishing);
        // The form's result code and intent are handed to the list by hand, together with the
        // request intent, so the list can react and show the new card.
        shadowOf(banks).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Await.until(() -> list.getAdapter().getItemCount() == cards + 2);

        View added = row(banks, list, "4567");
        // On a card row, the bank name field shows the branch that was entered.
        assertEquals("北京西单支行", ((TextView) added.findViewById(R.id.tv_bank_name)).getText().toString());
        Touch.tap(banks, added.findViewById(R.id.ll_defult));
        Await.until(() -> isDefault(row(banks, list, "4567")));
        // Making the new card the default takes the mark away from the old one.
        assertTrue(!isDefault(row(banks, list, "3445")));
        Touch.tap(banks, row(banks, list, "3445").findViewById(R.id.ll_defult));
        Await.until(() -> isDefault(row(banks, list, "3445")));

        Touch.tap(banks, row(banks, list, "4567").findViewById(R.id.btn_delete));
        Await.until(() -> list.getAdapter().getItemCount() == cards + 1);
        Touch.layout(banks.getWindow().getDecorView());
        // Layout first, so the deleted row is no longer among the children.
        assertEquals(null, findRow(list, "4567"));
    }

    private static View row(BankListActivity screen, RecyclerView list, String last4) {
        Touch.layout(screen.getWindow().getDecorView());
        View row = findRow(list, last4);
        assertNotNull("no card " + last4, row);
        return row;
    }

    /**
     * Rows without a card number field, such as the extra item, are skipped by the null check.
     */
    private static View findRow(RecyclerView list, String last4) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_bank_num);
            if (number != null && last4.equals(number.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * A card counts as the default when its tick was drawn from the check_is_icon2 resource.
     */
    private static boolean isDefault(View card) {
        ImageView tick = card.findViewById(R.id.cb_defuilt);
        return shadowOf(tick.getDrawable()).getCreatedFromResId() == R.mipmap.check_is_icon2;
    }

    /** taps a bank's row in the popup's own window, as Touch does in a screen's */
    private static void tapInPopup(PopupWindow popup, RecyclerView rows, String bank) {
        // Touch.seen gives the target's rectangle relative to this root, and that gives the touch
        // coordinates.
        View root = popup.getContentView().getRootView();
        Touch.layout(root);
        View target = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tv_bank);
            // There is no break, so if two rows carry the same bank name the last one is tapped.
            if (bank.equals(row.getText().toString())) target = row;
        }
        assertNotNull(target);
        Rect seen = Touch.seen(root, target);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        // The down and the up are 30 ms of looper time apart. The further 150 ms lets the click
        // work posted on the main looper run before the test reads the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }
}
