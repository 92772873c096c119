/*
 * Drives SettingActivity under Robolectric as a logged-in user and follows each menu row into the
 * screen it opens. The menu's RecyclerView is looked up once, and its rows are found by their
 * label text. Each tap therefore starts from the settings screen, and Screens.next picks up the
 * screen that tap started. The help centre is checked tab by tab through the ViewPager's current
 * fragment, the platform page through the web content of its window, and the feedback form through
 * its toasts and its character counter.
 */
package com.bradano.shanweitang.activity.setting;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;
import com.bradano.shanweitang.activity.mine.ArticleWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settings menu: the version, the help centre's pages, feedback, and the shop's fixed pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @After
    public void logOut() {
        // user_id is a static field of BaseApplication, so it outlives each test; emptying it
        // keeps the next test from starting as this one's user.
        BaseApplication.user_id = "";
    }

    @Test
    public void theMenuShowsTheVersionAndOpensHelpFeedbackAndPages() {
        // The login comes before the activity is built, so the settings screen starts with user 14
        // already set.
        LoginUtil.LoginOK(app, "14");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView menu = settings.findViewById(R.id.rv);
        // Rows are matched by the string resource behind their R.id.tv label, so the test follows
        // the app's own wording; the version is read from R.id.tv_into of that same row.
        assertEquals("V1.0", text(Screens.row(menu, R.id.tv, settings.getString(R.string.Copyright_information)), R.id.tv_into));

        Touch.tap(settings, Screens.row(menu, R.id.tv, settings.getString(R.string.helper_center)));
        HelpCenterActivity help = Screens.next(settings, HelpCenterActivity.class);
        // The test settles before reading the shown tab, so that content arriving after the screen
        // opens is in place.
        Screens.settled();
        assertTrue(shownTab(help).contains("加入购物车"));
        TabLayout tabs = help.findViewById(R.id.tl);
        // The tap targets tab index 2, and the pager's current item must follow it to 2;
        // drawFrames lets the change be drawn before it is read.
        Touch.tap(help, tabs.getTabAt(2).view);
        Screens.drawFrames(help);
        assertEquals(2, ((ViewPager) help.findViewById(R.id.viewPager_help)).getCurrentItem());
        assertTrue(shownTab(help).contains("售后"));

        Touch.tap(settings, Screens.row(menu, R.id.tv, settings.getString(R.string.platform_description)));
        ArticleWebActivity platform = Screens.next(settings, ArticleWebActivity.class);
        Screens.settled();
        assertEquals(settings.getString(R.string.platform_description), text(platform, R.id.top_title));
        assertTrue(page(platform).contains("正品保障"));

        Touch.tap(settings, Screens.row(menu, R.id.tv, settings.getString(R.string.feed_back)));
        ComplaintProposalActivity feedback = Screens.next(settings, ComplaintProposalActivity.class);
        Screens.settled();
        // Submitting before any text is typed must give the empty-content toast.
        Touch.tap(feedback, feedback.findViewById(R.id.bt_submit_message));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Touch.tap(feedback, feedback.findViewById(R.id.layout_main_2));
        EditText content = feedback.findViewById(R.id.et_centent);
        Touch.type(feedback, content, "快递太慢了");
        // After five characters are typed, the counter is expected to read 195.
        assertEquals("195", text(feedback, R.id.tv_count));
        Touch.tap(feedback, feedback.findViewById(R.id.bt_submit_message));
        // The submit reply arrives later, so the test waits for its toast instead of asserting at
        // once; the emptied field then shows the form resets after a success.
        com.bradano.Await.until(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", content.getText().toString());
    }

    /** the page of the help centre's tab in sight */
    private static String shownTab(HelpCenterActivity help) {
        // Asks the pager's adapter for the item at the current position and reads the web page
        // inside that fragment's view.
        ViewPager pager = help.findViewById(R.id.viewPager_help);
        return Screens.webPage(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView());
    }

    private static String page(android.app.Activity screen) {
        // Searches from the window's decor view, so the page is found wherever the screen places
        // its web content.
        return Screens.webPage(screen.getWindow().getDecorView());
    }
}
