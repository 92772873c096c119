/*
 * Two tests over user 14's three messages, run in name order so that the tick test still finds all
 * three messages before the other test deletes them. aTickStaysWithItsMessage checks that a tick
 * set in selection mode stays on its own row after rows are opened and the mode is left and
 * entered again. The other test reads a message and deletes it from its detail. It then marks one
 * message read and deletes another by selection, removes the last with its row button, and
 * confirms that a new list is empty. The helpers find a row by its title and read its unread dot,
 * its checkbox, or the list's child count after a layout pass.
 */
package com.bradano.shanweitang.activity.mine;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My messages: the list with unread marks, reading one, marking read and deleting, one or several. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the tick test needs the messages that the other deletes
public class MyMessageActivity2Test {
    /**
     * Application context passed to LoginUtil for each login.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void logOut() {
        // Clears the static user id so the next test does not inherit the login.
        BaseApplication.user_id = "";
    }

    @Test
    public void theUserReadsMarksAndDeletesMessages() {
        LoginUtil.LoginOK(app, "14");
        MyMessageActivity2 list = Robolectric.buildActivity(MyMessageActivity2.class).setup().get();
        // Screens.settled is called after each step that reaches the server, before the list is
        // read.
        Screens.settled();
        RecyclerView rows = list.findViewById(R.id.rv);
        // All three messages are listed; one of them is read from the start.
        assertEquals(3, shown(rows));
        assertTrue(unread(rows, "优惠券到账"));
        assertFalse(unread(rows, "欢迎加入"));

        Touch.tap(list, row(rows, "订单已发货").findViewById(R.id.cl_item));
        // Tapping a row clears its unread dot at once, before the detail screen has been shown.
        assertFalse(unread(rows, "订单已发货"));
        MyMessageDetailActivity detail = Screens.next(list, MyMessageDetailActivity.class);
        Screens.settled();
        assertEquals("订单已发货", text(detail, R.id.tv_title));
        assertEquals("您的订单2026121001已发货，请注意查收。", text(detail, R.id.tv_detail));
        Touch.tap(detail, detail.findViewById(R.id.iv_delete));
        Screens.settled();
        // Returning to the list lets it drop the message that was deleted in the detail, leaving
        // two.
        Screens.back(list, detail);
        assertEquals("the message deleted there leaves the list", 2, shown(rows));

        // right_img2 switches the list into selection mode, where rows show their iv_choose
        // checkbox and the tv_real and delete actions apply.
        Touch.tap(list, list.findViewById(R.id.right_img2));
        Touch.tap(list, list.findViewById(R.id.tv_real));
        // Marking as read with nothing ticked only shows a toast and changes nothing.
        assertEquals("请选择需设置已读的消息", ShadowToast.getTextOfLatestToast());
        Touch.tap(list, row(rows, "优惠券到账").findViewById(R.id.iv_choose));
        Touch.tap(list, list.findViewById(R.id.tv_real));
        Screens.settled();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shown(rows));
        assertFalse(unread(rows, "优惠券到账"));
        // After a successful mark the selection bar cl_layout is hidden, so the list has left
        // selection mode and must be re-entered to delete.
        assertFalse(list.findViewById(R.id.cl_layout).isShown());

        Touch.tap(list, list.findViewById(R.id.right_img2));
        Touch.tap(list, row(rows, "欢迎加入").findViewById(R.id.iv_choose));
        Touch.tap(list, list.findViewById(R.id.tv_orderform_commit));
        Screens.settled();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shown(rows));

        // A row's own delete button removes it without entering selection mode; this empties the
        // list.
        Touch.tap(list, row(rows, "优惠券到账").findViewById(R.id.btn_delete));
        Screens.settled();
        assertEquals(0, shown(rows));
        // A rebuilt list loads again, so an empty result shows the deletions were stored.
        MyMessageActivity2 again = Robolectric.buildActivity(MyMessageActivity2.class).setup().get();
        Screens.settled();
        assertEquals("the shop kept the deletions", 0, shown(again.findViewById(R.id.rv)));
    }

    /** runs first, by name, and leaves the shop as it was */
    @Test
    public void aTickStaysWithItsMessage() {
        // This test leaves every message in place and only ticks, opens and toggles modes.
        LoginUtil.LoginOK(app, "14");
        MyMessageActivity2 list = Robolectric.buildActivity(MyMessageActivity2.class).setup().get();
        Screens.settled();
        RecyclerView rows = list.findViewById(R.id.rv);
        Touch.tap(list, list.findViewById(R.id.right_img2));
        Touch.tap(list, row(rows, "优惠券到账").findViewById(R.id.iv_choose));
        Touch.tap(list, row(rows, "优惠券到账").findViewById(R.id.cl_item));   // opens the message and is back
        Touch.tap(list, row(rows, "订单已发货").findViewById(R.id.cl_item));
        // right_title leaves selection mode and right_img2 enters it again; the coupon row's tick
        // must survive this, and the opened row must not gain one.
        Touch.tap(list, list.findViewById(R.id.right_title));
        Touch.tap(list, list.findViewById(R.id.right_img2));
        assertTrue(ticked(rows, "优惠券到账"));
        assertFalse(ticked(rows, "订单已发货"));
        assertFalse(ticked(rows, "欢迎加入"));
    }

    private static boolean ticked(RecyclerView rows, String title) {
        // The row's iv_choose view is a CheckBox; its checked state is the tick.
        return ((CheckBox) row(rows, title).findViewById(R.id.iv_choose)).isChecked();
    }

    private static int shown(RecyclerView rows) {
        // RecyclerView adds children only during layout, so the root is laid out before the count;
        // the count covers attached rows only.
        Touch.layout(rows.getRootView());
        return rows.getChildCount();
    }

    private static View row(RecyclerView rows, String title) {
        // Matches the row whose tv_title shows the given title.
        return Screens.row(rows, R.id.tv_title, title);
    }

    private static boolean unread(RecyclerView rows, String title) {
        // A message counts as unread when its iv_new_message dot is VISIBLE; INVISIBLE or GONE
        // both count as read.
        return row(rows, title).findViewById(R.id.iv_new_message).getVisibility() == View.VISIBLE;
    }
}
