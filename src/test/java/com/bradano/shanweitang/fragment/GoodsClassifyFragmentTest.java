/*
 * Checks the categories tab of MainActivity. openTheCategoriesTab opens it logged out, waits for
 * the category list's adapter and lets the main looper run for half a second. The left ListView
 * and the right RecyclerView pane are then read through texts, a walk of the visible view tree
 * that collects the TextViews carrying one id. Choosing a category taps its row and settles again,
 * and a card in the pane is expected to start GoodsListActivity with a brand_id or cat_id extra.
 * The offline test drops the network through the shadow ConnectivityManager and switches tabs, so
 * the tab is built again without a connection.
 */
package com.bradano.shanweitang.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.MainActivity;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.GoodsListActivity;
import com.bradano.shanweitang.activity.goods.SearchProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The categories tab: the shop's categories on the left, the chosen one's sub-categories (or brands) on the right. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsClassifyFragmentTest {
    private MainActivity main;
    private View tab;
    private ListView categories;
    private RecyclerView pane;

    @Before
    public void openTheCategoriesTab() {
        // Each test starts logged out; nothing here resets the user afterwards, so the setup does
        // it.
        BaseApplication.user_id = "";
        // Camera permission is granted up front so that MainActivity's setup does not meet a
        // denied permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // layout_main_2 is the tab button that shows the fragment tagged "1".
        Touch.tap(main, main.findViewById(R.id.layout_main_2));
        tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        categories = tab.findViewById(R.id.goodsclassify_list);
        pane = tab.findViewById(R.id.goodclassify_fragmen);
        // Waits until the list has an adapter, then idles the looper so its rows are laid out
        // before any test reads them.
        Await.until(() -> categories.getAdapter() != null);
        settle();
    }

    @Test
    public void theCategoriesAreListedAndASubCategoryOrBrandOpensItsGoods() {
        assertTrue(tab.isShown());
        // On opening, the first category is chosen, so the pane shows its title and its four brand
        // cards.
        assertEquals(asList("推荐分类", "食品生鲜", "茶酒冲饮", "家居日用"), texts(categories, R.id.tv_type_name));
        assertEquals(asList("推荐分类"), texts(pane, R.id.tv_type));
        assertEquals(asList("田园", "山野", "茗香", "居家"), texts(pane, R.id.brand_type_name));
        // Brand cards carry brand_id; a sub-category card carries cat_id instead, as the second
        // open shows.
        Intent brand = open(2);
        assertEquals("Goods", brand.getStringExtra("ListType"));
        assertEquals("2", brand.getStringExtra("brand_id"));

        chooseCategory(1);
        assertEquals(asList("食品生鲜"), texts(pane, R.id.tv_type));
        assertEquals(asList("米面粮油", "干货坚果"), texts(pane, R.id.brand_type_name));
        Intent subCategory = open(2);
        assertEquals("Goods", subCategory.getStringExtra("ListType"));
        assertEquals("12", subCategory.getStringExtra("cat_id"));

        // Building GoodsListActivity from both Intents shows that each set of extras is enough for
        // the list screen to start.
        Robolectric.buildActivity(GoodsListActivity.class, brand).setup();
        Robolectric.buildActivity(GoodsListActivity.class, subCategory).setup();
    }

    @Test
    public void theSearchBoxOpensTheSearch() {
        Touch.tap(main, tab.findViewById(R.id.home_search_tv_layout));
        assertEquals(SearchProductActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheTabIsRebuiltFromTheCachedCategoriesWhenShownAgain() {
        // Category 2 is chosen first, so the online check can show that the choice survives a tab
        // switch.
        chooseCategory(2);
        showTheTabAgain();
        assertEquals("online, the choice stays", asList("茶酒冲饮"), texts(pane, R.id.tv_type));

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // A null active network makes the app see itself offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        showTheTabAgain();
        // Offline, the rebuilt tab comes back on the first category, even though category 2 was
        // chosen.
        assertEquals(asList("推荐分类", "食品生鲜", "茶酒冲饮", "家居日用"), texts(categories, R.id.tv_type_name));
        assertEquals(asList("推荐分类"), texts(pane, R.id.tv_type));
        assertEquals(asList("田园", "山野", "茗香", "居家"), texts(pane, R.id.brand_type_name));
    }

    private void chooseCategory(int position) {
        // Taps the row view at that child index of the ListView and settles.
        Touch.tap(main, categories.getChildAt(position));
        settle();
    }

    private void showTheTabAgain() {
        // layout_main_1 switches away and layout_main_2 switches back, settling after each so that
        // the tab is shown anew.
        Touch.tap(main, main.findViewById(R.id.layout_main_1));
        settle();
        Touch.tap(main, main.findViewById(R.id.layout_main_2));
        settle();
    }

    /** taps the card at that position of the right pane; returns the screen it starts */
    private Intent open(int position) {
        Touch.tap(main, pane.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_payment_type));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void settle() {
        // Only advances the main looper by 500 ms and does not wait on outstanding requests; the
        // setup covers that by waiting for the adapter first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // Invisible or gone subtrees are skipped so hidden views add no text, and the depth-first
        // walk returns texts in child order.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view.getId() == id && view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }
}
