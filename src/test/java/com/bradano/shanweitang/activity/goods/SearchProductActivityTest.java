/*
 * Drives the search screen in a single Robolectric test. It waits for the hot-word list to fill,
 * then checks three ways of searching: tapping a hot word, typing a keyword, and tapping a history
 * entry. Each must start the goods list with that keyword, and the keywords used must build up the
 * history newest first. Clearing the history must hide it both on this screen and on a freshly
 * built one. assertList checks each started intent's target class and its ListType and Keywords
 * extras.
 */
package com.bradano.shanweitang.activity.goods;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.shanweitang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Search: the shop's hot words, the keyword box and the local history (search.db). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchProductActivityTest {

    @Test
    public void aHotWordOrATypedKeywordOpensTheGoodsListAndIsKeptInTheHistory() {
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchProductActivity.class)).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // The hot words load after setup, so the texts are compared only once the adapter has
        // items; reading at once would see an empty list.
        Await.until(() -> hot.getAdapter().getItemCount() > 0);
        assertEquals("the hot words that find goods", asList("大米", "绿茶", "茶壶", "保温杯", "蜂蜜", "四件套"),
                GoodsScreens.texts(hot, R.id.tv_hot_search));
        assertFalse(history.isShown());

        Touch.tap(search, GoodsScreens.withText(hot, "绿茶"));
        // getNextStartedActivity removes the intent it returns, so the null asserted after the
        // empty-box tap means that tap started nothing, not that this intent was missed.
        assertList(shadowOf(search).getNextStartedActivity(), "绿茶");

        EditText keyword = search.findViewById(R.id.et_keyword);
        Touch.tap(search, search.findViewById(R.id.tv_serach));
        // Tapping search with nothing typed shows this toast instead of opening the list.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        Touch.type(search, keyword, "茶壶");
        Touch.tap(search, search.findViewById(R.id.tv_serach));
        assertList(shadowOf(search).getNextStartedActivity(), "茶壶");
        // The typed keyword comes before the earlier hot word, so a tapped hot word is recorded in
        // the history just as a typed one is.
        assertEquals("latest first", asList("茶壶", "绿茶"), GoodsScreens.texts(history, R.id.tv_search_history));

        Touch.tap(search, GoodsScreens.withText(history, "绿茶"));
        assertList(shadowOf(search).getNextStartedActivity(), "绿茶");

        Touch.tap(search, search.findViewById(R.id.iv_clear_search_history));
        assertFalse(history.isShown());
        // A second screen built after the clear still has no history to show, so the clear removes
        // the stored words, not only the rows on the first screen.
        SearchProductActivity again = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.rv_search_history).getVisibility());
    }

    /**
     * The list screen is always asked for with ListType "Goods"; only the Keywords extra changes
     * between the three ways of searching.
     */
    private static void assertList(Intent started, String keywords) {
        assertEquals(GoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Goods", started.getStringExtra("ListType"));
        assertEquals(keywords, started.getStringExtra("Keywords"));
    }
}
