/*
 * Two Robolectric tests cover the articles and the FAQ. One switches between article category
 * tabs, reads the second tab's first row and opens an article from the first tab on its web page.
 * The other expands an FAQ question in place. Screens.settled lets pending replies finish and
 * Screens.drawFrames lets the tab pages draw, and each test calls them after any step that loads
 * or switches content.
 */
package com.bradano.shanweitang.activity.mine;

import static com.bradano.shanweitang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bradano.Touch;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Articles by category with their pages, and the FAQ that opens answer by answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleActivityTest {

    @Before
    public void forgetEarlierReplies() {
        // replies that an earlier test left in flight were dropped with its looper: their tags stay behind
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    @Test
    public void theUserBrowsesArticlesByCategoryAndReadsOne() {
        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        // Waits for the categories to arrive before counting tabs.
        Screens.settled();
        TabLayout tabs = articles.findViewById(R.id.tl);
        assertEquals(2, tabs.getTabCount());
        assertEquals("平台公告", tabs.getTabAt(1).getText().toString());
        Touch.tap(articles, tabs.getTabAt(1).view);
        // Frames are drawn so the newly chosen tab's page builds its list before it is read.
        Screens.drawFrames(articles);
        Screens.settled();
        assertEquals("物流时效调整通知", text(rows(articles, 1).getChildAt(0), R.id.tv_title));
        Touch.tap(articles, tabs.getTabAt(0).view);
        Screens.drawFrames(articles);
        // Screens.row picks the row whose title reads "年货节预告" in the first tab's list.
        Touch.tap(articles, Screens.row(rows(articles, 0), R.id.tv_title, "年货节预告"));

        // Screens.next opens the activity that the tap started.
        ArticleWebActivity page = Screens.next(articles, ArticleWebActivity.class);
        Screens.settled();
        assertEquals("年货节预告", text(page, R.id.tv_title));
        assertEquals("时间: 2026-12-12 10:00:00", text(page, R.id.tv_time));
        // The page's loaded text is checked for a fragment of the article body.
        String shown = Screens.webPage(page.findViewById(R.id.webView));
        assertTrue(shown, shown.contains("五折"));
    }

    @Test
    public void theFaqOpensAnAnswerUnderItsQuestion() {
        CommonProblemActivity faq = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        Screens.settled();
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        Touch.layout(list.getRootView());
        // The two questions are collapsed, so there are two rows. Expanding one adds its answer as
        // a third row at position 2.
        assertEquals(2, list.getChildCount());
        Touch.tap(faq, Screens.row(list, R.id.tv_fold_section, "佣金什么时候到账？"));
        Touch.layout(list.getRootView());
        assertEquals(3, list.getChildCount());
        assertEquals("订单确认收货7天后，佣金进入可提现余额。", text(list.getChildAt(2), R.id.tv_fold_item));
    }

    /**
     * instantiateItem returns the fragment the adapter holds for that tab, so it can be read even
     * when it is not on screen. Layout runs before the rows are returned.
     */
    private static RecyclerView rows(ArticleActivity articles, int tab) {
        ViewPager pager = articles.findViewById(R.id.viewPager);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        RecyclerView rows = shown.getView().findViewById(R.id.quans_RecyclerView);
        Touch.layout(rows.getRootView());
        return rows;
    }
}
