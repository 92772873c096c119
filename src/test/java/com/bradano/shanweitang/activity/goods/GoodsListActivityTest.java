/*
 * Opens GoodsListActivity with ListType "Goods" and cat_id "1" and checks the names in
 * goods_GridView after each control tap through shown. shown records the current names, taps, and
 * polls until the grid is non-empty and the names changed or 1.5 s passed, then lays the window
 * out and reads the names again. The taps are chained in one test, so each expected order depends
 * on the taps before it. Finally the first grid item opens Seckill_GoodsDetailActivity with
 * goods_id "1".
 */
package com.bradano.shanweitang.activity.goods;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.bradano.Await;
import com.bradano.Touch;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.Spike.Seckill_GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The goods list of a category, as the categories tab opens it: sort tabs, new goods, search box, a goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsListActivityTest {
    /**
     * Set by the test and read by shown, which needs the activity and its grid.
     */
    private GoodsListActivity list;
    private GridView grid;

    @Test
    public void theTabsSortAndFilterTheCategorysGoodsAndAGoodsOpensItsDetail() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        Bundle category = new Bundle();
        category.putString("ListType", "Goods");
        category.putString("cat_id", "1");
        open.putExtras(category);
        list = Robolectric.buildActivity(GoodsListActivity.class, open).setup().get();
        grid = list.findViewById(R.id.goods_GridView);
        // null means no tap, so this is the order the category first loads in.
        assertEquals(asList("有机大米 5kg", "东北黑木耳 250g", "山核桃仁 200g", "蜂蜜 500g"), shown(null));

        List<String> dearFirst = asList("蜂蜜 500g", "有机大米 5kg", "山核桃仁 200g", "东北黑木耳 250g");
        assertEquals(dearFirst, shown(R.id.layout_type_2));
        // Tapping the same price tab again reverses the order.
        assertEquals("a second tap turns the order", asList("东北黑木耳 250g", "山核桃仁 200g", "有机大米 5kg", "蜂蜜 500g"),
                shown(R.id.layout_type_2));
        assertEquals("new goods", asList("东北黑木耳 250g", "山核桃仁 200g", "蜂蜜 500g"), shown(R.id.layout_type_3));
        assertEquals("by sales, in the order the price tab left", asList("蜂蜜 500g", "东北黑木耳 250g", "山核桃仁 200g", "有机大米 5kg"),
                shown(R.id.layout_type_4));
        assertEquals("best sellers first", asList("有机大米 5kg", "山核桃仁 200g", "东北黑木耳 250g", "蜂蜜 500g"),
                shown(R.id.layout_type_4));

        Touch.type(list, list.findViewById(R.id.et_search), "米");
        // Typing alone does not filter; the tap on tv_serach sends the search.
        assertEquals(asList("有机大米 5kg"), shown(R.id.tv_serach));

        Touch.tap(list, grid.getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(Seckill_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first cell opens its own goods, here id "1".
        assertEquals("1", detail.getStringExtra("goods_id"));
    }

    /** taps the control (if any) and returns the goods names the grid shows once the stand-in answered */
    private List<String> shown(Integer control) {
        // The list is compared through its string form, so any change in names or order counts as
        // an answer.
        String before = String.valueOf(GoodsScreens.texts(grid, R.id.tv_goods_name));
        if (control != null) Touch.tap(list, list.findViewById(control));
        // The deadline ends the wait when a tap leaves the names unchanged, instead of polling
        // forever.
        long until = System.currentTimeMillis() + 1500;
        Await.until(() -> grid.getCount() > 0 && (!before.equals(String.valueOf(GoodsScreens.texts(grid, R.id.tv_goods_name)))
                || System.currentTimeMillis() > until));
        // Lays the window out so the grid's children match its adapter before the names are read.
        Touch.layout(list.getWindow().getDecorView());
        return GoodsScreens.texts(grid, R.id.tv_goods_name);
    }
}
