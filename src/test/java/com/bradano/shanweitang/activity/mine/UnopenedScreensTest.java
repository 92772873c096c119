/*
 * Starts six activities directly with Robolectric. Each goes through open(), which records its
 * controller for teardown and lays out its window so views have positions. The test checks the
 * coupon screen's first tab title and four rows, that the order and suggestion screens show their
 * submit views, and that typing updates the suggestion counter. The order-states screen takes its
 * title from its bundle once the user is logged in as 25; the last two screens only need to be
 * shown. @After destroys every opened screen and logs out.
 */
package com.bradano.shanweitang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.utils.LoginUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Group.GoupListActivity;
import com.bradano.shanweitang.activity.login.VerifyPhoneNumberActivity;
import com.bradano.shanweitang.activity.order.OrderStatesActivity;
import com.bradano.shanweitang.activity.shop.DiscountTicketActivity;
import com.bradano.shanweitang.activity.shop.FillInOrderActivity;
import com.bradano.shanweitang.activity.shop.SuggestionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The screens that the manifest lists and no code opens: started directly, they open and show their content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnopenedScreensTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() {
        // Each screen is paused, stopped and destroyed so that none outlives the test.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent is allowed; Robolectric then builds a default one for the class.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        // Laying out the decor view gives views their bounds, which getChildCount and Touch.seen
        // need.
        Touch.layout(screen.get().getWindow().getDecorView());
        return screen.get();
    }

    @Test
    public void theyOpenAndShowTheirContent() {
        DiscountTicketActivity tickets = open(DiscountTicketActivity.class, null);
        TabLayout tabs = tickets.findViewById(R.id.tl);
        assertEquals("可用优惠券", tabs.getTabAt(0).getText().toString());
        RecyclerView rows = tickets.findViewById(R.id.rv);
        // Laid out again right before counting, so the row count reflects the adapter's current
        // data.
        Touch.layout(tickets.getWindow().getDecorView());
        assertEquals(4, rows.getChildCount());
        Touch.seen(tickets.getWindow().getDecorView(), rows.getChildAt(0));

        FillInOrderActivity fill = open(FillInOrderActivity.class, null);
        Touch.seen(fill.getWindow().getDecorView(), fill.findViewById(R.id.tv_submit_order));

        SuggestionActivity suggestion = open(SuggestionActivity.class, null);
        Touch.type(suggestion, suggestion.findViewById(R.id.et_suggestion), "送货很快");
        // The typed suggestion has four characters, so the counter reads 4 of the 200 limit.
        assertEquals("4/200", ((TextView) suggestion.findViewById(R.id.tv_limit)).getText().toString());
        Touch.seen(suggestion.getWindow().getDecorView(), suggestion.findViewById(R.id.btn_submit));

        // Only the order-states screen is opened logged in, as user 25.
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), "25");
        Bundle data = new Bundle();
        data.putString("title", "待付款");
        data.putString("Status", "1");
        // Title and Status travel inside a Bundle under the extra "data", not as separate extras.
        OrderStatesActivity states = open(OrderStatesActivity.class, new Intent().putExtra("data", data));
        assertEquals("待付款", ((TextView) states.findViewById(R.id.top_title)).getText().toString());

        // These two screens are only required to be shown after setup.
        assertTrue(open(VerifyPhoneNumberActivity.class, null).getWindow().getDecorView().isShown());
        assertTrue(open(GoupListActivity.class, null).getWindow().getDecorView().isShown());
    }
}
